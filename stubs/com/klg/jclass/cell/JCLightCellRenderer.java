// Plain stand-in for JClass JCLightCellRenderer: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.cell;

import com.klg.jclass.table.TableCellInfoModel;
import java.awt.Dimension;
import java.awt.Graphics;

public interface JCLightCellRenderer extends JCCellRenderer {
    void draw(Graphics g, TableCellInfoModel info, Object o, boolean selected);
    Dimension getPreferredSize(Graphics g, TableCellInfoModel info, Object o);
}
