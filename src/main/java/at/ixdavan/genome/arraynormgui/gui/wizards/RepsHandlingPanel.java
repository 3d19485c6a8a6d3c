/*
 * Shows a three-part options panel for building results from an experiment and, on OK, hands the
 * chosen codes to the experiment and then exports the results. Each radio button reports through
 * actionPerformed, which writes a fixed integer code into one of three fields. The apply handler
 * closes the window and starts a background thread. That thread reads the three fields, calls
 * makeResults on the experiment, then calls exportResults on the parent GUI, updating its status
 * line, progress bar and cursor along the way. Cancel only closes the window.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.util.Constants;
import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The panel registers itself as the listener for both buttons and every radio button, so all
 * choices and commands go through the one actionPerformed method.
 */
public class RepsHandlingPanel extends JPanel implements ActionListener {
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel main_panel_ = new JPanel();
    private Border border1;
    private JPanel buttons_panel_ = new JPanel();
    private JButton cancel_button_ = new JButton();
    private JButton apply_button_ = new JButton();
    private GridLayout gridLayout1 = new GridLayout();
    private JPanel panel_1_ = new JPanel();
    private Border border2;
    private Border border3;
    private GridLayout gridLayout2 = new GridLayout();
    private JPanel panel_2_ = new JPanel();
    private JRadioButton radiobutton_1_ = new JRadioButton();
    private JRadioButton radiobutton_2_ = new JRadioButton();
    private GridLayout gridLayout3 = new GridLayout();
    ButtonGroup button_group_1_;
    ButtonGroup button_group_2_;
    ButtonGroup button_group_3_;
    private GridLayout gridLayout4 = new GridLayout();
    private JPanel panel_3_ = new JPanel();
    private JRadioButton radiobutton_3_ = new JRadioButton();
    private JRadioButton radiobutton_4_ = new JRadioButton();
    private JPanel jPanel1 = new JPanel();
    private JRadioButton radiobutton_5_ = new JRadioButton();
    private JRadioButton radiobutton_6_ = new JRadioButton();
    private JRadioButton radiobutton_7_ = new JRadioButton();
    private JRadioButton radiobutton_8_ = new JRadioButton();
    private JRadioButton radiobutton_9_ = new JRadioButton();
    /**
     * Option codes passed to makeResults. Each radio button in a group writes its own fixed code
     * here. The values the constructor sets must equal the codes of the buttons that jbInit
     * preselects, because setSelected fires no action event.
     */
    private int ave_repl_spots_;
    private int deal_ctrls_;
    private int transfo_;
    private ArrayNormGUI parent_gui_;
    private ExperimentData exp_;
    final String radbut1_ = "rb1";
    final String radbut2_ = "rb2";
    final String radbut3_ = "rb3";
    final String radbut4_ = "rb4";
    final String radbut5_ = "rb5";
    final String radbut6_ = "rb6";
    final String radbut7_ = "rb7";
    final String radbut8_ = "rb8";
    final String radbut9_ = "rb9";

