// Plain stand-in for JClass JCCellEditorListener: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.cell;

import java.util.EventListener;

public interface JCCellEditorListener extends EventListener {
    void editingCanceled(JCCellEditorEvent e);
    void editingStopped(JCCellEditorEvent e);
}
