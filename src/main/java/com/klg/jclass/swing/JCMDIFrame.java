package com.klg.jclass.swing;

import com.klg.jclass.swing.util.ShrinkWrapLayout;

import java.awt.Container;

import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * JCMDIFrame provides a basic internal frame suitable for use
 * as content in a {@link javax.swing.JDesktopPane} in MDI format.
 */
public class JCMDIFrame extends JInternalFrame {



    //
    // Constructors.
    //


    /**
     * Creates a new, non-resizable, non-closable, non-maximizable,
     * non-iconifiable internal frame with no title. */
    public JCMDIFrame() {
        super();

        // The real content pane holds one JPanel, and getContentPane returns that panel, so every
        // component callers add goes into it.
        super.getContentPane().setLayout(new ShrinkWrapLayout());
        // Every constructor repeats this setup, so container is never null once construction
        // finishes.
        super.getContentPane().add(container = new JPanel(new ShrinkWrapLayout()));
    }


    /**
     * Creates a new, non-resizable, non-closable, non-maximizable,
     * non-iconifiable internal frame with the specified title.
     *
     * @param title the non-<code>null</code> <code>String</code> to display
     *              in the title bar.
     */
    public JCMDIFrame(String title) {
        super(title);

        super.getContentPane().setLayout(new ShrinkWrapLayout());
        super.getContentPane().add(container = new JPanel(new ShrinkWrapLayout()));
    }


    /**
     * Creates a new non-closable, non-maximizable, non-iconifiable JCMDIFrame
     * with the specified title and resizability.
     *
     * @param title the <code>String</code> to display in the title bar, or <code>null</code>
     *        to display no title
     * @param resizable if true, makes the frame resizable; otherwise it is
     *        not resizable
     */
    public JCMDIFrame(String title, boolean  resizable) {
        super(title, resizable);

        super.getContentPane().setLayout(new ShrinkWrapLayout());
        super.getContentPane().add(container = new JPanel(new ShrinkWrapLayout()));
    }


    /**
     * Creates a non-maximizable, non-iconifiable JCMDIFrame with
     * the specified title, resizability, and closability.
     *
     * @param title the <code>String</code> to display in the title bar, or <code>null</code>
     *        to display no title
     * @param resizable if true, the internal frame can be resized
     * @param closable if true, the internal frame can be closed
     */
    public JCMDIFrame(String title, boolean  resizable, boolean  closable) {
        super(title, resizable, closable);

        super.getContentPane().setLayout(new ShrinkWrapLayout());
        super.getContentPane().add(container = new JPanel(new ShrinkWrapLayout()));
    }


    /**
     * Creates a non-iconifiable JCMDIFrame with
     * the specified title, resizability, closability, and maximizability.
     *
     * @param title the <code>String</code> to display in the title bar, or <code>null</code>
     *        to display no title
     * @param resizable if true, the internal frame can be resized
     * @param closable if true, the internal frame can be closed
     * @param maximizable if true, the internal frame can be maximized
     */
    public JCMDIFrame(String title,
            boolean  resizable,
            boolean  closable,
            boolean  maximizable) {
        super(title, resizable, closable, maximizable);

        super.getContentPane().setLayout(new ShrinkWrapLayout());
        super.getContentPane().add(container = new JPanel(new ShrinkWrapLayout()));
    }


    /**
     * Creates a JCMDIFrame with the specified title, resizability,
     * closability, maximizability, and iconifiability.
     *
     * @param title the <code>String</code> to display in the title bar, or <code>null</code>
     *        to display no title
     * @param resizable if true, the internal frame can be resized
     * @param closable if true, the internal frame can be closed
     * @param maximizable if true, the internal frame can be maximized
     * @param iconifiable if true, the internal frame can be iconified
     */
    public JCMDIFrame(String title,
            boolean  resizable,
            boolean  closable,
            boolean  maximizable,
            boolean  iconifiable) {
        super(title, resizable, closable, maximizable, iconifiable);

        super.getContentPane().setLayout(new ShrinkWrapLayout());
        super.getContentPane().add(container = new JPanel(new ShrinkWrapLayout()));
    }


    /**
     * Version Information.
     */
    public String getAbout() {
        return Version.getVersionString();
    }

    /**
     * Returns the contentPane for this JCMDIFrame.
     * The default contentPane will have a JPanel and all 
     * components that access the contentPane are acting upon the JPanel.
     *
     *   @see #setContentPane
     *   @see JInternalFrame#getContentPane()
     *   */
    public Container getContentPane() {
        // The JPanel is returned instead of the frame's real content pane, so layout and add calls
        // act on the inner panel.
        return container;
    }

    /**
     * Returns the MDI menu bar for this internal frame.
     */
    public JMenuBar getMDIMenuBar() {
        return mDIMenubar;
    }


    /**
     * Returns the MDI toolbar for this internal frame.
     */
    public JToolBar getMDIToolBar() {
        return mDIToolbar;
    }


    /**
     * Safely restores a prior contentPane to this JCMDIFrame.
     *
     * @throws IllegalArgumentException if <code>container</code>
     * is not the current contentPane.
     *
     *   @see #getContentPane()
     *   */
    public void restoreContainer(Container container) {
        // Only the panel this frame created is accepted, compared by identity; any other container
        // is rejected.
        if (container != this.container) {
            throw new IllegalArgumentException("Trying to restore an the wrong container");
        }
        // The panel is added back to the real content pane, for example after a caller has removed
        // it.
        super.getContentPane().add (container);
    }


    /**
     * Version Information; the value is ignored.
     */
    public void setAbout(String value) {
    }



    /**
     * Sets the menu bar for this MDI internal frame, replacing any
     * previously designated MDI menu bar.
     */
    public void setMDIMenuBar(JMenuBar mb) {
        // Only the reference is stored; the bar is not installed anywhere in the frame by this
        // method.
        mDIMenubar = mb;
    }


    /**
     * Sets the toolbar for this MDI internal frame, replacing any
     * previously designated MDI toolbar.
     */
    public void setMDIToolBar(JToolBar tb) {
        mDIToolbar = tb;
    }



    protected JMenuBar mDIMenubar = null;

    protected JToolBar mDIToolbar = null;

    protected Container container = null;

}
