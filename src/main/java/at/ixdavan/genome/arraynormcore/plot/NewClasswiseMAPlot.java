/*
 * Feeds an MA-plot for one class to the NewSimpleBasisPlot getters. The constructor fetches that
 * class's points and an array of line endpoints from the model. The other methods return fixed
 * labels and styling values, or entries of that array.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.Color;

import org.jfree.data.xy.XYDataset;

/**
 * <p>MA-plot of a specific class
 */
public class NewClasswiseMAPlot extends NewSimpleBasisPlot {
	private XYDataset classwiseMAdataset;
	private String class_name_;
	private NewVisualDataModel complete_model_ = null;

	private double[] classwiseMAzerolinevalues;

	/**
	 * <p>creates MA-plot of a specific class
	 */
	public NewClasswiseMAPlot(NewVisualDataModel complete_model, int class_index, String class_name) {

		complete_model_ = complete_model;
		this.class_name_ = class_name;

		classwiseMAdataset = complete_model_.createMAPlotDataModelClasswise(class_index);
		// Fetched without the class index, so every class gets the same endpoints; it must hold at
		// least four entries, since the getters read indices 0 to 3.
		classwiseMAzerolinevalues = complete_model_.createMAPlotZeroLineModel();

	}

	public XYDataset getDataset() {

		return classwiseMAdataset;
	}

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

	public double[] getRegressionLineValues() {
		double[] d = new double[1];
		d[0] = Double.NaN;
		return d;
	}

	public String getSubtitle() {
		String subtitle = "Class " + this.class_name_;
		return subtitle;
	}

	public String getTitle() {
		String title = "MA-Plot";
		return title;
	}

	public String getXAxisLabel() {
		String x_axis_label = "A = log2(R*G)/2";
		return x_axis_label;
	}

	/**
	 * The endpoints are stored as x-min, y-min, x-max and y-max at indices 0, 1, 2 and 3.
	 */
	public double getXmax() {
		return classwiseMAzerolinevalues[2];
	}

	public double getXmin() {
		return classwiseMAzerolinevalues[0];
	}

	public String getYAxisLabel() {
		String y_axis_label = "M = log2(R/G)";
		return y_axis_label;
	}

	public double getYmax() {
		return classwiseMAzerolinevalues[3];
	}

	public double getYmin() {
		return classwiseMAzerolinevalues[1];
	}

}
