/*
 * Hosts the image preview in a dialog panel with Print, Page Format and Close buttons. The
 * constructor stores the geometry and calls jbInit, which builds the preview component and wires
 * each button through a small adapter class to one handler here. Print encodes the image to PNG in
 * memory with JAI and sends the bytes as a PNG byte-array document to the service the user picks.
 * Page Format pushes the chosen page geometry and orientation into the preview. One attribute set
 * is passed to both the print and page dialogs, so choices made in one carry over to the other.
 */
package at.ixdavan.genome.utils;

import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.PNGEncodeParam;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PrintPreviewPanel extends JPanel
{
  private BorderLayout borderLayout1 = new BorderLayout();
  private JScrollPane imageScrollPane = new JScrollPane();
  private PrintPreviewImagePanel previewImagePanel_ = null;
  private BufferedImage image_ = null;
  private double imageableX_ = 0;
  private double imageableY_ = 0;
  private double imageableWidth_ = 100;
  private double imageableHeight_ = 100;
  private double pageWidth_ = 100;
  private double pageHeight_ = 100;
  
  private JPanel buttonPanel = new JPanel();
  private JButton printButton = new JButton();
  private JButton printDialogButton = new JButton();
  private JButton closeButton = new JButton();
  /**
   * The dialog that Close disposes.
   */
  private JDialog invoker_ = null;
  private PageFormat pf_ = null;
  /**
   * Passed to printDialog, pageDialog and the print call alike, so it carries the user's
   * selections between them.
   */
  private PrintRequestAttributeSet aSet_ = new HashPrintRequestAttributeSet();
  
  /**
   * Any exception from jbInit is printed and swallowed, so the panel can end up only partly built.
   */
  public PrintPreviewPanel(JDialog invoker, PageFormat pf, BufferedImage image, double imageableX, double imageableY, double imageableWidth, double imageableHeight, double pageWidth, double pageHeight)
  {
    try
    {
      invoker_ = invoker;
      pf_ = pf;
      image_ = image;
      imageableX_ = imageableX;
      imageableY_ = imageableY;
      imageableWidth_ = imageableWidth;
      imageableHeight_ = imageableHeight;
      pageWidth_ = pageWidth;
      pageHeight_ = pageHeight;
      // Must run after the fields are set, because jbInit reads them to build the preview
      // component.
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  private PrintPreviewPanel()
  {
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
    	ex.printStackTrace();
    }
  }

  void jbInit() throws Exception
  {
    previewImagePanel_ = new PrintPreviewImagePanel(image_, imageableX_, imageableY_, imageableWidth_, imageableHeight_, pageWidth_, pageHeight_);
    this.setLayout(borderLayout1);
    printButton.setText("Print");
    printButton.addActionListener(new PrintPreviewPanel_printButton_actionAdapter(this));
    printDialogButton.setText("Page Format");
    printDialogButton.addActionListener(new PrintPreviewPanel_printDialogButton_actionAdapter(this));
    closeButton.setText("Close");
    closeButton.addActionListener(new PrintPreviewPanel_closeButton_actionAdapter(this));
    this.add(buttonPanel, BorderLayout.NORTH);
    buttonPanel.add(printButton, null);
    buttonPanel.add(printDialogButton, null);
    buttonPanel.add(closeButton, null);
    this.add(imageScrollPane, BorderLayout.CENTER);
    // The preview sits in the viewport, so the page scrolls once its preferred size exceeds the
    // visible area.
    imageScrollPane.getViewport().add(previewImagePanel_, null);
  }

  void printButton_actionPerformed(ActionEvent aEvt)
  {
    boolean errorOccured = false;
    ByteArrayOutputStream out = null;
    try
    {
      out = new ByteArrayOutputStream();
      // Encoding fails into the catch for any exception, which marks an error and skips printing.
      PNGEncodeParam encodeParam = PNGEncodeParam.getDefaultEncodeParam(image_);
      ImageEncoder encoder = ImageCodec.createImageEncoder( "PNG", out, encodeParam );
      encoder.encode(image_);
    }
    catch(Exception e)
    {
      errorOccured = true;
    }
    
    if(out != null && !errorOccured)
    {
      DocFlavor flavor = DocFlavor.BYTE_ARRAY.PNG;
      // The PNG bytes are sent as they are, so the chosen service must accept the PNG byte-array
      // flavor or print throws PrintException.
      SimpleDoc doc = new SimpleDoc(out.toByteArray(), flavor, null);
      PrinterJob printerJob = PrinterJob.getPrinterJob();
      // A cancelled dialog returns false: nothing is printed and no error is shown.
      if (printerJob.printDialog(aSet_))
      {
        PrintService service = printerJob.getPrintService();
        // With no service chosen, the method also ends without printing or an error message.
        if (service != null)
        {
          DocPrintJob printJob = service.createPrintJob();
          try
          {
            printJob.print(doc, aSet_);
          }
          catch (PrintException pExc)
          {
            errorOccured = true;
          }
        }
      }
    }
    else
    {
      errorOccured = true;
    }
    if(errorOccured)
    {
      errorOccured = false;
      // A single message covers both encoding and print failures; the button the user picks is not
      // read.
      JOptionPane.showConfirmDialog( this, "Error occured during printing", "Error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
    }
  }

  void printDialogButton_actionPerformed(ActionEvent e)
  {
    // pageDialog returns null on cancel, which leaves the preview unchanged.
    pf_ = PrinterJob.getPrinterJob().pageDialog(aSet_);
    if(pf_ != null)
    {	    	
      previewImagePanel_.setPageHeight(pf_.getHeight());
      previewImagePanel_.setPageWidth(pf_.getWidth());
      previewImagePanel_.setImageableHeight(pf_.getImageableHeight());
      previewImagePanel_.setImageableWidth(pf_.getImageableWidth());
      previewImagePanel_.setImageableX(pf_.getImageableX());
      previewImagePanel_.setImageableY(pf_.getImageableY());
      // Revalidate lets the scroll pane pick up the new preferred page size.
      previewImagePanel_.revalidate();
      previewImagePanel_.repaint();
      // repaint only queues a paint, so this orientation is already set when the page is drawn.
      previewImagePanel_.setOrientation(pf_.getOrientation());
    }
  }

  void closeButton_actionPerformed(ActionEvent e)
  {
    // Disposing the owning dialog closes this panel along with it.
    invoker_.dispose();
  }
}
