// Plain stand-in for JClass FrozenCellLayoutWrapper: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.beans;

import java.io.Serializable;

public class FrozenCellLayoutWrapper implements Serializable {
    public int rows;
    public int columns;
    public int rowPlacement;
    public int columnPlacement;
    public FrozenCellLayoutWrapper(int r,int c,int rp,int cp) { }
}
