package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.microarrayobjects.SpotData;
import at.ixdavan.genome.arraynormcore.util.SpotAValueComparator;
import at.ixdavan.genome.arraynormcore.util.SpotIndexComparator;
import at.ixdavan.genome.math.MathFunctions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sorts spots by A in each block, runs a full LOWESS fit, then restores the original spot order.
 */
public class LowessSubgridMethod implements NormalizeMethod  {

	public LowessSubgridMethod() {
	}

	private float[] calculateLowess(float[] x_in, float[] y_in) {
		/* f : Smoothing parameter: is the fraction of the data used when estimating each y-value. The span.

		nsteps  : The number of iterations in the robust fit. If nsteps = 0, the non-robust fit is returned; the weights
		are all just set to 1.

		delta : delta can be used to save computations. Very close xs are surely very close to a sorted vector x[t]
		is within the interval [xs,xs+delta], then it is not really calculated, but rather simple
		linearly interpolated between the fits at xs and xs+delta. If delta = 0, then this is not done; i.e 
		the fit is calculated at all points. */

		// The number of observations is x_in.length
		Object[] result = LowessAlgorithm.lowess(x_in, y_in, x_in.length, (float)0.10, 0, (float)0);
		float[] y_fit = (float[])result[0];
		
		return y_fit;
	}

	
	/**Method to do Lowess Normalization for every Subgrid on each normal slide.
	 * 
	 * @param exp_class an experiment class. 
	 */	
	public void normalize(ExperimentData.ExpClass exp_class) {
		float[] m_in;
		float[] a_in;

		int indy1 = 0;
		
		int[] meta_block = exp_class.bloc_;
		int[] sing_col = exp_class.column_;
		int[] sing_row = exp_class.row_;
		
		int max_blocks = MathFunctions.max(meta_block);
		int max_cols = MathFunctions.max(sing_col);
		int max_rows = MathFunctions.max(sing_row);
		int spots_per_block = max_cols * max_rows;

		for (int ns_cnt = 0; ns_cnt < exp_class.num_normal_slides_; ns_cnt++) {
    		float[] dummy_1 = (float[])exp_class.expclass_normal_data_[ns_cnt][0].clone();
    		float[] dummy_2 = (float[])exp_class.expclass_normal_data_[ns_cnt][1].clone();

    		// The block layout is always taken from slide 0 of the normal group for every slide.
    		float[][] meta_keep_red = exp_class.class_normal_slide_[0].splitSlideIntoBlocs( dummy_1);
    		float[][] meta_keep_green = exp_class.class_normal_slide_[0].splitSlideIntoBlocs( dummy_2);
			
			// M value: log2 of the red / green ratio
			m_in = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
			m_in = MathFunctions.log2(m_in);

			// A value: (log2 of red + log2 of green) / 2
			float[] dummy_3 = MathFunctions.addArrays ( MathFunctions.log2(dummy_1) , MathFunctions.log2(dummy_2) );
			a_in = MathFunctions.multArrayWithConst(dummy_3, (float)0.5);
	    		
			float[][] meta_array_1 = exp_class.class_normal_slide_[0].splitSlideIntoBlocs( a_in);
			float[][] meta_array_2 = exp_class.class_normal_slide_[0].splitSlideIntoBlocs( m_in);
			
			for (int bloc_cnt = 0; bloc_cnt < max_blocks; bloc_cnt++) {
				List spotlist = new ArrayList();

				// Every block is assumed to hold spots_per_block entries, computed from the
				// maximum column and row.
				SpotData[] spots = new SpotData[spots_per_block];
				
				for (int i = 0; i < spots_per_block; i++) {
					spots[i] = new SpotData();
					// The original position is stored so the second sort can undo the A-sort.
					spots[i].setIndex(new Integer(i));
					spots[i].setF635(new Float(meta_keep_red[bloc_cnt][i]));
					spots[i].setF532(new Float(meta_keep_green[bloc_cnt][i]));
					spots[i].setAvalue(new Float(meta_array_1[bloc_cnt][i]));
					spots[i].setMValue(new Float(meta_array_2[bloc_cnt][i]));
					spotlist.add(spots[i]);
				}
				
		 		SpotAValueComparator compi_a = new SpotAValueComparator();
		 		// LowessAlgorithm interpolates across ordered x, so the input must be sorted by A.
		 		Collections.sort(spotlist, compi_a);
		 			
			    float[] m_sorted = new float[spots_per_block];
			    float[] a_sorted = new float[spots_per_block];
			    float[] f532_sorted = new float[spots_per_block];
			    
	 			for (int i = 0; i < spots_per_block; i++) {
	 				m_sorted[i] = ((SpotData)spotlist.get(i)).getMValue();
	 				a_sorted[i] = ((SpotData)spotlist.get(i)).getAvalue();
	 				f532_sorted[i] = ((SpotData)spotlist.get(i)).getF532();
	 			}
	 			
	 			float[] ys = this.calculateLowess(a_sorted, m_sorted);
	 			
				float[] const_1 = MathFunctions.exp2(ys);

	 			// Rescaling green by 2^fit removes the fitted M trend; red stays unchanged.
	 			f532_sorted = MathFunctions.innerProduct(f532_sorted, const_1);
	 			
	 			for (int i = 0; i < spots_per_block; i++) {
	 				((SpotData)spotlist.get(i)).setF532(new Float(f532_sorted[i]));
	 			}

	 			for (int i = 0; i < spots_per_block; i++) {
	 				// M and A are recomputed from the corrected intensities but are never copied
	 				// out of the spot objects.
	 				float f635_dummy = ((SpotData)spotlist.get(i)).getF635();
	 				float f532_dummy = ((SpotData)spotlist.get(i)).getF532();

	 				float m_corr = f635_dummy / f532_dummy;
	 				m_corr = MathFunctions.log2(m_corr);
	 				float a_corr = (MathFunctions.log2(f635_dummy) + MathFunctions.log2(f532_dummy)) / 2;

		 			((SpotData)spotlist.get(i)).setAvalue(new Float(a_corr));
		 			((SpotData)spotlist.get(i)).setMValue(new Float(m_corr));
	 			}

		 		SpotIndexComparator compi_index = new SpotIndexComparator();
		 		// Restores the original spot order before the values go back into the block
		 		// arrays.
		 		Collections.sort(spotlist, compi_index);
		 		
	 			for (int i = 0; i < spots_per_block; i++) {
	 				meta_keep_red[bloc_cnt][i] = ((SpotData)spotlist.get(i)).getF635();
	 				meta_keep_green[bloc_cnt][i] = ((SpotData)spotlist.get(i)).getF532();
	 			}
	 				
	 			compi_a = null;
	 			compi_index = null;
	 			spots = null;
	 			spotlist = null;
			}
			
			indy1 = 0;
			// The flat index assumes the block-major layout that splitSlideIntoBlocs produced.
			for (int i_= 0; i_< max_blocks; i_++) {
				for (int j_= 0; j_< spots_per_block; j_++) {
					indy1 = i_ * spots_per_block + j_;
					dummy_1[indy1] = meta_keep_red[i_][j_];
					dummy_2[indy1] = meta_keep_green[i_][j_];
				}
			}
			// Both channels are replaced; red values come back unchanged after the round trip.
			exp_class.expclass_normal_data_[ns_cnt][0] = (float[])dummy_1.clone();
			exp_class.expclass_normal_data_[ns_cnt][1] = (float[])dummy_2.clone();
    		dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_normal_data_[ns_cnt][0], exp_class.expclass_normal_data_[ns_cnt][1]);
    		exp_class.expclass_normal_data_[ns_cnt][2] = dummy_3;
		}
	}
}
