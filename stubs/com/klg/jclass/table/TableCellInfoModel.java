// Plain stand-in for JClass TableCellInfoModel: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

public interface TableCellInfoModel {
    Color WHITE_BRIGHTER = Color.white.brighter();
    Color WHITE_DARKER = Color.white.darker();
    Color BLACK_BRIGHTER = Color.black.brighter();
    Color BLACK_DARKER = Color.black.darker();
    void initialize(JCTable t,Object v,int r,int c);
    Color getBackground();
    Color getForeground();
    Color getSelectedBackground();
    Color getSelectedForeground();
    CellBorderModel getCellBorder();
    int getCellBorderSides();
    CellStyleModel getCellStyle();
    Rectangle getDrawingArea();
    Font getFont();
}
