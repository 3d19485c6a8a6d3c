/*
 * Drives the main window's database actions against the server that ExplorerTest starts. The three
 * tests run in name order and share state. Test a opens a subexperiment through the Explorer
 * window into gui_, which comes from ArrayNormGUITest through the static import. Test b exports
 * that experiment's transformed slides back to the server. Test c refreshes the Explorer and
 * imports the uploaded matrix. Set-up edits the user's settings file before the window exists, and
 * tear-down restores the working directory that b changes.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import static at.ixdavan.genome.arraynormgui.gui.wizards.ArrayNormGUITest.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayData;
import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;
import at.ixdavan.genome.arraynormgui.gui.swingutils.TooltipText;
import at.ixdavan.genome.marsclient.Explorer;
import at.ixdavan.genome.marsclient.ExplorerTest;
import at.ixdavan.genome.marsclient.ServerConnection;
import at.ixdavan.genome.marsclient.TreeNodeContent;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO;
import at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO;
import at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * The main window's download and upload actions against the server stand-in, set up as in
 * ExplorerTest (here with the right password). The tests run in name order on one experiment.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ArrayNormGUIMarsTest {
  /**
   * The folder is ExplorerTest's own, so the server's data files and the marsupload directory that
   * test c reads share one root.
   */
  @ClassRule public static TemporaryFolder tmp = ExplorerTest.tmp;
  /**
   * Kept at class load so stop() can put user.dir back after test b points it at the temporary
   * folder.
   */
  static String user_dir_ = System.getProperty("user.dir");

  @BeforeClass
  public static void start() throws Exception {
    ExplorerTest.startServer();
    Path settings = new File(System.getProperty("user.home"), "mars.properties").toPath();
    // Reads the whole settings file and swaps a line holding exactly "wrong" for "secret". If no
    // such line exists, the file is written back unchanged.
    Files.write(settings, new String(Files.readAllBytes(settings)).replace("\nwrong\n", "\nsecret\n").getBytes());
    // The window is built directly on the event thread rather than through main(), and it is
    // stored in the gui_ field shared with ArrayNormGUITest.
    onEDT(() -> { gui_ = new ArrayNormGUI(); gui_.setVisible(true); });
  }

  @AfterClass
  public static void stop() {
    System.setProperty("user.dir", user_dir_);
    ExplorerTest.stopServer();
  }

  @Test
  public void a_downloadASubexperimentIntoANewExperiment() throws Exception {
    onEDT(() -> button(TooltipText.open_from_db_tt_).doClick());
    // Stored in ExplorerTest's static field, so ExplorerTest's helpers and test c act on this
    // Explorer window.
    ExplorerTest.explorer = window(Explorer.class);
    DefaultMutableTreeNode sub = ExplorerTest.subexperimentNode();
    ExplorerTest.click("Import slides");
    // The experiment node "TimeCourse" showing up under "all experiments" is the only sign that
    // the import has finished.
    waitFor(() -> node("all experiments", "TimeCourse"));
    ExperimentData exp = gui_.the_experiment_;
    assertTrue(exp.exp_is_from_mars_);
    assertArrayEquals(new String[]{"Control", "Treated"}, exp.exp_class_name_);
    Path data = tmp.getRoot().toPath().resolve("data/LiverStudy/TimeCourse");
    // i / 2 picks the class (0, 0, 1, 1) and i % 2 picks the slide inside it (0, 1, 0, 1). For
    // example, i = 3 is the second slide of the second class, expected as slide04.gpr.
    for (int i = 0; i < 4; i++) {
      DefaultMutableTreeNode class_node = (DefaultMutableTreeNode) sub.getChildAt(i / 2);
      assertEquals(((ExperimentClassDTO) ((TreeNodeContent) class_node.getUserObject()).content).getId(), exp.expclass_ids_[i / 2]);
      RawbioassayDTO rb = (RawbioassayDTO) ((TreeNodeContent) ((DefaultMutableTreeNode) class_node.getChildAt(i % 2)).getUserObject()).content;
      assertEquals(rb.getId(), exp.exp_slides_[i].slide_id_);
      assertEquals("slide0" + (i + 1) + ".gpr", exp.exp_slides_[i].slide_name_);
      List<String> lines = Files.readAllLines(data.resolve(class_node + "/" + rb.getName()));
      String[] last = lines.get(lines.size() - 1).split("\t");
      MicroArrayData slide = exp.exp_slides_[i];
      // Every line after the first seven counts as a spot row. The last row's column 4 is the
      // quoted gene id, its column 7 is the first data value, and its MARS id equals the row count
      // n, so ids count up from 1.
      int n = lines.size() - 7;
      assertEquals(n, slide.gene_id_.length);
      assertEquals(last[4], "\"" + slide.gene_id_[n - 1] + "\"");
      assertEquals(Float.parseFloat(last[7]), slide.dataMatrix_[n - 1][0], 0);
      assertEquals(n, slide.mars_id_[n - 1]);
    }
  }

  @Test
  public void b_uploadTheTransformedSlidesAfterReplicateHandling() throws Exception {
    ExperimentData exp = gui_.the_experiment_;
    // Export writes below user.dir, so pointing it at the temporary folder puts
    // marsupload/slide01.gpr where test c reads it.
    System.setProperty("user.dir", tmp.getRoot().getPath());
    exp.makeResults(2200, 2210, 2300, 2220);
    onEDT(() -> button(TooltipText.export_to_db_tt_).doClick());
    for (int c = 0; c < 2; c++) {
      Long class_id = exp.expclass_ids_[c];
      // Returning null keeps waitFor polling until the server lists exactly two transformed sets
      // for this class.
      Vector sets = waitFor(() -> { Vector v = ServerConnection.getInstance().getAllExperimentClassT_Rawbioassays(class_id); return v.size() == 2 ? v : null; });
      for (Object o : sets) {
        TRawbioassayDTO set = (TRawbioassayDTO) o;
        // Each set is matched to its slide by name. That slide must belong to class c, and the set
        // must hold exactly that slide's id.
        int slide = Arrays.asList(exp.src_file_name_).indexOf(set.getName());
        assertEquals(c, exp.src_biocond_[slide]);
        assertArrayEquals(new long[]{exp.slides_ids_[slide].longValue()}, set.getRawbioassays());
        assertEquals("normal labeled", set.getDescription());
      }
    }
  }

  @Test
  public void c_importTheMatrixOfATransformedDatasetAsATable() throws Exception {
    DefaultMutableTreeNode root = (DefaultMutableTreeNode) all(ExplorerTest.explorer, JTree.class).get(0).getModel().getRoot();
    // The first child before the refresh is remembered, so a new node object at index 0 shows that
    // the tree has been rebuilt.
    Object old = root.getChildAt(0);
    ExplorerTest.click("Refresh");
    waitFor(() -> root.getChildCount() > 0 && root.getChildAt(0) != old ? root : null);
    DefaultMutableTreeNode sub = ExplorerTest.subexperimentNode();
    ExplorerTest.select((DefaultMutableTreeNode) sub.getLastChild());
    JTable checks = all(ExplorerTest.explorer, JTable.class).get(0);
    onEDT(() -> checks.setValueAt(Boolean.TRUE, 0, 0));
    ExplorerTest.click("Import checked");
    JTable matrix = waitFor(() -> {
      for (JInternalFrame f : gui_.desktop_base_.getAllFrames()) if (f.getTitle().equals("transformed data from MARS")) return all(f, JTable.class).get(0);
      return null;
    });
    List<String> uploaded = Files.readAllLines(new File(tmp.getRoot(), "marsupload/slide01.gpr").toPath());
    assertEquals(uploaded.size() - 2, matrix.getRowCount());
    assertEquals(uploaded.get(3).split("\t")[5], matrix.getValueAt(1, 3));
    assertEquals(gui_.the_experiment_.final_exp_ratios_[0][0] + "", matrix.getValueAt(1, 3));
  }
}
