/*
 * Configures an inherited scatter chart as an MA plot for one class. Data view 0 shows the
 * per-class points that the shared VisualDataModel builds for class_index, and data view 1 shows a
 * zero line. The axes are titled with the A and M formulas, and the footer carries the class name.
 */
package at.ixdavan.genome.arraynormcore.plot;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

public class ClasswiseMAPlot
    extends SimpleBasisPlot {

  VisualDataModel complete_model_ = null;
  ChartDataModel data_model_ = null;
  String slide_name_;

  public ClasswiseMAPlot(VisualDataModel complete_model, int class_index, String class_name) {
  complete_model_ = complete_model;

    scat_chart_.getDataView(0).setDataSource(complete_model_.
        createMADataModelClasswise(class_index));

    scat_chart_.getDataView(1).setDataSource(complete_model_.
                                             createMAZerolineModel());

    x_axis_.setTitle(new JCAxisTitle("A = log2(R*G)/2"));
    y_axis_.setTitle(new JCAxisTitle("M = log2(R/G)"));
    ( (JLabel) scat_chart_.getHeader()).setText("MA-Plot");
    ( (JLabel) scat_chart_.getFooter()).setText(new StringBuffer().
                                                append("Class ").append(class_name).
                                                toString());
      // Runs after setTitle, so it adjusts the title object installed just above.
      y_axis_.getTitle().setPlacement(2);
    y_axis_.getTitle().setRotation(3);
  }
}
