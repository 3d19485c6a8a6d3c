package at.ixdavan.genome.arraynormcore.dataio;

/**
 * Thrown by a loader when the source file lacks a column the slide needs.
 */
public class MissingColumnException extends Exception
{
    public MissingColumnException(String column, String file)
    {
        // FileLoader passes the file name only, not its path.
        super("Column \"" + column + "\" is missing in " + file);
    }
}
