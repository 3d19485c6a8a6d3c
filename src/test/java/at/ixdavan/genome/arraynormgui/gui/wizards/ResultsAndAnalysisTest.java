/*
 * Drives the main window through replicate handling, file exports, the results table's popup menu
 * and the statistical analysis wizards, then checks the files written and the result nodes and
 * tables produced. The tests share one experiment and one temporary folder, both set up once. They
 * run in name order, a_ to f_, and later tests build on earlier ones: c_ saves the general results
 * table that a_ creates. Helpers find buttons, windows, tree nodes and tables. They return null
 * until the thing they look for exists, and that is the form in which they are passed to waitFor.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import static at.ixdavan.genome.arraynormgui.gui.wizards.ArrayNormGUITest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormgui.gui.swingutils.TooltipText;
import at.ixdavan.genome.arraynormgui.gui.tables.GeneralResultsTable;
import at.ixdavan.genome.marsclient.TreeNodeContent;
import at.ixdavan.genome.utils.DialogAnswerer;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/** Replicate handling, exports, result tables and analysis through the main window's actions. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ResultsAndAnalysisTest {
  /**
   * A class rule, so the folder is created before setUp and removed after the last test; dir_ is
   * its root.
   */
  @ClassRule
  public static TemporaryFolder tmp_ = new TemporaryFolder();
  static File dir_;

  @BeforeClass
  public static void setUp() throws Exception {
    startAndSetUpExperiment();
    // a class per slide, so that the tests have replicates: five classes, none dye-swapped
    setUpExperiment(false, new File[]{samples_[0]}, new File[]{samples_[1]}, new File[]{samples_[2]}, new File[]{samples_[3]}, new File[]{samples_[4]});
    // Read only here because the class rule has created the folder before @BeforeClass runs.
    dir_ = tmp_.getRoot();
  }

  @Test
  public void a_replicateHandlingMakesShowsAndExportsTheGeneralResults() throws Exception {
    File file = new File(dir_, "results.txt");
    // Clicked with invokeLater, so the test thread is free to go on and look for the dialog that
    // the click opens.
    SwingUtilities.invokeLater(() -> button(TooltipText.rephandle_tt_).doClick());
    JButton ok = waitFor(() -> dialogButton(RepsHandlingPanel.class, "OK"));
    choose(() -> ok.doClick(), file);
    ExperimentData exp = gui_.the_experiment_;
    // One header line plus one line per gene, so 100 genes would give 101 lines.
    List<String> lines = waitFor(() -> lines(file, exp.final_exp_geneids_.length + 1));
    // The header is GeneID, GeneName, then one column per class; with the five classes from setUp
    // that makes 7 columns.
    assertEquals("GeneID\tGeneName\t" + String.join("\t", exp.exp_class_name_), lines.get(0));
    assertTrue(node("all results", "results after replicate handling") != null);
    assertTrue(generalTable() != null);
  }

  @Test
  public void b_exportsWriteTheirFiles() throws Exception {
    ExperimentData exp = gui_.the_experiment_;
    File ma = new File(dir_, "ma.txt"), slides = new File(dir_, "slides"), up = new File(dir_, "up");
    choose(() -> button(TooltipText.printMAfile_tt_).doClick(), ma);
    String header = waitFor(() -> lines(ma, exp.final_exp_geneids_.length + 1)).get(0);
    // For each class there is an M column and then an A column.
    assertTrue(header.startsWith("GeneID\tGeneName\tM " + exp.exp_class_name_[0] + "\tA " + exp.exp_class_name_[0] + "\tM "));
    // With five classes this is 2 + 2 * 5 = 12 columns.
    assertEquals(2 + 2 * exp.num_expe_classes_, header.split("\t").length);
    choose(() -> button(TooltipText.generateSlideVO_tt_).doClick(), slides);
    assertTrue(new File(slides, "data_treated_1_swap.txt").isFile());
    // The folder holds one file per slide, and nothing else.
    assertEquals(exp.num_slides_, slides.list().length);
    up.mkdir();
    String user_dir = System.getProperty("user.dir");
    System.setProperty("user.dir", up.getPath()); // the upload files go to user.dir/marsupload
    try {
      onEDT(() -> button(TooltipText.marsfiles_tt_).doClick());
    } finally {
      // Restored in finally, so a failing click cannot leave user.dir pointing into the temporary
      // folder for later tests.
      System.setProperty("user.dir", user_dir);
    }
    assertEquals(exp.num_slides_, new File(up, "marsupload").list().length);
  }

  @Test
  public void c_resultsTableSavesItselfFromItsPopup() throws Exception {
    // This is the table that test a_ opened.
    JTable table = generalTable();
    File file = new File(dir_, "table.txt");
    JMenuItem save = saveItem(table);
    // Clearing the selected path closes the popup menu after the click.
    choose(() -> { save.doClick(); MenuSelectionManager.defaultManager().clearSelectedPath(); }, file);
    List<String> lines = waitFor(() -> lines(file, table.getRowCount() + 1));
    String[] header = lines.get(0).split("\t"), row = lines.get(4).split("\t");
    assertEquals(table.getColumnCount(), row.length);
    for (int c = 0; c < row.length; c++) {
      assertEquals(table.getColumnName(c), header[c]);
      // Each cell is parsed as a Double, so every column of the table must hold Double values for
      // this to pass.
      assertEquals(table.getValueAt(3, c), Double.valueOf(row[c]));
    }
    // a file that cannot be written is reported to the user
    File bad = new File(dir_, "missing/table.txt");
    DialogAnswerer answerer = new DialogAnswerer(c -> bad);
    try {
      JMenuItem again = saveItem(table);
      SwingUtilities.invokeLater(() -> { again.doClick(); MenuSelectionManager.defaultManager().clearSelectedPath(); });
      assertEquals("Could not save the table to " + bad, waitFor(() -> answerer.messages_.isEmpty() ? null : answerer.messages_.get(0)));
    } finally {
      answerer.stop();
    }
  }

  /** Opens the table's popup menu and returns its save item. */
  static JMenuItem saveItem(JTable table) throws Exception {
    // A right-button release at (5, 5) with popupTrigger set to true, dispatched on the event
    // thread so that the table opens its popup menu.
    onEDT(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
    // Searches every window for a showing item whose text starts with "Save table", and returns
    // null until the popup is visible.
    return waitFor(() -> { for (Window w : Window.getWindows()) for (JMenuItem m : all(w, JMenuItem.class)) if (m.isShowing() && m.getText().startsWith("Save table")) return m; return null; });
  }

  @Test
  public void d_tTestThroughTheWizardsFillsTheAnalysisFolderAndShowsTheVolcanoPlot() throws Exception {
    // classes 0, 1 against 2, 3; class 4 stays in no group
    assertTrue(analyse("radiobutton_3_", 0, 0, 1, 1).startsWith("Statistical test successfully completed"));
    JTable groups = waitFor(() -> analysisTable("group assignment"));
    // Row 0 (class 0) is marked in column 1 (group 0), and row 3 (class 3) in column 2 (group 1).
    assertEquals(true, groups.getValueAt(0, 1));
    assertEquals(true, groups.getValueAt(3, 2));
    // The last column marks class 4, which was put in no group; class 0 is not marked there.
    assertEquals(true, groups.getValueAt(4, groups.getColumnCount() - 1));
    assertEquals(false, groups.getValueAt(0, groups.getColumnCount() - 1));
    // gui_ only serves as a non-null result once the plots folder has at least one child.
    assertTrue(waitFor(() -> node("all opened plots", null).getChildCount() > 0 ? gui_ : null) != null);
  }

  @Test
  public void e_anovaThroughTheWizardsFillsItsTable() throws Exception {
    // Classes 0 and 2 go into group 0; classes 1, 3 and 4 go into group 1.
    assertTrue(analyse("radiobutton_0_", 0, 1, 0, 1, 1).startsWith("Statistical test successfully completed"));
    JTable anova = waitFor(() -> analysisTable("ANOVA"));
    // One row per gene.
    assertEquals(gui_.the_experiment_.final_exp_geneids_.length, anova.getRowCount());
  }

  @Test
  public void f_foldChangeExportsTheSignificantGenes() throws Exception {
    File file = new File(dir_, "pvalues.txt");
    // The answerer is given a function that yields the export file.
    DialogAnswerer answerer = new DialogAnswerer(c -> file);
    try {
      FindDiffExprGenesWizard wiz = openAnalysis("radiobutton_1_");
      onEDT(() -> {
        wiz.page4_.getNextButton().doClick();
        ((JRadioButton) DialogAnswerer.field(wiz, "radiobutton_10_")).setSelected(true);
        wiz.page8_.getFinishButton().doClick();
      });
      List<String> lines = waitFor(() -> lines(file, gui_.the_experiment_.final_exp_geneids_.length + 1));
      assertEquals("GeneID\tGeneName\tsignificance", lines.get(0));
    } finally {
      answerer.stop();
    }
  }

  // ---- helpers

  /** Opens the analysis wizard from the toolbar, picks a method and goes to its next page. */
  static FindDiffExprGenesWizard openAnalysis(String method) throws Exception {
    onEDT(() -> button(TooltipText.analyze_tt_).doClick());
    FindDiffExprGenesWizard wiz = window(FindDiffExprGenesWizard.class);
    onEDT(() -> {
      wiz.page1_.getNextButton().doClick();
      ((JRadioButton) DialogAnswerer.field(wiz, method)).setSelected(true);
      wiz.page2_.getNextButton().doClick();
    });
    return wiz;
  }

  /** Runs a test of StatTestWizard reached from the analysis wizard, class c into group groups[c]; gives its message. */
  static String analyse(String method, int... groups) throws Exception {
    // A function yielding null, with the messages collected; the first message is what this method
    // returns.
    DialogAnswerer answerer = new DialogAnswerer(c -> null);
    try {
      openAnalysis(method);
      StatTestWizard wiz = window(StatTestWizard.class);
      onEDT(() -> {
        wiz.setup_page_.getNextButton().doClick();
        JTable table = DialogAnswerer.field(wiz.stattest_groupspanel_, "anovagroups_table_");
        // Column 0 is skipped, so group g is column g + 1. For example, {0, 0, 1, 1} marks rows 0
        // and 1 in column 1 and rows 2 and 3 in column 2; rows beyond groups.length stay unmarked.
        for (int c = 0; c < groups.length; c++) table.setValueAt(true, c, groups[c] + 1);
        wiz.tab_page_.getFinishButton().doClick();
      });
      return waitFor(() -> answerer.messages_.isEmpty() ? null : answerer.messages_.get(0));
    } finally {
      answerer.stop();
    }
  }

  /** The table of the analysis folder's child named name. */
  static JTable analysisTable(String name) throws Exception {
    DefaultMutableTreeNode folder = node("all results", "results after analysis");
    // node may return null, and then the loop does not run and null is returned.
    for (int i = 0; folder != null && i < folder.getChildCount(); i++)
      if (folder.getChildAt(i).toString().equals(name))
        return (JTable) ((TreeNodeContent) ((DefaultMutableTreeNode) folder.getChildAt(i)).getUserObject()).content;
    return null;
  }

  /**
   * Takes the first showing window that contains a component of the given panel class, then the
   * button in it with that exact label.
   */
  static JButton dialogButton(Class<?> panel, String label) {
    for (Window w : Window.getWindows())
      if (w.isShowing() && !all(w, panel).isEmpty())
        for (JButton b : all(w, JButton.class)) if (label.equals(b.getText())) return b;
    return null;
  }

  static GeneralResultsTable generalTable() {
    List<GeneralResultsTable> tables = all(gui_.desktop_base_, GeneralResultsTable.class);
    // Returns the last table that all() finds, or null when there is none yet.
    return tables.isEmpty() ? null : tables.get(tables.size() - 1);
  }

  /** The file's lines once it has the given number of them, else null. */
  static List<String> lines(File file, int count) throws Exception {
    List<String> lines = file.exists() ? Files.readAllLines(file.toPath()) : null;
    // A file that is missing, or has any other number of lines (for example one still being
    // written), gives null.
    return lines != null && lines.size() == count ? lines : null;
  }
}
