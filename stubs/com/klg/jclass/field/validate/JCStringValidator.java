/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.validate.JCStringValidator,
 * which no registry serves: the validator of text fields, taking any text as it is.
 */
package com.klg.jclass.field.validate;

import java.math.BigDecimal;

public class JCStringValidator extends JCBaseValidator {
    protected Object toValue(BigDecimal number) {
        return number.toString();
    }

    public Object parse(Class _class, String value) {
        return value;
    }
}
