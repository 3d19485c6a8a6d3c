/*
 * Passes every action event it receives to the given AboutDialog's
 * deleteLogFilesButton__actionPerformed, so that dialog method can act as an ActionListener.
 */
package at.ixdavan.genome.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutDialog_deleteLogFilesButton__actionAdapter implements ActionListener
{
  AboutDialog adaptee;

  AboutDialog_deleteLogFilesButton__actionAdapter(AboutDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.deleteLogFilesButton__actionPerformed(e);
  }
}
