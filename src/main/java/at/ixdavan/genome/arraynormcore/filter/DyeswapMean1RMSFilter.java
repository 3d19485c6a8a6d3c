package at.ixdavan.genome.arraynormcore.filter;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

/**
 * Same pairing as the other dyeswap filters, but the cut scales with the RMS spread of the ratio
 * product around 1.
 */
public class DyeswapMean1RMSFilter implements FilterMethod{

    /**
     * Per-spot means of the dyeswap slides: row 0 is cy5, row 1 is cy3, row 2 is their ratio.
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
		// Holds one value per dyeswap slide and is reused for every spot.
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
				// Each dyeswap row must cover num_spots values.
				temp[i_] = help_matrix[i_][j_];

				}
				//-------mean calculation------------------------------------------------
				mean_temp = MathFunctions.mean(temp);
				ave_data[k_][j_] = mean_temp;   //stores the mean of cy5 in row 0, mean of cy3 in row 1 
				//-----END:mean calculation---------------------------------------------
			}
		}
		// Row 2 is the ratio of the averaged cy5 and cy3.
		ave_data[row-1] = MathFunctions.ratioOfArrays(ave_data[0],ave_data[1]);
		return ave_data;
	}
    /**
     * Only the count from the last pair processed is returned, and the label is always written.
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

			// A length mismatch is only printed.
			if (num_normal == pindex_normal.length)
			{System.out.println ("hepp, correct number of normal slides");}
			else
			{System.out.println ("uje, no correct number of normal slides");}

			if (num_dysw == pindex_dysw.length)
			{System.out.println ("hepp, correct number of dysw slides");}
			else
			{System.out.println ("uje, no correct number of dysw slides");}
			
			// Averages the dyeswap data before any pair is modified.
			float[][] ave_dysw = averageDyeswapped (exp_class);
			
			//loop over the normal-dyed slides of the class
			for (int cnt_i = 0; cnt_i < num_normal; cnt_i++)
			{	
				// Index 0 means unpaired, so the averaged template is used instead of a partner.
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
						// Duplicate pair indices cause repeated filtering of the same normal
						// slide.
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
		exp_class.class_norm_method_ = "dyeswapRMSfiltered";
        
		return num_filtered_spots;
        
    }
	
	/**
	 * Marks spots where |product - 1| exceeds factor times the RMS deviation of the product about
	 * 1.
	 */
	private static int filterEngine(float[][] normal, float[][] dysw, float factor)
	{
		int filtered_spots = 0;
		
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
		
		System.out.println("[DyeswapMean1RMSFilter::filterengine] -> num_good_spots in t1 = " + MathFunctions.countReliableValues(t1));
		System.out.println("[DyeswapMean1RMSFilter::filterengine] -> num_good_spots in t2 = " + MathFunctions.countReliableValues(t2));
		
		float[] product = MathFunctions.innerProduct(t1, t2);
		int num_good_spots = MathFunctions.countReliableValues(product);
		System.out.println("[DyeswapMean1RMSFilter::filterengine] -> num_good_spots in t1*t2 = " + num_good_spots);
		
		
		// The mean is only logged. Deviation is measured from 1.
		float mean = MathFunctions.sum(product); 
		mean /= num_good_spots;
		System.out.println("[DyeswapMean1RMSFilter::filterengine] -> mean = " + mean);
		
		float[] prod_cor = MathFunctions.subtractFromArray(product, (float) 1.0); //prod_cor = product - 1
		float[] prod_cor_2 = MathFunctions.powerArray(prod_cor,2); //prod_cor_2 = elementwise squared prod_cor
		
		float sigma = MathFunctions.sum(prod_cor_2);
		// Uses n-1, where n is the count of reliable product values.
		sigma /= (num_good_spots - 1);
		sigma = (float) Math.sqrt(sigma);
		
		System.out.println("[DyeswapMean1RMSFilter::filterengine] -> sigma = " + sigma);
        
		System.out.println("[DyeswapMean1RMSFilter::filterengine] -> filterfactor = " + factor);
        
		float filter_thres = factor;
		
		// The threshold scales with the spread: with sigma 0.2 and factor 3, spots with products
		// beyond 1 ± 0.6 are marked.
		filter_thres *= sigma;
		System.out.println("[DyeswapMean1RMSFilter::filterengine] -> filter_thres = " + filter_thres);
		
		float[] prod_cor_abs = MathFunctions.absoluteArray(prod_cor);
		float[] dummy = MathFunctions.divideArrayByConst(prod_cor_abs, filter_thres);
		
		System.out.println("[DyeswapMean1RMSFilter::filterengine] -> num_spots = " + num_spots);
		System.out.println("[DyeswapMean1RMSFilter::filterengine] -> prod_cor_abs_len = " + prod_cor_abs.length);
		for (int i=0; i < prod_cor_abs.length; i++)
		{
		 // A NaN product never passes this test.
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
		
		System.out.println("[DyeswapMean1RMSFilter::filterengine] -> found filtered: " + filtered_spots);
		return filtered_spots;
	}
}
