package com.klg.jclass.swing;

import com.klg.jclass.util.swing.JCAction;
import com.klg.jclass.util.swing.JCBox;
import com.klg.jclass.util.swing.JCBrace;
import com.klg.jclass.util.swing.JCSpring;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.Serializable;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * JCWizardPage provides a basic page suitable for use a page in a
 * wizard dialog.
 * In this pages, a wizard processes tasks in a guided series of steps,
 * thus aiding usability for infrequently used tasks.
 */
public class JCWizardPage extends JCBox implements Serializable {



    //
    // Constructors.
    //


    /**
     * Creates a new page with all the buttons.
     */
    public JCWizardPage() {
        this (ALL);
    }


    /**
     * Creates the page with the buttons
     * specified by <code>buttons</code>.
     *
     * @param buttons the buttons to include on the page.
     * @see #PREVIOUS
     * @see #NEXT
     * @see #FINISH
     * @see #CANCEL
     * @see #HELP
     */
    public JCWizardPage(int buttons) {
        // Children are stacked vertically: content pane, spring, separator, button box.
        super(BoxLayout.Y_AXIS);

        contentPane = new JPanel();
        separator = new JSeparator();
        buttonBox = JCBox.createHorizontalBox();
        buttonBox.setName("buttonbox");
        // The parts are created before fillBox is called, because fillBox adds them by reference.
        fillBox();

        // With NO_BUTTONS the button box stays empty and no margins are added.
        if (buttons != NO_BUTTONS) {
            // The leading margin and spring push every button to the right edge.
            buttonBox.add(JCBrace.createHorizontalBrace(MARGIN));
            buttonBox.add(JCSpring.createHorizontalSpring());

            if ((buttons & PREVIOUS) != 0) {
                previousAction = new PreviousAction();
                previousButton = previousAction.createButton();
                buttonBox.add(previousButton);
            }

            if ((buttons & NEXT) != 0) {
                nextAction = new NextAction();
                nextButton = nextAction.createButton();
                buttonBox.add(nextButton);
            }

            if ((buttons & FINISH) != 0) {
                // The gap before Finish is added only when Next is present, so Previous, Next and
                // Finish without Cancel or Help sit together as one group.
                if ((buttons & NEXT) != 0) {
                    buttonBox.add(JCBrace.createHorizontalBrace(GROUP_SPACING));
                }
                // Finish has no action of its own, so its handling is left to whoever adds a
                // listener through getFinishButton.
                finishButton = new JButton("Finish");
                buttonBox.add(finishButton);
            }

            if ((buttons & CANCEL) != 0) {
                buttonBox.add(JCBrace.createHorizontalBrace(GROUP_SPACING));
                cancelAction = new CancelAction();
                cancelButton = cancelAction.createButton();
                buttonBox.add(cancelButton);
            }

            if ((buttons & HELP) != 0) {
                buttonBox.add(JCBrace.createHorizontalBrace(GROUP_SPACING));
                helpAction = new HelpAction();
                helpButton = helpAction.createButton();
                buttonBox.add(helpButton);
            }

            buttonBox.add(JCBrace.createHorizontalBrace(MARGIN));
        }

    }



    //
    // Public Methods.
    //



    /**
     * Version Information.
     */
    public String getAbout() {
        return Version.getVersionString();
    }


    /**
     * Returns the cancel button for this page.
     */
    public JButton getCancelButton() {
        // Returns null when the page was built without the cancel button; the other button getters
        // behave the same way.
        return cancelButton;
    }


    /**
     * Returns the content pane of this page.
     *
     *   @see #setContentPane
     *   */
    public Container getContentPane() {
        return contentPane;
    }


    /**
     * Returns the finsh button for this page.
     */
    public JButton getFinishButton() {
        return finishButton;
    }


    /**
     * Returns the help button for this page.
     */
    public JButton getHelpButton() {
        return helpButton;
    }


