/*
 * Draws a fixed-layout quality report for one microarray result object directly with Graphics
 * calls rather than with child components. The constructor keeps the result object and sets a
 * preferred size. paint fills the background and writes a header block of scan metadata. It then
 * draws three statistics tables, for the 635 nm channel, the 532 nm channel and the ratios, adds a
 * heading for a further section, and finally outlines each section with a rectangle. Positions are
 * absolute pixels tracked in the cursor fields curr_pos_x_ and curr_pos_y_, which each section
 * resets before drawing.
 */
package at.ixdavan.genome.arraynormgui.gui.reports;

import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayQualityCheckResultsVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

public class ArrayQualityCheckPanel extends JPanel 
{
        /**
         * Read on every repaint and kept only by reference; if it is null, paint throws
         * NullPointerException at the first getter.
         */
        MicroArrayQualityCheckResultsVO qualy_results_;
	
	final private static int DEFAULT_WIDTH = 600;
	/**
	 * Used only as the preferred size, so a parent layout or scroll pane decides how much of the
	 * drawing is visible.
	 */
	final private static int DEFAULT_HEIGHT = 1400;
	
	final private static Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 14);
	final private static Font INFO_FONT = new Font("Dialog", Font.BOLD, 14);
	
	BorderLayout borderLayout1 = new BorderLayout();
	
	/**
	 * Drawing cursor shared by all sections of paint; no value carries over between repaints,
	 * because each section assigns it afresh.
	 */
	int curr_pos_x_, curr_pos_y_;
	
	
	public ArrayQualityCheckPanel(MicroArrayQualityCheckResultsVO resulz) 
	{
		qualy_results_=resulz;    
		try 
		{
                  // jbInit only sets the preferred size; any exception is printed and the panel is
                  // still constructed.
                  jbInit();	
		} 
		catch(Exception e) 
		{
                  e.printStackTrace();
		}
	}
	
	void jbInit() throws Exception 
	{
		setPreferredSize(new Dimension(DEFAULT_WIDTH,DEFAULT_HEIGHT));
	}
	
	public void paint(Graphics g)
	{
		    g.setColor( Color.lightGray );
        	    // Fills the whole current area first, so text from an earlier paint does not
        	    // remain underneath.
        	    g.fillRect(0, 0, getWidth(), getHeight());
		
		      g.setFont(INFO_FONT);
                      g.setColor(Color.blue);
		      g.drawString("Header information:", 20, 30);
	      	      // The cursor starts at the heading's baseline, and each call below draws at the
	      	      // pre-incremented value. The first field therefore lands at y=50 and the
	      	      // sixteenth at y=350, inside the first box, which spans y=10 to 370.
	      	      curr_pos_x_=20;curr_pos_y_=30; 	 
		      g.setColor(Color.black);		 
		      g.setFont(DEFAULT_FONT);
		      g.drawString("Type:   "+qualy_results_.getType_(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Creator:   "+qualy_results_.getCreator_(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Scanned on:   "+qualy_results_.getDate_time_(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Scanned by:   "+qualy_results_.getScanner_(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Image wavelength:   ", curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Temperature:   "+qualy_results_.getTemperature_(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Barcode:   "+qualy_results_.getBarcode_(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Normalizationmethod:   "+qualy_results_.getNormalization_method_(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Comment:   "+qualy_results_.getComment_(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("PMT settings:   "+qualy_results_.getPmt_gains_(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Laser Power:   "+qualy_results_.getLaser_powers_(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Scan Power:   "+qualy_results_.getScan_powers_(), curr_pos_x_, curr_pos_y_+=20);
                      g.drawString("Normalization factors:   "+qualy_results_.getNormalization_factors_(), curr_pos_x_, curr_pos_y_+=20);
                      g.drawString("Image Files:   "+qualy_results_.getImagefiles_(), curr_pos_x_, curr_pos_y_+=20);
                      g.drawString("GAL files:   "+qualy_results_.getGal_file_(), curr_pos_x_, curr_pos_y_+=20);
                      g.drawString("Laser On Time:   "+qualy_results_.getLasers_on_time_(), curr_pos_x_, curr_pos_y_+=20);
                      
                      
                      
                      
                      // Each statistics section restarts at a fixed baseline (400, 580, 760, 940)
                      // rather than continuing from the cursor, so sections keep their place
                      // whatever the header draws.
                      curr_pos_x_=20;curr_pos_y_=400;
                      g.setColor(Color.blue);
		      g.setFont(INFO_FONT);
                      g.drawString("635nm Statistics:       Med          Mean          SD", curr_pos_x_, curr_pos_y_);
		      // Reset to the section baseline so the row labels begin one 20 px step below the
		      // heading, at y=420 through 480.
		      curr_pos_x_=20;curr_pos_y_=400;
		      g.setColor(Color.black);
		      g.setFont(INFO_FONT);
		      g.drawString("F635 Median", curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("F635 Mean", curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("B635 Median", curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("B635 Mean", curr_pos_x_, curr_pos_y_+=20);
		      // Values go in a second column at x=150, on the same baselines as the labels. Each
		      // row joins the median, mean and SD of one measurement with spaces, to sit under the
		      // heading's Med, Mean and SD words.
		      curr_pos_x_=150;curr_pos_y_=400;
		      g.setColor(Color.black);
		      g.setFont(DEFAULT_FONT);
		      g.drawString(""+qualy_results_.getF635med_med()+"       "+qualy_results_.getF635med_mean()+"       "+qualy_results_.getF635med_sd(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString(""+qualy_results_.getF635mean_med()+"       "+qualy_results_.getF635mean_mean()+"       "+qualy_results_.getF635mean_sd(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString(""+qualy_results_.getB635med_med()+"       "+qualy_results_.getB635med_mean()+"       "+qualy_results_.getB635med_sd(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString(""+qualy_results_.getB635mean_med()+"       "+qualy_results_.getB635mean_mean()+"       "+qualy_results_.getB635mean_sd(), curr_pos_x_, curr_pos_y_+=20);
		      
		      
		      
		      
		      curr_pos_x_=20;curr_pos_y_=580;
                      g.setColor(Color.blue);
		      g.setFont(INFO_FONT);
                      g.drawString("532nm Statistics:       Med          Mean          SD", curr_pos_x_, curr_pos_y_);
		      curr_pos_x_=20;curr_pos_y_=580;
		      g.setColor(Color.black);
		      g.setFont(INFO_FONT);
		      g.drawString("F532 Median", curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("F532 Mean", curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("B532 Median", curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("B532 Mean", curr_pos_x_, curr_pos_y_+=20);
		      curr_pos_x_=150;curr_pos_y_=580;
		      g.setColor(Color.black);
		      g.setFont(DEFAULT_FONT);
		      g.drawString(""+qualy_results_.getF532med_med()+"       "+qualy_results_.getF532med_mean()+"       "+qualy_results_.getF532med_sd(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString(""+qualy_results_.getF532mean_med()+"       "+qualy_results_.getF532mean_mean()+"       "+qualy_results_.getF532mean_sd(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString(""+qualy_results_.getB532med_med()+"       "+qualy_results_.getB532med_mean()+"       "+qualy_results_.getB532med_sd(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString(""+qualy_results_.getB532mean_med()+"       "+qualy_results_.getB532mean_mean()+"       "+qualy_results_.getB532mean_sd(), curr_pos_x_, curr_pos_y_+=20);
		      		      
		      
		      
                      
                      // This section has five rows, at y=780 through 860, which still fit in its
                      // box spanning y=740 to 910.
                      curr_pos_x_=20;curr_pos_y_=760;
                      g.setColor(Color.blue);
		      g.setFont(INFO_FONT);
                      g.drawString("Ratio Statistics:       Med          Mean          SD", curr_pos_x_, curr_pos_y_);
		      curr_pos_x_=20;curr_pos_y_=760;
		      g.setColor(Color.black);
		      g.setFont(INFO_FONT);
		      g.drawString("Ratio of Medians", curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Ratio of Means", curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Median of Ratios", curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Mean of Ratios", curr_pos_x_, curr_pos_y_+=20);
		      g.drawString("Rgn Ratio", curr_pos_x_, curr_pos_y_+=20);
		      
		      
		      curr_pos_x_=150;curr_pos_y_=760;
		      g.setColor(Color.black);
		      g.setFont(DEFAULT_FONT);
		      g.drawString(""+qualy_results_.getRatioofmedians_med()+"       "+qualy_results_.getRatioofmedians_mean()+"       "+qualy_results_.getRatioofmedians_sd(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString(""+qualy_results_.getRatioofmeans_med()+"       "+qualy_results_.getRatioofmeans_mean()+"       "+qualy_results_.getRatioofmeans_sd(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString(""+qualy_results_.getMedianofratios_med()+"       "+qualy_results_.getMedianofratios_mean()+"       "+qualy_results_.getMedianofratios_sd(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString(""+qualy_results_.getMeanofratios_med()+"       "+qualy_results_.getMeanofratios_mean()+"       "+qualy_results_.getMeanofratios_sd(), curr_pos_x_, curr_pos_y_+=20);
		      g.drawString(""+qualy_results_.getRngratio_med()+"       "+qualy_results_.getRngratio_mean()+"       "+qualy_results_.getRngratio_sd(), curr_pos_x_, curr_pos_y_+=20);
                      
                      curr_pos_x_=20;curr_pos_y_=940;
                      g.setColor(Color.blue);
		      g.setFont(INFO_FONT);
                      g.drawString("Vital Stats:       635          532          Thres          Result", curr_pos_x_, curr_pos_y_);
		      curr_pos_x_=20;curr_pos_y_=940;
		      g.setColor(Color.black);
		      g.setFont(INFO_FONT);
		      
		      
		      
                     
                     //Rechtecke
                     g.setColor(Color.blue);		      
		     // Outlines are drawn last, over the text. Each box starts 20 px above its section
		     // baseline and runs 170 px down; for example, the 635 nm box spans y=380 to 550 for
		     // baseline 400.
		     g.drawRect(10, 10, 450, 360);
		     g.drawRect(10, 380, 450, 170);
		     g.drawRect(10, 560, 450, 170);
		     g.drawRect(10, 740, 450, 170);
		     g.drawRect(10, 920, 450, 170);
		     
		    
	}
	
	
	
	
	
	/**
	 * Routes Swing's component painting to the same drawing code, so either entry point produces
	 * the full report.
	 */
	public void paintComponent(Graphics g) 
	{
        	paint(g);
	}
        
}
