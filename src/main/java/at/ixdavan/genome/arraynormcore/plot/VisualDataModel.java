/*
 * Turns microarray intensities into chart data sources for box plots, histograms, Q-Q plots, M-A
 * plots, scatter plots and channel diagnostics. The first constructor fills input_data_ with one
 * log2(R/G) row per slide across all experiment classes. The second takes rows 0 and 1 as the red
 * and green channel of one experiment class. Every create method reads input_data_ (or the
 * experiment's precomputed class arrays), builds fresh JCDefaultDataSource objects and stores them
 * in fields. Some methods read fields that other create methods fill, so their call order matters.
 * The class also serves as a single-series ChartDataModel through whatever x_in_/y_in_ last hold.
 */
package at.ixdavan.genome.arraynormcore.plot;

import at.ixdavan.genome.arraynormcore.math.NormalZeroOneDistribution;
import at.ixdavan.genome.arraynormcore.math.Univariate;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.util.Arrays;

/**
 * Serves as a one-series ChartDataModel backed by x_in_ and y_in_. Its create methods return
 * separate data sources for the richer plots.
 */
public class VisualDataModel implements ChartDataModel
{
    /**
     * After the first constructor, each row holds the log2(R/G) ratios of one slide. After the
     * second, row 0 is read as red and row 1 as green intensities.
     */
    float [][] input_data_;
    /**
     * Overwritten by createMADataModel (raw intensities, zeros turned into NaN) and by
     * createScatDataModel (log2 intensities). getXSeries and getYSeries return whichever of the
     * two ran last.
     */
    double [][] x_in_, y_in_;      // data vectors (x_in_ [red channel], y_in_ [green channel])

    int [] ctrl_marks_;                        // ctrl_marks_[i] != 0 if spot i is a control spot
    int num_spots_;                                // number of spots in experiment

    private JCDefaultDataSource ma_datamodel_;
    private JCDefaultDataSource scat_datamodel_;
    private JCDefaultDataSource scat_ctrlspots_datamodel_, ma_ctrlspots_datamodel_;
    private JCDefaultDataSource diagnostics_r_model_, diagnostics_g_model_;
    private JCDefaultDataSource scat_zerolinemodel_, ma_zerolinemodel_, histo_zerolinemodel_;
    private JCDefaultDataSource histo_datamodel_, hist_normaldist_datamodel_;
    private JCDefaultDataSource qq_realdist_datamodel_, qq_idealdist_datamodel_;
    private JCDefaultDataSource classwise_ma_datamodel_;
    private JCDefaultDataSource [] boxpl_datamodel_;
    private JCDefaultDataSource [] allslidesboxpl_datamodel_;
    private ChartDataModel [] histo_complete_datamodel_;
    private ChartDataModel [] qqplot_complete_datamodel_;

    /**
     * Filled by createHistoDataModel and read back through the getters.
     * createCompleteHistoDataModel relies on that to scale the normal curve.
     */
    private double histo_range_x_, histo_stddev_, histo_max_frequ_, histo_mean_;

    /**
     * Only the first constructor sets this. createMADataModelClasswise depends on it.
     */
    private ExperimentData experiment_;
    /**
     * Only the second constructor sets this. The control-spot and per-bloc methods dereference it.
     */
    private ExperimentData.ExpClass exp_class_;

//-----------------------------------------------------------------
/**
    Constructor -- log2(R/G)-ratios of all slides of an experiment
 **/

