/*
 * Builds a per-gene intensity scatter plot for one colour channel of a slide, on top of
 * NewSimpleBasisPlot. The constructor picks the dataset and dot colour from the channel string
 * once. The getters then feed titles, labels and styling to the base class's jbInit.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.Color;

import org.jfree.data.xy.XYDataset;

public class NewDiagnosticsPlot
    extends NewSimpleBasisPlot {
  NewVisualDataModel complete_model_ = null;
  private String channel_;
  private Color plotcolor;
  String slide_name_;
  private XYDataset xydataset;

  public NewDiagnosticsPlot(NewVisualDataModel complete_model,
                              String slide_name, String channel) {

    complete_model_ = complete_model;
    slide_name_ = slide_name;
    channel_ = channel;

    // equals is called on the literal, so a null channel does not throw. Only the exact string
    // "red" selects the red model, and any other value, null included, selects the green one.
    if("red".equals(channel_)){
      xydataset = complete_model_.createRedDiagnosticsModel();
      plotcolor = Color.red;
    }
    else
    {
      xydataset = complete_model_.createGreenDiagnosticsModel();
      plotcolor = Color.green;
    }
  }

  public XYDataset getDataset() {
    return xydataset;
  }

  public int getDotOrigin() {
    int origin = -1;
    return origin;
  }

  public int getDotSize() {
    int size = 2;
    return size;
  }

  public Color getPlotColor() {
    return plotcolor;
  }

  /**
   * NaN in slot 0 makes the base class skip the green regression line.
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
    // The title starts with the channel string as given: "red" gives "red channel intensity", and
    // a null channel gives "null channel intensity".
    String title = new StringBuffer().append("").append(channel_).
        append(" channel intensity").toString();
    return title;
  }

  public String getXAxisLabel() {
    String x_axis_label = "Gene index";
    return x_axis_label;
  }

  /**
   * All four bounds are 0, so the red line annotation added by the base class runs from (0,0) to
   * (0,0).
   */
  public double getXmax() {
    return 0;
  }

  public double getXmin() {
    return 0;
  }

  public String getYAxisLabel() {
    String y_axis_label = "Intensity";
    return y_axis_label;
  }

  public double getYmax() {
    return 0;
  }

  public double getYmin() {
    return 0;
  }
}
