// Plain stand-in for JClass Chart's JCGridStyle: the grid lines of an axis.
package com.klg.jclass.chart;

public class JCGridStyle {
    private JCLineStyle line_style_ = new JCLineStyle();

    public JCLineStyle getLineStyle() { return line_style_; }
}
