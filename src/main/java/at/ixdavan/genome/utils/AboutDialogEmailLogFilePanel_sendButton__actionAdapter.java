/*
 * Forwards Send button clicks to the panel's sendButton__actionPerformed, passing the ActionEvent
 * through unchanged.
 */
package at.ixdavan.genome.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutDialogEmailLogFilePanel_sendButton__actionAdapter implements ActionListener
{
  AboutDialogEmailLogFilePanel adaptee;

  AboutDialogEmailLogFilePanel_sendButton__actionAdapter(AboutDialogEmailLogFilePanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.sendButton__actionPerformed(e);
  }
}
