package at.ixdavan.genome.math.stattests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** p-values checked by hand and against scipy.stats. */
public class StatTestsTest {

	private static final float NaN = Float.NaN;
	private static final float[] X = { 99, 100, NaN, 123, 125, 126, 134, 145, 151 };
	/**
	 * After the NaNs are dropped there are 8 and 7 values, so 8 + 7 − 2 = 13 degrees of freedom.
	 */
	private static final float[] Y = { 100, 130, 133, 135, NaN, 136, 144, 155 };

	@Test
	public void tTestSkipsNaNs() {
		// t = -0.85902 with 13 degrees of freedom, two-sided p = 0.405890
		double[] p = StudentsTTest.multipleTTest(new float[][] { X }, new float[][] { Y });
		assertEquals(0.405890, p[0], 1e-6);
		// one value per group leaves no degree of freedom
		assertTrue(Double.isNaN(StudentsTTest.calculateTTestNaN(new float[] { 1 }, new float[] { 2, NaN })));
	}

	@Test
	public void mannWhitneyRankSum() {
		// rank sum of X is 54.5 (tie at 100), z = (|54.5 - 64| - 0.5) / sqrt(74.667), two-sided
		// p = 0.297621
		assertEquals(0.297621, MannWhitneyUTest.calculateMannWhitneyNaN(X, Y), 1e-6);
	}

	@Test
	public void anovaWithNaN() {
		// means 4, 3, 2: SSB 8, SSE 10, F(2,9) = 3.6, p = 0.071003
		Vector groups = new Vector();
		// Each group is a matrix with one gene row. The NaNs are dropped, leaving 4 values per
		// group.
		groups.add(new float[][] { { 3, 5, 3, 5, NaN } });
		groups.add(new float[][] { { 2, 2, 4, 4 } });
		groups.add(new float[][] { { NaN, 2, 1, 3, 2 } });
		AnovaOutcomeData r = OneWayAnova.multipleOneWayAnova(groups, 0.05)[0];
		// F = (8 / 2) / (10 / 9) = 3.6.
		assertEquals(3.6, r.getF_stat_(), 1e-5);
		assertEquals(0.071003, r.getP_value_(), 1e-6);
		assertFalse(r.isSignificant_());
	}
}
