package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO;
import at.ixdavan.genome.util.swing.MessageDialog;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Worker thread that rebuilds the top level of the tree from all experiments on the server, as
 * type-10 nodes.
 */
final class Explorer$11 extends Thread {
   final Explorer this$0;

   Explorer$11(Explorer explorer) {
      this.this$0 = explorer;
   }

   public void run() {
      this.this$0.startWaiting();

      try {
         Vector experiments = ServerConnection.getInstance().getAllExperiments();
         // Old children are removed only after the fetch returns, so a RemoteException leaves the
         // existing tree as it was.
         this.this$0.root.removeAllChildren();

         for(int i = 0; i < experiments.size(); ++i) {
            ExperimentDTO expDTO = (ExperimentDTO)experiments.get(i);
            this.this$0.log.debug(new StringBuffer().append("Adding experimentDTO: ").append(expDTO).toString());
            DefaultMutableTreeNode dummyNode = new DefaultMutableTreeNode(new TreeNodeContent(expDTO.getName(), 10, expDTO));
            this.this$0.treeModel.insertNodeInto(dummyNode, this.this$0.root, this.this$0.root.getChildCount());
         }

         // The root's user object receives the whole experiment Vector after the nodes are in
         // place.
         this.this$0.treeModel.reload();
         ((TreeNodeContent)this.this$0.root.getUserObject()).setContent(experiments);
      } catch (RemoteException re) {
         new MessageDialog(this.this$0.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
      }

      this.this$0.stopWaiting();
   }
}
