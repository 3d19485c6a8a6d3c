package at.ixdavan.genome.arraynormcore.filter;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

/**
 * Filter for a class that mixes normal and dyeswapped slides: each normal slide is compared spot
 * by spot with its paired dyeswap slide, and spots that disagree too much are set to NaN on both
 * slides.
 */
public class DyeswapFixFilter implements FilterMethod{

    /**
     * Builds a template dyeswap slide whose row 0 is the per-spot mean cy5, row 1 the per-spot
     * mean cy3, and row 2 their ratio. For example, two dyeswaps with cy5 2 and 4 on one spot give
     * 3 in row 0.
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
		// This buffer is reused for every spot, so it holds one value per dyeswap slide and
		// nothing more.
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
				// Each dyeswap slide's cy5 or cy3 row must have at least num_spots entries, or
				// this read goes out of bounds.
				temp[i_] = help_matrix[i_][j_];

				}
				//-------mean calculation------------------------------------------------
				mean_temp = MathFunctions.mean(temp);
				ave_data[k_][j_] = mean_temp;   //stores the mean of cy5 in row 0, mean of cy3 in row 1 
				//-----END:mean calculation---------------------------------------------
			}
		}
		// Row 2 is the ratio of the averaged channels, not an average of the per-slide ratios.
		ave_data[row-1] = MathFunctions.ratioOfArrays(ave_data[0],ave_data[1]);
		return ave_data;
	}
    /**
     * Returns the count from the last filterEngine call only, not a total over all pairs. Whatever
     * branch runs, class_norm_method_ is set at the end.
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

			// These length checks only print. A mismatch does not stop the loops below from
			// indexing the pair arrays.
			if (num_normal == pindex_normal.length)
			{System.out.println ("hepp, correct number of normal slides");}
			else
			{System.out.println ("uje, no correct number of normal slides");}

			if (num_dysw == pindex_dysw.length)
			{System.out.println ("hepp, correct number of dysw slides");}
			else
			{System.out.println ("uje, no correct number of dysw slides");}
			
			// The template is built before any pair is filtered, so it averages the dyeswap data
			// as it was before this method ran.
			float[][] ave_dysw = averageDyeswapped (exp_class);
			
			//loop over the normal-dyed slides of the class
			for (int cnt_i = 0; cnt_i < num_normal; cnt_i++)
			{	
				// A pair index of 0 means the slide has no partner, so it is filtered against the
				// averaged template.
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
						// Every dyeswap slide with a matching pair index is processed, so
						// duplicate indices filter the same normal slide more than once.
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
		exp_class.class_norm_method_ = "dyeswapFIXfiltered";
        return num_filtered_spots;
        
    }
    
	/**
	 * Returns how many spots were marked. Both matrices are changed in place: rows 0 to 2 of each
	 * are set to NaN wherever a spot is an outlier.
	 */
	private static int filterEngine(float[][] normal, float[][] dysw, float factor)
	{
		int filtered_spots = 0;
		
		// num_spots is only logged. The marking loop runs over the length of the product.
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
		
		// For a consistent dyeswap pair, the per-spot product of the two ratios should be near a
		// constant.
		float[] product = MathFunctions.innerProduct(t1, t2);
		int num_good_spots = MathFunctions.countReliableValues(product);
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_good_spots in t1*t2 = " + num_good_spots);
		
		
		float mean = MathFunctions.sum(product); 
		// The mean divides by the count of reliable values only, while the sum covers the whole
		// product array.
		mean /= num_good_spots;
		System.out.println("[DyeswapRegressionFilter::filterengine] -> mean = " + mean);
		
		float[] prod_cor = MathFunctions.subtractFromArray(product, mean); //prod_cor = product - mean
		float[] prod_cor_2 = MathFunctions.powerArray(prod_cor,2); //prod_cor_2 = elementwise squared prod_cor
		
		float sigma = MathFunctions.sum(prod_cor_2);
		// This uses the sample variance, with n-1 in the denominator. Sigma is only logged here.
		sigma /= (num_good_spots - 1);
		sigma = (float) Math.sqrt(sigma);
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> sigma = " + sigma);
		
        System.out.println("[DyeswapRegressionFilter::filterengine] -> filterfactor = " + factor);
        // In this class the threshold is factor itself, not factor times sigma. For example,
        // factor 0.5 marks spots with a product more than 0.5 away from the mean.
        float filter_thres = factor;
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> filter_thres = " + filter_thres);
		
		float[] prod_cor_abs = MathFunctions.absoluteArray(prod_cor);
		float[] dummy = MathFunctions.divideArrayByConst(prod_cor_abs, filter_thres);
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_spots = " + num_spots);
		System.out.println("[DyeswapRegressionFilter::filterengine] -> prod_cor_abs_len = " + prod_cor_abs.length);
		for (int i=0; i < prod_cor_abs.length; i++)
		{
		 // Dividing by the threshold and testing for > 1 is the same as |product - mean| > factor.
		 // A NaN entry compares false, so it is never counted.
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
