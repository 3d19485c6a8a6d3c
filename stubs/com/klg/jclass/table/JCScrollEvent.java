// Plain stand-in for JClass JCScrollEvent: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.util.EventObject;

public class JCScrollEvent extends EventObject {
    public int value;
    public JCScrollEvent(Object s,int type,Adjustable a,int orientation,int value,AdjustmentEvent e) { super(s); }
    /**
     * This stub always gives 0, where JClass gives the scroll value.
     */
    public int getValue() { return 0; }
}
