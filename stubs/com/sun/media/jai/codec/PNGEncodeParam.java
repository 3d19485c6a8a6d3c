/*
 * Stand-in for the JAI codec's PNG encoding parameters. Only the default parameters are used, so
 * it carries nothing: javax.imageio picks the PNG settings.
 */
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;

public class PNGEncodeParam
{
  /**
   * Ignores the image, where JAI returns a Palette, Gray or RGB subclass to suit it.
   */
  public static PNGEncodeParam getDefaultEncodeParam(RenderedImage image)
  {
    return new PNGEncodeParam();
  }
}