    public VisualDataModel(ExperimentData experiment) {

      // Every cached data source starts as null until its create method runs.
      scat_ctrlspots_datamodel_ = null;
      ma_datamodel_ = null;
      ma_ctrlspots_datamodel_ = null;
      diagnostics_r_model_ = null;
      diagnostics_g_model_ = null;
      scat_zerolinemodel_ = null;
      ma_zerolinemodel_ = null;
      histo_datamodel_ = null;
      hist_normaldist_datamodel_ = null;
      histo_zerolinemodel_ = null;
      qq_realdist_datamodel_ = null;
      qq_idealdist_datamodel_ = null;
      classwise_ma_datamodel_ = null;
      boxpl_datamodel_ = null;
      allslidesboxpl_datamodel_ = null;
      histo_complete_datamodel_ = null;
      qqplot_complete_datamodel_ = null;

      int cnter = 0;
      System.out.println("[VisualDataModel::constructor 2]");
      experiment_ = experiment;
      // The spot count is taken from class 0, so every slide row is assumed to have that length.
      num_spots_ = experiment.experiment_class_[0].num_spots_;
      int num_slides = experiment.num_slides_;
      int num_classes = experiment.num_expe_classes_;

      // Holds one row per slide. The two loops below fill it in order: per class, first the normal
      // slides, then the dye-swap slides. cnter ends equal to the total number of rows written.
      input_data_ = new float [num_slides][num_spots_];

      for(int i = 0; i < num_classes; i++) {
        for(int j = 0; j < experiment.experiment_class_[i].num_normal_slides_; j++) {
          float [] red_dummy;
          // Both channels are cloned before the ratio is taken, so the experiment's own arrays are
          // never passed to the math helpers.
          red_dummy = (float[])experiment.experiment_class_[i].expclass_normal_data_[j][0].clone();
          float [] green_dummy;
          green_dummy = (float[])experiment.experiment_class_[i].expclass_normal_data_[j][1].clone();
          float [] ratio_dummy;
          ratio_dummy = MathFunctions.ratioOfArrays(red_dummy,green_dummy);
          System.out.println("[VisualDataModel::constructor] -> dummy ratio mean = "+MathFunctions.mean(ratio_dummy));
          System.out.println("[VisualDataModel::constructor] -> dummy ratio median = "+MathFunctions.median(ratio_dummy));
          // Each row becomes log2(R/G). For example, R=8 and G=2 give ratio 4 and log2 value 2.
          ratio_dummy = MathFunctions.log2(ratio_dummy);
          input_data_[cnter] = (float[])ratio_dummy.clone();
          cnter++;
        }
        for(int k = 0; k < experiment.experiment_class_[i].num_dysw_slides_; k++) {
          float [] red_dummy;                          // concatenating normal and dyeswap slides
          red_dummy = (float[])experiment.experiment_class_[i].expclass_dysw_data_[k][0].clone();
          float [] green_dummy;
          green_dummy = (float[])experiment.experiment_class_[i].expclass_dysw_data_[k][1].clone();
          float [] ratio_dummy;
          ratio_dummy = MathFunctions.ratioOfArrays(red_dummy,green_dummy);
          ratio_dummy = MathFunctions.log2(ratio_dummy);
          input_data_[cnter] = (float[])ratio_dummy.clone();
          cnter++;
        }
      }
    }


//---------------------------------------------------------------------
/**
    Constructor -- for ExpClass input data (read from microarray objects)
 **/
    public VisualDataModel(float [][] input_dat, ExperimentData.ExpClass exp_class)
    {

      scat_ctrlspots_datamodel_ = null;
      ma_datamodel_ = null;
      ma_ctrlspots_datamodel_ = null;
      diagnostics_r_model_ = null;
      diagnostics_g_model_ = null;
      scat_zerolinemodel_ = null;
      ma_zerolinemodel_ = null;
      histo_datamodel_ = null;
      hist_normaldist_datamodel_ = null;
      histo_zerolinemodel_ = null;
      qq_realdist_datamodel_ = null;
      qq_idealdist_datamodel_ = null;
      classwise_ma_datamodel_ = null;
      boxpl_datamodel_ = null;
      allslidesboxpl_datamodel_ = null;
      histo_complete_datamodel_ = null;
      qqplot_complete_datamodel_ = null;

      int x = input_dat.length;
      int y = input_dat[0].length;

      System.out.println("[VisualDataModel::constructor1] -> x = "+x+"  ,  y = "+y);

      // clone() on a 2D array copies only the outer array, so the row arrays stay shared with the
      // caller.
      input_data_ = (float[][])input_dat.clone();
      exp_class_ = exp_class;
      // The spot count comes from row 0. Later methods index rows 0 and 1 up to this count.
      num_spots_ = input_data_[0].length;
      ctrl_marks_ = new int[num_spots_];
      ctrl_marks_ = exp_class.is_ctrl_;        // reference copy of the control marks
    }


//---------------------------------------------------------------------
// ..................................................................
  /**
       Boxplots for all arrays with normalized log2(R/G)-ratios
  **/
  public ChartDataModel [] createBoxplotAllSlidesDataModel() {

     ChartDataView allslidesboxplot_view = new ChartDataView();
     allslidesboxplot_view.setName("ShareView");
     // Each row of input_data_ (one slide's log2 ratios) becomes one box.
     float [][] dummy_1 = (float[][])input_data_.clone();
     int num_boxes = dummy_1.length;
     Univariate [] boxes_dat = new Univariate [num_boxes];
     float [] min, max, q_1, med, mean, q_3, iq_range, l_f, u_f;
     min = new float [num_boxes];                   // min
     max = new float [num_boxes];                   // max
     q_1 = new float [num_boxes];                   // first quartile
     med = new float [num_boxes];                   // median
     mean = new float [num_boxes];                   // mean
     q_3 = new float [num_boxes];                   // third quartile
     iq_range = new float [num_boxes];              // inter-quartile range
     l_f = new float [num_boxes];                   // lower fence
     u_f = new float [num_boxes];                   // upper fence
     int [] lw_i, uw_i;
     lw_i = new int [num_boxes];
     uw_i = new int [num_boxes];

     for(int i = 0; i < num_boxes; i++) {           // for each boxplot use data of one slide

       float [] temp;
       temp = (float[])dummy_1[i];
       boxes_dat[i] = new Univariate(temp);

       float meee = MathFunctions.mean(temp);
       float meeedian = MathFunctions.median(temp);
       System.out.println("[VisualDataModel::createBoxplotAllSlides] -> meee = "+meee);
       System.out.println("[VisualDataModel::createBoxplotAllSlides] -> meeedian = "+meeedian);
       System.out.println("[VisualDataModel::createBoxplotAllSlides] -> boxdatmean = "+boxes_dat[i].mean());
       System.out.println("[VisualDataModel::createBoxplotAllSlides] -> boxdatmedian = "+boxes_dat[i].median());
       System.out.println("[VisualDataModel::createBoxplotAllSlides] -> boxquantile50 = "+boxes_dat[i].quant(0.5f));
       System.out.println("----------------------------------------------------------------------------------------");

       // A slide with no reliable values is replaced by ten zeros. This gives the quantile and
       // min/max calls data to work on and draws that slide as a flat box at zero.
       int num_rel_vals = MathFunctions.countReliableValues(boxes_dat[i].getData());             // can happen when array contains only NaNs

       if(num_rel_vals < 1) {
         boxes_dat[i] = null;
         boxes_dat[i] = new Univariate(MathFunctions.zerosArray(10));    // set to zeros
       }
       min[i] = boxes_dat[i].min();
       max[i] = boxes_dat[i].max();
     }

     float [][] data_sorted = new float [num_boxes][1];

     for(int count = 0; count < num_boxes; count++) {
       data_sorted[count] = boxes_dat[count].sort();                // sort data in ascending order

       // The fences are centred on the median, not on the quartiles. Example: q1=-0.3, median=0.2,
       // q3=0.5 gives an IQR of 0.8, a lower fence of 0.2-1.2=-1.0 and an upper fence of
       // 0.2+1.2=1.4.
       q_1[count] = boxes_dat[count].quant(0.25f);
       med[count] = boxes_dat[count].quant(0.5f);
       q_3[count] = boxes_dat[count].quant(0.75f);
       iq_range[count] = q_3[count] - q_1[count];
       l_f[count] = med[count] - 1.5f*iq_range[count];
       u_f[count] = med[count] + 1.5f*iq_range[count];
       // compare returns an index into the sorted data. The whisker ends below are read from
       // data_sorted at these indices, so they are actual data values, not the raw fence numbers.
       lw_i[count] = boxes_dat[count].compare(l_f[count]);
       uw_i[count] = boxes_dat[count].compare(u_f[count]);
       mean[count] = boxes_dat[count].mean();
     }

       double [] lf = new double [num_boxes];
       double [] uf = new double [num_boxes];
       double [] lwi = new double [num_boxes];
       double [] uwi = new double [num_boxes];
       double [] x_ser = new double [num_boxes];
       double [] box_med = new double [num_boxes];
       double [] box_mean = new double [num_boxes];
       double [] whisk_up = new double [num_boxes];
       double [] whisk_lo = new double [num_boxes];


      for(int i = 0; i < num_boxes; i++) {                    // transforming arrays of float to double
          lf[i] = data_sorted[i][lw_i[i]];                    // lower fence
          uf[i] = data_sorted[i][uw_i[i]];                    // upper fence
          lwi[i] = q_1[i];                       // box border - lower (first quartile)
          uwi[i] = q_3[i];                       // box border - upper (third quartile)
          // Boxes sit at x = 1, 2, …, num_boxes. The zero line further down spans 1 to num_boxes+1
          // to match.
          x_ser[i] = i+1;                        // box positions on x-axis
          box_med[i] = med[i];                   // median
          box_mean[i] = mean[i];                 // mean
          whisk_up[i] = data_sorted[i][uw_i[i]];
          whisk_lo[i] = data_sorted[i][lw_i[i]];
      }

        allslidesboxpl_datamodel_ = new JCDefaultDataSource [5];

        JCDefaultDataSource boxes = new JCDefaultDataSource();
        JCDefaultDataSource medians = new JCDefaultDataSource();
        JCDefaultDataSource means = new JCDefaultDataSource();
        JCDefaultDataSource whiskers = new JCDefaultDataSource();
        JCDefaultDataSource zero_line = new JCDefaultDataSource();

        double [][] box_ser1 = new double [4][num_boxes];

        // Series order matters for the box renderer: 0 is the lower whisker end, 1 the upper
        // whisker end, 2 the first quartile and 3 the third quartile.
        box_ser1[0] = lf;
        box_ser1[1] = uf;
        box_ser1[2] = lwi;
        box_ser1[3] = uwi;

        boxes.setYSeries(0,box_ser1[0]);
        boxes.setYSeries(1,box_ser1[1]);
        boxes.setYSeries(2,box_ser1[2]);
        boxes.setYSeries(3,box_ser1[3]);
        boxes.setXSeries(0,x_ser);
        boxes.setName("boxplot");

        double [][] med_x, med_y;
        med_x = new double [1][num_boxes];     // x,y-series for medians
        med_y = new double [1][num_boxes];

        med_y[0] = box_med;
        med_x[0] = x_ser;

        medians.setData(med_x,med_y);

        double [][] mean_x, mean_y;
        mean_x = new double [1][num_boxes];    // x,y-series for mean values
        mean_y = new double [1][num_boxes];

        mean_y[0] = box_mean;
        mean_x[0] = x_ser;

        means.setData(mean_x,mean_y);

        double [][] whisks;                                 // whiskers
        whisks = new double [2][num_boxes];

        whisks[0] = whisk_up;
        whisks[1] = whisk_lo;

        // The whiskers reuse the median x positions, so both whisker series line up with the box
        // centres.
        whiskers.setData(med_x, whisks);

        System.out.println("q1 alt: "+whisks[1][0]);
        System.out.println("q3 alt: "+whisks[0][0]);

        double [][] zerol_x, zerol_y;
        zerol_x = new double [1][2];
        zerol_y = new double [1][2];

        zerol_x[0][0] = 1;
        zerol_x[0][1] = num_boxes + 1;
        zerol_y[0][0] = 0;
        zerol_y[0][1] = 0;

        zero_line.setData(zerol_x, zerol_y);
        // Callers get a fixed order: boxes, medians, whiskers, zero line, means. The same layout
        // is used by createBoxplotDataModel.
        allslidesboxpl_datamodel_[0] = boxes;
        allslidesboxpl_datamodel_[1] = medians;
        allslidesboxpl_datamodel_[2] = whiskers;
        allslidesboxpl_datamodel_[3] = zero_line;
        allslidesboxpl_datamodel_[4] = means;

        return allslidesboxpl_datamodel_;
  }

//--------------------------------------------------------------------------------------
// Boxplots of log2(R/G)-ratios, one box per bloc of the exp class

