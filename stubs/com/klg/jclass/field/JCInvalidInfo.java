/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.JCInvalidInfo, which no
 * registry serves: what a field does with text its validator refuses. The value never takes it;
 * with RESTORE_PREVIOUS the text shows the last valid value again, else the text stays.
 */
package com.klg.jclass.field;

public class JCInvalidInfo {
    public static final int RESTORE_PREVIOUS = 4;

    private int invalid_policy_;

    public int getInvalidPolicy() {
        return invalid_policy_;
    }

    public void setInvalidPolicy(int policy) {
        invalid_policy_ = policy;
    }
}
