// Plain stand-in for JClass BaseDataView: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellRenderer;

public abstract class BaseDataView implements JCTableDataListener {
    public JCTable table;
    public BaseDataView() { }
    public BaseDataView(JCTable t) { }
    public JCCellRenderer getCellRenderer(int r,int c,Object v) { return null; }
    public JCCellEditor getCellEditor(int r,int c) { return null; }
}
