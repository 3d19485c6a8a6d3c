// Plain stand-in for JClass DataWrapper: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.beans;

import java.io.Serializable;

public class DataWrapper implements Serializable {
    public boolean isFile;
    public String fileName;
    public int rows;
    public int columns;
    public String[] rowLabels;
    public String[] columnLabels;
    public String[][] cellValues;
    public DataWrapper(String f) { }
    public DataWrapper(int r,int c,String[] rl,String[] cl,String[][] v) { }
    public String getJavaInitializationString() { return null; }
}
