package at.ixdavan.genome.arraynormcore.filter;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

public class DyeswapRegressionFilter implements FilterMethod
{	
	
	
	/**
	 * Builds a template from all dyeswapped slides. Rows 0 and 1 hold the per-spot mean of cy5 and
	 * cy3, and row 2 holds the ratio of those means. Example: cy5 100 and 300 with cy3 50 and 150
	 * give means 200 and 100 and a ratio of 2, not the mean of the two slide ratios.
	 */
	private static float[][] averageDyeswapped(ExperimentData.ExpClass exp_class)
		{
			//calculation of the average of the dyeswapped slides			

			float mean_temp=0;
			
			int row=3;	//there are three different spotdata sets (cy5&cy3&ratio of cy5/cy3)
			int num_spots=exp_class.num_spots_;	//number of probes on the slide
			int num_dys_slids=exp_class.num_dysw_slides_;	//number of dyeswapped slides

			float[][] help_matrix=new float[num_dys_slids][num_spots];			//matrix specific for calculating the mean
			float temp[]=new float[num_dys_slids];			//array specific for calculating the mean

			float[][] ave_data=new float[3][num_spots];
									
						
			for (int k_=0;k_<2;k_++)	//first all the cy5 from all slides, then all cy3 
			{
			
				for (int he=0;he<num_dys_slids;he++)
				{
					// Rows are assigned by reference, so the means read the slide data directly.
					help_matrix[he]=exp_class.expclass_dysw_data_[he][k_];
				}
															
				for (int j_=0;j_<num_spots;j_++)
				{					
					// temp has one slot per dyeswapped slide, so every slot is overwritten for
					// each spot.
					for (int i_=0;i_<num_dys_slids;i_++)
					{
						temp[i_]=help_matrix[i_][j_];
					}				
					
					mean_temp=MathFunctions.mean(temp);				
														
					ave_data[k_][j_]=mean_temp;	
				}
						
			}
			
			//calculate the ratio for the average of the cy5 and cy3 value for all the spots on all the slides;
			ave_data[2]=MathFunctions.ratioOfArrays(ave_data[0],ave_data[1]);
						
			
			return ave_data;
					
		}
	
	/**
	 * Only classes with some but not all slides dyeswapped are filtered, and all_dyeswapped_ is
	 * tested first. The returned count comes from the last filterEngine call and is not a total.
	 */
	public int filter(ExperimentData.ExpClass exp_class,float factor) //factor--> the user may specify the "+/- sigma" range (see below)
	{

		int num_filtered_spots=0;
		
		if(exp_class.all_dyeswapped_==true)
		{
			System.out.println("filtering not possible, all are dyeswapped...");
			
			
		}
		else
			
		if(exp_class.any_dyeswapped_==true)
		{
			int num_normal_slides=exp_class.num_normal_slides_;					//number of normal_slides
			int num_dysw_slides=exp_class.num_dysw_slides_;						//number dysw slides
			int[] pairs_index_normal=exp_class.pairs_index_normal_;
			int[] pairs_index_dysw=exp_class.pairs_index_dysw_;
			
			// These checks only print. A length mismatch still shows up as an index error in the
			// loop below.
			if(num_normal_slides==pairs_index_normal.length)
			{
				System.out.println("hepp, correct number of normal slides");
			}
			else
			{
				System.out.println("uje, no correct number of normal slides");
			}
			
			if(num_dysw_slides==pairs_index_dysw.length)
			{
				System.out.println("hepp, correct number of dysw slides");
			}
			else
			{
				System.out.println("uje, no correct number of dysw slides");
			}
			
			float[][] ave_dysw=averageDyeswapped(exp_class);
			
		
					
			for(int cnt_i=0;cnt_i<num_normal_slides;cnt_i++)
			{
				// Pair index 0 means the normal slide has no partner, so it is compared against
				// the averaged template.
				if (pairs_index_normal[cnt_i]==0)
				{
					System.out.println("index of normal was zero, take the template!");					
					num_filtered_spots=filterEngine(exp_class.expclass_normal_data_[cnt_i],new float[][]{ave_dysw[0].clone(),ave_dysw[1].clone(),ave_dysw[2].clone()},factor);					
					// Only the normal slide keeps the NaNs. Every unpaired slide is filtered
					// against its own copy of the template.
					
				}
				else
					
				if (pairs_index_normal[cnt_i]!=0)
				{
					System.out.println("index of normal was " + pairs_index_normal[cnt_i]);
					
					for(int cnt_j=0;cnt_j<num_dysw_slides;cnt_j++)
					{
						
						// Every dyeswapped slide with a matching index is filtered against this
						// slide, so several matches filter it repeatedly.
						if(pairs_index_normal[cnt_i]==pairs_index_dysw[cnt_j])
						{
							System.out.println("pair found:: slide_norm "+cnt_i+" slide_dysw "+cnt_j);
							num_filtered_spots=filterEngine(exp_class.expclass_normal_data_[cnt_i],exp_class.expclass_dysw_data_[cnt_j],factor);
																					
						}
						else 
						
						if(pairs_index_normal[cnt_i]!=pairs_index_dysw[cnt_j])
						{
							System.out.println("no matching pindex at "+ pairs_index_dysw[cnt_j]);
						}
					}
				}
			}
			
				
		}//of else if
		else	//in dieser ausgangssituation sollte auf keinen fall eine anwendung der methode stattfinden
		{
			System.out.println("filtering not possible, none are dyeswapped...");
		}
		
						
		// This is set in every branch, even when no filtering happened.
		exp_class.class_norm_method_="dyeswapRMSfiltered";
				
		return num_filtered_spots;
		
	}//of filter
	
