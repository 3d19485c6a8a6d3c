package at.ixdavan.genome.math;

import JSci.maths.LinearMath;
import JSci.maths.matrices.AbstractDoubleSquareMatrix;
import JSci.maths.matrices.DoubleSquareMatrix;
import JSci.maths.vectors.AbstractDoubleVector;
import JSci.maths.vectors.DoubleVector;

/**
 * Small dense matrix helpers on double[rows][cols], handing the linear algebra on to JSci.
 */
public final class SimpleMatrix
{

	private SimpleMatrix()
	{
	}

	/**
	 * Solves A X = B for X, one column of B at a time. A must be square.
	 */
	public static double[][] solve(double[][] a, double[][] b)
	{
		DoubleSquareMatrix m = new DoubleSquareMatrix(a);
		// b needs at least one row, and as many rows as a has.
		double[][] x = new double[b.length][b[0].length];
		for (int c = 0; c < b[0].length; c++)
		{
			double[] col = new double[b.length];
			for (int r = 0; r < b.length; r++) col[r] = b[r][c];
			// Each column of b is solved separately against the same matrix.
			AbstractDoubleVector v = LinearMath.solve(m, new DoubleVector(col));
			for (int r = 0; r < b.length; r++) x[r][c] = v.getComponent(r);
		}
		return x;
	}

	public static double[][] invert(double[][] a)
	{
		AbstractDoubleSquareMatrix inv = new DoubleSquareMatrix(a).inverse();
		double[][] r = new double[a.length][a.length];
		for (int i = 0; i < a.length; i++)
			for (int j = 0; j < a.length; j++) r[i][j] = inv.getElement(i, j);
		return r;
	}

	/** prints the matrix row by row, each value right-aligned in a field of the given width */
	public static void print(double[][] a, int width)
	{
		for (int i = 0; i < a.length; i++)
		{
			StringBuffer line = new StringBuffer();
			for (int j = 0; j < a[i].length; j++)
				line.append(String.format("%" + width + ".6g", a[i][j]));
			System.out.println(line);
		}
		// A blank line separates one printed matrix from the next.
		System.out.println();
	}
}
