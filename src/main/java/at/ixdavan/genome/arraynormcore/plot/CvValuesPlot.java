/*
 * Configures an inherited scatter chart with one point per gene. Data view 0 takes
 * createRedDiagnosticsModel from the shared model and is labelled as coefficient of variation
 * against gene index. Data view 1 takes the diagnostic zero line, and the group name becomes the
 * footer.
 */
package at.ixdavan.genome.arraynormcore.plot;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.JCAxisTitle;

import java.awt.Color;

import javax.swing.JLabel;

  public class CvValuesPlot
      extends SimpleBasisPlot {

    VisualDataModel complete_model_=null;
    ChartDataModel data_model_=null;
    String group_name_;

    /**
     * Displays the coefficient of variation of every gene
     * @param complete_model VisualDataModel
     * @param groupname String
     */
    public CvValuesPlot(VisualDataModel complete_model, String groupname)
    {
    complete_model_=complete_model;

    group_name_=groupname;


    // Both data views come from the inherited chart; only view 0 gets the blue symbol colour and
    // the size-2 symbols set below.
    scat_chart_.getDataView(0).setDataSource(complete_model_.createRedDiagnosticsModel());
    scat_chart_.getDataView(1).setDataSource(complete_model_.createDiagnosticZerolineModel());
    scat_chart_.getDataView(0).getChartStyle(0).setSymbolColor(Color.blue);
    y_axis_.setTitle(new JCAxisTitle("Coeff. of Variation"));

    scat_chart_.getDataView(0).getChartStyle(0).setSymbolSize(2);

    x_axis_.setTitle(new JCAxisTitle("Gene index"));

    ( (JLabel) scat_chart_.getHeader()).setText("CV Values:  CV = stddev/mean ... for every gene");
    ( (JLabel) scat_chart_.getFooter()).setText(groupname);

	  // Placement and rotation apply to the y title created above, so these calls must follow
	  // setTitle.
	  y_axis_.getTitle().setPlacement(2);
	y_axis_.getTitle().setRotation(3);

    }

  }
