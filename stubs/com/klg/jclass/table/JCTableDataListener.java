// Plain stand-in for JClass JCTableDataListener: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.util.EventListener;

public interface JCTableDataListener extends EventListener {
    void dataChanged(JCTableDataEvent e);
}
