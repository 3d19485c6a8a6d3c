/*
 * Sets up a JClass SimpleChart for histogram display and places it inside this panel. The
 * constructor runs jbInit, which styles three data views addressed by the index constants, takes
 * the x and y axes from the histogram view, styles the axes, header, footer and mouse triggers,
 * and adds the chart as its last step. The chart and both axes are public fields so that callers
 * can load data and set titles after construction; x_axis_ and y_axis_ stay null until jbInit has
 * reached its axis steps.
 */
package at.ixdavan.genome.arraynormcore.plot;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.beans.SimpleChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Diese Klasse stellt einen Rahmen dar, um einen HistoBasisPlot zu zeichnen.
 * Es werden alle benoetigten Einstellungen vorgenommen um einen HistoBasisPlot zu zeichnen.
 */
public class HistoBasisPlot extends JPanel {
    BorderLayout borderLayout1_ = new BorderLayout();

    /**
     * Created together with the panel; jbInit only configures it and adds it last, so every
     * setting is in place before it becomes part of the panel.
     */
    public SimpleChart histo_chart_ = new SimpleChart();

    /**
     * Taken from the histogram view, so changes made through this field, such as grid, font or
     * title, apply to the axis that view is plotted against.
     */
    public JCAxis x_axis_;

    public JCAxis y_axis_;

    /** Represents index for the performed data model.*/
    public static final int HISTODATA_VIEW = 0;

    /** Represents index for the zero-line data model  */
    public static final int ZEROLINE_VIEW = 1;

    /** Represents index for the normal distribution data model */
    public static final int NORMALDIST_VIEW = 2;

    /**
     * Any exception from jbInit is printed and swallowed, so construction still succeeds, with
     * only the settings applied before the failing step.
     */
    public HistoBasisPlot() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        this.setLayout(borderLayout1_);
        this.setPreferredSize(new Dimension(500, 500));
        // Initialisieren des Grafikobjekts 'data_view'
        histo_chart_.getDataView(HISTODATA_VIEW).setChartType(9);
        histo_chart_.getDataView(HISTODATA_VIEW).getChartStyle(0).setSymbolShape(1);
        histo_chart_.getDataView(HISTODATA_VIEW).getChartStyle(0).setSymbolSize(4);
        histo_chart_.getDataView(HISTODATA_VIEW).setOutlineColor(Color.darkGray);
        histo_chart_.getDataView(HISTODATA_VIEW).getChartStyle(0).setFillColor(Color.blue);
        // Initialisieren des Grafikobjektes für die gerade Trennungslinie
        histo_chart_.addDataView(ZEROLINE_VIEW);
        // Views 1 and 2 are each created with addDataView just before they are styled, while view
        // 0 is styled without such a call.
        histo_chart_.getDataView(ZEROLINE_VIEW).setChartType(0);
        // A symbol size of 0 leaves only the red line of width 2 for this view.
        histo_chart_.getDataView(ZEROLINE_VIEW).getChartStyle(0).setSymbolSize(0);
        histo_chart_.getDataView(ZEROLINE_VIEW).getChartStyle(0).setLineWidth(2);
        histo_chart_.getDataView(ZEROLINE_VIEW).getChartStyle(0).setLineColor(Color.red);
        histo_chart_.getDataView(ZEROLINE_VIEW).getChartStyle(0).setSymbolColor(Color.red);
        // Initialisieren des Grafikobjektes für die Normalverteilungslinie
        histo_chart_.addDataView(NORMALDIST_VIEW);
        histo_chart_.getDataView(NORMALDIST_VIEW).setChartType(0);
        // Unlike the zero line, this view keeps small symbols of size 2 on its black line.
        histo_chart_.getDataView(NORMALDIST_VIEW).getChartStyle(0).setSymbolShape(1);
        histo_chart_.getDataView(NORMALDIST_VIEW).getChartStyle(0).setSymbolSize(2);
        histo_chart_.getDataView(NORMALDIST_VIEW).getChartStyle(0).setLineColor(Color.black);
        histo_chart_.getDataView(NORMALDIST_VIEW).getChartStyle(0)
                .setLineWidth(2);

        // Initialisieren der x-Achse
        x_axis_ = histo_chart_.getDataView(HISTODATA_VIEW).getXAxis();
        x_axis_.setGridVisible(true);
        // Axis fonts reuse the chart's own font family and only force bold at size 10.
        x_axis_.setFont(
                new Font(histo_chart_.getFont().getName(), Font.BOLD, 10));
        x_axis_.setAnnotationMethod(0);
        // Both axes start with empty titles, which callers replace through x_axis_ and y_axis_.
        x_axis_.setTitle(new JCAxisTitle(""));

        // Initialisieren der y-Achse
        y_axis_ = histo_chart_.getDataView(HISTODATA_VIEW).getYAxis();
        y_axis_.setGridVisible(true);
        y_axis_.setFont(
                new Font(histo_chart_.getFont().getName()
                , Font.BOLD, 10));
        y_axis_.setTitle(new JCAxisTitle(""));
        y_axis_.getTitle().setPlacement(2);
        y_axis_.getTitle().setRotation(3);

        // Initialisieren des Panels
        histo_chart_.getChartArea().setAxisBoundingBox(true);
        // The casts below assume that header and footer are JLabels; otherwise the
        // ClassCastException ends jbInit and is caught in the constructor.
        histo_chart_.getHeader().setVisible(true);
        ( (JLabel) histo_chart_.getHeader()).setForeground(Color.black);
        histo_chart_.getHeader().setVisible(true);
        ( (JLabel) histo_chart_.getHeader()).setFont(
                new Font(histo_chart_.getFont().getName(), Font.BOLD, 14));
        histo_chart_.getFooter().setVisible(true);
        ( (JLabel) histo_chart_.getFooter()).setForeground(Color.black);
        histo_chart_.getFooter().setVisible(true);
        ( (JLabel) histo_chart_.getFooter()).setFont(
                new Font(histo_chart_.getFont().getName(), Font.BOLD, 14));
        histo_chart_.getChartArea().setOpaque(true);
        histo_chart_.getHeader().setOpaque(false);
        // The grid lines, switched on for both axes above, are drawn in black.
        y_axis_.getGridStyle().getLineStyle().setColor(Color.black);
        x_axis_.getGridStyle().getLineStyle().setColor(Color.black);
        histo_chart_.setAllowUserChanges(true);

        // Maus-Trigger zum Zoomen und Verschieben des Diagramms
        histo_chart_.setTrigger(0,
                                new EventTrigger(4,
                6));
        histo_chart_.setTrigger(1,
                                new EventTrigger(16,
                1));

        histo_chart_.setBackground(Color.white);
        // Added without a constraint, so BorderLayout puts the chart in its center region, where
        // it fills the panel.
        add(histo_chart_);
    }

    public void setXAxisTitle() {
    }

}
