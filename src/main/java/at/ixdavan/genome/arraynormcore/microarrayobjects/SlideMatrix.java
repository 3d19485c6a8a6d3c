package at.ixdavan.genome.arraynormcore.microarrayobjects;

import at.ixdavan.genome.math.MathFunctions;

import java.util.Arrays;

/**
 * Per-spot matrix: one FloatMatrix row per spot, plus parallel arrays of grid position, identity
 * and coordinates, all sized to the spot count. Index i in every array refers to the same spot.
 */
public class SlideMatrix extends FloatMatrix
{

    public int[] bloc_;
    public int[] column_;
    public int[] flag_;
    public String[] gene_id_;
    public String[] gene_name_;
    public long[] mars_element_;
    public int[] mars_id_;
    public int[] meta_column_;
    public int[] meta_row_;
    public int num_blocks_;
    public int num_meta_cols_;
    public int num_meta_rows_;
    public int num_spots_;
    public int[] row_;
    public int[] spot_nbr_;
    public int[] x_coord_;
    public int[] y_coord_;

    //constructor
    public SlideMatrix(int num_of_spots, int dim_x)
    {
        // The base matrix is filled with 0, so unset values read as 0 rather than NaN.
        super(num_of_spots, dim_x, 0.0F);
        this.num_spots_ = 0;
        this.num_blocks_ = 0;
        this.num_meta_rows_ = 0;
        this.num_meta_cols_ = 0;
        this.spot_nbr_ = new int[num_of_spots];
        this.bloc_ = new int[num_of_spots];
        this.meta_column_ = new int[num_of_spots];
        this.meta_row_ = new int[num_of_spots];
        this.column_ = new int[num_of_spots];
        this.row_ = new int[num_of_spots];
        this.gene_id_ = new String[num_of_spots];
        this.gene_name_ = new String[num_of_spots];
        this.flag_ = new int[num_of_spots];
        this.x_coord_ = new int[num_of_spots];
        this.y_coord_ = new int[num_of_spots];
        this.mars_id_ = new int[num_of_spots];
        this.mars_element_ = new long[num_of_spots];
        // The spot count is set only after every parallel array exists, so it always matches their
        // length.
        this.num_spots_ = num_of_spots;
    } // END constructor


    /**
     * Integer mean over the entries that are 0 or more; negative entries are skipped. Example: {4,
     * -1, 7} gives 11 / 2 = 5, truncated. If no entry is 0 or more, the result is 0. The sum is an
     * int and can overflow on very large inputs.
     */
    private int calcMean(int[] x)
    {
        int x_len = 0;
        int x_sum = 0;
        int x_mean = 0;

        int val;

        for (int i = 0; i < x.length; i++)
        {
            val = x[i];
            if (val >= 0)
            {
                x_len++;
                x_sum += val;
            }
        }

        if (x_len > 0)
            x_mean = x_sum / x_len;
        else x_mean = 0;
        return x_mean;
    }


    // ---------------------------------------//
    // ------------ Instance Methods -------- //
    // ---------------------------------------//

    /**
     * linearly find Rows and Cols (works fine for ArrayVision)
     */
    public void findColsAndRowsForArrayVision()
    {
        // Assumes 36 columns per row and fills positions in row-major order. Example: spot 40 gets
        // row 1, column 4. The num_rows value is computed but not used.
        int num_cols = 36;
        int cnt_row = 0;
        int cnt_col = 0;
        int num_rows = num_spots_ / num_cols;
        for (int i = 0; i < num_spots_; i++)
        {
            column_[i] = cnt_col;
            row_[i] = cnt_row;
            cnt_col++;
            if (cnt_col == num_cols)
            {
                cnt_col = 0;
                cnt_row++;
            }
        }
    } // END findColsAndRowsForArrayVision


    /**
     * linearly find Rows and Cols (works fine for ArrayVision)
     */
    public void findColsAndRowsForArrayVisionTresBon()
    {
        int num_cols = 36;
        int cnt_row = 0;
        int cnt_col = 0;
        int cnt_block = 0;

        // Estimates the spot pitch as the mean x step over the first six spots, so at least six
        // spots are needed or an ArrayIndexOutOfBoundsException is thrown. Example: steps 10, 10,
        // 11, 9, 10 give a pitch of 10.
        float spot2spot_distance = x_coord_[1] - x_coord_[0];
        spot2spot_distance += x_coord_[2] - x_coord_[1];
        spot2spot_distance += x_coord_[3] - x_coord_[2];
        spot2spot_distance += x_coord_[4] - x_coord_[3];
        spot2spot_distance += x_coord_[5] - x_coord_[4];
        spot2spot_distance /= 5;

        // An x jump larger than 1.8 times the pitch starts a new block. The y threshold is
        // computed but not used.
        float block2block_gap_x = spot2spot_distance * 1.8f;
        float block2block_gap_y = spot2spot_distance * 1.5f;

        column_[0] = 0;
        row_[0] = 0;
        bloc_[0] = 0;
        meta_column_[0] = cnt_block;
        meta_row_[0] = 1;

        for (int i = 1; i < num_spots_; i++)
        {
            // A new block resets row and column to 0. Blocks are laid out in one meta row, with
            // meta column equal to the block index.
            if (x_coord_[i] - x_coord_[i - 1] > block2block_gap_x)
            {
                cnt_block++;
                cnt_col = 0;
                cnt_row = 0;
            }
            column_[i] = cnt_col;
            row_[i] = cnt_row;
            bloc_[i] = cnt_block;

            meta_column_[i] = cnt_block;
            meta_row_[i] = 1;

            cnt_col++;
            if (cnt_col == num_cols)
            {
                cnt_col = 0;
                cnt_row++;
            }
        }
    } // END findColsAndRowsForArrayVisionTresBon

