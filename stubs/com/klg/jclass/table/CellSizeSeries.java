// Plain stand-in for JClass CellSizeSeries: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.io.Serializable;

public class CellSizeSeries implements Serializable {
    public void move(int s,int n,int d) { }
    public void shift(int s,int n,int t) { }
    public void remap(int[] m) { }
    public void swap(int a,int b) { }
}
