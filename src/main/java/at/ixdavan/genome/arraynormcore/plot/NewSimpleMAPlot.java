/*
 * Supplies NewSimpleBasisPlot with an MA dataset, blue 4-pixel dots and red line bounds, for
 * either one slide or one class. The slide constructor may append a control-spot series, giving
 * two series, which the base class reorders and paints orange. The class constructor uses the
 * model's class-wise dataset instead. getSubtitle tells the two cases apart by whether class_name_
 * is null.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.Color;

import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class NewSimpleMAPlot
    extends NewSimpleBasisPlot {
  String class_name_ = null;
  NewVisualDataModel complete_model_ = null;
  private XYDataset madataset;
  String slide_name_ = null;
  private double[] zeroline_values;

  public NewSimpleMAPlot(NewVisualDataModel complete_model, String slide_name) {
    complete_model_ = complete_model;
    slide_name_ = slide_name;

    // When the model returns control spots, they are appended as the second series of this
    // collection, and jbInit later moves them to series 0. A null result leaves only the model's
    // own series.
    XYSeriesCollection ma_coll = complete_model_.createMADataModel();
    XYSeries ctrl_spot_series = complete_model_.createMAPlotCtrlSpotsModel();
    if (ctrl_spot_series != null) {
      ma_coll.addSeries(ctrl_spot_series);
    }
    madataset = ma_coll;
    zeroline_values = complete_model_.createMAPlotZeroLineModel();
  }

  public NewSimpleMAPlot(NewVisualDataModel complete_model, int class_index,
                         String class_name) {
    complete_model_ = complete_model;
    class_name_ = class_name;

    // slide_name_ stays null here, and the bounds come from the same zero-line model the slide
    // constructor uses.
    madataset = complete_model_.createMAPlotDataModelClasswise(class_index);
    zeroline_values = complete_model_.createMAPlotZeroLineModel();
  }

  public XYDataset getDataset() {
    return madataset;
  }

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
   * NaN in slot 0 makes the base class skip the green line.
   */
  public double[] getRegressionLineValues() {
    double[] values = new double[1];
    values[0] = Double.NaN;
    return values;
  }

  public String getSubtitle() {
    String subtitle = null;
    // A null class_name_ marks the slide constructor: slide "A1" gives "Slide A1", and class
    // "tumor" gives "Class tumor". If the class constructor was given a null name, this branch
    // runs anyway and returns "Slide null".
    if (class_name_ == null) {
      subtitle = new StringBuffer().append("Slide ").append(slide_name_).
          toString();

    }
    else {
      subtitle = new StringBuffer().append("Class ").append(class_name_).
          toString();
    }
    return subtitle;
  }

  public String getTitle() {
    String title = "MA-Plot";
    return title;
  }

  public String getXAxisLabel() {
    String x_axis_label = "A = log2(R*G)/2";
    return x_axis_label;
  }

  /**
   * zeroline_values is read as {x start, y start, x end, y end}.
   */
  public double getXmax() {
    return zeroline_values[2];
  }

  public double getXmin() {
    return zeroline_values[0];
  }

  public String getYAxisLabel() {
    String y_axis_label = "M = log2(R/G)";
    return y_axis_label;
  }

  public double getYmax() {
    return zeroline_values[3];
  }

  public double getYmin() {
    return zeroline_values[1];
  }

}
