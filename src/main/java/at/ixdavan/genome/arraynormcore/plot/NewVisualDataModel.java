package at.ixdavan.genome.arraynormcore.plot;

import at.ixdavan.genome.arraynormcore.math.StatisticFunctions;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExpAnalyzeResults;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.util.GregorianCalendar;

import org.jfree.data.statistics.BoxAndWhiskerItem;
import org.jfree.data.statistics.DefaultBoxAndWhiskerXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Data model of the JFreeChart (New*) plots. The numbers come from the recipes of
 * VisualDataModel; this class hands them on as JFreeChart datasets, leaving out NaN spots and the
 * old chart's hole values. Lines are returned as {x1, y1, x2, y2}.
 */
public class NewVisualDataModel
{
    private VisualDataModel model_;
    private ExperimentData experiment_;
    private ChartDataModel [] boxes_, qq_;
    private float bin_width_;
    private XYSeries volcano_genes_;

    public NewVisualDataModel(ExperimentData experiment) {
      experiment_ = experiment;
      model_ = new VisualDataModel(experiment);
    }

    /**
     * experiment_ stays null here, so the volcano methods need the other constructor.
     */
    public NewVisualDataModel(float [][] input_dat, ExperimentData.ExpClass exp_class) {
      model_ = new VisualDataModel(input_dat, exp_class);
    }

    private static XYSeries series(String name, ChartDataModel model) {
      // No automatic sorting, so points keep the model's order; adding with false fires no change
      // event per point.
      XYSeries series = new XYSeries(name, false);
      double [] x = model.getXSeries(0);
      double [] y = model.getYSeries(0);
      double hole = ((JCDefaultDataSource)model).getHoleValue();
      for(int i = 0; i < y.length; i++) {
        // Points with a NaN or the old chart's hole value in x or y are dropped.
        if(!Double.isNaN(x[i]) && !Double.isNaN(y[i]) && x[i] != hole && y[i] != hole)
          series.add(x[i], y[i], false);
      }
      return series;
    }

    private static double [] line(ChartDataModel model) {
      double [] x = model.getXSeries(0);
      double [] y = model.getYSeries(0);
      // Only the first two points of the model make the line.
      return new double [] {x[0], y[0], x[1], y[1]};
    }

    // boxes keyed by 1 January of the year 1900 + box position, as the box plots' date axis reads them
    private static DefaultBoxAndWhiskerXYDataset boxes(ChartDataModel [] model) {
      DefaultBoxAndWhiskerXYDataset dataset = new DefaultBoxAndWhiskerXYDataset("log2(R/G)");
      double [] pos = model[1].getXSeries(0);
      for(int i = 0; i < pos.length; i++) {
        // The whisker ends also serve as outlier bounds, and no outlier list is passed. Model 4
        // gives the means, model 1 the medians, and series 2 and 3 of model 0 the quartiles.
        double lo = model[0].getYSeries(0)[i], up = model[0].getYSeries(1)[i];
        // The position is truncated to whole years, e.g. position 3 gives 1 January 1903.
        dataset.add(new GregorianCalendar(1900 + (int)pos[i], 0, 1).getTime(),
                    new BoxAndWhiskerItem(model[4].getYSeries(0)[i], model[1].getYSeries(0)[i],
                                          model[0].getYSeries(2)[i], model[0].getYSeries(3)[i],
                                          lo, up, lo, up, null));
      }
      return dataset;
    }

    public XYSeriesCollection createScatterPlotDataModel() {
      return new XYSeriesCollection(series("Spots", model_.createScatDataModel()));
    }

    public XYSeries createScatterPlotCtrlSpotsModel() {
      ChartDataModel ctrls = model_.createScatCtrlSpotsModel();
      return ctrls == null ? null : series("Controls", ctrls);
    }

    public double [] createScatterPlotZeroLineDataModel() {
      return line(model_.createScatZerolineModel());
    }

    public XYSeriesCollection createMADataModel() {
      return new XYSeriesCollection(series("Spots", model_.createMADataModel()));
    }

    public XYSeries createMAPlotCtrlSpotsModel() {
      ChartDataModel ctrls = model_.createMACtrlSpotsModel();
      return ctrls == null ? null : series("Controls", ctrls);
    }

    public XYDataset createMAPlotDataModelClasswise(int cla) {
      return new XYSeriesCollection(series("Spots", model_.createMADataModelClasswise(cla)));
    }

    // spans the MA data built last, per slide or per class
    public double [] createMAPlotZeroLineModel() {
      return line(model_.createMAZerolineModel());
    }

    public DefaultBoxAndWhiskerXYDataset createBoxplotDataModel() {
      boxes_ = model_.createBoxplotDataModel();
      return boxes(boxes_);
    }

    public DefaultBoxAndWhiskerXYDataset createBoxplotAllSlidesDataModel() {
      boxes_ = model_.createBoxplotAllSlidesDataModel();
      return boxes(boxes_);
    }

