/*
 * Orders SpotData objects ascending by their A value and places NaN after every number. Two NaNs
 * compare as equal.
 */
package at.ixdavan.genome.arraynormcore.util;

import at.ixdavan.genome.arraynormcore.microarrayobjects.SpotData;

import java.util.Comparator;

/**
  * This comparator is used to sort an array of spotdata objects on their Avalue,
  * NaN values last
  *****************************************************************************/

public class SpotAValueComparator implements Comparator
{

	public int compare(Object o1, Object o2)
	{
		int result = 0;

		float mvalue_1 = ((SpotData) o1).getAvalue();
		float mvalue_2 = ((SpotData) o2).getAvalue();


		// NaN checks come first because comparisons with NaN are always false. For example, A
		// values 2.0, NaN, 1.0 sort to 1.0, 2.0, NaN.
		if (Float.isNaN(mvalue_1) && Float.isNaN(mvalue_2)) {
			result = 0;
		} else if (Float.isNaN(mvalue_1)) {
			result = 1;
		} else if (Float.isNaN(mvalue_2)) {
			result = -1;
		} else if(mvalue_1 == mvalue_2)
		{
		   result = 0;
		}
		else if(mvalue_1 < mvalue_2)
		{
		   result = -1;
		}
		else if(mvalue_1 > mvalue_2)
		{
		   result = 1;
		}
		return result;

	}

	/**
	 * Two comparators are equal only if they are the same instance.
	 */
	public boolean equals(Object obj)
	{
		return this == obj;
	}

	public static void main(String[] args) {

	}

}
