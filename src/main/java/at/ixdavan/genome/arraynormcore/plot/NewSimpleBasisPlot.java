/*
 * Abstract Swing panel that builds a JFreeChart scatter chart from values a subclass supplies
 * through abstract getters, then adds the chart to itself. jbInit does all the work. It reorders a
 * two-series dataset, styles the dots and adds a red line from (getXmin, getYmin) to (getXmax,
 * getYmax). It adds a green regression line when one is given, then sets gridlines and fonts.
 * Subclasses must have their data ready before jbInit is called.
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.geom.Ellipse2D;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleEdge;

public abstract class NewSimpleBasisPlot
    extends JPanel {
  BorderLayout borderLayout1_ = new BorderLayout();

  public abstract XYDataset getDataset();

  public abstract int getDotOrigin();

  public abstract int getDotSize();

  public abstract Color getPlotColor();

  public abstract double[] getRegressionLineValues();

  public abstract String getSubtitle();

  public abstract String getTitle();

  public abstract String getXAxisLabel();

  public abstract double getXmax();

  public abstract double getXmin();

  public abstract String getYAxisLabel();

  public abstract double getYmax();

  public abstract double getYmin();

  /**
   * With two series, each call swaps the series of the subclass's own collection in place, so a
   * second call on the same dataset puts them back in their first order.
   */
  public void jbInit() {
    this.setLayout(borderLayout1_);
    this.setPreferredSize(new Dimension(500, 500));

    XYDataset xydata = getDataset();

    // with control spots present, put them first so they become series 0
    if (xydata.getSeriesCount() == 2) {
      // A two-series dataset must be an XYSeriesCollection or this cast throws ClassCastException.
      // getDataset is called again here, so it has to return the same object as xydata.
      XYSeriesCollection series_collection = (XYSeriesCollection) getDataset();
      XYSeries data_series = series_collection.getSeries(0);
      XYSeries ctrl_series = series_collection.getSeries(1);
      // Removing and re-adding turns [data, ctrl] into [ctrl, data], which gives the control spots
      // series 0.
      series_collection.removeAllSeries();
      series_collection.addSeries(ctrl_series);
      series_collection.addSeries(data_series);
      xydata = series_collection;
    }

    // Legend off, tooltips and URLs on.
    JFreeChart chart = ChartFactory.createScatterPlot(getTitle(),
        getXAxisLabel(), getYAxisLabel(),
        xydata, PlotOrientation.VERTICAL, false,
        true, true);
    chart.setBackgroundPaint(Color.white);


    Font titlefont = new Font("MS Sans Serif", Font.BOLD, 12);

    TextTitle text_title = chart.getTitle();
    text_title.setFont(titlefont);
    TextTitle sub_text_title = new TextTitle(getSubtitle(), titlefont);
    sub_text_title.setPosition(RectangleEdge.BOTTOM);
    chart.addSubtitle(sub_text_title);

    StandardXYItemRenderer xyrenderer = new StandardXYItemRenderer();
    xyrenderer.setPlotLines(false);
    xyrenderer.setBaseShapesVisible(true);
    // Both series get the same circle from the subclass values; origin -2 and size 4 give a
    // 4-pixel circle centred on each point.
    xyrenderer.setSeriesShape(0, new Ellipse2D.Double(getDotOrigin(),
        getDotOrigin(),
        getDotSize(),
        getDotSize()));
    xyrenderer.setSeriesShape(1, new Ellipse2D.Double(getDotOrigin(),
        getDotOrigin(),
        getDotSize(),
        getDotSize()));

    // With two series, the control series 0 is orange and data series 1 takes the subclass colour.
    // With one series, that series takes the subclass colour. With three or more, series 2 and up
    // get no paint set here.
    if (xydata.getSeriesCount() == 2) {
      xyrenderer.setSeriesPaint(1, getPlotColor());
      xyrenderer.setSeriesPaint(0, Color.orange);
    }
    else {
      xyrenderer.setSeriesPaint(0, getPlotColor());
    }

    XYPlot plot = (XYPlot) chart.getPlot();

    plot.addAnnotation(new XYLineAnnotation(getXmin(), getYmin(), getXmax(),
                                            getYmax(), new BasicStroke(2.0f),
                                            Color.red));

    // A NaN in slot 0 means no regression line. Otherwise the array needs four values, read as x1,
    // y1, x2, y2.
    double[] regression_values = getRegressionLineValues();
    if (!(Double.isNaN(regression_values[0]))) {
      plot.addAnnotation(new XYLineAnnotation(regression_values[0],
                                              regression_values[1],
                                              regression_values[2],
                                              regression_values[3],
                                              new BasicStroke(2.0f),
                                              Color.green));
    }

    plot.setDomainGridlinePaint(Color.black);
    plot.setDomainGridlineStroke(new BasicStroke(1.0f));
    plot.setRangeGridlinePaint(Color.black);
    plot.setRangeGridlineStroke(new BasicStroke(1.0f));
    plot.setOutlinePaint(Color.black);
    plot.setOutlineStroke(new BasicStroke(1.0f));
    plot.setBackgroundPaint(Color.white);
    // Replacing the scatter plot's own renderer is what makes the shapes and paints set above take
    // effect.
    plot.setRenderer(xyrenderer);

    Font axis_label_font = new Font("MS Sans Serif", Font.PLAIN, 10);
    ValueAxis x_axis = plot.getDomainAxis();
    ValueAxis y_axis = plot.getRangeAxis();
    x_axis.setLabelFont(axis_label_font);
    y_axis.setLabelFont(axis_label_font);

    ChartPanel chart_panel = new ChartPanel(chart, true);
    this.setBackground(Color.white);
    this.add(chart_panel);

  }

}