  public ChartDataModel [] createBoxplotDataModel() {

     ChartDataView boxplot_view = new ChartDataView();
     boxplot_view.setName("ShareView");
     // Rows 0 and 1 are treated as red and green. The log2 ratio of every spot is then split by
     // exp_class_ into blocs, and each bloc becomes one box. This needs the second constructor.
     float [] dummy_1 = MathFunctions.ratioOfArrays(input_data_[0] , input_data_[1]);
     dummy_1 = MathFunctions.log2(dummy_1);
     float [][] dummy_2 = exp_class_.splitExpClassDataIntoBlocs(dummy_1);
     int num_boxes = dummy_2.length;

     Univariate [] boxes_dat = new Univariate [num_boxes];
     float [] min, max, q_1, med, mean, q_3, iq_range, l_f, u_f;
     min = new float [num_boxes];                   // min
     max = new float [num_boxes];                   // max
     q_1 = new float [num_boxes];                   // first quartile
     med = new float [num_boxes];                   // median
     mean = new float [num_boxes];                   // mean
     q_3 = new float [num_boxes];                   // third quartile
     iq_range = new float [num_boxes];              // inter-quartile range
     l_f = new float [num_boxes];                   // lower fence
     u_f = new float [num_boxes];                   // upper fence
     int [] lw_i, uw_i;
     lw_i = new int [num_boxes];
     uw_i = new int [num_boxes];

     for(int i = 0; i < num_boxes; i++) {           // for each boxplot use data from one bloc

       boxes_dat[i] = new Univariate(dummy_2[i]);

       // A bloc with no reliable values falls back to ten zeros, the same as in the all-slides
       // variant.
       int num_rel_vals = MathFunctions.countReliableValues(boxes_dat[i].getData());             // can happen when array contains only NaNs

       if(num_rel_vals < 1) {
         boxes_dat[i] = null;
         boxes_dat[i] = new Univariate(MathFunctions.zerosArray(10));    // set to zeros
       }
       min[i] = boxes_dat[i].min();
       max[i] = boxes_dat[i].max();
     }

     float [][] data_sorted = new float [num_boxes][1];

     for(int count = 0; count < num_boxes; count++) {
       data_sorted[count] = boxes_dat[count].sort();                // sort data in ascending order

       // The quartiles, the median-centred fences at ±1.5·IQR and the whisker indices follow the
       // same rule as createBoxplotAllSlidesDataModel.
       q_1[count] = boxes_dat[count].quant(0.25f);
       med[count] = boxes_dat[count].quant(0.5f);
       q_3[count] = boxes_dat[count].quant(0.75f);
       iq_range[count] = q_3[count] - q_1[count];
       l_f[count] = med[count] - 1.5f*iq_range[count];
       u_f[count] = med[count] + 1.5f*iq_range[count];
       lw_i[count] = boxes_dat[count].compare(l_f[count]);
       uw_i[count] = boxes_dat[count].compare(u_f[count]);
       mean[count] = boxes_dat[count].mean();
     }

       double [] lf, uf, lwi, uwi, x_ser, box_med, box_mean, whisk_up, whisk_lo;
       lf = new double [num_boxes];
       uf = new double [num_boxes];
       lwi = new double [num_boxes];
       uwi = new double [num_boxes];
       x_ser = new double [num_boxes];
       box_med = new double [num_boxes];
       box_mean = new double [num_boxes];
       whisk_up = new double [num_boxes];
       whisk_lo = new double [num_boxes];


      for(int i = 0; i < num_boxes; i++) {                    // transforming arrays of float to double
          lf[i] = data_sorted[i][lw_i[i]];                    // lower fence
          uf[i] = data_sorted[i][uw_i[i]];                    // upper fence
          lwi[i] = q_1[i];                       // box border - lower (first quartile)
          uwi[i] = q_3[i];                       // box border - upper (third quartile)
          x_ser[i] = i+1;                        // box positions on x-axis
          box_med[i] = med[i];                   // median
          box_mean[i] = mean[i];                 // mean
          whisk_up[i] = data_sorted[i][uw_i[i]];
          whisk_lo[i] = data_sorted[i][lw_i[i]];
      }

        boxpl_datamodel_ = new JCDefaultDataSource [5];

        JCDefaultDataSource boxes = new JCDefaultDataSource();
        JCDefaultDataSource medians = new JCDefaultDataSource();
        JCDefaultDataSource means = new JCDefaultDataSource();
        JCDefaultDataSource whiskers = new JCDefaultDataSource();
        JCDefaultDataSource zero_line = new JCDefaultDataSource();

        // Four box series: lower whisker end, upper whisker end, first quartile and third
        // quartile.
        final int nSeries = 4;

        double [][] box_ser1 = new double [nSeries][num_boxes];

        box_ser1[0] = lf;
        box_ser1[1] = uf;
        box_ser1[2] = lwi;
        box_ser1[3] = uwi;

        boxes.setYSeries(0,box_ser1[0]);
        boxes.setYSeries(1,box_ser1[1]);
        boxes.setYSeries(2,box_ser1[2]);
        boxes.setYSeries(3,box_ser1[3]);
        boxes.setXSeries(0,x_ser);
        boxes.setName("boxplot");

        double [][] med_x, med_y;
        med_x = new double [1][num_boxes];     // x,y-series for medians
        med_y = new double [1][num_boxes];

        med_y[0] = box_med;
        med_x[0] = x_ser;

        medians.setData(med_x,med_y);

        double [][] mean_x, mean_y;
        mean_x = new double [1][num_boxes];    // x,y-series for mean values
        mean_y = new double [1][num_boxes];

        mean_y[0] = box_mean;
        mean_x[0] = x_ser;

        means.setData(mean_x,mean_y);

        double [][] whisks;                                 // whiskers
        whisks = new double [2][num_boxes];

        whisks[0] = whisk_up;
        whisks[1] = whisk_lo;

        whiskers.setData(med_x, whisks);

        System.out.println("q1 alt "+whisks[1][0]);
        System.out.println("q3 alt "+whisks[0][0]);

        double [][] zerol_x, zerol_y;
        zerol_x = new double [1][2];
        zerol_y = new double [1][2];

        zerol_x[0][0] = 1;
        zerol_x[0][1] = num_boxes+1;
        zerol_y[0][0] = 0;
        zerol_y[0][1] = 0;

        zero_line.setData(zerol_x, zerol_y);
        // The array order matches createBoxplotAllSlidesDataModel: boxes, medians, whiskers, zero
        // line, means.
        boxpl_datamodel_[0] = boxes;
        boxpl_datamodel_[1] = medians;
        boxpl_datamodel_[2] = whiskers;
        boxpl_datamodel_[3] = zero_line;
        boxpl_datamodel_[4] = means;

        return boxpl_datamodel_;
  }

//---------------------------------------------------------------------
/**
     Histogram with zeroline and normal distribution
 **/

