/*
 * Stand-in for the commercial JClass library's value models (com.klg.jclass.util.value), which
 * no registry serves: holds a field's value in the class the model stands for.
 */
package com.klg.jclass.util.value;

public class JCValueModel {
    protected Object value_;

    public Object getValue() {
        return value_;
    }

    public void setValue(Object value) {
        value_ = value == null ? null : convert(value);
    }

    /** Turns a value given in another form (a String, another Number) into the model's class. */
    protected Object convert(Object value) {
        return value;
    }
}
