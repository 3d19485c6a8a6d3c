// Plain stand-in for JClass Chart's JCChartArea: the plotting area of a chart.
package com.klg.jclass.chart;

import javax.swing.JComponent;

public class JCChartArea extends JComponent {
    public void setAxisBoundingBox(boolean box) { }
}
