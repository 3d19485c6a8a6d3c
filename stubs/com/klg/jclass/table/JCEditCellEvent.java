// Plain stand-in for JClass JCEditCellEvent: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.awt.Component;
import java.util.EventObject;

public class JCEditCellEvent extends EventObject {
    public int type;
    public Component editComponent;
    /**
     * This stub drops type, row and column, so the field type stays 0.
     */
    public JCEditCellEvent(Object s,int type,int row,int col) { super(s); }
    public boolean isCancelled() { return false; }
}
