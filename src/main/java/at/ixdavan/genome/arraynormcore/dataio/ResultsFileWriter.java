package at.ixdavan.genome.arraynormcore.dataio;

import at.ixdavan.genome.arraynormcore.gui.ParentFrame;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.util.Constants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Array;

import javax.swing.JOptionPane;

/**
 * Writes the final per-gene ratios of every class as a tab-separated text file: a header line,
 * then one line per gene with its id, name and one column per class.
 */
public class ResultsFileWriter
{
    protected ParentFrame parent_;
    protected ExperimentData exp_;
    protected File file_;

    public ResultsFileWriter(ParentFrame parent, ExperimentData exp, File file)
    {
        parent_ = parent;
        exp_ = exp;
        file_ = file;
    }

    /**
     * deal_ctrls: 2210 keeps every control spot, 2211 leaves out negative controls, 2212 all
     * controls.
     */
    public void writeFinalExpResultsFile(int deal_ctrls)
    {
        writeTable(exp_.exp_class_name_, exp_.final_exp_ratios_, deal_ctrls);
    }

    /**
     * Writes the gene ids and names followed by the given per-gene arrays; a null array is left
     * out together with its header.
     */
    protected void writeTable(String[] headers, Object[] columns, int deal_ctrls)
    {
        try
        {
            // Replaces any existing file.
            BufferedWriter out = new BufferedWriter(new FileWriter(file_));
            String line = "GeneID\tGeneName";
            // The header and the rows skip the same null columns, so fields stay aligned.
            for (int c = 0; c < columns.length; c++)
                if (columns[c] != null)
                    line += "\t" + headers[c];
            out.write(line);
            out.newLine();
            // Rows follow final_exp_geneids_, so every column array needs at least that many
            // entries; Array.get reads int and float arrays alike.
            for (int g = 0; g < exp_.final_exp_geneids_.length; g++)
            {
                int mark = exp_.final_exp_ctrlmarks_[g];
                // Mark 0 is a non-control spot: 2211 drops negative controls only, 2212 every
                // nonzero mark, and any other value keeps all.
                if ((deal_ctrls == Constants.RESULTS_EXCL_CTRLS_NEG && mark == Constants.CONTROL_NEGATIVE) || (deal_ctrls == Constants.RESULTS_EXCL_CTRLS_ALL && mark != 0))
                    continue;
                line = exp_.final_exp_geneids_[g] + "\t" + exp_.final_exp_genenames_[g];
                for (int c = 0; c < columns.length; c++)
                    if (columns[c] != null)
                        line += "\t" + Array.get(columns[c], g);
                out.write(line);
                out.newLine();
            }
            out.close();
        }
        catch (IOException e)
        {
            // Errors go to a dialog and are not rethrown, so the caller cannot tell that writing
            // failed.
            JOptionPane.showMessageDialog(parent_, "Could not write " + file_ + ": " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
