/*
 * Stand-in for the commercial JClass library's com.klg.jclass.swing.JCWizardListener, which no
 * registry serves: the callbacks of a JCWizard's page buttons.
 */
package com.klg.jclass.swing;

import java.util.EventListener;

public interface JCWizardListener extends EventListener {
    /** Next was pressed; the listener may pick another new page or forbid the change. */
    void nextBegin(JCWizardEvent e);

    void nextComplete(JCWizardEvent e);

    void previousBegin(JCWizardEvent e);

    void previousComplete(JCWizardEvent e);

    void finished(JCWizardEvent e);

    void canceled(JCWizardEvent e);

    void help(JCWizardEvent e);
}
