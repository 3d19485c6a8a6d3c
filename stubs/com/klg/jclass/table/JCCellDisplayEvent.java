// Plain stand-in for JClass JCCellDisplayEvent: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.util.EventObject;

public class JCCellDisplayEvent extends EventObject {
    public JCCellDisplayEvent(Object s,int r,int c,Object data) { super(s); }
    /**
     * Always null, unlike JClass.
     */
    public Object getDisplayData() { return null; }
}