	/**
	 * Flags spots whose ratio product t1*t2 lies more than factor*sigma from its mean. It writes
	 * NaN into all three rows of both slides in place.
	 */
	private static int filterEngine(float[][] normal, float[][] dysw, float factor)
	{
		
		/* takes two hybs that should be normalized onto each other, calculates the product
		*  of ratio1 and ratio2, takes the mean and standard deviation of this product
		*  and filters all spots that are more than factor*sigma away from mean. Filtered
		*  spots are replaced with Float.NaN.
		*/
		
		
		int filtered_spots = 0;
				
		int num_spots = normal[0].length;;
						
		float[] cy5_n = normal[0];
		float[] cy3_n = normal[1];
		float[] cy5_d = dysw[0];
		float[] cy3_d = dysw[1];

		System.out.println("-------you are going to filter the data!-------------");
		

		float[] t1 = MathFunctions.ratioOfArrays(cy5_n, cy3_n);
		
		
		float[] t2 = MathFunctions.ratioOfArrays(cy5_d, cy3_d);
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_good_spots in t1 = "+MathFunctions.countReliableValues(t1));
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_good_spots in t2 = "+MathFunctions.countReliableValues(t2));
		
		float[] product = MathFunctions.innerProduct(t1, t2);
		
		int num_good_spots = MathFunctions.countReliableValues(product);
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_good_spots in t1*t2 = "+num_good_spots);
		
		
		float mean = MathFunctions.sum(product);		
		// The mean divides by the reliable count, and sigma below divides by that count minus one.
		// With one or zero reliable spots these float divisions give infinite or NaN values rather
		// than an exception.
		mean = mean/num_good_spots;
		System.out.println("[DyeswapRegressionFilter::filterengine] -> mean = "+mean);
		
		float[] prod_cor = MathFunctions.subtractFromArray(product, mean);				
		float[] prod_cor_2 = MathFunctions.powerArray(prod_cor, 2);
		
		float sigma = MathFunctions.sum(prod_cor_2);
		
		sigma = sigma / (num_good_spots - 1);
		sigma = (float) Math.sqrt(sigma);
				
		System.out.println("[DyeswapRegressionFilter::filterengine] -> sigma = "+sigma);
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> filterfactor = "+factor);
		
		// Example: mean 1.0, sigma 0.2 and factor 2 give a threshold of 0.4. A product of 1.5
		// scores 1.25 and is filtered, while 1.3 scores 0.75 and is kept.
		float filter_thres = sigma * factor;
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> filter_thres = "+filter_thres);
		
		float[] prod_cor_abs = MathFunctions.absoluteArray(prod_cor);		
		
		float[] dummy = MathFunctions.divideArrayByConst(prod_cor_abs, filter_thres);
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_spots = "+num_spots);
		System.out.println("[DyeswapRegressionFilter::filterengine] -> prod_cor_abs_len = "+prod_cor_abs.length);
						
		for (int i = 0 ; i < prod_cor_abs.length; i++ ){
		
			// The test is strict, so a spot exactly at the threshold stays. A NaN score compares
			// false and is never counted.
			if(dummy[i] > 1) {
				//values are replaced with NaN
				filtered_spots++;
				normal[0][i] = Float.NaN;
				normal[1][i] = Float.NaN;
				normal[2][i] = Float.NaN;
				dysw[0][i] = Float.NaN;
				dysw[1][i] = Float.NaN;
				dysw[2][i] = Float.NaN;				
			}
			
			
		}
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> found filtered: "+filtered_spots);
		
		return filtered_spots;

		
	}//of the filterengine
	

	
	
}// of the Dyeswap Filter class
