package at.ixdavan.genome.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.BodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * JavaMail always dials port 25 of the server; the socket factory settings send it to the test
 * server's free port instead.
 */
public class EmailLogFilesTest
{
  @Rule
  public TemporaryFolder tmp_ = new TemporaryFolder();

  private GreenMail smtp_ = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

  @Before
  public void startServer()
  {
    smtp_.start();
    System.setProperty("mail.smtp.socketFactory.class", "javax.net.SocketFactory");
    System.setProperty("mail.smtp.socketFactory.port", String.valueOf(smtp_.getSmtp().getPort()));
  }

  @After
  public void stopServer()
  {
    smtp_.stop();
    System.clearProperty("mail.smtp.socketFactory.class");
    System.clearProperty("mail.smtp.socketFactory.port");
  }

  @Test
  public void mailsZippedLogFiles() throws Exception
  {
    File dir = tmp_.newFolder("log");
    Files.writeString(new File(dir, "1.log").toPath(), "run 1\n");
    Files.writeString(new File(dir, "other.txt").toPath(), "");
    AboutDialogEmailLogFilePanel panel = new AboutDialogEmailLogFilePanel(null, dir.getPath() + File.separator, ".log",
        "me@localhost", "localhost", "", "", "support@localhost", true);
    JTextField cc = DialogAnswerer.field(panel, "ccTextField_");
    JTextField subject = DialogAnswerer.field(panel, "subjectTextField_");
    JButton send = DialogAnswerer.field(panel, "sendButton_");
    DialogAnswerer answerer = new DialogAnswerer(p -> null);
    SwingUtilities.invokeAndWait(() -> {
      cc.setText("cc@localhost; me@localhost");
      subject.setText("Log files");
      send.doClick();
    });
    answerer.stop();
    assertEquals("[Message successfully sent!]", answerer.messages_.toString());
    assertFalse(send.isEnabled());

    assertTrue(smtp_.waitForIncomingEmail(5000, 3));
    MimeMessage mail = smtp_.getReceivedMessagesForDomain("localhost")[0];
    assertEquals("Log files", mail.getSubject());
    assertEquals("me@localhost", mail.getFrom()[0].toString());
    assertEquals("support@localhost", mail.getHeader("To")[0]);
    BodyPart attachment = ((MimeMultipart) mail.getContent()).getBodyPart(1);
    assertTrue(attachment.getFileName().matches("LogFiles\\d{4}-\\d\\d-\\d\\d\\.zip"));
    ZipInputStream zip = new ZipInputStream(attachment.getInputStream());
    assertEquals("1.log", new File(zip.getNextEntry().getName()).getName());
    assertEquals("run 1\n", new String(zip.readAllBytes()));
    assertNull(zip.getNextEntry());
  }

  @Test
  public void settingsCheckTakesTheRetriedKeyAndReportsADeadServer() throws Exception
  {
    EmailSettingsDialog dialog = new EmailSettingsDialog(null, "Email Settings", false, "", "", "support@localhost",
        "", "Check", false);
    int[] inputs = { 0 };
    DialogAnswerer answerer = new DialogAnswerer(p -> inputs[0]++ == 0 ? "wrong"
        : GreenMailUtil.getBody(smtp_.getReceivedMessages()[0]).replaceAll("(?s).*Your unique Key: (\\d+).*", "$1"));
    SwingUtilities.invokeAndWait(() -> {
      dialog.emailTextField_.setText("me@localhost");
      dialog.outgoingMailServerTextField_.setText("localhost");
      dialog.checkButton_.doClick();
    });
    boolean ok = dialog.okButton_.isEnabled();
    smtp_.stop();
    SwingUtilities.invokeAndWait(() -> dialog.checkButton_.doClick());
    answerer.stop(); // before any assertion, so that no answerer outlives the test
    assertEquals("Your email settings are properly configured!", answerer.messages_.get(4));
    assertTrue(ok);
    assertTrue(answerer.messages_.get(5).startsWith("There seems to be a problem with your email settings"));
    assertFalse(dialog.okButton_.isEnabled());
  }
}
