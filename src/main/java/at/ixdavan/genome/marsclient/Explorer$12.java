package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO;
import at.ixdavan.genome.util.swing.MessageDialog;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Worker thread that appends one type-20 node under val$node for each subexperiment of
 * val$experimentId.
 */
final class Explorer$12 extends Thread {
   final Explorer this$0;
   private final Long val$experimentId;
   private final DefaultMutableTreeNode val$node;

   Explorer$12(Explorer explorer, Long experimentId, DefaultMutableTreeNode node) {
      this.this$0 = explorer;
      this.val$experimentId = experimentId;
      this.val$node = node;
   }

   public void run() {
      this.this$0.startWaiting();

      try {
         Vector subexperiments = ServerConnection.getInstance().getAllSubexperiments(this.val$experimentId);
         DefaultMutableTreeNode dummyNode = null;

         for(int i = 0; i < subexperiments.size(); ++i) {
            SubexperimentDTO subExpDTO = (SubexperimentDTO)subexperiments.get(i);
            this.this$0.log.debug(new StringBuffer().append("Adding subexperimentDTO: ").append(subExpDTO).toString());
            dummyNode = new DefaultMutableTreeNode(new TreeNodeContent(subExpDTO.getName(), 20, subExpDTO));
            // Nodes go after any existing children and nothing is cleared first, so a second run
            // for the same node adds the entries again.
            this.this$0.treeModel.insertNodeInto(dummyNode, this.val$node, this.val$node.getChildCount());
         }

         // dummyNode is the last node inserted. It is null when the server returns no
         // subexperiments, and then nothing is scrolled.
         if (dummyNode != null) {
            this.this$0.tree.scrollPathToVisible(new TreePath(dummyNode.getPath()));
         }
      } catch (RemoteException re) {
         new MessageDialog(this.this$0.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
      }

      this.this$0.stopWaiting();
   }
}
