/*
 * Builds an experiment by hand on top of the loaded sample. It has six classes, each holding the
 * first sample slide, and ten genes. It then drives StatTestWizard, CalcCvWizard and
 * FindDiffExprGenesWizard on the event thread by pressing their Next and Finish buttons. Results
 * are read from the message box text DialogAnswerer records and from the tables and marks the
 * wizards leave on the experiment. statTest and findGenes take the next message number before they
 * start, so each run reads only the message it produced.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import static at.ixdavan.genome.utils.DialogAnswerer.field;
import static at.ixdavan.genome.arraynormgui.gui.wizards.ArrayNormGUITest.onEDT;
import static at.ixdavan.genome.arraynormgui.gui.wizards.ArrayNormGUITest.waitFor;
import static org.junit.Assert.*;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExpAnalyzeResults;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentDataTest;
import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayData;
import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;
import at.ixdavan.genome.arraynormgui.gui.tables.AllTestsResultsTable;
import at.ixdavan.genome.arraynormgui.gui.tables.CvValuesTable;
import at.ixdavan.genome.math.MathFunctions;
import at.ixdavan.genome.utils.DialogAnswerer;

import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The analysis wizards driven page by page on six classes with known merged ratios for ten
 * genes (class c: gene 0 = c+1, gene 1 = 1,2,3,1,2,3, gene 2 = twice gene 1, genes 3 to 9 NaN);
 * p-values checked against scipy.stats.
 */
public class AnalysisWizardsTest {
  @Rule
  public TemporaryFolder tmp_ = new TemporaryFolder();
  ArrayNormGUI gui;
  ExperimentData exp;
  File export;
  /**
   * Every file chooser the answerer meets gets the export file, which findGenes then waits to see
   * written.
   */
  DialogAnswerer answerer = new DialogAnswerer(c -> export);

  /** waits until a message box has shown the n-th message and returns it */
  String message(int n) throws Exception {
    // n counts from 1; the lambda yields null while fewer than n messages exist, so waitFor keeps
    // waiting.
    return waitFor(() -> answerer.messages_.size() < n ? null : answerer.messages_.get(n - 1));
  }

  @Before
  public void experiment() throws Exception {
    export = new File(tmp_.getRoot(), "significant-genes.txt");
    gui = new ArrayNormGUI();
    gui.the_experiment_ = exp = ExperimentDataTest.load();
    exp.parent_gui_ = gui;
    exp.num_expe_classes_ = exp.num_slides_ = 6;
    exp.exp_class_name_ = new String[6];
    exp.experiment_class_ = new ExperimentData.ExpClass[6];
    // Both fields share one array, so final_exp_ratios_ also ends up holding the log2 values
    // written below.
    exp.final_exp_ratios_ = exp.final_exp_log2_ratios_ = new float[6][];
    for (int c = 0; c < 6; c++) {
      // Every class wraps the same first sample slide; only merged_ratios_ differs between
      // classes.
      ExperimentData.ExpClass k = exp.experiment_class_[c] = exp.new ExpClass(new MicroArrayData[] {exp.exp_slides_[0]});
      exp.exp_class_name_[c] = "class " + c;
      k.merged_ratios_ = new float[10];
      // For class 4 this gives gene 0 = 5, gene 1 = 1·(4 % 3 + 1) = 2, gene 2 = 4, and NaN for
      // genes 3 to 9.
      for (int g = 0; g < 10; g++) k.merged_ratios_[g] = g == 0 ? c + 1 : g < 3 ? g * (c % 3 + 1) : Float.NaN;
      k.merged_ratios_log_ = exp.final_exp_log2_ratios_[c] = MathFunctions.log2(k.merged_ratios_);
    }
    exp.num_genes_on_slide_ = 10;
    // Gene ids and gene names are one shared array.
    exp.final_exp_geneids_ = exp.final_exp_genenames_ = "G1 G2 G3 G4 G5 G6 G7 G8 G9 G10".split(" ");
    exp.final_exp_ctrlmarks_ = new int[10];
    exp.experiment_analyze_results_ = new ExpAnalyzeResults(exp);
  }

  @After
  public void stop() {
    answerer.stop();
  }

  /** runs StatTestWizard: setup page, then class c into group groups[c], then Finish */
  String statTest(int which, int alpha_spins, int group_spins, int... groups) throws Exception {
    // The message this run will produce is the one after those already recorded.
    int n = answerer.messages_.size() + 1;
    onEDT(() -> {
      StatTestWizard wiz = new StatTestWizard(gui, "test", false, which);
      JSpinner alpha = field(wiz.stattest_setuppanel_, "alphalev_spinfield_");
      // alpha_spins steps alpha down one spinner value at a time, and group_spins steps the group
      // count up.
      for (int i = 0; i < alpha_spins; i++) alpha.setValue(alpha.getPreviousValue());
      JSpinner num_groups = field(wiz.stattest_setuppanel_, "spin_1_");
      for (int i = 0; i < group_spins; i++) num_groups.setValue(num_groups.getNextValue());
      ((JCheckBox) field(wiz.stattest_setuppanel_, "bonferroni_checkbox_")).setSelected(false);
      wiz.setup_page_.getNextButton().doClick();
      JTable table = field(wiz.stattest_groupspanel_, "anovagroups_table_");
      // Group columns start at 1, so the tick for class c lands in column groups[c] + 1.
      for (int c = 0; c < groups.length; c++) table.setValueAt(true, c, groups[c] + 1);
      wiz.tab_page_.getFinishButton().doClick();
    });
    return message(n);
  }

