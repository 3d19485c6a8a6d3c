// Plain stand-in for JClass InputHandler: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.io.Serializable;

public class InputHandler implements Serializable {
    public JCTable table;
    public boolean SELECTING;
    public InputHandler(JCTable t) { table = t; }
    public void getCellPosition(int x,int y,JCCellPosition p) { }
    /**
     * Always false, unlike JClass.
     */
    public boolean isShift(int m) { return false; }
    public boolean isControl(int m) { return false; }
}
