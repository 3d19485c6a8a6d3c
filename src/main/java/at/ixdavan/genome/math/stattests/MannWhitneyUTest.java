package at.ixdavan.genome.math.stattests;

import VisualNumerics.math.Statistics;

import at.ixdavan.genome.math.MathFunctions;

import java.util.Arrays;

/**
 * Performs the Mann-Whitney <math>U</math> test also called Wilcoxon rank sum test.<br>
 * in contrast to the t-test the Mann-Whitney <math>U</math> test does NOT <br>
 * require a normal distribution of the data.<br>
 * 
 */
public class MannWhitneyUTest {
	
	/**
	 * Takes two matrices with float values, applies the Mann-Whitney <math>U</math> test 
	 * for each row vector<br>
	 * in the matrices. The matrices need to have the same number of rows, this check is performed and if they <br>
	 * do not have the same number of rows null is returned.<br>
	 * NaN values in each row vector of the matrix are omitted for the calculation. In the result set you will not notice <br>
	 * that there had been NaNs (result is still a value and not NaN).
	 * @param mat_a float array with the data a 
	 * @param mat_b float array with the data b (must have same number of rows as mat_a)
	 * @return double array with so many values as rows are in mat1 (or mat2). If mat_a and mat_b do not have the same length <br>
	 * null is returned
	 */
	public static double[] multipleCalcMannWhitney(float[][] mat_a, float[][] mat_b) {
		// Only the row counts are compared; rows may still differ in length and NaN content.
		// Callers must handle the null result.
		if (mat_a.length == mat_b.length) {
			System.out.println("ok: both matrices have same length -> do the test");
			int num_tests = mat_a.length;
			double[] p_values = new double[num_tests];
			for (int i_ = 0; i_ < num_tests; i_++) {
				float[] dummy_a = mat_a[i_];
				float[] dummy_b = mat_b[i_];
				p_values[i_] = calculateMannWhitneyNaN(dummy_a, dummy_b);
			}			
			return p_values;
		}
		else {
			System.out.println("ko: matrices do not have same length -> no test");
			return null;
		}
	}
	
	/**
	 * calculates the Mann-Whitney <math>U</math> test on single array inputs. <br>
	 * NaN values within the arrays are considered, e.g. omitted.<br>
	 * @param x_in unpaired data
	 * @param y_in unpaired data
	 * @return the p-value as double
	 */
	public static double calculateMannWhitneyNaN(float[] x_in, float[] y_in) {
		// The filtered arrays are sized from these counts, so the counts must equal the number of
		// non-NaN entries copied in below.
		int n1 = MathFunctions.countReliableValues(x_in);
		int n2 = MathFunctions.countReliableValues(y_in);
		// take out NaN's
		float[] dummy_x = new float[n1];
		float[] dummy_y = new float[n2];
		int cnt1 = 0;
		int cnt2 = 0;
		for (int i = 0; i < x_in.length; i++) {
			float dummy1 = x_in[i];
			if (!Float.isNaN(dummy1)) {
				dummy_x[cnt1] = dummy1;
				cnt1++;
			}
		}
		for (int i = 0; i < y_in.length; i++) {
			float dummy2 = y_in[i];
			if (!Float.isNaN(dummy2)) {
				dummy_y[cnt2] = dummy2;
				cnt2++;
			}
		}
		Arrays.sort(dummy_x);
		Arrays.sort(dummy_y);
		// throw x_A's and y_B's into one array
		RankNumber[] rank = new RankNumber[n1+n2];
		for (int i = 0; i < n1; i++) {
			rank[i] = new RankNumber(dummy_x[i], 'A');
		}
		for (int i = 0; i < n2; i++) {
			rank[i+n1] = new RankNumber(dummy_y[i], 'B');
		}
		// sort the whole thing in ascending order
		Arrays.sort(rank);
		// now calculate the final rank; tied values get the average of their ranks
		int j;
		// After a tie block, i = j-1 followed by i++ makes i equal j, so the next pass starts at
		// the first value not yet ranked.
		for (int i = 0; i < rank.length; i = j-1, i++) {
			rank[i].rank_ = i + 1;
			j = i + 1;
			float dummySum = j;
			// Equal values sit next to each other only because the combined array was sorted
			// above. A tie of 100 (A) and 100 (B) at positions 0 and 1 gives both the rank (1+2)/2
			// = 1.5.
			while (j < rank.length && rank[i].x_ == rank[j].x_) {
				dummySum += (j+1);
				j++;
			}
			dummySum = dummySum / (j-i);
			 for (int k = i; k < j; k++) {
				 rank[k].rank_ = dummySum;
			 }
		}
		// now go through the list and add the rank values of group A
		float sumR1 = 0;
		float sumR2 = 0;
		for (int i = 0; i < n1+n2; i++) {
			if (rank[i].group_ == 'A') {
				sumR1 += rank[i].rank_;
			}
			else {
				sumR2 += rank[i].rank_;
			}
		}
		// calculate the Mann-Whitney U test Z-score
		float sum_what = sumR1;
		int n_what = n1;
		// Normal approximation on the rank sum of group A, two-sided, with a 0.5 continuity correction toward the mean. For
		// the test data (n1 = 8, n2 = 7) the expected sum is 8*16/2 = 64 and the denominator is
		// sqrt(8*7*16/12), about 8.64.
		double dumy_nom = Math.max(0.0, Math.abs(sum_what - n_what * (n1 + n2 +1) / 2.0) - 0.5);
		double dumy_denom = Math.sqrt(n1 * n2 * (n1 + n2 +1) / 12.0);
		double z_score = dumy_nom/dumy_denom;
		// now calculate the pvalue for it
		double p_value = 2.0 * Statistics.normalCdf(-z_score);
		return p_value;		
	}
	
	
		
	/**
	 * just going to test it here<br>
	 *
	 */
	public static void main(String[] args) {
		double alpha = 0.05;
		float[] x_in = {99, 100, 123, 125, 126, 134, 145, 151};
		float[] y_in = {100, 130, 133, 135, 136, 144, 155};
		float[][] x_a = new float[1][8];
		x_a[0] = x_in;
		float[][] x_b = new float[1][7];
		x_b[0] = y_in;
		double[] p_val = MannWhitneyUTest.multipleCalcMannWhitney(x_a, x_b);
		System.out.println("p-val = "+p_val[0]);
		
	}
}
