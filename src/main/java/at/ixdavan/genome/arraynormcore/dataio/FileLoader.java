/*
 * Reads a tab-separated slide results file into a MicroArrayData. It checks that the first line
 * starts with "ATF", reads the number of header records from the second line, and collects the
 * "Key=value" records into a map. It then finds every required column by name in the column-name
 * line and buffers the data lines, so the slide can be sized to the spot count before any row is
 * parsed. Each row fills the slide's per-spot arrays and value matrix, then the header map and the
 * caller's info vector set the descriptive fields. The reader is closed on every exit, including
 * thrown exceptions.
 */
package at.ixdavan.genome.arraynormcore.dataio;

import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Reads a GenePix results file (.gpr, Axon Text File): the line "ATF 1.0", a line with the number
 * of header records and of columns, the quoted header records ("Key=value"), the quoted column
 * names and one tab-separated line per spot, block by block.
 */
public class FileLoader
{
    private static final String[] COLUMNS = {"Block", "Column", "Row", "Name", "ID", "X", "Y", "Flags",
        "F635 Median", "B635 Median", "F532 Median", "B532 Median", "Ratio of Medians (635/532)",
        "F635 Mean", "F635 SD", "B635 Mean", "B635 SD", "F532 Mean", "F532 SD", "B532 Mean", "B532 SD",
        "Ratio of Means (635/532)", "Median of Ratios (635/532)", "Mean of Ratios (635/532)",
        "Rgn Ratio (635/532)"};
    // COLUMNS[FIRST_VALUE + c] is read into column c of MicroArrayData
    private static final int FIRST_VALUE = 8;

    /**
     * info: [0] int[2] {index, class}, [1] File, [2] boolean[3] {dye-swapped, replicate spots,
     * controls}, [3] alias name, [4] short info, [5] Long slide id of the database.
     */
    public MicroArrayData loadFile(File file, Vector info) throws IOException, ParseException, MissingColumnException
    {
        BufferedReader in = new BufferedReader(new FileReader(file));
        try
        {
            String line = in.readLine();
            if (line == null || !line.startsWith("ATF"))
                throw new ParseException(file + " is not an Axon Text File", 0);
            // Only the first whitespace token counts: "27 43" means 27 header records, and the
            // column count 43 is ignored.
            int num_headers = Integer.parseInt(in.readLine().trim().split("\\s+")[0]);
            Map header = new HashMap();
            for (int i = 0; i < num_headers; i++)
            {
                line = unquote(in.readLine());
                int eq = line.indexOf('=');
                // Records without '=' or with an empty key are skipped; a repeated key keeps its
                // last value.
                if (eq > 0)
                    header.put(line.substring(0, eq), line.substring(eq + 1));
            }
            String[] names = split(in.readLine());
            int[] pos = new int[COLUMNS.length];
            for (int c = 0; c < COLUMNS.length; c++)
            {
                // Matching is exact and case-sensitive after unquoting, and a duplicated name
                // resolves to its first position.
                pos[c] = Arrays.asList(names).indexOf(COLUMNS[c]);
                if (pos[c] < 0)
                    throw new MissingColumnException(COLUMNS[c], file.getName());
            }
            // slides downloaded from MARS carry the database id of each spot, which the upload
            // files (MarsUploadSlide) write back
            int mars_pos = Arrays.asList(names).indexOf("CommonrawbioassaydataIDs");
            // Blank lines are dropped, so spot numbering follows the nonblank data lines only.
            List rows = new ArrayList();
            while ((line = in.readLine()) != null)
                if (line.trim().length() > 0)
                    rows.add(split(line));

            MicroArrayData slide = new MicroArrayData(rows.size());
            for (int i = 0; i < rows.size(); i++)
            {
                String[] r = (String[]) rows.get(i);
                try
                {
                    // Spot numbers are 1-based in file order.
                    slide.index_[i] = i + 1;
                    slide.meta_bloc_[i] = Integer.parseInt(r[pos[0]]);
                    slide.column_[i] = Integer.parseInt(r[pos[1]]);
                    slide.row_[i] = Integer.parseInt(r[pos[2]]);
                    slide.gene_name_[i] = r[pos[3]];
                    slide.gene_id_[i] = r[pos[4]];
                    slide.x_coord_[i] = Integer.parseInt(r[pos[5]]);
                    slide.y_coord_[i] = Integer.parseInt(r[pos[6]]);
                    slide.flag_[i] = Integer.parseInt(r[pos[7]]);
                    if (mars_pos >= 0)
                        slide.mars_id_[i] = Integer.parseInt(r[mars_pos]);
                    // COLUMNS has 8 + 17 entries, so c from 0 to 16 reads COLUMNS[8] ("F635
                    // Median") through COLUMNS[24] into matrix columns 0 to 16.
                    for (int c = 0; c < MicroArrayData.NUM_COLUMNS; c++)
                        slide.dataMatrix_[i][c] = Float.parseFloat(r[pos[FIRST_VALUE + c]]);
                }
                catch (RuntimeException e)
                {
                    // Any number-format error or too-short row becomes a ParseException whose
                    // offset is the 1-based spot number.
                    throw new ParseException(file.getName() + ", spot " + (i + 1) + ": " + e, i + 1);
                }
            }
            // Runs only after every spot row has been filled in.
            slide.setMetagridIndices();

            // A header key absent from the file leaves its field null.
            slide.type_ = (String) header.get("Type");
            slide.date_time_ = (String) header.get("DateTime");
            slide.gal_file_ = (String) header.get("GalFile");
            slide.normalization_method_ = (String) header.get("NormalizationMethod");
            slide.barcode_ = (String) header.get("Barcode");
            slide.creator_ = (String) header.get("Creator");
            slide.scanner_ = (String) header.get("Scanner");
            slide.comment_ = (String) header.get("Comment");

            // Element 2 must be a boolean[3] and element 5 a Long, or the casts below fail.
            boolean[] flags = (boolean[]) info.get(2);
            slide.is_dyeswapped_ = flags[0];
            slide.has_rep_spots_ = flags[1];
            slide.has_controls_ = flags[2];
            String alias = (String) info.get(3);
            // A null or empty alias falls back to the file name.
            slide.slide_name_ = (alias == null || alias.length() == 0) ? file.getName() : alias;
            slide.slide_id_ = (Long) info.get(5);
            return slide;
        }
        finally
        {
            in.close();
        }
    }

    private static String[] split(String line)
    {
        // The -1 limit keeps trailing empty fields, so "a\t\t" gives three fields and column
        // positions stay aligned.
        String[] fields = line.split("\t", -1);
        for (int i = 0; i < fields.length; i++)
            fields[i] = unquote(fields[i]);
        return fields;
    }

    private static String unquote(String s)
    {
        // Strips one enclosing pair of double quotes after trimming; a lone quote character is
        // returned as is.
        s = s.trim();
        return (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) ? s.substring(1, s.length() - 1) : s;
    }
}
