/*
 * Stand-in for the commercial JClass library's com.klg.jclass.util.swing.JCAction, which no
 * registry serves: an action whose button label is looked up from a key.
 */
package com.klg.jclass.util.swing;

import javax.swing.AbstractAction;
import javax.swing.JButton;

public abstract class JCAction extends AbstractAction {
    public JCAction(String key) {
        super(label(key));
    }

    /** The labels of the keys the wizard pages use; any other key is its own label. */
    private static String label(String key) {
        switch (key) {
            case "ActionNext": return "Next >";
            case "ActionPrevious": return "< Back";
            case "ActionCancel": return "Cancel";
            case "ActionHelp": return "Help";
            default: return key;
        }
    }

    public JButton createButton() {
        return new JButton(this);
    }
}
