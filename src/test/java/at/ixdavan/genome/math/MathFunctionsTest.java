/*
 * Checks the reductions and element-wise operations of MathFunctions, and MADFunction.MAD, on
 * small float arrays in which NaN marks a spot to skip.
 */
package at.ixdavan.genome.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import at.ixdavan.genome.arraynormcore.math.MADFunction;

import org.junit.Test;

public class MathFunctionsTest {

	private static final float NaN = Float.NaN;

	@Test
	public void reductionsSkipUnreliableSpots() {
		// The reliable values are 4, 1, 3 and 2, so the sum is 10 and the mean is 2.5. Sorted they
		// give 1, 2, 3, 4, so the median is (2+3)/2 = 2.5. The squared deviations
		// 2.25+2.25+0.25+0.25 = 5 are divided by n-1 = 3 for the standard deviation.
		float[] a = { 4, NaN, 1, 3, 2 };
		assertEquals(4, MathFunctions.countReliableValues(a));
		assertEquals(10, MathFunctions.sum(a), 0);
		assertEquals(2.5f, MathFunctions.mean(a), 0);
		assertEquals(2.5f, MathFunctions.median(a), 0);
		assertEquals((float) Math.sqrt(5 / 3.0), MathFunctions.stddeviation(a), 1e-6);
		assertEquals(4, MathFunctions.max(a), 0);
		assertEquals(1, MathFunctions.min(a), 0);
		// A leading NaN is passed over.
		assertEquals(1, MathFunctions.firstReliableValue(new float[] { NaN, 1, 2 }), 0);
		// median leaves the slide's array in its order
		assertArrayEquals(new float[] { 4, NaN, 1, 3, 2 }, a, 0);
		// distances from the median 3: {2, 1, NaN, 0, 1, 97}
		assertEquals(1, MADFunction.MAD(new float[] { 1, 2, NaN, 3, 4, 100 }), 0);
	}

	@Test
	public void elementWiseResultsAreNewArrays() {
		float[] r = { 8, 2, NaN };
		float[] g = { 2, 2, 1 };
		// The ratios 4, 1 and NaN give log2 values of 2, 0 and NaN. The products 16, 4 and NaN
		// have square roots 4, 2 and NaN, which give log2 values of 2, 1 and NaN.
		float[] m = MathFunctions.log2(MathFunctions.ratioOfArrays(r, g));
		assertArrayEquals(new float[] { 2, 0, NaN }, m, 1e-6f);
		// A = log2(sqrt(R*G))
		assertArrayEquals(new float[] { 2, 1, NaN },
			MathFunctions.log2(MathFunctions.sqrtArray(MathFunctions.innerProduct(r, g))), 1e-6f);
		// An exponent of -1 gives the reciprocals 1/8 and 1/2, and the NaN stays NaN.
		assertArrayEquals(new float[] { 0.125f, 0.5f, NaN }, MathFunctions.powerArray(r, -1), 0);
		// r still holds its values after every call above, so each result was written into a
		// separate array.
		assertArrayEquals(new float[] { 8, 2, NaN }, r, 0);
		assertArrayEquals(new float[] { 8, 2, NaN, 2, 2, 1 }, MathFunctions.join2Arrays(r, g), 0);
		assertEquals(2, MathFunctions.find(new float[] { 3, 1, 1 }, 1, 2));
	}
}
