package at.ixdavan.genome.util.swing;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A small window with a message and a running progress bar, shown while a worker thread is busy.
 * It shows itself when it is created and does not block: the worker calls stop() and dispose()
 * when it is done.
 */
public class WaitingDialog extends JDialog
{
    private JPanel panel_ = new JPanel(new BorderLayout(0, 10));
    private JLabel messageLabel_ = new JLabel();
    private JProgressBar progressBar_ = new JProgressBar();

    public WaitingDialog(Frame owner, String title, String message)
    {
        // Not modal, so the worker goes on while the window shows.
        super(owner, title, false);
        messageLabel_.setText(message);
        jbInit();
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    private void jbInit()
    {
        // The user cannot close it; only the worker's dispose removes it.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // An indeterminate bar keeps moving without a known amount of progress.
        progressBar_.setIndeterminate(true);
        panel_.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        panel_.add(messageLabel_, BorderLayout.NORTH);
        panel_.add(progressBar_, BorderLayout.CENTER);
        getContentPane().add(panel_);
    }

    /**
     * Stops the progress bar.
     */
    public void stop()
    {
        // The window stays open until dispose is called.
        progressBar_.setIndeterminate(false);
    }
}
