/*
 * Normalizes each slide of an experiment class by the geometric mean of its channel 0 to channel 1
 * ratios. The log2 ratios are averaged, two is raised to that mean, and channel 1 is multiplied by
 * the result. Normal slides are processed first, then dysw slides, and each ends with slot 2
 * refilled from the recomputed ratios.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

public class GlobalMeanMethod implements NormalizeMethod{

	public void normalize(ExperimentData.ExpClass exp_class) {
		
		float[] dummy_1;
		float[] dummy_2;
		float[] dummy_3; 
		
		int i_ = 0;
		int num_spots = exp_class.num_spots_;
		int num_class_slides = exp_class.num_class_slides_;
	
		float norm_const;
		
		
		for(i_ = 0; i_ < exp_class.num_normal_slides_; i_++){
			
			// Working on clones means the arrays the slide held before the call are not written
			// to; the slots are then replaced by the new arrays.
			dummy_1 = exp_class.expclass_normal_data_[i_][0].clone();
			dummy_2 = exp_class.expclass_normal_data_[i_][1].clone();
			dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			
			dummy_3 = MathFunctions.log2(dummy_3);
			
			norm_const = MathFunctions.mean(dummy_3);
			
			// raise two to the power of norm_const
			norm_const = (float) Math.pow(2, norm_const);
			
			dummy_2 = MathFunctions.multArrayWithConst(dummy_2, norm_const);
			
			exp_class.expclass_normal_data_[i_][0] = dummy_1;
			exp_class.expclass_normal_data_[i_][1] = dummy_2;
			
			dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_normal_data_[i_][0], 
					exp_class.expclass_normal_data_[i_][1]);
			exp_class.expclass_normal_data_[i_][2] = dummy_3;
			
			norm_const = 0; dummy_1 = null; dummy_2 = null; dummy_3 = null;
			
		}
		
		// Same steps for the dysw slides.
		for(i_ = 0; i_ < exp_class.num_dysw_slides_; i_++){
			
			
			
			dummy_1 = exp_class.expclass_dysw_data_[i_][0].clone();
			dummy_2 = exp_class.expclass_dysw_data_[i_][1].clone();
			dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			
			dummy_3 = MathFunctions.log2(dummy_3);
			
			norm_const = MathFunctions.mean(dummy_3);
			
			// raise two to the power of norm_const
			norm_const = (float) Math.pow(2, norm_const);
			
			dummy_2 = MathFunctions.multArrayWithConst(dummy_2, norm_const);
			
			exp_class.expclass_dysw_data_[i_][0] = dummy_1;
			exp_class.expclass_dysw_data_[i_][1] = dummy_2;
			
			dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_dysw_data_[i_][0], 
					exp_class.expclass_dysw_data_[i_][1]);
			
			
			
			exp_class.expclass_dysw_data_[i_][2] = dummy_3;
			
		}

	}

}
