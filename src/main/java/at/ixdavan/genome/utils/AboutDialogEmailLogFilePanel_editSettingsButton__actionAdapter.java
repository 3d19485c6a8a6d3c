/*
 * Forwards Edit Settings button clicks to the panel's editSettingsButton__actionPerformed, passing
 * the ActionEvent through unchanged.
 */
package at.ixdavan.genome.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutDialogEmailLogFilePanel_editSettingsButton__actionAdapter implements ActionListener
{
  AboutDialogEmailLogFilePanel adaptee;

  AboutDialogEmailLogFilePanel_editSettingsButton__actionAdapter(AboutDialogEmailLogFilePanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.editSettingsButton__actionPerformed(e);
  }
}
