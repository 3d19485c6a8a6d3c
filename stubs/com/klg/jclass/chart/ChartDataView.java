// Plain stand-in for JClass Chart's ChartDataView: one layer of a chart with its style and axes.
package com.klg.jclass.chart;

import java.awt.Color;

public class ChartDataView {
    private JCChartStyle style_ = new JCChartStyle();
    private JCAxis x_axis_ = new JCAxis();
    private JCAxis y_axis_ = new JCAxis();

    public void setName(String name) { }
    public void setChartType(int type) { }
    public void setOutlineColor(Color c) { }
    /**
     * Ignored here; JClass draws this model.
     */
    public void setDataSource(ChartDataModel model) { }
    public JCChartStyle getChartStyle(int index) { return style_; }
    public JCAxis getXAxis() { return x_axis_; }
    public JCAxis getYAxis() { return y_axis_; }
}
