/*
 * Draws a print preview: a white page rectangle in device units, with the preview image scaled by
 * one factor to fit the imageable area, centred inside it, and turned 180 degrees when the
 * orientation is reverse landscape. The constructor supplies the page and imageable geometry, and
 * the setters can replace it later. No setter repaints, so callers must revalidate and repaint
 * themselves. The preferred size equals the page size, so an enclosing scroll pane can show the
 * whole page.
 */
package at.ixdavan.genome.utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

import javax.swing.JComponent;

public class PrintPreviewImagePanel extends JComponent
{
  private BufferedImage previewImage_ = null;
  private double imageableX_ = 0;
  private double imageableY_ = 0;
  private double imageableWidth_ = 100;
  private double imageableHeight_ = 100;
  private double pageWidth_ = 100;
  private double pageHeight_ = 100;
  private int orientation_ = 0;
  
  private PrintPreviewImagePanel()
  {
  }
  
  public PrintPreviewImagePanel(BufferedImage previewImage, double imageableX, double imageableY, double imageableWidth, double imageableHeight, double pageWidth, double pageHeight)
  {
    previewImage_ = previewImage;
    imageableX_ = imageableX;
    imageableY_ = imageableY;
    imageableWidth_ = imageableWidth;
    imageableHeight_ = imageableHeight;
    pageWidth_ = pageWidth;
    pageHeight_ = pageHeight;
  }
  
  public void setPageWidth(double pageWidth)
  {
    pageWidth_ = pageWidth;
  }
  
  public void setPageHeight(double pageHeight)
  {
    pageHeight_ = pageHeight;
  }
  
  public void setImageableWidth(double imageableWidth)
  {
    imageableWidth_ = imageableWidth;
  }
  
  public void setImageableHeight(double imageableHeight)
  {
    imageableHeight_ = imageableHeight;
  }
  
  public void setImageableX(double imageableX)
  {
    imageableX_ = imageableX;
  }
  
  public void setImageableY(double imageableY)
  {
    imageableY_ = imageableY;
  }
  
  public void setOrientation(int orientation)
  {
    orientation_ = orientation;
  }
  
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    if (g instanceof Graphics2D)
    {
      Graphics2D g2 = (Graphics2D)g;
      g2.setBackground(Color.darkGray);
      g2.setColor(Color.white);
      // The page is filled from the component origin with truncated sizes, while getPreferredSize
      // rounds them, so the two can differ by one pixel.
      Rectangle rect = new Rectangle(0, 0, (int)pageWidth_, (int)pageHeight_);
      g2.fill(rect);
      AffineTransform af = new AffineTransform();
      // Painting needs a non-null image with non-zero width and height; the no-argument
      // constructor leaves the image null.
      double scaleX = imageableWidth_ / previewImage_.getWidth();
      double scaleY = imageableHeight_ / previewImage_.getHeight();
      // The smaller factor keeps the aspect ratio. For a 200x100 image in a 400x400 area, scaleX
      // is 2 and scaleY is 4, so scale is 2 and the image becomes 400x200.
      double scale = Math.min(scaleX, scaleY);
      double dummyX = previewImage_.getWidth() * scale;
      double dummyY = previewImage_.getHeight() * scale;
      // center the scaled image within the imageable area
      if(dummyX < imageableWidth_)
      {
        dummyX = imageableWidth_ - dummyX;
        dummyX /= 2;
      }
      else
      {
        dummyX = 0;
      }
      if(dummyY < imageableHeight_)
      {
        dummyY = imageableHeight_ - dummyY;
        dummyY /= 2;
      }
      else
      {
        dummyY = 0;
      }
      
      // The translate is applied before the scale, so the centring offset stays in device units.
      af.translate( imageableX_ + dummyX, imageableY_ + dummyY );
      af.scale(scale, scale);
      if(orientation_ == PageFormat.REVERSE_LANDSCAPE)
      {
        // Rotating about the origin maps image point (0,0) to (w,h) and (w,h) to (0,0), after the
        // shift below, so the flipped image fills the same box.
        af.rotate(Math.toRadians(180));
        // Applied after scale, so this translate is in image units and the offset is scaled
        // only once.
        af.translate(-previewImage_.getWidth(), -previewImage_.getHeight());
      }
      g2.drawImage(previewImage_, af, null);
    }
  }
  
  public Dimension getPreferredSize()
  {
    // Rounded page size, so a scroll viewport sizes to the whole page.
    return new Dimension((int)Math.round(pageWidth_), (int)Math.round(pageHeight_));
  }
}
