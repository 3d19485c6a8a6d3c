/*
 * Stand-in for the commercial JClass library's com.klg.jclass.util.value.IntegerValueModel,
 * which no registry serves: a value model holding an Integer.
 */
package com.klg.jclass.util.value;

public class IntegerValueModel extends JCValueModel {
    protected Object convert(Object value) {
        return Integer.valueOf(value.toString().trim());
    }
}
