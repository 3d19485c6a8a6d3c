/*
 * Feeds NewSimpleBasisPlot the QQ data of one slide, drawn as blue 4-pixel dots with a red
 * reference line. The line's ends come from the model's QQ bounds array. Both are fetched in the
 * constructor, before jbInit reads them through the getters.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.Color;

import org.jfree.data.xy.XYDataset;

public class NewQQPlotSlide
    extends NewSimpleBasisPlot {
  NewVisualDataModel complete_model_ = null;
  private XYDataset qqdataset;
  String slide_name_;
  private double[] zeroline_values;

  public NewQQPlotSlide(NewVisualDataModel complete_model, String slide_name) {
    complete_model_ = complete_model;
    slide_name_ = slide_name;

    qqdataset = complete_model_.createQQPlotDataModel();
    // This reads the constructor parameter, which is the same object just stored in
    // complete_model_.
    zeroline_values = complete_model.createQQPlotZeroLineModel();
  }

  public XYDataset getDataset() {
    return qqdataset;
  }

  /**
   * Origin -2 with size 4 spans -2 to 2, so each dot is centred on its point.
   */
  public int getDotOrigin() {
    int origin = -2;
    return origin;
  }

  public int getDotSize() {
    int size = 4;
    return size;
  }

  public Color getPlotColor() {
    return Color.blue;
  }

  /**
   * A NaN in slot 0 makes the base class skip the green line.
   */
  public double[] getRegressionLineValues() {
    double[] values = new double[1];
    values[0] = Double.NaN;
    return values;
  }

  public String getSubtitle() {
    String subtitle = new StringBuffer().append("Slide ").append(slide_name_).
        toString();
    return subtitle;
  }

  public String getTitle() {
    String title = "QQ-Plot";
    return title;
  }

  public String getXAxisLabel() {
    String x_axis_label = "Normal(0,1)-Distribution -ideal";
    return x_axis_label;
  }

  /**
   * Bounds layout: index 0 is the x start, 1 the y start, 2 the x end and 3 the y end.
   */
  public double getXmax() {
    return zeroline_values[2];
  }

  public double getXmin() {
    return zeroline_values[0];
  }

  public String getYAxisLabel() {
    String y_axis_label = "Microarray Distribution -real";
    return y_axis_label;
  }

  public double getYmax() {
    return zeroline_values[3];
  }

  public double getYmin() {
    return zeroline_values[1];
  }


}
