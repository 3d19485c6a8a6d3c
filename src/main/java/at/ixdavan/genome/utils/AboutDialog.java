/*
 * Builds an About dialog whose tabs show an image info panel, system information with extra
 * key/value rows, and optionally a log-file view and an email-log panel, above OK, force-GC and
 * delete-log-files buttons. The constructor stores every setting first and only then calls jbInit,
 * which reads those fields to decide which tabs and buttons exist. When the email panel reports
 * changed settings, the dialog copies the server, sender and validity flag into its own fields and
 * re-fires the same property to its own listeners. Closing through OK, Enter or Escape disposes
 * the dialog and removes Log*.zip files from one folder, while closing the window removes them
 * from the log directory.
 */
package at.ixdavan.genome.utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class AboutDialog extends EnhancedDialog
{
    /**
     * Used both as the event name the dialog listens for on the email panel and as the name it
     * re-fires to its own listeners.
     */
    public static final String PROPERTY_EMAIL_SETTINGS_CHANGED = "PROPERTY_EMAIL_SETTINGS_CHANGED";

    /**
     * Shared by all instances; getString throws MissingResourceException for any key the bundle
     * lacks.
     */
    static ResourceBundle res = ResourceBundle.getBundle("at.ixdavan.genome.utils.AboutDialogRes_en_US"); //NOXLATE

    JPanel mainPanel_ = new JPanel();

    BorderLayout borderLayout1_ = new BorderLayout();

    JTabbedPane tabbedPane_ = new JTabbedPane();

    /**
     * The log and email panels below stay null when their feature is disabled, which the getters
     * check before use.
     */
    AboutDialogInfoPanel infoPanel_ = null;

    AboutDialogSystemInformationPanel systemInfoPanel_ = null;

    AboutDialogLogFilePanel logFilePanel_ = null;
    AboutDialogEmailLogFilePanel emailLogFilePanel_ = null;

    ImageIcon image_ = null;

    /**
     * Handed to the system information panel and returned unchanged by getAdditionalProperties.
     */
    String[][] additionalProperties_ = null;

    JPanel buttonPanel_ = new JPanel();

    JButton okButton_ = new JButton();

    JButton forceGCButton_ = new JButton();

    JButton deleteLogFilesButton_ = new JButton();

    boolean isLogFileEnabled_ = false;
    String currentLogFile_ = null;
    /**
     * Both the directory and the suffix must be non-null for the delete button to do anything.
     */
    String logFileDirectory_ = null;
    String logFileSuffix_ = null;
    boolean isEmailLogFileEnabled_ = false;

    Frame parent_ = null;

    //email
    private boolean areEmailSettingsOK_ = false;
    /**
     * jbInit calls equals on this value, so the constructor must receive a non-null fromAddress.
     */
    private String fromAddress_ = ""; //NOXLATE
    private String outgoingMailServer_ = ""; //NOXLATE
    private String defaultSubject_ = ""; //NOXLATE
    private String defaultMessage_ = ""; //NOXLATE
    private String defaultToAddress_ = ""; //NOXLATE

    /**
     * Notifies outside listeners after the email panel's settings change.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    private JUProxy juprox_ = new JUProxy();

    public AboutDialog(Frame frame, String title, boolean modal, ImageIcon image, String[][] additionalProperties,
            boolean logFilesEnabled, String currentLogFile, String logFileDirectory, String logFileSuffix,
            boolean emailLogFilesEnabled, String fromAddress, String outgoingMailServer, String defaultSubject,
            String defaultMessage, String defaultToAddress, boolean areEmailSettingsOK)
    {
        super(frame, title, modal);
        parent_ = frame;
        image_ = image;
        additionalProperties_ = additionalProperties;
        isLogFileEnabled_ = logFilesEnabled;
        currentLogFile_ = currentLogFile;
        logFileDirectory_ = logFileDirectory;
        logFileSuffix_ = logFileSuffix;
        // Normalizes the suffix, so "log" becomes ".log", ".log" stays as is, and null stays null.
        if (logFileSuffix != null && !logFileSuffix.startsWith(".")) //NOXLATE
        {
            logFileSuffix_ = "." + logFileSuffix_; //NOXLATE
        }
        isEmailLogFileEnabled_ = emailLogFilesEnabled;
        fromAddress_ = fromAddress;
        outgoingMailServer_ = outgoingMailServer;
        defaultSubject_ = defaultSubject;
        defaultMessage_ = defaultMessage;
        defaultToAddress_ = defaultToAddress;
        areEmailSettingsOK_ = areEmailSettingsOK;

        // Failures while building the UI are only printed, so construction returns even when the
        // dialog is only partly built.
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private AboutDialog()
    {
        this(null, "", false, null, null, true, null, null, null, false, null, null, null, null, null, false);
    }

    void jbInit() throws Exception
    {
        if (image_ != null)
        {
            // Sizes the dialog from the image, so a 400x300 icon gives a 410x400 dialog.
            this.setSize(new Dimension(image_.getIconWidth() + 10, image_.getIconHeight() + 100));
        }
        else
        {
            this.setSize(500, 450);
        }

        AboutDialogSettings aboutSettings = new AboutDialogSettings();
        aboutSettings.loadSettings();
        // An empty sender makes stored settings supply both the sender and the mail server,
        // replacing any server the caller passed.
        if (fromAddress_.equals(""))
        {
            fromAddress_ = aboutSettings.getFromAddress();
            outgoingMailServer_ = aboutSettings.getOutgoingMailServer();
        }

        infoPanel_ = new AboutDialogInfoPanel(image_);
        systemInfoPanel_ = new AboutDialogSystemInformationPanel(additionalProperties_);
        if (isLogFileEnabled_)
        {
            logFilePanel_ = new AboutDialogLogFilePanel(currentLogFile_);
        }
        if (isEmailLogFileEnabled_)
        {
            emailLogFilePanel_ = new AboutDialogEmailLogFilePanel(parent_, logFileDirectory_, logFileSuffix_, fromAddress_,
                    outgoingMailServer_, defaultSubject_, defaultMessage_, defaultToAddress_,
                    areEmailSettingsOK_);
            emailLogFilePanel_.addPropertyChangeListener(new java.beans.PropertyChangeListener() 
            {
                public void propertyChange(java.beans.PropertyChangeEvent pEvt) 
                {
                    if(pEvt.getPropertyName().equals(AboutDialog.PROPERTY_EMAIL_SETTINGS_CHANGED))
                    {
                        outgoingMailServer_ = emailLogFilePanel_.getOutgoingMailServerName();
                        fromAddress_ = emailLogFilePanel_.getFromAddress();
                        areEmailSettingsOK_ = emailLogFilePanel_.areEmailSettingsOK();
                        // Old and new values differ on purpose, because PropertyChangeSupport
                        // drops events whose old and new values are equal.
                        propertyChangeSupport.firePropertyChange(AboutDialog.PROPERTY_EMAIL_SETTINGS_CHANGED, false, true);
                    }
                }
            });
        }

        mainPanel_.setLayout(borderLayout1_);
        okButton_.setToolTipText(res.getString("okButton.tooltip"));
        okButton_.setMnemonic('O');
        okButton_.setText(res.getString("okButton"));
        okButton_.addActionListener(new at.ixdavan.genome.utils.AboutDialog_okButton__actionAdapter(this));
        forceGCButton_.setToolTipText(res.getString("forceGCButton.tooltip"));
        forceGCButton_.setMnemonic('F');
        forceGCButton_.setText(res.getString("forceGCButton"));
        forceGCButton_.addActionListener(new at.ixdavan.genome.utils.AboutDialog_forceGCButton__actionAdapter(this));
        deleteLogFilesButton_.setToolTipText(res.getString("deleteLogFilesButton.tooltip"));
        deleteLogFilesButton_.setMnemonic('D');
        deleteLogFilesButton_.setText(res.getString("deleteLogFilesButton"));
        deleteLogFilesButton_.addActionListener(new at.ixdavan.genome.utils.AboutDialog_deleteLogFilesButton__actionAdapter(this));
        this.getContentPane().add(mainPanel_);
        // Tabs appear in the order info, system info, log file, then email log.
        tabbedPane_.add(res.getString("infoTab"), infoPanel_);
        tabbedPane_.add(res.getString("systemInfoTab"), systemInfoPanel_);
        if (isLogFileEnabled_)
        {
            tabbedPane_.add(res.getString("logFileTab"), logFilePanel_);
        }
        if (isEmailLogFileEnabled_)
        {
            tabbedPane_.add(res.getString("emailLogFileTab"), emailLogFilePanel_);
        }
        mainPanel_.add(tabbedPane_, BorderLayout.CENTER);
        mainPanel_.add(buttonPanel_, BorderLayout.SOUTH);
        buttonPanel_.add(okButton_, null);
        buttonPanel_.add(forceGCButton_, null);
        // The handler also checks the directory and suffix, so the button can appear and still do
        // nothing.
        if (isLogFileEnabled_)
        {
            buttonPanel_.add(deleteLogFilesButton_, null);
        }
    	
    	
        // windowClosing fires only when the window is closed from its frame, not on dispose, which
        // is why the OK path deletes files itself.
        WindowListener l = new WindowAdapter() 
        {
    	    public void windowClosing(WindowEvent e) 
    	    {
    	    	deleteZipFile();
    	    }
    	};
    	
    	addWindowListener(l);
    }

    /**
     * Enter and Escape both behave exactly like pressing OK.
     */
    public void performEnterAction(KeyEvent e)
    {
        okButton__actionPerformed(null);
    }

    public void performEscapeAction(KeyEvent e)
    {
        okButton__actionPerformed(null);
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
     * Disposes first, then removes matching zip files.
     */
    void okButton__actionPerformed(ActionEvent e)
    {
        this.dispose();
    	DeleteFiles td = new DeleteFiles();
    	// 26: the application data folder
    	td.delete(JUProxy.getSHFolderPath(26),"Log*.zip");
    }

    public String getDefaultFromAddress()
    {
        // Returns the panel's current value rather than the field the listener updates, and ""
        // when the email tab is disabled.
        if (emailLogFilePanel_ != null)
        {
            return emailLogFilePanel_.getFromAddress();
        }
        return "";
    }

    public String getDefaultOutgoingMailServer()
    {
        if (emailLogFilePanel_ != null)
        {
            return emailLogFilePanel_.getOutgoingMailServerName();
        }
        return "";
    }

    public String[][] getAdditionalProperties()
    {
        return additionalProperties_;
    }

    void forceGCButton__actionPerformed(ActionEvent e)
    {
        // Only requests a collection, because System.gc gives the JVM a hint and does not
        // guarantee one.
        System.gc();
    }

    void deleteLogFilesButton__actionPerformed(ActionEvent e)
    {
        if (logFileDirectory_ != null && logFileSuffix_ != null)
        {
            File    dir = new File(logFileDirectory_);
            // listFiles returns null for a missing directory, a non-directory or an I/O error, and
            // the empty array below then leads to the "nothing to delete" message.
            File[]  files = dir.listFiles();
            if (files == null)
            {
                files = new File[0];
            }

            int nrOfDeletedLogFiles = 0;
            boolean errorFree = true;
            for (int i = 0; i < files.length; i++)
            {
                // The suffix is compared with the lower-cased absolute path, so ".log" matches
                // "App.LOG".
                if (files[i].getAbsolutePath().toLowerCase().endsWith(logFileSuffix_))
                {
                    try
                    {
                        // A false return counts neither as a deletion nor as an error, and only a
                        // thrown exception clears errorFree.
                        boolean deleteSuccess = files[i].delete();
                        if (deleteSuccess)
                        {
                            nrOfDeletedLogFiles++;
                        }
                    }
                    catch (Exception exc)
                    {
                        errorFree = false;
                        exc.printStackTrace();
                    }
                }
            }
            if (errorFree)
            {
                if (nrOfDeletedLogFiles > 0)
                {
                    // The count is put in front of the resource text, so three deletions show "3"
                    // followed by that text.
                    JOptionPane.showMessageDialog(this,
                            nrOfDeletedLogFiles + res.getString("information.message.text"), res
                            .getString("information.message.title"), JOptionPane.INFORMATION_MESSAGE);
                }
                else
                {
                    JOptionPane.showMessageDialog(this, res.getString("nofiletodelete.message.text"), res
                            .getString("information.message.title"), JOptionPane.INFORMATION_MESSAGE);               
                }
            }
            else
            {
                JOptionPane.showMessageDialog(this, res.getString("error.message.text"), res
                        .getString("error.message.title"), JOptionPane.ERROR_MESSAGE);                
            }
        }
    }

    /**
     * Removes zip files matching the pattern from the log directory when the window is closed.
     */
    final void deleteZipFile()
    {
    	DeleteFiles td = new DeleteFiles();
    	td.delete(logFileDirectory_,"Log*.zip");
    }
}
