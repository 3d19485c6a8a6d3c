/*
 * Hosts a two-page wizard in a dialog and, when the user finishes, runs the selected statistical
 * test over the experiment's classes, then stores the outcome in the experiment's analysis
 * results. The constructor builds the setup panel, which reads this object's class count and test
 * code. nextBegin copies the setup values into the public fields and rebuilds the grouping page,
 * and finished copies the grouping before it closes the dialog. performStatTest then runs on a
 * low-priority thread and reads alpha_level_, bonferroni_, num_of_groups_ and groups_assignment_,
 * so all of these must be filled before finish.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import at.ixdavan.genome.arraynormcore.analyze.MannWhitney2Groups;
import at.ixdavan.genome.arraynormcore.analyze.TTest2Groups;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;
import at.ixdavan.genome.math.stattests.AnovaOutcomeData;
import at.ixdavan.genome.math.stattests.OneWayAnova;
import at.ixdavan.genome.utils.EnhancedDialog;

import com.klg.jclass.swing.JCWizard;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
import com.klg.jclass.swing.JCWizardPage;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

/**
 * Dialog with a two-page wizard: setup, then class-to-group assignment. On finish it runs a
 * two-group t-test (3003) or Mann-Whitney test (3004), or a one-way ANOVA over the groups (3005),
 * on a background thread.
 */
public class StatTestWizard extends EnhancedDialog implements JCWizardListener {
  /**
   * Written by the setup panel. performStatTest divides this field in place when Bonferroni
   * correction is on.
   */
  public double alpha_level_;
  JCWizard anova_wiz_;
  public boolean bonferroni_;
  static Class desktopPaneClass;
  static Class internalFrameClass;
  JCWizardEvent e_;

  ExperimentData experiment_;

  /**
   * Group index for each class, indexed by class position. performStatTest puts class j into group
   * i where this holds i; a class whose value lies outside 0 to num_of_groups_ - 1 joins no group.
   */
  public int[] groups_assignment_;
  MannWhitney2Groups man_yu_;

  public int num_of_classes_;

  public int num_of_groups_ = 2;
  /**
   * Number of values per class, taken from the first class's merged_ratios_. Each index is tested
   * separately.
   */
  public int num_of_stattests_;
  ArrayNormGUI parent_gui_;
  JCWizardPage setup_page_;
  StatTestGroupingPanel stattest_groupspanel_;

  StatTestSetupPanel stattest_setuppanel_;
  JCWizardPage tab_page_;

  /**
   * Per-group matrices indexed [group][test][class within group]. The two-group tests read slots 0
   * and 1.
   */
  float[][][] test_manu_;

  TTest2Groups tt_stat_;

  /**
   * Chosen test code. The setup panel also reads it to decide whether the group count is fixed.
   */
  int which_test_;

