package at.ixdavan.genome.utils.javazip;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Klasse, um Dateien zu filtern
 * Akzeptiere alle Dateien auf die lesend zugegriffen werden darf
 */
public class JavaZipStandartFilter implements FilenameFilter
{

	/**
	 * Test if a specified file should be included in a file list.
	 * Akzeptiere alle Dateien auf die lesend zugegriffen werden darf
	 * @param dir					the directory in which the file was found
	 * @param filename				the name of the file
	 * @return boolean				<code>true</code> if and only if the name should be included in the
	 * 		   						file list, <code>false</code> otherwise.
	 */
	public boolean accept(File dir, String filename)
	{
		// Accepts an entry only if both the directory and the entry itself are readable.
		// Directories pass as well, so recursion can descend into them.
		if(dir.canRead() && (new File(dir, filename)).canRead())
			return true;
		else
			return false;
	}

}
