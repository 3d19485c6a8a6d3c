/*
 * Builds a modal wizard dialog that gathers the settings for finding differentially expressed
 * genes in an ExperimentData, then either hands off to another wizard on the parent GUI or runs
 * the analysis itself. jbInit builds every panel, validator and page once. updateWizard turns the
 * current widget state into integer codes and thresholds held in fields. nextBegin reads those
 * codes to pick the next page or to open another wizard. finished reads them to run a fold-change,
 * confidence-limit or t-test analysis on a low-priority background thread, counts the genes marked
 * significant and asks the parent GUI to export them. Each close path goes through closeWizard.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import at.ixdavan.genome.arraynormcore.analyze.FoldChangeDetector;
import at.ixdavan.genome.arraynormcore.analyze.TTestManager;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;
import at.ixdavan.genome.utils.EnhancedDialog;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.klg.jclass.field.JCComboField;
import com.klg.jclass.field.JCInvalidInfo;
import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCFloatValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.swing.JCWizard;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
import com.klg.jclass.swing.JCWizardPage;
import com.klg.jclass.util.swing.JCListModel;
import com.klg.jclass.util.value.FloatValueModel;
import com.klg.jclass.util.value.IntegerValueModel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * FindDiffExprGenesWizard is the wizard associated with the find different 
 * expressed genes functionality that guides the user in identifying genes
 * that show a different expression pattern.
 *
 */
public class FindDiffExprGenesWizard extends EnhancedDialog implements JCWizardListener {
  /**
   * Class objects for JInternalFrame and JDesktopPane, loaded by loadClass on first use in
   * closeWizard and reused after that.
   */
  static Class internalFrameClass;
  static Class desktopPaneClass;
  JCWizardPage page1_;
  JCWizardPage page2_;
  JCWizardPage page3_;
  JCWizardPage page4_;
  JCWizardPage page5_;
  JCWizardPage page6_;
  JCWizardPage page7_;
  JCWizardPage page8_;
  /**
   * The wizard component that holds the pages in the order they are added and reports its events
   * back to this dialog as the listener.
   */
  JCWizard finddiffgenes_wiz_;
  JCWizardPage page_;
  ArrayNormGUI parent_gui_;
  /**
   * Set in nextBegin to the page being left.
   */
  JCWizardPage current_page_;
  ExperimentData exp_;
  /**
   * Copied from the experiment in the constructor; below 3 it disables the statistical method
   * buttons in jbInit.
   */
  private int num_exp_classes_;
  private FoldChangeDetector fc_detector_;
  /**
   * Method code set by updateWizard: 3000 fold-change, 3001 confidence limits, 3003 Student's
   * t-test, 3004 Mann-Whitney, 3005 ANOVA, 3006 CV. The same code is used for routing in nextBegin
   * and for dispatch in finished.
   */
  private int find_signific_;
  /**
   * Thresholds copied from the three validated text fields by updateWizard; a null field leaves
   * the previous value in place.
   */
  private float foldchange_thres_;
  private float confidence_lim_;
  /**
   * Used as the t-test alpha and divided in place by the gene count when the Bonferroni code is
   * set.
   */
  private float alpha_level_;
  /**
   * Result file code passed to exportSignificantGenes: 4000 for the log2-ratio file, 4001 for the
   * p-value file.
   */
  private int print_results_;
  /**
   * Two class indices passed to TTestManager; the within-one-class design sets only slot 0, and
   * the two-class design sets 0 and 1.
   */
  int [] class_for_ttest_;
  private int ttest_masterclass_; //number of class that acts as control class in T-tests
  /**
   * 3020 when the Bonferroni box is ticked, 3021 when it is not.
   */
  private int adjust_alfa_;
  private int transfo_;
  /**
   * T-test design code: 3010 within one class, 3014 within each class, 3011 between two classes,
   * 3012 loop design, 3013 reference design.
   */
  private int which_ttest_;
  private int ave_repl_spots_;
  private int deal_ctrls_;
  /**
   * Group 1 holds the six method buttons, group 2 the five t-test designs and group 3 the two
   * result file kinds, so only one button per group can be selected.
   */
  ButtonGroup button_group_1_, button_group_2_;
    ButtonGroup button_group_3_;
    /**
     * radiobutton_1_ and _2_ are the simple methods, _3_, _4_, _0_ and _00_ are the statistical
     * ones, _5_ through _8_ are the t-test designs, and _9_ and _10_ pick the result file.
     */
    private JRadioButton radiobutton_0_, radiobutton_00_, radiobutton_1_, radiobutton_2_,
            radiobutton_3_, radiobutton_4_, radiobutton_5_, radiobutton_51_, radiobutton_6_,
            radiobutton_7_, radiobutton_8_, radiobutton_9_, radiobutton_10_;
    private JCheckBox checkbox_1_;
    private JPanel panel_1_ = new JPanel(), panel_2_, panel_3_;
    private JLabel label_1_, label_2_, label_3_, label_4_;
    private JTextField textfield_1_, textfield_2_, textfield_3_;
    /**
     * Validated fields for the fold-change limit, the confidence limit and the alpha level; their
     * Float values are what updateWizard reads, not the plain JTextFields.
     */
    JCTextField jctextfield_1_, jctextfield_2_, jctextfield_3_;
    /**
     * Lists the experiment classes by name but holds their index, so the selected index is the
     * control class for the t-test.
     */
    JCComboField jccombo_1_;
    private JLabel header_label_1_, header_label_2_, header_label_3_;
    private JTextArea jTextArea1 = new JTextArea();
    private JLabel header_label_, simple_methods_, stat_methods_;
    private JPanel panel_4_, panel_5_, panel_6_, panel_7_, panel_8_;
    private GridLayout gridLayout1 = new GridLayout();
    private GridLayout gridLayout2;
    private GridLayout gridLayout3;
    private GridLayout gridLayout4;
    private GridLayout gridLayout5;
    private GridLayout gridLayout6;
    private GridLayout gridLayout7;
    private GridLayout gridLayout8;

