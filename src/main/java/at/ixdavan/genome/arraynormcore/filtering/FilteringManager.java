package at.ixdavan.genome.arraynormcore.filtering;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;

/**
 * Parsen von Option, Ausfuehren von Funktion
 */
public class FilteringManager
{
    private ExperimentData.ExpClass exp_class_;
    private ExperimentData experiment_;
    private boolean filter_foreback_, filter_maxintens_, filter_minintens_;
    private boolean filter_sumforegrounds_;
    private boolean DEBUG = true;
    
    /**
     * Constructor which performs the filtering
     * of a single experiment.
     */

    public FilteringManager (ExperimentData.ExpClass exp_class) {
        // The constructor does all the work; creating the object flags exp_class in place and
        // nothing else is kept for later use.
        exp_class_ = exp_class;
        // The filters are enabled unconditionally; the sum of foregrounds filter stays off.
        filter_foreback_ = true;
        filter_maxintens_ = true;
        filter_minintens_ = true;
        
        applyFilterToClass(exp_class_);
        
        
    }
    
    /**
     * Calls the single filter functions
     * @param exp_class
     */
    private void applyFilterToClass (ExperimentData.ExpClass exp_class) {
        // Thresholds are fixed here: minimum 300, maximum 65000, sum 1000. Order does not change
        // the result since every filter only sets the same flag value.
        if (filter_minintens_ == true) {
            FilterFunctions.filterMinCriterion(exp_class, 300.0f);
        }
        if (filter_maxintens_ == true) {
            FilterFunctions.filterMaxCriterion(exp_class, 65000.0f);
        }
        if (filter_foreback_ == true) {
            FilterFunctions.filterForeBackCriterion(exp_class);
        }
        // filter_sumforegrounds_ is never assigned, so it keeps the default false and this branch
        // does not run.
        if (filter_sumforegrounds_ == true) {
            FilterFunctions.filterSumOfForegroundsCriterion(exp_class, 1000.0f);
        }
    }
    
}
