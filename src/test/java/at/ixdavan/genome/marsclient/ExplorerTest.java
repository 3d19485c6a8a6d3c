/*
 * Drives the Swing database browser end to end against a SOAP server that the test starts
 * in-process on a loopback port, using a copy of sample data in a temporary folder. startServer
 * copies the data, writes the server settings and a client properties file into a temporary home,
 * and points user.home there. stopServer disposes the Explorer, stops the server and restores
 * user.home. The three tests share the static explorer and the listener's queue: test1 creates the
 * Explorer through its login dialogs, test2 browses the tree, and test3 uploads a file and reads
 * it back from the server. Tree and menu actions go through select, click and waitUntil, which run
 * Swing work on the event thread and poll until loaded nodes show up.
 */
package at.ixdavan.genome.marsclient;

import static at.ixdavan.genome.arraynormgui.gui.wizards.ArrayNormGUITest.onEDT;
import static at.ixdavan.genome.arraynormgui.gui.wizards.ArrayNormGUITest.waitFor;
import static at.ixdavan.genome.arraynormgui.gui.wizards.ArrayNormGUITest.window;
import static at.ixdavan.genome.utils.DialogAnswerer.field;
import static org.junit.Assert.*;

import at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSoapBindingImpl;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO;
import at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO;
import at.ixdavan.genome.util.swing.LoginDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.activation.DataHandler;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * The database client against the server stand-in, started on a free localhost port. The tests
 * run in name order, each going on from where the one before left the Explorer.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExplorerTest
{
    /**
     * Created once for the whole class under target and deleted after the last test; it holds the
     * copied data folder, the server settings, the temporary home and test3's upload file.
     */
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder(new File("target"));
    static SimpleAxisServer server;
    /**
     * Handed to the Explorer in test1; its queue is what test3 waits on to learn that an upload
     * has finished.
     */
    static Listener listener = new Listener();
    public static Explorer explorer;
    /**
     * Read before startServer replaces user.home, so that stopServer can put the real value back.
     */
    static String userHome = System.getProperty("user.home");

    static class Listener extends JFrame implements MarsConnectionListener
    {
        /**
         * Callbacks are queued in the order they arrive, and the blocking queue lets the test
         * thread wait for one that another thread adds.
         */
        BlockingQueue<Object> done = new LinkedBlockingQueue<Object>();
        public void onMarsDataImportDone(DefaultMutableTreeNode node) { done.add(node); }
        public void onMarsTransformedDataImportDone(DataHandler dataHandler) { done.add(dataHandler); }
        public void onMarsDataExportDone() { done.add("export done"); }
        /**
         * Waits at most 30 seconds and then gives null, so a missing callback fails the following
         * assertEquals instead of hanging the run.
         */
        Object next() throws Exception { return done.poll(30, TimeUnit.SECONDS); }
    }

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Copies the sample tree so that uploads land in the temporary copy and not in the
        // samples. Files.walk gives each folder before its contents, so every folder is made
        // (Files.copy creates an empty one) before its files are copied. The root is skipped
        // because data already exists, and Files.copy would refuse to overwrite it.
        Path data = tmp.newFolder("data").toPath(), samples = Paths.get("stubs/mars-server/data");
        for (Path p : (Iterable<Path>)Files.walk(samples)::iterator)
            if (!p.equals(samples)) Files.copy(p, data.resolve(samples.relativize(p).toString()));
        File settings = tmp.newFile("server.properties");
        // The server resolves data beside this settings file, so it points at the copied folder;
        // the upload type Protocol is stored under the folder protocols, which test3 reads back as
        // the category.
        Files.write(settings.toPath(), "user=tester\npassword=secret\ndata=data\nuploadtypes=Protocol:protocols\n".getBytes());
        // Port 0 lets the system pick a free port; the client properties below read the chosen one
        // back from the server socket.
        server = ClientConnectorSoapBindingImpl.start(0, settings);
        File home = tmp.newFolder("home");
        System.setProperty("user.home", home.getPath());
        // The stored password is "wrong", not the accepted "secret", and test1 expects login
        // dialogs because of it.
        Files.write(new File(home, "mars.properties").toPath(), ("tester\nwrong\nhttp://localhost:" + server.getServerSocket().getLocalPort()
                + "/axis/services/ClientConnector\nnone\n1000\n30000\n").getBytes());
    }

    @AfterClass
    public static void stopServer()
    {
        // explorer is still null if test1 failed before the Explorer was returned.
        if (explorer != null) explorer.dispose();
        server.stop();
        System.setProperty("user.home", userHome);
    }

    @Test
    public void test1_wrongPasswordsAreRefusedUntilTheThirdTypedOne() throws Exception
    {
        // The Explorer is built on another thread so that this thread stays free to answer each
        // LoginDialog; get then waits up to 30 seconds for construction to finish.
        FutureTask<Explorer> opening = new FutureTask<Explorer>(() -> new Explorer(listener));
        new Thread(opening).start();
        for (String password : new String[] {"wrong2", "wrong3", "secret"}) {
            // A new dialog is looked up for each password, and the third password is the accepted
            // one.
            LoginDialog dialog = window(LoginDialog.class);
            // field reads the private password field by reflection from the dialog's own class.
            // Typing the password and pressing enter both run on the event thread.
            onEDT(() -> { ((JPasswordField)field(dialog, "passwordField_")).setText(password); dialog.performEnterAction(null); });
        }
        explorer = opening.get(30, TimeUnit.SECONDS);
        assertTrue(ServerConnection.getInstance().isConnected());
        // The server compares the password with its setting on every login, so "wrong" still gives
        // null even after a session exists.
        assertNull(ServerConnection.getInstance().login("tester", "wrong"));
    }

    @Test
    public void test2_browseToAClassAndItsRawbioassays() throws Exception
    {
        // The server lists folders and files sorted by name, so the first class and the order of
        // its slides follow from the sample data.
        DefaultMutableTreeNode classNode = (DefaultMutableTreeNode)subexperimentNode().getChildAt(0);
        assertEquals("Control", classNode.toString());
        assertEquals("slide01.gpr", classNode.getChildAt(0).toString());
        assertEquals("slide02.gpr", classNode.getChildAt(1).toString());
        // Keeps the slide's content object from the listing, in which the server leaves the
        // labeled extracts null. Selecting the slide is expected to fill them in, and waitUntil
        // polls until it does.
        TreeNodeContent slide = (TreeNodeContent)((DefaultMutableTreeNode)classNode.getChildAt(0)).getUserObject();
        select((DefaultMutableTreeNode)classNode.getChildAt(0));
        waitUntil(() -> ((RawbioassayDTO)slide.getContent()).getLabeledExtracts() != null);
        // Index 1 is the second wavelength in the slide's GenePix header, to which the server
        // appends " nm".
        assertEquals("532 nm", ((RawbioassayDTO)slide.getContent()).getLabeledExtracts()[1].getLabel());
    }

    @Test
    public void test3_uploadAFileToTheSelectedExperiment() throws Exception
    {
        File protocol = tmp.newFile("hybridisation.txt");
        Files.write(protocol.toPath(), "42 C overnight".getBytes());
        // Selecting the first experiment makes it the target of the upload.
        select((DefaultMutableTreeNode)explorer.root.getChildAt(0));
        // Queued rather than run through onEDT, because the click opens a modal chooser and would
        // not return until that chooser closes.
        SwingUtilities.invokeLater(() -> click("Upload file"));
        UploadFileChooser chooser = window(UploadFileChooser.class);
        onEDT(() -> {
            ((JFileChooser)field(chooser, "jFileChooser")).setSelectedFile(protocol);
            ((JComboBox)field(chooser, "jComboBoxFileTypes")).setSelectedItem("Protocol");
            chooser.jButtonOpen_actionPerformed(null);
        });
        // The end of the upload arrives through onMarsDataExportDone, which queues this marker
        // string.
        assertEquals("export done", listener.next());
        // Reads the experiment back from the server, which lists uploads by their type folder;
        // protocols is the folder that the settings map to Protocol.
        ExperimentDTO experiment = (ExperimentDTO)ServerConnection.getInstance().getAllExperiments().get(0);
        assertEquals("protocols", experiment.getFileUploads()[0].getCategory());
        assertEquals("hybridisation.txt", experiment.getFileUploads()[0].getFilename());
    }

    /**
     * Opens the first experiment and its first subexperiment and waits until the classes and the
     * "Transformed Rawbioassays" node are there.
     */
    public static DefaultMutableTreeNode subexperimentNode() throws Exception
    {
        // Each step waits for children before going deeper, since they appear only some time after
        // their node is selected.
        waitUntil(() -> explorer.root.getChildCount() > 0);
        DefaultMutableTreeNode experiment = select((DefaultMutableTreeNode)explorer.root.getChildAt(0));
        waitUntil(() -> experiment.getChildCount() > 0);
        DefaultMutableTreeNode subexperiment = select((DefaultMutableTreeNode)experiment.getChildAt(0));
        waitUntil(() -> subexperiment.getChildCount() > 0 && ((TreeNodeContent)((DefaultMutableTreeNode)subexperiment.getLastChild()).getUserObject()).getType() == 50);
        return subexperiment;
    }

    public static DefaultMutableTreeNode select(DefaultMutableTreeNode node) throws Exception
    {
        // The tree selection is changed on the event thread, as Swing requires for its components.
        onEDT(() -> explorer.tree.setSelectionPath(new TreePath(node.getPath())));
        return node;
    }

    public static void click(String menuItem)
    {
        // Items of the first menu are matched by prefix, and every matching item is clicked, not
        // only the first.
        JMenu menu = explorer.getJMenuBar().getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i).getText().startsWith(menuItem)) menu.getItem(i).doClick();
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception
    {
        // waitFor gets a callable that returns the condition itself while the condition holds, and
        // null otherwise.
        waitFor(() -> condition.call() ? condition : null);
    }
}
