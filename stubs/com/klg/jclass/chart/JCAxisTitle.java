// Plain stand-in for JClass Chart's JCAxisTitle: the text beside an axis.
package com.klg.jclass.chart;

public class JCAxisTitle {
    /**
     * Text dropped here; JClass shows it.
     */
    public JCAxisTitle(String text) { }
    public void setPlacement(int placement) { }
    public void setRotation(int rotation) { }
}
