/*
 * Gives its parent class a box-and-whisker dataset over a slide's subgrids, plus titles and an int
 * bounds array. The dataset and bounds are fetched once in the constructor. The x bounds are
 * returned as epoch milliseconds of a date built from a subgrid index, while the y bounds are the
 * int values widened to double.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.jfree.data.statistics.DefaultBoxAndWhiskerXYDataset;

public class NewSubgridsBoxPlot
    extends NewBasisBoxPlot {
  private DefaultBoxAndWhiskerXYDataset boxplot_dataset;
  NewVisualDataModel complete_model_ = null;
  private String slide_name_;
  private int[] zerolinevalues;

  public NewSubgridsBoxPlot(NewVisualDataModel complete_model,
                            String slide_name) {
    complete_model_ = complete_model;
    slide_name_ = slide_name;

    boxplot_dataset = complete_model_.createBoxplotDataModel();
    zerolinevalues = complete_model_.createBoxPlotZerolineModel();
  }

  public DefaultBoxAndWhiskerXYDataset getDataset() {
    return boxplot_dataset;
  }

  public String getSubtitle() {
    String subtitle = new StringBuffer().append("Slide ").append(slide_name_).
        toString();
    return subtitle;
  }

  public String getTitle() {
    String title = "Boxplot, single subgrids";
    return title;
  }

  public String getXAxisLabel() {
    String x_axis_label = "Subgrid index";
    return x_axis_label;
  }

  // the x axis is time based: a subgrid index maps to January 1st of year 1900 + index
  public double getXmax() {
    // GregorianCalendar uses the default time zone, so the result depends on it; index 5 gives the
    // year 1905.
    Calendar cal_1 = new GregorianCalendar();
    int year = 1900 + zerolinevalues[2];
    // Month 0 is January. set leaves the milliseconds field as taken from the current time, so the
    // result can carry up to 999 extra milliseconds.
    cal_1.set(year, 0, 1, 0, 0, 0);
    double msec = cal_1.getTime().getTime();
    return msec;
  }

  /**
   * Same conversion as getXmax, using index 0 of the array.
   */
  public double getXmin() {
    Calendar cal_1 = new GregorianCalendar();
    int year = 1900 + zerolinevalues[0];
    cal_1.set(year, 0, 1, 0, 0, 0);
    double msec = cal_1.getTime().getTime();

    return msec;
  }

  public String getYAxisLabel() {
    String y_axis_label = "log2(R/G)";
    return y_axis_label;
  }

  /**
   * The y bounds are the raw int values widened to double, with no date conversion.
   */
  public double getYmax() {
    return zerolinevalues[3];
  }

  public double getYmin() {
    return zerolinevalues[1];
  }

}
