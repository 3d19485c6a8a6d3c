package at.ixdavan.genome.arraynormcore.plot;

import at.ixdavan.genome.math.MathFunctions;

import java.awt.Color;
import java.util.Vector;

/**
 * <p>Title: ArrayViewer</p>
 *
 * <p>Description: Image of one slide, each spot coloured by its intensity in one channel:
 * view mode 500 Cy5 (F635 median, red scale), 502 Cy3 (F532 median, green scale). Takes the same
 * info set as OverUnderExpViewer.</p>
 */
public class ArrayViewer extends OverUnderExpViewer
{
    /**
     * spotColor reads this, so the header must be painted before any spot.
     */
    private float[] intens_;  /// intensities of the shown channel; set while the header is painted

    public ArrayViewer(Vector info_set)
    {
        super(info_set);
    }

    /**
     * Header with the colour scale from 0 to the brightest spot, if it is turned on, and the
     * slide name and channel.
     */
    void paintHeader()
    {
        // Any mode other than 502 shows the Cy5 channel.
        intens_ = (view_mode_ == 502) ? array_data_.getF532median() : array_data_.getF635median();
        // Recomputed on every header paint, before the colour table is built.
        max_intens_ = MathFunctions.max(intens_);
        colorLookupTable();

        int width = array_view_image_1_.getWidth();
        array_view_graphix_1_.setColor(Color.black);
        array_view_graphix_1_.fillRect(0,0,width,col_scale_height_);
        if (show_colorscale_ == 1)
        {
            for (int x = 0; x < width; x++)
            {
                // x maps linearly onto 0..max, e.g. x 200 of a width of 400 gives half the
                // brightest value.
                array_view_graphix_1_.setColor(getColorFromTable(max_intens_ * x / width, 0, false));
                array_view_graphix_1_.drawLine(x, 0, x, col_scale_height_-40);
            }
        }
        array_view_graphix_1_.setColor(Color.white);
        array_view_graphix_1_.drawString("0", 0, 32);
        array_view_graphix_1_.drawString("" + Math.round(max_intens_), width - 60, 32);
        array_view_graphix_1_.drawString("" + array_data_.slide_name_ + " ,  " + (view_mode_ == 502 ? "Cy3" : "Cy5"),
                                         2, col_scale_height_ -2);
    }

    Color spotColor(float log_ratio, int spot)
    {
        // The colour depends on the spot's channel intensity alone.
        return getColorFromTable(intens_[spot], 0, false);
    }
}