    /**
     * sets up the find differentially expressed genes functionality with several
     * possibilities how to identify the genes
     * 
     * @param parent_gui ArrayNormGUI
     */
    public FindDiffExprGenesWizard(ArrayNormGUI parent_gui, ExperimentData exp, boolean modal) {
        // The experiment must be set before jbInit runs, because jbInit reads its class count and
        // class names to build the buttons and the combo box.
        super(parent_gui);
        //set up the framework for all different wizardpages 
        parent_gui_ = parent_gui;
        exp_ = exp;
        num_exp_classes_ = exp_.num_expe_classes_;
        this.setResizable(false);

        // jbInit already packs and shows the dialog; any exception it throws is only printed, so
        // the dialog can come up partly built.
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancelling runs none of the analysis; the dialog just closes.
     */
    public void canceled(JCWizardEvent e) {
        closeWizard();
    }

    /**
     * Turns a missing class into a NoClassDefFoundError, so callers get the Class object or an
     * Error, never null.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Closes whatever holds this dialog: the nearest enclosing JInternalFrame if there is one,
     * otherwise the first frame of the nearest enclosing JDesktopPane. If neither encloses the
     * dialog, it disposes the dialog itself.
     */
    private void closeWizard() {
        Container c = SwingUtilities.getAncestorOfClass(internalFrameClass == null
            ? internalFrameClass = loadClass("javax.swing.JInternalFrame")
            : internalFrameClass, this);

        if (c == null) {
            JDesktopPane p = (JDesktopPane) SwingUtilities.getAncestorOfClass(
                desktopPaneClass == null
                ? desktopPaneClass = loadClass("javax.swing.JDesktopPane")
                : desktopPaneClass, this);

            // Without a desktop pane ancestor the dialog is a top-level window, so disposing it is
            // the whole close.
            if (p == null) {
                dispose();
            } else {
                try {
                    // Closes index 0 of the desktop's frame list; a veto from a listener is
                    // swallowed and the frame stays open.
                    p.getAllFrames()[0].setClosed(true);
                } catch (PropertyVetoException j) {
                }
            }
        } else {
            // Repeats the lookup that set c, this time as a JInternalFrame so it can be closed; a
            // vetoed close is ignored.
            JInternalFrame f = (JInternalFrame) SwingUtilities.getAncestorOfClass(
                internalFrameClass == null
                ? internalFrameClass = loadClass("javax.swing.JInternalFrame")
                : internalFrameClass, this);

            try {
                f.setClosed(true);
            } catch (PropertyVetoException j) {
            }
        }
    }

    /**
     * Runs when the user presses Finish. updateWizard first copies the final widget state into the
     * fields the thread reads. The dialog is then closed without waiting for the analysis to end.
     */
    public void finished(JCWizardEvent e) {
        updateWizard();

        // The analysis runs off the event thread, so the GUI can repaint the status line and the
        // progress bar while it works.
        Thread analysis_thread = new Thread() {
                public void run() {
                    parent_gui_.setGUIStatusLine("Statistical Analysis.....");
                    parent_gui_.setGUIProgressBarMin();
                    parent_gui_.setWaitingCursor();

                    // Only codes 3000, 3001 and 3003 run anything here; any other code skips
                    // straight to counting and export.
                    switch (find_signific_) {
                    case 3000:
                        //use fold-change  method for detecting different genes
                        fc_detector_ = new FoldChangeDetector(exp_, find_signific_,
                                foldchange_thres_);

                        break;

                    case 3001:
                        //use confidence limit method to identify DE genes
                        fc_detector_ = new FoldChangeDetector(exp_, find_signific_,
                                confidence_lim_);

                        break;

                    case 3003:
                        //t-test       
                        //bonferroni correction
                        if (adjust_alfa_ == 3020) {
                            // Bonferroni correction splits alpha across all genes on the slide:
                            // with alpha 0.05 and 10000 genes the test alpha becomes 0.000005. The
                            // division changes the field, but updateWizard reloads it from the
                            // text field on the next run.
                            alpha_level_ = alpha_level_ / exp_.num_genes_on_slide_;
                        }

                        // The instance is not kept; the count below reads exp_.significance_mark_
                        // after it returns.
                        new TTestManager(exp_,
                                which_ttest_, class_for_ttest_, alpha_level_);

                        break;
                    }
                    
                    // make the results more readable, show how many genes have been found DE
                    int count_diff = 0;
                    // A gene counts as significant only when its mark is exactly 1. With 120 of
                    // 8000 genes marked, the message reads "120 out of 8000 were detected as
                    // significant."
                    for(int i=0;i<exp_.num_genes_on_slide_;i++)
                    	if( exp_.significance_mark_[i]==1) count_diff++;
                    JOptionPane.showMessageDialog(parent_gui_, count_diff+"" +" out of "+ 
                    		exp_.num_genes_on_slide_ + " were detected as significant.", 
                    		"Information", JOptionPane.INFORMATION_MESSAGE);
                    
                    // The message dialog blocks this thread until the user dismisses it, so the
                    // bar only jumps to its maximum after the count has been seen.
                    parent_gui_.setGUIProgressBarMax();

                    // Export runs after the count message and uses the result file code chosen on
                    // the last page.
                    parent_gui_.exportSignificantGenes(print_results_);
                    parent_gui_.setGUIStatusLine("Done.");

                    // Leaves "Done." and the full progress bar visible for one second before the
                    // bar and the cursor are reset; an interrupt just cuts the pause short.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                    }

                    parent_gui_.setGUIProgressBarMin();
                    parent_gui_.setDefaultCursor();
                }
            };

        // Minimum priority lets the event thread win CPU time over the analysis.
        analysis_thread.setPriority(Thread.MIN_PRIORITY);
        analysis_thread.start(); //start the computation of signifcant genes 

        // Closing right after start() means the wizard is gone while the analysis is still
        // running.
        closeWizard();
        finddiffgenes_wiz_ = null; //get rid of the wizard object
        System.gc();
    }

    public void help(JCWizardEvent e) {
    }

    /**
     * Creates every widget, links it to its panel, button group and validator, and adds the pages
     * to the wizard in this order: information, method choice, fold-change limit, confidence
     * limit, alpha level, result file. It ends by packing, centring and showing the dialog, so the
     * constructor's own pack runs after the dialog is already visible.
     */
    private void jbInit() throws Exception {
        gridLayout1.setRows(7);
        header_label_ = new JLabel("Information");
        header_label_.setFont(new java.awt.Font("Dialog", 1, 14));
        jTextArea1.setText("This wizard guides you to find your genes of interest.");
        jTextArea1.append(
            "\nChoose the appropriate method for identifying \ndifferent expressed genes.\n" +
            "Note that without sufficient biological replication (n>3) the\n" +
            "statistical tests are senseless and will generate\nmissing values.\n" +
            "Important: Classes will be treated as biological replicates.");
        jTextArea1.setRows(2);
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));

