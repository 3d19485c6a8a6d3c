/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.JCSpinField, which no
 * registry serves: a spinner whose text is a JCTextField and whose arrows spin the value through
 * the validator. Float values come back as BigDecimal, as the callers cast them.
 */
package com.klg.jclass.field;

import com.klg.jclass.field.validate.JCValidator;
import com.klg.jclass.util.value.JCValueModel;

import java.math.BigDecimal;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JSpinner;

public class JCSpinField extends JSpinner {
    protected JCTextField text_ = new JCTextField();

    public JCSpinField() {
        setModel(new AbstractSpinnerModel() {
            public Object getValue() {
                return text_.getValue();
            }

            public void setValue(Object value) {
                text_.setValue(value);
                fireStateChanged();
            }

            public Object getNextValue() {
                return text_.getValidator().spinUp(getValue());
            }

            public Object getPreviousValue() {
                return text_.getValidator().spinDown(getValue());
            }
        });
        setEditor(text_);
    }

    public JCSpinField(Class value_class, JCValidator validator) {
        this();
        setValidator(validator);
    }

    public JCInvalidInfo getInvalidInfo() {
        return text_.getInvalidInfo();
    }

    public void setInvalidInfo(JCInvalidInfo info) {
        text_.setInvalidInfo(info);
    }

    public void setValidator(JCValidator validator) {
        text_.setValidator(validator);
    }

    public void setValueModel(JCValueModel model) {
        text_.setValueModel(model);
    }

    public Object getValue() {
        Object value = super.getValue();
        return value instanceof Float ? new BigDecimal(value.toString()) : value;
    }

    public void setEditable(boolean editable) {
        text_.setEditable(editable);
    }
}
