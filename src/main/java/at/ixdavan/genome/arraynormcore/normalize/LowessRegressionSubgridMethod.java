package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

/**
 * Like the whole-slide variant, but fits each block separately with a fixed neighbourhood.
 */
public class LowessRegressionSubgridMethod implements NormalizeMethod {

	public LowessRegressionSubgridMethod() {
	}
	
	/**
	 * Same local linear fit with 30 neighbours and a window of 2 in A units, which fits the log2
	 * scale and does not depend on the data range.
	 */
	public float[] calculateLowess(float[] x_in, float[] y_in) {
		// Number of Genes
		int num_genes = x_in.length;

		// Fixed neighbour and span values
		int num_neighbours_ = 30;
		float span_ = 2;
		
		// Initialize.
		float[] x_neighbours = new float[num_neighbours_];
		float[] y_neighbours = new float[num_neighbours_];
		
		// Initialize output vector
		float[] x_out = new float[num_genes];
		float[] y_out = new float[num_genes];
		
		// Variables for: 
		int points 		= 0; 	// counts the found data points in one neighbourhood
        // Shared across iterations but reassigned before each use.
        float dist 	= 0;	// absolute difference between x value of given artificial point (x_in[i]) and a data point x_in[j]
		float max_dist 	= 0;	// In this program we have a variable window width. This stores the biggest distance in x direction from a non-artificial point to our given x in.

		// The main loop, over all data points 
		
		// Loop for every element of x
		for (int cnt_i = 0; cnt_i < num_genes; cnt_i++) {
			float value = x_in[cnt_i];
			
			if (!Float.isNaN(value)) {
				max_dist = 0F;
				points   = 0;
			
				// Loop for all x-values to set up the neighbourhood  
				for (int cnt_j = 0; cnt_j < num_genes; cnt_j++) {
		
                    float value_1 = x_in[cnt_j];
		                          
					// 1st if: Proof if we can use the value in x_in[cnt_j] at all
					if (!Float.isNaN(value_1)) {
						// Excludes the reference spot from its own neighbourhood.
						if (cnt_j > cnt_i || cnt_j < cnt_i) {
							// Absolute difference between the value x_in[cnt_j] and the reference point x_in[cnt_i]
							dist = Math.abs (value - x_in[cnt_j]);
							
							// 2nd if: Proof if value is within the neighbourhood (defined by span) and if the number of data points is smaller than prescribed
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
								
							} // End of 2nd if (if value is within the neighbourhood)
							
						}	// End of if (if cntj > cnti)
						
					} // End of if (if value_1 is defined)

				} // End of loop to set up the neighbourhood

				// calc. a regression *between* x_in[i] and x_in[j] with weights and save slope and intercept in new variables
				
				float[] x_2 = MathFunctions.zerosArray(num_neighbours_);
				
				// fill the first 'points' entries with the reference value
				for (int i = 0; i < points; i++) {
					// Unfilled slots stay 0 in x_2 while x_neighbours may keep values from an
					// earlier reference point; their weights are set to zero below.
					x_2[i] = value;
				}
				
				float[] d_1 = new float[num_neighbours_];
				d_1 = MathFunctions.subtractArrays(x_2, x_neighbours);

				float[] b_1 = new float[num_neighbours_];
				// The furthest neighbour gets weight 0, so fewer than three neighbours, or all at
				// distance 0, leave no line to fit; the output entry stays 0.
				if (points < 3 || max_dist == 0F) {
					continue;
				}
				b_1 = MathFunctions.divideArrayByConst(d_1, max_dist);
				
				// b_1 = abs(d_1 / max_dist)
				b_1 = MathFunctions.absoluteArray(b_1);
				
				// Overwritten below; only the tricube weight sum is used.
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
				// Not used.
				float del_2  = sum_w * sum_wy2 - (float)Math.pow(sum_wy, 2);
				
				// The slope
				float b1 = numerator / del_1;
				
				// Finally, the intercept
				float b0 = (sum_wx2 * sum_wy - sum_wx * sum_wxy) / del_1;

				// Regression complete, store the fitted value for the reference point
				x_out[cnt_i] = value;
				y_out[cnt_i] = b1 * x_in[cnt_i] + b0;

			} // end of the if, if x contains a NaN
			
		} // end of the index loop (for i = 0; i < num_genes; i++)

