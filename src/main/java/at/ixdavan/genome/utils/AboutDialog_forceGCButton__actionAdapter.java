/*
 * Passes every action event it receives to the given AboutDialog's forceGCButton__actionPerformed,
 * so that dialog method can act as a listener.
 */
package at.ixdavan.genome.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutDialog_forceGCButton__actionAdapter implements ActionListener
{
  AboutDialog adaptee;

  AboutDialog_forceGCButton__actionAdapter(AboutDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.forceGCButton__actionPerformed(e);
  }
}