    /**
     * Returns the next button for this page.
     */
    public JButton getNextButton() {
        return nextButton;
    }


    /**
     * Returns the previous button for this page.
     */
    public JButton getPreviousButton() {
        return previousButton;
    }


    /**
     * Version Information; the value is ignored.
     */
    public void setAbout(String value) {
    }


    /**
     * Sets the <code>contentPane</code> property for this page, replacing any
     * previously set content pane and set it with the given content pane.
     * The <code>contentPane</code> cannot be <code>null</code>.
     * @throws NullPointerException if <code>contentPane</code> is <code>null</code>
     *
     * @beaninfo
     *    hidden: true
     * description: The client area of the page where child components are normally inserted.
     *
     *    @see #getContentPane()
     *   */
    public void setContentPane(Container contentPane) {
        if (contentPane == null) {
            throw new NullPointerException(
                "content pane must be non-null");
        }
        // All children are removed and then added again, so the new content pane takes the first
        // slot in the same vertical order.
        removeAll();
        this.contentPane = contentPane;
        fillBox();
    }


    /**
     * The order here sets the vertical layout, and setContentPane relies on it when rebuilding the
     * page.
     */
    private void fillBox() {
        add(contentPane);
        add(JCSpring.createVerticalSpring());
        add(separator);
        // The gap of 12 above the buttons is fixed and does not follow GROUP_SPACING.
        add(JCBrace.createVerticalBrace(12));
        add(buttonBox);
        add(JCBrace.createVerticalBrace(GROUP_SPACING));
    }



    //
    //  Public constants.
    //



    /**
     * No buttons are shown on the page.
     */
    public final static int NO_BUTTONS = 0x00;
    /**
     * The previous button is shown on the page.
     */
    public final static int PREVIOUS = 0x01;
    /**
     * The next button is shown on the page.
     */
    public final static int NEXT = 0x02;
    /**
     * The finish button is shown on the page.
     */
    public final static int FINISH = 0x04;
    /**
     * The cancel button is shown on the page.
     */
    public final static int CANCEL = 0x08;
    /**
     * The help button is shown on the page.
     */
    public final static int HELP = 0x10;
    /**
     * All buttons are shown on the page.
     */
    public final static int ALL = PREVIOUS | NEXT | FINISH | CANCEL | HELP;



    //
    // Protected Buttons.
    //


    protected JButton previousButton = null;

    protected JButton nextButton = null;

    protected JButton finishButton = null;

    protected JButton cancelButton = null;

    protected JButton helpButton = null;



    //
    // Privately used variables for the inner classes.
    //
    private NextAction nextAction = null;

    private PreviousAction previousAction = null;

    private CancelAction cancelAction = null;

    private HelpAction helpAction = null;


    //
    // Protected Constants.
    //


    protected static final int GROUP_SPACING = 10;


    protected static final int MARGIN = 10;


    //
    // Protected variables.
    //


    protected JPanel buttonBox = null;

    protected JSeparator separator = null;

    protected Container contentPane = null;



    //
    // Inner Classes.
    //


    class NextAction extends JCAction implements Serializable {


        public NextAction() {
            super("ActionNext");
        }


        /**
         * This action does nothing when triggered; callers are expected to add their own listeners
         * to the button.
         */
        public void actionPerformed(ActionEvent e) {

        }



    }


    class PreviousAction extends JCAction implements Serializable {


        public PreviousAction() {
            super("ActionPrevious");
        }


        public void actionPerformed(ActionEvent e) {

        }





    }


    class CancelAction extends JCAction implements Serializable {




        public CancelAction() {
            super("ActionCancel");
        }


        public void actionPerformed(ActionEvent e) {

        }





    }



    class HelpAction extends JCAction implements Serializable {




        public HelpAction() {
            super("ActionHelp");
        }


        public void actionPerformed(ActionEvent e) {

        }




    }



}
