/*
 * Draws a short summary of one class of slides: its name, slide count, two processing flags and a
 * free-text note. The constructor unpacks these values from a positional Vector. paint draws a
 * blue label column at x=20 and a red value column at x=190 on shared baselines, then the note
 * below them.
 */
package at.ixdavan.genome.arraynormgui.gui.reports;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

public class ClassReportPanel extends JPanel 
{
	String class_name_, short_info_;
	int num_slides_;
	boolean is_bkgrdcorrected_, is_normalized_;

	
	final private static int DEFAULT_WIDTH = 300;
	final private static int DEFAULT_HEIGHT = 400;
	
	final private static Font HEADLINE_FONT = new Font("Dialog", Font.BOLD, 36);
	final private static Font INFO_FONT = new Font("Dialog", Font.BOLD, 14);
	final private static Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);
	
	boolean[] dummy_bool = new boolean[3];
	int[] dummy_int = new int[4];
	
	int curr_pos_x_, curr_pos_y_;
	
	
	/**
	 * Expects Strings at indexes 0 and 1, an int[] at index 2 whose element 0 is the slide count,
	 * and a boolean[] at index 3 whose elements 0 and 1 are the two flags. Other types throw
	 * ClassCastException, and shorter arrays throw ArrayIndexOutOfBoundsException.
	 */
	public ClassReportPanel(Vector report_vector) 
	{
                class_name_ = (String)report_vector.get(0);
		short_info_ = (String)report_vector.get(1);
		
		dummy_int = (int[])report_vector.get(2);
		dummy_bool = (boolean[])report_vector.get(3);
		
		num_slides_ = dummy_int[0];
		is_bkgrdcorrected_ = dummy_bool[0];
		is_normalized_ = dummy_bool[1];
		
                    
		try 
		{
			jbInit();	
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	void jbInit() throws Exception 
	{
		// Sets the current size, not the preferred size, so a parent's layout manager may still
		// resize the panel.
		setSize(DEFAULT_WIDTH,DEFAULT_HEIGHT);
	}
	
	public void paint(Graphics g)
	{
		    g.setColor( Color.lightGray );
        	    g.fillRect(0, 0, getWidth(), getHeight());
		
		    curr_pos_x_=20;curr_pos_y_=20; 
                    
		 
		    g.setColor(Color.blue);
		    g.setFont(INFO_FONT);
		    g.drawString("Class Name", curr_pos_x_, curr_pos_y_+=20);
		    g.drawString("Number of Slides", curr_pos_x_, curr_pos_y_+=20);
		    g.drawString("backgroundcorrected", curr_pos_x_, curr_pos_y_+=20);
		    g.drawString("normalized", curr_pos_x_, curr_pos_y_+=20);
		    
		 
		    // Values restart at y=20 so each one lands on its label's baseline, at y=40 through
		    // 100.
		    curr_pos_x_=190;curr_pos_y_=20;
		    g.setColor(Color.red);
		    // Concatenation with an empty string turns a null name into the text null instead of
		    // failing.
		    g.drawString(""+class_name_, curr_pos_x_, curr_pos_y_+=20);
		    g.drawString(""+num_slides_, curr_pos_x_, curr_pos_y_+=20);
		    g.drawString(""+is_bkgrdcorrected_, curr_pos_x_, curr_pos_y_+=20);
		    g.drawString(""+is_normalized_, curr_pos_x_, curr_pos_y_+=20);
		    
		 
		    // After the four rows the cursor is at y=100; adding 50 places User Info at y=150 and
		    // the note at y=170.
		    curr_pos_x_=20;curr_pos_y_+=50;
		    g.setColor(Color.black);
		    g.drawString("User Info:", curr_pos_x_, curr_pos_y_);
		    g.setFont(DEFAULT_FONT);
		    g.drawString(""+short_info_, curr_pos_x_, curr_pos_y_+=20);
		    
		    
	}
	
	public void paintComponent(Graphics g) 
	{
        	paint(g);
	}
        
}
