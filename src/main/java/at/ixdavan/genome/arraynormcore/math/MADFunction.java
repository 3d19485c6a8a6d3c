package at.ixdavan.genome.arraynormcore.math;

import at.ixdavan.genome.math.MathFunctions;

/**
 * Static helpers for the median absolute deviation (MAD) and for scale factors derived from
 * several MADs.
 */
public class MADFunction 
{

    public MADFunction() 
    {
    };

    /**
     * calculates Median Absolut Deviation
     * @param x
     * @return
     */
    public static  float MAD(float[] x)
    {
        int len = x.length;
        float[] dist = new float[len];

        // The caller's array is never handed to the median and subtraction helpers; only this
        // clone is.
        float[] dumy = (float[])x.clone();
        float med = MathFunctions.median(dumy);
        // Distances from the median. For {1,2,3,4,100} the median is 3, the distances are
        // {2,1,0,1,97}, and the MAD is 1.
        dist = MathFunctions.absoluteArray( MathFunctions.subtractFromArray(dumy, med) );

        float yout = MathFunctions.median(dist);

        return yout;
    }


   /**
    * calculates variance scales from MAD values
    * @param mads
    * @return
    */
    public static double[] varscale(float[] mads )
    {
        // Each MAD is divided by the geometric mean of all MADs, so the scales multiply to 1. For
        // mads {1,4} the product is 4, the mean is 2 and the scales are {0.5,2}.
        double[] scale = new double[mads.length];
        double product = 1;

        for (int i=0; i < mads.length; i++)  product *= mads[i];  // product of mad's

        // An empty input gives 1/0 = Infinity as the exponent, pow(1, Infinity) is 1, and an empty
        // array comes back. A single zero MAD makes the mean 0, so every scale becomes infinite or
        // NaN.
        product = Math.pow(product, 1.0/mads.length);      // geometric mean of MAD's


        for(int i=0; i<mads.length; i++) // variance scales
            scale[i] = (mads[i] / product);     // remember: variance scales are basically  stddevs

        return scale;
    }


    /**
     * Same computation as varscale, but the running product is a float, so it overflows or
     * underflows after fewer factors.
     */
    public static float[] varscaleold(float[] mads )
    {
        int len = mads.length;
        float[] scale = new float[len];
        float product = 1;

        // calculate product of MAD's
        for (int i=0; i < len; i++)
        {
            product *= mads[i];
        }

        // calculate geometric mean of MAD's
        product = (float)Math.pow(product, 1.0/len);


        // calculate variance scales from MAD's
        for (int i=0; i < len; i++)
        {
            // remember: variance scales are basically  stddevs
            scale[i] = mads[i] / product;
        }

        return scale;
    }


}
