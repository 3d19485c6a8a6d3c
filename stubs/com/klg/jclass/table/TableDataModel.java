// Plain stand-in for JClass TableDataModel: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;


public interface TableDataModel {
    void addTableDataListener(JCTableDataListener l);
    void removeTableDataListener(JCTableDataListener l);
    int getNumRows();
    int getNumColumns();
    Object getTableDataItem(int r,int c);
    Object getTableColumnLabel(int c);
    Object getTableRowLabel(int r);
}
