/*
 * Shows one image centered in a panel. The constructor stores the icon, and jbInit puts a centered
 * label in the BorderLayout center with that icon set.
 */
package at.ixdavan.genome.utils;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This Panel displays an icon centered in a label.
 */
public class AboutDialogInfoPanel extends JPanel
{
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel infoLabel_ = new JLabel();
  private ImageIcon image_ = null;

  public AboutDialogInfoPanel(ImageIcon image)
  {
    image_ = image;
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * The image stays null here, so the label is added without an icon.
   */
  private AboutDialogInfoPanel()
  {
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception
  {
    this.setLayout(borderLayout1);
    infoLabel_.setHorizontalAlignment(SwingConstants.CENTER);
    infoLabel_.setHorizontalTextPosition(SwingConstants.CENTER);
    infoLabel_.setIconTextGap(0);
    // When the image is null the label has no icon and no text, so the panel shows nothing.
    if(image_ != null)
    {
      infoLabel_.setIcon(image_);
    }
    this.add(infoLabel_, BorderLayout.CENTER);
  }
  
}