        //design the wizard pages
        panel_2_ = new JPanel();
        gridLayout2 = new GridLayout();
        // Two slots are enough for every design, because updateWizard writes at most indices 0 and
        // 1.
        class_for_ttest_ = new int[2];
        ttest_masterclass_ = 0;

        jctextfield_1_ = new JCTextField();
        jctextfield_2_ = new JCTextField();
        jctextfield_3_ = new JCTextField();

        radiobutton_00_ = new JRadioButton();
        radiobutton_0_ = new JRadioButton();
        radiobutton_1_ = new JRadioButton();
        radiobutton_2_ = new JRadioButton();
        radiobutton_3_ = new JRadioButton();
        radiobutton_4_ = new JRadioButton();
        panel_3_ = new JPanel();
        gridLayout3 = new GridLayout();
        panel_4_ = new JPanel();
        gridLayout4 = new GridLayout();
        panel_5_ = new JPanel();
        gridLayout5 = new GridLayout();

        radiobutton_5_ = new JRadioButton();
        radiobutton_51_ = new JRadioButton();
        radiobutton_6_ = new JRadioButton();
        radiobutton_7_ = new JRadioButton();
        radiobutton_8_ = new JRadioButton();

        label_1_ = new JLabel();
        textfield_1_ = new JTextField();
        label_2_ = new JLabel();
        textfield_2_ = new JTextField();

