package at.ixdavan.genome.arraynormcore.plot;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * QQ plot of one slide's values against a standard normal distribution.
 */
public class QQPlotSlide extends SimpleBasisPlot
{
    VisualDataModel complete_model_=null;
    ChartDataModel data_model_ = null;
    String slide_name_;

    /**
     * Create a new QQPlot for one slide
     */
    public QQPlotSlide(VisualDataModel complete_model,String slide_name)
    {
	      super();
	      complete_model_=complete_model;
	      slide_name_=slide_name;

        // The model must supply at least two data models; index 0 feeds data view 0 and index 1
        // feeds data view 1.
        ChartDataModel[] qq_model=complete_model_.createQQPlotDataModel();   /// get data models for the QQ plot
        scat_chart_.getDataView(0).setDataSource(qq_model[0]);  /// set the data to the first data view
        scat_chart_.getDataView(1).setDataSource(qq_model[1]);   /// second data model to the second data view

        x_axis_.setTitle(new JCAxisTitle("Normal(0,1)-Distribution -ideal"));
        y_axis_.setTitle(new JCAxisTitle("Microarray Distribution -real"));
        ((JLabel) scat_chart_.getHeader()).setText("QQ-Plot");
        ((JLabel)scat_chart_.getFooter()).setText("Slide  " + slide_name_);  /// description in footer
        y_axis_.getTitle().setPlacement(2);
        y_axis_.getTitle().setRotation(3);


    }

}
