// Plain stand-in for JClass JCTableCellInfo: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

/**
 * Keeps nothing from initialize; each getter returns null or 0.
 */
public class JCTableCellInfo implements TableCellInfoModel {
    public void initialize(JCTable t,Object v,int r,int c) { }
    public Color getBackground() { return null; }
    public Color getForeground() { return null; }
    public Color getSelectedBackground() { return null; }
    public Color getSelectedForeground() { return null; }
    public CellBorderModel getCellBorder() { return null; }
    public int getCellBorderSides() { return 0; }
    public CellStyleModel getCellStyle() { return null; }
    public Rectangle getDrawingArea() { return null; }
    public Font getFont() { return null; }
}
