/*
 * Drives the About dialog of the started program from its toolbar button. It shows the current
 * log, checks and stores e-mail settings, and mails the zipped logs to the local test server. It
 * also reports a stopped server, deletes the older log file, and leaves no LogBook.zip in the
 * application data folder after OK. The second test runs the main window's closing listeners and
 * checks that text written to System.err reaches the run's log file. DialogAnswerer answers the
 * message and input boxes and records every message text in order.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import static at.ixdavan.genome.arraynormgui.gui.wizards.ArrayNormGUITest.*;
import static at.ixdavan.genome.utils.DialogAnswerer.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.ixdavan.genome.arraynormgui.gui.swingutils.TooltipText;
import at.ixdavan.genome.utils.AboutDialog;
import at.ixdavan.genome.utils.AboutDialogSettings;
import at.ixdavan.genome.utils.DialogAnswerer;
import at.ixdavan.genome.utils.EmailSettingsDialog;
import at.ixdavan.genome.utils.JUProxy;
import at.ixdavan.genome.utils.SaveOutput;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * About as the started program opens it from its toolbar. The mails go to a GreenMail server on
 * this machine: JavaMail always dials port 25, and the socket factory settings send it to the
 * test server's free port instead.
 */
public class AboutDialogTest {
  /**
   * dynamicPort takes a free port, so the test server does not need port 25.
   */
  GreenMail smtp_ = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

  /**
   * Clears the socket-factory properties so that later tests in the same JVM use JavaMail's normal
   * connection settings.
   */
  @After
  public void stop() {
    smtp_.stop();
    System.clearProperty("mail.smtp.socketFactory.class");
    System.clearProperty("mail.smtp.socketFactory.port");
    System.clearProperty("mail.smtp.socketFactory.fallback");
  }

