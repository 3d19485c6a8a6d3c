// Plain stand-in for JClass JCPaintEvent: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.util.EventObject;

public class JCPaintEvent extends EventObject {
    public JCPaintEvent(Object s,int type,int sr,int sc,int er,int ec) { super(s); }
}
