// Plain stand-in for JClass Chart's JCAxis: holds its title and grid style.
package com.klg.jclass.chart;

import java.awt.Font;

public class JCAxis {
    private JCAxisTitle title_ = new JCAxisTitle("");
    private JCGridStyle grid_style_ = new JCGridStyle();

    public void setTitle(JCAxisTitle title) { title_ = title; }
    public JCAxisTitle getTitle() { return title_; }
    public JCGridStyle getGridStyle() { return grid_style_; }
    public void setGridVisible(boolean visible) { }
    public void setFont(Font font) { }
    public void setAnnotationMethod(int method) { }
}
