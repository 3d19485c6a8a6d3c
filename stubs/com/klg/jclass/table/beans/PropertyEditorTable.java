// Plain stand-in for JClass PropertyEditorTable: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.beans;

import com.klg.jclass.table.JCCellRange;

public class PropertyEditorTable extends LiveTable {
    public PropertyEditorTable(boolean enableSizing) { }
    public static int toIntValue(EnumString[] e,String s) { return 0; }
    public static String toString(EnumString[] e,int i) { return null; }
    public JCCellRange getRangedSelection() { return null; }
}