    /**
     * Finds the Meta Indizes for GenePix
     */
    public void findMetaIndicesForGenePix()
    {

        int delta_x_ave = 0;
        int delta_y_ave = 0;

        int max_row = 0;
        int max_col = 0;
        int max_blocks = 0;
        int spots_per_subgrid = 0;
        int m_col = 0;
        int m_row = 0;
        int[] cent_of_subgrid = new int[2];
        float mcol = 0;
        float mrow = 0;
        // The 450 gap is overwritten straight away, so block_gap always adds 0.
        int block_gap = 450;
        block_gap = 0;

        max_row = MathFunctions.max(row_);
        max_col = MathFunctions.max(column_);
        // Uses the maximum row times the maximum column as the block size. This equals the real
        // spot count only if row and column are 1-based. Spots must be stored block by block and
        // contiguously for the index arithmetic below to work.
        spots_per_subgrid = max_row * max_col;
        max_blocks = MathFunctions.max(bloc_);

        int[] x_block = new int[spots_per_subgrid];
        int[] y_block = new int[spots_per_subgrid];

        // Assumes the block numbers in bloc_ run from 1 to max_blocks. If the maximum is 0, mean()
        // receives empty arrays.
        int[] delta_x = new int[max_blocks];
        int[] delta_y = new int[max_blocks];

        for (int count_bl = 0; count_bl < max_blocks; count_bl++)
        {
            for (int count = 0; count < spots_per_subgrid; count++)
            {
                x_block[count] = x_coord_[count + spots_per_subgrid * (count_bl)];
                y_block[count] = y_coord_[count + spots_per_subgrid * (count_bl)];
            }
            delta_x[count_bl] = MathFunctions.max(x_block) - MathFunctions.min(x_block);
            delta_y[count_bl] = MathFunctions.max(y_block) - MathFunctions.min(y_block);
        }
        delta_x_ave = MathFunctions.mean(delta_x);
        delta_y_ave = MathFunctions.mean(delta_y);

        delta_x_ave = delta_x_ave + block_gap;
        delta_y_ave = delta_y_ave + block_gap;

        float[] x_centers = new float[max_blocks];
        float[] y_centers = new float[max_blocks];

        for (int count = 0; count < max_blocks; count++)
        {
            // Takes the spot in the middle of each block as that block's centre.
            cent_of_subgrid[0] = x_coord_[(spots_per_subgrid / 2) + (count * spots_per_subgrid)];
            cent_of_subgrid[1] = y_coord_[(spots_per_subgrid / 2) + (count * spots_per_subgrid)];

            x_centers[count] = cent_of_subgrid[0];
            y_centers[count] = cent_of_subgrid[1];

            // Meta position is the centre coordinate divided by the average block extent, using
            // integer division, plus 1. Example: centre x 1300 with an extent of 600 gives meta
            // column 3. A zero extent throws ArithmeticException.
            m_col = (cent_of_subgrid[0] / delta_x_ave) + 1;
            m_row = (cent_of_subgrid[1] / delta_y_ave) + 1;

            mcol = (float) cent_of_subgrid[0] / delta_x_ave;
            mrow = (float) cent_of_subgrid[1] / delta_y_ave;

            System.err.println("Block: " + (count + 1) + "   Meta: " + m_row + "/" + m_col + "  Center: " + cent_of_subgrid[0] + "/" + cent_of_subgrid[1]);

            for (int cnt = 0; cnt < spots_per_subgrid; cnt++)
            {
                meta_column_[cnt + (count * spots_per_subgrid)] = m_col;
                meta_row_[cnt + (count * spots_per_subgrid)] = m_row;
            }
        }

        num_blocks_ = max_blocks;
        // The meta counts come from the last block only, so they are correct only when that block
        // lies bottom-right.
        num_meta_rows_ = m_row;
        num_meta_cols_ = m_col;
    } // END findMetaIndicesForGenePix


    /**
     * Returns the flag with the index i
     *
     * @param i The index of the flag
     * @return the value of the flag
     */
    public int getFlag(int i)
    {
        return flag_[i];
    }


    public int getNumMetaCols()
    {
        return num_meta_cols_;
    }


    public int getNumMetaRows()
    {
        return num_meta_rows_;
    }


