/*
 * Draws a fixed-layout quality report for one microarray slide. The constructor copies a float
 * array, an int array and a boolean array from the report Vector into named fields. paint draws
 * three boxed sections at fixed positions: overall counts and flags, simple intensity and ratio
 * statistics, and a two-line conclusion. The conclusion text depends only on the bad-spot
 * percentage. paintComponent hands over to paint.
 */
package at.ixdavan.genome.arraynormgui.gui.reports;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

public class SlideReportPanel extends JPanel {
   
   /**
    * Mean, median and standard deviation for the F635 and F532 channels, plus the ratio's mean and
    * standard deviation, read from float indices 0 to 7.
    */
   float f635_mean_, f635_med_, f635_stddev_;
   float f532_mean_, f532_med_, f532_stddev_;
   float ratio_mean_, ratio_stddev_;         
     
   int num_blocs_, num_spots_, num_absent_spots_, num_notfound_spots_;
   /**
    * The percentage arrives as an int in the int array, so it is shown and compared as a whole
    * number.
    */
   int num_bad_spots_, perc_of_bad_spots_;
   
   boolean [] dummy_bool = new boolean[3];
   boolean has_reps_, has_ctrls_, is_swapt_;
   
   private static final int DEFAULT_HEIGHT = 700; 
   private static final int DEFAULT_WIDTH = 400; 
   
   private static final Font HEADLINE_FONT =
   		new Font ("Dialog", Font.BOLD, 36);
   private static final Font INFO_FONT =
   		new Font ("Dialog", Font.BOLD, 14);
   private static final Font DEFAULT_FONT =
   		new Font ("Dialog", Font.PLAIN, 14);
   private static final Font TEXT_FONT =
		new Font ("Dialog", Font.PLAIN, 12);
   
   /**
    * The first pair of strings is shown when the bad-spot percentage is below 50, the second pair
    * otherwise.
    */
   private static final String SLIDE_OK1 =
        "Slide has less than 50 percent missing values.";
   private static final String SLIDE_OK2 =
        "Can be used for any normalisation method.";
   private static final String SLIDE_CORRUPT1 =
        "Slide has more than 50 percent missing values.";
   private static final String SLIDE_CORRUPT2 =
        "May not be used for dyeswap-normalisation.";
   int curr_pos_x_, curr_pos_y_;

   float [] dummy_float= new float[8];
   /**
    * The array created here is replaced in the constructor, which reads indices 0 to 5, so the
    * incoming int array needs at least six entries.
    */
   int [] dummy_int = new int[4];
   String conclu_string_1_, conclu_string_2_;
   
   public SlideReportPanel(Vector report_vector) {
       
      // Expected Vector layout: 0 a float[] of at least 8, 1 an int[] of at least 6 (subgrids,
      // spots, absent, not found, bad, bad percentage), 2 a boolean[] of at least 3 (dyeswapped,
      // controls, replicates).
      dummy_float = (float [])report_vector.get(0);
	  dummy_int = (int [])report_vector.get(1);
	  dummy_bool = (boolean [])report_vector.get(2);

	  f635_mean_ = dummy_float[0];
	  f635_med_ = dummy_float[1];
	  f635_stddev_ = dummy_float[2];

	  f532_mean_ = dummy_float[3];
	  f532_med_ = dummy_float[4];
	  f532_stddev_ = dummy_float[5];

	  ratio_mean_ = dummy_float[6];
	  ratio_stddev_ = dummy_float[7];

	  num_blocs_ = dummy_int[0];
	  num_spots_ = dummy_int[1];
	  num_absent_spots_ = dummy_int[2];
	  num_notfound_spots_ = dummy_int[3];
	  num_bad_spots_ = dummy_int[4];
	  perc_of_bad_spots_ = dummy_int[5];

	  is_swapt_ = dummy_bool[0];
	  has_ctrls_ = dummy_bool[1];
	  has_reps_ = dummy_bool[2];
       
      try {
         jbInit();
      } catch(Exception ex) {
          ex.printStackTrace();
      }
   }

