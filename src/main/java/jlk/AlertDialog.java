/*
 * Beeps, then shows a modal option dialog whose buttons carry the caller's labels, returning the
 * clicked button's index. The static helper wraps the parent frame in an instance and delegates to
 * runModal.
 */
package jlk;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class AlertDialog {

    // MessageDialog Icon Types as defined in JOptionPane
    public static final int ERROR_MESSAGE = 0;
    public static final int INFORMATION_MESSAGE = 1;
    public static final int WARNING_MESSAGE = 2;
    public static final int QUESTION_MESSAGE = 3;
    public static final int PLAIN_MESSAGE = -1;
    JFrame parent_ = null;

    public AlertDialog(JFrame parent) {
        super();
        parent_ = parent;
    }

    public int runModal(String title, String message, int messageType, String buttonLabels[]) {
        ImageIcon icon = null;
        try {
            // The icon is resolved relative to the jlk package; if the resource is missing, the
            // resulting exception leaves icon null so JOptionPane falls back to its default icon
            // for messageType.
            icon = new ImageIcon(getClass().getResource("appIcon.gif"));
        } catch (Exception ex) {
            icon = null;
        }
        Toolkit.getDefaultToolkit().beep();
        // buttonLabels must be non-empty, since its first label is the initial selection; closing
        // the dialog without clicking returns JOptionPane.CLOSED_OPTION (-1).
        int answer = JOptionPane.showOptionDialog(parent_, message, title, PLAIN_MESSAGE, messageType, icon, buttonLabels, buttonLabels[0]);

        return answer;
    }

    public static int runModalDialog(JFrame parent, String title, String message, int messageType, String buttonLabels[]) {
        AlertDialog alert = new AlertDialog(parent);
        return alert.runModal(title, message, messageType, buttonLabels);
    }
}
