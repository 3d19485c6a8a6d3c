/*
 * Starts the program through main() and builds, in @BeforeClass, the five-slide experiment that
 * the tests here and in MainWindowActionsTest share through static import. The static helpers
 * drive Swing from the test thread. onEDT runs a step on the event thread and waits for it, and
 * waitFor polls a check there until it is non-null. all and node find components and tree nodes,
 * choose answers file choosers, and setUpExperiment and finish steer the ExperimentSetup wizard.
 * Actions that open modal windows are started with invokeLater, and the window is then found by
 * polling, so the test thread is never blocked by the dialog.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;
import at.ixdavan.genome.arraynormgui.gui.swingutils.TooltipText;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * The main window started through main(), with an experiment set up through the wizard on the
 * sample slides: the picks ctrl_1, ctrl_2 and treated_1, treated_1_swap, treated_2 give classes 0
 * and 1, treated_1_swap marked as dyes flipped.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ArrayNormGUITest {
  /**
   * A fresh folder for each test method, used by test d for the saved experiment file.
   */
  @Rule
  public TemporaryFolder tmp_ = new TemporaryFolder();
  /**
   * The window under test, static so that other test classes reach it through static import.
   */
  static ArrayNormGUI gui_;
  /**
   * Sorted by file name, giving ctrl_1, ctrl_2, treated_1, treated_1_swap, treated_2 at indices 0
   * to 4, because '.' sorts before '_'.
   */
  static File[] samples_;

  @BeforeClass
  public static void startAndSetUpExperiment() throws Exception {
    startProgram();
    samples_ = new File("samples").getAbsoluteFile().listFiles((d, n) -> n.endsWith(".gpr"));
    Arrays.sort(samples_);
    // Indices 0 and 1 form class 0 and indices 2 to 4 form class 1, so index 3 (treated_1_swap) is
    // the slide flagged as swapped.
    setUpExperiment(true, new File[]{samples_[0], samples_[1]}, new File[]{samples_[2], samples_[3], samples_[4]});
  }

  static void startProgram() throws Exception {
    // a window left by another test class must not be taken for the new one
    onEDT(() -> { for (Frame f : Frame.getFrames()) if (f instanceof ArrayNormGUI) f.dispose(); });
    ArrayNormGUI.main(new String[0]);
    // Only a frame that is showing counts, so a disposed window from the loop above is never
    // returned.
    gui_ = waitFor(() -> { for (Frame f : Frame.getFrames()) if (f instanceof ArrayNormGUI && f.isShowing()) return (ArrayNormGUI) f; return null; });
  }

  /** Sets up an experiment through the wizard, a class per group of files; swap marks the 4th slide's dyes flipped. */
  static void setUpExperiment(boolean swap, File[]... classes) throws Exception {
    // invokeLater leaves the test thread free while the click's handler opens the wizard. wizard()
    // then polls until the wizard shows.
    SwingUtilities.invokeLater(() -> button(TooltipText.setupexp_tt_).doClick());
    ExperimentSetup wiz = wizard();
    // The class count must be set before leaving the first page, because the browse page then
    // takes one addFiles call per class.
    onEDT(() -> { wiz.setup_panel_.spin_1_.setValue(classes.length); wiz.setup_page_.getNextButton().doClick(); });
    for (File[] c : classes) choose(() -> wiz.browse_panel_.addFiles(), c);
    onEDT(() -> wiz.browse_page_.getNextButton().doClick());
    // Row 3 is the fourth slide across all classes. The flag is written straight into the table's
    // data before the finish button is pressed.
    wiz.table_panel_.table_data_[3][3] = swap;
    finish(wiz, gui_.the_experiment_);
  }

  @Test
  public void b_setupFillsTreeWithClassesAndSlides() throws Exception {
    ExperimentData exp = gui_.the_experiment_;
    assertEquals(2, exp.num_expe_classes_);
    DefaultMutableTreeNode exp_node = node("all experiments", exp.experiment_name_);
    assertEquals(2, exp_node.getChildCount());
    for (int i = 0; i < 2; i++) {
      DefaultMutableTreeNode class_node = (DefaultMutableTreeNode) exp_node.getChildAt(i);
      assertEquals(exp.exp_class_name_[i], class_node.toString());
      DefaultMutableTreeNode slides = (DefaultMutableTreeNode) class_node.getChildAt(0);
      // The first slide of class i is samples_[2 * i]: ctrl_1 for i = 0 and treated_1 for i = 1.
      // The classes hold 2 and 3 slides.
      assertEquals(samples_[2 * i].getName(), slides.getChildAt(0).toString());
      assertEquals(2 + i, slides.getChildCount());
    }
    // The swapped slide sits third in class 1 although it was picked before treated_2.
    assertEquals("treated_1_swap.gpr", exp_node.getChildAt(1).getChildAt(0).getChildAt(2).toString());
  }

  @Test
  public void c_reportsOpenForSlideClassAndExperiment() throws Exception {
    DefaultMutableTreeNode exp_node = node("all experiments", gui_.the_experiment_.experiment_name_);
    DefaultMutableTreeNode class_node = (DefaultMutableTreeNode) exp_node.getChildAt(1);
    DefaultMutableTreeNode slide_node = (DefaultMutableTreeNode) class_node.getChildAt(0).getChildAt(0);
    // Each pass selects one node and opens its report. onEDT returns only after the click's
    // handler has run, so the selected frame below is the new report.
    for (DefaultMutableTreeNode n : new DefaultMutableTreeNode[]{slide_node, class_node, exp_node}) {
      onEDT(() -> {
        tree().setSelectionPath(new TreePath(n.getPath()));
        button(TooltipText.report_tt_).doClick();
      });
      JInternalFrame f = gui_.desktop_base_.getSelectedFrame();
      assertEquals("Report :: " + n, f.getTitle());
      assertTrue(f.getContentPane().getComponent(0).getPreferredSize().height > 0);
    }
  }

  @Test
  public void d_saveAndOpenGiveTheSameExperiment() throws Exception {
    ExperimentData saved = gui_.the_experiment_;
    File file = new File(tmp_.getRoot(), "experiment.xml");
    // The MARS ids are set before saving, so the comparison below also checks that a class id and
    // a slide id survive the file round trip.
    gui_.the_experiment_info_.marsClassIDs[1] = 9L;
    gui_.the_experiment_info_.marsSlideIDs[0] = 7L;
    choose(() -> button(TooltipText.saveexp_tt_).doClick(), file);
    choose(() -> button(TooltipText.openexp_tt_).doClick(), file);
    ExperimentSetup wiz = wizard();
    onEDT(() -> wiz.setup_page_.getNextButton().doClick());
    // Passing the saved experiment as the old one makes finish wait until the opened experiment
    // has replaced it.
    finish(wiz, saved);
    ExperimentData opened = gui_.the_experiment_;
    assertEquals(saved.experiment_name_, opened.experiment_name_);
    assertArrayEquals(saved.exp_class_name_, opened.exp_class_name_);
    assertArrayEquals(saved.src_file_, opened.src_file_);
    assertArrayEquals(saved.src_biocond_, opened.src_biocond_);
    assertArrayEquals(saved.src_file_name_, opened.src_file_name_);
    assertArrayEquals(saved.is_dyeswapped_, opened.is_dyeswapped_);
    assertEquals(saved.experiment_class_[1].num_spots_, opened.experiment_class_[1].num_spots_);
    assertEquals(Long.valueOf(9), opened.expclass_ids_[1]);
    assertEquals(Long.valueOf(7), opened.slides_ids_[0]);
  }

  // ---- helpers

  static void finish(ExperimentSetup wiz, ExperimentData old) throws Exception {
    onEDT(() -> wiz.table_page_.getFinishButton().doClick());
    waitFor(() -> gui_.the_experiment_ != old && tree().getModel().getChildCount(node("all experiments", null)) > 0 ? gui_ : null);
  }

  static ExperimentSetup wizard() throws Exception {
    return window(ExperimentSetup.class);
  }

  /** Waits until a window of the given type shows. */
  public static <T extends Window> T window(Class<T> type) throws Exception {
    return waitFor(() -> { for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return type.cast(w); return null; });
  }

  /** Runs action (which opens a file chooser) and picks files in the chooser. */
  static void choose(Runnable action, File... files) {
    // choose returns nothing checked, so any failure while waiting is rethrown unchecked.
    try {
      // File choosers are modal, so the action is queued instead of awaited. Waiting for it would
      // block until the chooser closed.
      SwingUtilities.invokeLater(action);
      JFileChooser fc = waitFor(() -> {
        // Takes the first chooser in the first showing window that has one.
        for (Window w : Window.getWindows()) if (w.isShowing()) for (JFileChooser c : all(w, JFileChooser.class)) return c;
        return null;
      });
      onEDT(() -> { fc.setSelectedFiles(files); fc.approveSelection(); });
      // Waiting until the chooser has closed ensures the action has moved past its dialog before
      // the caller continues.
      waitFor(() -> fc.isShowing() ? null : fc);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  static JButton button(String tooltip) {
    // Returns the first button, in depth-first order, whose tooltip equals the given text. It
    // returns null if none matches, so a caller's doClick then fails.
    for (JButton b : all(gui_, JButton.class)) if (tooltip.equals(b.getToolTipText())) return b;
    return null;
  }

  static JTree tree() {
    // The first tree found depth-first in the main window.
    return all(gui_, JTree.class).get(0);
  }

  /** The child named name of the root's child named folder (any child if name is null). */
  static DefaultMutableTreeNode node(String folder, String name) throws Exception {
    DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree().getModel().getRoot();
    for (int i = 0; i < root.getChildCount(); i++) {
      DefaultMutableTreeNode f = (DefaultMutableTreeNode) root.getChildAt(i);
      if (!f.toString().equals(folder)) continue;
      // A null name returns the folder itself, which is how finish and the plot tests reach "all
      // opened plots". The result is null if the folder or name is not found.
      if (name == null) return f;
      for (int j = 0; j < f.getChildCount(); j++) if (f.getChildAt(j).toString().equals(name)) return (DefaultMutableTreeNode) f.getChildAt(j);
    }
    return null;
  }

  /**
   * Walks the component tree depth-first in pre-order and includes c itself, so "get(0)" in
   * callers means the outermost match.
   */
  public static <T> List<T> all(Component c, Class<T> type) {
    List<T> found = new ArrayList<T>();
    if (type.isInstance(c)) found.add(type.cast(c));
    if (c instanceof Container) for (Component child : ((Container) c).getComponents()) found.addAll(all(child, type));
    return found;
  }

  public interface Step { void run() throws Exception; }

  public static void onEDT(Step step) throws Exception {
    // Checked exceptions are wrapped so they fit Runnable, and invokeAndWait passes the failure
    // back to the test thread. Calling this from the event thread itself throws an Error.
    SwingUtilities.invokeAndWait(() -> { try { step.run(); } catch (Exception e) { throw new RuntimeException(e); } });
  }

  /** Polls check on the event thread until it gives a non-null value (30 s at most). */
  public static <T> T waitFor(Callable<T> check) throws Exception {
    // 600 rounds of 50 ms sleep give the 30 s, plus the time each check takes.
    for (int i = 0; i < 600; i++) {
      // A one-element array carries the value out, because the lambda cannot assign a local.
      Object[] result = new Object[1];
      onEDT(() -> result[0] = check.call());
      if (result[0] != null) return (T) result[0];
      Thread.sleep(50);
    }
    throw new AssertionError("timed out");
  }
}