        panel_6_ = new JPanel();
        gridLayout6 = new GridLayout();
        label_3_ = new JLabel();
        label_4_ = new JLabel();

        textfield_3_ = new JTextField();
        checkbox_1_ = new JCheckBox();
        panel_7_ = new JPanel();
        gridLayout7 = new GridLayout();
        panel_8_ = new JPanel();
        gridLayout8 = new GridLayout();
        radiobutton_9_ = new JRadioButton();
        radiobutton_10_ = new JRadioButton();

        panel_2_.setLayout(gridLayout2);
        gridLayout2.setRows(8);

        //set the appropriate texts for the different method buttons
        simple_methods_ = new JLabel("Simple methods:");
        stat_methods_ = new JLabel("Statistical methods:");
        simple_methods_.setFont(new java.awt.Font("Dialog", 1, 12));
        stat_methods_.setFont(new java.awt.Font("Dialog", 1, 12));
        radiobutton_00_.setText("Calculate CV (Coefficient of Variation)");
        radiobutton_0_.setText("One-way ANOVA");
        radiobutton_1_.setText("Simple Fold-Change Detection");
        radiobutton_2_.setText("Setting fixed Confidence-Limits");
        radiobutton_3_.setText("Student's T-Test");
        radiobutton_4_.setText("Mann-Whitney U-Test");
        radiobutton_4_.setEnabled(true);

