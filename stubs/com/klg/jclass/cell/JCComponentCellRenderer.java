// Plain stand-in for JClass JCComponentCellRenderer: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.cell;

import com.klg.jclass.table.TableCellInfoModel;
import java.awt.Component;

public interface JCComponentCellRenderer extends JCCellRenderer {
    Component getRendererComponent(TableCellInfoModel info, Object o, boolean selected);
}