  @Test
  public void showsTheLogMailsTheZippedLogsAndDeletesTheLogFiles() throws Exception {
    smtp_.start();
    System.setProperty("mail.smtp.socketFactory.class", "javax.net.SocketFactory");
    System.setProperty("mail.smtp.socketFactory.port", String.valueOf(smtp_.getSmtp().getPort()));
    // without this JavaMail falls back to a plain socket on port 25 once the test server is down
    System.setProperty("mail.smtp.socketFactory.fallback", "false");
    // the destination address comes only from the saved settings; no dialog asks for it
    AboutDialogSettings saved = new AboutDialogSettings();
    // The first two values stay empty. The third is the destination that later appears as the sent
    // mail's To header.
    saved.setEmailSettings("", "", "support@localhost");
    saved.saveSettings();
    startProgram();
    File log = new File(SaveOutput.getCurrentLogFileName());
    assertTrue(log.getPath().startsWith(new File(System.getProperty("user.home"), "Application Data").getPath()));
    // An older log beside the current one; it must appear in the zip and later be removed by
    // Delete Log Files.
    File old = new File(log.getParentFile(), "1.log");
    Files.writeString(old.toPath(), "an earlier run\n");
    // Folder 26 is the same application data folder getProgramApplicationDataDirectory builds on.
    // The empty zip placed here must be gone once OK closes the dialog.
    File appdata_zip = new File(JUProxy.getSHFolderPath(26), "LogBook.zip");
    Files.writeString(appdata_zip.toPath(), "");
    int[] inputs = {0};
    // The first input box gets "wrong", so the first key check fails. Later boxes get the number
    // after "Your unique Key:" in the first received mail, or null if no mail has arrived yet,
    // which lets the retry pass.
    DialogAnswerer answerer = new DialogAnswerer(p -> inputs[0]++ == 0 ? "wrong"
        : smtp_.getReceivedMessages().length == 0 ? null : GreenMailUtil.getBody(smtp_.getReceivedMessages()[0]).replaceAll("(?s).*Your unique Key: (\\d+).*", "$1"));
    try {
      // invokeLater rather than onEDT, so the test thread stays free to wait for the About dialog
      // with window().
      SwingUtilities.invokeLater(() -> button(TooltipText.about_tt_).doClick());
      AboutDialog about = window(AboutDialog.class);
      assertTrue(((JTextArea) field(field(about, "logFilePanel_"), "textArea_")).getText().startsWith("--- START: ArrayNorm --- "));

      // settings entered and checked (the first key typed is wrong, the retry right), then sent
      Object mail = field(about, "emailLogFilePanel_");
      JButton send = field(mail, "sendButton_");
      // Send is disabled before any e-mail settings have been confirmed.
      assertFalse(send.isEnabled());
      EmailSettingsDialog settings = editSettings(mail);
      // Check mails a key and asks for it back through the answerer; OK then stores the checked
      // settings.
      onEDT(() -> {
        ((JTextField) field(settings, "emailTextField_")).setText("me@localhost");
        ((JTextField) field(settings, "outgoingMailServerTextField_")).setText("localhost");
        ((JButton) field(settings, "checkButton_")).doClick();
        ((JButton) field(settings, "okButton_")).doClick();
      });
      onEDT(() -> {
        ((JTextField) field(mail, "subjectTextField_")).setText("Log files");
        send.doClick();
      });
      // messages_ keeps every box text in order; its fifth and sixth entries are the settings
      // confirmation and the send result.
      assertEquals("Your email settings are properly configured!", answerer.messages_.get(4));
      assertEquals("Message successfully sent!", answerer.messages_.get(5));
      // Two mails are expected: the key mail from the check and then the log mail, so index 1 is
      // the log mail.
      assertTrue(smtp_.waitForIncomingEmail(5000, 2));
      MimeMessage sent = smtp_.getReceivedMessages()[1];
      assertEquals("Log files", sent.getSubject());
      assertEquals("me@localhost", sent.getFrom()[0].toString());
      assertEquals("support@localhost", sent.getHeader("To")[0]);
      // The zip is the message's second body part. Entries are compared by file name only, because
      // their stored names may include directories.
      ZipInputStream zip = new ZipInputStream(((MimeMultipart) sent.getContent()).getBodyPart(1).getInputStream());
      Set<String> zipped = new HashSet<String>();
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) zipped.add(new File(e.getName()).getName());
      assertTrue(zipped.toString(), zipped.contains("1.log") && zipped.contains(log.getName()));

      // a dead mail server is reported by the settings check
      EmailSettingsDialog again = editSettings(mail);
      // The server is stopped while the second settings dialog is open, so its check cannot
      // connect.
      smtp_.stop();
      onEDT(() -> ((JButton) field(again, "checkButton_")).doClick());
      assertTrue(answerer.messages_.get(6).startsWith("There seems to be a problem with your email settings"));
      onEDT(() -> ((JButton) field(again, "cancelButton_")).doClick());

      // Only the older 1.log is asserted gone; the current log is not checked here.
      onEDT(() -> ((JButton) field(about, "deleteLogFilesButton_")).doClick());
      assertFalse(old.exists());
      onEDT(() -> ((JButton) field(about, "okButton_")).doClick());
      assertFalse(about.isDisplayable());
      // OK disposes the dialog, and the empty zip written above must no longer exist.
      assertFalse(appdata_zip.exists());
    } finally {
      answerer.stop();
    }
  }

  @Test
  public void closingTheMainWindowKeepsTheRunsLastErrorOutputInTheLog() throws Exception {
    startProgram();
    File log = new File(SaveOutput.getCurrentLogFileName());
    // Written after startProgram, so the text must reach the current log once the closing
    // listeners have run.
    System.err.println("last words of the run");
    // the window's own listeners, as a close runs them before the exit (which the test skips)
    onEDT(() -> {
      for (WindowListener l : gui_.getWindowListeners())
        l.windowClosing(new WindowEvent(gui_, WindowEvent.WINDOW_CLOSING));
      gui_.dispose();
    });
    assertTrue(Files.readString(log.toPath()).contains("last words of the run"));
  }

  /** Clicks the e-mail tab's Edit Settings and waits for the settings dialog. */
  static EmailSettingsDialog editSettings(Object mail) throws Exception {
    // The click opens the settings dialog, so it is queued rather than awaited. The checked
    // exception from field is rethrown unchecked because Runnable cannot throw it.
    SwingUtilities.invokeLater(() -> {
      try {
        ((JButton) field(mail, "editSettingsButton_")).doClick();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    return window(EmailSettingsDialog.class);
  }
}
