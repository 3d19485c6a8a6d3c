/*
 * Abstract Swing panel that turns a subclass's histogram data, labels and line bounds into a
 * JFreeChart chart and puts it in the panel. Subclasses supply every value through the abstract
 * getters, and nothing is built until jbInit is called. The chart shows the bar dataset as dataset
 * 0 and a black curve from the second dataset as dataset 1. It also draws a red line from
 * (getXmin, getYmin) to (getXmax, getYmax).
 */
package at.ixdavan.genome.arraynormcore.plot;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.xy.XYBarDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;

public abstract class NewHistoBasisPlot
    extends JPanel {
  BorderLayout borderLayout1_ = new BorderLayout();

  public abstract XYBarDataset getHistoDataset();

  public abstract XYDataset getHistoNormDataset();

  public abstract Color getPlotColor();

  public abstract String getSubtitle();

  public abstract String getTitle();

  public abstract String getXAxisLabel();

  public abstract double getXmax();

  public abstract double getXmin();

  public abstract String getYAxisLabel();

  public abstract double getYmax();

  public abstract double getYmin();

  /**
   * Calls each abstract getter while building, so subclass fields must be set first, usually in
   * the subclass constructor. createHistogram is called with legend, tooltips and URLs all off.
   */
  public void jbInit() {
    this.setLayout(borderLayout1_);
    this.setPreferredSize(new Dimension(500, 500));

    JFreeChart chart = ChartFactory.createHistogram(getTitle(),
        getXAxisLabel(), getYAxisLabel(),
        getHistoDataset(), PlotOrientation.VERTICAL, false,
        false, false);
    chart.setBackgroundPaint(Color.white);

    Font titlefont = new Font("MS Sans Serif", Font.BOLD, 12);

    TextTitle text_title = chart.getTitle();
    text_title.setFont(titlefont);
    // The subtitle reuses the bold title font and sits below the plot.
    TextTitle sub_text_title = new TextTitle(getSubtitle(), titlefont);
    sub_text_title.setPosition(RectangleEdge.BOTTOM);
    chart.addSubtitle(sub_text_title);

    // Series 0 of the bars takes the subclass colour and gets black outlines.
    XYBarRenderer histo_renderer = new XYBarRenderer();
    histo_renderer.setSeriesPaint(0, getPlotColor());
    histo_renderer.setSeriesOutlinePaint(0, Color.black);

    StandardXYItemRenderer norm_histo_renderer = new
        StandardXYItemRenderer();
    norm_histo_renderer.setSeriesPaint(0, Color.black);
    norm_histo_renderer.setSeriesStroke(0, new BasicStroke(1.0f));


    // createHistogram returns an XYPlot, so this cast holds.
    XYPlot plot = (XYPlot)chart.getPlot();
    plot.setDomainGridlinePaint(Color.black);
    plot.setDomainGridlineStroke(new BasicStroke(1.0f));
    plot.setRangeGridlinePaint(Color.black);
    plot.setRangeGridlineStroke(new BasicStroke(1.0f));
    plot.setOutlinePaint(Color.black);
    plot.setOutlineStroke(new BasicStroke(1.0f));
    plot.setBackgroundPaint(Color.white);

    plot.addAnnotation(new XYLineAnnotation(getXmin(), getYmin(), getXmax(),
                                            getYmax(), new BasicStroke(2.0f),
                                            Color.red));
    // dataset 1 holds the normal distribution curve drawn over the bars
    plot.setDataset(1, getHistoNormDataset());
    // FORWARD renders dataset 0 first, so the black curve of dataset 1 lands on top of the bars.
    plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
    plot.setRenderer(0, histo_renderer);
    plot.setRenderer(1, norm_histo_renderer);
    Font axis_label_font = new Font("MS Sans Serif", Font.PLAIN, 10);
    ValueAxis x_axis = plot.getDomainAxis();
    ValueAxis y_axis = plot.getRangeAxis();
    x_axis.setLabelFont(axis_label_font);
    y_axis.setLabelFont(axis_label_font);

    // These casts hold because createHistogram builds a NumberAxis on both sides.
    NumberAxis nr_x_axis = (NumberAxis)x_axis;
    NumberAxis nr_y_axis = (NumberAxis)y_axis;
    // Tick spacing is fixed at 1 on x and 0.1 on y, so an x range of 20 gets about 20 tick labels
    // and a y range of 1 gets about 10.
    NumberTickUnit x_tick = new NumberTickUnit(1);
    NumberTickUnit y_tick = new NumberTickUnit(0.1);
    nr_x_axis.setTickUnit(x_tick);
    nr_y_axis.setTickUnit(y_tick);

    // The true flag turns on the chart panel's off-screen buffer.
    ChartPanel chart_panel = new ChartPanel(chart, true);
    this.setBackground(Color.white);
    this.add(chart_panel);

  }

}
