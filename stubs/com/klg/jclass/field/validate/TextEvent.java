/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.validate.TextEvent, which no
 * registry serves: a change of a field's text.
 */
package com.klg.jclass.field.validate;

import java.util.EventObject;

public class TextEvent extends EventObject {
    public TextEvent(Object source) {
        super(source);
    }
}
