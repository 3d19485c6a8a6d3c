package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclient.vo.FileUploadVO;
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
import java.io.InputStream;
import java.nio.file.Files;
import java.rmi.RemoteException;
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
 * Every server call runs in one of the threads Explorer$7 ... Explorer$14.
 */
public class Explorer extends JFrame
{
   Log log = LogFactory.getLog(Explorer.class);
   JFrame parentFrame;
   DefaultMutableTreeNode root = new DefaultMutableTreeNode(new TreeNodeContent("MARS", 2, null));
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
   private TransformedRawbioassayTable transformedTable_;
   private int waiting_ = 0;

   public Explorer(JFrame parentFrame)
   {
      this.parentFrame = parentFrame;
      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
      ServerConnection connection = ServerConnection.getInstance();
      connection.setParentFrame(parentFrame);
      connection.setParent(this);
      connection.setUserHomeDirectory(System.getProperty("user.home"));
      writeDefaultServerPropertiesFile(new File(connection.getUserHomeDirectory(), "mars.properties"));
      connection.readServerPropertiesFile();
      setVisible(true);
      if (connection.connect()) {
         root.setUserObject(new TreeNodeContent(connection.getServerURL(), 1, null));
         statusLabel.setText("Connected as " + connection.getUserName());
         new Explorer$11(this).start();
      } else {
         statusLabel.setText("Not connected");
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
            new Explorer$11(Explorer.this).start();
         }
      });
      importSlidesItem_.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            new Explorer$10(Explorer.this).start();
         }
      });
      importTransformedItem_.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            new Explorer$7(Explorer.this, transformedTable_.getSelectedTransformedRawbioassays()).start();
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
      currentNode = node;
      if (node == null) return;
      TreeNodeContent content = (TreeNodeContent)node.getUserObject();
      importSlidesItem_.setEnabled(content.getType() == 20);
      importTransformedItem_.setEnabled(content.getType() == 50);
      uploadFileItem_.setEnabled(getExperiment(node) != null);
      switch (content.getType()) {
         case 10:
            if (node.getChildCount() == 0)
               new Explorer$12(this, ((ExperimentDTO)content.getContent()).getId(), node).start();
            break;
         case 20:
            if (node.getChildCount() == 0)
               new Explorer$13(this, ((SubexperimentDTO)content.getContent()).getId(), node).start();
            break;
         case 40:
            new Explorer$14(this, content).start();
            return;
         case 50:
            transformedTable_ = new TransformedRawbioassayTable(getTransformedRawbioassays((DefaultMutableTreeNode)node.getParent()));
            setPanel(transformedTable_);
            return;
      }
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
      Vector rawbioassays = ServerConnection.getInstance().getAllExperimentClassRawbioassays(experimentClassId);
      for (int i = 0; i < rawbioassays.size(); ++i) {
         RawbioassayDTO rbDTO = ((ExperimentClassRawbioassayDTO)rawbioassays.get(i)).getRawbioassayDTO();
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
         treeModel.insertNodeInto(new DefaultMutableTreeNode(new TreeNodeContent(tRbDTO.getName(), 41, tRbDTO)), classNode, classNode.getChildCount());
      }
   }

   /**
    * Uploads the transformed data of one slide (a file written by MarsUploadSlide) to the class
    * it belongs to; parentFrame hears of the end through onMarsDataExportDone.
    */
   public void addTransformedRawdataset(DataHandler dataHandler, String applicationName, String applicationVersion, String methodLog, String description, Vector rawbioassayids, Long experimentclassid)
   {
      WaitingDialog waitingDialog = new WaitingDialog(this, "MARS", "Uploading " + dataHandler.getName() + " ...");
      new Explorer$8(this, dataHandler, applicationName, applicationVersion, methodLog, description, rawbioassayids, experimentclassid, waitingDialog).start();
   }

   /**
    * Asks for a file and its upload type and uploads it to the experiment of the selected node.
    */
   void uploadFile()
   {
      Vector fileUploadTypes;
      try {
         fileUploadTypes = ServerConnection.getInstance().getFileUploadTypes();
      } catch (RemoteException re) {
         new MessageDialog(parentFrame, "Could not fetch the file upload types from MARS!", "Error", "MARS SOAP-RMI problem", 10);
         return;
      }
      UploadFileChooser chooser = new UploadFileChooser(this, "Upload file to MARS", fileUploadTypes);
      chooser.setLocationRelativeTo(this);
      chooser.setVisible(true);
      if (chooser.getReturnOption() != UploadFileChooser.RETURNOPTION_OPEN) return;
      File file = chooser.getSelectedFile();
      FileUploadVO fileUploadVO = new FileUploadVO(getExperiment(currentNode).getId(), file.getName(), chooser.getUploadType());
      WaitingDialog waitingDialog = new WaitingDialog(this, "MARS", "Uploading " + file.getName() + " ...");
      new Explorer$9(this, new DataHandler(new FileDataSource(file)), fileUploadVO, waitingDialog).start();
   }

   void setPanel(Component component)
   {
      detailScrollPane_.setViewportView(component);
   }

   synchronized void startWaiting()
   {
      if (waiting_++ == 0) setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   }

   synchronized void stopWaiting()
   {
      if (--waiting_ == 0) setCursor(Cursor.getDefaultCursor());
   }
}
