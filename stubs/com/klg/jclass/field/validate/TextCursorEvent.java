/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.validate.TextCursorEvent, which no
 * registry serves: a move of a field's cursor.
 */
package com.klg.jclass.field.validate;

import java.util.EventObject;

public class TextCursorEvent extends EventObject {
    public TextCursorEvent(Object source) {
        super(source);
    }
}
