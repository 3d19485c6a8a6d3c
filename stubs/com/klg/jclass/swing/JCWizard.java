/*
 * Stand-in for the commercial JClass library's com.klg.jclass.swing.JCWizard, which no registry
 * serves. The pages added are shown one at a time, the first one first. The buttons of each
 * JCWizardPage call the listeners: Next goes to the page the listeners leave in the event (by
 * default the next one added), Back to the page Next came from.
 */
package com.klg.jclass.swing;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class JCWizard extends JPanel {
    private final CardLayout cards_ = new CardLayout();
    private final Vector<JCWizardListener> listeners_ = new Vector<JCWizardListener>();
    private final Stack<Component> history_ = new Stack<Component>();
    private Component current_page_;

    public JCWizard() {
        setLayout(cards_);
    }

    public void addWizardListener(JCWizardListener l) {
        listeners_.add(l);
    }

    protected void addImpl(Component page, Object constraints, int index) {
        super.addImpl(page, key(page), index);
        if (current_page_ == null) {
            current_page_ = page;
        }
        if (page instanceof JCWizardPage) {
            JCWizardPage p = (JCWizardPage) page;
            hook(p.getNextButton(), JCWizardPage.NEXT);
            hook(p.getPreviousButton(), JCWizardPage.PREVIOUS);
            hook(p.getFinishButton(), JCWizardPage.FINISH);
            hook(p.getCancelButton(), JCWizardPage.CANCEL);
            hook(p.getHelpButton(), JCWizardPage.HELP);
        }
    }

    private static String key(Component page) {
        return Integer.toHexString(System.identityHashCode(page));
    }

    private void hook(JButton button, final int which) {
        if (button != null) {
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    fire(which);
                }
            });
        }
    }

    /** Calls the listeners for the button pressed (a JCWizardPage button constant). */
    private void fire(int which) {
        Component next = null;
        if (which == JCWizardPage.NEXT) {
            int i = getComponentZOrder(current_page_) + 1;
            next = i < getComponentCount() ? getComponent(i) : null;
        } else if (which == JCWizardPage.PREVIOUS && !history_.isEmpty()) {
            next = history_.peek();
        }
        JCWizardEvent e = new JCWizardEvent(this, current_page_, next);
        for (JCWizardListener l : new Vector<JCWizardListener>(listeners_)) {
            switch (which) {
                case JCWizardPage.NEXT: l.nextBegin(e); break;
                case JCWizardPage.PREVIOUS: l.previousBegin(e); break;
                case JCWizardPage.FINISH: l.finished(e); break;
                case JCWizardPage.CANCEL: l.canceled(e); break;
                default: l.help(e);
            }
        }
        if ((which != JCWizardPage.NEXT && which != JCWizardPage.PREVIOUS)
            || !e.getAllowChange() || e.getNewPage() == null) {
            return;
        }
        if (which == JCWizardPage.NEXT) {
            history_.push(current_page_);
        } else {
            history_.pop();
        }
        current_page_ = e.getNewPage();
        cards_.show(this, key(current_page_));
        for (JCWizardListener l : new Vector<JCWizardListener>(listeners_)) {
            if (which == JCWizardPage.NEXT) {
                l.nextComplete(e);
            } else {
                l.previousComplete(e);
            }
        }
    }
}
