package at.ixdavan.genome.math.stattests;

import JSci.maths.statistics.FDistribution;

import at.ixdavan.genome.math.MathFunctions;

import java.util.Vector;

/**
 * Tests the significance of a one-way Anova <br>
 * 
 */
public class OneWayAnova {

  

	/**
	 * This function basically does a bunch of ANOVAs on matrices of data, which are
	 * arranged in a vector of float matrices (in the form: float[n_rows][n_values_per_row]
	 * where every matrix has the same format (e.g. number of rows) but every matrix represents
	 * a group<br>
	 * This is used for all kinds of experimental setups, where you have several groups (cell lines, tissues) and several <br>
	 * measurements per group (in an experiment). You can do an ANOVA for each protein spot (this function can do that).<p>
	 * @param data Vector, each vector entry is a complete table with intensities for a group (e.g. experimental group) of intensity data<br>
	 * 			-> the vector size indicates the number of groups<br>
	 * 			-> every float array[][] has an equal number of rows (so, number of proteins spots, each row represents a protein spot) <br>
	 * 			and an equal number of replicates (here it's allowed that one might have NaNs). The number of replicates does not need to be <br> 
	 * 			the same as for another experimental group!<br>
	 * @param alpha alpha value at which one can state whether a group difference is significant or not
	 * @return array of AnovaOutcomeData objects, one for each row
	 */
	public static AnovaOutcomeData[] multipleOneWayAnova(Vector data, double alpha) {
		Vector give_it_to_anova = new Vector();
		int num_groups = data.size();
		// extract the number of rows of ANOVAs
		int num_anovas = ((float[][]) data.get(0)).length;
		double[] p_values = new double[num_anovas];
		AnovaOutcomeData[] anova_results = new AnovaOutcomeData[num_anovas];
		for (int i_ = 0; i_ < num_anovas; i_++) {
			for (int j_ = 0; j_ < num_groups; j_++) {
				// The row arrays are added by reference, not copied.
				give_it_to_anova.add(((float[][]) data.get(j_))[i_]);	
			}
			anova_results[i_] = oneWayAnova(give_it_to_anova, alpha);
			// The Vector is reused for each row. Without clearing, the next ANOVA would also see
			// the previous row's groups.
			give_it_to_anova.clear();
		}	
		return anova_results;
	}

	
	/**
	 * Performs a one way ANOVA with multiple groups. The data is fed into the <br>
	 * function via a vector, and it can be as big as you want.<p>
	 * It creates a F-distributed variable z using the <br>
	 * JSci.maths.statistics.FDistribution class. To calculate the p-value a CDF-based <br>
	 * approach is used.<p>
	 * The outcome data is returned in a AnovaOutcomeData object.<p>
	 * @param data_in A vector of float arrays. <br>
	 * 			The number of vector entries automatically is the number of groups. So different <br>
	 * 			sample sizes from sample to sample may occur.<p>
	 * @param alpha alpha value at which one can state whether a group difference is significant or not
	 * @return data container including the outcome of the ANOVA (class: AnovaOutcomeData)
	 */
	public static AnovaOutcomeData oneWayAnova(Vector data_in, double alpha) {
		boolean signific = false;
		/**
		 * number of groups
		 */
		int num_of_groups = data_in.size();
		
		/**
		 * vector with the sample sizes for every group (array), e.g. 10,12,15 for 3 groups
		 */
		int[] sampsize_group = new int[num_of_groups];
		
		// get the sample sizes of the groups
		for (int i = 0; i < num_of_groups; i++) {
			sampsize_group[i] = MathFunctions.countReliableValues((float[]) data_in.get(i));
		}
		
		/**
		 * sample size of all the samples (e.g. sum of all entries (samples) in sampsize_group)
		 */
		int samplesize_total = MathFunctions.sum(sampsize_group);
		
		// compute the general mean
		float dummy_sum = 0;
		for (int i = 0; i < num_of_groups; i++) {
			 dummy_sum += MathFunctions.sum((float[]) data_in.get(i)); 
		}
		/**
		 * general mean
		 */
		float general_mean = dummy_sum / samplesize_total;
		// calculate the SS total
		float[] temp1;
		// With the test data {3,5,3,5}, {2,2,4,4}, {2,1,3,2} the general mean is 36 / 12 = 3. SST
		// is then 8 + 4 + 6 = 18, which equals SSB + SSE (8 + 10).
		dummy_sum = 0;
		for (int i = 0; i < num_of_groups; i++) {
			temp1 = MathFunctions.subtractFromArray((float[]) data_in.get(i), general_mean);
			temp1 = MathFunctions.powerArray(temp1, 2);
			dummy_sum += MathFunctions.sum(temp1);
		}
		/**
		 * sum of squares total
		 */
		float sst = dummy_sum;
		// calculate the SSa and MSb
		/**
		 * mean per group
		 */
		float[] mean_group = new float[num_of_groups];
		dummy_sum = 0;
		for (int i = 0; i < num_of_groups; i++) {
			mean_group[i] = MathFunctions.mean((float[]) data_in.get(i));
		}
		
		/**
		 * sum of squares among 
		 */
		double ssb = 0;
		// The group means 4, 3 and 2 give SSB = 4*(1 + 0 + 1) = 8, since each squared distance is
		// weighted by its group's sample size.
		double temp2;
		for (int i = 0; i < num_of_groups; i++) {
			temp2 = Math.pow((mean_group[i] - general_mean),2);
			ssb += (sampsize_group[i] * temp2);
		}
		/**
		 * mean of squares between 
		 */
		double msb = ssb / (num_of_groups - 1);
		// calculate the SSE and MSE
		/**
		 * sum of squares error
		 */
		float sse = 0;
		// The test data gives SSE = 4 + 4 + 2 = 10, then MSB = 8 / 2 = 4, MSE = 10 / 9 and F =
		// 3.6. With one group, or one value per group, the divisions below have a zero divisor.
		for (int i = 0; i < num_of_groups; i++) {
			temp1 = MathFunctions.powerArray(MathFunctions.subtractFromArray((float[]) data_in.get(i), mean_group[i]),2);
			sse += MathFunctions.sum(temp1);
		}
		/**
		 * mean of squares error 
		 */
		float mse = sse / (samplesize_total - num_of_groups);
		/**
		 * F statistics
		 */
		double f_stat = msb / mse;
		/**
		 * degree of freedom for the among groups data
		 */
		int df_groups = num_of_groups -1;
		/**
		 *  degree of freedom for the error
		 */
		int df_error = samplesize_total - num_of_groups;
		// calculate the p value for the F value
		double p_value;
		// The F distribution is only built for positive degrees of freedom; in every other case p
		// is NaN.
		if (df_groups > 0 && df_error > 0) {
			FDistribution f_distribution = new FDistribution(df_groups, 
				 df_error);
			// This is the upper tail of F. The CDF is rounded to float before subtracting, so near
			// 0 the p-value moves in steps of about 6e-8.
			p_value = 1 - (float) f_distribution.cumulative(f_stat);
		}
		else {
			// take NaN, then noone in the upper code will think, that it's significant
			p_value = Double.NaN;
		}
		/**
		 * says whether the anova is significant or not at a given alpha
		 */
		if (p_value < alpha) {
			// Reached only for p < alpha. A NaN p-value fails that comparison, so it is never
			// marked significant.
			signific=true;
		}
		AnovaOutcomeData outcome = new AnovaOutcomeData();
		outcome.setDf_error_(df_error);
		outcome.setDf_groups_(df_groups);
		outcome.setF_stat_(f_stat);
		// MSB and SSB are stored as MSA and SSA; both names mean the between-groups values.
		outcome.setMsa_(msb);
		outcome.setMse_(mse);
		outcome.setP_value_(p_value);
		outcome.setSsa_(ssb);
		outcome.setSse_(sse);
		outcome.setSst_(sst);
		outcome.setSignificant_(signific);
		// The means array is handed over by reference.
		outcome.setGroup_means_(mean_group);
		return outcome;
	}
	
