/*
 * Rescales channel 1 of every slide so that the median ratio of its two channels agrees, then
 * rebuilds the stored ratio channel. Normal slides and dysw slides go through the same steps in
 * two separate loops. Each slide row holds channel 0, channel 1 and the ratio at indexes 0, 1 and
 * 2, and all three are replaced by new arrays.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;

public class GlobalMedianMethod implements NormalizeMethod
{

    public void normalize(ExperimentData.ExpClass exp_class)
    {
        int num_spots = exp_class.num_spots_;
        int num_class_slides = exp_class.num_class_slides_;

        System.out.println("[GlobalMeanMethod::normalize] ->numspots = "+num_spots);
        float[] dummy_1;
        float[] dummy_2;
        float[] dummy_3;
        float norm_const;

        for (int i_ = 0; i_ < exp_class.num_normal_slides_; i_++)
        {

            // Both channels are cloned, so the ratio and the scaling work on copies, and the row
            // entries are swapped for these arrays only after the constant is known.
            dummy_1 = (float[]) exp_class.expclass_normal_data_[i_][0].clone();
            dummy_2 = (float[]) exp_class.expclass_normal_data_[i_][1].clone();
            dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);

            // The constant is the median of the per-spot ratios of channel 0 to channel 1. For
            // ratios 1, 2 and 4 it is 2, so channel 1 is doubled and the median ratio becomes 1.
            norm_const = MathFunctions.median(dummy_3);

            System.out.println("[GlobalMedianMethod::normalize] ->normconst = "+norm_const);

            dummy_2 = MathFunctions.multArrayWithConst(dummy_2, norm_const);

            exp_class.expclass_normal_data_[i_][0] = dummy_1;
            exp_class.expclass_normal_data_[i_][1] = dummy_2;

            dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_normal_data_[i_][0], exp_class.expclass_normal_data_[i_][1]);
            exp_class.expclass_normal_data_[i_][2] = dummy_3;

            // The mean and median of the new ratios are only printed as a check; nothing depends
            // on them.
            float check_zero = MathFunctions.mean(dummy_3);
            System.out.println("[GlobalMedianMethod::normalize] ->checkzeromean = "+check_zero);
            check_zero = MathFunctions.median(dummy_3);
            System.out.println("[GlobalMedianMethod::normalize] ->checkzeromedian = "+check_zero);

            norm_const = 0.0f;
            dummy_1 = null;
            dummy_2 = null;
            dummy_3 = null;
        }
        for (int i_ = 0; i_ < exp_class.num_dysw_slides_; i_++)
        {

            dummy_1 = (float[]) exp_class.expclass_dysw_data_[i_][0].clone();
            dummy_2 = (float[]) exp_class.expclass_dysw_data_[i_][1].clone();
            dummy_3 = MathFunctions.ratioOfArrays(dummy_1, dummy_2);

            norm_const = MathFunctions.median(dummy_3);

            dummy_2 = MathFunctions.multArrayWithConst(dummy_2, norm_const);

            exp_class.expclass_dysw_data_[i_][0] = dummy_1;
            exp_class.expclass_dysw_data_[i_][1] = dummy_2;

            dummy_3 = MathFunctions.ratioOfArrays(exp_class.expclass_dysw_data_[i_][0], exp_class.expclass_dysw_data_[i_][1]);
            exp_class.expclass_dysw_data_[i_][2] = dummy_3;
        }
    }
}
