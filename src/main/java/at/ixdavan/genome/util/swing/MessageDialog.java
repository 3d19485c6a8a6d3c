package at.ixdavan.genome.util.swing;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A message window that shows itself when it is created, with an optional bold header line above
 * the message. It is not modal, so the worker threads that report their errors with it go on.
 * Type 10 shows the message as an error, any other type as information.
 */
public class MessageDialog extends JDialog implements PropertyChangeListener
{
    /**
     * Any type other than this one is shown as information.
     */
    private static final int ERROR = 10;

    private JLabel headerLabel_ = new JLabel();
    private JOptionPane optionPane_;

    public MessageDialog(Frame owner, String message, String title, int type)
    {
        this(owner, message, title, null, type);
    }

    public MessageDialog(Frame owner, String message, String title, String header, int type)
    {
        // Not modal, so the constructor returns right after showing the window.
        super(owner, title, false);
        // Each line becomes one array element, and JOptionPane shows each element of an array on
        // its own line.
        optionPane_ = new JOptionPane(message.split("\n"), type == ERROR ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
        headerLabel_.setText(header);
        jbInit();
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    private void jbInit()
    {
        headerLabel_.setFont(headerLabel_.getFont().deriveFont(Font.BOLD));
        headerLabel_.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        // Without a header the label is hidden, so its border leaves no gap above the message.
        headerLabel_.setVisible(headerLabel_.getText() != null);
        // The pane sets its value when OK is pressed, and only that property change reaches
        // propertyChange.
        optionPane_.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, this);
        getContentPane().add(headerLabel_, BorderLayout.NORTH);
        getContentPane().add(optionPane_, BorderLayout.CENTER);
    }

    /**
     * The OK button closes the window.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        dispose();
    }
}
