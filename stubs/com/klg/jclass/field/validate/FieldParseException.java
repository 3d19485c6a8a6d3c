/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.validate.FieldParseException,
 * which no registry serves: thrown when a field's text is no value of the validator's class.
 */
package com.klg.jclass.field.validate;

public class FieldParseException extends Exception {
    public FieldParseException(String text) {
        super(text);
    }
}
