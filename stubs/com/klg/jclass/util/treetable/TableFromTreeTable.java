// Plain stand-in for JClass TableFromTreeTable: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util.treetable;

import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

public class TableFromTreeTable extends AbstractTableModel {
    public TableFromTreeTable(JCTreeTableModel m) { }
    public TreePath rowToTreePath(int r) { return null; }
    public int getRowCount() { return 0; }
    public int getColumnCount() { return 0; }
    public Object getValueAt(int r,int c) { return null; }
}
