// Plain stand-in for JClass JCCellRange: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.io.Serializable;

public class JCCellRange implements Serializable, Cloneable {
    public int start_row=-999;
    public int start_column=-999;
    public int end_row=-999;
    public int end_column=-999;
    public JCCellRange() { }
    /**
     * Ignores its arguments, unlike JClass.
     */
    public JCCellRange(int sr,int sc,int er,int ec) { }
    public boolean inside(int r,int c) { return false; }
    public boolean overlaps(JCCellRange r) { return false; }
}
