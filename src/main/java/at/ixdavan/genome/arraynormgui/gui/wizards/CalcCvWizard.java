package at.ixdavan.genome.arraynormgui.gui.wizards;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExpAnalyzeResults;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;
import at.ixdavan.genome.math.MathFunctions;
import at.ixdavan.genome.utils.EnhancedDialog;

import com.klg.jclass.swing.JCWizard;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
import com.klg.jclass.swing.JCWizardPage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

/**
 * Dialog with a two-page wizard: number of groups and CV limit, then class-to-group assignment.
 * On finish it computes the coefficient of variation (stddev/mean of the merged ratios of the
 * group's classes) of every gene in every group. A CV above the limit
 * counts as significant.
 */
public class CalcCvWizard extends EnhancedDialog implements JCWizardListener {
  JCWizard cv_wiz_;
  public float cv_limit_;
  CalcCvGroupingPanel cv_groupspanel_;
  CalcCvSetupPanel cv_setuppanel_;
  ExperimentData experiment_;

  /**
   * Indexed by class and holds that class's group index; it needs num_of_classes_ entries.
   */
  public int[] groups_assignment_;

  public int num_of_classes_;

  public int num_of_groups_ = 2;
  ArrayNormGUI parent_gui_;
  JCWizardPage setup_page_;
  JCWizardPage tab_page_;

  public CalcCvWizard(ArrayNormGUI parent, String title, boolean modal) {
    super(parent);

    // Replaced by the setup panel's updateWizard when the user leaves the first page.
    cv_limit_ = 0.5f;
    parent_gui_ = parent;
    experiment_ = parent_gui_.the_experiment_;
    num_of_classes_ = experiment_.num_expe_classes_;

    cv_wiz_ = new JCWizard();
    cv_wiz_.addWizardListener(this);
    cv_wiz_.setPreferredSize(new Dimension(550, 300));

    setup_page_ = new JCWizardPage(26);
    setup_page_.setName("Setup CV");
    cv_setuppanel_ = new CalcCvSetupPanel(this);
    setup_page_.getContentPane().add(cv_setuppanel_, BorderLayout.CENTER);
    cv_wiz_.add(setup_page_);

    tab_page_ = new JCWizardPage(28);
    tab_page_.setName("Define Groups");
    cv_wiz_.add(tab_page_);
    this.setResizable(false);

    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void canceled(JCWizardEvent e) {
    dispose();
  }

  /**
   * Group assignments are pushed first because performCalcCv reads groups_assignment_. The
   * calculation is one pass over the genes, so it runs right here.
   */
  public void finished(JCWizardEvent e) {
    cv_groupspanel_.updateWizard();
    e.setAllowChange(true);
    dispose();
    performCalcCv();
  }

  public void help(JCWizardEvent e) {}

  private void jbInit() throws Exception {
    this.getContentPane().add(cv_wiz_, BorderLayout.CENTER);
    this.setTitle("CV Calculation");
    this.pack();
    this.setLocationRelativeTo(null);
    this.show();
  }

  public void nextBegin(JCWizardEvent e) {
    if (e.getCurrentPage().getName() == "Setup CV") {
      cv_setuppanel_.updateWizard();
      // The grouping panel is rebuilt for the group count just chosen.
      tab_page_.getContentPane().removeAll();
      cv_groupspanel_ = new CalcCvGroupingPanel(this);
      tab_page_.getContentPane().add(cv_groupspanel_, BorderLayout.CENTER);
      e.setAllowChange(true);
    }
  }

  public void nextComplete(JCWizardEvent e) {}

  public void performEscapeAction(KeyEvent e) {
    dispose();
  }

  /**
   * Fills coeff_var_[group][gene] and signific_cv_[group][gene] (1 where the CV is above
   * cv_limit_), and per group the number of significant and of reliable (not NaN) CV values and
   * the significant ones' percentage of the reliable ones.
   */
  private void performCalcCv() {
    // The gene count comes from class 0, so every class's merged_ratios_ must have at least this
    // many entries.
    int num_genes = experiment_.experiment_class_[0].merged_ratios_.length;
    float[][] coeff_var = new float[num_of_groups_][num_genes];
    // New int arrays start at 0, so only CVs above the limit are set to 1.
    int[][] signific_cv = new int[num_of_groups_][num_genes];
    int[] signific_values = new int[num_of_groups_];
    int[] reliable_values = new int[num_of_groups_];
    float[] pcnt_signif = new float[num_of_groups_];

    for (int i = 0; i < num_of_groups_; i++) {
      int group_size = 0;
      for (int j = 0; j < num_of_classes_; j++) {
        // Assignments must lie in 0..num_of_groups_-1. A class with any other value belongs to no
        // group and is left out.
        if (groups_assignment_[j] == i) {
          group_size++;
        }
      }
      float[] group_values = new float[group_size];
      for (int l = 0; l < num_genes; l++) {
        int cnt = 0;
        for (int j = 0; j < num_of_classes_; j++) {
          if (groups_assignment_[j] == i) {
            // The buffer is reused for every gene. cnt reaches group_size each time, so all slots
            // are overwritten.
            group_values[cnt++] = experiment_.experiment_class_[j].merged_ratios_[l];
          }
        }
        // Fewer than two reliable values give NaN.
        coeff_var[i][l] = MathFunctions.stddeviation(group_values) /
            MathFunctions.mean(group_values);
        // A NaN CV counts as neither reliable nor significant and keeps its default flag of 0.
        if (!Float.isNaN(coeff_var[i][l])) {
          reliable_values[i]++;
          // The comparison is strict. With a limit of 0.5, stddev 0.5 over mean 1.0 gives CV 0.5,
          // which is not significant.
          if (coeff_var[i][l] > cv_limit_) {
            signific_cv[i][l] = 1;
            signific_values[i]++;
          }
        }
      }
      // When no CV in a group is reliable this is 0f / 0 and gives NaN. Example: 30 significant of
      // 120 reliable gives 25.0.
      pcnt_signif[i] = 100f * signific_values[i] / reliable_values[i];
    }

    ExpAnalyzeResults results = experiment_.experiment_analyze_results_;
    results.setCoeff_var_(coeff_var);
    results.setSignific_cv_(signific_cv);
    results.setSignific_cv_values_(signific_values);
    results.setReliable_cv_values_(reliable_values);
    results.setPcnt_signif_cv_values_(pcnt_signif);
    // The flag is set only after every result array has been stored.
    results.setCv_available_(true);
    experiment_.setAnalysisResults();
    parent_gui_.setGuiOptionPane("CV calculation completed.");
  }

  public void previousBegin(JCWizardEvent e) {}

  public void previousComplete(JCWizardEvent e) {}
}
