/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.JCComboField, which no
 * registry serves: offers the validator's pick list, each value shown as the validator formats
 * it (its display list). A value outside the list is not selected.
 */
package com.klg.jclass.field;

import com.klg.jclass.field.validate.JCStringValidator;
import com.klg.jclass.field.validate.JCValidator;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * setValidator rebuilds the items from the validator's pick list, empty when that list is null,
 * and the renderer shows each item through the current validator's format; setValue selects
 * whatever the value model then returns.
 */
public class JCComboField extends JCPopupField {
    protected JCValidator validator_ = new JCStringValidator();
    protected JCValueModel value_model_ = new JCValueModel();
    protected JCInvalidInfo invalid_info_ = new JCInvalidInfo();

    public JCComboField() {
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean selected, boolean focus) {
                return super.getListCellRendererComponent(list, validator_.format(value), index,
                    selected, focus);
            }
        });
    }

    public JCInvalidInfo getInvalidInfo() {
        return invalid_info_;
    }

    public void setInvalidInfo(JCInvalidInfo info) {
        invalid_info_ = info;
    }

    public void setValidator(JCValidator validator) {
        validator_ = validator;
        DefaultComboBoxModel items = new DefaultComboBoxModel();
        ListModel pick_list = validator.getPickList();
        for (int i = 0; pick_list != null && i < pick_list.getSize(); i++) {
            items.addElement(pick_list.getElementAt(i));
        }
        setModel(items);
    }

    public void setValueModel(JCValueModel model) {
        value_model_ = model;
    }

    public void setValue(Object value) {
        value_model_.setValue(value);
        setSelectedItem(value_model_.getValue());
    }
}
