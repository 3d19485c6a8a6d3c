package at.ixdavan.genome.utils.javazip;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Klasse, um Dateien zu filtern
 * Akzeptiere alle Dateien/Verzeichnisse auf die dem Muster entsprechen,
 * also das gleiche Suffix hat
 */
public class JavaZipSuffixFilter implements FilenameFilter
{
	String suffix;

	/**
	 * Constructor
	 * @param suffix
	 */
	public JavaZipSuffixFilter(String suffix)
	{
		this.suffix = suffix;
		// Only the part after the last "*" is kept, so "*.txt" becomes ".txt". A suffix without
		// "*" is used as it is.
		if(this.suffix.lastIndexOf("*") > -1)
			this.suffix = this.suffix.substring(this.suffix.lastIndexOf("*") + 1);
	}


	/**
	 * Test if a specified file should be included in a file list.
	 * Akzeptiere alle Dateien/Verzeichnisse auf die dem Muster entsprechen
	 * @param dir					the directory in which the file was found
	 * @param filename				the name of the file
	 * @return boolean				<code>true</code> if and only if the name should be included in the
	 * 		   						file list, <code>false</code> otherwise.
	 */
	public boolean accept(File dir, String filename)
	{
		File sub = new File(dir, filename);
		// Readable directories are always accepted whatever their name, so recursive zipping can
		// reach matching files in subdirectories. An empty suffix matches every readable file.
		if((sub.isDirectory() || filename.endsWith(this.suffix)) && sub.canRead())
			return true;
		else
			return false;
	}

}
