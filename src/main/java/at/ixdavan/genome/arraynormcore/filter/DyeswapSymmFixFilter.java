package at.ixdavan.genome.arraynormcore.filter;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

public class DyeswapSymmFixFilter implements FilterMethod
{	
	
	
	/**
	 * This is the same template as in the regression filter: mean cy5 and cy3 per spot over all
	 * dyeswapped slides, then the ratio of those means.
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
					help_matrix[he]=exp_class.expclass_dysw_data_[he][k_];
				}
															
				for (int j_=0;j_<num_spots;j_++)
				{					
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
	 * Pairing works as in DyeswapRegressionFilter, and the returned count covers only the last
	 * pair filtered.
	 */
	public int filter(ExperimentData.ExpClass exp_class,float factor) //factor--> the user may specify the fixed threshold (see below)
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
				if (pairs_index_normal[cnt_i]==0)
				{
					System.out.println("index of normal was zero, take the template!");					
					// Each unpaired normal slide is filtered against its own copy of the template,
					// so only the normal slide keeps the NaNs written here.
					num_filtered_spots=filterEngine(exp_class.expclass_normal_data_[cnt_i],new float[][]{ave_dysw[0].clone(),ave_dysw[1].clone(),ave_dysw[2].clone()},factor);					
					
				}
				else
					
				if (pairs_index_normal[cnt_i]!=0)
				{
					System.out.println("index of normal was " + pairs_index_normal[cnt_i]);
					
					for(int cnt_j=0;cnt_j<num_dysw_slides;cnt_j++)
					{
						
						if(pairs_index_normal[cnt_i]==pairs_index_dysw[cnt_j])
						{
							System.out.println("pair found:: slide_norm "+cnt_i+" slide_dysw "+cnt_j);
							// A normal slide that matches several dyeswapped slides is filtered
							// once per match.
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
		
						
		// This is recorded whichever branch ran.
		exp_class.class_norm_method_="dyeswapMean1FixFiltered";
				
		return num_filtered_spots;
		
	}//of filter
	
	/**
	 * For a good dyeswap pair the two ratios are near reciprocal, so log2 t1 + log2 t2 is near 0.
	 * A spot is dropped when |log2(t1*t2)| exceeds factor, i.e. when t1*t2 falls outside
	 * [2^-factor, 2^factor]. The factor is in log2 units and is not scaled by any spread.
	 */
	private static int filterEngine(float[][] normal, float[][] dysw, float factor)
	{
		
		/*  two dyeswapped measurements, a normal measurement, both calculate a ratio
		*   that yields a constant (1/r) if dyeswaps have same quality --> (r*a)*(b)=1
		*   such events can be filtered, as they have the form y=1/x, we filter
		*   for points not falling in between y=1-n, y=1+n
		*/  
		
		//n is here replaced by "factor"
		
		
		int filtered_spots = 0;
						
		float[] cy5_n = normal[0];
		float[] cy3_n = normal[1];
		float[] cy5_d = dysw[0];
		float[] cy3_d = dysw[1];

		System.out.println("-------you are going to filter the data!-------------");
				
		float[] t1 = MathFunctions.ratioOfArrays(cy5_n, cy3_n);		
		float[] t2 = MathFunctions.ratioOfArrays(cy5_d, cy3_d);
		
		float[] t1_log = MathFunctions.log2(t1);
		float[] t2_log = MathFunctions.log2(t2);
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_good_spots in t1 = "+MathFunctions.countReliableValues(t1_log));
		System.out.println("[DyeswapRegressionFilter::filterengine] -> num_good_spots in t2 = "+MathFunctions.countReliableValues(t2_log));
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> filterfactor = "+factor);
		
		float filter_thres = factor;
		
		System.out.println("[DyeswapRegressionFilter::filterengine] -> filter_thres = "+filter_thres);
		
		// Example with factor 1: ratios 4 and 0.25 sum to 0 and stay, while 4 and 1 sum to 2 and
		// are filtered.
		float[] sum_abs = MathFunctions.addArrays(t1_log, t2_log); 		
		sum_abs = MathFunctions.absoluteArray(sum_abs);
		// A factor of 0 makes every nonzero sum infinite, so it is filtered. An exact zero sum
		// gives NaN and stays.
		float[] sum_abs_norm = MathFunctions.divideArrayByConst(sum_abs, filter_thres);
			
		
		for (int i = 0 ; i < sum_abs_norm.length; i++ ){
		
			// The test is strict, so a sum exactly equal to factor is kept. NaN scores are never
			// counted.
			if(sum_abs_norm[i] > 1) {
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
