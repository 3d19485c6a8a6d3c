// Plain stand-in for JClass Chart's JCChartStyle: symbol, line and fill settings of a series.
package com.klg.jclass.chart;

import java.awt.Color;

public class JCChartStyle {
    public void setSymbolShape(int shape) { }
    public void setSymbolSize(int size) { }
    public void setSymbolColor(Color c) { }
    public void setFillColor(Color c) { }
    public void setLineWidth(int width) { }
    public void setLineColor(Color c) { }
}
