/*
 * Forwards Page Format button clicks to PrintPreviewPanel.printDialogButton_actionPerformed;
 * jbInit registers one instance per panel, which it holds as adaptee.
 */
package at.ixdavan.genome.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPreviewPanel_printDialogButton_actionAdapter implements ActionListener
{
  PrintPreviewPanel adaptee;
  
  PrintPreviewPanel_printDialogButton_actionAdapter(PrintPreviewPanel adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    adaptee.printDialogButton_actionPerformed(e);
  }
}