        //set up the wizard page where user selects the kind of T-Test
        panel_3_.setLayout(gridLayout3);
        panel_4_.setLayout(new VerticalFlowLayout());
        panel_5_.setLayout(new VerticalFlowLayout());
        gridLayout3.setRows(5);
        radiobutton_5_.setText("T-Test within a single Experiment-Class"); 
        radiobutton_51_.setText("T-Test within each Experiment-Class");
        radiobutton_6_.setText("T-Test between 2 Experiment-Classes"); 
        // The two-class t-test design is offered but can't be picked.
        radiobutton_6_.setEnabled(false);
        radiobutton_7_.setText("T-Test Loop-Design (all Classes)"); 
        radiobutton_8_.setText("T-Test Reference-Design (all Classes)");
        header_label_1_ = new JLabel("Edit the critical log2-limit for DE genes");
        header_label_2_ = new JLabel("Edit the critical confidence limit for DE genes");
        header_label_3_ = new JLabel("Result file (either log2-ratios or p-values)");
        header_label_1_.setFont(new java.awt.Font("Dialog", 1, 14));
        header_label_2_.setFont(new java.awt.Font("Dialog", 1, 14));
        header_label_3_.setFont(new java.awt.Font("Dialog", 1, 14));
        label_1_.setText("FoldChange log2-Limit :  "); 
        textfield_1_.setText("1.5");
        label_2_.setText("Confidence Limit (+/- stddevs)");
        textfield_2_.setText("1.96");
        panel_6_.setLayout(gridLayout6);
        panel_8_.setLayout(gridLayout8);
        label_3_.setText("alphamax Value");
        label_4_.setText("Select Class for T-Test:");
        textfield_3_.setText("jTextField1");
        checkbox_1_.setSelected(true);
        checkbox_1_.setText("Bonferroni Correction");
        panel_7_.setLayout(gridLayout7);
        gridLayout7.setRows(3);
        radiobutton_9_.setText("Generate Genesis-File (log2-ratios)");
        radiobutton_10_.setText("Generate File with p-Values");
        gridLayout8.setColumns(2);

        panel_1_.setLayout(new VerticalFlowLayout());
        panel_1_.add(header_label_);
        panel_1_.add(jTextArea1, null);

        panel_2_.add(simple_methods_, BorderLayout.WEST);
        panel_2_.add(radiobutton_1_, null);
        panel_2_.add(radiobutton_2_, null);
        panel_2_.add(stat_methods_);
        panel_2_.add(radiobutton_3_, null);
        panel_2_.add(radiobutton_4_, null);
        panel_2_.add(radiobutton_0_, null);
        panel_2_.add(radiobutton_00_, null);

        //disable statistical buttons if number of experiment classes is less than 3
        if (num_exp_classes_ < 3) {
            // With fewer than 3 classes, for example 2, only the fold-change and confidence-limit
            // buttons stay enabled; fold-change is the default selection, so a usable method is
            // always selected.
            System.out.println(
                "Insufficient number of biological replicatates -> disable buttons");
            radiobutton_3_.setEnabled(false);
            radiobutton_3_.setToolTipText("impossible due to unsufficient replication");
            radiobutton_4_.setEnabled(false);
            radiobutton_4_.setToolTipText("impossible due to unsufficient replication");
            radiobutton_0_.setEnabled(false);
            radiobutton_0_.setToolTipText("impossible due to unsufficient replication");
            radiobutton_00_.setEnabled(false);
            radiobutton_00_.setToolTipText("impossible due to unsufficient replication");
        }

        panel_3_.add(radiobutton_5_, null);
        panel_3_.add(radiobutton_51_, null);
        panel_3_.add(radiobutton_6_, null);
        panel_3_.add(radiobutton_7_, null);
        panel_3_.add(radiobutton_8_, null);
        panel_4_.add(header_label_1_);
        panel_4_.add(label_1_, null);
        panel_4_.add(jctextfield_1_, null);
        panel_5_.add(header_label_2_);
        panel_5_.add(label_2_, null);
        panel_5_.add(jctextfield_2_, null);
        panel_6_.add(label_3_, null);
        panel_6_.add(jctextfield_3_, null);
        panel_6_.add(checkbox_1_, null);

        panel_7_.add(header_label_3_);
        panel_7_.add(radiobutton_9_, null);
        panel_7_.add(radiobutton_10_, null);

