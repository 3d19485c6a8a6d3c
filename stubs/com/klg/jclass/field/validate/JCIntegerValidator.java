/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.validate.JCIntegerValidator,
 * which no registry serves: whole numbers, as Integer.
 */
package com.klg.jclass.field.validate;

import java.math.BigDecimal;

public class JCIntegerValidator extends JCBaseValidator {
    protected Object toValue(BigDecimal number) {
        return Integer.valueOf(number.intValueExact());
    }

    public void setMin(int min) {
        min_ = Double.valueOf(min);
    }

    public void setMax(int max) {
        max_ = Double.valueOf(max);
    }

    /** Accepted; the stand-in spins through the pick list whenever one is set. */
    public void setSpinPolicy(int policy) {
    }
}
