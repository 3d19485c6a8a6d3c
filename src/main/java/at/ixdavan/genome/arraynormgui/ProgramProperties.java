package at.ixdavan.genome.arraynormgui;

/**
 * Settings shared by the windows of the program. FileOpeningPath is where file choosers start;
 * it is the working directory, which holds the "samples" folder of GenePix example slides.
 */
public class ProgramProperties
{
    private static ProgramProperties instance_;

    /**
     * Read when the instance is made; public and not final, so any window may move it.
     */
    public String FileOpeningPath = System.getProperty("user.dir");

    /**
     * Synchronized lazy creation, so all windows share one instance.
     */
    public static synchronized ProgramProperties GetInstance()
    {
        if (instance_ == null)
            instance_ = new ProgramProperties();
        return instance_;
    }
}
