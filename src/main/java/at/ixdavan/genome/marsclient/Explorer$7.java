package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO;
import at.ixdavan.genome.util.swing.MessageDialog;

import java.util.HashMap;
import java.util.Vector;

import javax.activation.DataHandler;

/**
 * Worker thread that fetches a data matrix in Stanford format for the given transformed
 * rawbioassays and hands it to parentFrame.
 */
final class Explorer$7 extends Thread {
   final Explorer this$0;
   private final Vector val$transformedRawbioassays;

   Explorer$7(Explorer explorer, Vector transformedRawbioassays) {
      this.this$0 = explorer;
      this.val$transformedRawbioassays = transformedRawbioassays;
   }

   public void run() {
      this.this$0.startWaiting();
      DataHandler attachment = null;

      try {
         HashMap hashMap = new HashMap();

         for(int i = 0; i < this.val$transformedRawbioassays.size(); ++i) {
            TRawbioassayDTO tRbDTO = (TRawbioassayDTO)this.val$transformedRawbioassays.get(i);
            this.this$0.log.info(new StringBuffer().append("Loading: ").append(tRbDTO.getName()).toString());
            // The key is each transformed rawbioassay's id and the value is its first source
            // rawbioassay id. An empty array throws, and that is caught below. A repeated id keeps
            // the last value.
            hashMap.put(tRbDTO.getId(), new Long(tRbDTO.getRawbioassays()[0]));
         }

         this.this$0.log.info("Executing command for loading...");
         attachment = ServerConnection.getInstance().getTransformedDataMatrixInStanfordFormat(hashMap, null);
         this.this$0.log.info("Done");
      } catch (Exception e) {
         new MessageDialog(this.this$0.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS SOAP-RMI problem", 10);
      }

      this.this$0.stopWaiting();
      if (attachment != null) {
         ((MarsConnectionListener)this.this$0.parentFrame).onMarsTransformedDataImportDone(attachment);
      } else {
         new MessageDialog(this.this$0.parentFrame, "Could not fetch dataset from MARS!\nResult = null", "Error", "MARS Query problem", 10);
      }

   }
}
