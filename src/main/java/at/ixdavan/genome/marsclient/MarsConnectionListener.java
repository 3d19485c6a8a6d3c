/*
 * Callback contract for listeners told when an import finishes, as a tree node or a data handler,
 * or when an export finishes.
 */
package at.ixdavan.genome.marsclient;

import java.util.EventListener;

import javax.activation.DataHandler;
import javax.swing.tree.DefaultMutableTreeNode;

public interface MarsConnectionListener extends EventListener {
   void onMarsDataImportDone(DefaultMutableTreeNode node);

   void onMarsTransformedDataImportDone(DataHandler dataHandler);

   void onMarsDataExportDone();
}
