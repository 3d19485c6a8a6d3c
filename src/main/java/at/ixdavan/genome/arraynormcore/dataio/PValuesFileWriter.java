package at.ixdavan.genome.arraynormcore.dataio;

import at.ixdavan.genome.arraynormcore.gui.ParentFrame;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.util.Constants;

import java.io.File;

/**
 * Writes the results of the last significance test per gene: t value, p value, degrees of freedom
 * and the significance mark (1 significant, 0 not). Values the test did not give are
 * left out.
 */
public class PValuesFileWriter extends ResultsFileWriter
{
    public PValuesFileWriter(ParentFrame parent, ExperimentData exp, File file)
    {
        super(parent, exp, file);
    }

    public void writePValuesFile()
    {
        // After FoldChangeDetector the first three arrays are null, so only the significance
        // column is written. Control spots are always kept.
        writeTable(new String[] {"t-value", "p-value", "DoF", "significance"},
            new Object[] {exp_.tvalue_, exp_.pvalue_, exp_.dgroffreedom_, exp_.significance_mark_}, Constants.RESULTS_INCL_CTRLS_ALL);
    }
}
