/*
 * Forwards Cancel button action events to the dialog's package-private cancel handler, so the
 * dialog class itself does not implement ActionListener.
 */
package at.ixdavan.genome.marsclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UploadFileChooser_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  UploadFileChooser adaptee;

  UploadFileChooser_jButtonCancel_actionAdapter(UploadFileChooser adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
