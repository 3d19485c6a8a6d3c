package at.ixdavan.genome.arraynormcore.normalize;

import java.util.Arrays;

/**
 * Cleveland's LOWESS: robust locally weighted linear regression of y on x (x sorted ascending).
 * Each fitted value is a tricube-weighted line through the nearest f*n points; with nsteps > 0 the
 * fit is repeated nsteps times with bisquare robustness weights from the residuals.
 */
public class LowessAlgorithm {

	/**
	 * @param x abscissae, ascending
	 * @param y ordinates
	 * @param n number of points used
	 * @param f span: the fraction of the points that goes into each local fit
	 * @param nsteps number of robustness iterations (0: plain fit, all weights 1)
	 * @param delta points closer than delta to the last fitted x are interpolated, not fitted
	 * @return {float[] fitted y, float[] robustness weights, float[] residuals}; a point whose x or
	 *         y is NaN (a flagged spot) is left out of every fit: its fit and residual are NaN, its
	 *         weight 0, and the span is taken of the valid points only
	 */
	public static Object[] lowess(float[] x, float[] y, int n, float f, int nsteps, float delta) {
		int[] valid = new int[n];
		int nv = 0;
		// valid holds the indices of the points with both x and y set, in ascending order.
		for (int i = 0; i < n; i++) if (!Float.isNaN(x[i]) && !Float.isNaN(y[i])) valid[nv++] = i;
		if (nv < n) {
			float[] xv = new float[nv], yv = new float[nv];
			for (int k = 0; k < nv; k++) {
				xv[k] = x[valid[k]];
				yv[k] = y[valid[k]];
			}
			// The compacted points hold no NaN, so this call goes straight to the fit.
			Object[] fit = lowess(xv, yv, nv, f, nsteps, delta);
			for (int r = 0; r < 3; r++) {
				float[] all = new float[n];
				// Weights (r == 1) default to 0, and fits and residuals to NaN, so left-out points
				// stay marked.
				Arrays.fill(all, r == 1 ? 0 : Float.NaN);
				for (int k = 0; k < nv; k++) all[valid[k]] = ((float[]) fit[r])[k];
				fit[r] = all;
			}
			return fit;
		}
		float[] ys = new float[n];
		float[] rw = new float[n];
		float[] res = new float[n];
		Arrays.fill(rw, 1f);
		// With fewer than two points, the fit is y itself with weight 1 and residual 0.
		if (n < 2) {
			if (n == 1) ys[0] = y[0];
			return new Object[] {ys, rw, res};
		}
		// Span in points: f * n rounded down, clamped to [2, n]. The tiny tolerance keeps, for
		// instance, f 0.3 with n 100 at 30 despite float rounding; f 0.01 with n 50 gives 2.
		int ns = Math.max(2, Math.min(n, (int) (f * n + 1e-7)));

		for (int iter = 1; iter <= nsteps + 1; iter++) {
			int nleft = 0;
			int nright = ns - 1;
			int last = -1;
			int i = 0;
			while (true) {
				// move the window of ns points to the right while that brings it closer to x[i]
				while (nright < n - 1 && x[i] - x[nleft] > x[nright + 1] - x[i]) {
					nleft++;
					nright++;
				}
				ys[i] = lowest(x, y, n, x[i], nleft, nright, res, iter > 1, rw, y[i]);
				// fill the skipped points by linear interpolation
				for (int j = last + 1; j < i; j++) {
					// Linear interpolation between the fits at x[last] and x[i]; the fit at each
					// end is kept exactly.
					float alpha = (x[j] - x[last]) / (x[i] - x[last]);
					ys[j] = alpha * ys[i] + (1 - alpha) * ys[last];
				}
				last = i;
				// With delta 0 every distinct x is fitted; points tied with x[last] copy its fit.
				float cut = x[last] + delta;
				for (i = last + 1; i < n; i++) {
					if (x[i] > cut) break;
					if (x[i] == x[last]) {
						ys[i] = ys[last];
						last = i;
					}
				}
				// The next fit is at the last point within delta, but always at least one point
				// past last.
				i = Math.max(last + 1, i - 1);
				if (last >= n - 1) break;
			}
			for (int j = 0; j < n; j++) res[j] = y[j] - ys[j];
			// The final pass stops here, so the returned rw are the weights used in that pass.
			if (iter > nsteps) break;

			// bisquare weights with six times the median absolute residual as scale
			float[] abs_res = new float[n];
			for (int j = 0; j < n; j++) abs_res[j] = Math.abs(res[j]);
			Arrays.sort(abs_res);
			int m = n / 2;
			// Six times the median absolute residual; with even n the two middle values are
			// averaged, giving 3 * (a + b).
			float cmad = n % 2 == 0 ? 3 * (abs_res[m - 1] + abs_res[m]) : 6 * abs_res[m];
			for (int j = 0; j < n; j++) {
				float r = Math.abs(res[j]);
				// If every residual is 0, cmad is 0 and each point keeps weight 1; any nonzero
				// residual then gets weight 0.
				if (r <= 0.001f * cmad) rw[j] = 1;
				else if (r > 0.999f * cmad) rw[j] = 0;
				else rw[j] = (float) Math.pow(1 - (r / cmad) * (r / cmad), 2);
			}
		}
		return new Object[] {ys, rw, res};
	}

	/**
	 * Weighted local line through x[nleft..nright] evaluated at xs; w is workspace. Returns
	 * fallback when all weights are zero.
	 */
	private static float lowest(float[] x, float[] y, int n, float xs, int nleft, int nright,
			float[] w, boolean userw, float[] rw, float fallback) {
		double range = x[n - 1] - x[0];
		// h is the larger distance from xs to the window's ends, e.g. xs 5 with x from 3 to 6
		// gives 2.
		double h = Math.max(xs - x[nleft], x[nright] - xs);
		double a = 0;
		int j = nleft;
		for (; j < n; j++) {
			w[j] = 0;
			double r = Math.abs(x[j] - xs);
			// Points beyond 0.999h get no weight, and the scan stops at the first such point right
			// of xs.
			if (r <= 0.999 * h) {
				w[j] = r <= 0.001 * h ? 1 : (float) Math.pow(1 - Math.pow(r / h, 3), 3);
				if (userw) w[j] *= rw[j];
				a += w[j];
			}
			else if (x[j] > xs) {
				break;
			}
		}
		int nrt = j - 1;
		// Happens when every point in the window has robustness weight 0; the point's own y is
		// returned.
		if (a <= 0) return fallback;

		for (j = nleft; j <= nrt; j++) w[j] /= a;
		if (h > 0) {
			// weighted centre of x, then tilt the weights so the fit is a line, not a constant
			double xbar = 0;
			for (j = nleft; j <= nrt; j++) xbar += w[j] * x[j];
			double b = xs - xbar;
			double c = 0;
			for (j = nleft; j <= nrt; j++) c += w[j] * (x[j] - xbar) * (x[j] - xbar);
			// If the x spread in the window is tiny next to the whole range, the fit stays a
			// weighted mean.
			if (Math.sqrt(c) > 0.001 * range) {
				b /= c;
				for (j = nleft; j <= nrt; j++) w[j] *= (float) (b * (x[j] - xbar) + 1);
			}
		}
		double ys = 0;
		for (j = nleft; j <= nrt; j++) ys += w[j] * y[j];
		return (float) ys;
	}
}
