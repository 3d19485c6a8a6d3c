/*
 * Scales the second channel of every slide in an experiment class so that its channel 0 to channel
 * 1 ratios are centred. It uses either one constant per slide or one constant per print-tip block.
 * The normal slides are processed first, then the dysw slides. For each slide, ratioOfArrays of
 * channel 0 and channel 1 gives a mean or median, channel 1 is multiplied by it, and slot 2 is
 * refilled with the recomputed ratios. Both methods change exp_class in place and pick the
 * statistic from what_stat in the same way.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

import java.util.Arrays;

public class GlobalMeanMedianNorm {

	/**
	 * Global variant: one constant per slide, taken from all of its spots. Slot 0 keeps its array,
	 * slot 1 gets the scaled array and slot 2 the new ratios.
	 */
	public static void meanMedianGlobal(ExperimentData.ExpClass exp_class, int what_stat) {
	
		float[] dummy_1;
		float[] dummy_2;
		float[] dummy_3; 
		
		int i_ = 0;
		int num_spots = exp_class.num_spots_;
		int num_class_slides = exp_class.num_class_slides_;
	
		float norm_const;
		
		
		for(i_ = 0; i_ < exp_class.num_normal_slides_; i_++){
			
			dummy_1 = exp_class.expclass_normal_data_[i_][0];
			dummy_2 = exp_class.expclass_normal_data_[i_][1];
			dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			
			
			
			float meanOfRatiosBefore = MathFunctions.mean(dummy_3);
			
			
			// what_stat 0 uses the mean, while 1 and every other value use the median. For ratios
			// 1, 2 and 4, mode 0 scales channel 1 by about 2.33 and all other modes by 2.
			switch (what_stat) {
	
			// 0 means array mean
			case 0:
	
				norm_const = MathFunctions.mean(dummy_3); 
				break;
	
			// 1 means array median
			case 1:
	
				norm_const = MathFunctions.median(dummy_3); 
				break;
	
			// median scaling is used
			default:
				norm_const = MathFunctions.median(dummy_3);
				break;
			}
			
			
			dummy_2 = MathFunctions.multArrayWithConst(dummy_2, norm_const);
			
			
			exp_class.expclass_normal_data_[i_][0] = dummy_1;
			exp_class.expclass_normal_data_[i_][1] = dummy_2;
			
			dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_normal_data_[i_][0], 
					exp_class.expclass_normal_data_[i_][1]);
			
			exp_class.expclass_normal_data_[i_][2] = dummy_3; 
			
			float meanOfRatiosAfter = MathFunctions.mean(dummy_3);
			
		}
		
		// Same steps as for the normal slides, repeated for the dysw slides.
		for(i_ = 0; i_ < exp_class.num_dysw_slides_; i_++){
			
			dummy_1 = exp_class.expclass_dysw_data_[i_][0];
			dummy_2 = exp_class.expclass_dysw_data_[i_][1];

			dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			
			
			switch (what_stat) {
	
			// 0 means array mean
			case 0:
	
				norm_const = MathFunctions.mean(dummy_3); 
				break;
	
			// 1 means array median
			case 1:
	
				norm_const = MathFunctions.median(dummy_3); 
				break;
	
			// median scaling is used
			default:
				norm_const = MathFunctions.median(dummy_3);
				break;
			}
			
			
			dummy_2 = MathFunctions.multArrayWithConst(dummy_2, norm_const);
			
			exp_class.expclass_dysw_data_[i_][0] = dummy_1;
			exp_class.expclass_dysw_data_[i_][1] = dummy_2;
			
			dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_dysw_data_[i_][0], 
					exp_class.expclass_dysw_data_[i_][1]);
			
			exp_class.expclass_dysw_data_[i_][2] = dummy_3; 
			
		}
	
	
	}
	
	/**
	 * Per-block variant that expects spots stored block after block. Block b (numbered from 1 in
	 * bloc_) starts at index (b-1)*spots_per_block, where spots_per_block is the largest column
	 * number times the largest row number. Each block gets its own constant from its own spots.
	 * The scaled values are written straight into the slide's existing channel 1 array.
	 */
	public static void meanMedianPrinttiproups(ExperimentData.ExpClass exp_class, int what_stat){
		
		int i_;
		int bloc_cnt;
		int spot_cnt;
		
		int num_spots = exp_class.index_.length;
		float norm_const;
		float[] dummy_1;
		float[] dummy_2;
		float[] dummy_3;
		
		int[] meta_block = exp_class.bloc_;
		int[] sing_col = exp_class.column_; 
		int[] sing_row = exp_class.row_;
		
		
		// Block, column and row numbers are treated as 1-based maxima. For 4 blocks of 5 columns
		// and 6 rows, spots_per_block is 30 and block 3 starts at index 60.
		int max_blocks = MathFunctions.max(meta_block);
		int max_cols = MathFunctions.max(sing_col);
		int max_rows = MathFunctions.max(sing_row);
		
		int spots_per_block = max_cols * max_rows;
		
		float[][] dummy_meta = new float[max_blocks][spots_per_block];
		
		// These per-block buffers are reused for every slide; only the first block_len entries of
		// a row belong to the current slide.
		float[][] meta_array_1 = new float[max_blocks][spots_per_block];
		float[][] meta_array_2 = new float[max_blocks][spots_per_block];
		int[] block_len = new int[max_blocks];
		
		
		float[] test_dum_1;
		float[] test_dum_2;
		float[] test_dum_3;
		
		float meanOfRatiosBefore;
		float meanOfRatiosAfter;
		
		for(i_ = 0; i_ < exp_class.num_normal_slides_; i_++){
			
			dummy_1 = exp_class.expclass_normal_data_[i_][0];
			dummy_2 = exp_class.expclass_normal_data_[i_][1];
			dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			
			
			
			for(bloc_cnt = 0; bloc_cnt < max_blocks; bloc_cnt++){
				
				
				// The scan stops at the first spot whose block number differs, or at the end of
				// the data. A block is therefore only the run of matching spots at its expected
				// start, and spots of that block stored elsewhere keep their channel 1 value.
				for(spot_cnt = 0; 
				spot_cnt + (bloc_cnt * spots_per_block) < num_spots
				&& meta_block[spot_cnt + (bloc_cnt * spots_per_block)] == (bloc_cnt + 1); spot_cnt++){
					
					meta_array_1[bloc_cnt][spot_cnt] = dummy_1[(spot_cnt + (bloc_cnt * spots_per_block))];
					meta_array_2[bloc_cnt][spot_cnt] = dummy_2[(spot_cnt + (bloc_cnt * spots_per_block))];
					
				}
				
				// block_len is set for every block before the skip, so the write-back never uses a
				// count from an earlier slide. A block with no matching spots is left unscaled.
				block_len[bloc_cnt] = spot_cnt;
				if(spot_cnt == 0) continue;
				// Truncating the copies to the block's length keeps stale tail entries from
				// earlier slides out of the statistic.
				dummy_3 = MathFunctions.ratioOfArrays(Arrays.copyOf(meta_array_1[bloc_cnt], spot_cnt), 
						Arrays.copyOf(meta_array_2[bloc_cnt], spot_cnt));
				meanOfRatiosBefore = MathFunctions.mean(dummy_3);

				switch (what_stat) {

				// 0 means array mean
				case 0:

					norm_const = MathFunctions.mean(dummy_3); 
					break;

				// 1 means array median
				case 1:

					norm_const = MathFunctions.median(dummy_3); 
					break;

				// median scaling is used
				default:
					norm_const = MathFunctions.median(dummy_3);
					break;
				}
				
				
				// The whole row is scaled, tail included, but only its first block_len entries are
				// copied back below.
				meta_array_2[bloc_cnt] = MathFunctions.multArrayWithConst(meta_array_2[bloc_cnt], norm_const);
				
				test_dum_1 = meta_array_1[bloc_cnt];
				test_dum_2 = meta_array_2[bloc_cnt];
				
				test_dum_3 = MathFunctions.ratioOfArrays(test_dum_1, test_dum_2);
				meanOfRatiosAfter = MathFunctions.mean(test_dum_3);
			}
			
			// Copies the scaled block values back to their positions in channel 1; channel 0 is
			// not touched.
			for(bloc_cnt = 0; bloc_cnt < max_blocks; bloc_cnt++){

				for(spot_cnt = 0; spot_cnt < block_len[bloc_cnt]
				&& spot_cnt + (bloc_cnt * spots_per_block) < num_spots; spot_cnt++){
					
					dummy_2[(spot_cnt + (bloc_cnt * spots_per_block))] = meta_array_2[bloc_cnt][spot_cnt];
				}
			}
			
			exp_class.expclass_normal_data_[i_][1] = dummy_2; 
						
			// Slot 2 is rebuilt from slot 0 and the scaled slot 1 so that it matches the new
			// intensities.
			dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_normal_data_[i_][0], 
					exp_class.expclass_normal_data_[i_][1]);
			
			exp_class.expclass_normal_data_[i_][2] = dummy_3; 
			
		}
		
		
		// Same block-wise steps for the dysw slides, reusing the same buffers and block layout.
		for(i_ = 0; i_ < exp_class.num_dysw_slides_; i_++){
			
			dummy_1 = exp_class.expclass_dysw_data_[i_][0];
			dummy_2 = exp_class.expclass_dysw_data_[i_][1];
			dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			
			
			
			for(bloc_cnt = 0; bloc_cnt < max_blocks; bloc_cnt++){
				
				
				for(spot_cnt = 0; 
				spot_cnt + (bloc_cnt * spots_per_block) < num_spots
				&& meta_block[spot_cnt + (bloc_cnt * spots_per_block)] == (bloc_cnt + 1); spot_cnt++){
					
					meta_array_1[bloc_cnt][spot_cnt] = dummy_1[(spot_cnt + (bloc_cnt * spots_per_block))];
					meta_array_2[bloc_cnt][spot_cnt] = dummy_2[(spot_cnt + (bloc_cnt * spots_per_block))];
					
				}
				
				block_len[bloc_cnt] = spot_cnt;
				if(spot_cnt == 0) continue;
				dummy_3 = MathFunctions.ratioOfArrays(Arrays.copyOf(meta_array_1[bloc_cnt], spot_cnt), 
						Arrays.copyOf(meta_array_2[bloc_cnt], spot_cnt));
				meanOfRatiosBefore = MathFunctions.mean(dummy_3);

				switch (what_stat) {

				// 0 means array mean
				case 0:

					norm_const = MathFunctions.mean(dummy_3); 
					break;

				// 1 means array median
				case 1:

					norm_const = MathFunctions.median(dummy_3); 
					break;

				// median scaling is used
				default:
					norm_const = MathFunctions.median(dummy_3);
					break;
				}
				
				
				meta_array_2[bloc_cnt] = MathFunctions.multArrayWithConst(meta_array_2[bloc_cnt], norm_const);
				
				test_dum_1 = meta_array_1[bloc_cnt];
				test_dum_2 = meta_array_2[bloc_cnt];
				
				test_dum_3 = MathFunctions.ratioOfArrays(test_dum_1, test_dum_2);
				meanOfRatiosAfter = MathFunctions.mean(test_dum_3);
			}
			
			for(bloc_cnt = 0; bloc_cnt < max_blocks; bloc_cnt++){

				for(spot_cnt = 0; spot_cnt < block_len[bloc_cnt]
				&& spot_cnt + (bloc_cnt * spots_per_block) < num_spots; spot_cnt++){
					
					dummy_2[(spot_cnt + (bloc_cnt * spots_per_block))] = meta_array_2[bloc_cnt][spot_cnt];
				}
			}
			
			exp_class.expclass_dysw_data_[i_][1] = dummy_2; 
			
			
			
			dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_dysw_data_[i_][0], 
					exp_class.expclass_dysw_data_[i_][1]);
			
			exp_class.expclass_dysw_data_[i_][2] = dummy_3; 
			
		}

	}

}
