// Plain stand-in for JClass SBLayoutWrapper: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.beans;

import java.io.Serializable;

public class SBLayoutWrapper implements Serializable {
    public int hsbDisplay;
    public int vsblDisplay;
    public int hsbAttach;
    public int vsbAttach;
    public int hsbOffset;
    public int vsbOffset;
    public int hsbPosition;
    public int vsbPosition;
    public int hsbTrack;
    public int vsbTrack;
    public int hsbTrackRow;
    public int vsbTrackColumn;
    public SBLayoutWrapper(int a,int b,int c,int d,int e,int f,int g,int h,int i,int j,int k,int l) { }
}
