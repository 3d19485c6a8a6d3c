// Plain stand-in for JClass CellStyleModel: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.awt.Color;
import java.awt.Font;

public interface CellStyleModel {
    int getCellBorderColorMode();
    Color getCellBorderColor();
    boolean isEditable();
    boolean isTraversable();
    Color getBackground();
    Font getFont();
    CellStyleModel getParentStyle();
}
