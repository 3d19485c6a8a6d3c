// Plain stand-in for JClass JCTreeTableModel: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util.treetable;

import javax.swing.tree.TreeModel;

public interface JCTreeTableModel extends TreeModel {
    Class getColumnClass(int c);
    int getColumnCount();
    String getColumnName(int c);
    Object getValueAt(Object node,int c);
    boolean isCellEditable(Object node,int c);
    void setValueAt(Object v,Object node,int c);
}
