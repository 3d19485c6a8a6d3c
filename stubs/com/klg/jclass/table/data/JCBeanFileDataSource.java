// Plain stand-in for JClass JCBeanFileDataSource: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.data;

import com.klg.jclass.table.JCTableDataListener;
import com.klg.jclass.table.TableDataModel;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Constructors keep nothing: getName gives null, and no rows, columns or items exist.
 */
public class JCBeanFileDataSource implements TableDataModel, Serializable {
    public JCBeanFileDataSource(String name) { }
    public JCBeanFileDataSource(String name, InputStream in) throws IOException { }
    public String getName() { return null; }
    public void addTableDataListener(JCTableDataListener l) { }
    public void removeTableDataListener(JCTableDataListener l) { }
    public int getNumRows() { return 0; }
    public int getNumColumns() { return 0; }
    public Object getTableDataItem(int r,int c) { return null; }
    public Object getTableColumnLabel(int c) { return null; }
    public Object getTableRowLabel(int r) { return null; }
}
