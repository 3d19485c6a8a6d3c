// Plain stand-in for JClass JCEditableVectorDataSource: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.data;

import com.klg.jclass.table.EditableTableDataModel;
import java.util.Vector;

public class JCEditableVectorDataSource extends JCVectorDataSource implements EditableTableDataModel {
    public JCEditableVectorDataSource() { }
    public JCEditableVectorDataSource(int r,int c,Vector rl,Vector cl,Vector cells) { }
    public boolean setTableDataItem(Object v,int r,int c) { return false; }
}
