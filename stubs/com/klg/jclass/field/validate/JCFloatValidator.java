/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.validate.JCFloatValidator,
 * which no registry serves: decimal numbers, as Float.
 */
package com.klg.jclass.field.validate;

import java.math.BigDecimal;

public class JCFloatValidator extends JCBaseValidator {
    protected Object toValue(BigDecimal number) {
        return Float.valueOf(number.floatValue());
    }

    public void setRange(Float min, Float max) {
        setMin(min.floatValue());
        setMax(max.floatValue());
    }

    public void setMin(float min) {
        min_ = Double.valueOf(min);
    }

    public void setMax(float max) {
        max_ = Double.valueOf(max);
    }

    public void setIncrement(Float increment) {
        increment_ = new BigDecimal(increment.toString());
    }
}