    public RepsHandlingPanel(ArrayNormGUI parent_gui,ExperimentData exp, boolean modal) {
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        parent_gui_=parent_gui;
        exp_=exp;
        // The starting values 2200, 2210 and 2220 are the codes of radiobutton_1_, radiobutton_3_
        // and radiobutton_5_, the three buttons selected in jbInit. If the panel is applied
        // untouched, the fields therefore match what the user sees.
        ave_repl_spots_=2200;
        deal_ctrls_=2210;
        transfo_=2220;
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * The two buttons are recognised by source object and the radio buttons by the action command
     * set in jbInit. Each radio branch overwrites only the field of its own group, so a click in
     * one group never resets another.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == cancel_button_) {
            cancel_button_actionPerformed(e);
        }
        else if (e.getSource() == apply_button_) {
            apply_button_actionPerformed(e);
        }
        else if (e.getActionCommand().equals(radbut1_)) {
            // Replicate handling: radbut1 (average per slide) gives 2200, radbut2 (first appearing
            // spot) gives 2201 and radbut9 (all spots) gives 2202.
            ave_repl_spots_=2200;
        }
        else if (e.getActionCommand().equals(radbut2_)) {
            ave_repl_spots_=2201;
        }
        else if (e.getActionCommand().equals(radbut9_)) {
            ave_repl_spots_=2202;
        }
        else if (e.getActionCommand().equals(radbut3_)) {
            // Control spots: radbut3 (include) gives 2210. The codes do not follow the button
            // numbers: radbut4 (exclude all) gives 2212 and radbut8 (exclude negative only) gives
            // 2211.
            deal_ctrls_=2210;
        }
        else if (e.getActionCommand().equals(radbut4_)) {
            deal_ctrls_=2212;
        }
        else if (e.getActionCommand().equals(radbut8_)) {
            deal_ctrls_=2211;
        }
        else if (e.getActionCommand().equals(radbut5_)) {
            // Transformation: radbut5 (log2) gives 2220, radbut6 gives 2221 and radbut7 (pure
            // ratios) gives 2222.
            transfo_=2220;
        }
        else if (e.getActionCommand().equals(radbut6_)) {
            transfo_=2221;
        }
        else if (e.getActionCommand().equals(radbut7_)) {
            transfo_=2222;
        }
    }
    /**
     * make the results and export them in a background thread
     */
    void apply_button_actionPerformed(ActionEvent e) {
        // The dialog is closed first, so it disappears before the long work begins. The anonymous
        // thread still reads this panel's fields, so the last choices are the ones used.
        SwingUtilities.getWindowAncestor(this).dispose();
        // The work runs off the event thread at the lowest priority, so the window keeps
        // repainting while results are made and written.
        Thread imp_srcfiles_thread= new Thread() {
                public void run() {
                    parent_gui_.setGUIStatusLine("Making Results, handling replicates, ...");
                    parent_gui_.setGUIProgressBarMin();
                    parent_gui_.setWaitingCursor();
                    // The three chosen codes go into makeResults together with a fixed constant.
                    // Export below runs in the same thread and starts only after this call
                    // returns.
                    exp_.makeResults(ave_repl_spots_, deal_ctrls_, Constants.RESULTS_INCLUDE_REVLAB_SLIDES, transfo_);
                    parent_gui_.setGUIStatusLine("Done.");
                    parent_gui_.setGUIProgressBarMax();
                    parent_gui_.setGUIStatusLine("Select File for Results");
                    // The control-spot code is passed again to the export, so the exported file
                    // follows the same control choice as the results.
                    parent_gui_.exportResults(deal_ctrls_);
                    parent_gui_.setGUIStatusLine("Done.");
                    try {
                        // The one-second pause keeps "Done." and the full progress bar visible
                        // before the bar is reset and the cursor restored.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ex) {}
                    parent_gui_.setGUIProgressBarMin();
                    parent_gui_.setDefaultCursor();
                }
            };
        imp_srcfiles_thread.setPriority(Thread.MIN_PRIORITY);
        imp_srcfiles_thread.start();
    }
    /**
     * cancel: closes the window that holds the panel
     */
    void cancel_button_actionPerformed(ActionEvent e) {
        // Nothing is passed to the experiment, so any codes chosen in this session are dropped.
        SwingUtilities.getWindowAncestor(this).dispose();
    }
    private JPanel panel1 = new JPanel();
    /**
     * put all the components together and init them
     */
    private void jbInit() throws Exception {
        // The three titles name the option groups. Each border goes to one of the three sub-panels
        // stacked in main_panel_.
        border1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Handling replicated spots");
        border2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Control Elements");
        border3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"Data Transformation");
        panel1.setLayout(borderLayout1);
        // Three rows hold the replicate, control and transformation panels in that order, top to
        // bottom.
        main_panel_.setLayout(gridLayout1);
        gridLayout1.setHgap(7);
        gridLayout1.setRows(3);
        gridLayout1.setVgap(5);
        panel_1_.setBorder(border1);
        panel_1_.setLayout(gridLayout2);
        gridLayout2.setHgap(5);
        gridLayout2.setRows(3);
        radiobutton_1_.setText("Average replicated spots within each slide");
        radiobutton_2_.setText("take only first appearing spots (if they are replicated)");
        panel_2_.setBorder(border2);
        panel_2_.setLayout(gridLayout3);
        radiobutton_3_.setText("include control-spots in results");
        gridLayout3.setHgap(5);
        gridLayout3.setRows(3);
        radiobutton_4_.setText("exclude all control-spots");
        panel_3_.setBorder(border3);
        panel_3_.setLayout(gridLayout4);
        gridLayout4.setHgap(5);
        gridLayout4.setRows(3);
        radiobutton_5_.setText("take log2-transformed Ratios");
        radiobutton_6_.setText("take arsinh-transformed Ratios");
        cancel_button_.setText("Cancel");
        apply_button_.setFont(new Font("Dialog", 1, 12));
        apply_button_.setText("OK");
        radiobutton_7_.setText("pure Ratios");
        radiobutton_8_.setText("exclude just negative control-spots");
        radiobutton_9_.setText("take all spots (don't average replicates)");
        // The content sits in panel1, the OK and Cancel buttons go south and an empty jPanel1 goes
        // north.
        this.add(panel1);
        panel1.add(main_panel_, BorderLayout.CENTER);
        main_panel_.add(panel_1_, null);
        panel_1_.add(radiobutton_1_, null);
        panel_1_.add(radiobutton_2_, null);
        panel_1_.add(radiobutton_9_, null);
        main_panel_.add(panel_2_, null);
        panel_2_.add(radiobutton_3_, null);
        panel_2_.add(radiobutton_4_, null);
        panel_2_.add(radiobutton_8_, null);
        main_panel_.add(panel_3_, null);
        panel_3_.add(radiobutton_5_, null);
        panel_3_.add(radiobutton_7_, null);
        this.add(buttons_panel_, BorderLayout.SOUTH);
        buttons_panel_.add(cancel_button_,null);
        buttons_panel_.add(apply_button_,null);
        this.add(jPanel1, BorderLayout.NORTH);
        //add actionListener
        cancel_button_.addActionListener(this);
        apply_button_.addActionListener(this);
        //add button groups
        button_group_1_=new ButtonGroup();
        button_group_1_.add(radiobutton_1_);
        button_group_1_.add(radiobutton_2_);
        button_group_1_.add(radiobutton_9_);
        radiobutton_1_.setSelected(true);
        button_group_2_=new ButtonGroup();
        button_group_2_.add(radiobutton_3_);
        button_group_2_.add(radiobutton_4_);
        button_group_2_.add(radiobutton_8_);
        radiobutton_3_.setSelected(true);
        button_group_3_=new ButtonGroup();
        button_group_3_.add(radiobutton_5_);
        button_group_3_.add(radiobutton_7_);
        radiobutton_5_.setSelected(true);

        //add Mnemonics and actionCommands
        radiobutton_1_.setMnemonic('R');
        // The action command is the string that actionPerformed compares against to pick the field
        // and code to set.
        radiobutton_1_.setActionCommand(radbut1_);
        radiobutton_1_.addActionListener(this);

        radiobutton_2_.setMnemonic('R');
        radiobutton_2_.setActionCommand(radbut2_);
        radiobutton_2_.addActionListener(this);

        radiobutton_3_.setMnemonic('R');
        radiobutton_3_.setActionCommand(radbut3_);
        radiobutton_3_.addActionListener(this);

        radiobutton_4_.setMnemonic('R');
        radiobutton_4_.setActionCommand(radbut4_);
        radiobutton_4_.addActionListener(this);

        radiobutton_5_.setMnemonic('R');
        radiobutton_5_.setActionCommand(radbut5_);
        radiobutton_5_.addActionListener(this);

        radiobutton_6_.setMnemonic('R');
        radiobutton_6_.setActionCommand(radbut6_);
        radiobutton_6_.addActionListener(this);

        radiobutton_7_.setMnemonic('R');
        radiobutton_7_.setActionCommand(radbut7_);
        radiobutton_7_.addActionListener(this);

        radiobutton_8_.setMnemonic('R');
        radiobutton_8_.setActionCommand(radbut8_);
        radiobutton_8_.addActionListener(this);

        radiobutton_9_.setMnemonic('R');
        radiobutton_9_.setActionCommand(radbut9_);
        radiobutton_9_.addActionListener(this);
        // determine screen size and center wizard
        Dimension screen_size= Toolkit.getDefaultToolkit().getScreenSize();
        Dimension bar_size = getSize();
        this.setLocation(((screen_size.width) - (bar_size.width)) / 2,((screen_size.height) - (bar_size.height)) / 2);
        //display wizard
        this.setVisible(true);
    }
}
