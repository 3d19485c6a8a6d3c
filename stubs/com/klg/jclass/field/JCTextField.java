/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.JCTextField, which no
 * registry serves: a text field whose value sits in a value model. Typed text becomes the value
 * (on Enter, on leaving the field, or when the value is read) only if the validator accepts it.
 */
package com.klg.jclass.field;

import com.klg.jclass.field.validate.FieldParseException;
import com.klg.jclass.field.validate.JCStringValidator;
import com.klg.jclass.field.validate.JCValidator;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class JCTextField extends JTextField {
    protected JCValidator validator_ = new JCStringValidator();
    protected JCValueModel value_model_ = new JCValueModel();
    protected JCInvalidInfo invalid_info_ = new JCInvalidInfo();

    public JCTextField() {
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commit();
            }
        });
        addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
    }

    /** The class of the values is the value model's; the argument is not needed. */
    public JCTextField(Class value_class) {
        this();
    }

    public JCInvalidInfo getInvalidInfo() {
        return invalid_info_;
    }

    public void setInvalidInfo(JCInvalidInfo info) {
        invalid_info_ = info;
    }

    public JCValidator getValidator() {
        return validator_;
    }

    public void setValidator(JCValidator validator) {
        validator_ = validator;
        display();
    }

    public void setValueModel(JCValueModel model) {
        value_model_ = model;
        display();
    }

    public void setValue(Object value) {
        value_model_.setValue(value);
        display();
    }

    public Object getValue() {
        commit();
        return value_model_.getValue();
    }

    private void commit() {
        try {
            Object value = validator_.parse(null, getText());
            if (validator_.validate(value)) {
                value_model_.setValue(value);
                return;
            }
        } catch (FieldParseException e) {
        }
        if (invalid_info_.getInvalidPolicy() == JCInvalidInfo.RESTORE_PREVIOUS) {
            display();
        }
    }

    /** Shows the value; a field without one starts at the validator's default value. */
    private void display() {
        if (value_model_.getValue() == null) {
            value_model_.setValue(validator_.getDefaultValue());
        }
        setText(validator_.format(value_model_.getValue()));
    }
}
