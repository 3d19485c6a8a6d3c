/*
 * Plain holder of public fields describing one experiment: user, counts, names, slide and class ID
 * arrays, a plugin file loader and short text.
 */
package at.ixdavan.genome.arraynormcore.microarrayobjects;

import at.ixdavan.genome.arraynormcore.plugins.PluginManager;

public class ExperimentInfo {

	public String userName;
	public int slideCount;
	public int classCount;
	public String experimentName;
	public String[] classNames;
	public Long[] marsSlideIDs;
	public Long[] marsClassIDs;
	public PluginManager.FileLoader loader;
	public String shortInfo;
	
	
} // class ExperimentInfo
