/*
 * Shows a fixed-layout summary of one class of slides: its name, slide count,
 * background-correction and normalization flags, and a free-text user note. The constructor
 * unpacks these from a Vector, and paint draws them as two aligned columns of labels and values
 * followed by the note.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

public class ClassReportPanel
    extends JPanel {
  private static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);
  private static final int DEFAULT_HEIGHT = 400;
  private static final int DEFAULT_WIDTH = 300;
  private static final Font HEADLINE_FONT = new Font("Dialog", Font.BOLD, 36);
  private static final Font INFO_FONT = new Font("Dialog", Font.BOLD, 14);
  String class_name_;
  int curr_pos_x_, curr_pos_y_;
  boolean[] dummy_bool = new boolean[3];
  int[] dummy_int = new int[4];
  boolean is_bkgrdcorrected_;
  boolean is_normalized_;
  int num_slides_;
  String short_info_;

  /**
   * The Vector holds, in order, the class name, the user note (null becomes "no info"), an int[]
   * whose first element is the slide count, and a boolean[] holding background-corrected then
   * normalized. Missing elements or wrong types throw from the casts or array reads.
   */
  public ClassReportPanel(Vector report_vector) {
    class_name_ = (String) report_vector.get(0);
    short_info_ = (String) report_vector.get(1);
    if (short_info_==null)
    {short_info_="no info";}
    dummy_int = (int[]) report_vector.get(2);
    dummy_bool = (boolean[]) report_vector.get(3);
    num_slides_ = dummy_int[0];
    is_bkgrdcorrected_ = dummy_bool[0];
    is_normalized_ = dummy_bool[1];
  
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    this.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
  }

  /**
   * The cursor is reset on every call, so repeated paints land in the same place. Labels run at x
   * = 20 and values at x = 190, both starting at y = 40 and stepping 20 so that matching rows line
   * up; the note header ends at y = 150 and the note at 175.
   */
  public void paint(Graphics g) {
    g.setColor(Color.lightGray);
    g.fillRect(0, 0, getWidth(), getHeight());
    curr_pos_x_ = 20;
    curr_pos_y_ = 20;
    g.setColor(Color.blue);
    g.setFont(INFO_FONT);
    g.drawString("Class Name", curr_pos_x_, curr_pos_y_ += 20);
    g.drawString("Number of Slides", curr_pos_x_, curr_pos_y_ += 20);
    
    g.drawString("backgroundcorrected", curr_pos_x_, curr_pos_y_ += 20);
    g.drawString("normalized", curr_pos_x_, curr_pos_y_ += 20);

    curr_pos_x_ = 190;
    curr_pos_y_ = 20;
    g.setColor(Color.red);

    // Appending to a StringBuffer turns a null class name into the text null, so drawString still
    // gets a string.
    g.drawString(new StringBuffer().append("").append(class_name_).toString(),
                 curr_pos_x_, curr_pos_y_ += 20);
    g.drawString(new StringBuffer().append("").append(num_slides_).toString(),
                 curr_pos_x_, curr_pos_y_ += 20);
    g.drawString(new StringBuffer().append("").append(is_bkgrdcorrected_).
                 toString(), curr_pos_x_, curr_pos_y_ += 20);
    g.drawString(new StringBuffer().append("").append(is_normalized_).toString(),
                 curr_pos_x_, curr_pos_y_ += 20);

    curr_pos_x_ = 20;
    curr_pos_y_ += 50;

    g.setColor(Color.black);
    g.drawString("User Info:", curr_pos_x_, curr_pos_y_);
    g.setFont(DEFAULT_FONT);
    g.drawString(short_info_, curr_pos_x_, curr_pos_y_ += 25);

  }

  public void paintComponent(Graphics g) {
    paint(g);
  }
}
