package at.ixdavan.genome.arraynormcore.math;

public class StatisticFunctions {

	/**
	 * Returns {a, b, r}: slope, intercept and correlation coefficient. y_in is indexed up to
	 * x_in.length, so it must be at least as long as x_in.
	 */
	public static double[] calcLinRegression( double[] x_in, double[] y_in )
	{
	    /*
	    Given a set of n data points (xi,yi), linear regression calculates the
	    best fit straight line through the data, which is the line that minimize
	    the average squared deviation between the data points and the line. This
	    line is defined by the equation y = ax + b, where

	    a = n(Sum(x*y)) - (Sum(x)*Sum(y)) / n(Sum(x^2)) - (Sum(x)^2)

	    b = Sum(y) - a(Sum(x)) / n

	    n = the number of points

	    y = ax + b is the equation of the regression line.

	    Additionally, linear regression computes the correlation coefficient, which
	    is denoted r and defined by

	    r = [n(Sum(x*y)) - (Sum(x)*Sum(y))] / sqrt( [n(Sum(x^2)) - (Sum(x)^2)] * [n(Sum(y^2)) - (Sum(y)^2)] )

	    Data points where x or y is NaN are skipped.
	    */

	    // Regression parameters
	    double a, b, r;
	    // values for calc of regression parameters

	    int    N;
	    double sumx, sumy, sumx2, sumy2, sumxy, x, y;

	    // return: linear least mean squares a,b, correlation coefficient
	    double[] data_out = new double[3];

	    // initialise values
	    N     = 0;
	    sumx  = 0.0;
	    sumy  = 0.0;
	    sumx2 = 0.0;
	    sumy2 = 0.0;
	    sumxy = 0.0;
	    x     = 0.0;
	    y     = 0.0;

	    // determine number of data points
	    int num_points_in = 0;
	    // The loop runs over x_in's length; a shorter y_in throws ArrayIndexOutOfBoundsException.
	    num_points_in = x_in.length;

	    // calc summary values
	    for (int i = 0; i < num_points_in; i++)
	    {
	        x = x_in[i];
	        y = y_in[i];

	        // A pair is dropped if either value is NaN. N counts only the kept pairs, and the
	        // formulas below use N rather than the array length.
	        if (Double.isNaN(x) || Double.isNaN(y))
	          continue;

	        sumx  += x;
	        sumy  += y;
	        sumx2 += (x*x);
	        sumy2 += (y*y);
	        sumxy += (x*y);

	        N++;
	    }

	    // Calculate regression parameters and correlation coefficient

	    a = ( (N * sumxy) - (sumx*sumy) ) / ( (N*sumx2) - (sumx*sumx) );
	    // With no kept pairs N is 0 and every result is NaN. With all x equal the slope
	    // denominator is 0.
	    b = ( sumy - (a*sumx) ) / N;

	    // r is NaN when x or y has zero variance among the kept pairs.
	    r = ( (N * sumxy) - (sumx*sumy) ) / Math.sqrt( ((N*sumx2) - (sumx*sumx)) * ((N*sumy2) - (sumy*sumy)) );

	    data_out[0] = a;
	    data_out[1] = b;
	    data_out[2] = r;

	    return data_out;
	  } // calcLinRegression()

	/**
	 * 
	 * @param args
	 */
	public static void main( String[] args ) {

		testDriver();

	} // main()

	/**
	 * test driver function
	 */
	private static void testDriver() {

		// The NaN pair is skipped, so the fit uses 5 points: a = (5*626 - 50*60) / (5*1230 -
		// 50*50) = 130/3650 ≈ 0.0356, and b ≈ (60 - 0.0356*50) / 5 ≈ 11.64.
		double[] xin = { 3.0, 2.0, Double.NaN, 5.0, 6.0, 34.0 };
		double[] yin = { 9.0, 7.0, 12.0, 15.0, 17.0, 12.0 };

		double[] result = calcLinRegression(xin, yin);

		double a = result[0];
		double b = result[1];
		double r = result[2];

		System.out.println("[StatisticFunction::testDriver -> ");
		System.out.println("---------> a = " + a);
		System.out.println("---------> b = " + b);
		System.out.println("---------> r = " + r);

	} // testDriver();

}
