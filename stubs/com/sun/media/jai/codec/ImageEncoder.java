/*
 * Stand-in for the JAI codec's image encoder: hands the image on to javax.imageio, writing it in
 * the encoder's format to its stream.
 */
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class ImageEncoder
{
  private final String format_;
  private final OutputStream out_;

  ImageEncoder(String format, OutputStream out)
  {
    format_ = format;
    out_ = out;
  }

  public void encode(RenderedImage image) throws IOException
  {
    if (!ImageIO.write(image, format_, out_))
      throw new IOException("No image writer for " + format_);
  }
}
