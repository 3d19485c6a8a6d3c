package at.ixdavan.genome.arraynormcore.filter;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

/**
 * Same pairing scheme as the other dyeswap filters, but an outlier is judged by how far the ratio
 * product lies from 1 rather than from its mean.
 */
public class DyeswapMean1FixFilter implements FilterMethod{

    /**
     * Per-spot means of the dyeswap slides: row 0 is cy5, row 1 is cy3, row 2 is their ratio. For
     * example, cy3 1 and 3 average to 2.
     */
    private static float[][] averageDyeswapped (ExperimentData.ExpClass exp_class){
		float[][] help_matrix;
		float[][] ave_data;
		float[] temp;
		
		float mean_temp = 0.0f;
		
		int row = 3;
		
		int num_spots = exp_class.num_spots_; //number of spots
		int num_dys_slids = exp_class.num_dysw_slides_; //number of dyeswaps
		
		//later, the dyeswapped data is filled in this matrix
		help_matrix = new float[num_dys_slids][num_spots];
		// One slot per dyeswap slide, reused for every spot.
		temp = new float[num_dys_slids];
		//later, the result of the dyeswap calculation is stored in this matrix
		ave_data = new float[3][num_spots];
	
		//Algorithmus Anfang 
		for (int k_ = 0; k_<2; k_++)
		{
			//-- k_ repr. cy5 (k_=0) resp. cy3 (k_=1)
			for (int he = 0; he < num_dys_slids; he++)
			{
				//-- TODO : check boundaries here!!!!!! -------------
				help_matrix[he] = exp_class.expclass_dysw_data_[he][k_];
			}
			for (int j_ = 0; j_<num_spots; j_++)
			{
				//-- order array spotwise for calculation -----------
				for (int i_ = 0; i_<num_dys_slids; i_++)
				{
					// Assumes each dyeswap row has at least num_spots values.
					temp[i_] = help_matrix[i_][j_];
				}
				//-------mean calculation------------------------------------------------
				mean_temp = MathFunctions.mean(temp);
				ave_data[k_][j_] = mean_temp;   //stores the mean of cy5 in row 0, mean of cy3 in row 1 
				//-----END:mean calculation---------------------------------------------
			}
		}
		// Row 2 is the ratio of the mean channels.
		ave_data[row-1] = MathFunctions.ratioOfArrays(ave_data[0],ave_data[1]);
		return ave_data;
	}
    /**
     * Returns only the count from the last pair filtered. The method label is set in every branch.
     */
    public int filter (ExperimentData.ExpClass exp_class, float factor){
        
		int num_filtered_spots = 0;
		
		if (exp_class.all_dyeswapped_)
		{
			//TODO all slides of the class are dyeswapped
			System.out.println ("filtering not possible, all are dyeswapped...");
		} 
		else if (exp_class.any_dyeswapped_)
		{
			int num_normal = exp_class.num_normal_slides_;
			int num_dysw = exp_class.num_dysw_slides_;
			int[] pindex_normal = exp_class.pairs_index_normal_;
			int[] pindex_dysw = exp_class.pairs_index_dysw_;
		
			// The check only logs, and indexing continues either way.
			if (num_normal == pindex_normal.length)
			{System.out.println ("hepp, correct number of normal slides");}
			else
			{System.out.println ("uje, no correct number of normal slides");}

			if (num_dysw == pindex_dysw.length)
			{System.out.println ("hepp, correct number of dysw slides");}
			else
			{System.out.println ("uje, no correct number of dysw slides");}
			
			// Built from the dyeswap data as it was before any filtering.
			float[][] ave_dysw = averageDyeswapped (exp_class);
			
			//loop over the normal-dyed slides of the class
			for (int cnt_i = 0; cnt_i < num_normal; cnt_i++)
			{
				// A pair index of 0 means no partner, so the averaged template stands in for one.
				if (pindex_normal[cnt_i] == 0)
				{
					System.out.println ("index of normal was zero, take the template!");
					// The template stands for no single dyeswap slide, so only the normal slide
					// keeps the NaNs of its outlier spots; each slide gets its own copy.
					num_filtered_spots = filterEngine(exp_class.expclass_normal_data_[cnt_i],new float[][]{ave_dysw[0].clone(),ave_dysw[1].clone(),ave_dysw[2].clone()},factor);
				}
				else if (pindex_normal[cnt_i] != 0)
				{
					System.out.println ("index of normal was " + pindex_normal[cnt_i]);
					for (int cnt_j = 0; cnt_j < num_dysw; cnt_j++)
					{
						// Several dyeswaps sharing an index each filter this normal slide in turn.
						if (pindex_normal[cnt_i] == pindex_dysw[cnt_j])
						{
							System.out.println ("pair found::" + " slide_norm " + cnt_i + 
							" slide_dysw " + cnt_j);
							num_filtered_spots = filterEngine(exp_class.expclass_normal_data_[cnt_i],exp_class.expclass_dysw_data_[cnt_j],factor);
						}
						else if (pindex_normal[cnt_i] != pindex_dysw[cnt_j])
						{
							System.out.println ("no matching pindex at " + pindex_dysw[cnt_j]);
						}
					}
				}
			}
		}
		else{
			System.out.println ("filtering not possible, none are dyeswapped...");
		}
		
		// set final normalization method 
		exp_class.class_norm_method_ = "dyeswapMean1FixFiltered";
        return num_filtered_spots;
    }
	
