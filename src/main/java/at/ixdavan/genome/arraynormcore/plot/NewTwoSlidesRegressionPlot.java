package at.ixdavan.genome.arraynormcore.plot;

import java.awt.Color;
import java.text.NumberFormat;

import org.jfree.data.xy.XYDataset;

/**
 * Class for creating a regression plot of two normalized slides in 2D space, so one
 * axis for each slide.
 * The gene expression values of the genes of the two slides have to be log ratios
 * This class extends the class NewSimpleBasisPlot.
 */

public class NewTwoSlidesRegressionPlot extends NewSimpleBasisPlot
{
    private NewVisualDataModel complete_model_ = null;  // data model to get the corresponding data for the plotting
    private String slide_name_;  // name of the slide
    private XYDataset regdataset;
    private double[] zeroline_values;
    private double[] reglinemodel_values;
    private String[] axis_names_ = new String[2];  // for keeping the names of both slides
    private boolean[] dye_swapped_ = new boolean[2];


    /**
     * Create a new plot for two slides
     */
    public NewTwoSlidesRegressionPlot(NewVisualDataModel complete_model, String slide_name) {
        super();
        complete_model_ = complete_model;
        slide_name_ = slide_name;

        // The slide name must hold two names joined by " vs ", for example "A_DSX vs B"; with
        // fewer than two parts the loop below throws ArrayIndexOutOfBoundsException.
        axis_names_ = slide_name_.split(" vs ");
        for(int i=0; i < 2; i++)
        {
           // A trailing "_DSX" marks a dye-swapped slide and is cut off (4 characters), so "A_DSX"
           // becomes axis name "A" with dye_swapped_[0] set.
           if(axis_names_[i].endsWith("_DSX"))
           {
              dye_swapped_[i] = true;
              axis_names_[i] = axis_names_[i].substring(0, axis_names_[i].length()-4);
           }
        }
        // The three data models are fetched once here; the getters return these held arrays.
        regdataset = complete_model_.createScatterPlotDataModel();
        zeroline_values  = complete_model_.createScatterPlotZeroLineDataModel();
        reglinemodel_values = complete_model_.createReglineDataModel();
    }

     private String getAxisLabel(int index)
     {
         String axis_label = axis_names_[index];
          // A dye-swapped slide is labelled with the inverted ratio, G/R instead of R/G.
          if(dye_swapped_[index])
             axis_label = "log2(G/R): " + axis_label;
          else
             axis_label = "log2(R/G): " + axis_label;

        return axis_label;
    }

    /**
     * Returns the dataset to plot
     */
    public XYDataset getDataset()
    {
       return regdataset;

    }


    /**
     * Get the position (X and Y value) where the dots are plotted
     */
    public int getDotOrigin()
    {
        // -2 is minus half of the dot size 4 returned by getDotSize(); keep the two in step.
        int origin=-2;
	return origin;
    }

    /**
     * Returns the plot size of the dots
     */
    public int getDotSize()
    {
       	int size=4;
	return size;
    }


    /**
     * Returns the plot color of the dots
     */
    public Color getPlotColor(){
	return Color.blue;
    }

     /**
     * Get the values of the regression line.
     */
    public double[] getRegressionLineValues() {
	return  reglinemodel_values;
    }

    /**
     * Returns the subtitle of the plot
     */
    public String getSubtitle()
    {
       // Uses the default locale, so the decimal separator follows it; at most 4 fraction digits,
       // e.g. 0.123456 prints as 0.1235.
       NumberFormat nf = NumberFormat.getInstance();
       nf.setMaximumFractionDigits(4);
       // The regression array is read as slope at index 4, intercept at index 1 and R^2 at index
       // 5.
       String subtitle = "Reg-Line:   Y = "+ nf.format(reglinemodel_values[4]) + "*X + " + nf.format(reglinemodel_values[1]) + "  ,   R^2 =  " + nf.format(reglinemodel_values[5]);
       return subtitle;
    }

    /**
     * Returns the title of the plot
     */
    public String getTitle(){
        String title = "Regression Plot 2 Slides (log2 ratios)";
	return title;
    }

    /**
     * Returns the label of the X-axis
     */
    public String getXAxisLabel()
    {
        return getAxisLabel(0);

    }

    /**
     * Returns the max. value of the X-axis
     */
    public double getXmax()
    {
        // zeroline_values is read as {xmin, ymin, xmax, ymax}.
        return zeroline_values[2];
    }

    /**
     * Returns the min. value of the X-axis
     */
     public double getXmin()
     {
        return zeroline_values[0];
     }

     /**
      * Returns the label of the Y-axis
      */
      public String getYAxisLabel()
      {
         return getAxisLabel(1);
      }

      /**
       * Returns the max. value of the Y-axis
       */
      public double getYmax()
      {
	return zeroline_values[3];
      }

      /**
       * Returns the min. value of the Y-axis
       */
      public double getYmin(){
	 return zeroline_values[1];
      }

}
