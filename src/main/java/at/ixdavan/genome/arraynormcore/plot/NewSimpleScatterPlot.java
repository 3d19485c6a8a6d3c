/*
 * Supplies NewSimpleBasisPlot with one slide's scatter data, labelled log2(R) against log2(G),
 * drawn as blue 4-pixel dots with a slide subtitle and red line bounds. The constructor fetches
 * the model's scatter collection and appends the control-spot series when the model returns one.
 * It then fetches the line bounds, and the getters hand all of these to the base class's jbInit.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.Color;

import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class NewSimpleScatterPlot
    extends NewSimpleBasisPlot {
  NewVisualDataModel complete_model_ = null;
  String slide_name_;
  private XYDataset xydataset;
  private double[] zeroline_values;

  public NewSimpleScatterPlot(NewVisualDataModel complete_model,
                              String slide_name) {
    complete_model_ = complete_model;
    slide_name_ = slide_name;

    // The model's collection is extended in place. With control spots it holds two series, which
    // the base class swaps so the control spots become series 0, painted orange.
    XYSeriesCollection xycoll = complete_model_.createScatterPlotDataModel();
    XYSeries ctrl_spot_series = complete_model_.createScatterPlotCtrlSpotsModel();
    if (ctrl_spot_series != null) {
      xycoll.addSeries(ctrl_spot_series);
    }
    xydataset = xycoll;
    zeroline_values = complete_model_.createScatterPlotZeroLineDataModel();
  }

  public XYDataset getDataset() {
    return xydataset;
  }

  /**
   * Origin -2 with size 4 centres a 4-pixel dot on each point.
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
   * NaN in slot 0 makes the base class skip the green line.
   */
  public double[] getRegressionLineValues() {
    double[]
        values =
        new double[1];
    values[0] = Double.NaN;
    return values;
  }

  public String getSubtitle() {
    String subtitle = new StringBuffer().append("Slide ").append(slide_name_).
        toString();
    return subtitle;
  }

  public String getTitle() {
    String title = "Scatterplot log2(R) vs.log2(G)";
    return title;
  }

  public String getXAxisLabel() {
    String x_axis_label = "log2(R) intensity";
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
    String y_axis_label = "log2(G) intensity";
    return y_axis_label;
  }

  public double getYmax() {
    return zeroline_values[3];
  }

  public double getYmin() {
    return zeroline_values[1];
  }

}