	/**
	 * Marks spots whose ratio product differs from 1 by more than factor, setting rows 0 to 2 of
	 * both slides to NaN.
	 */
	private static int filterEngine(float[][] normal, float[][] dysw, float factor)
	{
		int filtered_spots = 0;
		
		// Only logged. The loop uses the product length.
		int num_spots = normal[0].length; // gets the number of spots of one slide
		
		float[] cy5_n;
		float[] cy3_n;
		float[] cy5_d;
		float[] cy3_d;
		
		cy5_n = (float[])normal[0]; //cy5 values of normal slide
		cy3_n = (float[])normal[1]; //cy3 values of normal slide
		cy5_d = (float[])dysw[0]; //cy5 values of dysw slide
		cy3_d = (float[])dysw[1]; //cy3 values of dysw slide
		
		System.out.println ("-------you are going to filter the data!-------------");
		float[] t1 = MathFunctions.ratioOfArrays(cy5_n,cy3_n);
		float[] t2 = MathFunctions.ratioOfArrays(cy5_d,cy3_d);
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_good_spots in t1 = " + MathFunctions.countReliableValues(t1));
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_good_spots in t2 = " + MathFunctions.countReliableValues(t2));
		
		float[] product = MathFunctions.innerProduct(t1, t2);
		int num_good_spots = MathFunctions.countReliableValues(product);
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_good_spots in t1*t2 = " + num_good_spots);
		
		
		float mean = MathFunctions.sum(product); 
		// The mean is only logged. Deviations below are taken from 1, not from this mean.
		mean /= num_good_spots;
		System.out.println("[DyeswapRegressionFilter::filterengine] -> mean = " + mean);
		
		
		// A product of 1 is the expected value when the two ratios are reciprocal. For example, 2
		// and 0.5 give 1, and no deviation.
		float[] prod_cor = MathFunctions.subtractFromArray(product, 1.0f); //prod_cor = product - 1
		float[] prod_cor_2 = MathFunctions.powerArray(prod_cor,2); //prod_cor_2 = elementwise squared prod_cor
		float sigma = MathFunctions.sum(prod_cor_2);
		// This is the root-mean-square deviation about 1 with an n-1 denominator. It is logged but
		// not used for the cut.
		sigma /= (num_good_spots - 1);
		sigma = (float) Math.sqrt(sigma);
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> sigma = " + sigma);
        
		System.out.println("[DyeswapRegressionFilter::filterengine] -> filterfactor = " + factor);
        // The threshold is absolute: factor 0.3 marks a product of 1.4 but keeps 1.2.
        float filter_thres = factor;
		
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> filter_thres = " + filter_thres);
		
		float[] prod_cor_abs = MathFunctions.absoluteArray(prod_cor);
		float[] dummy = MathFunctions.divideArrayByConst(prod_cor_abs, filter_thres);
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_spots = " + num_spots);
		System.out.println("[DyeswapRegressionFilter::filterengine] -> prod_cor_abs_len = " + prod_cor_abs.length);
		for (int i=0; i < prod_cor_abs.length; i++)
		{
		 // NaN products compare false and stay unmarked.
		 if (dummy[i] > 1)
		 {
			filtered_spots++;
			normal[0][i] = Float.NaN;
			normal[1][i] = Float.NaN;
			normal[2][i] = Float.NaN;
			dysw[0][i] = Float.NaN;
			dysw[1][i] = Float.NaN;
			dysw[2][i] = Float.NaN;
		 }
		}
		System.out.println("[DyeswapRegressionFilter::filterengine] -> found filtered: " + filtered_spots);
		return filtered_spots;
	}
}
