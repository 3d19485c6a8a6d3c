/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.validate.JCPopupEvent, which no
 * registry serves: a value committed in a popup editor.
 */
package com.klg.jclass.field.validate;

import java.util.EventObject;

public class JCPopupEvent extends EventObject {
    public JCPopupEvent(Object source) {
        super(source);
    }
}
