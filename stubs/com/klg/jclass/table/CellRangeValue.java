// Plain stand-in for JClass CellRangeValue: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;


public class CellRangeValue extends JCCellRange {
    public Object value;
    /**
     * Ignores arguments, unlike JClass.
     */
    public CellRangeValue(int sr,int sc,int er,int ec,Object v) { }
}
