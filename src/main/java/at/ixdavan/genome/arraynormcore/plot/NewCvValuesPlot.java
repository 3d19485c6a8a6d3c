/*
 * Supplies the scatter-plot base class with a per-gene dataset, blue 2-pixel dots, a group-name
 * subtitle and the end points of a red line. The dataset and a bounds array are fetched from the
 * model once, in the constructor. The getters only return them, and NewSimpleBasisPlot reads them
 * when its jbInit is called.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.Color;

import org.jfree.data.xy.XYDataset;

public class NewCvValuesPlot
    extends NewSimpleBasisPlot {
  NewVisualDataModel complete_model_;
  private XYDataset cvdataset;
  String group_name_;
  private double[] zeroline_values;

  public NewCvValuesPlot(NewVisualDataModel complete_model, String groupname) {
    complete_model_ = complete_model;
    group_name_ = groupname;

    // Both values come from the model right away, so the model must already hold its data when
    // this constructor runs.
    cvdataset = complete_model_.createRedDiagnosticsModel();
    zeroline_values = complete_model_.createDiagnosticPlotZeroLineModel();

  }

  public XYDataset getDataset() {
    return cvdataset;
  }

  /**
   * Origin -1 with size 2 puts each dot's square from -1 to 1, centred on its data point.
   */
  public int getDotOrigin() {
    int origin = -1;
    return origin;
  }

  public int getDotSize() {
    int size = 2;
    return size;
  }

  public Color getPlotColor() {
    return Color.blue;
  }

  /**
   * A NaN in slot 0 tells NewSimpleBasisPlot.jbInit to skip the green regression line, so one slot
   * is enough.
   */
  public double[] getRegressionLineValues() {
    double[]
        values =
        new double[1];
    values[0] = Double.NaN;
    return values;
  }

  public String getSubtitle() {
    String subtitle = group_name_;
    return subtitle;
  }

  public String getTitle() {
    String title = "CV Values:  CV = stddev/mean ... for every gene";
    return title;
  }

  public String getXAxisLabel() {
    String x_axis_label = "Gene index";
    return x_axis_label;
  }

  /**
   * zeroline_values is read as {x start, y start, x end, y end} of the red line annotation.
   */
  public double getXmax() {
    return zeroline_values[2];
  }

  public double getXmin() {
    return zeroline_values[0];
  }

  public String getYAxisLabel() {
    String y_axis_label = "Coeff. of Variation";
    return y_axis_label;
  }

  public double getYmax() {
    return zeroline_values[3];
  }

  public double getYmin() {
    return zeroline_values[1];
  }

}