	/**
	 * just to check it
	 *
	 */
	public static void main(String[] args) {
		float[] x_in1 = {3, 5, 3, 5};
		float[] y_in1 = {2, 2, 4, 4};
		float[] z_in1 = {2, 1, 3, 2};
		float[] x_in2 = {3, 5, 3, 5};
		float[] y_in2 = {2, 2, 4, 4};
		float[] z_in2 = {2, 1, 3, 2};
		float[] x_in3 = {3, 5, 3, 5};
		float[] y_in3 = {2, 2, 4, 4};
		float[] z_in3 = {2, 1, 3, 2};
		float[][] x_a = new float[3][4];
		x_a[0] = x_in1;
		x_a[1] = x_in2;
		x_a[2] = x_in3;
		float[][] x_b = new float[3][4];
		x_b[0] = y_in1;
		x_b[1] = y_in2;
		x_b[2] = y_in3;
		float[][] x_c = new float[3][4];
		x_c[0] = z_in1;
		x_c[1] = z_in2;
		x_c[2] = z_in3;
		Vector sepp_in = new Vector();
		sepp_in.add(x_a);
		sepp_in.add(x_b);
		sepp_in.add(x_c);
		AnovaOutcomeData[] results = multipleOneWayAnova(sepp_in, 0.05);
		System.out.println("how many anovas:: "+results.length);
		for (int i = 0; i < results.length; i++) {
			results[i].printOutcomeData();
		}
		
	}
}