   public ChartDataModel [] createCompleteHistoDataModel() {

    // createHistoDataModel must run before the getters in the normal-curve call. It is what sets
    // histo_mean_, histo_stddev_, histo_range_x_ and histo_max_frequ_, so the order of these three
    // calls cannot change.
    this.histo_complete_datamodel_ = new ChartDataModel [3];
    ChartDataModel hist1 = createHistoDataModel();
    ChartDataModel hist2 = createHistoZerolineModel();
    ChartDataModel hist3 = createHistoNormalDistDataModel(this.getHistoMean(), this.getHistoRange(), this.getHistoStddev(), this.getHistoMaxFrequ());

    histo_complete_datamodel_[0] = hist1;
    histo_complete_datamodel_[1] = hist2;
    histo_complete_datamodel_[2] = hist3;

    return histo_complete_datamodel_;
  }


//---------------------------------------------------------------------
/**
    Diagnostics plot line y = 0.5
 **/

  public ChartDataModel createDiagnosticZerolineModel() {

    double x_min, x_max;

    // Reads diagnostics_r_model_, so createRedDiagnosticsModel must have run first. The line spans
    // the red diagnostics x range, which is the spot index from 0 to num_spots_-1.
    x_min = MathFunctions.min(diagnostics_r_model_.getXSeries(0));
    x_max = MathFunctions.max(diagnostics_r_model_.getXSeries(0));

    double [][] x_in, y_in;                  // dummy input arrays
    x_in = new double[1][2];
    y_in = new double[1][2];

    x_in[0][0] = x_min;
    x_in[0][1] = x_max;

    y_in[0][0] = 0.5;
    y_in[0][1] = 0.5;

    // Writes the same field as createMAZerolineModel. Whichever runs later replaces the other's
    // line in ma_zerolinemodel_.
    this.ma_zerolinemodel_ = new JCDefaultDataSource();
    ma_zerolinemodel_.setData(x_in, y_in);
    ma_zerolinemodel_.setName("Line y = 0.5");

    return ma_zerolinemodel_;
  }


//---------------------------------------------------------------------
/**
    creating ChartDataModel-object for green channel diagnostics plot
 **/

  public ChartDataModel createGreenDiagnosticsModel() {

    double [][] x_in = new double[1][num_spots_];
    double [][] y_in = new double[1][num_spots_];

     // x is the spot index and y is the raw green value from row 1. A NaN is replaced by
     // Double.MAX_VALUE, so it lands far off the top of the plot instead of being dropped.
     for(int i = 0; i < num_spots_; i++) {
       x_in[0][i] = i;
       y_in[0][i] = (double)(input_data_[1][i]);
       if(Float.isNaN(input_data_[1][i])) {     // set to very large value if spot is NaN
         y_in[0][i] = Double.MAX_VALUE;
       }
    }

    diagnostics_g_model_ = new JCDefaultDataSource();
    diagnostics_g_model_.setData(x_in,y_in);
    diagnostics_g_model_.setName("Green channel");

    return diagnostics_g_model_;
  }

//---------------------------------------------------------------------
/**
    creating ChartDataModel-object for histogram of log2(R/G)-ratios
 **/

