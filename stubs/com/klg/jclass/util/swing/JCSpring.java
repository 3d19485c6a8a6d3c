/*
 * Stand-in for the commercial JClass library's com.klg.jclass.util.swing.JCSpring, which no
 * registry serves: a gap in a box that takes up the free space.
 */
package com.klg.jclass.util.swing;

import java.awt.Component;

import javax.swing.Box;

public class JCSpring {
    public static Component createHorizontalSpring() {
        return Box.createHorizontalGlue();
    }

    public static Component createVerticalSpring() {
        return Box.createVerticalGlue();
    }
}
