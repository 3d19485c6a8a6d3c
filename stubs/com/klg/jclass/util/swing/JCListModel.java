/*
 * Stand-in for the commercial JClass library's com.klg.jclass.util.swing.JCListModel, which no
 * registry serves: a list model over a fixed array, used as a validator's pick list.
 */
package com.klg.jclass.util.swing;

import javax.swing.AbstractListModel;

public class JCListModel extends AbstractListModel {
    private final Object[] items_;

    public JCListModel(Object[] items) {
        items_ = items;
    }

    public int getSize() {
        return items_.length;
    }

    public Object getElementAt(int index) {
        return items_[index];
    }
}
