/*
 * Stand-in for the Visual Numerics JNL class VisualNumerics.math.Statistics, which no registry
 * serves. It has only the two distribution functions the statistical tests call, handed on to JSci.
 */
package VisualNumerics.math;

import JSci.maths.statistics.NormalDistribution;
import JSci.maths.statistics.TDistribution;

public final class Statistics
{

	private Statistics()
	{
	}

	/** Lower-tail Student t distribution function P(T <= t); NaN for df < 1 */
	public static double tCdf(double t, int df)
	{
		if (df < 1) return Double.NaN;
		return new TDistribution(df).cumulative(t);
	}

	/** Standard normal distribution function P(Z <= z) */
	public static double normalCdf(double z)
	{
		return new NormalDistribution().cumulative(z);
	}
}