  public ChartDataModel createHistoDataModel() {

    float [] dummy_1, bin_bounds, bin_cumulative, bin_counts;
    float [][] histo_x, histo_y;
    // The histogram is built over log2(red/green) of rows 0 and 1, one value per spot.
    dummy_1 = MathFunctions.ratioOfArrays(input_data_[0] , input_data_[1]);
    dummy_1 = MathFunctions.log2(dummy_1);

    System.out.println("[VisualDataModel::createHistoDataModel] -> dummy1mean = "+MathFunctions.mean(dummy_1));
    System.out.println("[VisualDataModel::createHistoDataModel] -> dummy1median = "+MathFunctions.median(dummy_1));

     float min_x = MathFunctions.min(dummy_1);                          // data range
     float max_x = MathFunctions.max(dummy_1);
     float max_y = 0.0f;                                                // find highest bar frequency for vizualising normal distr.
     int samp_size = dummy_1.length;
     // The bar count is ⌈1 + log2(n)⌉, then doubled. For n=1000: log2(1000)≈9.97, so 1+9.97=10.97,
     // which rounds up to 11 and doubles to 22 bars.
     int bins = (int)(Math.ceil(1.0 + (Math.log( samp_size ) / Math.log( 2.0f ))));                // number of bars in histogram
     bins = 2*bins;
     bin_bounds = new float [bins+1];                                     // bin boundaries for all bars
     bin_cumulative = new float [bins+1];
     bin_counts = new float [bins];
     float bin_width = (max_x - min_x)/((float)bins);

     // There are bins+1 equally spaced boundaries, from min_x up to min_x + bins·bin_width, which
     // equals max_x.
     for(int i = 0; i <= bins; i++) {
       bin_bounds[i] = (float)(min_x + i*bin_width);
     }

     bin_cumulative[0] = 0.0f;                               // cumulative number of data for each bar
     // bin_cumulative[i] counts the values ≤ boundary i. NaN values fail every comparison and are
     // never counted. Because bin_cumulative[0] is 0, the first bar also holds the minimum itself.
     for(int i = 1; i <= bins; i++) {
       bin_cumulative[i] = 0.0f;
       for(int j = 0; j < samp_size; j++) {
         if(dummy_1[j] <= bin_bounds[i])
           bin_cumulative[i]++;                              // number of data points up to the i-th boundary
       }
     }

     // Each bar height is its count divided by (bin_width · n), so the bar areas add up to the
     // share of counted values. Example: 50 values in a bin of width 0.2 with n=1000 give 50/200 =
     // 0.25.
     for(int i = 0; i < bins; i++) {                    // perform  density normalization
       bin_counts[i] = (bin_cumulative[i+1] - bin_cumulative[i]) / (bin_width * samp_size);

       if(i == 0) {
         max_y = bin_counts[0];
       }
       else if(bin_counts[i] > max_y)
       max_y = bin_counts[i];
     }

      histo_x = new float [1][bins];                         // x,y Vectors for Histogram
      histo_y = new float [1][bins];

      double [][] x_in, y_in;
      x_in = new double [1][bins];
      y_in = new double [1][bins];

      // Each bar is placed at the midpoint of its two boundaries.
      for(int k = 0; k < bins; k++)
        histo_x[0][k] = (float)((bin_bounds[k]+bin_bounds[k+1])/2.0);

      histo_y[0] = bin_counts;

     for(int i = 0; i < bins; i++) {                    // transforms values to double
       x_in[0][i] = (double)(histo_x[0][i]);
       y_in[0][i] = (double)(histo_y[0][i]);
     }

     double [] xdummy = x_in[0];
     double [] ydummy = y_in[0];

     // The range is |min| + |max| of the bar centres. For centres from -2 to 3 this gives 5.
     histo_range_x_ = Math.abs(MathFunctions.min(xdummy)) + Math.abs(MathFunctions.max(xdummy));
     // The mean and standard deviation come from the raw log2 ratios, not from the bins. They
     // define the normal curve overlaid later.
     histo_stddev_ = MathFunctions.stddeviation(dummy_1);
     histo_mean_ = MathFunctions.mean(dummy_1);
     histo_max_frequ_ = MathFunctions.max(ydummy);

    histo_datamodel_ = new JCDefaultDataSource();
    histo_datamodel_.setData(x_in, y_in);
    histo_datamodel_.setName("log2(R/G)");

    return histo_datamodel_;
}

//---------------------------------------------------------------------
/**
    Histogram of a normal distribution with the given mean and stddev,
    scaled to the maximum frequency of the data histogram
 **/

public ChartDataModel createHistoNormalDistDataModel(double histmean, double histrange, double stddev, double max) {

    // The reference sample has as many values as there are spots, so its bar count matches the
    // data histogram for the same n.
    int samp_size = input_data_[0].length;
    // A sample drawn with the histogram's mean and standard deviation is binned below with exactly
    // the same bar-count and density rules as createHistoDataModel.
    NormalZeroOneDistribution normaldist = new NormalZeroOneDistribution((float)histmean,(float)stddev,samp_size);
    float [] dummy_1 = normaldist.getDistribution();
    float min_x = MathFunctions.min(dummy_1);
    float max_x = MathFunctions.max(dummy_1);

    float max_y = 0.0f;                                                // find highest bar frequency for vizualising normal distr.
    int bins = (int)(Math.ceil(1.0 + (Math.log( samp_size ) / Math.log( 2.0f ))));                // number of bars in histogram
    bins = 2*bins;
    float [] bin_bounds = new float [bins+1];                                     // bin boundaries for all bars
    float [] bin_cumulative = new float [bins+1];
    float [] bin_counts = new float [bins];
    float bin_width = (max_x - min_x)/((float)bins);
    float [][] histo_x = new float [1][bins];                         // x,y Vectors for Histogram
    float [][] histo_y = new float [1][bins];

    double [][] x_in, y_in;
    x_in = new double [1][bins];
    y_in = new double [1][bins];

    for(int i = 0; i <= bins; i++) {
      bin_bounds[i] = (float)(min_x + i*bin_width);
    }

    bin_cumulative[0] = 0.0f;                               // cumulative number of data for each bar
    for(int i = 1; i <= bins; i++) {
      bin_cumulative[i] = 0.0f;
      for(int j = 0; j < samp_size; j++) {
        if(dummy_1[j] <= bin_bounds[i])
          bin_cumulative[i]++;                              // number of data points up to the i-th boundary
      }
    }

    for(int i = 0; i < bins; i++) {                    // perform  density normalization
      bin_counts[i] = (bin_cumulative[i+1] - bin_cumulative[i]) / (bin_width * (float)samp_size);

      if(i == 0) {
        max_y = bin_counts[0];
      }
      else if(bin_counts[i] > max_y)
      max_y = bin_counts[i];
    }

    for(int k = 0; k < bins; k++)
      histo_x[0][k] = (float)((bin_bounds[k]+bin_bounds[k+1])/2.0);

    histo_y[0] = bin_counts;

    // The peak density of the reference histogram, used to rescale it to the data histogram.
    float max_cnt = MathFunctions.max(bin_counts);

    for(int i = 0; i < bins; i++) {                    // transforms values to double
      x_in[0][i] = (double)(histo_x[0][i]);
      // Every bar is scaled so the tallest reference bar equals max, the data histogram's peak.
      // Example: a max_cnt of 0.4 and a max of 0.8 double every bar.
      y_in[0][i] = (double)(histo_y[0][i]*max/max_cnt);
     }

    hist_normaldist_datamodel_ = new JCDefaultDataSource();
    hist_normaldist_datamodel_.setData(x_in, y_in);
    hist_normaldist_datamodel_.setName("N(0,1)");

    return hist_normaldist_datamodel_;
  }

//---------------------------------------------------------------------
/**
    vertical line at log2(R/G) = 0 for the histogram
 **/

