package at.ixdavan.genome.arraynormcore.util;

import at.ixdavan.genome.arraynormcore.microarrayobjects.SpotData;

import java.util.Comparator;

/**
  * This comparator is used to sort an array of spotdata objects on their index
  *****************************************************************************/

public class SpotIndexComparator implements Comparator
{

	/**
	 * Sorts ascending by spot index.
	 */
	public int compare(Object o1, Object o2)
	{
		int result = 0;

		int value_1 = ((SpotData) o1).getIndex();
		int value_2 = ((SpotData) o2).getIndex();


		// Explicit comparisons avoid the int overflow that value_1 - value_2 would hit for
		// far-apart indices of opposite sign.
		if(value_1 == value_2)
		{
		   result = 0;
		}
		else if(value_1 < value_2)
		{
		   result = -1;
		}
		else if(value_1  > value_2)
		{
		   result = 1;
		}

		return result;

	}

	public boolean equals(Object obj)
	{
		// Equal only to the very same instance.
		return this == obj;
	}

}
