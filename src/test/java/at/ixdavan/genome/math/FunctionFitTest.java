/*
 * Checks that a quadratic fit leaves out the point with a NaN x and recovers the exact
 * coefficients, and that parameters set by hand are used before any fit.
 */
package at.ixdavan.genome.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FunctionFitTest {

	@Test
	public void polynomFitSkipsNaNPoints() {
		// y = 1 + 2x - 0.5x^2 exactly; the NaN point is left out of the fit
		double[] x = { 0, 1, 2, 3, 4, 5, Double.NaN, 6 };
		double[] y = new double[x.length];
		for (int i = 0; i < x.length; i++) y[i] = 1 + 2 * x[i] - 0.5 * x[i] * x[i];
		PolynomFunction f = new PolynomFunction(2);
		double[] p = f.fit(x, y, null, 1e-12);
		assertArrayEquals(new double[] { 1, 2, -0.5 }, p, 1e-6);
		assertEquals(1.0, f.getCorrelationOfDetermination(), 1e-9);
		// 1 + 2*3 - 0.5*9 = 2.5.
		assertEquals(2.5, f.getValue(p, 3), 1e-6);
	}

	@Test
	public void parametersSetBeforeAnyFitAreUsed() {
		LineFunction f = new LineFunction();
		f.setParameters(new double[] { 2.1, 1.5 });
		// 2.1 + 1.5*2 = 5.1, so the first parameter is the intercept and the second the slope.
		assertEquals(5.1, f.getValue(2), 1e-12);
	}
}
