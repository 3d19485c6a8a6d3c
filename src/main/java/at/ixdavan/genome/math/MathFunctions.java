/*
 * Element-wise helpers each allocate a result the length of the first array and fill it in one
 * loop. A second array shorter than the first makes that loop throw, and a longer one has its
 * extra elements ignored. Reductions drop NaN either by testing each element or by working on a
 * NaN-free copy made by reliableValues. No method keeps state between calls; apart from the
 * constant LN2, each reads only its arguments.
 */
package at.ixdavan.genome.math;

import java.util.Arrays;
import java.util.Vector;

/**
 * Static helpers for the slide arrays. Element-wise operations return a new array and leave their
 * inputs unchanged. NaN marks an unreliable spot: the reductions (sum, mean, median, stddeviation,
 * max, min) skip it, element-wise operations pass it on.
 */
public final class MathFunctions
{

	/**
	 * Dividing a natural logarithm by this turns it into base 2, e.g. ln 8 / ln 2 = 3.
	 */
	private static final double LN2 = Math.log(2);

	/**
	 * Private so the class cannot be instantiated, since every member is static.
	 */
	private MathFunctions()
	{
	}

	/** a[i]/b[i] */
	public static float[] ratioOfArrays(float[] a, float[] b)
	{
		float[] r = new float[a.length];
		// Float division by zero gives Infinity, or NaN for 0/0, rather than an exception.
		for (int i = 0; i < a.length; i++) r[i] = a[i] / b[i];
		return r;
	}

	public static double[] ratioOfArrays(double[] a, double[] b)
	{
		double[] r = new double[a.length];
		for (int i = 0; i < a.length; i++) r[i] = a[i] / b[i];
		return r;
	}

	/** element-wise product a[i]*b[i] (not the dot product) */
	public static float[] innerProduct(float[] a, float[] b)
	{
		float[] r = new float[a.length];
		for (int i = 0; i < a.length; i++) r[i] = a[i] * b[i];
		return r;
	}

	public static double[] innerProduct(double[] a, double[] b)
	{
		double[] r = new double[a.length];
		for (int i = 0; i < a.length; i++) r[i] = a[i] * b[i];
		return r;
	}

	public static float[] addArrays(float[] a, float[] b)
	{
		float[] r = new float[a.length];
		for (int i = 0; i < a.length; i++) r[i] = a[i] + b[i];
		return r;
	}

	public static double[] addArrays(double[] a, double[] b)
	{
		double[] r = new double[a.length];
		for (int i = 0; i < a.length; i++) r[i] = a[i] + b[i];
		return r;
	}

	/** a[i]-b[i] */
	public static float[] subtractArrays(float[] a, float[] b)
	{
		float[] r = new float[a.length];
		for (int i = 0; i < a.length; i++) r[i] = a[i] - b[i];
		return r;
	}

	public static float[] addToArray(float[] a, float c)
	{
		float[] r = new float[a.length];
		for (int i = 0; i < a.length; i++) r[i] = a[i] + c;
		return r;
	}

	public static float[] subtractFromArray(float[] a, float c)
	{
		// Reuses addToArray with the negated constant; in IEEE arithmetic a - c and a + (-c) give
		// the same result.
		return addToArray(a, -c);
	}

	public static float[] multArrayWithConst(float[] a, float c)
	{
		float[] r = new float[a.length];
		for (int i = 0; i < a.length; i++) r[i] = a[i] * c;
		return r;
	}

	public static double[] multArrayWithConst(double[] a, double c)
	{
		double[] r = new double[a.length];
		for (int i = 0; i < a.length; i++) r[i] = a[i] * c;
		return r;
	}

	public static float[] divideArrayByConst(float[] a, float c)
	{
		float[] r = new float[a.length];
		for (int i = 0; i < a.length; i++) r[i] = a[i] / c;
		return r;
	}