   void jbInit() throws Exception {
         
      // A preferred size, unlike setSize, is what layout managers and scroll pane viewports read
      // to size the panel, here 400 by 700.
      this.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));           
   }

	public void paint(Graphics g) {
	 
	  g.setColor (Color.lightGray);
	  g.fillRect(0, 0, getWidth(), getHeight()); 	 
		   
	  //draw info
	  g.setFont (INFO_FONT);
	  
	  
	  g.setColor(Color.blue);
	  g.drawString("Overall Info:", 20, 30);
	  
	  curr_pos_x_ = 20;      
	  // With the 20-pixel pre-increment, the nine label rows sit at y 50 through 210, under the
	  // heading at 30.
	  curr_pos_y_ = 30;      
     
	  g.setColor(Color.black);      
	  g.setFont (INFO_FONT);      
	  g.drawString ("Number of Subgrids", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("Number of Spots", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("Number of absent spots", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("Number of not found spots", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("Number of bad spots", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("Percentage of bad spots", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("Dyeswapped", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("Has controls", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("Has replicates", curr_pos_x_, curr_pos_y_+=20);
	
	  //draw stats
	  curr_pos_x_ = 220;
	  // Values restart at y 30 so each lines up with its label, 200 pixels to the right.
	  curr_pos_y_ = 30;
	  
	  g.setColor(Color.BLACK);
	  g.setFont (DEFAULT_FONT);
	  g.drawString ("" + num_blocs_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + num_spots_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + num_absent_spots_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + num_notfound_spots_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + num_bad_spots_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + perc_of_bad_spots_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + is_swapt_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + has_ctrls_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + has_reps_, curr_pos_x_, curr_pos_y_+=20);     
	  
	  
	  
	  curr_pos_x_ = 20;      
	  // The second section starts at a fixed y of 250 rather than following the first, so adding
	  // rows above needs these offsets moved by hand.
	  curr_pos_y_ = 250;      
	     
	  g.setColor(Color.blue);      
	  g.setFont (INFO_FONT);             
	  g.drawString ("Simple Statistics:", curr_pos_x_, curr_pos_y_);
	  
	  curr_pos_x_ = 20;      
	  curr_pos_y_ = 250;      
	  
	  g.setColor(Color.black);      
	  g.setFont (INFO_FONT);      
	  g.drawString ("F635 Mean", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("F635 Median", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("F635 Stddev", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("F532 Mean", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("F532 Median", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("F532 Stddev", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("Ration Mean", curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("Ratio Stddev", curr_pos_x_, curr_pos_y_+=20);
		     
	  //draw stats
	  curr_pos_x_ = 190;
	  // The statistic values use x 190, 30 pixels left of the first section's value column, and
	  // run from y 270 to 410.
	  curr_pos_y_ = 250;
	  
	  g.setColor(Color.black);
	  g.setFont (DEFAULT_FONT);
	  g.drawString ("" + f635_mean_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + f635_med_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + f635_stddev_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + f532_mean_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + f532_med_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + f532_stddev_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + ratio_mean_, curr_pos_x_, curr_pos_y_+=20);
	  g.drawString ("" + ratio_stddev_, curr_pos_x_, curr_pos_y_+=20);
	           
	  //draw conclusion
	  curr_pos_x_ = 20;      
	  // The conclusion heading is at 450, and its two lines fall at 470 and 490.
	  curr_pos_y_ = 450;
	  
	  g.setColor(Color.blue);      
	  g.setFont (INFO_FONT);             
	  g.drawString ("Conclusion:", curr_pos_x_, curr_pos_y_);
	  
	  g.setFont (DEFAULT_FONT);
	  
	  g.setColor(Color.red);
	  
	  // For example, a percentage of 49 selects the OK pair, while exactly 50 selects the other
	  // pair.
	  if (perc_of_bad_spots_ < 50) {
		 conclu_string_1_ = SLIDE_OK1;
		 conclu_string_2_ = SLIDE_OK2;
	  }
	  else {
		 conclu_string_1_ = SLIDE_CORRUPT1;
		 conclu_string_2_ = SLIDE_CORRUPT2;
	  }
	  
	  g.drawString (conclu_string_1_, curr_pos_x_, curr_pos_y_+=20);         
	  g.drawString (conclu_string_2_, curr_pos_x_, curr_pos_y_+=20);
	  
	  g.setColor(Color.blue);
	  // The three boxes, all 350 wide, frame the sections: y 10 to 220 around rows ending at 210,
	  // 230 to 420 around rows ending at 410, and 430 to 550 around the conclusion.
	  g.drawRect(10,10, 350, 210);
	  g.drawRect(10,230, 350, 190);
	  g.drawRect(10,430, 350, 120);
	  
	   
	}
   
	/**
	 * Sending paintComponent to paint keeps one drawing path, and paint clears its own background
	 * first.
	 */
	public void paintComponent (Graphics g) { paint (g); }

}