        // The buttons must be added to their groups before the defaults are set, so each group
        // starts with exactly one selection.
        button_group_1_ = new ButtonGroup();
        button_group_2_ = new ButtonGroup();
        button_group_3_ = new ButtonGroup();
        button_group_1_.add(radiobutton_1_);
        button_group_1_.add(radiobutton_2_);
        button_group_1_.add(radiobutton_3_);
        button_group_1_.add(radiobutton_4_);
        button_group_1_.add(radiobutton_0_);
        button_group_1_.add(radiobutton_00_);
        // Defaults are fold-change, the within-one-class design and the log2-ratio file, so every
        // branch chain in updateWizard finds a selected button.
        radiobutton_1_.setSelected(true);
        button_group_2_.add(radiobutton_5_);
        button_group_2_.add(radiobutton_51_);
        button_group_2_.add(radiobutton_6_);
        button_group_2_.add(radiobutton_7_);
        button_group_2_.add(radiobutton_8_);
        radiobutton_5_.setSelected(true);
        button_group_3_.add(radiobutton_9_);
        button_group_3_.add(radiobutton_10_);
        radiobutton_9_.setSelected(true);

        //set up a text field with validation for foldchange threshold value
        JCFloatValidator fv1 = new JCFloatValidator();
        // Fold-change and confidence limits must lie between 0 and 10. An empty field is allowed
        // and yields a null value, which updateWizard skips.
        fv1.setRange(new Float(0), new Float(10));
        fv1.setAllowNull(true);
        JCInvalidInfo fi1 = jctextfield_1_.getInvalidInfo();
        fi1.setInvalidPolicy(4);
        jctextfield_1_.setValidator(fv1);
        jctextfield_1_.setValueModel(new FloatValueModel(new Float(1.5)));
        jctextfield_1_.setInvalidInfo(fi1);
        jctextfield_1_.setMaximumSize(new Dimension(40, 16));

        //set up a text field with validation for confidence threshold value
        JCFloatValidator fv2 = new JCFloatValidator();
        fv2.setRange(new Float(0), new Float(10));
        fv2.setAllowNull(true);
        JCInvalidInfo fi2 = jctextfield_2_.getInvalidInfo();
        fi2.setInvalidPolicy(4);
        jctextfield_2_.setValidator(fv2);
        jctextfield_2_.setValueModel(new FloatValueModel(new Float(1.96)));
        jctextfield_2_.setInvalidInfo(fi2);

        //set up text field with validation for alpha level
        JCFloatValidator fv3 = new JCFloatValidator();
        // Alpha is limited to 0 to 1 and starts at 0.05.
        fv3.setRange(new Float(0), new Float(1));
        fv3.setAllowNull(true);
        JCInvalidInfo fi3 = jctextfield_3_.getInvalidInfo();
        fi3.setInvalidPolicy(4);
        jctextfield_3_.setValidator(fv3);
        jctextfield_3_.setValueModel(new FloatValueModel(new Float(0.05)));
        jctextfield_3_.setInvalidInfo(fi3);

        //offer all classes for selecting control class for T-Test
        jccombo_1_ = new JCComboField();

        JCIntegerValidator iv1 = new JCIntegerValidator();
        // One entry per experiment class; the combo's default value is entry 0, so at least one
        // class must exist or building the dialog fails at that index.
        Integer[] integer_values = new Integer[exp_.num_expe_classes_];
        String[] integer_display = new String[exp_.num_expe_classes_];

        // Stores class i as Integer i, shown under that class's name, so the combo's index, value
        // and class number all match.
        for (int i = 0; i < exp_.num_expe_classes_; i++) {
            integer_values[i] = new Integer(i);
            integer_display[i] = exp_.experiment_class_[i].class_name_;
        }

        // Matching the pick list restricts the combo to the listed class indices.
        iv1.setMatchPickList(true);
        iv1.setAllowNull(true);
        iv1.setPickList(new JCListModel(integer_values));
        iv1.setDisplayList(integer_display);

        JCInvalidInfo iii = jccombo_1_.getInvalidInfo();
        iii.setInvalidPolicy(4);
        jccombo_1_.setValueModel(new IntegerValueModel());
        jccombo_1_.setValidator(iv1);
        jccombo_1_.setInvalidInfo(iii);

        //set 1st class as default master class for T-Test
        jccombo_1_.setValue(integer_values[0]);
        panel_8_.add(label_4_);
        panel_8_.add(jccombo_1_);

        //define the different pages
        finddiffgenes_wiz_ = new JCWizard();
        // Registers this dialog for the wizard events handled in canceled, finished, help and the
        // next and previous methods.
        finddiffgenes_wiz_.addWizardListener(this);

