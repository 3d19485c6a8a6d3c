/*
 * Stand-in for the JAI codec's factory: the encoders it makes write through javax.imageio.
 */
package com.sun.media.jai.codec;

import java.io.OutputStream;

public class ImageCodec
{
  public static ImageEncoder createImageEncoder(String name, OutputStream dst, PNGEncodeParam param)
  {
    // The param is ignored, and an unknown name fails only in encode, where JAI returns null here.
    return new ImageEncoder(name, dst);
  }
}
