package at.ixdavan.genome.arraynormcore.analyze;

import at.ixdavan.genome.math.stattests.MannWhitneyUTest;

/**
 * Mann-Whitney U test between two groups for every gene, as StatTestWizard calls it: row i of
 * each matrix holds gene i's values in the group's classes.
 */
public class MannWhitney2Groups {

	/**
	 * @return the p-value of every gene; the caller compares them with alpha
	 */
	public double[] multipleCalcMannWhitney(float[][] group_a, float[][] group_b, double alpha) {
		// Row i of both matrices must be the same gene.
		return MannWhitneyUTest.multipleCalcMannWhitney(group_a, group_b);
	}
}
