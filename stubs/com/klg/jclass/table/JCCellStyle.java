// Plain stand-in for JClass JCCellStyle: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellRenderer;
import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * No method touches the public fields: setters and copyInto do nothing, getters give null, zero or
 * false, and the copy constructor copies nothing.
 */
public class JCCellStyle implements CellStyleModel, Cloneable, Serializable {
    public Color foreground;
    public Color background;
    public Color cell_border_color;
    public Font font;
    public boolean editable;
    public boolean traversable;
    public int horizontal_alignment;
    public int vertical_alignment;
    public int border_sides;
    public int clip_hints;
    public int cell_border_color_mode;
    public CellBorderModel border;
    public boolean border_sides_set;
    public boolean cell_border_color_mode_set;
    public boolean clip_hints_set;
    public boolean editable_set;
    public boolean horizontal_alignment_set;
    public boolean traversable_set;
    public boolean vertical_alignment_set;
    public JCCellStyle() { }
    public JCCellStyle(JCCellStyle c) { }
    public void setCellRenderer(JCCellRenderer r) { }
    public void copyInto(JCCellStyle s) { }
    public CellBorderModel getCellBorder() { return null; }
    public void setBackground(Color c) { }
    public void setForeground(Color c) { }
    public void setCellBorderColor(Color c) { }
    public void setCellBorderColorMode(int m) { }
    public int getCellBorderColorMode() { return 0; }
    public Color getCellBorderColor() { return null; }
    public boolean isEditable() { return false; }
    public boolean isTraversable() { return false; }
    public Color getBackground() { return null; }
    public Font getFont() { return null; }
    public CellStyleModel getParentStyle() { return null; }
}
