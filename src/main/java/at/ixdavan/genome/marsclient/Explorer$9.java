package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclient.vo.FileUploadVO;
import at.ixdavan.genome.util.swing.MessageDialog;
import at.ixdavan.genome.util.swing.WaitingDialog;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

/**
 * Worker thread that uploads one file together with its FileUploadVO.
 */
final class Explorer$9 extends Thread {
   final Explorer this$0;
   private final DataHandler val$threadDataHandler;
   private final FileUploadVO val$threadDTO;
   private final WaitingDialog val$waitingDialog;

   Explorer$9(Explorer explorer, DataHandler threadDataHandler, FileUploadVO threadDTO, WaitingDialog waitingDialog) {
      this.this$0 = explorer;
      this.val$threadDataHandler = threadDataHandler;
      this.val$threadDTO = threadDTO;
      this.val$waitingDialog = waitingDialog;
   }

   public void run() {
      try {
         ServerConnection.getInstance().addFile(this.val$threadDataHandler, this.val$threadDTO);
      } catch (RemoteException ex) {
         ex.printStackTrace();
         new MessageDialog(this.this$0.parentFrame, "Could not send dataset from MARS!", "Error", "MARS SOAP-RMI problem", 10);
      }

      // Same completion path as the transformed-data upload: the dialog is closed and the export
      // listener is notified even after a failure.
      this.val$waitingDialog.stop();
      this.val$waitingDialog.dispose();
      ((MarsConnectionListener)this.this$0.parentFrame).onMarsDataExportDone();
   }
}