  public ChartDataModel createHistoZerolineModel() {

    double [][] x_in, y_in;                  // dummy input arrays
    x_in = new double[1][2];
    y_in = new double[1][2];

    // A vertical segment at x=0 from height 0 to 1 marks log2(R/G)=0.
    x_in[0][0] = 0;
    x_in[0][1] = 0;

    y_in[0][0] = 0;
    y_in[0][1] = 1.0;

    this.histo_zerolinemodel_ = new JCDefaultDataSource();
    histo_zerolinemodel_.setData(x_in, y_in);
    histo_zerolinemodel_.setName("log2(R/G) = 0");

    return histo_zerolinemodel_;
  }


//---------------------------------------------------------------------
/**
    creating ChartDataModel-object for M-A plot of the control spots
 **/

  public ChartDataModel createMACtrlSpotsModel() {

    // Needs the second constructor, since the control count and the per-spot marks come from
    // exp_class_.
    int num_ctrls = exp_class_.num_ctrls_;

    double [][] x_in = new double[1][num_ctrls];
    double [][] y_in = new double[1][num_ctrls];
    double [][] m_in = new double[1][num_ctrls];              // R/G-ratio
    double [][] a_in = new double[1][num_ctrls];              // intensity (log2 of square root of R*G)

    // With one control or none, no new source is built. The field's previous value is returned,
    // which is null unless an earlier call set it.
    if(exp_class_.num_ctrls_ > 1) {
        int cnt = 0;
        // Controls are packed in spot order into the first num_ctrls slots. This assumes is_ctrl_
        // marks exactly num_ctrls spots.
        for(int i = 0; i < num_spots_; i++) {
          if(exp_class_.is_ctrl_[i] != 0) {
            x_in[0][cnt] = (double)(input_data_[0][i]);
            y_in[0][cnt] = (double)(input_data_[1][i]);
            cnt++;
         }
        }

        // M = log2(R/G) and A = ½(log2 R + log2 G), which is log2 √(RG). Example: R=8 and G=2 give
        // M = 2 and A = ½(3+1) = 2.
        m_in[0] = MathFunctions.ratioOfArrays(x_in[0],y_in[0]);
        m_in[0] = MathFunctions.log2(m_in[0]);

        a_in[0] = MathFunctions.addArrays(MathFunctions.log2(x_in[0]),MathFunctions.log2(y_in[0]));
        a_in[0] = MathFunctions.multArrayWithConst(a_in[0],0.5);

    ma_ctrlspots_datamodel_ = new JCDefaultDataSource();
    ma_ctrlspots_datamodel_.setData(a_in,m_in);
    ma_ctrlspots_datamodel_.setName("Controls");        // controls

   }

   return ma_ctrlspots_datamodel_;
    }


//---------------------------------------------------------------------
/**
    creating ChartDataModel-object for M-A plot of all spots
 **/

  public ChartDataModel createMADataModel() {

    float temp1 = 0;
    float temp2 = 0;

    // Overwrites the shared x_in_/y_in_ that getXSeries and getYSeries return.
    x_in_ = new double[1][num_spots_];
    y_in_ = new double[1][num_spots_];

    double [][] m_in = new double [1][num_spots_];       // vector M
    double [][] a_in = new double [1][num_spots_];       // vector A

    for(int i = 0; i < num_spots_; i++) {
      temp1 = input_data_[0][i];
      temp2 = input_data_[1][i];
      // A spot whose red or green value is exactly 0 becomes NaN in both channels. This keeps log2
      // from producing infinities for M and A.
      if((temp1 == 0) || (temp2 == 0)) {                 // RG0 spots
        x_in_[0][i] = Double.NaN;
        y_in_[0][i] = Double.NaN;
      }
      else {
        x_in_[0][i] = input_data_[0][i];
        y_in_[0][i] = input_data_[1][i];
      }
    }

    // M = log2(R/G) per spot. Example: R=4 and G=1 give M=2.
    m_in[0] = MathFunctions.ratioOfArrays(x_in_[0],y_in_[0]);        // converting A and M to log2 scale
    m_in[0] = MathFunctions.log2(m_in[0]);

    // A = log2 √(R·G). With R=4 and G=1 the product is 4, the root is 2 and A=1.
    a_in[0] = MathFunctions.innerProduct(x_in_[0],y_in_[0]);    // a_in[0][i] = sqrt(x_in[0][i]*y_in[0][i]);  --> log2(A) = log2(sqrt(RG))
    a_in[0] = MathFunctions.sqrtArray(a_in[0]);
    a_in[0] = MathFunctions.log2(a_in[0]);

    // Replaces ma_datamodel_, which createMAZerolineModel later reads for its x range.
    ma_datamodel_ = new JCDefaultDataSource();

    ma_datamodel_.setData(a_in,m_in);
    ma_datamodel_.setName("Spots");

    return ma_datamodel_;
    }


//---------------------------------------------------------------------
/**
    classwise M-A Plot for multiclass experiments
 **/

