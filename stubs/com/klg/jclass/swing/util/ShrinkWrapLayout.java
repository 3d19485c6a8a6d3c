/*
 * Stand-in for the commercial JClass library's com.klg.jclass.swing.util.ShrinkWrapLayout, which
 * no registry serves: every child fills the container, which is as large as its largest child.
 */
package com.klg.jclass.swing.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Takes each child's largest width and height plus the insets, using minimum sizes for the minimum
 * layout; no child list is kept.
 */
public class ShrinkWrapLayout implements LayoutManager {
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, false);
    }

    private Dimension size(Container parent, boolean preferred) {
        Dimension d = new Dimension();
        for (Component c : parent.getComponents()) {
            Dimension s = preferred ? c.getPreferredSize() : c.getMinimumSize();
            d.width = Math.max(d.width, s.width);
            d.height = Math.max(d.height, s.height);
        }
        Insets in = parent.getInsets();
        d.width += in.left + in.right;
        d.height += in.top + in.bottom;
        return d;
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        for (Component c : parent.getComponents()) {
            c.setBounds(in.left, in.top, parent.getWidth() - in.left - in.right,
                parent.getHeight() - in.top - in.bottom);
        }
    }
}