	public static float[] absoluteArray(float[] a)
	{
		float[] r = new float[a.length];
		for (int i = 0; i < a.length; i++) r[i] = Math.abs(a[i]);
		return r;
	}

	public static float log2(float x)
	{
		// Math.log gives -Infinity for 0 and NaN for negative input, so such values come out as
		// those, and NaN passes through.
		return (float) (Math.log(x) / LN2);
	}

	public static float[] log2(float[] a)
	{
		float[] r = new float[a.length];
		for (int i = 0; i < a.length; i++) r[i] = log2(a[i]);
		return r;
	}

	public static double[] log2(double[] a)
	{
		double[] r = new double[a.length];
		for (int i = 0; i < a.length; i++) r[i] = Math.log(a[i]) / LN2;
		return r;
	}

	/** 2^a[i] */
	public static float[] exp2(float[] a)
	{
		float[] r = new float[a.length];
		// Computed in double and then narrowed, so exponents too large for float come out as
		// Infinity.
		for (int i = 0; i < a.length; i++) r[i] = (float) Math.pow(2, a[i]);
		return r;
	}

	public static float[] sqrtArray(float[] a)
	{
		// Goes through Math.pow with exponent 0.5, so negative entries become NaN.
		return powerArray(a, 0.5);
	}

	public static double[] sqrtArray(double[] a)
	{
		double[] r = new double[a.length];
		for (int i = 0; i < a.length; i++) r[i] = Math.sqrt(a[i]);
		return r;
	}

	public static float[] powerArray(float[] a, int p)
	{
		// Widens the integer exponent and reuses the loop of the double-exponent version.
		return powerArray(a, (double) p);
	}

	public static float[] powerArray(float[] a, double p)
	{
		float[] r = new float[a.length];
		for (int i = 0; i < a.length; i++) r[i] = (float) Math.pow(a[i], p);
		return r;
	}

	public static double[] powerArray(double[] a, int p)
	{
		double[] r = new double[a.length];
		for (int i = 0; i < a.length; i++) r[i] = Math.pow(a[i], p);
		return r;
	}

	public static float[] zerosArray(int n)
	{
		// Java fills new arrays with zeros, so no loop is needed.
		return new float[n];
	}

	public static float[] onesArray(int n)
	{
		float[] r = new float[n];
		Arrays.fill(r, 1f);
		return r;
	}

