/*
 * Configures an inherited scatter chart to show one channel's intensity for each gene of a slide.
 * The channel string chooses between the red and green diagnostic models from the shared
 * VisualDataModel and sets the matching symbol colour. The header repeats the channel text and the
 * footer names the slide.
 */
package at.ixdavan.genome.arraynormcore.plot;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.JCAxisTitle;

import java.awt.Color;

import javax.swing.JLabel;

  public class DiagnosticsPlot
      extends SimpleBasisPlot {

    VisualDataModel complete_model_=null;
    ChartDataModel data_model_=null;
    String slide_name_;

    /**
     * Displays the intensities of one channel for every gene
     * @param complete_model VisualDataModel
     * @param slide_name String
     * @param channel String "red" or "green"
     */
    public DiagnosticsPlot(VisualDataModel complete_model, String slide_name, String channel)
    {
    complete_model_=complete_model;

    slide_name_=slide_name;

	// The comparison starts from the literal, so a null channel falls through without an
	// exception. Any value other than red or green sets no data source, colour or y title here,
	// though the header still shows the channel text.
	if ("red".equals(channel))
	{
		scat_chart_.getDataView(0).setDataSource(complete_model_.createRedDiagnosticsModel());
		scat_chart_.getDataView(0).getChartStyle(0).setSymbolColor(Color.red);
		y_axis_.setTitle(new JCAxisTitle("Intensity"));
	}
	else if ("green".equals(channel))
	{
		scat_chart_.getDataView(0).setDataSource(complete_model_.createGreenDiagnosticsModel());
		scat_chart_.getDataView(0).getChartStyle(0).setSymbolColor(Color.green);
		y_axis_.setTitle(new JCAxisTitle("Intensity"));
	}



    // Symbol size is set for every channel, on the first style of view 0.
    scat_chart_.getDataView(0).getChartStyle(0).setSymbolSize(2);

    x_axis_.setTitle(new JCAxisTitle("Gene index"));


    ( (JLabel) scat_chart_.getHeader()).setText(new StringBuffer().append("").append(channel).append(" channel intensity").toString());
    ( (JLabel) scat_chart_.getFooter()).setText(new StringBuffer().append("Slide  ").append(slide_name_).toString());

	y_axis_.getTitle().setPlacement(2);
	y_axis_.getTitle().setRotation(3);
    }

  }
