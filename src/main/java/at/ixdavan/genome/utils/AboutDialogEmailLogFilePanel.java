/*
 * Builds a Swing panel that lets the user e-mail the program's log files as one zip attachment.
 * Construction stores the settings and calls jbInit, which lays out the address, subject and body
 * fields, disables Send when the from address or mail server is empty, and zips the log directory
 * once. The Send button's adapter calls sendButton__actionPerformed, which builds a JavaMail
 * object from the fields and attaches that zip. The Edit Settings adapter calls
 * editSettingsButton__actionPerformed, which opens EmailSettingsDialog, copies back the server,
 * from address and OK flag, and fires PROPERTY_EMAIL_SETTINGS_CHANGED. jbInit, the body's document
 * listener, a successful send and the settings dialog result all set whether Send is enabled.
 */
package at.ixdavan.genome.utils;

import at.ixdavan.genome.utils.javamail.JavaMail;
import at.ixdavan.genome.utils.javazip.JavaZip;
import at.ixdavan.genome.utils.javazip.JavaZipSuffixFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The fields below are read by jbInit, so the public constructor assigns them all before calling
 * it; the one-off archive in javaZip_ is then reused by every send.
 */
public class AboutDialogEmailLogFilePanel extends JPanel
{
  /**
   * This custom Event is fired, if email settings have changes (see EmailSettingsDialog)
   */
  public final static String PROPERTY_EMAIL_SETTINGS_CHANGED = "PROPERTY_EMAIL_SETTINGS_CHANGED";
  
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * The string is joined directly to the zip file name in jbInit, so it needs a trailing path
   * separator for the archive to land inside the directory.
   */
  private String logFileDirectory_ = null;
  private String logFileSuffix_ = null;
  private JToolBar toolbar_ = new JToolBar();
  private JButton sendButton_ = new JButton();
  private JButton editSettingsButton_ = new JButton();
  private JPanel messagePanel_ = new JPanel();
  private BorderLayout borderLayout2 = new BorderLayout();
  private JPanel addressPanel_ = new JPanel();
  private JPanel infoMessagePanel_ = new JPanel();
  private JLabel fromLabel_ = new JLabel();
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private JLabel toLabel_ = new JLabel();
  private JLabel ccLabel_ = new JLabel();
  private JLabel subjectLabel_ = new JLabel();
  private JTextField fromTextField_ = new JTextField();
  private JTextField toTextField_ = new JTextField();
  private JTextField ccTextField_ = new JTextField();
  private JTextField subjectTextField_ = new JTextField();
  private BorderLayout borderLayout3 = new BorderLayout();
  private JScrollPane infoScrollPane_ = new JScrollPane();
  private JTextArea infoMessageTextArea_ = new JTextArea();
  private JPanel statusLinePanel_ = new JPanel();
  private JLabel statusLabel_ = new JLabel();
  private GridBagLayout gridBagLayout2 = new GridBagLayout();
  /**
   * Points to this dialogs parent
   */
  private Frame parent_ = null;
  /**
   * Specifies the email address from which the e-mail is sent.
   */
  private String fromAddress_ = "";
  /**
   * Specifies the outgoing mail server adress.
   */
  private String outgoingMailServer_ = "";
  
  /**
   * Default subjectLine of the Email message.
   */
  private String defaultSubject_ = "";

  /**
   * Default Body of the Email message.
   */
  private String defaultMessage_ = "";

  /**
   * Specifies if email settings are ok or not.
   */
  private boolean areEmailSettingsOK_ = false;
  /**
   * a PropertyChangeSupport Object to notify interested objects
   * when any settings have been changed
   */
  private PropertyChangeSupport propertyChangeSupport_ = new PropertyChangeSupport(this);
  private JLabel attachementLabel_ = new JLabel();
  private JTextField attachementTextField_ = new JTextField();
  /**
   * Created once in jbInit and read again by every send for the attachment path.
   */
  private JavaZip javaZip_ = null;
  /**
   * Shown in the To field, which is not editable, so every message goes to this address.
   */
  private String defaultToAddress_ = "";