    // zero line of the box plot built last, x as box positions
    public int [] createBoxPlotZerolineModel() {
      // Needs one of the box plot methods first; before that boxes_ is null.
      double [] zero_line = line(boxes_[3]);
      // Casting to int truncates the coordinates.
      return new int [] {(int)zero_line[0], (int)zero_line[1], (int)zero_line[2], (int)zero_line[3]};
    }

    public XYDataset createRedDiagnosticsModel() {
      return new XYSeriesCollection(series("Red channel", model_.createRedDiagnosticsModel()));
    }

    public XYDataset createGreenDiagnosticsModel() {
      return new XYSeriesCollection(series("Green channel", model_.createGreenDiagnosticsModel()));
    }

    // needs createRedDiagnosticsModel first
    public double [] createDiagnosticPlotZeroLineModel() {
      return line(model_.createDiagnosticZerolineModel());
    }

    public XYDataset createQQPlotDataModel() {
      qq_ = model_.createQQPlotDataModel();
      return new XYSeriesCollection(series("QQ realdist", qq_[0]));
    }

    // the line y = x of the normal distribution; needs createQQPlotDataModel first
    public double [] createQQPlotZeroLineModel() {
      return line(qq_[1]);
    }

    public XYDataset createHistoDataModel() {
      ChartDataModel histo = model_.createHistoDataModel();
      // Taken from the first two bin positions, so the histogram needs at least two bins.
      bin_width_ = (float)(histo.getXSeries(0)[1] - histo.getXSeries(0)[0]);
      return new XYSeriesCollection(series("log2(R/G)", histo));
    }

    public float getBinWidth() {
      return bin_width_;
    }

    // needs createHistoDataModel first
    public XYDataset createHistoNormDataModel() {
      return new XYSeriesCollection(series("N(0,1)", model_.createHistoNormalDistDataModel(
          model_.getHistoMean(), model_.getHistoRange(), model_.getHistoStddev(), model_.getHistoMaxFrequ())));
    }

    public double [] createHistoZerolineModel() {
      return line(model_.createHistoZerolineModel());
    }

    /**
     * Regression line y = aX + b through the scatter data: {0, b, x2, y2} from x = 0 to the
     * largest x, then a and R^2.
     */
    public double [] createReglineDataModel() {
      ChartDataModel scat = model_.createScatDataModel();
      double [] x = scat.getXSeries(0);
      // reg[0] is the slope, reg[1] the intercept and reg[2] the correlation, squared below for
      // R^2.
      double [] reg = StatisticFunctions.calcLinRegression(x, scat.getYSeries(0));
      double x_max = MathFunctions.max(x);
      // The line starts at x = 0, not at the smallest x.
      return new double [] {0, reg[1], x_max, reg[0]*x_max + reg[1], reg[0], reg[2]*reg[2]};
    }

    /**
     * Volcano plot after a two-group t-test: per gene the mean log2 ratio of group 1 minus that of
     * group 2 against -log10(p). The genes with p below alpha form the second series.
     */
    public XYSeriesCollection createVolcanoDataModel() {
      ExpAnalyzeResults results = experiment_.experiment_analyze_results_;
      double [] pval = results.getPval_ttest_();
      int [] groups = results.getGroup_assignment_();
      XYSeries genes = volcano_genes_ = new XYSeries("Genes", false);
      XYSeries signif = new XYSeries("p < alpha", false);
      for(int g = 0; g < pval.length; g++) {
        double [] sum = new double [2];
        int [] num = new int [2];
        for(int c = 0; c < groups.length; c++) {
          // Only classes assigned to group 0 or 1 count; classes with any other value are left
          // out.
          if(groups[c] == 0 || groups[c] == 1) {
            sum[groups[c]] += experiment_.final_exp_log2_ratios_[c][g];
            num[groups[c]]++;
          }
        }
        // An empty group gives 0/0 = NaN, and such genes are skipped below, like genes with a NaN
        // log2 ratio.
        double fold = sum[0]/num[0] - sum[1]/num[1];
        // p 0.01 gives 2; p 0 gives infinity, which is not NaN and is kept.
        double y = -Math.log10(pval[g]);
        if(Double.isNaN(fold) || Double.isNaN(y))
          continue;
        genes.add(fold, y, false);
        if(pval[g] < results.getAlphaLevel_())
          signif.add(fold, y, false);
      }
      XYSeriesCollection volcano = new XYSeriesCollection(genes);
      // The second series exists only if some gene is significant.
      if(signif.getItemCount() > 0)
        volcano.addSeries(signif);
      return volcano;
    }

    // the line p = alpha across the volcano data; needs createVolcanoDataModel first
    public double [] createVolcanoAlphaLineModel() {
      double y = -Math.log10(experiment_.experiment_analyze_results_.getAlphaLevel_());
      // Spans from the smallest to the largest plotted fold change.
      return new double [] {volcano_genes_.getMinX(), y, volcano_genes_.getMaxX(), y};
    }
}
