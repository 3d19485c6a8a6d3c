package at.ixdavan.genome.arraynormcore.math;

/************************************************************
 * Basic univariate statistics for numerical data
 * Constructor: stats/summary statistics
 *  accepts float[], NaN's are removed.
 **************************************************************/
 
public class Univariate{

	private int n; //sample size
	/**
	 * x holds the input with NaNs removed. sortx is a sorted copy that stays null until sort(),
	 * min(), max() or quant() runs.
	 */
	private float[] x,x1, sortx, dummy_data_; //data, sorted data
	private float mean, variance, stdev, min, max, median, Q1, Q3; //statistics
	/**
	 * x never changes after construction, so one sort stays valid for the life of the object.
	 */
	private boolean isSorted = false;

	//These summary stats are 
	//n, mean, variance, stdev (see above) and SE mean (sqrt of var(x)/n), and t (mean/SE mean)
	private float[] summary = new float[6]; 
	public float[] five = new float[5]; //the five number summary for data


	/** 
	* A new univariate object. 
 	* Causes summary stats to be recorded.
 	*/
	public Univariate(float[] data)
	{
		super();
		// Must run before n is read, because n is the count left after NaNs are removed.
		removeNaNs(data);
		n = x.length;
		createSummaryStats();
	}
 
	/** Calculates standard error of the mean. */
	public float SE()
	{
		// Example: variance 1 and n 4 give 0.5. An empty sample gives NaN.
		return (float)Math.sqrt(variance/n);
	}

	/** Returns two element int array. int[0] index of element before (and including)
	    element smaller than low argument
 	    int[1] gives index of element above (but not including ) element high argument.
            Designed for when low and high are obtained using quantiles.  
        */
	public int[] between(float t1, float t2)
	{
		int[] indices = new int[2];
		// Both indices come from compare, so the same sorting precondition applies.
		indices[0] = compare(t1);
		indices[1] = compare(t2);
		return indices;
	}
	 
	/**Returns index of first value in the sorted data which is greater than t */
	public int compare(float t)
	{
		// Returns n-1 both when no value exceeds t and when only the last one does. This method
		// does not sort: sortx must already have been filled by sort(), min(), max() or quant().
		int index = n-1;
		boolean found = false;

		for(int i=0; i<n&&!found; i++)
		{
			if(sortx[i] > t)
			{
				index = i;
				found = true;
			}
		}
		return index;
	}

	/**Calculates recorded statistics
     */
	private void createSummaryStats()
	{
		// With n 0 the mean is 0/0, i.e. NaN.
		mean = (float)0.0; variance = (float)0.0; float sumxx = (float)0.0;

		for(int i=0;i<n;i++)
		{
			mean += x[i];
		}
		mean  = mean/(float)n;
		variance = variance();
		stdev = stdev();
		// Variance is recomputed with the one-pass formula and stays 0 for n <= 1. For {1,2,3}:
		// sumxx 14, mean 2, (14 - 3*4)/2 = 1.
		sumxx = (float)0.0; variance = (float)0.0;

		for(int i=0;i<n;i++) 
		{
			sumxx += x[i]*x[i];
		}
		if(n>1) 
		{
			variance = (sumxx - (n*mean*mean))/(n-1);
		}
		stdev = (float)Math.sqrt(variance);
	}

	/** 
 	 * Returns an element in data as a float.
	 * Returns 0, if the index does not exist.
	 **/
	public float elementAt(int index)
	{
		// An index out of range yields 0, which cannot be told apart from a stored 0.
		float element = (float)0.0;
		try
		{
			element = x[index]; 
		} 
		catch(ArrayIndexOutOfBoundsException aex)
		{
		}
		return element;
	}
	 
	/** Returns data as array of floats. */
	public float[] getData()
	{
		// Returns the internal array; writing into it changes the data but not the stored
		// statistics.
		return x;
	}
 
	/** Returns the last index of element in data. 
     *  Returns -1, if element is not in data. */
	public int indexOf(float element)
	{
		int index = -1;
		for(int i=0; i<n; i++)
		{
			 // Values within 1e-6 count as equal. The loop does not stop early, so the last match
			 // wins.
			 if( Math.abs( ( x[i]-element ) ) < 0.000001 )
			 {
				 index = i;
			 }
		}//end i
		return index;
	}//end indexOf
 
	/** Returns max of data */
	public float max() {
		if (!isSorted) 
			sortx = sort();
		// An empty sample throws ArrayIndexOutOfBoundsException.
		return sortx[n-1];
	}

