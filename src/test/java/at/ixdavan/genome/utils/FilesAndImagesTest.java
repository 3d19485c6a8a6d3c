/*
 * Exercises three utilities through their public entry points. JavaZip's command line zips files
 * matching a wildcard and, when given an archive first, extracts it. JpegPngEncoder and
 * PrintPreviewPanel have their modal dialogs answered by DialogAnswerer. RecentFileList is saved,
 * loaded and built into a menu.
 */
package at.ixdavan.genome.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import at.ixdavan.genome.utils.javazip.JavaZip;

public class FilesAndImagesTest
{
  @Rule
  public TemporaryFolder tmp_ = new TemporaryFolder();

  @Test
  public void zipsFilteredTreeAndUnzipsIt() throws Exception
  {
    File src = tmp_.newFolder("src");
    new File(src, "sub").mkdir();
    Files.writeString(new File(src, "a.log").toPath(), "A");
    Files.writeString(new File(src, "sub/b.log").toPath(), "B");
    Files.writeString(new File(src, "c.txt").toPath(), "C");
    String zip = new File(tmp_.getRoot(), "logs.zip").getPath();
    File dst = new File(tmp_.getRoot(), "dst");

    // The *.log pattern takes a.log and sub/b.log but not c.txt. The second call, with the archive
    // first, extracts it into dst, and the assertions show that the sub folder is kept.
    JavaZip.main(new String[] { src.getPath() + File.separator + "*.log", zip });
    JavaZip.main(new String[] { zip, dst.getPath() });

    assertEquals("A", Files.readString(new File(dst, "a.log").toPath()));
    assertEquals("B", Files.readString(new File(dst, "sub/b.log").toPath()));
    assertFalse(new File(dst, "c.txt").exists());
  }

  @Test
  public void capturesAndPrintsComponentAsPng() throws Exception
  {
    JButton component = new JButton("plot");
    component.setSize(120, 40);
    File png = new File(tmp_.getRoot(), "plot.png");
    // Every 100 ms the answerer gives png to any input dialog or file chooser; the chooser also
    // gets the filter whose description contains "png".
    DialogAnswerer answerer = new DialogAnswerer(c -> png);
    // invokeAndWait returns only after the encoder's modal save dialog has closed. The answerer's
    // Timer can still close it, because Swing keeps dispatching events while a modal dialog is
    // showing.
    SwingUtilities.invokeAndWait(() -> new JpegPngEncoder(null, component));
    BufferedImage image = ImageIO.read(png);
    assertEquals(120, image.getWidth());
    assertEquals(40, image.getHeight());

    // with no printer the print dialog only says so; an encoding failure shows the error instead
    PrintPreviewPanel preview = new PrintPreviewPanel(new JDialog(), null, image, 0, 0, 100, 100, 200, 200);
    // The print button is found by position, as the first component of the panel's first child, so
    // a change in the panel's layout order breaks this lookup.
    JButton print = (JButton) ((java.awt.Container) preview.getComponent(0)).getComponent(0);
    SwingUtilities.invokeAndWait(() -> print.doClick());
    // Stopped before the checks so that no later dialog is recorded.
    answerer.stop();
    assertEquals("File successfully saved!", answerer.messages_.get(0));
    // Exactly two messages: the save confirmation, then the print dialog's message, which only has
    // to lack the word Error.
    assertEquals(2, answerer.messages_.size());
    assertFalse(answerer.messages_.get(1).contains("Error"));
  }

  @Test
  public void recentFilesKeepNewestFirstAndSurviveSaving() throws Exception
  {
    // With room for two entries, re-adding a.xml moves it to the front instead of duplicating it,
    // and adding c.xml then drops b.xml, leaving c.xml and a.xml in that order.
    RecentFileList list = new RecentFileList("exp", 2);
    list.add("a.xml");
    list.add("b.xml");
    list.add("a.xml");
    list.add("c.xml");
    Properties props = new Properties();
    list.save(props);
    RecentFileList loaded = new RecentFileList("exp", 2);
    loaded.load(props);
    List<String> commands = new ArrayList<>();
    loaded.addActionListener(e -> commands.add(e.getActionCommand()));
    JMenu menu = new JMenu();
    loaded.buildMenu(menu);

    // The menu text carries a 1-based number before the name, while a click sends only the file
    // name as its action command.
    assertEquals(2, menu.getItemCount());
    assertEquals("1 c.xml", menu.getItem(0).getText());
    menu.getItem(1).doClick();
    assertEquals("[a.xml]", commands.toString());
  }
}
