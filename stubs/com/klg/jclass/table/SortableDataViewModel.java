// Plain stand-in for JClass SortableDataViewModel: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;


public interface SortableDataViewModel {
    int getDataColumn(int c);
}
