package at.ixdavan.genome.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AboutDialogTest
{
  @Rule
  public TemporaryFolder tmp_ = new TemporaryFolder();

  @Test
  public void showsSystemInfoAndLogAndDeletesLogFiles() throws Exception
  {
    File dir = tmp_.newFolder("log");
    File log = new File(dir, "1.log");
    Files.writeString(log.toPath(), "started\n");
    Files.writeString(new File(dir, "2.LOG").toPath(), "");
    File keep = new File(dir, "notes.txt");
    Files.writeString(keep.toPath(), "");
    File zip = new File(dir, "LogFiles2024-01-01.zip");
    Files.writeString(zip.toPath(), "");

    AboutDialog about = new AboutDialog(null, "About", false, null, new String[][] { { "Slides", "4" } }, true,
        log.getPath(), dir.getPath(), "log", false, "me@localhost", "localhost", "", "", "", false);
    InfoTableModel model = about.systemInfoPanel_.systemInfoTableModel_;
    assertEquals("Slides", model.getValueAt(0, 0));
    assertEquals("4", model.getValueAt(0, 1));
    assertEquals("started\n", about.logFilePanel_.textArea_.getText());

    // the heap rows are refreshed while the system information tab is shown
    SwingUtilities.invokeAndWait(() -> {
      about.setVisible(true);
      about.tabbedPane_.setSelectedComponent(about.systemInfoPanel_);
      model.setValueAt("stale", 1, 1);
    });
    for (int i = 0; i < 40 && "stale".equals(model.getValueAt(1, 1)); i++)
      Thread.sleep(100);
    assertFalse("stale".equals(model.getValueAt(1, 1)));

    DialogAnswerer answerer = new DialogAnswerer(p -> null);
    SwingUtilities.invokeAndWait(() -> about.deleteLogFilesButton_.doClick());
    SwingUtilities.invokeAndWait(() -> about.deleteLogFilesButton_.doClick());
    SwingUtilities.invokeAndWait(() -> about.okButton_.doClick());
    answerer.stop();
    assertEquals("2" + AboutDialog.res.getString("information.message.text"), answerer.messages_.get(0));
    assertEquals(AboutDialog.res.getString("nofiletodelete.message.text"), answerer.messages_.get(1));
    assertFalse(log.exists());
    assertTrue(keep.exists());
    assertFalse(zip.exists());
    assertFalse(about.isDisplayable());
  }
}
