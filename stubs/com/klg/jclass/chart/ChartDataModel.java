// Stand-in for JClass Chart's ChartDataModel: a set of x/y series a chart view draws.
package com.klg.jclass.chart;

public interface ChartDataModel {
    int getNumSeries();
    double[] getXSeries(int index);
    double[] getYSeries(int index);
}