	/** a followed by b */
	public static float[] join2Arrays(float[] a, float[] b)
	{
		// copyOf pads the tail with zeros up to the combined length, and the next line overwrites
		// that tail with b; e.g. a={1,2}, b={3} gives {1,2,0}, then {1,2,3}.
		float[] r = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/** index of the first a[i] == v at or after from, -1 if there is none */
	public static int find(float[] a, float v, int from)
	{
		// A negative from throws on the first read, and a from at or past the end returns -1.
		// Since == is used, a NaN v never matches.
		for (int i = from; i < a.length; i++)
			if (a[i] == v) return i;
		return -1;
	}

	/** element 0: float[n] evenly spaced from lo to hi, both included */
	public static Vector createLinSpacedVector(int lo, int hi, int n)
	{
		float[] r = new float[n];
		for (int i = 0; i < n; i++)
			r[i] = n == 1 ? hi : lo + (hi - lo) * (float) i / (n - 1);
		// The array is the single element of a raw Vector, so callers cast element 0 back to
		// float[].
		Vector v = new Vector();
		v.add(r);
		return v;
	}

	/** number of non-NaN values */
	public static int countReliableValues(float[] a)
	{
		int n = 0;
		for (int i = 0; i < a.length; i++)
			if (!Float.isNaN(a[i])) n++;
		return n;
	}

	/** the first non-NaN value, NaN if there is none */
	public static float firstReliableValue(float[] a)
	{
		for (int i = 0; i < a.length; i++)
			if (!Float.isNaN(a[i])) return a[i];
		return Float.NaN;
	}

	public static float sum(float[] a)
	{
		// Summing in double limits rounding over long arrays before one narrowing at the end; an
		// empty or all-NaN array sums to 0.
		double s = 0;
		for (int i = 0; i < a.length; i++)
			if (!Float.isNaN(a[i])) s += a[i];
		return (float) s;
	}

	public static int sum(int[] a)
	{
		int s = 0;
		// Plain int addition, which wraps around on overflow.
		for (int i = 0; i < a.length; i++) s += a[i];
		return s;
	}

	/** mean of the non-NaN values, NaN if there is none */
	public static float mean(float[] a)
	{
		// With no reliable value this is 0f / 0, which is NaN rather than an exception, because
		// the int count is promoted to float.
		return sum(a) / countReliableValues(a);
	}

	/** integer mean (truncated) */
	public static int mean(int[] a)
	{
		// An empty array divides by int zero and throws ArithmeticException; the division
		// truncates toward zero, e.g. {1,2} gives 1.
		return sum(a) / a.length;
	}

	/** median of the non-NaN values (mean of the two middle ones for an even count) */
	public static float median(float[] a)
	{
		float[] s = reliableValues(a);
		// The caller's array keeps its order because only the filtered copy is sorted. For
		// example, {4, NaN, 1, 3} becomes {1,3,4}, and with n = 3 the result is 3; {1,2,3,4} gives
		// (2+3)/2 = 2.5.
		Arrays.sort(s);
		int n = s.length;
		if (n == 0) return Float.NaN;
		return n % 2 == 1 ? s[n / 2] : (s[n / 2 - 1] + s[n / 2]) / 2;
	}

	/** sample standard deviation (n-1) of the non-NaN values */
	public static float stddeviation(float[] a)
	{
		float[] s = reliableValues(a);
		// The mean is taken over the already filtered copy, so its count equals s.length.
		double m = mean(s), q = 0;
		for (int i = 0; i < s.length; i++) q += (s[i] - m) * (s[i] - m);
		// One reliable value gives 0/0 = NaN, and none gives NaN through the mean. For example,
		// {1,3} gives m = 2, q = 2, sqrt(2/1) ≈ 1.414.
		return (float) Math.sqrt(q / (s.length - 1));
	}

	public static int max(int[] a)
	{
		// An empty array throws on a[0].
		int m = a[0];
		for (int i = 1; i < a.length; i++) m = Math.max(m, a[i]);
		return m;
	}

	public static int min(int[] a)
	{
		int m = a[0];
		for (int i = 1; i < a.length; i++) m = Math.min(m, a[i]);
		return m;
	}

	/** largest non-NaN value, NaN if there is none */
	public static float max(float[] a)
	{
		float m = Float.NaN;
		for (int i = 0; i < a.length; i++)
			if (!Float.isNaN(a[i]) && !(a[i] <= m)) m = a[i];
		return m;
	}

	public static float min(float[] a)
	{
		float m = Float.NaN;
		for (int i = 0; i < a.length; i++)
			if (!Float.isNaN(a[i]) && !(a[i] >= m)) m = a[i];
		return m;
	}

	public static double max(double[] a)
	{
		double m = Double.NaN;
		for (int i = 0; i < a.length; i++)
			if (!Double.isNaN(a[i]) && !(a[i] <= m)) m = a[i];
		return m;
	}

	public static double min(double[] a)
	{
		double m = Double.NaN;
		for (int i = 0; i < a.length; i++)
			if (!Double.isNaN(a[i]) && !(a[i] >= m)) m = a[i];
		return m;
	}

	private static float[] reliableValues(float[] a)
	{
		// Sized by a counting pass so the copy loop fills it exactly; k is the next free slot.
		float[] r = new float[countReliableValues(a)];
		int k = 0;
		for (int i = 0; i < a.length; i++)
			if (!Float.isNaN(a[i])) r[k++] = a[i];
		return r;
	}
}
