// Plain stand-in for JClass JCCellEditor: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.cell;

import com.klg.jclass.table.TableCellInfoModel;
import java.awt.AWTEvent;
import java.awt.Component;

public interface JCCellEditor {
    void addCellEditorListener(JCCellEditorListener l);
    void removeCellEditorListener(JCCellEditorListener l);
    void cancelCellEditing();
    boolean stopCellEditing();
    Object getCellEditorValue();
    Component getComponent();
    void initialize(AWTEvent e, TableCellInfoModel info, Object o);
    boolean isModified();
}