  public StatTestWizard(ArrayNormGUI parent, String title, boolean modal,
                        int which_test) {
    super(parent);

    alpha_level_ = 0.05;
    bonferroni_ = false;
    parent_gui_ = parent;
    experiment_ = parent_gui_.the_experiment_;
    which_test_ = which_test;

    anova_wiz_ = new JCWizard();
    anova_wiz_.addWizardListener(this);
    anova_wiz_.setMinimumSize(new Dimension(550, 300));
    anova_wiz_.setPreferredSize(new Dimension(550, 300));

    // Class count and test code are set before the setup panel is built, because its constructor
    // reads num_of_classes_ and which_test_. The experiment needs at least one class here.
    num_of_classes_ = experiment_.num_expe_classes_;
    num_of_stattests_ = experiment_.experiment_class_[0].merged_ratios_.length;

    setup_page_ = new JCWizardPage(26);
    setup_page_.setName("Setup ANOVA");
    this.setResizable(false);

    stattest_setuppanel_ = new StatTestSetupPanel(this);
    setup_page_.getContentPane().add(stattest_setuppanel_, BorderLayout.CENTER);
    anova_wiz_.add(setup_page_);

    tab_page_ = new JCWizardPage(28);
    tab_page_.setName("Define Groups");
    this.setResizable(false);
    anova_wiz_.add(tab_page_);

    try {
      jbInit();
      this.pack();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void canceled(JCWizardEvent e) {
    closeWizard();
  }

  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Closes whatever hosts the dialog: the enclosing internal frame if there is one, otherwise the
   * first frame of an enclosing desktop pane, otherwise the dialog itself. A vetoed close is
   * ignored.
   */
  private void closeWizard() {
    Container c = SwingUtilities
                  .getAncestorOfClass( (internalFrameClass == null ?
        internalFrameClass = classForName(
        "javax.swing.JInternalFrame") : internalFrameClass), this);
    if (c == null) {
      JDesktopPane p = (JDesktopPane) SwingUtilities
                       .getAncestorOfClass(
          (desktopPaneClass == null ? desktopPaneClass = classForName(
          "javax.swing.JDesktopPane") : desktopPaneClass), this);
      if (p == null) {
        dispose();
      }
      else {
        try {
          p.getAllFrames() [0].setClosed(true);
        }
        catch (PropertyVetoException j) {}
      }
    }
    else {
      JInternalFrame f = (JInternalFrame) SwingUtilities.
                         getAncestorOfClass( (internalFrameClass == null ?
          internalFrameClass = classForName(
          "javax.swing.JInternalFrame") : internalFrameClass), this);
      try {
        f.setClosed(true);
      }
      catch (PropertyVetoException j) {}
    }
  }

  /**
   * Copies the group assignment first, because performStatTest reads it on the worker thread after
   * the dialog is gone.
   */
  public void finished(JCWizardEvent e) {
    stattest_groupspanel_.updateWizard();
    e.setAllowChange(true);
    closeWizard();
    // The test runs off the event thread at minimum priority. When it is done the bar is pushed to
    // its maximum, shown for one second, then reset.
    Thread thread = new Thread() {
      public void run() {
        parent_gui_.setGUIProgressBarMin();
        parent_gui_.setWaitingCursor();

        try {
          performStatTest();

        }
        catch (Exception ex) {
          // On failure the status line reports the abort, and the bar still runs through the same
          // finishing steps below.
          ex.printStackTrace();
          parent_gui_.setGUIStatusLine("Test aborted");
          parent_gui_.setDefaultCursor();
        }
        parent_gui_.setGUIProgressBarMax();
        parent_gui_.setDefaultCursor();
        try {
          Thread.sleep(1000);
        }
        catch (InterruptedException ex) {}
        parent_gui_.setGUIProgressBarMin();
      }
    };
    thread.setPriority(Thread.MIN_PRIORITY);
    thread.start();
  }

  public void help(JCWizardEvent e) {}

  private void jbInit() throws Exception {
    this.getContentPane().add(anova_wiz_, BorderLayout.CENTER);
    this.setTitle("Statistic Test");
    this.pack();
    Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension bar_size = this.getSize();
    this.setLocation( (screen_size.width - bar_size.width) / 2,
                     (screen_size.height - bar_size.height) / 2);
    // Shown at the end of construction. Example: with a 1280 by 1024 screen and a 550 by 330
    // dialog, the corner lands at 365, 347.
    this.show();
  }

  /**
   * Leaving the setup page copies its values into this wizard, then discards any earlier grouping
   * panel and builds a new one, so returning to setup and advancing again replaces the grouping
   * page. Leaving the grouping page copies its assignment.
   */
  public void nextBegin(JCWizardEvent e) {
    if (e.getCurrentPage().getName() == "Setup ANOVA") {
      stattest_setuppanel_.updateWizard();
      stattest_groupspanel_ = null;
      System.gc();
      tab_page_.getContentPane().removeAll();
      stattest_groupspanel_ = new StatTestGroupingPanel(this);
      tab_page_.getContentPane().add(stattest_groupspanel_,
                                     BorderLayout.CENTER);
      e.setAllowChange(true);
    }

    if (e.getCurrentPage().getName() == "Define Groups") {
      stattest_groupspanel_.updateWizard();
      e.setAllowChange(true);
    }
  }

  public void nextComplete(JCWizardEvent e) {

  }

  public void performEscapeAction(KeyEvent e) {
    closeWizard();
  }

  private void performStatTest() {

    int group_size = 2;

    double[] stat_pval_ = null;
    int[] stat_signif_ = null;
    float[][] group_data;
    float[][] group_data_flip;

    Vector anova_data_in = new Vector();
    test_manu_ = new float[num_of_groups_][][];
    // Example: alpha 0.05 with 2 groups becomes 0.025. The field itself is divided, and the
    // p-value comparisons and the stored alpha below use the divided value.
    if (bonferroni_) { // Bonferroni correction
      alpha_level_ /= (double) num_of_groups_;
    }

    // For each group, first counts its classes to size the arrays, then collects their
    // merged_ratios_ rows as class by test, then transposes to test by class. For example, classes
    // 0 and 3 with 5000 tests give group_data 2 by 5000 and group_data_flip 5000 by 2.
    for (int i = 0; i < num_of_groups_; i++) {
      int cnt = 0;
      for (int j = 0; j < num_of_classes_; j++) {
        if (groups_assignment_[j] == i) {
          cnt++;
          System.out.println("class[" + j + "] belongs to group " + i);
        }
      }

      group_size = cnt;

      group_data = new float[group_size][num_of_stattests_];
      group_data_flip = new float[num_of_stattests_][group_size];

      cnt = 0;
      for (int k = 0; k < num_of_classes_; k++) {
        if (groups_assignment_[k] == i) {
          // Stores the class's own array, not a copy; the transpose below copies values out of it.
          group_data[cnt] = experiment_.experiment_class_[k].
                            merged_ratios_;
          System.out.println("put data from class[" + k + "] to group " + i);
          cnt++;
        }
      }

      for (int l = 0; l < num_of_stattests_; l++) {
        for (int j = 0; j < group_size; j++) {
          group_data_flip[l][j] = group_data[j][l];
        }
      }

      test_manu_[i] = group_data_flip;

      // A group with no classes still fills its test_manu_ slot but is left out of the ANOVA
      // input, so the size check below counts only non-empty groups.
      if (group_data_flip[0].length > 0) {
        System.out.println("put groupdatflip to vector");
        anova_data_in.add(group_data_flip);
      }
      else {
        System.out.println("grpdatflip-len = 0");
      }

    }

    System.out.println("num of tests = " + num_of_stattests_);
    System.out.println("num of groups = " + num_of_groups_);
    System.out.println("num of classes = " + num_of_classes_);
    System.out.println("vector for test - size = " + anova_data_in.size());

    // Runs only for two groups or for the ANOVA, and only when at least two groups hold classes.
    // Otherwise nothing is stored and an error message is shown.
    if ( (num_of_groups_ == 2 || which_test_ == 3005) && (anova_data_in.size() > 1)) {
      int sigcnt = 0;

      if (which_test_ == 3005) {
        // Significant outcomes are counted from the ANOVA results' own flags rather than compared
        // with alpha here.
        AnovaOutcomeData[] anova = OneWayAnova.multipleOneWayAnova(anova_data_in, alpha_level_);
        experiment_.experiment_analyze_results_.setAnova_complete_results_(anova);
        for (int ii = 0; ii < anova.length; ii++) {
          if (anova[ii].isSignificant_()) {
            sigcnt++;
          }
        }
        experiment_.experiment_analyze_results_.setAnova_available_(true);
      }
      else if (which_test_ == 3004) {
        System.out.println("make a mannu test");
        man_yu_ = new MannWhitney2Groups();

        stat_pval_ = man_yu_.multipleCalcMannWhitney(test_manu_[0],
            test_manu_[1],
            alpha_level_);

        // Store pValues in results
        experiment_.experiment_analyze_results_.setPval_mwutest_(
            stat_pval_);

        for (int ii = 0; ii < 10; ii++) {
          System.out.println("p-valmanu = " + stat_pval_[ii]);
        }

        // A test counts as significant only when its p-value is strictly below alpha; a p-value
        // equal to alpha gives 0.
        stat_signif_ = new int[stat_pval_.length];
        System.out.println("before comparing the p-vals::: alpha = " +
                           alpha_level_);
        for (int ii = 0; ii < stat_pval_.length; ii++) {
          if (stat_pval_[ii] < alpha_level_) {
            stat_signif_[ii] = 1;
            sigcnt++;
          }
          else {
            stat_signif_[ii] = 0;
          }

        }
        // For results-routine
        experiment_.experiment_analyze_results_.setMwtest_available_(true);
        experiment_.experiment_analyze_results_.setManutest_signific_(stat_signif_);
      }
      else {
        // Reached for any code other than 3004 and 3005. Only 3003 computes p-values, but the
        // t-test availability flag and alpha are set in either case.
        if (which_test_ == 3003) {
          tt_stat_ = new TTest2Groups();
          stat_pval_ = tt_stat_.multipleTTest(test_manu_[0],
                  test_manu_[1],
                  alpha_level_);

          experiment_.experiment_analyze_results_.setPval_ttest_(
          stat_pval_);

          for (int ii = 0; ii < 10; ii++) {
            System.out.println("p-valtt = " + stat_pval_[ii]);
          }

          stat_signif_ = new int[stat_pval_.length];
          System.out.println("before comparing the p-vals::: alpha = " +
                  alpha_level_);
          for (int ii = 0; ii < stat_pval_.length; ii++) {
            if (stat_pval_[ii] < alpha_level_) {
              stat_signif_[ii] = 1;
              sigcnt++;
            }
            else {
              stat_signif_[ii] = 0;
            }

          }
          experiment_.experiment_analyze_results_.setTtest_signific_(stat_signif_);
        }

        experiment_.experiment_analyze_results_.setTtest_available_(true);
        experiment_.experiment_analyze_results_.setAlphaLevel_(alpha_level_);
      }

      // Stored for every test that ran, after the test-specific results.
      experiment_.experiment_analyze_results_.setGroup_assignment_(
          groups_assignment_);
      experiment_.experiment_analyze_results_.setNum_testgroups_(
          num_of_groups_);
      experiment_.experiment_analyze_results_.setNum_classes_(
          num_of_classes_);
      experiment_.setAnalysisResults();
      // The volcano plot reads the group assignment stored just above.
      if (which_test_ == 3003) {
        parent_gui_.showVolcanoPlot();
      }

      parent_gui_.setGuiOptionPane(new StringBuffer()
                                   .append("Statistical test successfully completed\nFound ")
                                   .append(sigcnt).append(" significant genes.")
                                   .toString());
    }

    else {
      parent_gui_.setGuiOptionPane("Stat. Test: not enough groups or bad data!!!");
    }
  }

  public void previousBegin(JCWizardEvent e) {

  }

  public void previousComplete(JCWizardEvent e) {
  }
}