  public ChartDataModel createMADataModelClasswise(int cla) {

    int points = 0;
    float temp1 = 0;
    float temp2 = 0;

    // Uses the A and M arrays stored on the experiment for class index cla, so it works only with
    // the first constructor and a valid class index.
    points = experiment_.final_exp_log2_ratios_[cla].length;
    float [] dummy_x = new float [points];
    float [] dummy_y = new float [points];

    dummy_x = (float[])experiment_.final_exp_avalues_[cla].clone();
    dummy_y = (float[])experiment_.final_exp_log2_ratios_[cla].clone();

    double [][] m_in = new double[1][points];       // vector M
    double [][] a_in = new double[1][points];       // vector A

    // A value of exactly 0 in either A or M becomes NaN here.
    for(int i = 0; i < points; i++) {
      temp1 = dummy_x[i];
      temp2 = dummy_y[i];
      if((temp1 == 0) || (temp2 == 0)) {                 // RG0 spots
        a_in[0][i] = Double.NaN;
        m_in[0][i] = Double.NaN;
      }
      else {
        a_in[0][i] = temp1;
        m_in[0][i] = temp2;
      }
    }

    // Also replaces ma_datamodel_, so an M-A zero line built afterwards spans this class's A
    // range.
    ma_datamodel_ = new JCDefaultDataSource();

    ma_datamodel_.setData(a_in,m_in);
    ma_datamodel_.setName("");

    return ma_datamodel_;
  }

//---------------------------------------------------------------------
/**
      QQ plot for Normalization comparison plot
 **/

  public ChartDataModel [] createQQPlotDataModel() {

    int num_quants = 20;                                  // number of calculated grid points
    float [] dummy_1, dummy_2;
    // The real sample is log2(red/green) of rows 0 and 1.
    dummy_1 = MathFunctions.ratioOfArrays(input_data_[0] , input_data_[1]);
    dummy_1 = MathFunctions.log2(dummy_1);

    // An all-NaN ratio array falls back to ten zeros. That keeps samp_size at least 1, so the
    // sort, the loop and the index samp_size-1 below stay in range.
    int samp_size = MathFunctions.countReliableValues(dummy_1);
    if(samp_size < 1) {                                   // can happen when array contains only NaNs
      dummy_1 = MathFunctions.zerosArray(10);             // set to zeros
      samp_size = dummy_1.length;
    }
    float mean = MathFunctions.mean(dummy_1);
    float stddev = MathFunctions.stddeviation(dummy_1);
    // The reference sample is normal, with the data's own mean and standard deviation and one
    // value per reliable data point.
    NormalZeroOneDistribution basis_dist  = new NormalZeroOneDistribution(mean,stddev,samp_size);
    dummy_2 = basis_dist.getDistribution();                // array containing values from normaldist

    // Both arrays are sorted so that matching indices pair up equal ranks, which is what the Q-Q
    // plot draws. Arrays.sort puts NaN after all numbers.
    Arrays.sort(dummy_1);                                 // sorting arrays in ascending order
    Arrays.sort(dummy_2);                                 // sorting arrays in ascending order

    int quant_pcnt = samp_size/num_quants;                // number of percent defining quantile

    double [][] x_in_real, y_in_real, x_in_ideal, y_in_ideal;

    x_in_real = new double[1][samp_size];
    y_in_real = new double[1][samp_size];

    qq_realdist_datamodel_ = new JCDefaultDataSource();
    // The chart's hole value marks points the chart leaves out. A NaN data quantile is mapped to
    // it in both x and y.
    double hole_val = qq_realdist_datamodel_.getHoleValue();

    for(int i = 0; i < samp_size; i++) {
      x_in_real[0][i] = (double)(dummy_2[i]);                 // quantiles of normaldist
      y_in_real[0][i] = (double)(dummy_1[i]);                 // quantiles of real data

        if(Double.isNaN(y_in_real[0][i])) {
          x_in_real[0][i] = hole_val;
          y_in_real[0][i] = hole_val;
        }
      }

    x_in_ideal = new double[1][2];
    y_in_ideal = new double[1][2];

    // The reference line is y = x, running from the smallest to the largest normal quantile.
    // Points on it mean the data quantile equals the normal one.
    x_in_ideal[0][0] = (double)(dummy_2[0]);     // line y = x for ideal distribution
    y_in_ideal[0][0] = (double)(dummy_2[0]);

    x_in_ideal[0][1] = (double)(dummy_2[samp_size-1]);
    y_in_ideal[0][1] = (double)(dummy_2[samp_size-1]);

    qq_realdist_datamodel_.setData(x_in_real,y_in_real);
    qq_realdist_datamodel_.setName("QQ realdist");

    qq_idealdist_datamodel_ = new JCDefaultDataSource();
    qq_idealdist_datamodel_.setData(x_in_ideal,y_in_ideal);
    qq_idealdist_datamodel_.setName("QQ normaldist");

    // Callers get the data points first and the reference line second.
    qqplot_complete_datamodel_ = new ChartDataModel [2];
    qqplot_complete_datamodel_[0] = qq_realdist_datamodel_;
    qqplot_complete_datamodel_[1] = qq_idealdist_datamodel_;

    return qqplot_complete_datamodel_;
  }


//---------------------------------------------------------------------
/**
    creating ChartDataModel-object for red channel diagnostics plot
 **/

  public ChartDataModel createRedDiagnosticsModel() {

    // This is the red counterpart of createGreenDiagnosticsModel: x is the spot index and y the
    // row-0 value. The source built here is the one createDiagnosticZerolineModel reads later.
    double [][] x_in = new double[1][num_spots_];
    double [][] y_in = new double[1][num_spots_];

     for(int i = 0; i < num_spots_; i++) {
       x_in[0][i] = i;
       y_in[0][i] = (double)(input_data_[0][i]);
       if(Float.isNaN(input_data_[0][i])) {     // set to very large value if spot is NaN
         y_in[0][i] = Double.MAX_VALUE;
       }
    }

    diagnostics_r_model_ = new JCDefaultDataSource();
    diagnostics_r_model_.setData(x_in,y_in);
    diagnostics_r_model_.setName("Red channel");

    return diagnostics_r_model_;
  }

//---------------------------------------------------------------------
/**
    creating ChartDataModel-object for scatterplot between red and green channel for control spots
 **/

