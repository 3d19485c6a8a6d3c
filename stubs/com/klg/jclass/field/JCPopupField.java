/*
 * Stand-in for the commercial JClass library's com.klg.jclass.field.JCPopupField, which no
 * registry serves: a combo box whose value is the item selected.
 */
package com.klg.jclass.field;

import javax.swing.JComboBox;

public class JCPopupField extends JComboBox {
    public Object getValue() {
        return getSelectedItem();
    }
}
