package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO;
import at.ixdavan.genome.util.swing.MessageDialog;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Worker thread that fills val$node with one type-30 node per experiment class, followed by a
 * type-50 "Transformed Rawbioassays" node.
 */
final class Explorer$13 extends Thread {
   final Explorer this$0;
   private final Long val$subexperimentId;
   private final DefaultMutableTreeNode val$node;

   Explorer$13(Explorer explorer, Long subexperimentId, DefaultMutableTreeNode node) {
      this.this$0 = explorer;
      this.val$subexperimentId = subexperimentId;
      this.val$node = node;
   }

   public void run() {
      this.this$0.startWaiting();

      try {
         Vector experimentClasses = ServerConnection.getInstance().getAllExperimentClasses(this.val$subexperimentId);
         DefaultMutableTreeNode dummyNode = null;

         for(int i = 0; i < experimentClasses.size(); ++i) {
            ExperimentClassDTO expClassDTO = (ExperimentClassDTO)experimentClasses.get(i);
            this.this$0.log.debug(new StringBuffer().append("Adding experimentClassDTO: ").append(expClassDTO.getName()).toString());
            dummyNode = new DefaultMutableTreeNode(new TreeNodeContent(expClassDTO.getName(), 30, expClassDTO));
            this.this$0.treeModel.insertNodeInto(dummyNode, this.val$node, this.val$node.getChildCount());
            // Both loads receive the class node only after it has been inserted into the model.
            this.this$0.getAllExperimentClassRawbioassays(dummyNode, expClassDTO.getId());
            this.this$0.getAllExperimentClassT_Rawbioassays(dummyNode, expClassDTO.getId(), this.val$subexperimentId);
         }

         // The type-50 node is appended even when there are no classes. Its content is the
         // subexperiment id, not a DTO.
         dummyNode = new DefaultMutableTreeNode(new TreeNodeContent("Transformed Rawbioassays", 50, this.val$subexperimentId));
         this.this$0.treeModel.insertNodeInto(dummyNode, this.val$node, this.val$node.getChildCount());
         // dummyNode was just assigned, so this check always passes and the view scrolls to the
         // transformed node.
         if (dummyNode != null) {
            this.this$0.tree.scrollPathToVisible(new TreePath(dummyNode.getPath()));
         }
      } catch (RemoteException re) {
         new MessageDialog(this.this$0.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
      }

      this.this$0.stopWaiting();
   }
}
