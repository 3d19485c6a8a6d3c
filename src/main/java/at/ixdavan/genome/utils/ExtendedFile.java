package at.ixdavan.genome.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  ExtendedFile Class:
 *
 * <p>
 * Extension of the java file class, mainly containing
 * some additional functions...
 *
 */

public class ExtendedFile extends File
{
    public ExtendedFile(String fileName)
    {
        super(fileName);

    }

    /**
     * Gives the last modified time as yyyy-MM-dd; a missing file has time 0, the epoch date.
     */
    public String getModificationDateString()
    {

        SimpleDateFormat nowFormat=new SimpleDateFormat("yyyy-MM-dd");

        return nowFormat.format(new Date(this.lastModified()));

    }



}