		return (y_out);
	}

	/**Method to do Lowess Normalization of the green channel for every block on each slide.
	 * 
	 * @param exp_class an experiment class.
	 */	
	public void normalize(ExperimentData.ExpClass exp_class) {

		// Unused below.
		int num_spots = exp_class.num_spots_;
		
		int[] meta_block = exp_class.bloc_;
		int[] sing_col = exp_class.column_;
		int[] sing_row = exp_class.row_;
		
		// Assumes block, column and row numbers start at 1 and every block is a full max_cols x
		// max_rows grid: for example 4 x 5 gives 20 spots per block.
		int max_blocks = MathFunctions.max(meta_block);
		int max_cols = MathFunctions.max(sing_col);
		int max_rows = MathFunctions.max(sing_row);
		// The flat index i * spots_per_block + j below requires spots stored block by block in
		// exactly this order; extra spots beyond blocks * spots_per_block are left untouched.
		int spots_per_block = max_cols * max_rows;

		float[] m_in;
		float[] a_in;
		
		// Allocated but never filled.
		float[][] meta_keep_red = new float[max_blocks][spots_per_block]; 	
		float[][] meta_keep_green = new float[max_blocks][spots_per_block]; 	
		float[][] meta_array_1 = new float[max_blocks][spots_per_block]; 	
		float[][] meta_array_2 = new float[max_blocks][spots_per_block]; 	
		
		int indy = 0;
		int indy1 = 0;
				
		for (int ns_cnt = 0; ns_cnt < exp_class.num_normal_slides_; ns_cnt++) {
    		float[] dummy_1 = (float[])exp_class.expclass_normal_data_[ns_cnt][0].clone();
    		float[] dummy_2 = (float[])exp_class.expclass_normal_data_[ns_cnt][1].clone();

			m_in = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			m_in = MathFunctions.log2(m_in);
			float[] dummy_3 = MathFunctions.addArrays ( MathFunctions.log2(dummy_1) , MathFunctions.log2(dummy_2) );
			a_in = MathFunctions.multArrayWithConst(dummy_3, (float)0.5);

			indy = 0;
			for (int i_= 0; i_< max_blocks; i_++) {
				for (int j_= 0; j_< spots_per_block; j_++) {
					indy = i_ * spots_per_block + j_;
					meta_array_1[i_][j_] = a_in[indy];
					meta_array_2[i_][j_] = m_in[indy];
					// Green values are kept per block so each block can be rescaled by its own
					// fit.
					meta_keep_green[i_][j_] = dummy_2[indy];
				}
			}
			 
			for (int bloc_cnt = 0; bloc_cnt < max_blocks; bloc_cnt++) {
				int spot_cnt = 0;
				
				float[] result_y = calculateLowess(meta_array_1[bloc_cnt], meta_array_2[bloc_cnt]);
				float[] const_1 = MathFunctions.exp2(result_y);
				
	    		// Green multiplied by 2^fit for this block only.
	    		meta_keep_green[bloc_cnt] = MathFunctions.innerProduct(meta_keep_green[bloc_cnt], const_1);
				
			}  // End of for loop for blocks
			
			indy1 = 0;
			for (int i_= 0; i_< max_blocks; i_++) {
				for (int j_= 0; j_< spots_per_block; j_++) {
					indy1 = i_ * spots_per_block + j_;
					// Writes back into the clone, so the stored array is replaced, not mutated.
					dummy_2[indy1] = meta_keep_green[i_][j_];
				}
			}
			exp_class.expclass_normal_data_[ns_cnt][1] = dummy_2;
    		// Recomputes the R/G ratio in column 2 from the normalized green values.
    		dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_normal_data_[ns_cnt][0], exp_class.expclass_normal_data_[ns_cnt][1]);
    		exp_class.expclass_normal_data_[ns_cnt][2] = dummy_3;
		}
    		
		// Same steps for the second slide group.
		for (int ds_cnt = 0; ds_cnt < exp_class.num_dysw_slides_; ds_cnt++) {
			float[] dummy_1 = (float[])exp_class.expclass_dysw_data_[ds_cnt][0].clone();
    		float[] dummy_2 = (float[])exp_class.expclass_dysw_data_[ds_cnt][1].clone();

			m_in = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			m_in = MathFunctions.log2(m_in);
			float[] dummy_3 = MathFunctions.addArrays ( MathFunctions.log2(dummy_1), MathFunctions.log2(dummy_2) );
			a_in = MathFunctions.multArrayWithConst(dummy_3, (float)0.5);

			indy = 0;
			for (int i_= 0; i_< max_blocks; i_++) {
				for (int j_= 0; j_< spots_per_block; j_++) {
					indy = i_ * spots_per_block + j_;
					meta_array_1[i_][j_] = a_in[indy];
					meta_array_2[i_][j_] = m_in[indy];
					meta_keep_green[i_][j_] = dummy_2[indy];
				}
			}
			 
			for (int bloc_cnt = 0; bloc_cnt < max_blocks; bloc_cnt++) {
				int spot_cnt = 0;
				float[] result_y = calculateLowess(meta_array_1[bloc_cnt], meta_array_2[bloc_cnt]);
				float[] const_1 = MathFunctions.exp2(result_y);
				
	    		meta_keep_green[bloc_cnt] = MathFunctions.innerProduct(meta_keep_green[bloc_cnt], const_1);
				
			}  // End of for loop for blocks
			
			indy1 = 0;
			for (int i_= 0; i_< max_blocks; i_++) {
				for (int j_= 0; j_< spots_per_block; j_++) {
					indy1 = i_ * spots_per_block + j_;
					dummy_2[indy1] = meta_keep_green[i_][j_];
				}
			}
			exp_class.expclass_dysw_data_[ds_cnt][1] = dummy_2;
    		dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_dysw_data_[ds_cnt][0], exp_class.expclass_dysw_data_[ds_cnt][1]);
    		exp_class.expclass_dysw_data_[ds_cnt][2] = dummy_3;
			
		}

	}
}