    /**
     * Wraps the super.get method and returns NaN if the access fails.
     *
     * @param x the rows index (spot)
     * @param y the colums index (column)
     * @return the value from the super get method, or NaN on failure
     */
    public float getValue(int x, int y)
    {
        float value;
        try
        {
            // Any exception from the base get, for example an out-of-range index, is turned into
            // NaN, so callers must check for NaN instead of catching the exception.
            value = super.get(x, y);
        }
        catch (Exception e)
        {
            value = Float.NaN;
        }
        return value;
    }


    /**
     * getbloc_.
     *
     * @param i a int.
     * @return a int.
     */
    public int getbloc_(int i)
    {
        return bloc_[i];
    }


    /**
     * getcolumn_.
     *
     * @param i a int.
     * @return a int.
     */
    public int getcolumn_(int i)
    {
        return column_[i];
    }


    /**
     * getgene_id_.
     *
     * @param i a int.
     * @return a {@link java.lang.String} object.
     */
    public String getgene_id_(int i)
    {
        return gene_id_[i];
    }


    /**
     * getgene_name_.
     *
     * @param i a int.
     * @return a {@link java.lang.String} object.
     */
    public String getgene_name_(int i)
    {
        return gene_name_[i];
    }


    /**
     * getrow_.
     *
     * @param i a int.
     * @return a int.
     */
    public int getrow_(int i)
    {
        return row_[i];
    }


    /**
     * getspot_nbr_.
     *
     * @param i a int.
     * @return a int.
     */
    public int getspot_nbr_(int i)
    {
        return spot_nbr_[i];
    }


    /**
     * Set Maxima and meta indices in one step
     */
    public void setMaxima()
    {
        // Takes the maximum of each index array, which is a count only when the indices are
        // 1-based.
        num_blocks_ = MathFunctions.max(bloc_);
        num_meta_rows_ = MathFunctions.max(meta_row_);
        num_meta_cols_ = MathFunctions.max(meta_column_);
    } // END setMaxima


    /**
     * (re-)assign meta_col and meta_row indices for all spots (grid blocks)
     */
    public void setMetagridIndices()
    {
        // Assumes blocks are numbered 1 to max_blocks and that spots are sorted by block. Scanning
        // stops at the first spot whose block number does not match.
        int max_row = 0;
        int max_col = 0;
        int max_blocks = 0;

        // read first the number of rows and colums, and the number of grid blocks
        max_row = MathFunctions.max(row_);
        max_col = MathFunctions.max(column_);
        max_blocks = MathFunctions.max(bloc_);
        int spots_per_subgrid = max_row * max_col;

        // These buffers are reused for every block and reset to -1 before each one, so calcMean
        // skips unused entries. A block larger than rows times columns overflows the buffer.
        int[] x_block = new int[spots_per_subgrid];
        int[] y_block = new int[spots_per_subgrid];

        int[] avg_x = new int[max_blocks];
        int[] avg_y = new int[max_blocks];

        int spot_index = 0;
        //gather coordinates of respective grid blocks
        for (int count_bl = 0; count_bl < max_blocks; count_bl++)
        {
            //find all coordinates of current grid block
            int spot_block = 0;
            Arrays.fill(x_block, -1);
            Arrays.fill(y_block, -1);

            while (spot_index < bloc_.length && bloc_[spot_index] == (count_bl + 1))
            {
                x_block[spot_block] = x_coord_[spot_index];
                y_block[spot_block] = y_coord_[spot_index];
                spot_block++;
                spot_index++;
            }

            //find the mean of x and y coordinates of current grid block
            avg_x[count_bl] = calcMean(x_block);
            avg_y[count_bl] = calcMean(y_block);
        }

        // assign meta indices
        // - always increase the meta_col
        // - when x becomes smaller and y larger (new row), reset meta_col (to 1)
        // and increase meta_row
        // -> maximum requirements for the order of blocs in the slide !!

        int m_col = 1;
        int m_row = 1;
        spot_index = 0;
        for (int count = 0; count < max_blocks; count++)
        {
            while (spot_index < bloc_.length && bloc_[spot_index] == (count + 1))
            {
                meta_column_[spot_index] = m_col;
                meta_row_[spot_index] = m_row;
                spot_index++;
            }
            // A new meta row starts only when the next block's centre moves left and down. Any
            // other layout keeps increasing the meta column.
            m_col++;
            if (count < max_blocks - 1) //if not the last grid block
                if ((avg_x[count + 1] < avg_x[count]) && (avg_y[count + 1] > avg_y[count]))
                {
                    m_row++;
                    m_col = 1;
                }
        } // for (count <max_blocks)

        num_blocks_ = max_blocks;
        num_meta_rows_ = m_row;
        // m_col has already moved one past the last block's column. The result is the last row's
        // column count, which may not be the widest row.
        num_meta_cols_ = m_col - 1;
    } // END setMetagridIndices


    /**
     * setValue.
     *
     * @param x     a int.
     * @param y     a int.
     * @param Value a float.
     */
    public void setValue(int x, int y, float Value)
    {
        super.set(x, y, Value);
    }
}
