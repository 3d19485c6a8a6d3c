/*
 * Draws a fixed-layout summary of one experiment. The constructor unpacks a report Vector into
 * fields: a name, free text, an int array with the class and slide counts, and a boolean array
 * with the background-corrected and normalized flags. paint fills a light gray background and
 * draws a blue label column and a red value column, row by row. Below them it draws the user info
 * text. paintComponent hands over to paint, so Swing's normal repaint runs the same drawing.
 */
package at.ixdavan.genome.arraynormgui.gui.reports;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

public class ExperimentReportPanel extends JPanel {
   
   String exp_name_;
   String additional_info_;
   boolean [] dummy_bool = new boolean[2];
   
   int num_slides_, num_classes_;
   
   boolean exp_is_bkgrdcorrected_, exp_is_normalized_;
   
   private static final int DEFAULT_HEIGHT = 400; 
   private static final int DEFAULT_WIDTH = 300; 
   
   private static final Font HEADLINE_FONT =
   		new Font ("Dialog", Font.BOLD, 36);
   private static final Font INFO_FONT =
   		new Font ("Dialog", Font.BOLD, 14);
   private static final Font DEFAULT_FONT =
   		new Font ("Dialog", Font.PLAIN, 12);
   int curr_pos_x_, curr_pos_y_;

	int [] dummy_int = new int[2];
   
   public ExperimentReportPanel(Vector report_vector) {
       
      // Expected Vector layout by index: 0 a String name, 1 a String info, 2 an int[] with at
      // least two entries, 3 a boolean[] with at least two entries; any other element type fails
      // with ClassCastException.
      exp_name_ = (String) report_vector.get(0);
      additional_info_ = (String) report_vector.get(1);
      
	  dummy_int = (int [])report_vector.get(2);
	  dummy_bool = (boolean [])report_vector.get(3);
	  
	  // Index 0 of the int array is the class count and index 1 is the slide count, the reverse of
	  // their order in the value column.
	  num_classes_ = dummy_int[0];
	  num_slides_ = dummy_int[1];
	  
      exp_is_bkgrdcorrected_ = dummy_bool[0];
      exp_is_normalized_ = dummy_bool[1];
       
      try {
         jbInit();
      } catch(Exception ex) {
          ex.printStackTrace();
      }
   }

   void jbInit() throws Exception {
         
      // Only the current size is set, not a preferred size, so a layout manager of the containing
      // frame can still resize the panel.
      this.setSize (DEFAULT_WIDTH, DEFAULT_HEIGHT);      
   }

   public void paint(Graphics g) {
       
      g.setColor (Color.lightGray);
   	g.fillRect(0, 0, getWidth(), getHeight());         
      
      //draw info
      curr_pos_x_ = 20;      
      // Each drawString pre-adds 20 to y, so the five label baselines fall at 40, 60, 80, 100 and
      // 120.
      curr_pos_y_ = 20;      
       
      g.setColor(Color.blue);
      g.setFont (INFO_FONT);

      g.drawString ("Experiment Name", curr_pos_x_, curr_pos_y_+=20);
      g.drawString ("Number of Classes", curr_pos_x_, curr_pos_y_+=20);
      g.drawString ("Number of Slides", curr_pos_x_, curr_pos_y_+=20);
      g.drawString ("backgroundcorrected", curr_pos_x_, curr_pos_y_+=20);
      g.drawString ("normalized", curr_pos_x_, curr_pos_y_+=20);

      //draw stats
      curr_pos_x_ = 190;
      // The value column restarts at the same y so each value shares a baseline with its label,
      // 170 pixels to the right.
      curr_pos_y_ = 20;
      
      g.setColor(Color.red);
      // Concatenating with "" turns each value into text, so a null name shows as "null" and the
      // numbers and booleans print in Java's default form.
      g.drawString ("" + exp_name_, curr_pos_x_, curr_pos_y_+=20);
      g.drawString ("" + num_classes_, curr_pos_x_, curr_pos_y_+=20);
      g.drawString ("" + num_slides_, curr_pos_x_, curr_pos_y_+=20);
      g.drawString ("" + exp_is_bkgrdcorrected_, curr_pos_x_, curr_pos_y_+=20);
      g.drawString ("" + exp_is_normalized_, curr_pos_x_, curr_pos_y_+=20);      
      
      curr_pos_x_ = 20;      
      // After the five rows y is 120, so "User Info:" lands at 170 and the info text at 195.
      curr_pos_y_ += 50;      
       
      g.setColor(Color.black);
      g.drawString ("User Info:", curr_pos_x_, curr_pos_y_);
      g.setFont (DEFAULT_FONT);
      // The text is drawn as one line in the smaller plain font, with no wrapping, so anything
      // past the panel edge is cut off.
      g.drawString (additional_info_, curr_pos_x_, curr_pos_y_+=25);
         
   }
   
	/**
	 * Sending paintComponent to paint keeps all drawing in one method, and paint clears its own
	 * background first.
	 */
	public void paintComponent (Graphics g) { paint (g); }

}
