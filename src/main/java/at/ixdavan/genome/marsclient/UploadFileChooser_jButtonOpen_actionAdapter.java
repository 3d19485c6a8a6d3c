/*
 * Forwards Open button action events to the dialog's package-private handler, which checks the
 * selection before closing the dialog.
 */
package at.ixdavan.genome.marsclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UploadFileChooser_jButtonOpen_actionAdapter implements java.awt.event.ActionListener {
  UploadFileChooser adaptee;

  UploadFileChooser_jButtonOpen_actionAdapter(UploadFileChooser adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOpen_actionPerformed(e);
  }
}
