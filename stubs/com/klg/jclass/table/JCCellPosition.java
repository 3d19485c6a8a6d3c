// Plain stand-in for JClass JCCellPosition: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.io.Serializable;

public class JCCellPosition implements Serializable {
    public int row=-999;
    public int column=-999;
    public JCCellPosition() { }
    /**
     * Ignores its arguments, unlike JClass.
     */
    public JCCellPosition(int r,int c) { }
}
