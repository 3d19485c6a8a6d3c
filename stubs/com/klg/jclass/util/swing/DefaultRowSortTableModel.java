// Plain stand-in for JClass DefaultRowSortTableModel: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util.swing;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Keeps no model or sort order: getModel gives null and getUnsortedRow gives 0.
 */
public class DefaultRowSortTableModel extends AbstractTableModel implements JCRowSortTableModel {
    public DefaultRowSortTableModel(TableModel m) { }
    public TableModel getModel() { return null; }
    public int getUnsortedRow(int r) { return 0; }
    public int getRowCount() { return 0; }
    public int getColumnCount() { return 0; }
    public Object getValueAt(int r,int c) { return null; }
    public boolean isDataSorted() { return false; }
    public void setAutoSort(boolean b) { }
    public void setDataSorted(boolean b) { }
    public void setKeyColumns(int c,int[] k) { }
    public void setSortColumn(int c) { }
    public void setSortOrder(int o) { }
}