  public ChartDataModel createScatCtrlSpotsModel() {

    int num_ctrls = exp_class_.num_ctrls_;
    double temp1 = 0;
    double temp2 = 0;

    // These locals shadow the fields of the same name, so this method leaves the shared
    // x_in_/y_in_ untouched.
    double [][] x_in_ = new double[1][num_ctrls];
    double [][] y_in_ = new double[1][num_ctrls];

    // As in createMACtrlSpotsModel, with one control or none the field is returned unchanged, null
    // unless set earlier.
    if(exp_class_.num_ctrls_ > 1) {
        int cnt = 0;
        for(int i = 0; i < num_spots_; i++) {
          if(exp_class_.is_ctrl_[i] != 0) {
            x_in_[0][cnt] = (double)(input_data_[0][i]);
            y_in_[0][cnt] = (double)(input_data_[1][i]);
            cnt++;
         }
        }

        for(int i = 0; i < num_ctrls; i++) {               // set both values to NaN if one of them is NaN
          temp1 = x_in_[0][i];
          temp2 = y_in_[0][i];
          if(Double.isNaN(temp1) || Double.isNaN(temp2)) {
            x_in_[0][i] = Double.NaN;
            y_in_[0][i] = Double.NaN;
          }
          else {
            x_in_[0][i] = temp1;
            y_in_[0][i] = temp2;
          }
        }

        // Both axes are log2 intensities of the control spots, matching createScatDataModel's
        // axes.
        x_in_[0] = MathFunctions.log2(x_in_[0]);
        y_in_[0] = MathFunctions.log2(y_in_[0]);

        scat_ctrlspots_datamodel_ = new JCDefaultDataSource();
        scat_ctrlspots_datamodel_.setData(x_in_,y_in_);
        scat_ctrlspots_datamodel_.setName("Controls");        // controls
   }

   return scat_ctrlspots_datamodel_;
  }


//---------------------------------------------------------------------
/**
    creating ChartDataModel-object for log2 scatterplot of red vs. green channel
 **/

  public ChartDataModel createScatDataModel() {

    float temp1 = 0;
    float temp2 = 0;

    // Overwrites the shared x_in_/y_in_. After this call getXSeries and getYSeries return log2 red
    // and log2 green.
    x_in_ = new double[1][num_spots_];
    y_in_ = new double[1][num_spots_];

    scat_datamodel_ = new JCDefaultDataSource();
    scat_datamodel_.getHoleValue();

    for(int i = 0; i < num_spots_; i++) {
      temp1 = input_data_[0][i];
      temp2 = input_data_[1][i];
      // If either channel is NaN, both are set to NaN, so the pair is dropped as one point.
      if(Float.isNaN(temp1) || Float.isNaN(temp2)) {                 // NaN spots
        x_in_[0][i] = Double.NaN;
        y_in_[0][i] = Double.NaN;
      }
      else {
        x_in_[0][i] = temp1;
        y_in_[0][i] = temp2;
      }
    }

    // Log2 is applied after the NaN pairing, so each point is (log2 R, log2 G).
    x_in_[0] = MathFunctions.log2(x_in_[0]);
    y_in_[0] = MathFunctions.log2(y_in_[0]);

    scat_datamodel_.setData(x_in_,y_in_);

    scat_datamodel_.setName("Spots");

    // only for debugging
    double [] xser = scat_datamodel_.getXSeries(0);
    double [] yser = scat_datamodel_.getYSeries(0);

    for(int k = 0; k>30; k++) {
      System.out.println("x in Visualdatamodel: "+xser[k]+"   y in VisualDataModel: "+yser[k]);
    }

    return scat_datamodel_;
    }

//---------------------------------------------------------------------
// zeroline for scat diagram
// x = y , plotted from lower value of x-axis.

    public ChartDataModel createScatZerolineModel() {

    double x_min, x_max, y_min, y_max;
    // The limits come from log2 of the raw channels of rows 0 and 1, the same scale as the scatter
    // plot.
    float [] dumy0 = MathFunctions.log2(input_data_[0]);
    float [] dumy1 = MathFunctions.log2(input_data_[1]);

    x_min = MathFunctions.min(dumy0);
    x_max = MathFunctions.max(dumy0);
    y_min = MathFunctions.min(dumy1);
    y_max = MathFunctions.max(dumy1);

    // The line starts at the smaller of the two minima, so it reaches into the lower corner on
    // both axes. Example: a red minimum of -1 and a green minimum of -3 start it at (-3, -3).
    double xy_origin = Math.min(x_min,y_min);            // take the smaller one as origin of zero axis

    double [][] x_in, y_in;                              // dummy input arrays
    x_in = new double[1][2];
    y_in = new double[1][2];

    x_in[0][0] = xy_origin;                              // replaces zero starting point of the line y = x
    // Both ends use the red maximum, so the segment lies on y = x.
    x_in[0][1] = x_max;

    y_in[0][0] = xy_origin;
    y_in[0][1] = x_max;

    scat_zerolinemodel_ = new JCDefaultDataSource();
    scat_zerolinemodel_.setData(x_in, y_in);
    scat_zerolinemodel_.setName("Line log2(R/G) = 1");

    return scat_zerolinemodel_;
  }

//---------------------------------------------------------------------
// zeroline for M-A-plot
// y = 0

    public ChartDataModel createMAZerolineModel() {

    double x_min, x_max;

    // Reads ma_datamodel_, so createMADataModel or createMADataModelClasswise must have run first.
    // The horizontal line M=0 spans that model's A range.
    x_min = MathFunctions.min(ma_datamodel_.getXSeries(0));
    x_max = MathFunctions.max(ma_datamodel_.getXSeries(0));

    double [][] x_in, y_in;                  // dummy input arrays
    x_in = new double[1][2];
    y_in = new double[1][2];

    x_in[0][0] = x_min;
    x_in[0][1] = x_max;

    y_in[0][0] = 0;
    y_in[0][1] = 0;

    this.ma_zerolinemodel_ = new JCDefaultDataSource();
    ma_zerolinemodel_.setData(x_in, y_in);
    ma_zerolinemodel_.setName("Line log2(R/G) = 0");

    return ma_zerolinemodel_;
  }


//---------------------------------------------------------------------------------
    public int getNumSeries() {
        // The interface model always exposes exactly one series, backed by x_in_[0] and y_in_[0].
        return 1;
    }


//----------------------------------------------------------------------------------
 /**
    Get histo_range_x_ - Helper method.
 **/
    public double getHistoRange() {
     // Holds the value set by the latest createHistoDataModel call, and 0 before any call.
     return histo_range_x_;
   }

//----------------------------------------------------------------------------------
 /**
    Get histo_stddev_ - Helper method.
 **/
    public double getHistoStddev() {
     return histo_stddev_;
   }

//----------------------------------------------------------------------------------
 /**
    Get histo_max_frequ_ - Helper method.
 **/
    public double getHistoMaxFrequ() {
     return histo_max_frequ_;
   }

//----------------------------------------------------------------------------------
 /**
    Get histo_mean_ - Helper method.
 **/
    public double getHistoMean() {
     return histo_mean_;
   }

//----------------------------------------------------------------------------------
    public double[] getXSeries(int index) {
        // The index is ignored. This returns the first row of whatever createMADataModel or
        // createScatDataModel last stored, and null if neither has run.
        return x_in_[0];
    }

    public double[] getYSeries(int index) {
        // Like getXSeries, this ignores the index and returns the shared y row.
        return y_in_[0];
    }

}
