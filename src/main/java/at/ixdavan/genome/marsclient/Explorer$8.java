package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.util.swing.MessageDialog;
import at.ixdavan.genome.util.swing.WaitingDialog;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.activation.DataHandler;

/**
 * Worker thread that uploads a transformed dataset with its application name, version, method log,
 * description, source rawbioassay ids and experiment class id.
 */
final class Explorer$8 extends Thread {
   final Explorer this$0;
   private final DataHandler val$threadDataHandler;
   private final String val$applicationName;
   private final String val$applicationVersion;
   private final String val$methodLog;
   private final String val$description;
   private final Vector val$rawbioassayids;
   private final Long val$experimentclassid;
   private final WaitingDialog val$waitingDialog;

   Explorer$8(Explorer explorer, DataHandler threadDataHandler, String applicationName, String applicationVersion, String methodLog, String description, Vector rawbioassayids, Long experimentclassid, WaitingDialog waitingDialog) {
      this.this$0 = explorer;
      this.val$threadDataHandler = threadDataHandler;
      this.val$applicationName = applicationName;
      this.val$applicationVersion = applicationVersion;
      this.val$methodLog = methodLog;
      this.val$description = description;
      this.val$rawbioassayids = rawbioassayids;
      this.val$experimentclassid = experimentclassid;
      this.val$waitingDialog = waitingDialog;
   }

   public void run() {
      try {
         ServerConnection.getInstance().addTransformedRawdataset(this.val$threadDataHandler, this.val$applicationName, this.val$applicationVersion, this.val$methodLog, this.val$description, this.val$rawbioassayids, this.val$experimentclassid);
      } catch (RemoteException ex) {
         ex.printStackTrace();
         new MessageDialog(this.this$0.parentFrame, "Could not send dataset from MARS!", "Error", "MARS SOAP-RMI problem", 10);
      }

      // The waiting dialog is closed and onMarsDataExportDone is called whether or not the upload
      // succeeded. parentFrame must implement MarsConnectionListener, or the cast throws.
      this.val$waitingDialog.stop();
      this.val$waitingDialog.dispose();
      ((MarsConnectionListener)this.this$0.parentFrame).onMarsDataExportDone();
   }
}
