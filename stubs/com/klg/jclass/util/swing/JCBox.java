/*
 * Stand-in for the commercial JClass library's com.klg.jclass.util.swing.JCBox, which no
 * registry serves: a panel laid out by a BoxLayout along one axis.
 */
package com.klg.jclass.util.swing;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class JCBox extends JPanel {
    public JCBox(int axis) {
        setLayout(new BoxLayout(this, axis));
    }

    public static JCBox createHorizontalBox() {
        return new JCBox(BoxLayout.X_AXIS);
    }
}
