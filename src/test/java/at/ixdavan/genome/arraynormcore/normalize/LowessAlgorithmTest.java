/*
 * Checks lowess fits with span 0.1, as LowessMethod calls it. A noisy sine and a straight line
 * must come back as the sine and the line, and three points must come back unchanged.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LowessAlgorithmTest {

	private static float[] fit(float[] x, float[] y) {
		// as LowessMethod and LowessSubgridMethod call it
		return (float[]) LowessAlgorithm.lowess(x, y, x.length, 0.1f, 0, 0f)[0];
	}

	@Test
	public void localLinesFollowTheCurve() {
		int n = 200;
		float[] x = new float[n], y = new float[n], line = new float[n];
		for (int i = 0; i < n; i++) {
			// i / 2 is integer division, so x goes 6.0, 6.0, 6.1, 6.1, and so on.
			x[i] = 6 + (i / 2) * 0.1f;    // pairs of equal A values
			// The opposite offsets at each shared x cancel, leaving the sine as the local mean.
			y[i] = (float) Math.sin(x[i]) + (i % 2 == 0 ? 0.2f : -0.2f);
			line[i] = 3 - 0.5f * x[i];
		}
		float[] ys = fit(x, y);
		for (int i = 0; i < n; i++)
			assertEquals(Math.sin(x[i]), ys[i], 0.02);
		float[] ls = fit(x, line);
		for (int i = 0; i < n; i++)
			assertEquals(line[i], ls[i], 1e-4);
	}

	@Test
	public void tinySpanUsesTwoPoints() {
		float[] ys = fit(new float[] { 1, 2, 4 }, new float[] { 5, 3, 7 });
		assertEquals(5, ys[0], 1e-5);
		assertEquals(3, ys[1], 1e-5);
		assertEquals(7, ys[2], 1e-5);
	}
}
