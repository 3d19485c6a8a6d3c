// Plain stand-in for JClass JCTableDataEvent: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.util.EventObject;

public class JCTableDataEvent extends EventObject {
    public JCTableDataEvent(Object s) { super(s); }
    public int getRow() { return 0; }
    public int getColumn() { return 0; }
    public int getCommand() { return 0; }
    public int getNumAffected() { return 0; }
    public int getDestination() { return 0; }
}
