/*
 * Lets the user browse the remote database as a lazily filled tree and move data between it and
 * the main window. Each node holds a TreeNodeContent with a display name, a type code and a
 * payload. tree_valueChanged switches on that type to decide which children to fetch, which menu
 * items to enable and which detail panel to show. Worker threads fetch through the shared
 * ServerConnection singleton and insert nodes through treeModel so the view follows. They share
 * currentNode, statusLabel and the waiting_ counter with the window, and report imports and
 * uploads to parentFrame through listener callbacks.
 */
package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclient.vo.FileUploadVO;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO;
import at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO;
import at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO;
import at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO;
import at.ixdavan.genome.util.swing.MessageDialog;
import at.ixdavan.genome.util.swing.WaitingDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MARS Database Explorer: the window of the client for the MARS microarray database. It logs in
 * through ServerConnection with the settings in mars.properties in the user's home directory (a
 * default pointing at this machine is written there when it is missing) and shows the database as
 * a tree that is loaded as the user selects its nodes:
 * experiments (type 10), subexperiments (20), classes (30) with their raw bioassays (40) and
 * transformed raw bioassays (41), and per subexperiment the "Transformed Rawbioassays" node (50).
 * The right-hand side shows the selected node's details. The raw slides of a subexperiment or a
 * matrix of chosen transformed raw bioassays are handed to parentFrame, which must be a
 * MarsConnectionListener; transformed slide data and other files are uploaded.
 * Every server call runs in one of the worker threads at the end of this class.
 */
public class Explorer extends JFrame
{
   Log log = LogFactory.getLog(Explorer.class);
   JFrame parentFrame;
   /**
    * Type 2 with no payload until a connection succeeds. After that it is replaced by the server
    * URL as type 1, and each experiments load sets its payload to the Vector of experiments.
    */
   DefaultMutableTreeNode root = new DefaultMutableTreeNode(new TreeNodeContent("MARS", 2, null));
   /**
    * The last selected node, or null. SlideImportThread and uploadFile act on it later, which is
    * why their menu items are enabled only for matching node types.
    */
   DefaultMutableTreeNode currentNode;
   DefaultTreeModel treeModel = new DefaultTreeModel(root);
   JTree tree = new JTree(treeModel);
   JLabel statusLabel = new JLabel(" ");

   private JSplitPane splitPane_ = new JSplitPane();
   private JScrollPane treeScrollPane_ = new JScrollPane();
   private JScrollPane detailScrollPane_ = new JScrollPane();
   private JMenuBar menuBar_ = new JMenuBar();
   private JMenu fileMenu_ = new JMenu("File");
   private JMenu helpMenu_ = new JMenu("Help");
   private JMenuItem refreshItem_ = new JMenuItem("Refresh");
   private JMenuItem importSlidesItem_ = new JMenuItem("Import slides of subexperiment");
   private JMenuItem importTransformedItem_ = new JMenuItem("Import checked transformed rawbioassays");
   private JMenuItem uploadFileItem_ = new JMenuItem("Upload file to experiment...");
   private JMenuItem aboutItem_ = new JMenuItem("About");
   /**
    * Created anew on each selection of a type-50 node. The import-transformed item reads its
    * checked rows, and that item is enabled only while such a node is selected.
    */
   private TransformedRawbioassayTable transformedTable_;
   /**
    * Number of workers currently between startWaiting and stopWaiting; read and changed only under
    * this Explorer's monitor.
    */
   private int waiting_ = 0;

   public Explorer(JFrame parentFrame)
   {
      this.parentFrame = parentFrame;
      // A failing layout is only printed; the connection setup below still runs.
      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
      // The singleton gets its frames and home directory before the properties are read. The
      // default file is written first, so a first start finds a file to read.
      ServerConnection connection = ServerConnection.getInstance();
      connection.setParentFrame(parentFrame);
      connection.setParent(this);
      connection.setUserHomeDirectory(System.getProperty("user.home"));
      writeDefaultServerPropertiesFile(new File(connection.getUserHomeDirectory(), "mars.properties"));
      connection.readServerPropertiesFile();
      // Shown before connecting, so the window is already up while connect runs.
      setVisible(true);
      if (connection.connect()) {
         root.setUserObject(new TreeNodeContent(connection.getServerURL(), 1, null));
         statusLabel.setText("Connected as " + connection.getUserName());
         // Only the experiments are fetched here; deeper levels load as their nodes are selected.
         new ExperimentsLoadThread(this).start();
      } else {
         statusLabel.setText("Not connected");
         // Refresh needs a connection; the other items stay disabled from jbInit.
         refreshItem_.setEnabled(false);
      }
   }

