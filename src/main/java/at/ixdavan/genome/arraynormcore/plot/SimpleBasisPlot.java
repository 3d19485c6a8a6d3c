/*
 * Swing panel that wraps a chart bean for scatter-type plots. The constructor sets a BorderLayout
 * with a 500 by 500 preferred size and adds a second data view to the chart. It then exposes the
 * axes of data view 0 through public fields, so callers can scale and label them.
 */
package at.ixdavan.genome.arraynormcore.plot;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.beans.SimpleChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Frame for the old scatter-type plots: data view 0 holds the points, data view 1 the reference line.
 */
public class SimpleBasisPlot extends JPanel {
    public SimpleChart scat_chart_ = new SimpleChart();

    public JCAxis x_axis_;

    public JCAxis y_axis_;

    public SimpleBasisPlot() {
        try {
            // An exception during setup is only printed, so construction still completes and
            // returns the panel.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        this.setPreferredSize(new Dimension(500, 500));
        // Creates data view 1 next to view 0; the axis fields below are taken from view 0 only.
        scat_chart_.addDataView(1);
        x_axis_ = scat_chart_.getDataView(0).getXAxis();
        y_axis_ = scat_chart_.getDataView(0).getYAxis();
        scat_chart_.setBackground(Color.white);
        add(scat_chart_);
    }
}
