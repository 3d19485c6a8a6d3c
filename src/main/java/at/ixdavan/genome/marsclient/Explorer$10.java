package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO;
import at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO;
import at.ixdavan.genome.util.swing.MessageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Worker thread that fetches raw spot data for every rawbioassay under the class nodes of
 * currentNode, writes each to a temp file and attaches it to its tree node.
 */
final class Explorer$10 extends Thread {
   final Explorer this$0;

   Explorer$10(Explorer explorer) {
      this.this$0 = explorer;
   }

   public void run() {
      this.this$0.startWaiting();
      DataHandler attachment = null;
      boolean failed = false;

      try {
         // Only two levels are walked: children of currentNode are read as experiment classes, and
         // their children as datasets. Grandchildren that hold no RawbioassayDTO are skipped.
         for(int i = 0; i < this.this$0.currentNode.getChildCount(); ++i) {
            DefaultMutableTreeNode dummyNode = (DefaultMutableTreeNode)this.this$0.currentNode.getChildAt(i);
            TreeNodeContent subexperimentClassContent = (TreeNodeContent)dummyNode.getUserObject();

            for(int j = 0; j < dummyNode.getChildCount(); ++j) {
               TreeNodeContent treeNodeContent = (TreeNodeContent)((DefaultMutableTreeNode)dummyNode.getChildAt(j)).getUserObject();
               if (treeNodeContent.getContent() instanceof RawbioassayDTO) {
                  this.this$0.statusLabel.setText(new StringBuffer().append("Loading dataset \"").append(((RawbioassayDTO)treeNodeContent.getContent()).getName()).append("\" of Class \"").append(((ExperimentClassDTO)subexperimentClassContent.getContent()).getName()).append("\" ...").toString());
                  // Each fetch overwrites attachment, so the check after the loop sees only the
                  // last dataset fetched.
                  attachment = ServerConnection.getInstance().getSpotRawdata(((RawbioassayDTO)treeNodeContent.getContent()).getId(), ((ExperimentClassDTO)subexperimentClassContent.getContent()).getId(), null, new Vector(), "Mean (FG) - Mean (BG)");
                  this.this$0.log.info(new StringBuffer().append("setting Attachement: ").append(attachment).toString());

                  try {
                     String fileName = "";
                     String nodeName = treeNodeContent.getName();
                     // Slashes and backslashes become underscores so the node name contains no
                     // path separator when used as the temp-file prefix.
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
         new MessageDialog(this.this$0.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
      }

      this.this$0.stopWaiting();
      // With no rawbioassay nodes, attachment stays null and the error dialog is shown.
      if (attachment != null && !failed) {
         ((MarsConnectionListener)this.this$0.parentFrame).onMarsDataImportDone(this.this$0.currentNode);
      } else {
         new MessageDialog(this.this$0.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS Query problem", 10);
      }

   }
}
