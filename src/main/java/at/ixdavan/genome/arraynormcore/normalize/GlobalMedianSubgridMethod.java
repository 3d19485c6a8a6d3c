/*
 * Median normalization done block by block. Each slide's spots are cut into consecutive blocks of
 * equal size, channel 1 of each block is scaled by the median of that block's channel ratios, and
 * the ratio channel is rebuilt. The block count and block size come from the largest values in
 * bloc_, column_ and row_, so spot indexes must run block by block with every block full. The meta
 * arrays are allocated once and overwritten for every slide. Normal and dysw slides take identical
 * paths.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

public class GlobalMedianSubgridMethod implements NormalizeMethod
{
    public void normalize(ExperimentData.ExpClass exp_class)
    {
        int num_spots = exp_class.num_spots_;

        int[] meta_block = exp_class.bloc_;
        int[] sing_col = exp_class.column_;
        int[] sing_row = exp_class.row_;

        int max_blocks = MathFunctions.max(meta_block);
        int max_cols = MathFunctions.max(sing_col);
        int max_rows = MathFunctions.max(sing_row);

        // The block size assumes every block has the full column-by-row grid. With 20 columns and
        // 20 rows, each block spans 400 consecutive spots. The slide arrays must hold at least
        // max_blocks times that many values, or the copy loops throw.
        int spots_per_block = max_cols * max_rows;
        int ns_cnt = 0;
        int indy = 0;

        float[][] dummy_meta = new float[max_blocks][spots_per_block];

        float[][] meta_array_1 = new float[max_blocks][spots_per_block];
        float[][] meta_array_2 = new float[max_blocks][spots_per_block];

        float[] dummy_1;
        float[] dummy_2;
        float[] dummy_3;
        int bloc_cnt;
        int spot_cnt;

        float norm_const;

        for (ns_cnt = 0; ns_cnt < exp_class.num_normal_slides_; ns_cnt++)
        {
            dummy_1 = (float[]) exp_class.expclass_normal_data_[ns_cnt][0].clone();
            dummy_2 = (float[]) exp_class.expclass_normal_data_[ns_cnt][1].clone();
            dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);

            indy = 0;
            for (int i_ = 0; i_ < max_blocks; i_++)
            {
                for (int j_ = 0; j_ < spots_per_block; j_++)
                {
                    // This is the flat index of spot j_ in block i_. With 400 spots per block,
                    // spot 5 of block 2 maps to 805.
                    indy = i_ * spots_per_block + j_;
                    meta_array_1[i_][j_] = dummy_1[indy];
                    meta_array_2[i_][j_] = dummy_2[indy];
                }
            }

            for (bloc_cnt = 0; bloc_cnt < max_blocks; bloc_cnt++)
            {
                spot_cnt = 0;
                dummy_3 = MathFunctions.ratioOfArrays(meta_array_1[bloc_cnt], meta_array_2[bloc_cnt]);

                // Each block gets its own constant from the median of its own ratios, so blocks
                // are scaled independently of each other rather than by one slide-wide factor.
                norm_const = MathFunctions.median(dummy_3);
                meta_array_2[bloc_cnt] = MathFunctions.multArrayWithConst(meta_array_2[bloc_cnt], norm_const);
            }

            indy = 0;
            for (int i_ = 0; i_ < max_blocks; i_++)
            {
                for (int j_ = 0; j_ < spots_per_block; j_++)
                {
                    indy = i_ * spots_per_block + j_;

                    dummy_1[indy] = meta_array_1[i_][j_];
                    dummy_2[indy] = meta_array_2[i_][j_];
                }
            }

            // Only channel 1 and the ratio are stored back. Channel 0 keeps its original array,
            // since the values copied through meta_array_1 never change.
            exp_class.expclass_normal_data_[ns_cnt][1] = dummy_2;
            dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_normal_data_[ns_cnt][0],
                                                  exp_class.expclass_normal_data_[ns_cnt][1]);
            exp_class.expclass_normal_data_[ns_cnt][2] = dummy_3;
        }
        // The dysw rows go through the same steps as the normal slides.
        for (ns_cnt = 0; ns_cnt < exp_class.num_dysw_slides_; ns_cnt++)
        {
            dummy_1 = (float[]) exp_class.expclass_dysw_data_[ns_cnt][0].clone();
            dummy_2 = (float[]) exp_class.expclass_dysw_data_[ns_cnt][1].clone();
            dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);

            indy = 0;
            for (int i_ = 0; i_ < max_blocks; i_++)
            {
                for (int j_ = 0; j_ < spots_per_block; j_++)
                {
                    indy = i_ * spots_per_block + j_;
                    meta_array_1[i_][j_] = dummy_1[indy];
                    meta_array_2[i_][j_] = dummy_2[indy];
                }
            }

            for (bloc_cnt = 0; bloc_cnt < max_blocks; bloc_cnt++)
            {
                spot_cnt = 0;
                dummy_3 = MathFunctions.ratioOfArrays(meta_array_1[bloc_cnt], meta_array_2[bloc_cnt]);

                norm_const = MathFunctions.median(dummy_3);

                meta_array_2[bloc_cnt] = MathFunctions.multArrayWithConst(meta_array_2[bloc_cnt], norm_const);
            }

            indy = 0;
            for (int i_ = 0; i_ < max_blocks; i_++)
            {
                for (int j_ = 0; j_ < spots_per_block; j_++)
                {
                    indy = i_ * spots_per_block + j_;

                    dummy_1[indy] = meta_array_1[i_][j_];
                    dummy_2[indy] = meta_array_2[i_][j_];
                }
            }

            exp_class.expclass_dysw_data_[ns_cnt][1] = dummy_2;
            dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_dysw_data_[ns_cnt][0],
                                                  exp_class.expclass_dysw_data_[ns_cnt][1]);
            exp_class.expclass_dysw_data_[ns_cnt][2] = dummy_3;
        }
    }

}
