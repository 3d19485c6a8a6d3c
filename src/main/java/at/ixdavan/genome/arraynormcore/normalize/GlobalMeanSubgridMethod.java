/*
 * Normalizes each slide block by block with the mean of its channel 0 to channel 1 ratios,
 * splitting spots purely by position. The first max_blocks*spots_per_block spots are cut into rows
 * of spots_per_block consecutive spots. Each row of channel 1 is multiplied by its own mean ratio,
 * and the rows are joined back. Normal slides are processed first, then dysw slides. For each
 * slide, slot 1 is replaced by the rescaled copy and slot 2 by the recomputed ratios, while slot 0
 * keeps its array.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

public class GlobalMeanSubgridMethod implements NormalizeMethod{

	/**
	 * Each slide must hold at least max_blocks*spots_per_block spots, or the split reads past the
	 * array end. Spots beyond that count keep their cloned, unscaled values.
	 */
	public void normalize(ExperimentData.ExpClass exp_class) {
		
		int i_;
		int bloc_cnt;
		int spot_cnt;
		
		int num_spots = exp_class.num_spots_;
		
		float norm_const;
		
		
		
		float[] dummy_1;
		float[] dummy_2;
		
		float[] dummy_3;

		
		int[] meta_block = exp_class.bloc_;
		int[] sing_col = exp_class.column_; 
		int[] sing_row = exp_class.row_;
		
		
		// With largest block number 2, column 3 and row 4, spots_per_block is 12 and block 2
		// covers indices 12 to 23. The values in bloc_ only fix the block count, not which spots
		// go into which block.
		int max_blocks = MathFunctions.max(meta_block);
		int max_cols = MathFunctions.max(sing_col);
		int max_rows = MathFunctions.max(sing_row);
		
		int spots_per_block = max_cols * max_rows;
		
		float[][] dummy_meta = new float[max_blocks][spots_per_block];
		
		float[][] meta_array_1 = new float[max_blocks][spots_per_block];
		float[][] meta_array_2 = new float[max_blocks][spots_per_block];
		
		
			
		for(int ns_cnt = 0; ns_cnt<exp_class.num_normal_slides_; ns_cnt++ ){
			
			dummy_1 = exp_class.expclass_normal_data_[ns_cnt][0].clone();
			dummy_2 = exp_class.expclass_normal_data_[ns_cnt][1].clone();
			dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			
			int indy = 0;
			for(i_ = 0; i_<max_blocks; i_++){
				
				for(int j_ = 0; j_ < spots_per_block; j_++ ){
					
					meta_array_1[i_][j_] = dummy_1[indy];
					meta_array_2[i_][j_] = dummy_2[indy];
					indy ++;
				}
								
			}
			
			
			// This method always uses the mean, with no median option, and the constant for each
			// block depends only on that block's spots.
			for(bloc_cnt = 0; bloc_cnt<max_blocks; bloc_cnt++ ){
				
				spot_cnt = 0;				
				
				dummy_3 = MathFunctions.ratioOfArrays(meta_array_1[bloc_cnt], meta_array_2[bloc_cnt]);
				
				norm_const = MathFunctions.mean(dummy_3);
				
				meta_array_2[bloc_cnt] = MathFunctions.multArrayWithConst(meta_array_2[bloc_cnt], norm_const);
							
			}
			
			// Reassembly uses the same index i*spots_per_block+j as the split, so every value
			// returns to where it came from. dummy_1 is rebuilt but not stored, since slot 0 is
			// left unchanged.
			int indy1 = 0;
			for(i_ = 0; i_<max_blocks; i_++){
				
				for(int j_ = 0; j_ < spots_per_block; j_++ ){
					indy1 = ( i_ * spots_per_block ) + j_;
					
					dummy_1[indy1] = meta_array_1[i_][j_];
					dummy_2[indy1] = meta_array_2[i_][j_];
					
				}
								
			}
			
			
			exp_class.expclass_normal_data_[ns_cnt][1] = dummy_2;
			
			dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_normal_data_[ns_cnt][0], 
					exp_class.expclass_normal_data_[ns_cnt][1]);
			
			exp_class.expclass_normal_data_[ns_cnt][2] = dummy_3;

		}
		
		
		
		// Same steps for the dysw slides; here the index is computed directly instead of counted,
		// which gives the same positions.
		for(int ns_cnt = 0; ns_cnt<exp_class.num_dysw_slides_; ns_cnt++ ){
		
			dummy_1 = exp_class.expclass_dysw_data_[ns_cnt][0].clone();
			dummy_2 = exp_class.expclass_dysw_data_[ns_cnt][1].clone();
			dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			
			
			int indy = 0;


			for(i_ = 0; i_<max_blocks; i_++){
				
				for(int j_ = 0; j_ < spots_per_block; j_++ ){
					indy = (i_ * spots_per_block) + j_;
					meta_array_1[i_][j_] = dummy_1[(indy)];
					meta_array_2[i_][j_] = dummy_2[(indy)];
								
				}
				
								
			}
			
			
			for(bloc_cnt = 0; bloc_cnt<max_blocks; bloc_cnt++ ){
				
				spot_cnt = 0;				
				
				dummy_3 = MathFunctions.ratioOfArrays(meta_array_1[bloc_cnt], meta_array_2[bloc_cnt]);
				
				norm_const = MathFunctions.mean(dummy_3);
				
				meta_array_2[bloc_cnt] = MathFunctions.multArrayWithConst(meta_array_2[bloc_cnt], norm_const);
				
			}
			

			int indy1 = 0;
			for(i_ = 0; i_<max_blocks; i_++){
				
				for(int j_ = 0; j_ < spots_per_block; j_++ ){
					indy1 = (i_ * spots_per_block) + j_;
					
					dummy_1[indy1] = meta_array_1[i_][j_];
					dummy_2[indy1] = meta_array_2[i_][j_];
					
				}
								
			}
			
			exp_class.expclass_dysw_data_[ns_cnt][1] = dummy_2;
			
			dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_dysw_data_[ns_cnt][0], 
					exp_class.expclass_dysw_data_[ns_cnt][1]);
			
			exp_class.expclass_dysw_data_[ns_cnt][2] = dummy_3;
			
		
		}
		

	}


}
