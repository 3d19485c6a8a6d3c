// Plain stand-in for JClass TreeWithSortableChildren: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util.treetable;

import com.klg.jclass.util.swing.JCRowSortModel;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Drops the wrapped model and never sorts: queries give null, 0 or false, and every sort setting,
 * edit and listener call is ignored.
 */
public class TreeWithSortableChildren implements JCTreeTableModel, JCRowSortModel {
    public TreeWithSortableChildren(JCTreeTableModel m) { }
    public Object getRoot() { return null; }
    public Object getChild(Object p,int i) { return null; }
    public int getChildCount(Object p) { return 0; }
    public boolean isLeaf(Object n) { return false; }
    public void valueForPathChanged(TreePath p,Object v) { }
    public int getIndexOfChild(Object p,Object c) { return 0; }
    public void addTreeModelListener(TreeModelListener l) { }
    public void removeTreeModelListener(TreeModelListener l) { }
    public Class getColumnClass(int c) { return null; }
    public int getColumnCount() { return 0; }
    public String getColumnName(int c) { return null; }
    public Object getValueAt(Object node,int c) { return null; }
    public boolean isCellEditable(Object node,int c) { return false; }
    public void setValueAt(Object v,Object node,int c) { }
    public boolean isDataSorted() { return false; }
    public void setAutoSort(boolean b) { }
    public void setDataSorted(boolean b) { }
    public void setKeyColumns(int c,int[] k) { }
    public void setSortColumn(int c) { }
    public void setSortOrder(int o) { }
}
