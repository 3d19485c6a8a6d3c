// Plain stand-in for JClass Chart's JCLineStyle: colour of a line.
package com.klg.jclass.chart;

import java.awt.Color;

public class JCLineStyle {
    /**
     * Ignored, unlike JClass.
     */
    public void setColor(Color c) { }
}
