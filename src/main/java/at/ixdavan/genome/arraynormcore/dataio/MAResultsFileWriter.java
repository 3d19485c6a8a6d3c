/*
 * Writes each class's final M and A values as adjacent columns through the inherited table writer.
 */
package at.ixdavan.genome.arraynormcore.dataio;

import at.ixdavan.genome.arraynormcore.gui.ParentFrame;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;

import java.io.File;

/**
 * Writes the final M (log2 ratio) and A values of every class, two columns per class.
 */
public class MAResultsFileWriter extends ResultsFileWriter
{
    public MAResultsFileWriter(ParentFrame parent, ExperimentData exp, File file)
    {
        super(parent, exp, file);
    }

    public void writeFinalMAResultsFile(int deal_ctrls)
    {
        // With 3 classes this gives 6 columns in the order M c0, A c0, M c1, A c1, M c2, A c2.
        // writeTable drops a null array together with its header and applies the deal_ctrls filter
        // to the rows.
        int n = exp_.num_expe_classes_;
        String[] headers = new String[2 * n];
        Object[] columns = new Object[2 * n];
        for (int c = 0; c < n; c++)
        {
            headers[2 * c] = "M " + exp_.exp_class_name_[c];
            headers[2 * c + 1] = "A " + exp_.exp_class_name_[c];
            columns[2 * c] = exp_.final_exp_log2_ratios_[c];
            columns[2 * c + 1] = exp_.final_exp_avalues_[c];
        }
        writeTable(headers, columns, deal_ctrls);
    }
}
