package at.ixdavan.genome.arraynormcore.filter;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;

/**************************************************************************************************
 * <code>FilterMethod</code> is the interface any method that filters values must implement.
 * Instances are created through the filter stubs of the plugin manager.
 *************************************************************************************************/
public interface FilterMethod
{
	/**
     * Filters the spots of the class. This method is called from the <code>FilterManager</code>
	 * and is implemented to perform the actual filtering.
     *
     * @param expClass the expclass to filter
     * @param factor the filter factor, its meaning depends on the filter method
     * @return the number of filtered spots
	 */
	public int filter(ExperimentData.ExpClass expClass,float factor);
}
