/*
 * Corrects the normal slides by fitting a polynomial of M against A over the control spots and
 * removing that trend from every spot. For each slide the controls are collected and converted to
 * M = log2(ch0/ch1) and A = the mean of the two log2 intensities, then fitted with
 * PolynomFunction. The fitted curve, evaluated at each spot's own A, sets a per-spot factor for
 * channel 1, and then the ratio channel is rebuilt. Dysw slides are not touched.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.math.MathFunctions;
import at.ixdavan.genome.math.PolynomFunction;

public class LevenMarquControlsMethod implements NormalizeMethod
{
    @Override
    public void normalize(ExperimentData.ExpClass exp_class)
    {
        int cnt_ctrl = 0;
        int num_spots = exp_class.num_spots_;
        int num_pos_ctrls = exp_class.num_pos_ctrls_;

        // With no positive controls there is nothing to fit, so every slide is left unchanged.
        if (num_pos_ctrls == 0)
        {
            return;
        }

        float[] ctrl_f635 = new float[num_pos_ctrls];
        float[] ctrl_f532 = new float[num_pos_ctrls];
        double[] sigma = new double[num_pos_ctrls];
        float[] m_val = new float[num_pos_ctrls];
        float[] a_val = new float[num_pos_ctrls];

        float[] y_out;
        double[] dummy1 = new double[num_pos_ctrls];
        double[] dummy2 = new double[num_pos_ctrls];

        double[] parm;

        int slide_cnt;
        for (slide_cnt = 0; slide_cnt < exp_class.num_normal_slides_; slide_cnt++)
        {
            cnt_ctrl = 0;
            for (int i = 0; i < num_spots; i++)
            {
                // Spots whose is_ctrl_ value is 2002 or more count as controls. Their number must
                // not exceed num_pos_ctrls, or the writes into the control arrays run past their
                // end.
                if (exp_class.is_ctrl_[i] >= 2002)
                {
                    ctrl_f635[cnt_ctrl] = exp_class.expclass_normal_data_[slide_cnt][0][i];
                    ctrl_f532[cnt_ctrl] = exp_class.expclass_normal_data_[slide_cnt][1][i];
                    sigma[cnt_ctrl] = 1;
                    cnt_ctrl++;
                }
            }

            // For a control with 8 in channel 0 and 2 in channel 1, M = log2(4) = 2 and A = (3 +
            // 1) / 2 = 2.
            m_val = MathFunctions.ratioOfArrays(ctrl_f635, ctrl_f532);
            m_val = MathFunctions.log2(m_val);
            a_val = MathFunctions.addArrays(MathFunctions.log2(ctrl_f635), MathFunctions.log2(ctrl_f532));
            a_val = MathFunctions.multArrayWithConst(a_val, 0.5f);

            for (int i = 0; i < num_pos_ctrls; i++)
            {
                dummy1[i] = a_val[i];
                dummy2[i] = m_val[i];
            }

            PolynomFunction f_poly = new PolynomFunction(7);

            parm = f_poly.fit(dummy1, dummy2, sigma, 0.1);
            y_out = new float[num_pos_ctrls];
            for (int i = 0; i < num_pos_ctrls; i++)
            {
                y_out[i] = (float) f_poly.getValue(parm, a_val[i]);
            }

            float[] a_data = new float[exp_class.expclass_normal_data_[slide_cnt][0].length];
            float[] const1 = new float[exp_class.expclass_normal_data_[slide_cnt][0].length];

            a_data = MathFunctions.addArrays(MathFunctions.log2(exp_class.expclass_normal_data_[slide_cnt][0]),
                                             MathFunctions.log2(exp_class.expclass_normal_data_[slide_cnt][1]));
            a_data = MathFunctions.multArrayWithConst(a_data, 0.5f);

            for (int i = 0; i < num_spots; i++)
            {
                // The fitted M at each spot's A becomes a factor of 2^M for channel 1. A fitted M
                // of 1 doubles that spot's channel 1, which halves its ratio.
                const1[i] = (float) Math.pow(2, f_poly.getValue(parm, a_data[i]));
            }

            exp_class.expclass_normal_data_[slide_cnt][1] = MathFunctions.innerProduct(exp_class.expclass_normal_data_[slide_cnt][1],
                                                                                       const1);
            exp_class.expclass_normal_data_[slide_cnt][2] = MathFunctions.ratioOfArrays(exp_class.expclass_normal_data_[slide_cnt][0],
                                                                                        exp_class.expclass_normal_data_[slide_cnt][1]);
        }
    }
}
