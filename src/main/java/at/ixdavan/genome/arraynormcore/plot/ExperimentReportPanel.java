/*
 * Shows a fixed-layout summary of a whole experiment: its name, class and slide counts, and
 * background-correction and normalization flags. The constructor unpacks these from a Vector, and
 * paint draws two aligned columns of labels and values followed by a user info header.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

public class ExperimentReportPanel
    extends JPanel {
  private static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);
  private static final int DEFAULT_HEIGHT = 400;
  private static final int DEFAULT_WIDTH = 300;
  private static final Font HEADLINE_FONT = new Font("Dialog", Font.BOLD, 36);
  private static final Font INFO_FONT = new Font("Dialog", Font.BOLD, 14);
  String additional_info_;
  int curr_pos_x_, curr_pos_y_;
  boolean[] dummy_bool = new boolean[2];
  boolean exp_is_bkgrdcorrected_;
  boolean exp_is_normalized_;
  String exp_name_;
  int[] dummy_int = new int[2];
  int num_classes_;
  int num_slides_;

  /**
   * The Vector holds, in order, the experiment name, additional info, an int[] with the slide
   * count then the class count, and a boolean[] with background-corrected then normalized. Missing
   * elements or wrong types throw from the casts or array reads.
   */
  public ExperimentReportPanel(Vector report_vector) {
    exp_name_ = (String) report_vector.get(0);
    additional_info_ = (String) report_vector.get(1);
    dummy_int = (int[]) report_vector.get(2);
    dummy_bool = (boolean[]) report_vector.get(3);
    num_slides_ = dummy_int[0];
    num_classes_ = dummy_int[1];

    exp_is_bkgrdcorrected_ = dummy_bool[0];
    exp_is_normalized_ = dummy_bool[1];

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
   * The cursor is reset on every call so that repainting gives the same layout. Labels sit at x =
   * 20 and values at x = 190, both running from y = 40 to 120 in steps of 20, and the user info
   * header lands at y = 170.
   */
  public void paint(Graphics g) {
    g.setColor(Color.lightGray);
    g.fillRect(0, 0, getWidth(), getHeight());
    curr_pos_x_ = 20;
    curr_pos_y_ = 20;
    g.setColor(Color.blue);
    g.setFont(INFO_FONT);
    g.drawString("Experiment Name", curr_pos_x_, curr_pos_y_ += 20);
    g.drawString("Number of Classes", curr_pos_x_, curr_pos_y_ += 20);
    g.drawString("Number of Slides", curr_pos_x_, curr_pos_y_ += 20);

    g.drawString("backgroundcorrected", curr_pos_x_, curr_pos_y_ += 20);
    g.drawString("normalized", curr_pos_x_, curr_pos_y_ += 20);

    curr_pos_x_ = 190;
    curr_pos_y_ = 20;
    g.setColor(Color.red);
    g.drawString(new StringBuffer().append("").append(exp_name_).toString(),
                 curr_pos_x_, curr_pos_y_ += 20);
    // Classes are drawn before slides to match the label order, even though the int array stores
    // the slide count first.
    g.drawString(new StringBuffer().append("").append(num_classes_).toString
                 (), curr_pos_x_, curr_pos_y_ += 20);
    g.drawString(new StringBuffer().append("").append(num_slides_).toString(),
                 curr_pos_x_, curr_pos_y_ += 20);

    g.drawString(new StringBuffer().append("").append(exp_is_bkgrdcorrected_).
                 toString(), curr_pos_x_, curr_pos_y_ += 20);
    g.drawString(new StringBuffer().append("").append(exp_is_normalized_).
                 toString(),
                 curr_pos_x_, curr_pos_y_ += 20);

    curr_pos_x_ = 20;
    curr_pos_y_ += 50;
    g.setColor(Color.black);
    g.drawString("User Info:", curr_pos_x_, curr_pos_y_);
    g.setFont(DEFAULT_FONT);

  }

  public void paintComponent(Graphics g) {
    paint(g);
  }
}
