package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

/**
 * Fits a local weighted straight line per point to remove the intensity-dependent log-ratio trend;
 * only the green channel is rescaled.
 */
public class LowessRegressionMethod implements NormalizeMethod {


	public LowessRegressionMethod() {
	}
	
	/**
	 * The neighbours and span parameters are ignored; both are derived from the data. A NaN x
	 * leaves that output entry at 0.
	 */
	public float[] calculateLowess(float[] x_in, float[] y_in, int neighbours, float span) {
		// Number of Genes
		int num_genes = x_in.length;

		// Find minumum and maximum value and the range of the X values of vector x_in
		float x_min_ = MathFunctions.min(x_in);
		float x_max_ = MathFunctions.max(x_in);
		float x_range_ = x_max_ - x_min_;

		// The number of neighboring observations for which the regression is calculated: one fiftieth of the observations
		int num_neighbours_ = (int)(num_genes / 50);
		
		// The size of a neighborhood in x-axis units: 0.1 times the range of x_in
		float span_ = x_range_ / 10;
		
		// Initialize neighbour vectors
		float[] x_neighbours = new float[num_neighbours_];
		float[] y_neighbours = new float[num_neighbours_];
		
		// Initialize output vector
		float[] x_out = new float[num_genes];
		float[] y_out = new float[num_genes];
		
		// Variables for: 
		int points 		= 0; 	// counts the found data points in one neighbourhood
		float max_dist 	= 0;	// In this program we have a variable window width. This stores the biggest distance in x direction from a non-artificial point to our given x in.

		// The main loop, over all data points 
		
		// Loop for every element of x
		for (int cnt_i = 0; cnt_i < num_genes; cnt_i++) {
			float value = x_in[cnt_i];
			
			if (!Float.isNaN(value)) {
				max_dist = 0F;
				points   = 0;
			
				// Loop for all x-values to set up the neighborhood  
				for (int cnt_j = 0; cnt_j < num_genes; cnt_j++) {
		
                         float value_1 = x_in[cnt_j];
		                          
					// 1st if: Proof if we can use the value in x_in[cnt_j] at all
					if (!Float.isNaN(value_1)) {
						// Skips the reference point itself, so its own y never enters its fit.
						if (cnt_j > cnt_i || cnt_j < cnt_i) {
							// Absolute difference between the value x_in[cnt_j] and the reference point x_in[cnt_i]
							float dist = Math.abs (value - x_in[cnt_j]);
							
							// 2nd if: Proof if value is within the neighborhood (defined by span) and if the number of data points is smaller than prescribed
							if (dist < span_ && points < num_neighbours_) {
							
								// Save this point in the neighbour vectors
								x_neighbours[points] = (float)x_in[cnt_j];
								y_neighbours[points] = (float)y_in[cnt_j];
								
								// Proof if the last saved point was the furthest in x-direction
								if (max_dist < dist) {
									max_dist = dist;
								}
								
								// Increment the number of points
								points++;
								
							} // End of 2nd if (if value is within the neighborhood)
							
						}	// End of if (if cntj > cnti)
						
					} // End of if (if value_1 is defined)

				} // End of loop to set up the neighborhood

				// The furthest neighbour gets weight 0, so fewer than three neighbours, or all at
				// distance 0, leave no line to fit; the output entry stays 0.
				if (points < 3 || max_dist == 0F) {
					continue;
				}

				// calc. a regression *between* x_in[i] and x_in[j] with weights and save slope and intercept in new variables
				
				float[] x_2 = MathFunctions.zerosArray(num_neighbours_);
				
				// fill the first 'points' entries with the reference value
				for (int i = 0; i < points; i++) {
					// Slots past 'points' keep x_2 = 0 and stale or zero neighbour values from
					// earlier iterations; they get zero weight and zero values below.
					x_2[i] = value;
				}
				
				float[] d_1 = new float[num_neighbours_];
				d_1 = MathFunctions.subtractArrays(x_2, x_neighbours);

				float[] b_1 = new float[num_neighbours_];
				// max_dist is positive here, as points without a neighbour were skipped above.
				b_1 = MathFunctions.divideArrayByConst(d_1, max_dist);
				
				// b_1 = abs(d_1 / max_dist)
				b_1 = MathFunctions.absoluteArray(b_1);
				
				// Overwritten below before use; only the sum of the tricube weights counts.
				float sum_w = MathFunctions.sum(b_1);
				// b_1 = b_1.^3
				b_1 = MathFunctions.powerArray(b_1, 3);
				
				// Calc. (1-b^3)
				float[] o_1 = MathFunctions.onesArray(num_neighbours_);
				float[] weight = new float[num_neighbours_];
				weight = MathFunctions.subtractArrays(o_1, b_1);
				// ^3 => a whole new vector filled with these values
				weight = MathFunctions.powerArray(weight, 3);
				for (int i = points; i < num_neighbours_; i++) {
					weight[i] = 0F;
					x_neighbours[i] = 0F;
					y_neighbours[i] = 0F;
				}

				// sum_w => sums of the weights
				sum_w = MathFunctions.sum(weight);
				float[] dummy_product;
				// Result is discarded.
				MathFunctions.sum(x_neighbours);

				float[] dummy_powered;
				// Weighted sums needed for the slope and intercept
				
				// variable for the sum(x_in * weight)
				dummy_product = MathFunctions.innerProduct(weight, x_neighbours);
				float sum_wx = MathFunctions.sum(dummy_product);
				
				// variable for the sum(y_in * weight)
				dummy_product = MathFunctions.innerProduct(weight, y_neighbours);
				float sum_wy = MathFunctions.sum(dummy_product);
				
				// variable for the  sum(x_in^2 * weight)
				dummy_powered = MathFunctions.powerArray(x_neighbours, 2);
				dummy_product = MathFunctions.innerProduct(weight, dummy_powered);
				float sum_wx2 = MathFunctions.sum(dummy_product);

				// variable for the  sum(y_in^2 * weight)
				dummy_powered = MathFunctions.powerArray(y_neighbours, 2);
				dummy_product = MathFunctions.innerProduct(weight, dummy_powered);
				float sum_wy2 = MathFunctions.sum(dummy_product);
				
				// variable for the  sum(x_in * y_in * weight)
				dummy_product = MathFunctions.innerProduct(x_neighbours, y_neighbours);
				dummy_product = MathFunctions.innerProduct(weight, dummy_product);
				float sum_wxy = MathFunctions.sum(dummy_product);
				
				// The numerator for the slope calculation
				float numerator = sum_w * sum_wxy - sum_wx * sum_wy;
				
				// The denominators for the intercept and slope calculation
				float del_1  = sum_w * sum_wx2 - (float)Math.pow(sum_wx, 2);
				// Not used by the slope or intercept.
				float del_2  = sum_w * sum_wy2 - (float)Math.pow(sum_wy, 2);
				
				// The slope
				float b1 = numerator / del_1;
				
				// Finally, the intercept
				float b0 = (sum_wx2 * sum_wy - sum_wx * sum_wxy) / del_1;

				// Regression complete, store the fitted value for the reference point
				x_out[cnt_i] = value;
				// Fitted M at this A; the caller turns it into a per-spot scale factor.
				y_out[cnt_i] = b1 * x_in[cnt_i] + b0;

			} // end of the if, if x contains a NaN
			
		} // end of the index loop (for i = 0; i < num_genes; i++)
		
	
		return (y_out);
	}


	
	/**Method to do Lowess Normalization of the green channel on each slide.
	 * 
	 * @param exp_class an experiment class.
	 */	
	public void normalize(ExperimentData.ExpClass exp_class) {

		// Unused below.
		int num_spots = exp_class.num_spots_;
		
		int num_normal_slides = exp_class.num_normal_slides_;
		int num_dysw_slides = exp_class.num_dysw_slides_;
		
		float[] m_in;
		float[] a_in;
	
		// Iterate through normal slides
		for (int slide_cnt = 0; slide_cnt < num_normal_slides; slide_cnt++) {
			// Clones keep the stored arrays unchanged while M and A are derived.
			float[] dummy_1 = (float[])exp_class.expclass_normal_data_[slide_cnt][0].clone();
			float[] dummy_2 = (float[])exp_class.expclass_normal_data_[slide_cnt][1].clone();

			// M = log2(R/G), A = (log2 R + log2 G) / 2; non-positive intensities give NaN or
			// infinite values.
			m_in = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			m_in = MathFunctions.log2(m_in);
			float[] dummy_3 = MathFunctions.addArrays ( MathFunctions.log2(dummy_1) , MathFunctions.log2(dummy_2) );
			a_in = MathFunctions.multArrayWithConst(dummy_3, (float)0.5);

			// The 0, 0 arguments have no effect.
			float[] result_y = calculateLowess(a_in, m_in, 0, 0);
			
			float[] const_1 = MathFunctions.exp2(result_y);
			// Scaling G by 2^fit makes log2(R/G') = M - fit, which centres the trend at 0. Column
			// 2 (the ratio) is not updated here.
			exp_class.expclass_normal_data_[slide_cnt][1] = MathFunctions.innerProduct( exp_class.expclass_normal_data_[slide_cnt][1], const_1 );

		}	 // end of for (int slide_cnt = 0; slide_cnt < num_normal_slides; slide_cnt++)
		
		// Same steps for the second slide group.
		for (int slide_cnt = 0; slide_cnt < num_dysw_slides; slide_cnt++ ) {
			float[] dummy_1 = (float[])exp_class.expclass_dysw_data_[slide_cnt][0].clone();
			float[] dummy_2 = (float[])exp_class.expclass_dysw_data_[slide_cnt][1].clone();

			m_in = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			m_in = MathFunctions.log2(m_in);
			float[] dummy_3 = MathFunctions.addArrays ( MathFunctions.log2(dummy_1), MathFunctions.log2(dummy_2) );
			a_in = MathFunctions.multArrayWithConst(dummy_3, (float)0.5);

			float[] result_y = calculateLowess(a_in, m_in, 0, 0);
			
			float[] const_1 = MathFunctions.exp2(result_y);
			exp_class.expclass_dysw_data_[slide_cnt][1] = MathFunctions.innerProduct( exp_class.expclass_dysw_data_[slide_cnt][1], const_1 );
		}		 // end of for (int slide_cnt = 0; slide_cnt < num_dysw_slides; slide_cnt++)
		
	}
	
}