        finddiffgenes_wiz_.setMinimumSize(new Dimension(400, 260));
        finddiffgenes_wiz_.setPreferredSize(new Dimension(400, 260));
        // Matching the wizard's background makes the read-only text area look like a label.
        jTextArea1.setBackground(finddiffgenes_wiz_.getBackground());

        //set up the first page, that contains the information for the user
        page1_ = new JCWizardPage(10);
        page1_.setName("Identify different expressed Genes");
        // Each status line set while the pages are built replaces the one before it, so the user
        // sees the method-choice text set for the next page.
        parent_gui_.setGUIStatusLine("Identify different expressed Genes");
        page1_.getContentPane().add(panel_1_, BorderLayout.WEST);
        finddiffgenes_wiz_.add(page1_);

        //set up the page where user can select test method
        page2_ = new JCWizardPage(11);
        page2_.setName("Choose the Test");
        parent_gui_.setGUIStatusLine("How should the Genes be found...");
        page2_.getContentPane().add(panel_2_, BorderLayout.WEST);
        finddiffgenes_wiz_.add(page2_);       

        //set up the page where user enters foldchange treshold value
        page4_ = new JCWizardPage(11);
        page4_.setName("Set FoldChange-Limit");
        page4_.getContentPane().add(panel_4_, BorderLayout.WEST);
        finddiffgenes_wiz_.add(page4_);

        //set up the page where user enters confidence interval 
        page5_ = new JCWizardPage(11);
        page5_.setName("Set Confidence Interval");
        page5_.getContentPane().add(panel_5_, BorderLayout.WEST);
        finddiffgenes_wiz_.add(page5_);

        //set up the page where user sets the alpha level and the bonferroni correction for T-Test
        page6_ = new JCWizardPage(11);
        page6_.setName("Set Alpha-Level for T-Test");
        page6_.getContentPane().add(panel_6_, BorderLayout.WEST);
        finddiffgenes_wiz_.add(page6_);

        //where user can define the result file
        page8_ = new JCWizardPage(13);
        page8_.setName("Print Results");
        page8_.getContentPane().add(panel_7_, BorderLayout.WEST);
        finddiffgenes_wiz_.add(page8_);

        getContentPane().add(finddiffgenes_wiz_, BorderLayout.CENTER);
        this.setTitle("Identifying differential expressed Genes.");
        this.setResizable(false);
        pack();

