/*
 * Scales each slide of an experiment class block by block, first the normal slides and then the
 * dye-swapped ones, with the same steps for both. For a slide, the log2 ratio of its two channels
 * is split into blocks. A MAD per block feeds MADFunction.varscale, and the resulting constants,
 * after powerArray with exponent -1, are applied through powerArray to that block's two channel
 * values. The scaled blocks are written back into flat copies that replace the slide's two
 * channels, and the third channel is rebuilt as their ratio.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.math.MADFunction;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;
import lombok.SneakyThrows;

public class ScalePrinttipgroupMethod implements NormalizeMethod {
   /**
    * Lombok's SneakyThrows lets checked exceptions from the helpers leave normalize although the
    * interface declares none.
    */
   @SneakyThrows
   public void normalize(ExperimentData.ExpClass exp_class) {
      int[] meta_block = exp_class.bloc_;
      int[] sing_col = exp_class.column_;
      int[] sing_row = exp_class.row_;
      // Counts come from the largest labels, so blocks are taken as numbered up to max_blocks,
      // each a full max_cols by max_rows grid; with 4 columns and 5 rows a block holds 20 spots.
      int max_blocks = MathFunctions.max(meta_block);
      int max_cols = MathFunctions.max(sing_col);
      int max_rows = MathFunctions.max(sing_row);
      int spots_per_block = max_cols * max_rows;

      for(int ns_cnt = 0; ns_cnt < exp_class.num_normal_slides_; ++ns_cnt) {
         // Work is done on copies, so the stored channels are replaced only after the whole slide
         // has been scaled.
         float[] dummy_1 = (float[])exp_class.expclass_normal_data_[ns_cnt][0].clone();
         float[] dummy_2 = (float[])exp_class.expclass_normal_data_[ns_cnt][1].clone();
         float[] dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
         // The log ratio serves only to measure spread per block and is never stored.
         dummy_3 = MathFunctions.log2(dummy_3);
         // Splitting uses the layout of the first normal slide for every slide, the dye-swapped
         // ones included.
         float[][] meta_red = exp_class.class_normal_slide_[0].splitSlideIntoBlocs(dummy_1);
         float[][] meta_green = exp_class.class_normal_slide_[0].splitSlideIntoBlocs(dummy_2);
         float[][] meta_array_1 = exp_class.class_normal_slide_[0].splitSlideIntoBlocs(dummy_3);
         float[] mad = new float[max_blocks];

         for(int i = 0; i < max_blocks; ++i) {
            mad[i] = MADFunction.MAD(meta_array_1[i]);
         }

         double[] scaleconst = MADFunction.varscale(mad);
         scaleconst = MathFunctions.powerArray(scaleconst, -1);

         for(int i = 0; i < max_blocks; ++i) {
            meta_red[i] = MathFunctions.powerArray(meta_red[i], scaleconst[i]);
            meta_green[i] = MathFunctions.powerArray(meta_green[i], scaleconst[i]);
         }

         // write the scaled blocks back into the flat slide arrays
         int indy1 = 0;

         for(int i_ = 0; i_ < max_blocks; ++i_) {
            for(int j_ = 0; j_ < spots_per_block; ++j_) {
               // Blocks are taken as contiguous in the flat array: with 20 spots per block, spot 3
               // of block 2 lands at index 43.
               indy1 = i_ * spots_per_block + j_;
               dummy_1[indy1] = meta_red[i_][j_];
               dummy_2[indy1] = meta_green[i_][j_];
            }
         }

         exp_class.expclass_normal_data_[ns_cnt][0] = (float[])dummy_1.clone();
         exp_class.expclass_normal_data_[ns_cnt][1] = (float[])dummy_2.clone();
         // The ratio channel is recomputed from the scaled values, so it stays consistent with
         // channels 0 and 1.
         exp_class.expclass_normal_data_[ns_cnt][2] = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
         dummy_1 = null;
         dummy_2 = null;
         meta_red = null;
         meta_green = null;
         meta_array_1 = null;
         mad = null;
         System.gc();
      }

      for(int ns_cnt = 0; ns_cnt < exp_class.num_dysw_slides_; ++ns_cnt) {
         // Same steps as the loop above, applied to the dye-swapped slides and written back into
         // expclass_dysw_data_.
         float[] dummy_1 = (float[])exp_class.expclass_dysw_data_[ns_cnt][0].clone();
         float[] dummy_2 = (float[])exp_class.expclass_dysw_data_[ns_cnt][1].clone();
         float[] dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
         dummy_3 = MathFunctions.log2(dummy_3);
         float[][] meta_red = exp_class.class_normal_slide_[0].splitSlideIntoBlocs(dummy_1);
         float[][] meta_green = exp_class.class_normal_slide_[0].splitSlideIntoBlocs(dummy_2);
         float[][] meta_array_1 = exp_class.class_normal_slide_[0].splitSlideIntoBlocs(dummy_3);
         float[] mad = new float[max_blocks];

         for(int i = 0; i < max_blocks; ++i) {
            mad[i] = MADFunction.MAD(meta_array_1[i]);
         }

         double[] scaleconst = MADFunction.varscale(mad);
         scaleconst = MathFunctions.powerArray(scaleconst, -1);

         for(int i = 0; i < max_blocks; ++i) {
            meta_red[i] = MathFunctions.powerArray(meta_red[i], scaleconst[i]);
            meta_green[i] = MathFunctions.powerArray(meta_green[i], scaleconst[i]);
         }

         // write the scaled blocks back into the flat slide arrays
         int indy1 = 0;

         for(int i_ = 0; i_ < max_blocks; ++i_) {
            for(int j_ = 0; j_ < spots_per_block; ++j_) {
               indy1 = i_ * spots_per_block + j_;
               dummy_1[indy1] = meta_red[i_][j_];
               dummy_2[indy1] = meta_green[i_][j_];
            }
         }

         exp_class.expclass_dysw_data_[ns_cnt][0] = (float[])dummy_1.clone();
         exp_class.expclass_dysw_data_[ns_cnt][1] = (float[])dummy_2.clone();
         exp_class.expclass_dysw_data_[ns_cnt][2] = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
         dummy_1 = null;
         dummy_2 = null;
         meta_red = null;
         meta_green = null;
         meta_array_1 = null;
         mad = null;
         System.gc();
      }

   }
}