  @Test
  public void tTestMannWhitneyAndAnovaFillTheResultTables() throws Exception {
    // alpha spun from 0.05 down to the lowest 0.01; the fifth spin is refused
    assertEquals("Statistical test successfully completed\nFound 0 significant genes.", statTest(3003, 5, 0, 0, 0, 0, 1, 1, 1));
    assertEquals(0.01, exp.experiment_analyze_results_.getAlphaLevel_(), 1e-6);
    assertEquals("Statistical test successfully completed\nFound 0 significant genes.", statTest(3004, 0, 0, 0, 0, 0, 1, 1, 1));
    // one-way ANOVA over three groups, the group count spun up from 2
    assertEquals("Statistical test successfully completed\nFound 1 significant genes.", statTest(3005, 0, 1, 0, 0, 1, 1, 2, 2));
    assertEquals(3, exp.experiment_analyze_results_.getNum_testgroups_());
    TableModel all = new AllTestsResultsTable(exp.experiment_analyze_results_).getModel();
    // Rows of p follow the table's tests (ANOVA, two-sided t-test, Mann-Whitney) and columns
    // follow genes. Model columns 2, 4 and 6 hold each test's p-value, and 3, 5 and 7 hold its
    // significance mark.
    double[][] p = {{0.025095, 0.649519, 0.649519}, {0.021312, 1, 1}, {0.080856, 1, 1}};
    for (int g = 0; g < 3; g++) {
      for (int t = 0; t < 3; t++) assertEquals(p[t][g], (Double) all.getValueAt(g, 2 + 2 * t), 1e-6);
      // ANOVA at 0.05 marks gene 0; the two-sided t-test at 0.01 (p = 0.0213) and Mann-Whitney
      // at 0.05 (p = 0.0809) mark none
      assertEquals(g == 0, all.getValueAt(g, 3));
      assertEquals(false, all.getValueAt(g, 5));
      assertEquals(false, all.getValueAt(g, 7));
    }
  }

  @Test
  public void cvWizardFillsTheCvTable() throws Exception {
    onEDT(() -> {
      CalcCvWizard wiz = new CalcCvWizard(gui, "CV", false);
      JSpinner limit = field(wiz.cv_setuppanel_, "cvlimit_spinfield_");
      // One step down sets the CV limit to 0.4.
      limit.setValue(limit.getPreviousValue());
      wiz.setup_page_.getNextButton().doClick();
      JTable table = field(wiz.cv_groupspanel_, "groups_table_");
      // c / 3 + 1 puts classes 0 to 2 into group 0 and classes 3 to 5 into group 1. Gene 0 then
      // has values 1, 2, 3 (mean 2, sd 1, CV 0.5) against 4, 5, 6 (CV 0.2).
      for (int c = 0; c < 6; c++) table.setValueAt(true, c, c / 3 + 1);
      wiz.tab_page_.getFinishButton().doClick();
    });
    // CV limit 0.4: group 0 has CVs 0.5, 0.5, 0.5; group 1 has 0.2, 0.5, 0.5
    TableModel cv = new CvValuesTable(exp).getModel();
    // Row 0 counts genes above the limit (3 and 2), row 1 counts genes with values (3 and 3), and
    // row 2 is their percentage, e.g. 2 of 3 gives 200/3. Rows 3 and 4 pair each CV with 1 above
    // 0.4 and 0 otherwise.
    Object[][] expected = {{3, "", 2, ""}, {3, "", 3, ""}, {100f, "", 200f / 3, ""}, {0.5f, 1, 0.2f, 0}, {0.5f, 1, 0.5f, 1}};
    for (int row = 0; row < 5; row++)
      for (int col = 0; col < 4; col++) assertEquals(expected[row][col], cv.getValueAt(row, col + 2));
  }

  /** runs FindDiffExprGenesWizard's fold-change (radio button 1) or confidence-limit path */
  void findGenes(String method, String field_name, String... typed) throws Exception {
    int n = answerer.messages_.size() + 1;
    export.delete();
    onEDT(() -> {
      FindDiffExprGenesWizard wiz = new FindDiffExprGenesWizard(gui, exp, false);
      // The first page is passed before the method radio button is selected on the second.
      wiz.page1_.getNextButton().doClick();
      ((JRadioButton) field(wiz, method)).setSelected(true);
      wiz.page2_.getNextButton().doClick();
      JTextField limit = field(wiz, field_name);
      for (String t : typed) {
        limit.setText(t);
        // Each text is confirmed with an action event. A refused entry leaves the earlier accepted
        // value, so "12" after "1.7" keeps 1.7.
        limit.postActionEvent();
      }
      (limit == wiz.jctextfield_1_ ? wiz.page4_ : wiz.page5_).getNextButton().doClick();
      wiz.page8_.getFinishButton().doClick();
    });
    assertEquals("1 out of 10 were detected as significant.", message(n));
    // the genes are exported next, to the file the chooser gets
    waitFor(() -> export.exists() ? export : null);
  }

  @Test
  public void findDiffExprGenesMarksByFoldChangeAndConfidenceLimit() throws Exception {
    // mean log2 fold changes 1.582, 0.862, 1.862; 12 lies outside 0..10 and is refused
    findGenes("radiobutton_1_", "jctextfield_1_", "1.7", "12");
    // Gene 2, at a mean of 1.862, is the only gene above 1.7.
    assertArrayEquals(new int[] {0, 0, 1, 0, 0, 0, 0, 0, 0, 0}, exp.significance_mark_);
    // only gene 1 lies more than one standard deviation (0.516) from the mean 1.435
    findGenes("radiobutton_2_", "jctextfield_2_", "1");
    assertArrayEquals(new int[] {0, 1, 0, 0, 0, 0, 0, 0, 0, 0}, exp.significance_mark_);
  }
}
