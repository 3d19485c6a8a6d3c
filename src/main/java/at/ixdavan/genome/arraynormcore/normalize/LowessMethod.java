/*
 * Lowess normalization on the M/A scale. For every slide, each spot's M and A are computed and the
 * spots are ordered by A. A lowess curve of M against A is then fitted, and channel 1 is
 * multiplied by 2 to the power of the fitted value, which removes the trend. SpotData objects
 * carry each spot's original index through the sort by A and back again via SpotIndexComparator,
 * so the results land on the right positions. normalize runs the normal slides first and then the
 * dysw slides with the same steps; only the normal path prints its counts.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.microarrayobjects.SpotData;
import at.ixdavan.genome.arraynormcore.util.SpotAValueComparator;
import at.ixdavan.genome.arraynormcore.util.SpotIndexComparator;
import at.ixdavan.genome.math.MathFunctions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LowessMethod implements NormalizeMethod {

    /**
     * Returns the first element of the lowess result as the fitted M for each input point, in
     * input order. x_in must already be sorted, which the callers arrange by sorting the spots
     * with SpotAValueComparator first.
     */
    private float[] calculateLowess(float[] x_in, float[] y_in) {
        /*
         * x_in must be sorted!!
         */

        Object[] result = LowessAlgorithm.lowess(x_in, y_in, x_in.length, 0.1f, 0, 0.0f);

        float[] y_fit = (float[]) result[0];

        return y_fit;
    }

    @Override
    public void normalize(ExperimentData.ExpClass exp_class) {
        normalizeNormalSlides(exp_class);
        normalizeReverseSlides(exp_class);
    }

    /**
     * Works on clones of each normal slide's two channels and at the end replaces both channel
     * arrays with fresh copies. The ratio channel at index 2 is not written here.
     */
    private void normalizeNormalSlides(ExperimentData.ExpClass exp_class) {

        int mcnt = 0;
        int xcntbefore;
        int xscnt;
        int ycntbefore;
        int const1cnt;
        int num_spots = exp_class.num_spots_;

        int num_normal_slides = exp_class.num_normal_slides_;

        int slide_cnt;

        float f532_dummy;
        float f635_dummy;

        float m_corr;
        float a_corr;

        float[] dummy_1;
        float[] dummy_2;
        float[] dummy_3;

        float[] m_in;
        float[] a_in;
        float[] m_sorted;
        float[] a_sorted;
        float[] new_m_sorted;
        float[] new_a_sorted;

        float[] ys;

        float[] const_1;

        for (slide_cnt = 0; slide_cnt < num_normal_slides; slide_cnt++) {

            dummy_1 = (float[]) exp_class.expclass_normal_data_[slide_cnt][0].clone();
            dummy_2 = (float[]) exp_class.expclass_normal_data_[slide_cnt][1].clone();

            // These counts are only printed. They show how many values countReliableValues accepts
            // before any log or ratio step.
            xcntbefore = MathFunctions.countReliableValues(dummy_1);
            ycntbefore = MathFunctions.countReliableValues(dummy_2);
            System.out.println("[LowessMethod::normalizeNormalSlides] -> xcntbefore = " + xcntbefore
                    + ",  ycntbefore = " + ycntbefore);

            // M is log2 of channel 0 over channel 1, and A is the average of the two log2
            // intensities. Both come from the clones, so the slide stays unchanged until the
            // write-back.
            m_in = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
            m_in = MathFunctions.log2(m_in);

            dummy_3 = MathFunctions.addArrays(MathFunctions.log2(dummy_1), MathFunctions.log2(dummy_2));
            a_in = MathFunctions.multArrayWithConst(dummy_3, 0.5f);

            // Each spot is wrapped together with its index so it can be put back in its original
            // position after the sort by A.
            List spotlist = new ArrayList();
            SpotData[] spots = new SpotData[num_spots];

            for (int i = 0; i < num_spots; i++) {
                spots[i] = new SpotData();
                spots[i].setIndex(new Integer(i));
                spots[i].setF635(new Float(dummy_1[i]));
                spots[i].setF532(new Float(dummy_2[i]));
                spots[i].setAvalue(new Float(a_in[i]));
                spots[i].setMValue(new Float(m_in[i]));
                spotlist.add(spots[i]);
            }

            SpotAValueComparator compi_a = new SpotAValueComparator();
            Collections.sort(spotlist, compi_a);

            m_sorted = new float[num_spots];
            a_sorted = new float[num_spots];
            for (int i = 0; i < num_spots; i++) {
                m_sorted[i] = ((SpotData) spotlist.get(i)).getMValue();
                a_sorted[i] = ((SpotData) spotlist.get(i)).getAvalue();
            }

            // Only the first mcnt spots in sorted order are fitted and corrected, where mcnt is
            // the count of reliable M values; the remaining spots keep their channel 1. With 1000
            // spots and 950 reliable M values, sorted positions 950 to 999 are skipped.
            mcnt = MathFunctions.countReliableValues(m_sorted);
            System.out.println("[LowessMethod::normalizeNormalSlides] -> mcnt = " + mcnt);

            new_m_sorted = new float[mcnt];
            new_a_sorted = new float[mcnt];

            for (int i = 0; i < mcnt; i++) {
                new_m_sorted[i] = m_sorted[i];
                new_a_sorted[i] = a_sorted[i];
            }

            ys = calculateLowess(new_a_sorted, new_m_sorted);

            xscnt = MathFunctions.countReliableValues(ys);
            System.out.println("[LowessMethod::normalizeNormalSlides] -> xscnt = " + xscnt);

            // Each fitted M is turned into a factor of 2^M. A fitted M of 0.5 scales channel 1 by
            // about 1.41, which lowers that spot's log ratio by 0.5.
            const_1 = MathFunctions.exp2(ys);
            const1cnt = MathFunctions.countReliableValues(const_1);
            System.out.println("[LowessMethod::normalizeNormalSlides] -> const1cnt = " + const1cnt);

            // const_1[i] lines up with the i-th spot in A order, because the fit input was taken
            // from the same sorted list.
            for (int i = 0; i < mcnt; i++) {
                float f532_corr = ((SpotData) spotlist.get(i)).getF532() * const_1[i];
                ((SpotData) spotlist.get(i)).setF532(new Float(f532_corr));
            }

            // A and M are recomputed from the corrected channels and stored on the spot objects.
            // Only F635 and F532 are copied back to the slide.
            for (int i = 0; i < num_spots; i++) {
                f635_dummy = ((SpotData) spotlist.get(i)).getF635();
                f532_dummy = ((SpotData) spotlist.get(i)).getF532();

                m_corr = f635_dummy / f532_dummy;
                m_corr = MathFunctions.log2(m_corr);

                a_corr = (MathFunctions.log2(f635_dummy) + MathFunctions.log2(f532_dummy)) / 2.0f;
                ((SpotData) spotlist.get(i)).setAvalue(new Float(a_corr));
                ((SpotData) spotlist.get(i)).setMValue(new Float(m_corr));
            }

            SpotIndexComparator compi_index = new SpotIndexComparator();
            // Sorting by index undoes the A ordering, so position i in the list is spot i again
            // before the channels are written back.
            Collections.sort(spotlist, compi_index);

            for (int i = 0; i < num_spots; i++) {
                dummy_1[i] = ((SpotData) spotlist.get(i)).getF635();
                dummy_2[i] = ((SpotData) spotlist.get(i)).getF532();
            }

            // Clones are stored, so the slide does not share arrays with dummy_1 and dummy_2.
            exp_class.expclass_normal_data_[slide_cnt][0] = (float[]) dummy_1.clone();
            exp_class.expclass_normal_data_[slide_cnt][1] = (float[]) dummy_2.clone();
        }

    }

    /**
     * Runs the same steps as normalizeNormalSlides on the dysw slides, without the printed counts.
     * Here the corrected values are written element by element into the existing channel arrays
     * instead of replacing them.
     */
    private void normalizeReverseSlides(ExperimentData.ExpClass exp_class) {

        int mcnt = 0;
        int num_spots = exp_class.num_spots_;

        int num_dysw_slides = exp_class.num_dysw_slides_;

        int slide_cnt;

        float f532_dummy;
        float f635_dummy;

        float m_corr;
        float a_corr;

        float[] dummy_1;
        float[] dummy_2;
        float[] dummy_3;

        float[] m_in;
        float[] a_in;
        float[] m_sorted;
        float[] a_sorted;
        float[] new_m_sorted;
        float[] new_a_sorted;

        float[] ys;

        float[] const_1;

        for (slide_cnt = 0; slide_cnt < num_dysw_slides; slide_cnt++) {

            dummy_1 = (float[]) exp_class.expclass_dysw_data_[slide_cnt][0].clone();
            dummy_2 = (float[]) exp_class.expclass_dysw_data_[slide_cnt][1].clone();

            m_in = MathFunctions.ratioOfArrays(dummy_1, dummy_2);
            m_in = MathFunctions.log2(m_in);

            dummy_3 = MathFunctions.addArrays(MathFunctions.log2(dummy_1), MathFunctions.log2(dummy_2));
            a_in = MathFunctions.multArrayWithConst(dummy_3, 0.5f);

            List spotlist = new ArrayList();
            SpotData[] spots = new SpotData[num_spots];

            for (int i = 0; i < num_spots; i++) {
                spots[i] = new SpotData();
                spots[i].setIndex(new Integer(i));
                spots[i].setF635(new Float(dummy_1[i]));
                spots[i].setF532(new Float(dummy_2[i]));
                spots[i].setAvalue(new Float(a_in[i]));
                spots[i].setMValue(new Float(m_in[i]));
                spotlist.add(spots[i]);
            }

            SpotAValueComparator compi_a = new SpotAValueComparator();
            Collections.sort(spotlist, compi_a);

            m_sorted = new float[num_spots];
            a_sorted = new float[num_spots];
            for (int i = 0; i < num_spots; i++) {
                m_sorted[i] = ((SpotData) spotlist.get(i)).getMValue();
                a_sorted[i] = ((SpotData) spotlist.get(i)).getAvalue();
            }

            mcnt = MathFunctions.countReliableValues(m_sorted);

            new_m_sorted = new float[mcnt];
            new_a_sorted = new float[mcnt];

            for (int i = 0; i < mcnt; i++) {
                new_m_sorted[i] = m_sorted[i];
                new_a_sorted[i] = a_sorted[i];
            }

            ys = calculateLowess(new_a_sorted, new_m_sorted);

            const_1 = MathFunctions.exp2(ys);

            for (int i = 0; i < mcnt; i++) {
                float f532_corr = ((SpotData) spotlist.get(i)).getF532() * const_1[i];
                ((SpotData) spotlist.get(i)).setF532(new Float(f532_corr));
            }

            for (int i = 0; i < num_spots; i++) {
                f635_dummy = ((SpotData) spotlist.get(i)).getF635();
                f532_dummy = ((SpotData) spotlist.get(i)).getF532();

                m_corr = f635_dummy / f532_dummy;
                m_corr = MathFunctions.log2(m_corr);

                a_corr = (MathFunctions.log2(f635_dummy) + MathFunctions.log2(f532_dummy)) / 2.0f;
                ((SpotData) spotlist.get(i)).setAvalue(new Float(a_corr));
                ((SpotData) spotlist.get(i)).setMValue(new Float(m_corr));
            }

            SpotIndexComparator compi_index = new SpotIndexComparator();
            Collections.sort(spotlist, compi_index);

            for (int i = 0; i < num_spots; i++) {
                exp_class.expclass_dysw_data_[slide_cnt][0][i] = ((SpotData) spotlist.get(i)).getF635();
                exp_class.expclass_dysw_data_[slide_cnt][1][i] = ((SpotData) spotlist.get(i)).getF532();
            }
        }

    }

}
