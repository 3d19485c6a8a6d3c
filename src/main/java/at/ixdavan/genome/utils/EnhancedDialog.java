/*
 * Extends JDialog so that pressing Enter or Escape while the dialog's window has focus calls
 * performEnterAction or performEscapeAction with a KeyEvent built for the purpose. createRootPane
 * registers both bindings, and subclasses override only the hooks they need.
 */
package at.ixdavan.genome.utils;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * A JDialog whose Enter and Escape keys call performEnterAction and performEscapeAction.
 * Subclasses override the ones they need; by default both do nothing.
 */
public class EnhancedDialog extends JDialog
{
    public EnhancedDialog(Frame owner)
    {
        super(owner);
    }

    public EnhancedDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
    }

    /**
     * JDialog calls this while it is being constructed, so both bindings already exist before any
     * subclass constructor runs.
     */
    protected JRootPane createRootPane()
    {
        JRootPane root = new JRootPane();
        bindKey(root, KeyEvent.VK_ENTER, "enterAction");
        bindKey(root, KeyEvent.VK_ESCAPE, "escapeAction");
        return root;
    }

    private void bindKey(JRootPane root, final int keyCode, String name)
    {
        // Modifiers 0 make the stroke match only the bare key, so Shift+Enter or Ctrl+Escape are
        // not caught by this binding.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyCode, 0), name);
        root.getActionMap().put(name, new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The binding delivers only an ActionEvent, so a KeyEvent is rebuilt from its time
                // and modifiers, with the dialog as its source.
                KeyEvent key = new KeyEvent(EnhancedDialog.this, KeyEvent.KEY_PRESSED, e.getWhen(), e.getModifiers(), keyCode, KeyEvent.CHAR_UNDEFINED);
                if (keyCode == KeyEvent.VK_ENTER)
                    performEnterAction(key);
                else
                    performEscapeAction(key);
            }
        });
    }

    public void performEnterAction(KeyEvent e)
    {
    }

    public void performEscapeAction(KeyEvent e)
    {
    }
}