	/** Returns mean of data */
	public float mean()
	{
		return mean;
	}

	/** Returns the median for data. */
	public float median()
	{
		return quant((float)0.5);
	}

	/** Returns min of data. */
	public float min()
	{
		if (!isSorted) 
			sortx = sort();

		return sortx[0];
	}

 	/** 
	* Returns (approx) quantile of specified value, q
        * default = (n+1)q  EXCEL METHOD
	********/
	 public float quant(float q)
	{
		float index, qm;

		if(!isSorted) sortx = sort();

		// A q outside [0,1] returns 0 instead of a quantile.
		if(q>1||q<0) 
			qm = 0;
		else
		{                
    			// Rank (n+1)q is 1-based. Example: n 4, q 0.5 gives 2.5, which lies between
    			// sortx[1] and sortx[2]. A rank outside 1..n is clamped to the nearest end.
    			index = (n+1)*q;
    			if(index > n) index = n;
    			if(index < 1) index = 1;
    			if(index - (int)index == 0)
    			{
    				qm = sortx[(int)index-1]; //java indexing starts at 0.
    			}
    			else
    			{
    				// The upper neighbour is weighted by the rank's fractional part and the lower by
    				// one minus it.
    				float frac = index - (float)Math.floor(index);
    				qm = (1-frac)*sortx[(int)Math.floor(index)-1]+frac*sortx[(int)Math.ceil(index)-1];
    			}
		}
		return qm;
	}
 	
	/**
	 * Copies data into x, leaving out NaN values.
	 * 
	 * @param data
	 */
	private void removeNaNs( float[] data ) {
	
		int len_1 = data.length;
		
		// number of non-NaN elements found so far
		int len_2 = 0;
		
		// copy input data initially and check for NaN's
		dummy_data_ = new float[ len_1 ];
		// Non-NaN values are packed to the front of dummy_data_, and len_2 counts them. All-NaN or
		// empty input leaves x with length 0.
		float value = 0;
		for (int i = 0; i < len_1; i++) {
			
			value = data[i];
			if ( !Float.isNaN(value) ) {				
				dummy_data_[len_2] = value;
				len_2++;
			} // if()
			
		} // for(i)

		x = new float[len_2];
		for (int i = 0; i < len_2; i++) {
			
			x[i] = dummy_data_[i];
		} // for(i)
		
		
	} // removeNaNs()
	
	/**Returns size of sample*/
	public int size()
	{
		return n;
	}
	 
	/**Returns ascending array**/
	public float[] sort()
	{
		float tempx;
		// Shell sort with gaps halving from n/2 on a clone, so x keeps the input order. With n 1
		// the gap starts at 0 and no pass runs.
		sortx = (float[])x.clone();

		for(int incr=(int)(n*0.5); incr >= 1; incr/=2) 
		{
			for(int i=incr;i<n;i++) 
			{
				tempx=sortx[i];
				int j = i;
				while(j>=incr && tempx<sortx[j-incr]) 
				{
					sortx[j] = sortx[j-incr];
					j -= incr;
				}
				sortx[j] = tempx;
			}
		}//end i
		// Every call sorts again and replaces sortx.
		isSorted = true;
		return sortx;
	}

	/**Calculates standard deviation of the data. */
	public float stdev()
	{
		return stdev;
	}

	/** 
 	 * Creates a subset of elements of data as a float array.
	 * Leaves element at 0, if the index does not exist.
     */
	public float[] subset(int[] indices)
	{
	 	int k = indices.length;
	 	int i = 0;
		float[] elements = new float[k];
		try
		{
			// At the first bad index the loop stops; that entry and all later ones stay 0. The
			// printed i is a position in indices, not a data index.
			for(i=0;i<k;i++)
				elements[i] = x[indices[i]];
		} 
		catch(ArrayIndexOutOfBoundsException aex)
		{
			System.out.println("Index "+i+" does not exist in data.");
			aex.printStackTrace();
		}
		return elements;
  	}

	/** Returns array containing the following parameters,
	    n, the sample mean, and variance, standard deviation,
	    standard error or the mean, and t mean/SE mean **/
	public float[] summary()
	{
		// The same array is refilled and returned on every call, so an earlier result changes as
		// well. With n 0 the last two entries are NaN.
		summary[0] = n;
		summary[1] = mean;
		summary[2] = variance;
		summary[3] = stdev;
		summary[4] = (float)Math.sqrt(variance/n);
		summary[5] = mean/summary[4];
		return summary;
	 }

	/** Returns variance of sample */
	 public float variance()
	 {
		return variance;
	 }
}//end Univariate
