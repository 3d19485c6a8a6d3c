// Plain stand-in for JClass JCCellEditorEvent: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.cell;

import java.awt.AWTEvent;
import java.util.EventObject;

public class JCCellEditorEvent extends EventObject {
    public JCCellEditorEvent(Object s) { super(s); }
    public AWTEvent getEvent() { return null; }
}
