// Plain stand-in for JClass LabelLayoutWrapper: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.beans;

import java.io.Serializable;

public class LabelLayoutWrapper implements Serializable {
    public boolean rowDisplay;
    public boolean columnDisplay;
    public int rowOffset;
    public int columnOffset;
    public int rowPlacement;
    public int columnPlacement;
    public LabelLayoutWrapper(boolean rd,boolean cd,int ro,int co,int rp,int cp) { }
}
