/*
 * Runs the main window's toolbar and tree-menu actions on the experiment that ArrayNormGUITest
 * sets up, in name order. Each test builds on the data, flags, history and selection that the
 * earlier ones leave behind. run() clicks a button, answers its dialog, and waits for the status
 * text "<job> done.". plot() opens a node's context menu and clicks every item. select and
 * classNode find and select tree nodes. The last test replaces the experiment with a nine-class
 * one.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import static at.ixdavan.genome.arraynormgui.gui.wizards.ArrayNormGUITest.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static at.ixdavan.genome.utils.DialogAnswerer.field;

import at.ixdavan.genome.arraynormcore.math.MADFunction;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExpAnalyzeResults;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayQualityCheckResultsVO;
import at.ixdavan.genome.arraynormgui.gui.dialogs.FilterDialog;
import at.ixdavan.genome.arraynormgui.gui.dialogs.NormalizationDialog;
import at.ixdavan.genome.arraynormgui.gui.reports.ArrayQualityCheckPanel;
import at.ixdavan.genome.arraynormgui.gui.swingutils.TooltipText;
import at.ixdavan.genome.arraynormgui.plot.PlotBasisFrame;
import at.ixdavan.genome.math.MathFunctions;
import at.ixdavan.genome.utils.DialogAnswerer;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The toolbar and tree-menu actions of the main window on the sample experiment of
 * ArrayNormGUITest (class 0: ctrl_1, ctrl_2; class 1: treated_1, treated_2 and the dye-swapped
 * treated_1_swap; 40 spots, the buffer spots 18 and 38 below 300 on every slide).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainWindowActionsTest {
  /**
   * Captured once after set-up. Test g works on its own new experiment through a local variable.
   */
  static ExperimentData exp_;

  @BeforeClass
  public static void setUp() throws Exception {
    // Starts a new program and experiment, independent of any window another test class left
    // behind.
    startAndSetUpExperiment();
    exp_ = gui_.the_experiment_;
  }

  @Test
  public void a_qualityCheckShowsEachSlidesFigures() throws Exception {
    // An empty selection makes the check cover all five slides, one report each.
    select();
    onEDT(() -> button(TooltipText.slidequalitycheck_tt_).doClick());
    JInternalFrame frame = null;
    int reports = 0;
    for (JInternalFrame f : gui_.desktop_base_.getAllFrames())
      if (f.getTitle().startsWith("Array quality report:: ")) {
        reports++;
        if (f.getTitle().endsWith(exp_.exp_slides_[0].slide_name_)) frame = f;
      }
    assertEquals(5, reports);
    // The figures are read from the panel's private field through reflection, because the test
    // only sees the panel.
    Field field = ArrayQualityCheckPanel.class.getDeclaredField("qualy_results_");
    field.setAccessible(true);
    MicroArrayQualityCheckResultsVO qc = (MicroArrayQualityCheckResultsVO) field.get(all(frame, ArrayQualityCheckPanel.class).get(0));
    assertEquals("GenePix Pro 6.0", qc.getCreator_());
    assertEquals(MathFunctions.median(exp_.exp_slides_[0].getF635median()), qc.getF635med_med(), 1e-3);
    assertEquals(MathFunctions.mean(exp_.exp_slides_[0].getB532median()), qc.getB532med_mean(), 1e-3);
  }

  @Test
  public void b_normalizeExperimentOrSelectedClass() throws Exception {
    select();
    // With nothing selected, the whole experiment is normalized. Index 1 of the dialog's first
    // combo box is the method named in the job text.
    run(TooltipText.normalize_tt_, NormalizationDialog.class, 1, "Global Median");
    assertTrue(exp_.exp_is_normalized_);
    for (ExperimentData.ExpClass cl : exp_.experiment_class_) {
      for (float[][] slide : cl.expclass_normal_data_)
        assertEquals(1, MathFunctions.median(MathFunctions.ratioOfArrays(slide[0], slide[1])), 1e-4);
      // A class node's third child holds the normalization history as text.
      assertEquals("history: Global Median", classNode(cl).getChildAt(2).toString());
    }
    // Selecting only class 0 limits the second normalization to it, so class 1's history stays at
    // one entry.
    select(classNode(exp_.experiment_class_[0]));
    run(TooltipText.normalize_tt_, NormalizationDialog.class, 0, "Global Mean");
    float[][] slide = exp_.experiment_class_[0].expclass_normal_data_[1];
    assertEquals(0, MathFunctions.mean(MathFunctions.log2(MathFunctions.ratioOfArrays(slide[0], slide[1]))), 1e-4);
    assertEquals("history: Global Median, Global Mean", classNode(exp_.experiment_class_[0]).getChildAt(2).toString());
    assertEquals("history: Global Median", classNode(exp_.experiment_class_[1]).getChildAt(2).toString());
  }

  @Test
  public void c_spotFilterFlagsWeakSpotsAndLeavesTheValues() throws Exception {
    // Taken as text, so unchanged NaNs count as equal, which a float comparison would not do.
    String values = values();
    run(TooltipText.filterspots_tt_, null, 0, "Spot filtering");
    for (ExperimentData.ExpClass cl : exp_.experiment_class_) {
      // Spots 18 and 38 are flagged -100 in both classes, while spot 0 keeps flag 0.
      assertEquals(-100, cl.flag_[18]);
      assertEquals(-100, cl.flag_[38]);
      assertEquals(0, cl.flag_[0]);
    }
    assertEquals(values, values());
  }

  @Test
  public void d_scaleAcrossSlidesAndReset() throws Exception {
    float[] red = exp_.exp_slides_[0].getF635median(), green = exp_.exp_slides_[0].getF532median();
    // The arrays the getters return get NaN at spot 7, so the reset data of ctrl_1 must carry that
    // NaN in its green row.
    red[7] = green[7] = Float.NaN; // the bad spot
    run(TooltipText.reset_tt_, null, 0, "Reset");
    assertArrayEquals(green, exp_.experiment_class_[0].expclass_normal_data_[0][1], 1e-3f);
    float[][] swap = exp_.experiment_class_[1].expclass_dysw_data_[0];
    // After the reset, the dye-swap data of class 1 holds the swapped slide's red medians exactly.
    assertArrayEquals(exp_.experiment_class_[1].class_dysw_slide_[0].getF635median(), swap[0], 0f);
    assertEquals("history: ", classNode(exp_.experiment_class_[0]).getChildAt(2).toString());
    assertFalse(exp_.experiment_class_[0].class_is_normalized_);
    run(TooltipText.scaleacrossslides_tt_, null, 0, "Scaling across slides");
    float[][] scaled = exp_.experiment_class_[0].expclass_normal_data_[0];
    // For example, a red value of 1000 scaled to 100 gives ln 100 / ln 1000 = 2/3.
    double power = Math.log(scaled[0][0]) / Math.log(red[0]); // both channels of a slide get one power
    assertEquals(power, Math.log(scaled[1][5]) / Math.log(green[5]), 1e-4);
    // The power must differ from 1, so the scaling did change the values.
    assertTrue(Math.abs(power - 1) > 1e-3);
    // the log ratios of every slide, dye-swapped ones too, get the same spread (MAD)
    swap = exp_.experiment_class_[1].expclass_dysw_data_[0];
    assertEquals(MADFunction.MAD(MathFunctions.log2(MathFunctions.ratioOfArrays(scaled[0], scaled[1]))),
        MADFunction.MAD(MathFunctions.log2(MathFunctions.ratioOfArrays(swap[0], swap[1]))), 1e-3);
    assertEquals("history: all slides scaled", classNode(exp_.experiment_class_[1]).getChildAt(2).toString());
  }

  @Test
  public void e_dyeSwapFilterBlanksOutliersOfTheSelectedClass() throws Exception {
    ExperimentData.ExpClass cl = exp_.experiment_class_[1];
    // Only class 1 is selected, so the dye-swap filter leaves class 0 alone.
    select(classNode(cl));
    run(TooltipText.filter_tt_, FilterDialog.class, 0, "Dye-swap: fixed threshold around mean");
    assertTrue(nans(cl.expclass_normal_data_[0][0]) > 1); // treated_1 had one bad spot
    // ctrl_1's single NaN is spot 7, set in test d and kept through the later steps.
    assertEquals(1, nans(exp_.experiment_class_[0].expclass_normal_data_[0][0])); // ctrl_1 left as it was
    assertEquals("history: all slides scaled, Dye-swap: fixed threshold around mean", classNode(cl).getChildAt(2).toString());
  }

  @Test
  public void f_everyPlotOpensFromItsNodeAndLeavesTheTreeWhenClosed() throws Exception {
    // The reset clears the scaling and filtering from tests d and e before any plots are opened.
    run(TooltipText.reset_tt_, null, 0, "Reset");
    DefaultMutableTreeNode cl = classNode(exp_.experiment_class_[1]), slides = (DefaultMutableTreeNode) cl.getChildAt(0);
    // The picks are the swapped slide alone, treated_1 with the swapped slide, and the experiment
    // node twice: once without and once with analysis results.
    DefaultMutableTreeNode[][] picks = {{(DefaultMutableTreeNode) slides.getChildAt(2)},
        {(DefaultMutableTreeNode) slides.getChildAt(0), (DefaultMutableTreeNode) slides.getChildAt(2)},
        {(DefaultMutableTreeNode) cl.getParent()}, {(DefaultMutableTreeNode) cl.getParent()}};
    // the experiment's plots come before replicate handling (no analysis results yet), then with
    // the class-wise MA plot and, after a t-test, the volcano plot
    int[] items = {8, 1, 6, 8};
    int[] frames = {8, 1, 5 * 5 + 1, 5 * 5 + 1 + 2 + 1};
    String[] firsts = {"ArrayView", "Regression Plot:: treated_1.gpr vs treated_1_swap.gpr", "Scatterplot", "Scatterplot"};
    for (int j = 0; j < picks.length; j++) {
      if (j == 3) {
        // The p-values run from 1/41, about 0.024, up to 40/41. At alpha 0.05 only genes 0 and 1
        // count as significant (2/41 is about 0.049).
        exp_.makeResults(2202, 2210, 2301, 2222);
        ExpAnalyzeResults res = exp_.experiment_analyze_results_;
        double[] p = new double[40];
        for (int g = 0; g < 40; g++) p[g] = (g + 1) / 41.0;
        res.setPval_ttest_(p);
        res.setAlphaLevel_(0.05);
        res.setGroup_assignment_(new int[] {0, 1});
        res.setTtest_available_(true);
      }
      // k is a fixed copy of j for the lambdas. before is the folder size ahead of this pick, so
      // only this pick's frames are counted.
      int k = j, before = node("all opened plots", null).getChildCount();
      assertEquals(items[k], plot(picks[k]));
      DefaultMutableTreeNode plots = waitFor(() -> node("all opened plots", null).getChildCount() == before + frames[k] ? node("all opened plots", null) : null);
      // The first node added for this pick must start with the expected plot title.
      assertTrue(plots.getChildAt(before).toString(), plots.getChildAt(before).toString().startsWith(firsts[k]));
    }
    onEDT(() -> button(TooltipText.deleteplots_tt_).doClick());
    // The delete button empties the plot folder and closes every plot frame.
    assertEquals(0, node("all opened plots", null).getChildCount());
    for (JInternalFrame f : gui_.desktop_base_.getAllFrames()) assertFalse(f instanceof PlotBasisFrame);
  }

  @Test
  public void g_cvPlotPerCvGroupOfTheCvCalculation() throws Exception {
    File[][] classes = new File[9][];
    // Nine single-slide classes cycle through the five samples: 0, 1, 2, 3, 4, 0, 1, 2, 3.
    for (int c = 0; c < 9; c++) classes[c] = new File[] {samples_[c % 5]};
    setUpExperiment(false, classes);
    ExperimentData exp = gui_.the_experiment_;
    exp.makeResults(2202, 2210, 2301, 2222);
    DialogAnswerer answerer = new DialogAnswerer(null);
    try {
      onEDT(() -> gui_.openCalcCVWizard());
      CalcCvWizard wiz = window(CalcCvWizard.class);
      onEDT(() -> {
        // The spinner is raised one step from its current value before the groups page is filled
        // in.
        JSpinner groups = field(wiz.cv_setuppanel_, "spin_1_");
        groups.setValue(groups.getNextValue());
        wiz.setup_page_.getNextButton().doClick();
        JTable table = field(wiz.cv_groupspanel_, "groups_table_");
        // Class c is ticked in column c % 3 + 1, giving three groups: {0, 3, 6}, {1, 4, 7} and {2,
        // 5, 8}.
        for (int c = 0; c < 9; c++) table.setValueAt(true, c, c % 3 + 1);
        wiz.tab_page_.getFinishButton().doClick();
      });
      // The wait ends once the answerer has recorded at least one message. stop() runs even if the
      // wait times out.
      waitFor(() -> answerer.messages_.isEmpty() ? null : answerer);
    } finally {
      answerer.stop();
    }
    float[][] cv = exp.experiment_analyze_results_.getCoeff_var_();
    assertEquals(3, cv.length);
    // the experiment's six plots, the class-wise MA plot and a CV plot per group
    assertEquals(10, plot(node("all experiments", exp.experiment_name_)));
    for (int g = 0; g < 3; g++) {
      String title = "CV-Plot Group" + g;
      JInternalFrame frame = waitFor(() -> {
        for (JInternalFrame f : gui_.desktop_base_.getAllFrames()) if (f.getTitle().equals(title)) return f;
        return null;
      });
      XYDataset data = all(frame, ChartPanel.class).get(0).getChart().getXYPlot().getDataset(0);
      // NaN CVs are left out of the plot, and each point's x is the gene index whose CV it shows.
      assertEquals(40 - nans(cv[g]), data.getItemCount(0));
      for (int i = 0; i < data.getItemCount(0); i++)
        assertEquals(cv[g][(int) data.getXValue(0, i)], data.getYValue(0, i), 1e-6);
    }
  }

  // ---- helpers

  /** Every slide value of every class, as text (NaN included). */
  static String values() {
    String s = "";
    for (ExperimentData.ExpClass cl : exp_.experiment_class_)
      s += Arrays.deepToString(cl.expclass_normal_data_) + Arrays.deepToString(cl.expclass_dysw_data_);
    return s;
  }

  static int nans(float[] values) {
    int n = 0;
    for (float v : values) if (Float.isNaN(v)) n++;
    return n;
  }

  static DefaultMutableTreeNode classNode(ExperimentData.ExpClass cl) throws Exception {
    DefaultMutableTreeNode exp_node = node("all experiments", exp_.experiment_name_);
    for (int i = 0; i < exp_node.getChildCount(); i++)
      if (exp_node.getChildAt(i).toString().equals(cl.class_name_)) return (DefaultMutableTreeNode) exp_node.getChildAt(i);
    return null;
  }

  static void select(DefaultMutableTreeNode... nodes) throws Exception {
    onEDT(() -> {
      JTree t = tree();
      t.clearSelection();
      for (DefaultMutableTreeNode n : nodes) {
        t.makeVisible(new TreePath(n.getPath()));
        t.addSelectionPath(new TreePath(n.getPath()));
      }
    });
  }

  /** Clicks a toolbar button, approves its dialog (if any) with the given choice, waits until the job is done. */
  static void run(String tooltip, Class<? extends JDialog> dialog, int choice, String job) throws Exception {
    // The status label is the first child of the panel that holds the progress bar.
    JLabel status = (JLabel) all(gui_, JProgressBar.class).get(0).getParent().getComponent(0);
    // Blanking the label first stops a "done." from an earlier run of the same job, such as the
    // second Reset, from ending the wait at once.
    onEDT(() -> status.setText(" "));
    // Queued rather than awaited, because the button may open a modal dialog.
    SwingUtilities.invokeLater(() -> button(tooltip).doClick());
    if (dialog != null) {
      JDialog d = window(dialog);
      onEDT(() -> {
        all(d, JComboBox.class).get(0).setSelectedIndex(choice);
        // Selects the choice in the dialog's first combo box and presses its "Ok" button.
        for (JButton b : all(d, JButton.class)) if (b.getText().equals("Ok")) b.doClick();
      });
    }
    waitFor(() -> status.getText().equals(job + " done.") ? status : null);
  }

  /** Right-clicks the first of the selected nodes and clicks every item of the plot menu. */
  static int plot(DefaultMutableTreeNode... nodes) throws Exception {
    select(nodes);
    int[] items = new int[1];
    onEDT(() -> {
      JTree t = tree();
      Rectangle r = t.getPathBounds(new TreePath(nodes[0].getPath()));
      // A right-button press two pixels inside the node's bounds, with the popup-trigger flag set,
      // opens the tree's context menu.
      t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
      // The open popup is the first element of the menu selection path.
      JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
      menu.setVisible(false);
      // Every component is cast to JMenuItem, so the menu must hold only items.
      for (Component c : menu.getComponents()) ((JMenuItem) c).doClick();
      items[0] = menu.getComponentCount();
    });
    return items[0];
  }
}
