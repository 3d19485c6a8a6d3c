package at.ixdavan.genome.arraynormcore.math;

import at.ixdavan.genome.math.MathFunctions;

import java.util.Random;

public class NormalZeroOneDistribution {

	float[] distribution_;

	/**
	 * Draws from an unseeded Random, so every instance holds different values. Dividing by the
	 * sample stddev makes the spread exactly stddev. The sample mean of the draws is never
	 * subtracted, so the final mean is only close to the input mean.
	 */
	public NormalZeroOneDistribution(float mean, float stddev, int num_points) {

		distribution_ = new float[num_points];
		// create a dummy distribution
		Random r = new Random();
		for (int i = 0; i < num_points; i++) {

			distribution_[i] = (float) r.nextGaussian();
		}

		// scale this distribution

		MathFunctions.mean(distribution_);
		float stdev = MathFunctions.stddeviation(distribution_);
		float maxx = MathFunctions.max(distribution_);
		float minn = MathFunctions.min(distribution_);
		float range = Math.abs(maxx) + Math.abs(minn);

		// scale stddeviation to 1
		distribution_ = MathFunctions.divideArrayByConst(distribution_, stdev);
		// scale stddeviation to input
		distribution_ = MathFunctions.multArrayWithConst(distribution_, stddev);

		// put new mean to input value
		distribution_ = MathFunctions.addToArray(distribution_, mean);

	}

	/**
	 * get the scaled distribution
	 * 
	 * @return
	 */
	public float[] getDistribution() {
		// Returns the internal array, so callers that modify it change this distribution.
		return this.distribution_;
	}


}
