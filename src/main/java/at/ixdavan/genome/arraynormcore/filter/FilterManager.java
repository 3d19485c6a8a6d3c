package at.ixdavan.genome.arraynormcore.filter;

import at.ixdavan.genome.arraynormcore.gui.ParentFrame;
import at.ixdavan.genome.arraynormcore.interfacecomm.OpFinishEvent;
import at.ixdavan.genome.arraynormcore.interfacecomm.OpProgressEvent;
import at.ixdavan.genome.arraynormcore.interfacecomm.OpStartEvent;
import at.ixdavan.genome.arraynormcore.interfacecomm.ProgressListener;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.plugins.PluginManager;

import java.util.ArrayList;
import java.util.Iterator;

/**************************************************************************************************
 * <code>FilterManager</code> is handling the filtering of one or more classes that contained in an
 * experimentdata object.
 *************************************************************************************************/
public class FilterManager
{
    //////////////////////////////////////////////////////////////////////////
    //CONSTANTS                                                            //
    //////////////////////////////////////////////////////////////////////////
    /**
    * The name of the operation shown to the gui.
    */
    private static final String OPNAME = "Filtering";

    //////////////////////////////////////////////////////////////////////////
    //MEMBERVARIABLES                                                      //
    //////////////////////////////////////////////////////////////////////////

    /**
    * The factor to use for filtering, the exact meaning depends on the filtering strategy.
    */
    private float filterFactor_;

    /**
     * The stub to the filtering method to use for filtering. This stub acts as a factory to generate
     * filtermethod objects.
     */
    private PluginManager.Filter filterStub_;

    /**
     * a stub to the main gui, from which filtering is called
     */
    private ParentFrame gui_;

    /**
    * The progress listeners as a <code>ArrayList</code>
    */
    private ArrayList progressListeners = new ArrayList();

    //////////////////////////////////////////////////////////////////////////
    //METHODS                                                              //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Constructor sets all variables to the passed values
     */
    public FilterManager(ParentFrame gui,PluginManager.Filter stub, float filterFactor)
    {
        gui_ = gui;
        filterStub_ = stub;
        filterFactor_ = filterFactor;
    }


    /**
    * Adds a listener to the list of eventlisteners
    *
    * @param pl the listener to add
    */
    public void addProgressListener(ProgressListener pl)
    {
        // Listeners equal to one already present are ignored, so each listener is notified once
        // per event.
        if (!progressListeners.contains(pl))
        {
            progressListeners.add(pl);
        }
    }

    /**
    * This method starts the filtering process for a single class. The passed class is updated by the
    * filtering strategy.
    */
    public void filter(ExperimentData.ExpClass expClass)
    {
        // The finally block sends the finish event even when the start notification or the filter
        // throws. Listeners therefore always get a finish after a start attempt.
        try
        {
            OpStartEvent st = new OpStartEvent(this, OPNAME, 1, -1);
            fireOperationStartEvent(st);

            // Filter errors are printed and swallowed, so the caller never receives an exception.
            try{
				FilterMethod filter = filterStub_.createFilter();
                filterClass(expClass,filter);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        finally
        {
            OpFinishEvent fi = new OpFinishEvent(this, OPNAME);
            fireOperationFinishEvent(fi);
        }
    }

    /**
    * This method starts the filtering process for all classes of the passed experiment data object,
    * which is updated by the filtering strategy.
    */
    public void filter(ExperimentData experiment)
    {
        try
        {
            // The total equals the class count, matching the single progress event fired per
            // filtered class.
            OpStartEvent st = new OpStartEvent(this, OPNAME, experiment.num_expe_classes_, -1);
            fireOperationStartEvent(st);

            try{
				// One filter object serves every class of the experiment.
				FilterMethod filter = filterStub_.createFilter();
                for(int i=0;i<experiment.num_expe_classes_;i++)
                {
                    // An exception in one class skips all later classes, and the finish event
                    // still follows.
                    filterClass(experiment.experiment_class_[i], filter);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        finally
        {
            OpFinishEvent fi = new OpFinishEvent(this, OPNAME);
            fireOperationFinishEvent(fi);
        }
    }

    /**
     * this private method starts the filtering process of one Class.
     *
     * @param  cls the class to filter
     * @param filter the filter method to use
     */
    private void filterClass(ExperimentData.ExpClass cls, FilterMethod filter)
    {
        filter.filter(cls,filterFactor_);
        // The history entry is added only after filtering returns normally.
        cls.class_histo_.setHisto(filterStub_.getName());

        OpProgressEvent pr=new OpProgressEvent(this,OPNAME,1,0);
        fireOperationProgressEvent(pr);
    }

    /**
    * Fire notification about an OpFinishEvent
    *
    * @param e the OpFinishEvent to fire
    */
    protected void fireOperationFinishEvent(OpFinishEvent e)
    {
        // Listeners run in the order they were added. Adding or removing a listener from inside a
        // callback ends the iteration with a ConcurrentModificationException, and an exception
        // from one listener stops the rest.
        Iterator it = progressListeners.iterator();

        while (it.hasNext())
        {
            ProgressListener pl = (ProgressListener) it.next();
            pl.operationFinish(e);
        }
    }

    /**
    * Fire notification about an OpProgressEvent
    *
    * @param e the OpProgressEvent to fire
    */
    protected void fireOperationProgressEvent(OpProgressEvent e)
    {
        // The ordering and iteration rules are the same as for the finish notification.
        Iterator it = progressListeners.iterator();

        while (it.hasNext())
        {
            ProgressListener pl = (ProgressListener) it.next();
            pl.operationProgress(e);
        }
    }

    /**
    * Fire notification about an OpStartEvent
    *
    * @param e then OpStartEvent to fire
    */
    protected void fireOperationStartEvent(OpStartEvent e)
    {
        // The ordering and iteration rules are the same as for the finish notification.
        Iterator it = progressListeners.iterator();

        while (it.hasNext())
        {
            ProgressListener pl = (ProgressListener) it.next();
            pl.operationStarts(e);
        }
    }

    /**
    * Removes a listener from the list of eventlisteners
    *
    * @param pl the listener to remove
    */
    public void removeProgressListener(ProgressListener pl)
    {
        progressListeners.remove(pl);
    }
}