  /**
   * Any exception from jbInit is printed and swallowed, so a failure leaves a partly built panel
   * rather than failing construction.
   */
  public AboutDialogEmailLogFilePanel(Frame parent, String logFileDirectory, String logFileSuffix, 
                               String fromAddress, String outgoingMailServer, String defaultSubject, 
                               String defaultMessage, String defaultToAddress, boolean areEmailSettingsOK)
  {
    parent_                 = parent;
    logFileDirectory_       = logFileDirectory;
    logFileSuffix_          = logFileSuffix;
    fromAddress_            = fromAddress;
    outgoingMailServer_     = outgoingMailServer;
    defaultSubject_         = defaultSubject;
    defaultMessage_         = defaultMessage; 
    defaultToAddress_       = defaultToAddress;
    areEmailSettingsOK_     = areEmailSettingsOK;
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * With every field at its declared default, jbInit sees an empty from address and disables Send.
   */
  private AboutDialogEmailLogFilePanel()
  {
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * Returns true, if email settings are valid,
   * otherwise false.
   * 
   * @return boolean
   */
  public boolean areEmailSettingsOK()
  {
    return areEmailSettingsOK_;    
  }
  
  /**
   * Returns the outgoing mail servername as string
   * 
   * @return String
   */
  public String getOutgoingMailServerName()
  {
    return outgoingMailServer_;
  }
  
  /**
   * Returns the from email address as string
   * 
   * @return String
   */
  public String getFromAddress()
  {
    return fromAddress_;
  }

  void jbInit() throws Exception
  {
    fromTextField_.setEditable(false);
    // The recipient is fixed to defaultToAddress_; only CC, subject and body can be edited by the
    // user.
    toTextField_.setText(this.defaultToAddress_);
    toTextField_.setEditable(false);
    ccTextField_.setEditable(true);
    subjectTextField_.setEditable(true);
    this.setLayout(borderLayout1);
    sendButton_.setMaximumSize(new Dimension(120, 27));
    sendButton_.setMinimumSize(new Dimension(120, 27));
    sendButton_.setText("Send");
    // The adapter forwards clicks to sendButton__actionPerformed.
    sendButton_.addActionListener(new AboutDialogEmailLogFilePanel_sendButton__actionAdapter(this));
    editSettingsButton_.setMaximumSize(new Dimension(120, 27));
    editSettingsButton_.setMinimumSize(new Dimension(120, 27));
    editSettingsButton_.setText("Edit Settings");
    // The adapter forwards clicks to editSettingsButton__actionPerformed.
    editSettingsButton_.addActionListener(new AboutDialogEmailLogFilePanel_editSettingsButton__actionAdapter(this));
    messagePanel_.setLayout(borderLayout2);
    fromLabel_.setText("From:");
    addressPanel_.setLayout(gridBagLayout1);
    toLabel_.setText("To:");
    ccLabel_.setText("CC:");
    subjectLabel_.setText("Subject:");
    infoMessagePanel_.setLayout(borderLayout3);
    borderLayout3.setHgap(5);
    borderLayout3.setVgap(5);
    infoMessageTextArea_.setWrapStyleWord(true);
    // we add a document listener to handle events if text is changed or deleted
    // or inserted
    infoMessageTextArea_.getDocument().addDocumentListener(
        new DocumentListener()
        {
          public void changedUpdate(DocumentEvent dEvt)
          {
            // Any edit to the body re-enables Send, even after a successful send disabled it or
            // when settings are missing.
            sendButton_.setEnabled(true);
          }
    
          public void removeUpdate(DocumentEvent dEvt)
          {
            sendButton_.setEnabled(true);
          }
    
          public void insertUpdate(DocumentEvent dEvt)
          {
            sendButton_.setEnabled(true);
          }
        }); 
    toolbar_.setFloatable(false);
    statusLabel_.setHorizontalAlignment(SwingConstants.LEFT);
    statusLabel_.setHorizontalTextPosition(SwingConstants.LEFT);
    statusLabel_.setText(" ");
    statusLinePanel_.setLayout(gridBagLayout2);
    attachementLabel_.setText("Attachement:");
    attachementTextField_.setEditable(false);
    this.add(toolbar_, BorderLayout.NORTH);
    toolbar_.add(sendButton_, null);
    toolbar_.add(editSettingsButton_, null);
    this.add(messagePanel_, BorderLayout.CENTER);
    messagePanel_.add(addressPanel_, BorderLayout.NORTH);
    messagePanel_.add(infoMessagePanel_, BorderLayout.CENTER);
    addressPanel_.add(fromLabel_,        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 2), 0, 0));
    addressPanel_.add(toLabel_,          new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 2), 0, 0));
    addressPanel_.add(ccLabel_,          new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 2), 0, 0));
    addressPanel_.add(subjectLabel_,     new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 2), 0, 0));
    // The text fields start at column 1 and span four columns with weightx 0.1, so they take the
    // extra width while the labels in column 0 keep their size.
    addressPanel_.add(fromTextField_,    new GridBagConstraints(1, 0, 4, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 2, 0, 5), 0, 0));
    addressPanel_.add(toTextField_,      new GridBagConstraints(1, 1, 4, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 2, 0, 5), 0, 0));
    addressPanel_.add(ccTextField_,      new GridBagConstraints(1, 2, 4, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 2, 0, 5), 0, 0));
    addressPanel_.add(subjectTextField_, new GridBagConstraints(1, 3, 4, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 2, 0, 5), 0, 0));
    addressPanel_.add(attachementLabel_, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 5, 0, 2), 0, 0));
    // This field starts at gridx 4 with width 1, so it sits only in the last of the four columns
    // the other fields span.
    addressPanel_.add(attachementTextField_,    new GridBagConstraints(4, 4, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 2, 0, 5), 0, 0));
    infoMessagePanel_.add(infoScrollPane_, BorderLayout.CENTER);
    messagePanel_.add(statusLinePanel_, BorderLayout.SOUTH);
    infoScrollPane_.getViewport().add(infoMessageTextArea_, null);
    statusLinePanel_.add(statusLabel_, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    
    // evaluate from address adress as well as mailserver address.
    // if any of both are invalid, do not alow user to send a
    // message.
    if((fromAddress_==null) || (fromAddress_.length()<1) ||
        (outgoingMailServer_==null) || (outgoingMailServer_.length()<1))
    {
      // Only this empty-string check disables Send at start; areEmailSettingsOK_ is not consulted
      // here.
      sendButton_.setEnabled(false);
      statusLabel_.setText("Please configure your email settings...");
    }
    // display fromAddress in textfield
    fromTextField_.setEditable(true);
    fromTextField_.setText(fromAddress_);
    fromTextField_.setEditable(false);
    
    SimpleDateFormat nowFormat = new SimpleDateFormat("yyyy-MM-dd");
       
    // zip the log files of the log file directory
    try
    {
      // Example: a directory of logs/ gives logs/LogFiles, then the current day in yyyy-MM-dd
      // form, then .zip. A second panel built on the same day uses the same name.
      javaZip_ = new JavaZip(logFileDirectory_ + "LogFiles" + nowFormat.format(new Date()) + ".zip");
      // Restricts the archive to files matched by JavaZipSuffixFilter for logFileSuffix_.
      javaZip_.setFilenameFilter(new JavaZipSuffixFilter(logFileSuffix_));
      javaZip_.zip(new File(logFileDirectory_), true);
    }
    catch(FileNotFoundException fileNotFoundExc)
    {
      // Zip failures are only printed, and construction goes on to show the attachment path.
      System.out.println("fileNotFoundExc: " + fileNotFoundExc);
    }
    catch (IOException ioExc)
    {
      System.out.println("ioExc: " + ioExc);  
    }
    attachementTextField_.setEditable(true);
    // The field shows the absolute path, while the send step attaches getPath, which may be
    // relative.
    attachementTextField_.setText(javaZip_.getFile().getAbsolutePath());
    attachementTextField_.setEditable(false);
  }
  
  /**
   * A PropertyChangeListener can be set to this panel. If something happens
   * in this panel, e.g. something in a property has changed, inform the 
   * registered listeners about the change
   * 
   * @param listener PropertyChangeListener
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) 
  {
    propertyChangeSupport_.addPropertyChangeListener(listener);
  }

  /**
   * Removes a registered listener from this panel.
   * 
   * @param listener PropertyChangeListener
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    propertyChangeSupport_.removePropertyChangeListener(listener);
  }

  /**
   * Sends the message to the receiver.
   * 
   * @param e ActionEvent
   */
  void sendButton__actionPerformed(ActionEvent e)
  {
    // Stays true unless the user declines the empty-subject warning.
    boolean tryToSendMessage = true;

    // warn user if no subject is provided.
    if(subjectTextField_.getText().length() < 1)
    {
      statusLabel_.setText("Warning");

      // The dialog is modal, so the send waits until the user answers.
      int result = JOptionPane.showConfirmDialog(
          this,
          "No subject is provided in your message!\n" + 
          "Would you like to go on?",
          "Warning",
          JOptionPane.YES_NO_OPTION,
          JOptionPane.WARNING_MESSAGE);

      if(result == JOptionPane.YES_OPTION)
      {
        tryToSendMessage = true;
      }
      else
      {
        tryToSendMessage = false;
      }
    }

    if(tryToSendMessage)
    {
      statusLabel_.setText("Sending Message...");
      // Requests a repaint so the label can show the new text before the blocking send.
      statusLabel_.repaint();

      try
      {
        boolean success = false;
        // The To and CC texts go through getAddresses, so an empty or one-character CC field is
        // passed as null.
        JavaMail sendMail = new JavaMail(
            this.outgoingMailServer_,
            this.fromTextField_.getText(),
            getAddresses(toTextField_.getText()),
            getAddresses(ccTextField_.getText()));

        // The attachment is the archive built once in jbInit; sending does not rebuild it, so
        // later log output is not included.
        sendMail.setAttachments(new String[] {javaZip_.getFile().getPath()});
        success = sendMail.sendMessage(
            subjectTextField_.getText(),
            infoMessageTextArea_.getText());
        if(success)
        {
          statusLabel_.setText("Success");
          JOptionPane.showMessageDialog(
              this,
              "Message successfully sent!",
              "Info",
              JOptionPane.INFORMATION_MESSAGE);
          // Disabled after success so the same message is not sent twice; editing the body or
          // confirming the settings dialog enables it again.
          sendButton_.setEnabled(false);
        }
        else
        {        
          // When sendMessage returns false, the dialog shows the exception stored in sendMail.
          showError("Error sending e-mail\n\n" + sendMail.getException());
        }
      }
      catch(NullPointerException nullPointerExc)
      {
        // Each message text is compared exactly, so it must match the text of the thrown exception
        // for its error dialog to appear.
        if(nullPointerExc.getMessage().equals("No from-address provided!"))
        {
          showError("No FROM address provided! Unable to send message!");
        }
        if(nullPointerExc.getMessage().equals("No server-address provided!"))
        {
          showError("No SERVER address provided! Unable to send message!");
        }
        if(nullPointerExc.getMessage().equals("No to-address provided!"))
        {
          showError("No TO address provided! Unable to send message!");
        }
      }
      catch(AddressException addExc)
      {
        showError("Error sending e-mail\n\n" + addExc);
      }
      catch(MessagingException messagingExc)
      {
        showError("Error sending e-mail\n\n" + messagingExc);
      }
    }
    // Runs on every path, so the "Sending Message..." and "Success" texts stay visible only while
    // the modal dialogs are open.
    statusLabel_.setText(" ");
  }

    /**
     * Splits entered e-mail-adresses and returns them within a
     * String-Array.
     *
     * @param value String
     * @return String[]
     */
    private String[] getAddresses(String value)
    {
      // Returns null when value is null or at most one character long. Otherwise spaces are
      // removed and the rest is split on semicolons.
      if(value != null && value.length() > 1)
      {
        // Removes only space characters; tabs and other whitespace stay in the addresses.
        value = value.replaceAll(" ", "");
        // StringTokenizer skips empty tokens. For example, "a ; b;;c" becomes "a;b;;c" and yields
        // {"a", "b", "c"}.
        java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(value, ";");
        Vector helper = new Vector();

        while(tokenizer.hasMoreElements())
        {
          String token = (String) tokenizer.nextElement();

          helper.add(token);
    }

      String[] retValue = new String[helper.size()];

      for(int i = 0; i < helper.size(); i++)
      {
        retValue[i] = (String) helper.elementAt(i);
      }

    return retValue;
    }

    return null;
    }

    /**
     * Shows an Error-Dialog and sets the status-line to "Error"
     *
     * @param message String
     */
    private void showError(String message)
    {
        // "Error" shows only while the modal message dialog is open, because the label is cleared
        // right after it closes.
        statusLabel_.setText("Error");
        JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
        statusLabel_.setText(" ");
    }

    /**
     * Calls the EmailSettings Dialog where the user can set the
     * necessary settings in order to send emails.
     *
     * @param e ActionEvent
     */
    void editSettingsButton__actionPerformed(ActionEvent e)
    {
      statusLabel_.setText(" ");
      // Arguments are passed as from, server, to, subject, message, which differs from this
      // panel's constructor, where subject and message come before the to address.
      EmailSettingsDialog settingsDialog = new EmailSettingsDialog(
          parent_,
          "Email Settings",
          true,
          fromAddress_,
          outgoingMailServer_,
          defaultToAddress_,
          defaultSubject_,
          defaultMessage_,
          areEmailSettingsOK_);
      settingsDialog.setLocationRelativeTo(this);
      settingsDialog.pack();
      // getResult is read right after this returns, which relies on the dialog blocking until it
      // is closed.
      settingsDialog.setVisible(true);

      if(settingsDialog.getResult() == JOptionPane.OK_OPTION)
      {
        // Send is enabled on OK whatever the dialog's OK flag says; only the server, from address
        // and flag are copied back, not the to address, subject or message.
        sendButton_.setEnabled(true);
        areEmailSettingsOK_ = settingsDialog.areEmailSettingsOK();
        outgoingMailServer_ = settingsDialog.getOutgoingMailServerName();
        fromAddress_ = settingsDialog.getFromAddress();
        
        // update from textfield
        fromTextField_.setEditable(true);
        fromTextField_.setText(fromAddress_);
        fromTextField_.setEditable(false);
        
        // notify registered action listeners,
        // that the e-mail settings have been changed
        propertyChangeSupport_.firePropertyChange(PROPERTY_EMAIL_SETTINGS_CHANGED,
                                                  false, true);         
      }
      else
      {
        // On cancel the flag is still taken from the dialog, and it alone decides whether Send is
        // enabled.
        areEmailSettingsOK_ = settingsDialog.areEmailSettingsOK();
        if(settingsDialog.areEmailSettingsOK())
        {
          sendButton_.setEnabled(true);
        }
        else
        {
          sendButton_.setEnabled(false);
          statusLabel_.setText("Please configure your email settings...");
          fromTextField_.setEditable(false);
        }
      }
    }

}
