// Stand-in for JClass Chart's JCDefaultDataSource: holds the x and y series set into it; one x
// series may serve several y series.
package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataModel;

import java.util.Arrays;

public class JCDefaultDataSource implements ChartDataModel {
    private double[][] x_ = new double[0][];
    private double[][] y_ = new double[0][];

    public void setData(double[][] x, double[][] y) { x_ = x; y_ = y; }
    public void setXSeries(int index, double[] x) { x_ = put(x_, index, x); }
    public void setYSeries(int index, double[] y) { y_ = put(y_, index, y); }
    /**
     * Ignores the name, unlike JClass.
     */
    public void setName(String name) { }
    public double getHoleValue() { return Double.MAX_VALUE; }
    public int getNumSeries() { return y_.length; }
    public double[] getXSeries(int index) { return x_[Math.min(index, x_.length - 1)]; }
    public double[] getYSeries(int index) { return y_[index]; }

    private static double[][] put(double[][] series, int index, double[] values) {
        if (index >= series.length) series = Arrays.copyOf(series, index + 1);
        series[index] = values;
        return series;
    }
}