   private void jbInit() throws Exception
   {
      setTitle("MARS Database Explorer");
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      setSize(800, 550);
      tree.setCellRenderer(new MyTreeCellRenderer());
      tree.addTreeSelectionListener(new TreeSelectionListener() {
         public void valueChanged(TreeSelectionEvent e) {
            tree_valueChanged(e);
         }
      });
      refreshItem_.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            new ExperimentsLoadThread(Explorer.this).start();
         }
      });
      importSlidesItem_.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            new SlideImportThread(Explorer.this).start();
         }
      });
      importTransformedItem_.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            new TransformedImportThread(Explorer.this, transformedTable_.getSelectedTransformedRawbioassays()).start();
         }
      });
      uploadFileItem_.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            uploadFile();
         }
      });
      aboutItem_.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            new AboutDialog(Explorer.this);
         }
      });
      // Enabled later by tree_valueChanged according to the selected node's type.
      importSlidesItem_.setEnabled(false);
      importTransformedItem_.setEnabled(false);
      uploadFileItem_.setEnabled(false);
      fileMenu_.add(refreshItem_);
      fileMenu_.add(importSlidesItem_);
      fileMenu_.add(importTransformedItem_);
      fileMenu_.add(uploadFileItem_);
      helpMenu_.add(aboutItem_);
      menuBar_.add(fileMenu_);
      menuBar_.add(helpMenu_);
      setJMenuBar(menuBar_);
      statusLabel.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      treeScrollPane_.getViewport().add(tree);
      splitPane_.setLeftComponent(treeScrollPane_);
      splitPane_.setRightComponent(detailScrollPane_);
      splitPane_.setDividerLocation(280);
      getContentPane().add(splitPane_, BorderLayout.CENTER);
      getContentPane().add(statusLabel, BorderLayout.SOUTH);
   }

   /**
    * Writes the shipped default settings (server on this machine, no login stored) unless the file
    * exists.
    */
   private void writeDefaultServerPropertiesFile(File file)
   {
      // An existing file, edited or not, is never overwritten.
      if (file.exists()) return;
      try {
         InputStream in = Explorer.class.getResourceAsStream("mars.properties");
         try {
            Files.copy(in, file.toPath());
         } finally {
            in.close();
         }
      } catch (Exception e) {
         log.error("Could not write " + file, e);
      }
   }

   /**
    * Loads what the selected node needs (the subexperiments of an experiment, the classes of a
    * subexperiment, the details of a raw bioassay) and shows its details.
    */
   void tree_valueChanged(TreeSelectionEvent e)
   {
      // Read once: worker threads change the tree, and with it the selection, meanwhile.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
      // Kept for the menu actions, which run later and read it instead of the live selection.
      currentNode = node;
      if (node == null) return;
      TreeNodeContent content = (TreeNodeContent)node.getUserObject();
      // Menu state is re-derived on each selection: slide import only on a subexperiment (20),
      // transformed import only on the type-50 node, and upload anywhere below an experiment.
      importSlidesItem_.setEnabled(content.getType() == 20);
      importTransformedItem_.setEnabled(content.getType() == 50);
      uploadFileItem_.setEnabled(getExperiment(node) != null);
      switch (content.getType()) {
         case 10:
            // Children load only while the node has none, so reselecting does not duplicate them.
            // An experiment without subexperiments stays childless, so each selection asks the
            // server again.
            if (node.getChildCount() == 0)
               new SubexperimentsLoadThread(this, ((ExperimentDTO)content.getContent()).getId(), node).start();
            break;
         case 20:
            if (node.getChildCount() == 0)
               new ClassesLoadThread(this, ((SubexperimentDTO)content.getContent()).getId(), node).start();
            break;
         case 40:
            // Raw bioassay details are fetched on every selection, and the thread shows them
            // itself, so the generic panel below is skipped.
            new RawbioassayDetailsThread(this, content).start();
            return;
         case 50:
            // The parent of a type-50 node is its subexperiment, whose class nodes hold the
            // type-41 leaves.
            transformedTable_ = new TransformedRawbioassayTable(getTransformedRawbioassays((DefaultMutableTreeNode)node.getParent()));
            setPanel(transformedTable_);
            return;
      }
      // Reached for types 1, 2, 10, 20, 30 and 41. The root's experiment Vector becomes a table
      // unless it is empty, and a single DTO becomes a listing. A null payload leaves the previous
      // panel in place.
      if (content.getContent() instanceof Vector) {
         if (!((Vector)content.getContent()).isEmpty())
            setPanel(new DatabaseTable((Vector)content.getContent()));
      } else if (content.getContent() != null) {
         setPanel(new DatabaseTableListing(content.getContent()));
      }
   }

   /**
    * The transformed raw bioassays of all classes below a subexperiment node.
    */
   private Vector getTransformedRawbioassays(DefaultMutableTreeNode subexperimentNode)
   {
      Vector result = new Vector();
      // Walks exactly two levels, class nodes and their leaves. The type-50 sibling has no
      // children and adds nothing, and type-40 leaves fail the instanceof test.
      for (int i = 0; i < subexperimentNode.getChildCount(); ++i) {
         DefaultMutableTreeNode classNode = (DefaultMutableTreeNode)subexperimentNode.getChildAt(i);
         for (int j = 0; j < classNode.getChildCount(); ++j) {
            Object content = ((TreeNodeContent)((DefaultMutableTreeNode)classNode.getChildAt(j)).getUserObject()).getContent();
            if (content instanceof TRawbioassayDTO) result.add(content);
         }
      }
      return result;
   }

   /**
    * The experiment that a node belongs to, or null above the experiments.
    */
   private ExperimentDTO getExperiment(DefaultMutableTreeNode node)
   {
      // Climbs parents until a payload is an ExperimentDTO. The root's payload is a Vector or
      // null, so for the root the result is null.
      for (; node != null; node = (DefaultMutableTreeNode)node.getParent()) {
         if (((TreeNodeContent)node.getUserObject()).getContent() instanceof ExperimentDTO)
            return (ExperimentDTO)((TreeNodeContent)node.getUserObject()).getContent();
      }
      return null;
   }

   /**
    * Adds one type-40 node per raw bioassay of the class. Runs in the calling worker thread.
    */
   void getAllExperimentClassRawbioassays(DefaultMutableTreeNode classNode, Long experimentClassId) throws RemoteException
   {
      // Each entry wraps a raw bioassay, and the leaf keeps only the inner RawbioassayDTO, whose
      // ID and class ID RawbioassayDetailsThread later uses.
      Vector rawbioassays = ServerConnection.getInstance().getAllExperimentClassRawbioassays(experimentClassId);
      for (int i = 0; i < rawbioassays.size(); ++i) {
         RawbioassayDTO rbDTO = ((ExperimentClassRawbioassayDTO)rawbioassays.get(i)).getRawbioassayDTO();
         // Inserting through the model at the end fires the events that let the visible tree show
         // the new node.
         treeModel.insertNodeInto(new DefaultMutableTreeNode(new TreeNodeContent(rbDTO.getName(), 40, rbDTO)), classNode, classNode.getChildCount());
      }
   }

   /**
    * Adds one type-41 node per transformed raw bioassay of the class; the subexperiment's type-50
    * node lists them all. Runs in the calling worker thread.
    */
   void getAllExperimentClassT_Rawbioassays(DefaultMutableTreeNode classNode, Long experimentClassId, Long subexperimentId) throws RemoteException
   {
      Vector tRawbioassays = ServerConnection.getInstance().getAllExperimentClassT_Rawbioassays(experimentClassId);
      for (int i = 0; i < tRawbioassays.size(); ++i) {
         TRawbioassayDTO tRbDTO = (TRawbioassayDTO)tRawbioassays.get(i);
         // These leaves follow the class's type-40 leaves because ClassesLoadThread calls the two
         // loaders in that order.
         treeModel.insertNodeInto(new DefaultMutableTreeNode(new TreeNodeContent(tRbDTO.getName(), 41, tRbDTO)), classNode, classNode.getChildCount());
      }
   }

   /**
    * Uploads the transformed data of one slide (a file written by MarsUploadSlide) to the class
    * it belongs to; parentFrame hears of the end through onMarsDataExportDone.
    */
   public void addTransformedRawdataset(DataHandler dataHandler, String applicationName, String applicationVersion, String methodLog, String description, Vector rawbioassayids, Long experimentclassid)
   {
      // The dialog is created here and handed to the thread, which stops and disposes it once the
      // server call has returned or thrown a RemoteException.
      WaitingDialog waitingDialog = new WaitingDialog(this, "MARS", "Uploading " + dataHandler.getName() + " ...");
      new TransformedUploadThread(this, dataHandler, applicationName, applicationVersion, methodLog, description, rawbioassayids, experimentclassid, waitingDialog).start();
   }

   /**
    * Asks for a file and its upload type and uploads it to the experiment of the selected node.
    */
   void uploadFile()
   {
      Vector fileUploadTypes;
      try {
         // Fetched on the calling thread before the chooser opens; if this fails, no chooser is
         // shown.
         fileUploadTypes = ServerConnection.getInstance().getFileUploadTypes();
      } catch (RemoteException re) {
         new MessageDialog(parentFrame, "Could not fetch the file upload types from MARS!", "Error", "MARS SOAP-RMI problem", 10);
         return;
      }
      UploadFileChooser chooser = new UploadFileChooser(this, "Upload file to MARS", fileUploadTypes);
      chooser.setLocationRelativeTo(this);
      chooser.setVisible(true);
      // Read right after setVisible returns; any answer other than open uploads nothing.
      if (chooser.getReturnOption() != UploadFileChooser.RETURNOPTION_OPEN) return;
      File file = chooser.getSelectedFile();
      // Relies on currentNode lying below an experiment, which is the condition under which
      // tree_valueChanged enables this item.
      FileUploadVO fileUploadVO = new FileUploadVO(getExperiment(currentNode).getId(), file.getName(), chooser.getUploadType());
      WaitingDialog waitingDialog = new WaitingDialog(this, "MARS", "Uploading " + file.getName() + " ...");
      new FileUploadThread(this, new DataHandler(new FileDataSource(file)), fileUploadVO, waitingDialog).start();
   }

   void setPanel(Component component)
   {
      detailScrollPane_.setViewportView(component);
   }

   synchronized void startWaiting()
   {
      // Only the first of overlapping workers sets the wait cursor. For two loads, 0 to 1 sets it
      // and 1 to 2 leaves it.
      if (waiting_++ == 0) setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   }

   synchronized void stopWaiting()
   {
      // Only the last worker to finish restores the cursor: 2 to 1 keeps the wait cursor and 1 to
      // 0 resets it. Each startWaiting needs exactly one matching call here, or the cursor stays
      // busy.
      if (--waiting_ == 0) setCursor(Cursor.getDefaultCursor());
   }

   /**
    * Worker that asks the server for one data matrix covering the checked transformed raw
    * bioassays and passes it to parentFrame's onMarsTransformedDataImportDone.
    */
   static final class TransformedImportThread extends Thread {
      final Explorer explorer;
      private final Vector transformedRawbioassays;

      TransformedImportThread(Explorer explorer, Vector transformedRawbioassays) {
         this.explorer = explorer;
         this.transformedRawbioassays = transformedRawbioassays;
      }

      public void run() {
         this.explorer.startWaiting();
         DataHandler attachment = null;

         try {
            HashMap hashMap = new HashMap();

            // Each key is a transformed raw bioassay ID and each value the first ID in its
            // getRawbioassays(). An entry with an empty array throws, which ends in the catch
            // below.
            for(int i = 0; i < this.transformedRawbioassays.size(); ++i) {
               TRawbioassayDTO tRbDTO = (TRawbioassayDTO)this.transformedRawbioassays.get(i);
               this.explorer.log.info(new StringBuffer().append("Loading: ").append(tRbDTO.getName()).toString());
               hashMap.put(tRbDTO.getId(), new Long(tRbDTO.getRawbioassays()[0]));
            }

            this.explorer.log.info("Executing command for loading...");
            attachment = ServerConnection.getInstance().getTransformedDataMatrixInStanfordFormat(hashMap, null);
            this.explorer.log.info("Done");
         } catch (Exception e) {
            new MessageDialog(this.explorer.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
         }

         // The cursor is reset before the listener or error dialog runs, whatever the outcome.
         this.explorer.stopWaiting();
         if (attachment != null) {
            ((MarsConnectionListener)this.explorer.parentFrame).onMarsTransformedDataImportDone(attachment);
         } else {
            new MessageDialog(this.explorer.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS Query problem", 10);
         }

      }
   }

   /**
    * Worker for addTransformedRawdataset. It leaves waiting_ alone and shows progress only through
    * its WaitingDialog.
    */
   static final class TransformedUploadThread extends Thread {
      final Explorer explorer;
      private final DataHandler threadDataHandler;
      private final String applicationName;
      private final String applicationVersion;
      private final String methodLog;
      private final String description;
      private final Vector rawbioassayids;
      private final Long experimentclassid;
      private final WaitingDialog waitingDialog;

      TransformedUploadThread(Explorer explorer, DataHandler threadDataHandler, String applicationName, String applicationVersion, String methodLog, String description, Vector rawbioassayids, Long experimentclassid, WaitingDialog waitingDialog) {
         this.explorer = explorer;
         this.threadDataHandler = threadDataHandler;
         this.applicationName = applicationName;
         this.applicationVersion = applicationVersion;
         this.methodLog = methodLog;
         this.description = description;
         this.rawbioassayids = rawbioassayids;
         this.experimentclassid = experimentclassid;
         this.waitingDialog = waitingDialog;
      }

      public void run() {
         try {
            ServerConnection.getInstance().addTransformedRawdataset(this.threadDataHandler, this.applicationName, this.applicationVersion, this.methodLog, this.description, this.rawbioassayids, this.experimentclassid);
         } catch (RemoteException ex) {
            ex.printStackTrace();
            new MessageDialog(this.explorer.parentFrame, "Could not send dataset from MARS!", "Error", "MARS SOAP-RMI problem", 10);
         }

         // Runs after success and after a RemoteException alike, so the dialog closes and
         // onMarsDataExportDone fires in both cases.
         this.waitingDialog.stop();
         this.waitingDialog.dispose();
         ((MarsConnectionListener)this.explorer.parentFrame).onMarsDataExportDone();
      }
   }

   /**
    * Same pattern as TransformedUploadThread, for a file of a chosen upload type attached to an
    * experiment.
    */
   static final class FileUploadThread extends Thread {
      final Explorer explorer;
      private final DataHandler threadDataHandler;
      private final FileUploadVO threadDTO;
      private final WaitingDialog waitingDialog;

      FileUploadThread(Explorer explorer, DataHandler threadDataHandler, FileUploadVO threadDTO, WaitingDialog waitingDialog) {
         this.explorer = explorer;
         this.threadDataHandler = threadDataHandler;
         this.threadDTO = threadDTO;
         this.waitingDialog = waitingDialog;
      }

      public void run() {
         try {
            ServerConnection.getInstance().addFile(this.threadDataHandler, this.threadDTO);
         } catch (RemoteException ex) {
            ex.printStackTrace();
            new MessageDialog(this.explorer.parentFrame, "Could not send dataset from MARS!", "Error", "MARS SOAP-RMI problem", 10);
         }

         this.waitingDialog.stop();
         this.waitingDialog.dispose();
         ((MarsConnectionListener)this.explorer.parentFrame).onMarsDataExportDone();
      }
   }

   /**
    * Downloads every raw bioassay below the subexperiment in currentNode into temp files, then
    * passes that node to onMarsDataImportDone.
    */
   static final class SlideImportThread extends Thread {
      final Explorer explorer;

      SlideImportThread(Explorer explorer) {
         this.explorer = explorer;
      }

      public void run() {
         this.explorer.startWaiting();
         DataHandler attachment = null;
         boolean failed = false;

         try {
            // A subexperiment's children are its class nodes plus the type-50 node. That node has
            // no children, so the class cast in the inner loop only ever meets class nodes.
            for(int i = 0; i < this.explorer.currentNode.getChildCount(); ++i) {
               DefaultMutableTreeNode dummyNode = (DefaultMutableTreeNode)this.explorer.currentNode.getChildAt(i);
               TreeNodeContent subexperimentClassContent = (TreeNodeContent)dummyNode.getUserObject();

               for(int j = 0; j < dummyNode.getChildCount(); ++j) {
                  TreeNodeContent treeNodeContent = (TreeNodeContent)((DefaultMutableTreeNode)dummyNode.getChildAt(j)).getUserObject();
                  // Type-41 leaves are skipped; only raw bioassays are fetched.
                  if (treeNodeContent.getContent() instanceof RawbioassayDTO) {
                     this.explorer.statusLabel.setText(new StringBuffer().append("Loading dataset \"").append(((RawbioassayDTO)treeNodeContent.getContent()).getName()).append("\" of Class \"").append(((ExperimentClassDTO)subexperimentClassContent.getContent()).getName()).append("\" ...").toString());
                     attachment = ServerConnection.getInstance().getSpotRawdata(((RawbioassayDTO)treeNodeContent.getContent()).getId(), ((ExperimentClassDTO)subexperimentClassContent.getContent()).getId(), null, new Vector(), "Mean (FG) - Mean (BG)");
                     this.explorer.log.info(new StringBuffer().append("setting Attachement: ").append(attachment).toString());

                     try {
                        String fileName = "";
                        String nodeName = treeNodeContent.getName();
                        // Both separators are replaced so the node name cannot add directories to
                        // the temp path; for example, "run/7\a" becomes "run_7_a".
                        nodeName = nodeName.replace('/', '_');
                        fileName = nodeName.replace('\\', '_');
                        // createTempFile rejects a prefix shorter than three characters, so the
                        // prefix is padded; the slide keeps its node name.
                        File tmpFile = File.createTempFile(fileName + "___", "tmp");
                        FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);
                        try {
                           attachment.writeTo(fileOutputStream);
                        } finally {
                           fileOutputStream.close();
                        }
                        // The listener finds each slide's data through the leaf's TreeNodeContent,
                        // which holds the attachment and the temp file written from it.
                        treeNodeContent.setAttachment(attachment);
                        treeNodeContent.setTempFile(tmpFile);
                     } catch (Exception e) {
                        e.printStackTrace();
                        failed = true;
                     }
                  }
               }
            }
         } catch (RemoteException re) {
            re.printStackTrace();
            new MessageDialog(this.explorer.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
         }

         this.explorer.stopWaiting();
         // Success needs the last fetch to have returned data and no write to have failed. A
         // subexperiment without raw bioassays leaves attachment null.
         if (attachment != null && !failed) {
            ((MarsConnectionListener)this.explorer.parentFrame).onMarsDataImportDone(this.explorer.currentNode);
         } else {
            new MessageDialog(this.explorer.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS Query problem", 10);
         }

      }
   }

   /**
    * Worker that replaces all top-level experiment nodes. Refresh runs it as well as the initial
    * connect, so subtrees already loaded are dropped and load again on selection.
    */
   static final class ExperimentsLoadThread extends Thread {
      final Explorer explorer;

      ExperimentsLoadThread(Explorer explorer) {
         this.explorer = explorer;
      }

      public void run() {
         this.explorer.startWaiting();

         try {
            Vector experiments = ServerConnection.getInstance().getAllExperiments();
            // Removed directly on the node, without model events; the reload below brings the view
            // back in line.
            this.explorer.root.removeAllChildren();

            for(int i = 0; i < experiments.size(); ++i) {
               ExperimentDTO expDTO = (ExperimentDTO)experiments.get(i);
               this.explorer.log.debug(new StringBuffer().append("Adding experimentDTO: ").append(expDTO).toString());
               DefaultMutableTreeNode dummyNode = new DefaultMutableTreeNode(new TreeNodeContent(expDTO.getName(), 10, expDTO));
               this.explorer.treeModel.insertNodeInto(dummyNode, this.explorer.root, this.explorer.root.getChildCount());
            }

            this.explorer.treeModel.reload();
            ((TreeNodeContent)this.explorer.root.getUserObject()).setContent(experiments);
         } catch (RemoteException re) {
            new MessageDialog(this.explorer.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
         }

         this.explorer.stopWaiting();
      }
   }

   /**
    * Worker thread that appends one type-20 node under node for each subexperiment of
    * experimentId.
    */
   static final class SubexperimentsLoadThread extends Thread {
      final Explorer explorer;
      private final Long experimentId;
      private final DefaultMutableTreeNode node;

      SubexperimentsLoadThread(Explorer explorer, Long experimentId, DefaultMutableTreeNode node) {
         this.explorer = explorer;
         this.experimentId = experimentId;
         this.node = node;
      }

      public void run() {
         this.explorer.startWaiting();

         try {
            Vector subexperiments = ServerConnection.getInstance().getAllSubexperiments(this.experimentId);
            DefaultMutableTreeNode dummyNode = null;

            for(int i = 0; i < subexperiments.size(); ++i) {
               SubexperimentDTO subExpDTO = (SubexperimentDTO)subexperiments.get(i);
               this.explorer.log.debug(new StringBuffer().append("Adding subexperimentDTO: ").append(subExpDTO).toString());
               dummyNode = new DefaultMutableTreeNode(new TreeNodeContent(subExpDTO.getName(), 20, subExpDTO));
               this.explorer.treeModel.insertNodeInto(dummyNode, this.node, this.node.getChildCount());
            }

            // Scrolls to the last new child so the opened level is visible; with no subexperiments
            // nothing is scrolled.
            if (dummyNode != null) {
               this.explorer.tree.scrollPathToVisible(new TreePath(dummyNode.getPath()));
            }
         } catch (RemoteException re) {
            new MessageDialog(this.explorer.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
         }

         this.explorer.stopWaiting();
      }
   }

   /**
    * Worker thread that fills node with one type-30 node per experiment class, followed by a
    * type-50 "Transformed Rawbioassays" node.
    */
   static final class ClassesLoadThread extends Thread {
      final Explorer explorer;
      private final Long subexperimentId;
      private final DefaultMutableTreeNode node;

      ClassesLoadThread(Explorer explorer, Long subexperimentId, DefaultMutableTreeNode node) {
         this.explorer = explorer;
         this.subexperimentId = subexperimentId;
         this.node = node;
      }

      public void run() {
         this.explorer.startWaiting();

         try {
            Vector experimentClasses = ServerConnection.getInstance().getAllExperimentClasses(this.subexperimentId);
            DefaultMutableTreeNode dummyNode = null;

            for(int i = 0; i < experimentClasses.size(); ++i) {
               ExperimentClassDTO expClassDTO = (ExperimentClassDTO)experimentClasses.get(i);
               this.explorer.log.debug(new StringBuffer().append("Adding experimentClassDTO: ").append(expClassDTO.getName()).toString());
               dummyNode = new DefaultMutableTreeNode(new TreeNodeContent(expClassDTO.getName(), 30, expClassDTO));
               this.explorer.treeModel.insertNodeInto(dummyNode, this.node, this.node.getChildCount());
               // Each class node gets its raw bioassays and then its transformed ones, all in this
               // thread and before the next class is added.
               this.explorer.getAllExperimentClassRawbioassays(dummyNode, expClassDTO.getId());
               this.explorer.getAllExperimentClassT_Rawbioassays(dummyNode, expClassDTO.getId(), this.subexperimentId);
            }

            // Appended after all classes, with the subexperiment ID as payload;
            // getTransformedRawbioassays later reads the classes from this node's parent.
            dummyNode = new DefaultMutableTreeNode(new TreeNodeContent("Transformed Rawbioassays", 50, this.subexperimentId));
            this.explorer.treeModel.insertNodeInto(dummyNode, this.node, this.node.getChildCount());
            if (dummyNode != null) {
               this.explorer.tree.scrollPathToVisible(new TreePath(dummyNode.getPath()));
            }
         } catch (RemoteException re) {
            new MessageDialog(this.explorer.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
         }

         this.explorer.stopWaiting();
      }
   }

   /**
    * Worker that fetches a raw bioassay's full details and shows them in the detail pane.
    */
   static final class RawbioassayDetailsThread extends Thread {
      final Explorer explorer;
      private final TreeNodeContent treeNodeContent;

      RawbioassayDetailsThread(Explorer explorer, TreeNodeContent content) {
         this.explorer = explorer;
         this.treeNodeContent = content;
      }

      public void run() {
         try {
            this.explorer.startWaiting();
            ExperimentClassRawbioassayDTO expClassRBADTO = ServerConnection.getInstance().getRawbioassayDetailed(((RawbioassayDTO)this.treeNodeContent.getContent()).getId(), ((RawbioassayDTO)this.treeNodeContent.getContent()).getExperimentClassId());
            // Replaces the leaf's payload with the detailed DTO, which the next selection reads
            // its IDs from.
            this.treeNodeContent.setContent(expClassRBADTO.getRawbioassayDTO());
            System.out.println(new StringBuffer().append("expClassRBADTO.getRawbioassayDTO()").append(expClassRBADTO.getRawbioassayDTO().getLabeledExtracts()).toString());
            this.explorer.setPanel(new DatabaseTableListing(this.treeNodeContent.getContent()));
         } catch (RemoteException re) {
            new MessageDialog(this.explorer.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
         }

         this.explorer.stopWaiting();
      }
   }
}
