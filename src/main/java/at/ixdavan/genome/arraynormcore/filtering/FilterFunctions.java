/*
 * Marks spots to be left out of later calculations by setting their entry in the shared flag_
 * array to -100 whenever a slide's values fail a threshold test. Each of the four static filters
 * walks every slide in expclass_normal_data_ and then every slide in expclass_dysw_data_, indexed
 * as [slide][column][spot], and tests each spot. A spot that fails on any single slide is flagged.
 * No method resets a flag, so calling several filters in a row flags the union of their failures,
 * whatever the call order.
 */
package at.ixdavan.genome.arraynormcore.filtering;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;

/**
 * This class comprises a group of filtering functions
 * for removing special genes from the microarray experiment.
 */
public class FilterFunctions
{
    private static final boolean DEBUG = true;
    
    
    /**
     * Filter Background criteria.
     * If the experiment classes (=averaged experiments or single experiments) foreground
     * is smaller than its corresponding background, the gene is not used for calculations.
     * @param exp_class
     */
    public static void filterForeBackCriterion (ExperimentData.ExpClass exp_class) {
        
        // The spot count comes from num_spots_, so flag_ and every slide's columns must hold at
        // least that many entries or an ArrayIndexOutOfBoundsException is thrown; with zero slides
        // of both kinds nothing is flagged.
        int num_spots = exp_class.num_spots_;  
        int slide_cnt = 0;
        for (slide_cnt=0;slide_cnt<exp_class.num_normal_slides_;slide_cnt++) {
            for (int i=0;i<num_spots;i++) {
                // Column 0 is compared with column 3 and column 1 with column 4, and one failing
                // pair is enough: columns 500 and 800 against 600 and 100 flag the spot because
                // 500 < 600.
                if (exp_class.expclass_normal_data_[slide_cnt][0][i] < exp_class.expclass_normal_data_[slide_cnt][3][i] || 
                        exp_class.expclass_normal_data_[slide_cnt][1][i] < exp_class.expclass_normal_data_[slide_cnt][4][i]) {
                    exp_class.flag_[i] = -100;
                }
            }
        }
        for (slide_cnt=0;slide_cnt<exp_class.num_dysw_slides_;slide_cnt++) {
            for (int i=0;i<num_spots;i++) {
                if (exp_class.expclass_dysw_data_[slide_cnt][0][i] < exp_class.expclass_dysw_data_[slide_cnt][3][i] || 
                        exp_class.expclass_dysw_data_[slide_cnt][1][i] < exp_class.expclass_dysw_data_[slide_cnt][4][i]) {
                    exp_class.flag_[i] = -100;
                }
            }
        }
        
        
    }
    
    
    /**
     * Flags all entries above a maximum intensity value
     * @param exp_class
     * @param max_intens
     */
    public static void filterMaxCriterion (ExperimentData.ExpClass exp_class, float max_intens) {
        int num_spots = exp_class.num_spots_;  
        int slide_cnt = 0;
        for (slide_cnt=0;slide_cnt<exp_class.num_normal_slides_;slide_cnt++) {
            for (int i=0;i<num_spots;i++) {
                // The test is strict, so a value exactly equal to max_intens is kept, while either
                // column above the limit flags the spot.
                if (exp_class.expclass_normal_data_[slide_cnt][0][i] > max_intens || 
                        exp_class.expclass_normal_data_[slide_cnt][1][i] > max_intens) {
                   exp_class.flag_[i] = -100; 
                }
            }
        }
        for (slide_cnt=0;slide_cnt<exp_class.num_dysw_slides_;slide_cnt++) {
            for (int i=0;i<num_spots;i++) {
                if (exp_class.expclass_dysw_data_[slide_cnt][0][i] > max_intens || 
                        exp_class.expclass_dysw_data_[slide_cnt][1][i] > max_intens) {
                   exp_class.flag_[i] = -100; 
                }
            }
        }
    }
    
    
    /**
     * Flags all entries below a minimum intensity value
     * @param exp_class
     * @param min_intens
     */
    public static void filterMinCriterion (ExperimentData.ExpClass exp_class, float min_intens) {
        int num_spots = exp_class.num_spots_;  
        int slide_cnt = 0;
        for (slide_cnt=0;slide_cnt<exp_class.num_normal_slides_;slide_cnt++) {
            for (int i=0;i<num_spots;i++) {
                // With min_intens 300, columns 250 and 4000 flag the spot because only one of them
                // has to fall below, while a value of exactly 300 passes.
                if (exp_class.expclass_normal_data_[slide_cnt][0][i] < min_intens || 
                        exp_class.expclass_normal_data_[slide_cnt][1][i] < min_intens) {
                   exp_class.flag_[i] = -100; 
                }
            }
        }
        for (slide_cnt=0;slide_cnt<exp_class.num_dysw_slides_;slide_cnt++) {
            for (int i=0;i<num_spots;i++) {
                if (exp_class.expclass_dysw_data_[slide_cnt][0][i] < min_intens || 
                        exp_class.expclass_dysw_data_[slide_cnt][1][i] < min_intens) {
                   exp_class.flag_[i] = -100; 
                }
            }
        }
    }
    
    /**
     * Flags all entries below a minimum sum of foregrounds value  
     * @param exp_class
     * @param min_sum
     */
    public static void filterSumOfForegroundsCriterion (ExperimentData.ExpClass exp_class, float min_sum) {
        int num_spots = exp_class.num_spots_;  
        int slide_cnt = 0;
        for (slide_cnt=0;slide_cnt<exp_class.num_normal_slides_;slide_cnt++) {
            for (int i=0;i<num_spots;i++) {
                // Only the sum is tested, so columns 400 and 500 with min_sum 1000 give 900 and
                // are flagged, while 100 and 950 sum to 1050 and pass even though 100 alone is
                // small.
                if ( (exp_class.expclass_normal_data_[slide_cnt][0][i] + exp_class.expclass_normal_data_[slide_cnt][1][i]) < min_sum) {
                   exp_class.flag_[i] = -100; 
                }
            }
        }
        for (slide_cnt=0;slide_cnt<exp_class.num_dysw_slides_;slide_cnt++) {
            for (int i=0;i<num_spots;i++) {
                if ( (exp_class.expclass_dysw_data_[slide_cnt][0][i] + exp_class.expclass_dysw_data_[slide_cnt][1][i]) < min_sum) {
                   exp_class.flag_[i] = -100; 
                }
            }
        }
    }
}
