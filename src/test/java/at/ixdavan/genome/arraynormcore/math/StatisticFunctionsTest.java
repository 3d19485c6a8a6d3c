/*
 * Five pairs remain once the NaN-x pair is dropped. This gives slope 26/730, its intercept, and
 * correlation 26/sqrt(730·68) ≈ 0.1167.
 */
package at.ixdavan.genome.arraynormcore.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatisticFunctionsTest {

	@Test
	public void linRegressionSkipsNaNPairs() {
		double[] r = StatisticFunctions.calcLinRegression(
			new double[] { 3, 2, Double.NaN, 5, 6, 34 }, new double[] { 9, 7, 12, 15, 17, 12 });
		assertEquals(130.0 / 3650.0, r[0], 1e-12);
		assertEquals((60 - 50 * 130.0 / 3650.0) / 5, r[1], 1e-12);
		assertEquals(0.116696, r[2], 1e-6);
	}
}
