/*
 * Draws a row of boxplots on a Swing panel, one per float array, with plain Graphics2D calls. The
 * constructor unpacks a Vector of data, axis labels and a scale flag, sets the margins in jbInit,
 * then passes the arrays to newData. newData wraps each array in a Univariate, picks the global
 * vertical range and calls setBoxParams to fill the per-box quartile, fence and whisker-index
 * arrays. paint reads those arrays and returns early while data_ is null. Every per-box array
 * shares one index, the box number.
 */
package at.ixdavan.genome.arraynormcore.plot;

import at.ixdavan.genome.arraynormcore.math.Univariate;
import at.ixdavan.genome.math.MathFunctions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Plots simple boxplots, one for every data array. The top and the bottom of the box are the 25th and 75th percentiles of the sample data. 
 * The line inside the box is the median. The whiskers end at the values next to median -/+ 1.5 IQR (interquartile range), 
 * and values below the lower whisker are marked with '*' as suspected outliers. This allows several boxplots to be 
 * viewed simultaneously.
 */
public class BoxPlot
    extends JPanel {

  public static final Color DEFAULT_AXES_COLOR = Color.blue;
  public static final Color DEFAULT_GRAPHBACKGROUD_COLOR = Color.white;

  public static final Color DEFAULT_GRAPHIC_COLOR = Color.black;
  public static final int DEFAULT_HEIGHT = 590;
  public static final Color DEFAULT_IQRBOXES_COLOR = Color.lightGray;
  public static final Color DEFAULT_MEDIANLINE_COLOR = Color.red;
  public static final int DEFAULT_WIDTH = 680;
  public static final Color DEFAULT_ZEROLINE_COLOR = Color.green;
  private static final Font DEFAULT_FONT = new Font("TimesRoman", Font.PLAIN, 12);
  private static final int X_OFFSET = 40; // in pixels    
  private static final int Y_OFFSET = 30; // in pixels
  /**
   * Per-box statistics, all indexed by box number and reallocated by newData to num_of_boxes_
   * entries; median_, iq_range_, the fences lf_ and uf_ and the whisker indexes follow the same
   * indexing.
   */
  private float[] Q1_, Q3_;
  private int bottom_;
  private JPanel box_plot_panel_;
  private Univariate[] data_;

  float[][] data_in_;
  private float[][] data_sorted_;
  /**
   * Value range mapped onto the drawable height: either fixed at -4..4 or the smallest minimum and
   * largest maximum over all boxes.
   */
  private float glob_max_, glob_min_;
  private int height_;
  private float[] iq_range_;
  private int left_;
  private float[] lf_;
  private int[] lwi_;
  private int[] margins_;
  private float[] max_;
  private float[] median_;
  private float[] min_;
  int mouse_x_, mouse_y_;
  private int num_of_boxes_ = 1;

    private JPopupMenu popup_menu_;
  
  private int right_, top_;
  /**
   * Read from the constructor's boolean array; when true the vertical range is -4..4 whatever the
   * data holds.
   */
  private boolean scale_fix_;
  private String title_;
  private float[] uf_;
  private int[] uwi_;
  private int width_;
  private String x_label_;
  private String y_label_;
 /**
  * Expects info_set to hold, in order, the float[][] data with one array per box, the x label, the
  * y label and a boolean[] whose first element selects the fixed scale; wrong types throw
  * ClassCastException. Exceptions from jbInit are swallowed. scale_fix_ must be read before
  * newData runs, because newData uses it to choose the range.
  */
 public BoxPlot(Vector info_set) {
    data_ = null;
    data_sorted_ = null;
 
    data_in_ = (float[][]) info_set.get(0);
    x_label_ = (String) info_set.get(1);
    y_label_ = (String) info_set.get(2);
    boolean[] dummy_bool = (boolean[]) info_set.get(3);
    scale_fix_ = dummy_bool[0];
    try {
      jbInit();
    }
    catch (Exception ex) {

    }

    newData(data_in_);
  }

  /**
   * Sets a 680 by 590 panel with margins of 60 pixels at the bottom, 30 at the left, 10 at the top
   * and 20 at the right; paint derives every coordinate from these values.
   */
  void jbInit() throws Exception {
    width_ = DEFAULT_WIDTH;
    height_ = DEFAULT_HEIGHT;
    setSize(width_, height_);
    bottom_ = 2 * Y_OFFSET;
    left_ = Y_OFFSET;
    top_ = X_OFFSET / 4;
    right_ = X_OFFSET / 2;
    setPreferredSize(new Dimension(width_, height_));
  }

  /**
   * Sets the new data in float[][] format. One array for every boxplot. The data in every array is plotted as a single boxplot 
   * @param data_in float[][]
   */
  public void newData(float[][] data_in) {
    // One box per inner array; an empty outer array gives zero boxes, and paint later divides by
    // this count.
    num_of_boxes_ = data_in.length;

    data_ = new Univariate[num_of_boxes_];

    min_ = new float[num_of_boxes_];
    max_ = new float[num_of_boxes_];
    Q1_ = new float[num_of_boxes_];
    median_ = new float[num_of_boxes_];
    Q3_ = new float[num_of_boxes_];
    iq_range_ = new float[num_of_boxes_];
    lf_ = new float[num_of_boxes_];
    uf_ = new float[num_of_boxes_];

    lwi_ = new int[num_of_boxes_]; // index to lower whisker tick
    uwi_ = new int[num_of_boxes_]; // index to upper whisker tick

    // min and max of each Univariate feed the global range chosen below.
    for (int i = 0; i < num_of_boxes_; i++) {
      float[] temp = (float[]) data_in[i];
      data_[i] = new Univariate(temp);

      min_[i] = data_[i].min();
      max_[i] = data_[i].max();
    }

 
    if (scale_fix_) {
      glob_min_ = -4;
      glob_max_ = 4;
    }
    else {
      // Global extremes over all boxes, e.g. boxes spanning -1..3 and -2..5 give a range of -2..5.
      glob_min_ = MathFunctions.min(min_);
      glob_max_ = MathFunctions.max(max_);
    }
    // Must follow the allocation above, since setBoxParams writes into the per-box arrays sized
    // here.
    setBoxParams();
  }

  /**
   * Does the display
   * @param g Graphics
   */
  public void paint(Graphics g) {
    Graphics2D graphix_2d = (Graphics2D) g;

    if (data_ == null) {
      return;
    }

    int x_origin_1, y_origin_1,
        box_width;
    float y_scale;

int y_correct;
  int y_tick, x_tick,y_zeroline;
    int[] x_subplot;
    float y_label;

    y_origin_1 = height_ - bottom_;
    x_origin_1 = left_;
    y_scale = (height_ - top_ - bottom_) / (glob_max_ - glob_min_);
    y_correct=(int)(y_scale*glob_min_);
    y_zeroline=y_origin_1+y_correct;
    this.getFontMetrics(DEFAULT_FONT);
    graphix_2d.setFont(DEFAULT_FONT);

    // paint background of graph
    graphix_2d.setColor(DEFAULT_GRAPHBACKGROUD_COLOR);
    graphix_2d.fillRect(0, 0, width_, height_);

    // paint axes
    graphix_2d.setColor(DEFAULT_AXES_COLOR);
    // vertical axis
    graphix_2d.drawLine(x_origin_1, y_origin_1, x_origin_1,
                        y_origin_1 - height_ + top_ + bottom_);

    // horizontal axis
    graphix_2d.drawLine(x_origin_1, y_origin_1 + Y_OFFSET / 3
                        , x_origin_1 + width_ - right_ - left_
                        , y_origin_1 + Y_OFFSET / 3);
     // zeroline
   graphix_2d.setColor(DEFAULT_ZEROLINE_COLOR);
 // draw zeroline
   graphix_2d.drawLine(x_origin_1
                       ,y_zeroline
                       , width_ - right_ - left_
                       , y_zeroline);


    // axis ticks
    graphix_2d.setColor(DEFAULT_AXES_COLOR);

    // A quarter of the drawable height, 130 pixels at the default size, so five ticks split the
    // range into four equal steps. Each label is glob_min_ plus count quarters of the range, e.g.
    // -4, -2, 0, 2, 4 with the fixed scale, and each tick line sits Y_OFFSET pixels above its
    // label.
    y_tick = (int) ( (height_ - top_ - bottom_) * 0.25);
    // 5 y ticks
    for (int count = 0; count < 5; count++) {
      graphix_2d.drawLine(x_origin_1, y_origin_1 -
                          count * y_tick - Y_OFFSET
                          , x_origin_1 + 5, y_origin_1 - count * y_tick - Y_OFFSET);
      y_label = glob_min_ + count * (glob_max_ - glob_min_) / 4;
      graphix_2d.drawString(Float.toString(y_label)
                          , x_origin_1 + 5, y_origin_1 - count * y_tick
                          + 5);

    }

    // x ticks
    x_tick = (width_ - left_ - right_ - X_OFFSET)
        / num_of_boxes_;
    // x_tick splits 680-30-20-40 = 590 pixels evenly between the boxes, e.g. 295 for two boxes;
    // with zero boxes the integer division throws ArithmeticException. Ticks and 1-based box
    // numbers sit X_OFFSET pixels right of the axis, at each box's centre.
    for (int count = 0; count < num_of_boxes_; count++) {
      graphix_2d.drawLine(x_origin_1 + X_OFFSET + count * x_tick
                          , y_origin_1 + Y_OFFSET / 3
                          , x_origin_1 + X_OFFSET + count * x_tick
                          , y_origin_1 + 5);
      graphix_2d.drawString(Integer.toString(count + 1)
                          , x_origin_1 + X_OFFSET - 3 + count * x_tick
                          , y_origin_1 + 25);
    }

    // labels
    // x_axis label
    graphix_2d.drawString(new StringBuffer().append("x = ").append(x_label_).
                          toString()
                          , x_origin_1 + (width_ - left_ - right_) / 2
                          , y_origin_1 + 45);
    // y_axis label
    graphix_2d.drawString(new StringBuffer().append("y = ").append(y_label_).
                          toString()
                          , x_origin_1
                          , bottom_ - 12);

    x_subplot = new int[num_of_boxes_];

    // Half-width of each box: 20 pixels unless the boxes are crowded, e.g. ten boxes give an
    // x_tick of 59 and a half-width of 14.
    box_width = Math.min(20, x_tick / 4);

    for (int count = 0; count < num_of_boxes_; count++) {
      // Centre x of each box, matching the tick positions drawn above.
      x_subplot[count] = x_origin_1 + count * x_tick + X_OFFSET;

    }

    // Whiskers run from the quartile edges to the sorted values at lwi_ and uwi_, each capped by a
    // bar as wide as the box. The sorted entries before index lwi_ are each marked with '*' at the
    // box centre.
    for (int count_sub = 0; count_sub < num_of_boxes_; count_sub++) {
      // iqr box
      graphix_2d.setColor(DEFAULT_IQRBOXES_COLOR);
      // The box top is Q3's position, reached as Q1 plus the interquartile range, and its height
      // is the scaled range. Each term is truncated to int separately, so box edges can differ by
      // a pixel from the median and whisker positions.
      graphix_2d.fillRect(x_subplot[count_sub] - box_width
                          , y_origin_1 - (int) (Q1_[count_sub] * y_scale) -
                          (int) (iq_range_[count_sub] * y_scale) + y_correct
                          , 2 * box_width
                          , (int) (iq_range_[count_sub] * y_scale));

      // horizontal median line
      graphix_2d.setColor(DEFAULT_MEDIANLINE_COLOR);
      graphix_2d.drawLine(x_subplot[count_sub] - box_width
                          , y_origin_1 - (int) (median_[count_sub] * y_scale)+ y_correct
                          , x_subplot[count_sub] + box_width
                          , y_origin_1 - (int) (median_[count_sub] * y_scale)+ y_correct);
      // Outlines, whiskers and outlier marks are all black and are drawn over the filled box.
      graphix_2d.setColor(DEFAULT_GRAPHIC_COLOR);

      // draw square outlines
      graphix_2d.drawRect(x_subplot[count_sub] - box_width
                          , y_origin_1 - (int) (Q1_[count_sub] * y_scale) -
                          (int) (iq_range_[count_sub] * y_scale) + y_correct
                          , 2 * box_width
                          , (int) (iq_range_[count_sub] * y_scale));

      // lower whisker
      graphix_2d.drawLine(x_subplot[count_sub]
                          , y_origin_1 -
                          (int) (data_sorted_[count_sub][lwi_[count_sub]] *
                                 y_scale)+ y_correct
                          , x_subplot[count_sub]
                          , y_origin_1 - (int) (Q1_[count_sub] * y_scale)+ y_correct);

      // lower ql
      graphix_2d.drawLine(x_subplot[count_sub] - box_width
                          , y_origin_1 -
                          (int) (data_sorted_[count_sub][lwi_[count_sub]] *
                                 y_scale)+ y_correct
                          , x_subplot[count_sub] + box_width
                          , y_origin_1 -
                          (int) (data_sorted_[count_sub][lwi_[count_sub]] *
                                 y_scale)+ y_correct);

      // upper whisker
      graphix_2d.drawLine(x_subplot[count_sub]
                          , y_origin_1 -
                          (int) (data_sorted_[count_sub][uwi_[count_sub]] *
                                 y_scale)+ y_correct
                          , x_subplot[count_sub]
                          , y_origin_1 - (int) (Q3_[count_sub] * y_scale)+ y_correct);

      // upper ql
      graphix_2d.drawLine(x_subplot[count_sub] - box_width
                          , y_origin_1 -
                          (int) (data_sorted_[count_sub][uwi_[count_sub]] *
                                 y_scale)+ y_correct
                          , x_subplot[count_sub] + box_width
                          , y_origin_1 -
                          (int) (data_sorted_[count_sub][uwi_[count_sub]] *
                                 y_scale)+ y_correct);

      // mark potential outliers
      for (int count = 0; count < lwi_[count_sub]; count++) {
        // No marks are drawn when lwi_ is 0.
        graphix_2d.drawString("*", x_subplot[count_sub]
                              , y_origin_1 - (int)(data_sorted_[count_sub][count] *
                                y_scale) + y_correct
                              );
      }
    }
  }

  /**
   * Paints the plot through paint(Graphics)
   * @param g Graphics
   */
  public void paintComponent(Graphics g) {
    // Delegates so that painting through either entry point produces the same plot.
    paint(g);
  }

  /**
   * Sets boxplot-boundaries
   */
  private void setBoxParams() {
    // Rows start with a placeholder length of one, and each is replaced by the array returned from
    // sort().
    data_sorted_ = new float[num_of_boxes_][1];

    for (int count = 0; count < num_of_boxes_; count++) {
      data_sorted_[count] = data_[count].sort();
      // Quartiles come from Univariate.quant at 0.25, 0.5 and 0.75.
      Q1_[count] = data_[count].quant(0.25f);
      median_[count] = data_[count].quant(0.50f);
      Q3_[count] = data_[count].quant(0.75f);
      iq_range_[count] = Q3_[count] - Q1_[count];

      // Fences are centred on the median: Q1 = 1, median = 2 and Q3 = 3 give an IQR of 2 and
      // fences at -1 and 5.
      lf_[count] = (median_[count] - 1.5f * iq_range_[count]);
      uf_[count] = (median_[count] + 1.5f * iq_range_[count]);

      // compare yields an index into the sorted array, which paint uses for the whisker ends and
      // as the count of '*' marks.
      lwi_[count] = data_[count].compare(lf_[count]);
      uwi_[count] = data_[count].compare(uf_[count]);
    }

  }

}
