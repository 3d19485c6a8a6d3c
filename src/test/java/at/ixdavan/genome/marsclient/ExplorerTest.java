package at.ixdavan.genome.marsclient;

import static org.junit.Assert.*;

import at.ixdavan.genome.marsclientaxis.generated.ClientConnectorSoapBindingImpl;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO;
import at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO;
import at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO;
import at.ixdavan.genome.util.swing.LoginDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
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
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder(new File("target"));
    static SimpleAxisServer server;
    static Listener listener = new Listener();
    public static Explorer explorer;
    static String userHome = System.getProperty("user.home");

    static class Listener extends JFrame implements MarsConnectionListener
    {
        BlockingQueue<Object> done = new LinkedBlockingQueue<Object>();
        public void onMarsDataImportDone(DefaultMutableTreeNode node) { done.add(node); }
        public void onMarsTransformedDataImportDone(DataHandler dataHandler) { done.add(dataHandler); }
        public void onMarsDataExportDone() { done.add("export done"); }
        Object next() throws Exception { return done.poll(30, TimeUnit.SECONDS); }
    }

    @BeforeClass
    public static void startServer() throws Exception
    {
        Path data = tmp.newFolder("data").toPath(), samples = Paths.get("stubs/mars-server/data");
        for (Path p : (Iterable<Path>)Files.walk(samples)::iterator)
            if (!p.equals(samples)) Files.copy(p, data.resolve(samples.relativize(p).toString()));
        File settings = tmp.newFile("server.properties");
        Files.write(settings.toPath(), "user=tester\npassword=secret\ndata=data\nuploadtypes=Protocol:protocols\n".getBytes());
        server = ClientConnectorSoapBindingImpl.start(0, settings);
        File home = tmp.newFolder("home");
        System.setProperty("user.home", home.getPath());
        Files.write(new File(home, "mars.properties").toPath(), ("tester\nwrong\nhttp://localhost:" + server.getServerSocket().getLocalPort()
                + "/axis/services/ClientConnector\nnone\n1000\n30000\n").getBytes());
    }

    @AfterClass
    public static void stopServer()
    {
        if (explorer != null) explorer.dispose();
        server.stop();
        System.setProperty("user.home", userHome);
    }

    @Test
    public void test1_wrongPasswordsAreRefusedUntilTheThirdTypedOne() throws Exception
    {
        FutureTask<Explorer> opening = new FutureTask<Explorer>(() -> new Explorer(listener));
        new Thread(opening).start();
        for (String password : new String[] {"wrong2", "wrong3", "secret"}) {
            LoginDialog dialog = (LoginDialog)waitForWindow(LoginDialog.class);
            onEdt(() -> { ((JPasswordField)field(dialog, "passwordField_")).setText(password); dialog.performEnterAction(null); return null; });
        }
        explorer = opening.get(30, TimeUnit.SECONDS);
        assertTrue(ServerConnection.getInstance().isConnected());
        assertNull(ServerConnection.getInstance().login("tester", "wrong"));
    }

    @Test
    public void test2_browseToAClassAndItsRawbioassays() throws Exception
    {
        DefaultMutableTreeNode classNode = (DefaultMutableTreeNode)subexperimentNode().getChildAt(0);
        assertEquals("Control", classNode.toString());
        assertEquals("slide01.gpr", classNode.getChildAt(0).toString());
        assertEquals("slide02.gpr", classNode.getChildAt(1).toString());
        TreeNodeContent slide = (TreeNodeContent)((DefaultMutableTreeNode)classNode.getChildAt(0)).getUserObject();
        select((DefaultMutableTreeNode)classNode.getChildAt(0));
        waitUntil(() -> ((RawbioassayDTO)slide.getContent()).getLabeledExtracts() != null);
        assertEquals("532 nm", ((RawbioassayDTO)slide.getContent()).getLabeledExtracts()[1].getLabel());
    }

    @Test
    public void test3_importTheSpotDataOfASubexperiment() throws Exception
    {
        DefaultMutableTreeNode subexperiment = select(subexperimentNode());
        click("Import slides");
        assertSame(subexperiment, listener.next());
        DefaultMutableTreeNode slide = (DefaultMutableTreeNode)subexperiment.getChildAt(1).getChildAt(1);
        String spots = new String(Files.readAllBytes(((TreeNodeContent)slide.getUserObject()).getTempFile().toPath()));
        assertTrue(spots.startsWith("ATF") && spots.contains("\"Serpina1\"\t\"G8\""));
    }

    @Test
    public void test4_uploadATransformedDatasetFindItAndImportItsMatrix() throws Exception
    {
        DefaultMutableTreeNode classNode = (DefaultMutableTreeNode)subexperimentNode().getChildAt(0);
        RawbioassayDTO slide = (RawbioassayDTO)((TreeNodeContent)((DefaultMutableTreeNode)classNode.getChildAt(0)).getUserObject()).getContent();
        File upload = tmp.newFile("slide01");
        Files.write(upload.toPath(), "slide name=slide01 normalized\nslide history=lowess\nCommonrawbioassaydataIDs\tGeneID\tGenename\tChannel 1.transformed_fMedian\tChannel 2.transformed_fMedian\tRatio\n1\tG1\tAlb\t0\t0\t1.5\n2\tG2\tApoa1\t0\t0\t0.8\n".getBytes());
        explorer.addTransformedRawdataset(new DataHandler(new FileDataSource(upload)), "ArrayNorm", "1.0", "lowess", "normal labeled", new Vector<Object>(java.util.Arrays.asList(slide.getId())), slide.getExperimentClassId());
        assertEquals("export done", listener.next());

        DefaultMutableTreeNode oldExperiment = (DefaultMutableTreeNode)explorer.root.getChildAt(0);
        click("Refresh");
        waitUntil(() -> explorer.root.getChildCount() > 0 && explorer.root.getChildAt(0) != oldExperiment);
        DefaultMutableTreeNode subexperiment = subexperimentNode();
        DefaultMutableTreeNode transformed = (DefaultMutableTreeNode)subexperiment.getChildAt(0).getChildAt(2);
        TRawbioassayDTO dataset = (TRawbioassayDTO)((TreeNodeContent)transformed.getUserObject()).getContent();
        assertEquals("slide01 normalized", dataset.getName());
        assertArrayEquals(new long[] {slide.getId().longValue()}, dataset.getRawbioassays());

        select((DefaultMutableTreeNode)subexperiment.getLastChild());
        TransformedRawbioassayTable table = (TransformedRawbioassayTable)find(explorer, TransformedRawbioassayTable.class);
        onEdt(() -> { table.setValueAt(Boolean.TRUE, 0, 0); return null; });
        click("Import checked");
        ByteArrayOutputStream matrix = new ByteArrayOutputStream();
        ((DataHandler)listener.next()).writeTo(matrix);
        assertEquals("UID\tNAME\tGWEIGHT\tslide01 normalized\nEWEIGHT\t\t\t1\nG1\tAlb\t1\t1.5\nG2\tApoa1\t1\t0.8\n", matrix.toString());
    }

    @Test
    public void test5_uploadAFileToTheSelectedExperiment() throws Exception
    {
        File protocol = tmp.newFile("hybridisation.txt");
        Files.write(protocol.toPath(), "42 C overnight".getBytes());
        select((DefaultMutableTreeNode)explorer.root.getChildAt(0));
        SwingUtilities.invokeLater(() -> click("Upload file"));
        UploadFileChooser chooser = (UploadFileChooser)waitForWindow(UploadFileChooser.class);
        onEdt(() -> {
            ((JFileChooser)field(chooser, "jFileChooser")).setSelectedFile(protocol);
            ((JComboBox)field(chooser, "jComboBoxFileTypes")).setSelectedItem("Protocol");
            chooser.jButtonOpen_actionPerformed(null);
            return null;
        });
        assertEquals("export done", listener.next());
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
        waitUntil(() -> explorer.root.getChildCount() > 0);
        DefaultMutableTreeNode experiment = select((DefaultMutableTreeNode)explorer.root.getChildAt(0));
        waitUntil(() -> experiment.getChildCount() > 0);
        DefaultMutableTreeNode subexperiment = select((DefaultMutableTreeNode)experiment.getChildAt(0));
        waitUntil(() -> subexperiment.getChildCount() > 0 && ((TreeNodeContent)((DefaultMutableTreeNode)subexperiment.getLastChild()).getUserObject()).getType() == 50);
        return subexperiment;
    }

    public static DefaultMutableTreeNode select(DefaultMutableTreeNode node) throws Exception
    {
        onEdt(() -> { explorer.tree.setSelectionPath(new TreePath(node.getPath())); return null; });
        return node;
    }

    public static void click(String menuItem)
    {
        JMenu menu = explorer.getJMenuBar().getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i).getText().startsWith(menuItem)) menu.getItem(i).doClick();
    }

    public static Window waitForWindow(Class<?> type) throws Exception
    {
        Window[] found = new Window[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing()) found[0] = w;
            return found[0] != null;
        });
        return found[0];
    }

    static Component find(Container container, Class<?> type)
    {
        for (Component c : container.getComponents()) {
            Component found = type.isInstance(c) ? c : c instanceof Container ? find((Container)c, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    static Object field(Object owner, String name) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void onEdt(Callable<?> job) throws Exception
    {
        FutureTask<?> task = new FutureTask<Object>((Callable<Object>)job);
        SwingUtilities.invokeAndWait(task);
        task.get();
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception
    {
        for (long end = System.currentTimeMillis() + 30000; !condition.call(); Thread.sleep(50))
            assertTrue("timed out", System.currentTimeMillis() < end);
    }
}
