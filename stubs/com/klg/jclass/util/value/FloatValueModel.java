/*
 * Stand-in for the commercial JClass library's com.klg.jclass.util.value.FloatValueModel, which
 * no registry serves: a value model holding a Float.
 */
package com.klg.jclass.util.value;

public class FloatValueModel extends JCValueModel {
    public FloatValueModel() {
    }

    public FloatValueModel(Float value) {
        value_ = value;
    }

    protected Object convert(Object value) {
        return Float.valueOf(value.toString().trim());
    }
}
