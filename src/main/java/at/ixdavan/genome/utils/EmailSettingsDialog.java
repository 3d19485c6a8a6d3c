/*
 * Dialog (modal if requested) where the user enters a sender address and an outgoing mail server,
 * verifies them, then confirms or cancels. Check Settings copies the text fields into the fields,
 * mails a fresh key to the sender address through JavaMail, and asks the user to type it back. A
 * match sets emailSettingsOK_ and fires PROPERTY_EMAIL_SETTINGS_OK, whose listener from jbInit
 * enables OK. OK stores the last checked values through AboutDialogSettings only when the settings
 * are marked OK, then hides the dialog with result OK_OPTION, while Cancel hides it with
 * CANCEL_OPTION; callers read getResult and the getters afterwards.
 */
package at.ixdavan.genome.utils;

import at.ixdavan.genome.utils.javamail.JavaMail;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EmailSettingsDialog
    extends JDialog
{
    /**
     * Values that getResult can return.
     */
    public  final static int OK_OPTION                      = 0;
    public  final static int CANCEL_OPTION                  = 1;
    /**
     * Property names handled by the listener added in jbInit: PROPERTY_EMAIL_SETTINGS_OK
     * re-enables OK from areEmailSettingsOK(), and PROPERTY_EMAIL_SETTINGS_CHANGING disables OK.
     */
    public  final static String PROPERTY_EMAIL_SETTINGS_OK  = "Email Settings OK";
    public  final static String PROPERTY_EMAIL_SETTINGS_CHANGING  = "PROPERTY_EMAIL_SETTINGS_CHANGING";

    /**
     * Verification flag returned by areEmailSettingsOK(). It is set true only by a matching key in
     * checkButton__actionPerformed or by setEmailSettingsOK, and it decides whether
     * okButton__actionPerformed saves anything.
     */
    boolean emailSettingsOK_ = false;

    /**
     * Backs the overridden add/removePropertyChangeListener, so listeners registered on this
     * dialog receive the events that checkButton__actionPerformed fires here.
     */
    private  PropertyChangeSupport propertyChangeSupport         = new PropertyChangeSupport(this);
    /**
     * Key mailed during a check. sendEmail replaces it with the current time in milliseconds as a
     * decimal string, so a key from an earlier check email no longer matches.
     */
    private  String uniqueKey_                                   = new StringBuffer().append("").append(System.currentTimeMillis()).toString();

    //email settings
    private  String                defaultSubject_               = "";
    private  String                defaultMessage_               = "";
    private  String                fromAddress_                  = "";
    private  String                outgoingMailServer_           = "";
    private  String                toAddress_                    = "";

    /**
     * Starts at CANCEL_OPTION; only the OK handler sets OK_OPTION.
     */
    private  int                   result_                       = CANCEL_OPTION;

    /**
     * Caller's initial verdict, used to decide whether OK starts enabled; the listener and both
     * button handlers overwrite it with areEmailSettingsOK().
     */
    private boolean         areEmailSettingsOK_     = false;

    /**
     * Holds sender, server and recipient. The constructor loads the passed values, and the OK
     * handler replaces and saves them.
     */
    private AboutDialogSettings emailSettings = new AboutDialogSettings();

    /**
     * Created anew by each sendEmail call; the check handler reads its stored exception when
     * sending fails.
     */
    private JavaMail sendMail;

    JPanel mainPanel_ = new JPanel();
    GridBagLayout gridBagLayout = new GridBagLayout();
    JButton cancelButton_ = new JButton();
    JButton okButton_ = new JButton();
    JLabel emailAddressLabel_ = new JLabel();
    JLabel outgoingMailServerLabel_ = new JLabel();
    JButton checkButton_ = new JButton();
    JTextField emailTextField_ = new JTextField();
    JTextField outgoingMailServerTextField_ = new JTextField();

    /**
     * Copies the arguments into fields before jbInit so the text fields can show fromAddress and
     * outgoingMailServer; toAddress, defaultSubject and defaultMessage have no input in the UI. An
     * exception from jbInit is printed and pack is skipped, but the dialog is still constructed.
     */
    public EmailSettingsDialog(Frame parent, String title, boolean modal, String fromAddress, String outgoingMailServer, String toAddress, String defaultSubject, String defaultMessage, boolean areEmailSettingsOK)
    {
        super(parent, title, modal);

        defaultSubject_         = defaultSubject;
        defaultMessage_         = defaultMessage;
        fromAddress_            = fromAddress;
        outgoingMailServer_     = outgoingMailServer;
        toAddress_              = toAddress;

        areEmailSettingsOK_     = areEmailSettingsOK;

        emailSettings.setEmailSettings(fromAddress, outgoingMailServer, toAddress_);

        try
        {
            jbInit();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Unparented, non-modal, with empty settings and OK disabled.
     */
    public EmailSettingsDialog()
    {
        this(null, "", false, "", "", "", "", "", false);
    }

    /**
     * Lays out a grid with the address label and field in row 0 and the server label and field in
     * row 1, the fields spanning columns 1 to 3. Row 2 holds OK spanning columns 0 and 1 and
     * aligned right, Check in column 2 and Cancel in column 3. OK starts enabled only when the
     * constructor received areEmailSettingsOK true.
     */
    void jbInit() throws Exception
    {

        mainPanel_.setLayout(gridBagLayout);
        emailAddressLabel_.setText("Your email address:");
        outgoingMailServerLabel_.setText("Outgoing mail server:");
        emailTextField_.setMinimumSize(new Dimension(300, 21));
        emailTextField_.setPreferredSize(new Dimension(300, 21));
        outgoingMailServerTextField_.setMinimumSize(new Dimension(300, 21));
        outgoingMailServerTextField_.setPreferredSize(new Dimension(300, 21));
        checkButton_.setText("Check Settings");
        checkButton_.setMaximumSize(new Dimension(120, 27));
        checkButton_.setMinimumSize(new Dimension(120, 27));
        checkButton_.setPreferredSize(new Dimension(120, 27));
        checkButton_.addActionListener(new EmailSettingsDialog_checkButton__actionAdapter(this));
        cancelButton_.setMnemonic('C');
        cancelButton_.setMaximumSize(new Dimension(73, 27));
        cancelButton_.setMinimumSize(new Dimension(73, 27));
        cancelButton_.setPreferredSize(new Dimension(73, 27));
        cancelButton_.setText("Cancel");
        cancelButton_.addActionListener(new EmailSettingsDialog_cancelButton__actionAdapter(this));
        okButton_.setEnabled(areEmailSettingsOK_);
        okButton_.setMaximumSize(new Dimension(73, 27));
        okButton_.setMinimumSize(new Dimension(73, 27));
        okButton_.setPreferredSize(new Dimension(73, 27));
        okButton_.setMnemonic('O');
        okButton_.setText("OK");
        okButton_.addActionListener(new EmailSettingsDialog_okButton__actionAdapter(this));
        mainPanel_.setMinimumSize(new Dimension(432, 150));
        mainPanel_.add(outgoingMailServerLabel_, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        mainPanel_.add(outgoingMailServerTextField_, new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        mainPanel_.add(emailAddressLabel_, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        mainPanel_.add(emailTextField_, new GridBagConstraints(1, 0, 3, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        mainPanel_.add(okButton_, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(20, 5, 5, 5), 0, 0));
        mainPanel_.add(checkButton_, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20, 30, 5, 30), 0, 0));
        mainPanel_.add(cancelButton_, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 5, 5, 5), 0, 0));

        // The fields are read back only when Check Settings is pressed, not when OK is pressed.
        emailTextField_.setText(fromAddress_);
        outgoingMailServerTextField_.setText(outgoingMailServer_);
        // Registered through the overridden method, so it listens on propertyChangeSupport and
        // reacts to the event fired at the end of the check handler.
        addPropertyChangeListener(new PropertyChangeListener()
                                                {
                                                    public void propertyChange(PropertyChangeEvent pEvt)
                                                    {
                                                        if(pEvt.getPropertyName().equals(PROPERTY_EMAIL_SETTINGS_OK))
                                                        {
                                                            okButton_.setEnabled(areEmailSettingsOK());
                                                            areEmailSettingsOK_ = areEmailSettingsOK();
                                                        }

                                                        if(pEvt.getPropertyName().equals(PROPERTY_EMAIL_SETTINGS_CHANGING))
                                                            okButton_.setEnabled(false);

                                                    }
                                                }

                                                );
        mainPanel_.setPreferredSize(new Dimension(432, 150));
        getContentPane().add(mainPanel_);

    }

    /**
     * Saves the values captured by the last Check Settings press, not the current text field
     * contents. Unverified settings are not saved, but the result is still OK_OPTION.
     */
    void okButton__actionPerformed(ActionEvent e)
    {


        areEmailSettingsOK_ = areEmailSettingsOK();

        if(areEmailSettingsOK())
        {
            fromAddress_ = getFromAddress();
            outgoingMailServer_ = getOutgoingMailServerName();
            // toAddress_ comes from the constructor and cannot be edited in this dialog.
            toAddress_ = getToAddress();
            emailSettings.setEmailSettings(fromAddress_, outgoingMailServer_, toAddress_);
            emailSettings.saveSettings();
        }

        result_ = OK_OPTION;
        setVisible(false);
    }

    /**
     * Nothing is saved; only the flag mirror and the result change before hiding.
     */
    void cancelButton__actionPerformed(ActionEvent e)
    {
        areEmailSettingsOK_ = areEmailSettingsOK();

        result_ = CANCEL_OPTION;
        setVisible(false);
    }

    public int getResult()
    {
        return result_;
    }

    public String getOutgoingMailServerName()
    {
        return outgoingMailServer_;
    }
    public void setEmailSettingsOK(boolean value)
    {
        emailSettingsOK_ = value;
    }

    public boolean areEmailSettingsOK()
    {
        return emailSettingsOK_;
    }

    public void setFromAddress(String fromAddress)
    {
        fromAddress_ = fromAddress;
    }

    public String getFromAddress()
    {
        return fromAddress_;
    }


    public void setOutgoingMailServer(String serverName)
    {
        outgoingMailServer_ = serverName;
    }


    public String getToAddress()
    {
        return toAddress_;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Sends the check email through outgoingMailServer_ to every address that getAddresses finds
     * in fromAddress_. The body is defaultMessage_, a blank line, then the key. Returns true only
     * when sendMessage reports success, and false for each caught exception; a MessagingException
     * is stored on sendMail for the error dialog.
     */
    private boolean sendEmail()
    {

        String checkEmailSubject_ = "ZeptoVIEW check email key!";

        uniqueKey_ =  new StringBuffer().append("").append(System.currentTimeMillis()).toString();

        String message = new StringBuffer().append(defaultMessage_).append("\n\n").append("Your unique Key: ").append(uniqueKey_).toString();

        try
        {
            sendMail = new JavaMail(outgoingMailServer_, fromAddress_, getAddresses(fromAddress_));

            if(!sendMail.sendMessage(checkEmailSubject_, message))
                return false;
            else
                return true;
        }
        catch(NullPointerException nullPointerExc)
        {
            return false;
        }
        catch(AddressException addExc)
        {
            return false;
        }
        catch(MessagingException messagingExc)
        {
            sendMail.setException(messagingExc);
            return false;
        }

    }

    private String[] getAddresses(String value)
    {

        if(value != null && value.length() > 1)
        {
            value = value.replaceAll(" ", "");
            java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(value, ";");
            Vector helper = new Vector();
            String token;

            while(tokenizer.hasMoreElements())
            {
                token = (String)tokenizer.nextElement();
                helper.add(token);
            }

            String[] retValue = new String[helper.size()];
            for(int i=0; i<helper.size(); i++)
            {
                retValue[i] = (String)helper.elementAt(i);
            }
            return retValue;
        }

        return null;
    }

    /**
     * Keeps the old flag so the closing event reports the change. The text fields are copied into
     * the fields first because sendEmail and the OK handler both read those fields.
     */
    void checkButton__actionPerformed(ActionEvent e)
    {
        boolean oldEmailSettings = emailSettingsOK_;

        fromAddress_ =  emailTextField_.getText();
        outgoingMailServer_ = outgoingMailServerTextField_.getText();

        if(sendEmail())
        {
            JOptionPane.showMessageDialog(this, "An email with your current settings has been sent to your email address!\nPlease check your email account and see if you have received the email!", "Information",JOptionPane.INFORMATION_MESSAGE);

            String enteredUniqueKey = JOptionPane.showInputDialog(this, "Please enter the unique key which was sent to you by email", "Enter key", JOptionPane.QUESTION_MESSAGE);
            // A cancelled input dialog returns null, and equals treats that as a wrong key.
            if(uniqueKey_.equals(enteredUniqueKey))
            {
                emailSettingsOK_ = true;
                JOptionPane.showMessageDialog(this, "Your email settings are properly configured!","Information", JOptionPane.INFORMATION_MESSAGE);
                // Only the first-try success enables OK directly; the retry path relies on the
                // change event fired at the end.
                okButton_.setEnabled(areEmailSettingsOK());

            }
            else
            {
                // Only one retry is offered; a second wrong key marks the settings as not OK.
                int result = JOptionPane.showConfirmDialog(this, "The key you entered is wrong!\nWould you like to try it again?", "Error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);

                if(result == JOptionPane.YES_OPTION)
                {
                    enteredUniqueKey = JOptionPane.showInputDialog(this, "Please enter the unique key which was sent to you by email", "Enter key", JOptionPane.QUESTION_MESSAGE);
                    if(uniqueKey_.equals(enteredUniqueKey))
                    {
                        emailSettingsOK_ = true;
                        JOptionPane.showMessageDialog(this, "Your email settings are properly configured!","Information", JOptionPane.INFORMATION_MESSAGE);
                    }
                    else
                    {
                        emailSettingsOK_ = false;
                    }
                }
                else
                {
                    emailSettingsOK_ = false;
                    JOptionPane.showMessageDialog(this, "Please check the settings and try it again!", "Information", JOptionPane.INFORMATION_MESSAGE);
                }

            }
        }
        else
        {
            // A failed send always marks the settings not OK; the shown reason is the message of
            // the exception stored on sendMail.
            emailSettingsOK_ = false;
            JOptionPane.showMessageDialog(this, new StringBuffer().append("There seems to be a problem with your email settings, please check them!\nReason is the following error:\n").append(sendMail.getException().getMessage()).toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }

        // Fires to the listener set up in jbInit and to external ones, only when the value changed.
        propertyChangeSupport.firePropertyChange(PROPERTY_EMAIL_SETTINGS_OK, oldEmailSettings, emailSettingsOK_);
    }

}
