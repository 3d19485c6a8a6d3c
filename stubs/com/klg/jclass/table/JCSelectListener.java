// Plain stand-in for JClass JCSelectListener: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.util.EventListener;

public interface JCSelectListener extends EventListener {
    void beforeSelect(JCSelectEvent e);
    void select(JCSelectEvent e);
    void afterSelect(JCSelectEvent e);
}
