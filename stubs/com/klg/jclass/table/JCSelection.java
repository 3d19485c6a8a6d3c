// Plain stand-in for JClass JCSelection: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.io.Serializable;

public class JCSelection implements Serializable {
    public JCSelection() { }
    public JCSelection(JCTable t) { }
    public boolean isSelected(int r,int c) { return false; }
    public boolean setSelection(JCCellRange r) { return false; }
    public boolean select(int type,int r,int c) { return false; }
}