        //put the wizard into the middle of the screen
        Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();
        // Centring example: on a 1280x1024 screen a 400x300 dialog is placed at (440, 362).
        Dimension bar_size = getSize();
        this.setLocation((screen_size.width - bar_size.width) / 2,
            (screen_size.height - bar_size.height) / 2);
        // The dialog becomes visible from inside the constructor, before the caller gets the
        // reference.
        show();
    }

    /**
     * Runs before the wizard moves forward. It refreshes the fields from the widgets and then
     * picks the next page from the name of the page being left.
     */
    public void nextBegin(JCWizardEvent e) {
        current_page_ = (JCWizardPage) e.getCurrentPage();
        // The method code must be current before the routing below reads it.
        updateWizard();

        //set the appropriate page for each selection a user may do
        if (e.getCurrentPage().getName() == "Identify different expressed Genes") {
            parent_gui_.setGUIStatusLine(
                "Choose which Test you want to apply to your data.");
        }

        // From the method page, ANOVA, CV, t-test and Mann-Whitney hand off to a wizard on the
        // parent GUI and close this one. Fold-change and confidence limits go to their own
        // threshold page.
        if (e.getCurrentPage().getName() == "Choose the Test") {
            if (find_signific_ == 3005) {
                parent_gui_.openAnovaWizard();

                closeWizard();
            } else if (find_signific_ == 3006) {
                parent_gui_.openCalcCVWizard();

                closeWizard();               
            } else if (find_signific_ == 3000) {
                parent_gui_.setGUIStatusLine(
                    "Enter the Foldchange-Limit (log2-scale) for detecting significant Genes.");
                // Replacing the next page skips any page added between the current one and the
                // target.
                e.setNewPage(page4_);
            } else if (find_signific_ == 3001) {
                parent_gui_.setGUIStatusLine("Enter the Confidence-Limit (+/- standard deviations).");
                e.setNewPage(page5_);
            } else if (find_signific_ == 3003) {
                parent_gui_.openStatTestWizard(find_signific_);
                closeWizard();               
            } else if (find_signific_ == 3004) {
                parent_gui_.openStatTestWizard(find_signific_);
                closeWizard();          
            }
        }

        // Each threshold page jumps straight to the result file page, so the confidence page is
        // never shown after the fold-change page.
        if (e.getCurrentPage().getName() == "Set FoldChange-Limit") {
            parent_gui_.setGUIStatusLine("Define the Results-File.");
            e.setNewPage(page8_);
        }

        if (e.getCurrentPage().getName() == "Set Confidence Interval") {
            parent_gui_.setGUIStatusLine("Define the Results-File.");
            e.setNewPage(page8_);
        }

        if (e.getCurrentPage().getName() == "Set Alpha-Level for T-Test") {
            parent_gui_.setGUIStatusLine("Define the Results-File.");
            e.setNewPage(page8_);
        }
    }

    public void nextComplete(JCWizardEvent e) {
    }

    public void performEscapeAction(KeyEvent e) {
        closeWizard();
    }

    public void previousBegin(JCWizardEvent e) {
    }

    public void previousComplete(JCWizardEvent e) {
    }

    //update the values and information once page change is done
    private void updateWizard() {
        // Reads the widget state into the code and threshold fields; nextBegin and finished both
        // call it first. Each button group is checked in a fixed order, and only the first
        // selected button counts.
        if (radiobutton_0_.isSelected()) {
            find_signific_ = 3005;            
        } else if (radiobutton_00_.isSelected()) {       	
            find_signific_ = 3006;
        } else if (radiobutton_1_.isSelected()) {
            find_signific_ = 3000;
        } else if (radiobutton_2_.isSelected()) {
            find_signific_ = 3001;
        } else if (radiobutton_3_.isSelected()) {
            find_signific_ = 3003;
        } else if (radiobutton_4_.isSelected()) {
            find_signific_ = 3004;
        }

        // Only the within-one-class and the two-class designs fill class_for_ttest_; the other
        // designs leave it as it was.
        if (radiobutton_5_.isSelected()) {
            //Within single Experiment class
            which_ttest_ = 3010;
            class_for_ttest_[0] = ttest_masterclass_;
        } else if (radiobutton_51_.isSelected()) {
            //Within all Experiment classes
            which_ttest_ = 3014;           
        } else if (radiobutton_6_.isSelected()) {
            //between 2 Experiment classes
            which_ttest_ = 3011;
            class_for_ttest_[0] = 0;
            class_for_ttest_[1] = 1;
        } else if (radiobutton_7_.isSelected()) {
            //loop design
            which_ttest_ = 3012;
        } else if (radiobutton_8_.isSelected()) {
            //reference design
            which_ttest_ = 3013;         
        }
        
        if (radiobutton_9_.isSelected()) {
            print_results_ = 4000;
        } else if (radiobutton_10_.isSelected()) {
            print_results_ = 4001;
        }

        // A null value from an empty field keeps the last threshold, so a cleared field does not
        // reset it to 0.
        if (jctextfield_1_.getValue() != null) {
            foldchange_thres_ = ((Float) (jctextfield_1_.getValue())).floatValue();
        }
        if (jctextfield_2_.getValue() != null) {
            confidence_lim_ = ((Float) (jctextfield_2_.getValue())).floatValue();
        }
        if (jctextfield_3_.getValue() != null) {
            alpha_level_ = ((Float) (jctextfield_3_.getValue())).floatValue();
        }
        // The combo's index doubles as the class number because its values are the indices 0 to
        // n-1.
        ttest_masterclass_ = jccombo_1_.getSelectedIndex();

        // The box is either ticked or not, so one of the two codes is always set.
        if (checkbox_1_.isSelected()) {
            adjust_alfa_ = 3020;
        } else if (!checkbox_1_.isSelected()) {
            adjust_alfa_ = 3021;
        }
        
    }
}
