// Plain stand-in for JClass Chart's SimpleChart bean: data views, header, footer and chart area.
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChartArea;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * getDataView creates missing views up to any index asked for; setAllowUserChanges and setTrigger
 * ignore their arguments in this stub.
 */
public class SimpleChart extends JComponent {
    private List<ChartDataView> views_ = new ArrayList<ChartDataView>();
    private JCChartArea chart_area_ = new JCChartArea();
    private JLabel header_ = new JLabel();
    private JLabel footer_ = new JLabel();

    public ChartDataView getDataView(int index) {
        while (views_.size() <= index) views_.add(new ChartDataView());
        return views_.get(index);
    }
    public void addDataView(int index) { getDataView(index); }
    public JCChartArea getChartArea() { return chart_area_; }
    public JComponent getHeader() { return header_; }
    public JComponent getFooter() { return footer_; }
    public void setAllowUserChanges(boolean allow) { }
    public void setTrigger(int index, EventTrigger trigger) { }
}
