/*
 * Supplies a volcano plot's data and display settings to its base plot class. The constructor asks
 * the data model once for the point dataset and once for a four-value array. Each getter then
 * returns a fixed style value or reads that array: indices 0 and 2 bound the x axis, and 1 and 3
 * the y axis. The regression-line values are a single NaN.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.Color;

import org.jfree.data.xy.XYDataset;

/**
 * Volcano plot of a two-group t-test: log2 fold change against -log10(p). The genes with p below
 * alpha are drawn orange, above the red line p = alpha.
 */
public class VolcanoPlot
    extends NewSimpleBasisPlot {
  NewVisualDataModel complete_model_ = null;
  String exp_name_;
  private XYDataset volcano_dataset_;
  private double[] alphaline_values_;

  public VolcanoPlot(NewVisualDataModel complete_model, String exp_name) {
    complete_model_ = complete_model;
    exp_name_ = exp_name;

    // Both models are built once, here; every later getter returns the same dataset and the same
    // array.
    volcano_dataset_ = complete_model_.createVolcanoDataModel();
    alphaline_values_ = complete_model_.createVolcanoAlphaLineModel();
  }

  public XYDataset getDataset() {
    return volcano_dataset_;
  }

  public int getDotOrigin() {
    return -2;
  }

  public int getDotSize() {
    return 4;
  }

  public Color getPlotColor() {
    return Color.blue;
  }

  public double[] getRegressionLineValues() {
    return new double[] {Double.NaN};
  }

  public String getSubtitle() {
    return exp_name_;
  }

  public String getTitle() {
    return "Volcano Plot (t-test, 2 groups)";
  }

  public String getXAxisLabel() {
    return "log2 fold change (group 1 - group 2)";
  }

  public double getXmax() {
    return alphaline_values_[2];
  }

  public double getXmin() {
    return alphaline_values_[0];
  }

  public String getYAxisLabel() {
    return "-log10(p)";
  }

  public double getYmax() {
    return alphaline_values_[3];
  }

  public double getYmin() {
    return alphaline_values_[1];
  }

}
