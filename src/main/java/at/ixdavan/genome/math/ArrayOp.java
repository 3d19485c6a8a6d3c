package at.ixdavan.genome.math;

import java.io.PrintStream;
import java.text.DecimalFormat;

/**
 * Static helpers for double arrays. Except where a method says otherwise, a null array throws
 * NullPointerException and an empty array throws ArrayIndexOutOfBoundsException.
 */
public final class ArrayOp
{

	/**
	 * Copies p_source.length elements, so p_destination must be at least that long; a longer
	 * destination keeps its tail.
	 */
	public static void ArrayCopy(double[] p_destination, double[] p_source)
	{
		int l_size = p_source.length;
		System.arraycopy(p_source, 0, p_destination, 0, l_size);
	}
	
	/**
	* Find maximum value in double array
	* @param data Array of values to process
	*/
	public static double max(double[] data) 
    {
		double number = data[0];

		for (int i = 1; i < data.length; i++) 
		{
			number = Math.max(number, data[i]);
		}//for
	
		return number;
    }//max


	/**
	* Gives position of maximum value in double array
	* @param data Array of values to process
	*/
	public static int maxpos(double[] data) {

		double maxval = data[0];
		int maxpos = 0;

		for (int i = 1; i < data.length; i++) {
			// Strict comparison, so ties return the first index; NaN never wins unless it sits at
			// index 0.
			if (data[i] > maxval) {
				maxval = data[i];
				maxpos = i;
			}//if
		}//for

		return maxpos;
    }//maxpos



	/**
	* Find minimum value in double array
	* @param data Array of values to process
	*/
	public static double min(double[] data) {

		double number = data[0];

		for (int i = 1; i < data.length; i++) {
			number = Math.min(number, data[i]);
		}//for
	
		return number;
    }//min


	/**
	* Gives position of minimum value in double array
	* @param data Array of values to process
	*/
	public static int minpos(double[] data) {

		double minval = data[0];
		int minpos = 0;

		for (int i = 1; i < data.length; i++) {
			// Strict comparison, so ties return the first index.
			if (data[i] < minval) {
				minval = data[i];
				minpos = i;
			}//if
		}//for

		return minpos;
    }//minpos


	/**
	* Gives position of value in double array being the closest but smaller than the given one
	* @param data Array of values to process
	*/
	public static int getIndexOfClosestSmaller(double[] data, double p_val) {
		// Searches for the largest element that is less than or equal to p_val. If none exists,
		// index 0 is returned, the same as a real hit at 0.
		double diff = Double.MAX_VALUE;
		int index = 0;
		double new_diff = 0;
		
		for (int i = 0; i < data.length; i++) {
			// A difference of zero counts, so an exact match is returned; ties keep the first
			// index.
			new_diff = p_val - data[i];
			if ((new_diff >= 0) && (new_diff < diff))
			{
				diff = new_diff;
				index = i;
			}//if
		}//for
		
		return index;
	}//getIndexOfClosestSmaller()


	/**
	* Gives position of value in double array being the closest but bigger than the given one
	* @param data Array of values to process
	*/
	public static int getIndexOfClosestBigger(double[] data, double p_val) {
		// Searches for the smallest element that is greater than or equal to p_val; with no match,
		// index 0 is returned. Example: data {1,3,5}, p_val 4 returns 2.
		double diff = -Double.MAX_VALUE;
		int index = 0;
		double new_diff = 0;
		
		for (int i = 0; i < data.length; i++) {
			new_diff = p_val - data[i];
			if ((new_diff <= 0) && (new_diff > diff))
			{
				diff = new_diff;
				index = i;
			}//if
		}//for
		
		return index;
	}//getIndexOfClosestBigger()


	/**
	* Mean of double array
	* @param data Array of values to process
	*/
	public static double mean(double[] data) {

		double sum = 0.0;

		for (int i = 0; i < data.length; i++) {
			sum += data[i];
		}//for

		// An empty array gives 0/0, which is NaN, not an exception.
		return sum / (double) (data.length);
	}//mean

	
	/**
	* Median-index of given array
	* @param data Array of values to process
	*/
	public static int medianIndex(double[] data) 
	{
		// Index only, and the data is not sorted. For length 4 this gives 2, the upper middle; an
		// empty array gives 0.
		int median = data.length / 2;
	
		return median;
	}


	/**
	* Find the index of the element of an ascending array closest to the given value.
	* @param data Array of values to process
	*/
	public static int findIndex(double value, double[] data) {

		int index = 0;

		// Needs ascending data. For {1,3,5} and 3.9 the scan stops at 2; the midpoint is 4, so
		// index 1 is returned.
		while (index < data.length && data[index] < value)
			index++;

		// value beyond the last element: the last one is the closest
		if (index == data.length)
			return data.length - 1;

		// Only a value exactly at the midpoint stays on the higher index.
		if (index > 0) {
	 		double mean = (data[index] + data[index-1]) / 2;
			if (value < mean) {
				index--;
			}//if
		}// if 


		return index;
	}//findIndex

	
	/**
	* Sort double array
	*/
	static void QuickSort(double[] a, int lo0, int hi0)
	{
		int lo = lo0;
		int hi = hi0;
		double mid;

		// Both bounds are inclusive; a range of one element or fewer is already sorted.
		if ( hi0 > lo0)
		{
			// The pivot is a value, not an index, so swaps that move the pivot element do not
			// affect the partition.
			mid = a[(lo0 + hi0) / 2];

			while ( lo <= hi )
			{
				while( (lo < hi0) && (a[lo] < mid))
					++lo;

				while((hi > lo0) && (a[hi] > mid))
					--hi;

				// lo and hi both move past a swap, so equal elements cannot stop the loop.
				if (lo <= hi)
				{
					swap(a, lo, hi);
					++lo;
					--hi;

				}//if
			}//while

			if( lo0 < hi )
				QuickSort(a, lo0, hi);

			if( lo < hi0 )
				QuickSort(a, lo, hi0);

		}//if
	}

	private static void swap(double[] a, int i, int j)
	{
		double T;
		T = a[i];
		a[i] = a[j];
		a[j] = T;

	}

	/**
	 * An empty array gives hi = -1, which is below lo, so nothing happens.
	 */
	public static void QuickSort(double[] a)
	{
		QuickSort(a, 0, a.length - 1);

	}	
	
	public static void dumpArray(PrintStream p_stream, String desc, double[] p_param, int field_width, int precision)
	{
        DecimalFormat la_nf = new DecimalFormat();

        la_nf.setMinimumIntegerDigits( 1 );
        la_nf.setMaximumFractionDigits(precision);
        la_nf.setMinimumFractionDigits(precision);        
        la_nf.setGroupingUsed(false);
				
				// Padding comes from this 49-space string, so a field_width above 50 throws
				// StringIndexOutOfBoundsException.
				String spaces="                                                 ";
				
        p_stream.print(desc);
				String s;
        for (int i=0; i < p_param.length; i++) {
        		s=la_nf.format(p_param[i]);
            // At least one space, so values wider than the field still stay apart.
            int len=Math.max(1,field_width-s.length());
            p_stream.print(spaces.substring(0,len)+s);
        }//for
        
        p_stream.println();
	}//dumpArray()
	
	public static void dumpArray(String desc, double[] p_param, int field_width, int precision)
	{
		dumpArray(System.out, desc,  p_param, field_width, precision);
	}//dumpArray()
	
}//class ArrayOp
