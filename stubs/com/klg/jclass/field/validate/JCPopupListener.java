/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.validate.JCPopupListener,
 * which no registry serves: told when a popup editor commits a value.
 */
package com.klg.jclass.field.validate;

import java.util.EventListener;

public interface JCPopupListener extends EventListener {
    void commit(JCPopupEvent e);
}
