package at.ixdavan.genome.arraynormcore.microarrayobjects;

import at.ixdavan.genome.math.MathFunctions;

import java.util.Arrays;
import java.util.Vector;

/**
 * One slide as read from a source file: the per-spot matrix of SlideMatrix, whose dataMatrix_
 * holds one row per spot with the columns below, plus the header of the file and the settings the
 * experiment definition gives the slide. index_ and meta_bloc_ are the spot_nbr_ and bloc_ arrays
 * of SlideMatrix under the names the experiment code reads.
 */
public class MicroArrayData extends SlideMatrix
{
    // columns of dataMatrix_: medians at 0 to 4 (ratio at 4, as FloatMatrix.GetRatioColumn reads)
    public static final int F635_MEDIAN = 0;
    public static final int B635_MEDIAN = 1;
    public static final int F532_MEDIAN = 2;
    public static final int B532_MEDIAN = 3;
    public static final int RATIO_OF_MEDIANS = 4;
    public static final int F635_MEAN = 5;
    public static final int F635_SD = 6;
    public static final int B635_MEAN = 7;
    public static final int B635_SD = 8;
    public static final int F532_MEAN = 9;
    public static final int F532_SD = 10;
    public static final int B532_MEAN = 11;
    public static final int B532_SD = 12;
    public static final int RATIO_OF_MEANS = 13;
    public static final int MEDIAN_OF_RATIOS = 14;
    public static final int MEAN_OF_RATIOS = 15;
    public static final int RGN_RATIO = 16;
    /**
     * Must equal the number of constants above and the COLUMNS of FileLoader after its eight
     * identifiers.
     */
    public static final int NUM_COLUMNS = 17;

    public int[] index_;
    public int[] meta_bloc_;

    public String slide_name_;
    public Long slide_id_;
    public int selfnorm_pair_;
    public boolean is_dyeswapped_;
    public boolean has_controls_;
    public boolean has_rep_spots_;

    // header records of the source file
    public String type_;
    public String date_time_;
    public String gal_file_;
    public String normalization_method_;
    public String barcode_;
    public String creator_;
    public String scanner_;
    public String comment_;

    public MicroArrayData(int num_of_spots)
    {
        super(num_of_spots, NUM_COLUMNS);
        // These are the same arrays, not copies: writing index_ changes spot_nbr_, and writing
        // meta_bloc_ changes bloc_.
        index_ = spot_nbr_;
        meta_bloc_ = bloc_;
    }

    /**
     * Copies the spot rows as well, so that setting values on the copy leaves this slide as read.
     */
    public Object clone()
    {
        MicroArrayData copy = (MicroArrayData) super.clone();
        copy.dataMatrix_ = getArrayCopy();
        return copy;
    }

    /**
     * Every value of a spot flagged bad (-100) becomes NaN.
     */
    public void setValuesOfBadSpotsToNaN()
    {
        for (int i = 0; i < num_spots_; i++)
        {
            // Only -100 counts; absent (-75) and not-found (-50) spots keep their values.
            if (flag_[i] == -100)
                Arrays.fill(dataMatrix_[i], Float.NaN);
        }
    }

    /**
     * Same layout as ExpClass.splitExpClassDataIntoBlocs: one row per block, spots row by row.
     */
    public float[][] splitSlideIntoBlocs(float[] dummy_array)
    {
        // Block, row and column are 1-based. A cell is (row - 1) * max_cols + column - 1, e.g. row
        // 3, column 5 with 20 columns gives cell 44. Grid positions without a spot stay 0, and
        // dummy_array is indexed by spot.
        int max_cols = MathFunctions.max(column_);
        float[][] meta_array = new float[MathFunctions.max(meta_bloc_)][max_cols * MathFunctions.max(row_)];
        for (int spot = 0; spot < num_spots_; spot++)
            meta_array[meta_bloc_[spot] - 1][(row_[spot] - 1) * max_cols + column_[spot] - 1] = dummy_array[spot];
        return meta_array;
    }

