// Plain stand-in for JClass JCTableModelDataSource: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.data;

import com.klg.jclass.table.EditableTableDataModel;
import com.klg.jclass.table.JCTableDataListener;
import java.io.Serializable;
import javax.swing.table.TableModel;

/**
 * Discards the given TableModel: getTableModel gives null, and setTableDataItem stores nothing and
 * returns false.
 */
public class JCTableModelDataSource implements EditableTableDataModel, Serializable {
    public JCTableModelDataSource(TableModel m) { }
    public TableModel getTableModel() { return null; }
    public boolean isEnabled() { return false; }
    public void addTableDataListener(JCTableDataListener l) { }
    public void removeTableDataListener(JCTableDataListener l) { }
    public int getNumRows() { return 0; }
    public int getNumColumns() { return 0; }
    public Object getTableDataItem(int r,int c) { return null; }
    public Object getTableColumnLabel(int c) { return null; }
    public Object getTableRowLabel(int r) { return null; }
    public boolean setTableDataItem(Object v,int r,int c) { return false; }
}
