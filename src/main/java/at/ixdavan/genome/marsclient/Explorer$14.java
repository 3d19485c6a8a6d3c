package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO;
import at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO;
import at.ixdavan.genome.util.swing.MessageDialog;

import java.rmi.RemoteException;

/**
 * Worker thread that replaces a node's RawbioassayDTO with the detailed one from the server and
 * shows it in a DatabaseTableListing.
 */
final class Explorer$14 extends Thread {
   final Explorer this$0;
   private final TreeNodeContent val$treeNodeContent;

   Explorer$14(Explorer explorer, TreeNodeContent content) {
      this.this$0 = explorer;
      this.val$treeNodeContent = content;
   }

   public void run() {
      try {
         this.this$0.startWaiting();
         // The node content must be a RawbioassayDTO; the cast fails for any other type.
         ExperimentClassRawbioassayDTO expClassRBADTO = ServerConnection.getInstance().getRawbioassayDetailed(((RawbioassayDTO)this.val$treeNodeContent.getContent()).getId(), ((RawbioassayDTO)this.val$treeNodeContent.getContent()).getExperimentClassId());
         // From here on the node holds the detailed DTO, so a later run reads its id and class id
         // from that DTO.
         this.val$treeNodeContent.setContent(expClassRBADTO.getRawbioassayDTO());
         System.out.println(new StringBuffer().append("expClassRBADTO.getRawbioassayDTO()").append(expClassRBADTO.getRawbioassayDTO().getLabeledExtracts()).toString());
         this.this$0.setPanel(new DatabaseTableListing(this.val$treeNodeContent.getContent()));
      } catch (RemoteException re) {
         new MessageDialog(this.this$0.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
      }

      this.this$0.stopWaiting();
   }
}
