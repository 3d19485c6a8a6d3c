/*
 * A report window for the desktop that can be resized, closed and iconified but not maximized, and
 * opens at 400 by 600 pixels.
 */
package at.ixdavan.genome.arraynormgui.gui.reports;

import javax.swing.JInternalFrame;

public class ReportBasisFrame extends JInternalFrame {
   
   static int openFrameCount = 1;
   
   public ReportBasisFrame(String title) {
      
      super(title, true, true, false, true);      
      
      setSize (400, 600);  
         
   } 
   
}
