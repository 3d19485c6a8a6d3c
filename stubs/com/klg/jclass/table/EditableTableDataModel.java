// Plain stand-in for JClass EditableTableDataModel: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;


public interface EditableTableDataModel extends TableDataModel {
    boolean setTableDataItem(Object v,int r,int c);
}
