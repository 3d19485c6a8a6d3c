/*
 * Captures a Swing component as a JPEG or PNG file chosen by the user. The constructor stores the
 * parent and component and then calls saveComponent, so creating an instance opens the save dialog
 * at once; saveComponent can be called again later for another capture. The chosen filter decides
 * the format and extension. The component is painted into an RGB image of its current size, and
 * the outcome is reported in a message dialog.
 */
package at.ixdavan.genome.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class JpegPngEncoder
{
  Container parent_;

  String format_name_;

  Component component_;

  public JpegPngEncoder(Container parent, Component compo)
  {
    parent_ = parent;
    component_ = compo;
    saveComponent();
  }

  public void saveComponent()
  {
    boolean save_error_ = false;
    Exception ex = null;
    JFileChooser savecomponent_fchooser =
        new JFileChooser();
    // With accept-all disabled, the active filter is one of the two added below, and the branches
    // further down pick the format from it.
    savecomponent_fchooser.setAcceptAllFileFilterUsed(false);
    GenericFileFilter jpg_filefilter = new GenericFileFilter("JPEG Images", new String[]{".jpg", ".jpeg"});
    GenericFileFilter png_filefilter = new GenericFileFilter("PNG Images", new String[]{".png"});
    savecomponent_fchooser.addChoosableFileFilter(jpg_filefilter);
    savecomponent_fchooser.addChoosableFileFilter(png_filefilter);
    savecomponent_fchooser.setDialogTitle("Capture Picture");
    int return_val = savecomponent_fchooser.showSaveDialog(parent_);

    if (return_val == JFileChooser.APPROVE_OPTION)
    {
      String file_name = savecomponent_fchooser.getSelectedFile().getAbsolutePath();
      if (savecomponent_fchooser.getFileFilter().getDescription().equals(jpg_filefilter.getDescription()))
      {
        // A name already ending in .jpg, in any letter case, is kept; otherwise .jpg is appended,
        // so 'shot' becomes 'shot.jpg'.
        if (!file_name.toLowerCase().endsWith(".jpg"))
        {
          file_name = file_name + ".jpg";
        }
        Dimension size = component_.getSize();
        // The image takes the component's current size, and a zero width or height makes this
        // constructor throw IllegalArgumentException.
        BufferedImage image_out_ = new BufferedImage(size.width, size.height,
                                                     BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image_out_.createGraphics();
        // paint draws into the offscreen image's graphics rather than onto the screen.
        component_.paint(g2);
        try
        {
          OutputStream out = new FileOutputStream(file_name);
          ImageIO.write(image_out_, "JPEG", out);
          out.close();
        }
        catch (Exception e)
        {
          ex = e;
          save_error_ = true;
        }
      }
      else if (savecomponent_fchooser.getFileFilter().getDescription().equals(png_filefilter.getDescription()))
      {
        if (!file_name.toLowerCase().endsWith(".png"))
        {
          file_name = file_name + ".png";
        }
        Dimension size = component_.getSize();
        BufferedImage image_out_ = new BufferedImage(size.width, size.height,
                                                     BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image_out_.createGraphics();
        component_.paint(g2);
        try
        {
          OutputStream out = new FileOutputStream(file_name);
          ImageIO.write(image_out_, "PNG", out);
          out.close();
        }
        catch (Exception e)
        {
          ex = e;
          save_error_ = true;
        }
      }
      // ex holds the exception from whichever branch failed, and it is shown in the warning.
      if (save_error_)
      {
        JOptionPane.showMessageDialog(parent_,
                                      "File not saved!\n" + ex, "Warning", JOptionPane.WARNING_MESSAGE);
      }
      else
      {
        JOptionPane.showMessageDialog(parent_, "File successfully saved!", "Information",
                                      JOptionPane.INFORMATION_MESSAGE);
        System.out.println("File successfully saved!");
      }
    }
  }
}
