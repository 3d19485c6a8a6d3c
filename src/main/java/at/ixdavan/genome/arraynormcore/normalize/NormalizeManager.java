/*
 * Runs a normalization plugin over one experiment class or over every class of an experiment, and
 * reports the run to registered listeners. Each run fires one start event, then one progress event
 * per class from normalizeClass. The finally block then sends a finish event, even when creating
 * or running the normalizer throws. The normalizer is taken from the plugin stub once per run and
 * shared by all classes of that run.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.gui.ParentFrame;
import at.ixdavan.genome.arraynormcore.interfacecomm.OpFinishEvent;
import at.ixdavan.genome.arraynormcore.interfacecomm.OpProgressEvent;
import at.ixdavan.genome.arraynormcore.interfacecomm.OpStartEvent;
import at.ixdavan.genome.arraynormcore.interfacecomm.ProgressListener;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.plugins.PluginManager;

import java.util.ArrayList;
import java.util.Iterator;

public class NormalizeManager {
   private static final String OPNAME = "Normalization";
   private ParentFrame gui;
   /**
    * Supplies both the normalizer instance and the name recorded in each finished class.
    */
   private PluginManager.Normalizer normStub;
   /**
    * Holds ProgressListener entries in registration order; addProgressListener rejects duplicates,
    * so each listener receives every event once.
    */
   private ArrayList progressListeners;

   public NormalizeManager(ParentFrame gui, PluginManager.Normalizer stub) {
      this.progressListeners = new ArrayList();
      this.gui = gui;
      this.normStub = stub;
   }

   public void addProgressListener(ProgressListener pl) {
      if(!this.progressListeners.contains(pl)) {
         this.progressListeners.add(pl);
      }

   }

   protected void fireOperationFinishEvent(OpFinishEvent e) {
      Iterator it = this.progressListeners.iterator();

      while(it.hasNext()) {
         ProgressListener pl = (ProgressListener)it.next();
         pl.operationFinish(e);
      }

   }

   protected void fireOperationProgressEvent(OpProgressEvent e) {
      Iterator it = this.progressListeners.iterator();

      while(it.hasNext()) {
         ProgressListener pl = (ProgressListener)it.next();
         pl.operationProgress(e);
      }

   }

   protected void fireOperationStartEvent(OpStartEvent e) {
      Iterator it = this.progressListeners.iterator();

      while(it.hasNext()) {
         ProgressListener pl = (ProgressListener)it.next();
         pl.operationStarts(e);
      }

   }

   public void normalize(ExperimentData.ExpClass expClass) {
      try {
         // Announces one unit of work, matching the single progress event that normalizeClass
         // fires.
         OpStartEvent st = new OpStartEvent(this, "Normalization", 1, -1);
         this.fireOperationStartEvent(st);

         try {
            NormalizeMethod normer = this.normStub.createNormalizer();
            this.normalizeClass(expClass, normer);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } finally {
         OpFinishEvent fi = new OpFinishEvent(this, "Normalization");
         this.fireOperationFinishEvent(fi);
      }

   }

   public void normalize(ExperimentData experiment) {
      try {
         // Announces num_expe_classes_ units; with 3 classes, listeners then receive three
         // progress events.
         OpStartEvent st = new OpStartEvent(this, "Normalization", experiment.num_expe_classes_, -1);
         this.fireOperationStartEvent(st);

         try {
            NormalizeMethod normer = this.normStub.createNormalizer();

            for(int i = 0; i < experiment.num_expe_classes_; ++i) {
               this.normalizeClass(experiment.experiment_class_[i], normer);
            }
            // Reached only when every class finished without throwing; if the second class fails,
            // the first stays marked normalized but the experiment does not.
            experiment.exp_is_normalized_ = true;
         } catch (Exception e) {
            e.printStackTrace();
         }
      } finally {
         OpFinishEvent fi = new OpFinishEvent(this, "Normalization");
         this.fireOperationFinishEvent(fi);
      }

   }

   private void normalizeClass(ExperimentData.ExpClass cls, NormalizeMethod normer) {
      // The flags, method name and histogram label are set only after the normalizer returns, so a
      // class whose normalizer throws has none of them updated.
      normer.normalize(cls);
      cls.class_is_normalized_ = true;
      cls.the_norm_method_ = this.normStub.getName();
      cls.class_histo_.setHisto(this.normStub.getName());
      OpProgressEvent pr = new OpProgressEvent(this, "Normalization", 1, 0);
      this.fireOperationProgressEvent(pr);
   }

   public void removeProgressListener(ProgressListener pl) {
      this.progressListeners.remove(pl);
   }
}
