/*
 * Forwards Print button clicks to PrintPreviewPanel.printButton_actionPerformed; jbInit registers
 * one instance per panel, holding that panel as adaptee.
 */
package at.ixdavan.genome.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPreviewPanel_printButton_actionAdapter implements ActionListener
{
  PrintPreviewPanel adaptee;
  
  PrintPreviewPanel_printButton_actionAdapter(PrintPreviewPanel adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.printButton_actionPerformed(e);
  }
}
