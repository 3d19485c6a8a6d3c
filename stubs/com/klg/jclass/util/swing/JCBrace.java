/*
 * Stand-in for the commercial JClass library's com.klg.jclass.util.swing.JCBrace, which no
 * registry serves: a fixed gap in a box.
 */
package com.klg.jclass.util.swing;

import java.awt.Component;

import javax.swing.Box;

public class JCBrace {
    public static Component createHorizontalBrace(int width) {
        return Box.createHorizontalStrut(width);
    }

    public static Component createVerticalBrace(int height) {
        return Box.createVerticalStrut(height);
    }
}
