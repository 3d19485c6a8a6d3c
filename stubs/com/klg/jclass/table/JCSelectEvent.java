// Plain stand-in for JClass JCSelectEvent: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.util.EventObject;

public class JCSelectEvent extends EventObject {
    public JCSelectEvent(Object s) { super(s); }
    public int getAction() { return 0; }
}