    /**
     * 0 block, 1 meta column, 2 meta row, 3 column, 4 row.
     */
    public Vector getGridObject()
    {
        Vector grid = new Vector();
        // Callers read the elements by position, so this order is fixed.
        grid.add(meta_bloc_);
        grid.add(meta_column_);
        grid.add(meta_row_);
        grid.add(column_);
        grid.add(row_);
        return grid;
    }

    /**
     * Element 0 is {spots, blocks, meta rows, meta columns}.
     */
    public Vector getSlide_information_vector_()
    {
        Vector info = new Vector();
        // The vector has this one element only.
        info.add(new int[] {num_spots_, num_blocks_, num_meta_rows_, num_meta_cols_});
        return info;
    }

    public float[] getF635median() { return getIndexedColumn(F635_MEDIAN); }
    public float[] getF635mean() { return getIndexedColumn(F635_MEAN); }
    public float[] getF635sd() { return getIndexedColumn(F635_SD); }
    public float[] getB635median() { return getIndexedColumn(B635_MEDIAN); }
    public float[] getB635mean() { return getIndexedColumn(B635_MEAN); }
    public float[] getB635sd() { return getIndexedColumn(B635_SD); }
    public float[] getF532median() { return getIndexedColumn(F532_MEDIAN); }
    public float[] getF532mean() { return getIndexedColumn(F532_MEAN); }
    public float[] getF532sd() { return getIndexedColumn(F532_SD); }
    public float[] getB532median() { return getIndexedColumn(B532_MEDIAN); }
    public float[] getB532mean() { return getIndexedColumn(B532_MEAN); }
    public float[] getB532sd() { return getIndexedColumn(B532_SD); }
    public float[] getRatioOfMediansCh12() { return getIndexedColumn(RATIO_OF_MEDIANS); }
    public float[] getRatioOfMeansCh12() { return getIndexedColumn(RATIO_OF_MEANS); }
    public float[] getMedianOfRatiosCh12() { return getIndexedColumn(MEDIAN_OF_RATIOS); }
    public float[] getMeanOfRatiosCh12() { return getIndexedColumn(MEAN_OF_RATIOS); }
    public float[] getRngRatios() { return getIndexedColumn(RGN_RATIO); }

    public String getType() { return type_; }
    public String getDateTime() { return date_time_; }
    public String getGalFile() { return gal_file_; }
    public String getNormalizationMethod() { return normalization_method_; }
    public String getBarcode() { return barcode_; }
    public String getCreator() { return creator_; }
    public String getScanner() { return scanner_; }
    public String getComment() { return comment_; }

    /**
     * Report layout for SlideReportPanel: float[]{F635 mean, median, sd, F532 mean, median, sd,
     * ratio mean, sd} over the spots' medians, int[]{subgrids, spots, absent (GenePix flag -75),
     * not found (-50), bad (-100), percent of spots flagged}, boolean[]{dye-swapped, controls,
     * replicates}.
     */
    public Vector slideReport()
    {
        float[] f635 = getF635median(), f532 = getF532median(), ratio = getRatioOfMediansCh12();
        int absent = 0, notfound = 0, bad = 0;
        for (int i = 0; i < num_spots_; i++) {
            // Each flag is matched exactly, so other negative flags are not counted.
            if (flag_[i] == -75) absent++;
            if (flag_[i] == -50) notfound++;
            if (flag_[i] == -100) bad++;
        }
        Vector report = new Vector();
        report.add(new float[]{MathFunctions.mean(f635), MathFunctions.median(f635), MathFunctions.stddeviation(f635),
            MathFunctions.mean(f532), MathFunctions.median(f532), MathFunctions.stddeviation(f532),
            MathFunctions.mean(ratio), MathFunctions.stddeviation(ratio)});
        // The subgrid count is the largest block number, not the number of distinct blocks.
        report.add(new int[]{MathFunctions.max(meta_bloc_), num_spots_, absent, notfound, bad,
            100 * (absent + notfound + bad) / num_spots_});
        report.add(new boolean[]{is_dyeswapped_, has_controls_, has_rep_spots_});
        return report;
    }
}
