/*
 * Prepares a log2(R/G) histogram of one slide for NewHistoBasisPlot to draw. It holds bars built
 * from the model's histogram data, a second dataset drawn as a curve over them, and a bounds array
 * for a red line. All three are fetched once in the constructor, and the getters return those same
 * objects whenever the base class's jbInit asks for them.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.Color;

import org.jfree.data.xy.XYBarDataset;
import org.jfree.data.xy.XYDataset;

public class NewFrequencyHistogramm
    extends NewHistoBasisPlot {
  NewVisualDataModel complete_model_ = null;
  private XYBarDataset histo_bar_dataset;
  private XYDataset histo_norm_dataset;
  String slide_name_;
  private double[] zeroline_values;

  public NewFrequencyHistogramm(NewVisualDataModel complete_model,
                                  String slide_name) {
    complete_model_ = complete_model;
    slide_name_ = slide_name;

    XYDataset histo_dataset = complete_model_.createHistoDataModel();
    float bin_width = complete_model_.getBinWidth();
    // Bars are drawn at 80% of the bin width, which leaves gaps between them; a bin width of 0.5
    // gives bars 0.4 wide. The float product widens to double, as XYBarDataset expects.
    histo_bar_dataset = new XYBarDataset(histo_dataset, (bin_width * 0.8));
    histo_norm_dataset = complete_model_.createHistoNormDataModel();
    zeroline_values = complete_model_.createHistoZerolineModel();
  }

  public XYBarDataset getHistoDataset() {
    return histo_bar_dataset;
  }

  public XYDataset getHistoNormDataset() {
    return histo_norm_dataset;
  }

  public Color getPlotColor() {
    return Color.blue;
  }

  public String getSubtitle() {
    String subtitle = new StringBuffer().append("Slide ").append(slide_name_).
        toString();
    return subtitle;
  }

  public String getTitle() {
    String title = "Histogram log2(R/G)";
    return title;
  }

  public String getXAxisLabel() {
    String x_axis_label = "log2(R/G)";
    return x_axis_label;
  }

  /**
   * zeroline_values is read as {x start, y start, x end, y end} of the red line.
   */
  public double getXmax() {
    return zeroline_values[2];
  }

  public double getXmin() {
    return zeroline_values[0];
  }

  public String getYAxisLabel() {
    String y_axis_label = "relative counts";
    return y_axis_label;
  }

  /**
   * Index 3 is the y value where the red line ends.
   */
  public double getYmax() {
    return zeroline_values[3];
  }

  public double getYmin() {
    return zeroline_values[1];
  }

}
