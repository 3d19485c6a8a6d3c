/*
 * Supplies the slide-wise boxplot's dataset, fixed titles and line endpoints to the abstract
 * getters of NewBasisBoxPlot, whose jbInit builds the chart from them.
 */
package at.ixdavan.genome.arraynormcore.plot;

import org.jfree.data.statistics.DefaultBoxAndWhiskerXYDataset;

/**
 * <p>This class defines the boxplot-object.
 * It represents boxplots showing the slidewise expressions.
 */
public class NewAllSlidesBoxplot extends NewBasisBoxPlot {

	private DefaultBoxAndWhiskerXYDataset boxplot_dataset;
	NewVisualDataModel complete_model_ = null;

	private String exp_name_;



	public NewAllSlidesBoxplot(NewVisualDataModel complete_model, String exp_name) {

		complete_model_ = complete_model;
		exp_name_ = exp_name;

		// The dataset is built once here and the same object is returned by every getDataset call.
		boxplot_dataset = complete_model_.createBoxplotAllSlidesDataModel();

	}

	public DefaultBoxAndWhiskerXYDataset getDataset() {
		return boxplot_dataset;
	}

	public String getSubtitle() {
		String subtitle = "";
		return subtitle;
	}

	public String getTitle() {
		String title = "Boxplot of all slides";
		return title;
	}

	public String getXAxisLabel() {
		String x_axis_label = "Slides";
		return x_axis_label;
	}

	/**
	 * All four endpoints are 0, so the fitted line that jbInit draws from (getXmin, getYmin) to
	 * (getXmax, getYmax) starts and ends at (0,0).
	 */
	public double getXmax() {
		return 0;
	}

	public double getXmin() {
		return 0;
	}

	public String getYAxisLabel() {
		String y_axis_label = "log2(R/G)";
		return y_axis_label;
	}

	public double getYmax() {
		return 0;
	}

	public double getYmin() {
		return 0;
	}


}
