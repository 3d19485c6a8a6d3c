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
		assertEquals(2.5, f.getValue(p, 3), 1e-6);
	}

	@Test
	public void degreeSevenFitOnIntensityRange() {
		// the LevenMarq control normalisation: M against A in 8..15, precision 0.1
		int n = 20;
		double[] a = new double[n], m = new double[n], sigma = new double[n];
		for (int i = 0; i < n; i++) {
			a[i] = 8 + 7.0 * i / (n - 1);
			m[i] = 0.5 * Math.sin(a[i]) - 0.1 * (a[i] - 11);
			sigma[i] = 1;
		}
		PolynomFunction f = new PolynomFunction(7);
		f.fit(a, m, sigma, 1e-12);
		assertEquals(1.0, f.getCorrelationOfDetermination(), 1e-4);
	}

	@Test
	public void quadraticXValue() {
		QuadraticFunction f = new QuadraticFunction();
		double[] p = { 0, 2, -0.25 };
		assertEquals(6.0, f.getXValue(p, f.getValue(p, 6.0)), 1e-9);
	}
}
