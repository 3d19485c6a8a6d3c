package at.ixdavan.genome.math.stattests;

import VisualNumerics.math.Statistics;

import at.ixdavan.genome.math.MathFunctions;

/**
 * performs Student's t-test on two columns/rows<br>
 * 
 */
public class StudentsTTest {

	/**
	 * Takes two matrices with float values, applies the t-test for each row vector<br>
	 * in the matrices. The matrices need to have the same number of rows, this check is performed and if they <br>
	 * do not have the same number of rows null is returned.<br>
	 * NaN values in each row vector of the matrix are omitted for the calculation. In the result set you will not notice <br>
	 * that there had been NaNs (result is still a value and not NaN).
	 * @param mat_a float array with the data a 
	 * @param mat_b float array with the data b (must have same number of rows as mat_a)
	 * @return double array with so many values as rows are in mat1 (or mat2). If mat_a and mat_b do not have the same length <br>
	 * null is returned
	 */
	public static double[] multipleTTest(float[][] mat_a, float[][] mat_b) {
		// Only the row counts are compared; null is returned otherwise, and callers must handle
		// it.
		if (mat_a.length == mat_b.length) {
			System.out.println("ok: both matrices have same length -> do the test");
			int num_tests = mat_a.length;
			double[] p_values = new double[num_tests];
			for (int i_ = 0; i_ < num_tests; i_++) {
				float[] dummy_a = mat_a[i_];
				float[] dummy_b = mat_b[i_];
				p_values[i_] = calculateTTestNaN(dummy_a, dummy_b);
			}			
			return p_values;
		}
		else {
			System.out.println("ko: matrices do not have same length -> no test");
			return null;
		}
	}
	
	
	/**
	 * calculates the t-test on single array inputs. NaN values within the arrays are considered, e.g. omitted.<br>
	 * @param x_in unpaired data
	 * @param y_in unpaired data
	 * @return the p-value as double
	 */
	public static double calculateTTestNaN(float[] x_in, float[] y_in) {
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
		float mean_x = MathFunctions.mean(dummy_x);
		float mean_y = MathFunctions.mean(dummy_y);
		float stddev_x = MathFunctions.stddeviation(dummy_x);
		float stddev_y = MathFunctions.stddeviation(dummy_y);
		double dumy_nom = mean_x-mean_y;
		// Standard error sqrt(sx²/n1 + sy²/n2), with each step rounded to float. An n1 or n2 of
		// zero gives a zero divisor.
		double dumy_denom = (float) Math.pow((float) stddev_x ,2)/n1 + (float) Math.pow((float) stddev_y ,2)/n2;
		dumy_denom = (float) Math.sqrt(dumy_denom);
		double t_score = dumy_nom/dumy_denom;
		// The degrees of freedom are n1 + n2 - 2, so 13 for the test data with 8 and 7 values.
		int deg_freedom = n1 + n2 -2;
		// tCdf of |t| is at least 0.5, so twice the upper tail gives the two-sided p between 0 and 1,
		// which does not show which mean is larger.
		double p_value = (float) (2*(1-Statistics.tCdf(Math.abs(t_score), deg_freedom)));
		return p_value;
	}
	
	
	
	/**
	 * just going to test it here
	 *
	 */
	public static void main(String[] args) {
		float[] x_in = {99, 100, 123, 125, 126, 134, 145, 151};
		float[] y_in = {100, 130, 133, 135, 136, 144, 155};
		float[][] x_a = new float[1][8];
		x_a[0] = x_in;
		float[][] x_b = new float[1][7];
		x_b[0] = y_in;
		double[] p_val = multipleTTest(x_a, x_b);
		System.out.println("p-val = "+p_val[0]);
		
	}
}
