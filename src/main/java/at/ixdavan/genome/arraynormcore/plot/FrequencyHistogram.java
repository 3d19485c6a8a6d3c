/*
 * Configures an inherited histogram chart for one slide. It takes the array of histogram models
 * from the shared VisualDataModel, assigns the first three to data views 0 to 2, titles the axes
 * as log2 ratio against relative counts, and puts the slide name in the footer.
 */
package at.ixdavan.genome.arraynormcore.plot;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

public class FrequencyHistogram
    extends HistoBasisPlot {
  VisualDataModel complete_model_ = null;
  ChartDataModel data_model_ = null;
  String slide_name_;

  public FrequencyHistogram(VisualDataModel complete_model, String slide_name) {
  complete_model_ = complete_model;

  slide_name_=slide_name;

 // The returned array needs at least three models; a shorter one throws
 // ArrayIndexOutOfBoundsException in the assignments below.
 ChartDataModel hist_model[]=complete_model_.createCompleteHistoDataModel();
  // one data view for each of the three histogram models
    histo_chart_.getDataView(0).setDataSource(hist_model[0]);
    histo_chart_.getDataView(1).setDataSource(hist_model[1]);
    histo_chart_.getDataView(2).setDataSource(hist_model[2]);
  x_axis_.setTitle(new JCAxisTitle("log2(R/G)"));
  y_axis_.setTitle(new JCAxisTitle("relative counts"));
  // Placement and rotation apply to the y title set on the line above, so they must follow it.
  y_axis_.getTitle().setPlacement(2);
    y_axis_.getTitle().setRotation(3);
  ( (JLabel) histo_chart_.getHeader()).setText("Histogram log2(R/G)");
  ( (JLabel) histo_chart_.getFooter()).setText(new StringBuffer().append("Slide  ").append(slide_name_).toString());
  }
}
