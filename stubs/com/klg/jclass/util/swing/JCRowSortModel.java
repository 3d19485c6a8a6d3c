// Plain stand-in for JClass JCRowSortModel: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util.swing;

public interface JCRowSortModel {
    boolean isDataSorted();
    void setAutoSort(boolean b);
    void setDataSorted(boolean b);
    void setKeyColumns(int c,int[] k);
    void setSortColumn(int c);
    void setSortOrder(int o);
}
