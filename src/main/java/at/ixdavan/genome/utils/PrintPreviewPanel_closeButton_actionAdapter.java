/*
 * Forwards Close button clicks to PrintPreviewPanel.closeButton_actionPerformed; jbInit registers
 * one instance per panel, holding that panel as adaptee.
 */
package at.ixdavan.genome.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPreviewPanel_closeButton_actionAdapter implements ActionListener
{
  PrintPreviewPanel adaptee;
  
  PrintPreviewPanel_closeButton_actionAdapter(PrintPreviewPanel adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.closeButton_actionPerformed(e);
  }
}
