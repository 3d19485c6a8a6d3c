// Plain stand-in for JClass JCVectorDataSource: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.data;

import com.klg.jclass.table.JCTableDataListener;
import com.klg.jclass.table.TableDataModel;
import java.io.Serializable;
import java.util.Vector;

/**
 * Stores nothing: setters, adds and deletes do nothing, getters give null or 0, and listeners are
 * never kept.
 */
public class JCVectorDataSource implements TableDataModel, Serializable {
    public void addTableDataListener(JCTableDataListener l) { }
    public void removeTableDataListener(JCTableDataListener l) { }
    public int getNumRows() { return 0; }
    public int getNumColumns() { return 0; }
    public Object getTableDataItem(int r,int c) { return null; }
    public Object getTableColumnLabel(int c) { return null; }
    public Object getTableRowLabel(int r) { return null; }
    public void setNumRows(int n) { }
    public void setNumColumns(int n) { }
    public void setColumnLabel(int c,Object l) { }
    public void setRowLabel(int r,Object l) { }
    public void setCell(int r,int c,Object v) { }
    public Vector getRowLabels() { return null; }
    public Vector getColumnLabels() { return null; }
    public Vector getCells() { return null; }
    public void setRowLabels(Vector v) { }
    public void setColumnLabels(Vector v) { }
    public void addRow(int pos,Object label,Vector values) { }
    public void addColumn(int pos,Object label,Vector values) { }
    public void deleteRows(int start,int count) { }
    public void deleteColumns(int start,int count) { }
}
