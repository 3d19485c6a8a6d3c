/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.VerticalFlowLayout, which no registry serves.
 * Only the no-argument constructor is used: it lays the components out top to bottom, each at its
 * preferred height and stretched to the container's width, with a gap of 5 pixels.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
    private static final int GAP = 5;

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    private Dimension layoutSize(Container parent, boolean preferred) {
        Insets in = parent.getInsets();
        int w = 0, h = GAP;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            w = Math.max(w, d.width);
            h += d.height + GAP;
        }
        return new Dimension(w + 2 * GAP + in.left + in.right, h + in.top + in.bottom);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right - 2 * GAP;
        int y = in.top + GAP;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            int h = c.getPreferredSize().height;
            c.setBounds(in.left + GAP, y, width, h);
            y += h + GAP;
        }
    }
}
