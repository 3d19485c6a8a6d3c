package at.ixdavan.genome.utils;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards showing and hiding of the system information panel to its handlers.
 */
class AboutDialogSystemInformationPanel_this_componentAdapter extends ComponentAdapter
{
  /**
   * The handlers in the panel are package-private, so this adapter sits in the same package. Moved
   * and resized events keep the empty ComponentAdapter bodies.
   */
  AboutDialogSystemInformationPanel adaptee;

  AboutDialogSystemInformationPanel_this_componentAdapter(AboutDialogSystemInformationPanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e)
  {
    adaptee.this_componentShown(e);
  }

  public void componentHidden(ComponentEvent e)
  {
    adaptee.this_componentHidden(e);
  }
}
