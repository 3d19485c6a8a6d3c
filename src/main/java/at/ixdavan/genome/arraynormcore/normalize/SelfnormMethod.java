/*
 * Self-normalizes an experiment class by pairing each normal slide with a dye-swapped counterpart
 * and correcting the normal slide's second channel from both. Normal slides whose pair index is 0
 * are paired with the spot-wise average of all dye-swapped slides. The others are paired with
 * every dye-swapped slide carrying the same pair index. selfNormEngine rewrites the channel rows
 * of both slides in a pair, so matched dye-swapped slides change too.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

public class SelfnormMethod implements NormalizeMethod {
   /**
    * Builds a three-row table: rows 0 and 1 hold, per spot, MathFunctions.mean of that channel
    * across all dye-swapped slides, and row 2 is their ratio.
    */
   private static float[][] averageDyeswapped(ExperimentData.ExpClass exp_class) {
      float mean_temp = 0.0F;
      int row = 3;
      int colum = exp_class.num_spots_;
      int num_dys_slids = exp_class.num_dysw_slides_;
      float[][] help_matrix = new float[num_dys_slids][colum];
      float[] temp = new float[num_dys_slids];
      float[][] ave_data = new float[row][colum];

      for(int k_ = 0; k_ < row - 1; ++k_) {
         int i_;
         for(i_ = 0; i_ < num_dys_slids; ++i_) {
            // Rows are referenced, not copied; they are only read here.
            help_matrix[i_] = exp_class.expclass_dysw_data_[i_][k_];
         }

         for(int j_ = 0; j_ < colum; ++j_) {
            for(i_ = 0; i_ < num_dys_slids; ++i_) {
               temp[i_] = help_matrix[i_][j_];
            }

            mean_temp = MathFunctions.mean(temp);
            ave_data[k_][j_] = mean_temp;
         }
      }

      ave_data[row - 1] = MathFunctions.ratioOfArrays(ave_data[0], ave_data[1]);
      return ave_data;
   }

   public void normalize(ExperimentData.ExpClass exp_class) {
      // When all or none of the slides are dye-swapped no pairing exists, so the data stay
      // unchanged, though the method name is still set at the end.
      if(exp_class.all_dyeswapped_) {
         System.out.println("selfnormalisation not possible, all are dyeswapped...");
      } else if(exp_class.any_dyeswapped_) {
         int num_normal = exp_class.num_normal_slides_;
         int num_dysw = exp_class.num_dysw_slides_;
         int[] pindex_normal = exp_class.pairs_index_normal_;
         int[] pindex_dysw = exp_class.pairs_index_dysw_;
         // These checks only print; a count mismatch does not stop the run.
         if(num_normal == pindex_normal.length) {
            System.out.println("hepp, correct number of normal slides");
         } else {
            System.out.println("uje, no correct number of normal slides");
         }

         if(num_dysw == pindex_dysw.length) {
            System.out.println("hepp, correct number of dysw slides");
         } else {
            System.out.println("uje, no correct number of dysw slides");
         }

         float[][] ave_dysw = averageDyeswapped(exp_class);

         for(int cnt_i = 0; cnt_i < num_normal; ++cnt_i) {
            if(pindex_normal[cnt_i] == 0) {
               // A shallow copy of the outer array is passed, so the engine's row replacements
               // land in the copy and ave_dysw keeps the original averages for the next unpaired
               // slide.
               selfNormEngine(exp_class.expclass_normal_data_[cnt_i], ave_dysw.clone());
            } else if(pindex_normal[cnt_i] != 0) {
               for(int cnt_j = 0; cnt_j < num_dysw; ++cnt_j) {
                  if(pindex_normal[cnt_i] == pindex_dysw[cnt_j]) {
                     System.out.println("pair found:: slide_norm " + cnt_i + " slide_dysw " + cnt_j);
                     selfNormEngine(exp_class.expclass_normal_data_[cnt_i], exp_class.expclass_dysw_data_[cnt_j]);
                  } else if(pindex_normal[cnt_i] != pindex_dysw[cnt_j]) {
                     System.out.println("no matching pindex at " + pindex_dysw[cnt_j]);
                  }
               }
            }
         }
      } else {
         System.out.println("selfnormalisation not possible, none are dyeswapped...");
      }

      exp_class.class_norm_method_ = "selfnorm";
   }

   private static void selfNormEngine(float[][] normal, float[][] dysw) {
      // Channel 0 of the normal slide is kept, and channel 1 is multiplied per spot by the square
      // root of (cy5_n·cy5_d)/(cy3_n·cy3_d), taking innerProduct and sqrtArray as per-spot
      // operations. With cy5_n 4, cy5_d 9, cy3_n 1 and cy3_d 4, the factor is 3, giving green 3
      // and ratio 4/3.
      int num_spots = normal[0].length;
      float[][] normal_corr = new float[3][num_spots];
      float[] denom = new float[num_spots];
      float[] nom = new float[num_spots];
      float[] cy5_n = normal[0];
      float[] cy3_n = normal[1];
      float[] cy5_d = dysw[0];
      float[] cy3_d = dysw[1];
      normal_corr[0] = cy5_n;
      nom = MathFunctions.innerProduct(cy5_n, cy5_d);
      denom = MathFunctions.innerProduct(cy3_n, cy3_d);
      nom = MathFunctions.ratioOfArrays(nom, denom);
      nom = MathFunctions.sqrtArray(nom);
      normal_corr[1] = MathFunctions.innerProduct(cy3_n, nom);
      normal_corr[2] = MathFunctions.ratioOfArrays(normal_corr[0], normal_corr[1]);
      normal[0] = normal_corr[0];
      normal[1] = normal_corr[1];
      normal[2] = normal_corr[2];
      // The dye-swapped slide receives the same two arrays in swapped order, so its ratio is the
      // inverse of the normal one, and both slides share these row arrays afterwards.
      dysw[0] = normal_corr[1];
      dysw[1] = normal_corr[0];
      dysw[2] = MathFunctions.ratioOfArrays(dysw[0], dysw[1]);
   }
}
