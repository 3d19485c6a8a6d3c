/*
 * Stand-in for the commercial JClass library's com.klg.jclass.swing.JCWizardEvent, which no
 * registry serves: the page shown, the page to go to, and whether the change may happen.
 */
package com.klg.jclass.swing;

import java.awt.Component;
import java.util.EventObject;

public class JCWizardEvent extends EventObject {
    private final Component current_page_;
    private Component new_page_;
    private boolean allow_change_ = true;

    public JCWizardEvent(JCWizard source, Component current_page, Component new_page) {
        super(source);
        current_page_ = current_page;
        new_page_ = new_page;
    }

    public Component getCurrentPage() {
        return current_page_;
    }

    public Component getNewPage() {
        return new_page_;
    }

    public void setNewPage(Component page) {
        new_page_ = page;
    }

    public boolean getAllowChange() {
        return allow_change_;
    }

    public void setAllowChange(boolean allow) {
        allow_change_ = allow;
    }
}
