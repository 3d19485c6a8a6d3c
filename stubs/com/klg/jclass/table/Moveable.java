// Plain stand-in for JClass Moveable: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;


public interface Moveable {
    void moveColumns(int s,int n,int d);
    void moveRows(int s,int n,int d);
    void shiftColumn(int s,int n,int t);
    void shiftRow(int s,int n,int t);
    void remapColumns(int[] m);
    void remapRows(int[] m);
    void swapColumns(int a,int b);
    void swapRows(int a,int b);
}
