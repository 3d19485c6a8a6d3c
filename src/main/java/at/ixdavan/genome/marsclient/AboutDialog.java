/*
 * Shows a small about box that the constructor builds, packs, centres on the screen and makes
 * visible at once, so creating an instance is enough to display it. A bordered image sits on top.
 * Below it, two text lines are on the left and an OK button is on the right. Both the OK button
 * and the window's close control end in cancel, which disposes the dialog.
 */
package at.ixdavan.genome.marsclient;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * <p>Title: AboutDialog, displaying the static about box</p>
 */

public class AboutDialog extends JDialog implements ActionListener {

    JPanel panel1 = new JPanel(  );
    JPanel panel2 = new JPanel(  );
    JPanel insetsPanel = new JPanel(  );
    JButton button1 = new JButton(  );
    ImageIcon imageIcon;
    JLabel label1 = new JLabel(  );
    JLabel label2 = new JLabel(  );
    BorderLayout borderLayout1 = new BorderLayout(  );
    BorderLayout borderLayout2 = new BorderLayout(  );
    GridLayout gridLayout = new GridLayout(  );
    String text1 = "MARS Database Explorer - Release 1.0 Alpha";
    String text2 = "(c) 2005 IGB - Graz University of Technology";

    /**
     * The constructor, including drawing the dialog
     * @param parent
     */
    public AboutDialog( Frame parent ) {
        super( parent );
        // Turns on window-event delivery so processWindowEvent below sees the closing event even
        // though no WindowListener is registered.
        enableEvents( AWTEvent.WINDOW_EVENT_MASK );

        // A failure while building the components is only printed; the dialog is still packed and
        // shown with whatever was added before the failure.
        try {
            jbInit(  );
        } catch ( Exception e ) {
            e.printStackTrace(  );
        }

        // pack must run before the position is computed, because getWidth and getHeight are zero
        // until the dialog has been sized.
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit(  ).getScreenSize(  );
        // Centres the dialog on the screen: a 1280x1024 screen and a 400x300 dialog give the
        // position (440, 362).
        setLocation( ( (int) ( screenSize.getWidth(  ) - this.getWidth(  ) ) ) / 2, ( (int) ( screenSize.getHeight(  ) - this.getHeight(  ) ) ) / 2 );
        setVisible(true);
    }

    /**
     * Setting up the GUI componets for the dialog
     * @throws java.lang.Exception
     */
    private void jbInit(  ) throws Exception {
        this.setTitle( "About MARS Explorer" );
        this.setResizable( true );
        panel1.setLayout( borderLayout1 );
        panel2.setLayout( borderLayout2 );
        insetsPanel.setLayout( gridLayout );
        panel1.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
        panel2.setBorder( new EmptyBorder( 10, 0, 0, 0 ) );

        JLabel imagePanel = new JLabel();
		// The image is looked up on the classpath from its root, so it must be packaged under
		// exactly this path.
		ImageIcon imageIcon = new ImageIcon(AboutDialog.class.getResource("/at/ixdavan/genome/marsclient/images/Splash.png"));
        imagePanel.setIcon( imageIcon );
        imagePanel.setBorder( BorderFactory.createLineBorder( Color.BLACK ) );
        imagePanel.setLayout( null );
        // Two rows and one column put label1 above label2.
        gridLayout.setRows( 2 );
        gridLayout.setColumns( 1 );
        label1.setText( text1 );
        label2.setText( text2 );
        button1.setText( "OK" );
        button1.addActionListener( this );
        button1.setFocusPainted( false );
        insetsPanel.add( label1, null );
        insetsPanel.add( label2, null );
        panel2.add( insetsPanel, BorderLayout.WEST );
        panel2.add( button1, BorderLayout.EAST );
        panel1.add( imagePanel, BorderLayout.NORTH );
        panel1.add( panel2, BorderLayout.SOUTH );
        this.getContentPane(  ).add( panel1, null );
    }

    /**
     * Cancel the dialog when the window is closing
     * @param e
     */
    protected void processWindowEvent( WindowEvent e ) {
        // Only the closing event triggers cancel; every event, that one included, still goes on to
        // the superclass so default handling is kept.
        if ( e.getID(  ) == WindowEvent.WINDOW_CLOSING ) {
            cancel(  );
        }

        super.processWindowEvent( e );
    }

    /**
     * Performed cancel action, called by system
     */
    void cancel(  ) {
        dispose(  );
    }

    /**
     * Performed command action, i.e. pushing the ok Button
     * @param e
     */
    public void actionPerformed( ActionEvent e ) {
        // This listener is registered only on the OK button, and the source check keeps any other
        // source from closing the dialog.
        if ( e.getSource(  ) == button1 ) {
            cancel(  );
        }
    }
}
