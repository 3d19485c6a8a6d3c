// Plain stand-in for JClass CellBorderModel: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.awt.Color;
import java.awt.Graphics;

public interface CellBorderModel {
    void drawBackground(Graphics g,int thickness,int sides,int x,int y,int w,int h,Color a,Color b,Color c);
}
