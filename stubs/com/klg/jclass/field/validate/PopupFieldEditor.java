/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.validate.PopupFieldEditor,
 * which no registry serves: the editor a popup field shows below itself.
 */
package com.klg.jclass.field.validate;

import java.awt.Component;

public interface PopupFieldEditor {
    Component getEditorComponent();

    void setValue(Object value);

    void addPopupListener(JCPopupListener l);

    void removePopupListener(JCPopupListener l);
}
