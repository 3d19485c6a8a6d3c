/*
 * Shows a modal login form, and the constructor does not return until the user closes it, because
 * setVisible(true) on a modal dialog blocks the calling thread. The OK and Cancel buttons reach
 * their handlers through two small adapter classes, and performEnterAction and performEscapeAction
 * call the same handlers. Each of these paths sets ok_ and then disposes the window. The caller
 * then reads isOk, getLoginName and getPassword, which still return the field contents after
 * dispose.
 */
package at.ixdavan.genome.util.swing;

import at.ixdavan.genome.utils.EnhancedDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal dialog asking for a login name and password, filled with the given ones. It shows itself
 * when it is created; afterwards isOk() tells whether OK (or Enter) closed it.
 */
public class LoginDialog extends EnhancedDialog
{
    private JPanel fieldPanel_ = new JPanel(new GridBagLayout());
    private JPanel buttonPanel_ = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private JLabel loginLabel_ = new JLabel("Login:");
    private JLabel passwordLabel_ = new JLabel("Password:");
    private JTextField loginField_ = new JTextField(15);
    private JPasswordField passwordField_ = new JPasswordField(15);
    private JButton okButton_ = new JButton("OK");
    private JButton cancelButton_ = new JButton("Cancel");
    /**
     * Becomes true only on the OK path, so closing the window any other way reads as cancelled.
     */
    private boolean ok_ = false;

    public LoginDialog(JFrame owner, String title, String login, String password)
    {
        super(owner, title, true);
        // Filled in before the dialog is shown, because the blocking setVisible below leaves no
        // later point at which to do it.
        loginField_.setText(login);
        passwordField_.setText(password);
        jbInit();
        // pack sizes the window to the finished layout, and centring needs that size. So jbInit,
        // pack and setLocationRelativeTo must run in this order, with setVisible last.
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    private void jbInit()
    {
        fieldPanel_.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        fieldPanel_.add(loginLabel_, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        // Labels in column 0 have no weight, while fields in column 1 take all extra width
        // (weightx 1, horizontal fill) when the dialog is widened.
        fieldPanel_.add(loginField_, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        fieldPanel_.add(passwordLabel_, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        fieldPanel_.add(passwordField_, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        okButton_.addActionListener(new LoginDialog_okButton__actionAdapter(this));
        cancelButton_.addActionListener(new LoginDialog_cancelButton__actionAdapter(this));
        buttonPanel_.add(okButton_);
        buttonPanel_.add(cancelButton_);
        getContentPane().add(fieldPanel_, BorderLayout.CENTER);
        getContentPane().add(buttonPanel_, BorderLayout.SOUTH);
    }

    void okButton__actionPerformed(ActionEvent e)
    {
        ok_ = true;
        dispose();
    }

    void cancelButton__actionPerformed(ActionEvent e)
    {
        ok_ = false;
        dispose();
    }

    public void performEnterAction(KeyEvent e)
    {
        // The handlers do not read their event, so null is passed.
        okButton__actionPerformed(null);
    }

    public void performEscapeAction(KeyEvent e)
    {
        cancelButton__actionPerformed(null);
    }

    public boolean isOk()
    {
        return ok_;
    }

    public String getLoginName()
    {
        return loginField_.getText();
    }

    public String getPassword()
    {
        // The password field yields a char array, which is turned into a String here.
        return new String(passwordField_.getPassword());
    }
}

/**
 * Forwards the button's action to the dialog's package-private handler, which keeps that handler
 * off the public interface.
 */
class LoginDialog_okButton__actionAdapter implements java.awt.event.ActionListener
{
    LoginDialog adaptee;

    LoginDialog_okButton__actionAdapter(LoginDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.okButton__actionPerformed(e);
    }
}

class LoginDialog_cancelButton__actionAdapter implements java.awt.event.ActionListener
{
    LoginDialog adaptee;

    LoginDialog_cancelButton__actionAdapter(LoginDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.cancelButton__actionPerformed(e);
    }
}
