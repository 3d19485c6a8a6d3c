/*
 * A JFrame that exits the application when closed. On each paint and paintComponents call, it logs
 * the clip bounds to standard error before handing over to Swing.
 */
package at.ixdavan.genome.utils;

import java.awt.Graphics;

import javax.swing.JFrame;

class MyFrame extends JFrame
{
  public MyFrame(String title)
  {
    super(title);
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  public void paintComponents(Graphics g)
  {
    System.err.println("paintComponents(): " + g.getClipBounds());
    super.paintComponents(g);
  }

  public void paint(Graphics g)
  {
    System.err.println("paint(): " + g.getClipBounds());
    super.paint(g);
  }
}
