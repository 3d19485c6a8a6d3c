package at.ixdavan.genome.arraynormcore.analyze;

import VisualNumerics.math.Statistics;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.util.Constants;
import at.ixdavan.genome.math.MathFunctions;

/**
 * t-tests on the classes' merged log2 ratios for every gene. 3011 compares the classes
 * class_for_ttest[0] and [1] by their means, standard deviations and sample sizes; 3010 tests
 * whether class class_for_ttest[0]'s mean differs from 0; the designs over all classes (3012,
 * 3013, 3014) take the classes as replicates and test their mean against 0. The two-sided
 * p-value is taken as in StudentsTTest. Fills tvalue_, pvalue_, dgroffreedom_ and significance_mark_ (1 where
 * p is below alpha) of the experiment.
 */
public class TTestManager {

	public TTestManager(ExperimentData exp, int which_ttest, int[] class_for_ttest, float alpha) {
		int num_genes = exp.num_genes_on_slide_;
		exp.tvalue_ = new float[num_genes];
		exp.pvalue_ = new float[num_genes];
		exp.dgroffreedom_ = new int[num_genes];
		exp.significance_mark_ = new int[num_genes];
		// class_for_ttest needs two valid class indices for every design, because index 1 is read
		// here too.
		ExperimentData.ExpClass class_a = exp.experiment_class_[class_for_ttest[0]];
		ExperimentData.ExpClass class_b = exp.experiment_class_[class_for_ttest[1]];
		float[] dummy = new float[exp.num_expe_classes_];
		for (int i = 0; i < num_genes; i++) {
			double mean = class_a.merged_ratios_log_[i];
			// Squared standard error of the class mean, e.g. sd 0.5 over 4 samples gives 0.0625.
			double variance = Math.pow(class_a.stddev_ratios_log_[i], 2) / class_a.ttest_samp_size_[i];
			int df = class_a.ttest_samp_size_[i] - 1;
			if (which_ttest == Constants.FINDSIGNIF_TT_2CLASSES) {
				mean -= class_b.merged_ratios_log_[i];
				// The two classes' variances add, as do their degrees of freedom, e.g. 4 and 5
				// samples give 7.
				variance += Math.pow(class_b.stddev_ratios_log_[i], 2) / class_b.ttest_samp_size_[i];
				df += class_b.ttest_samp_size_[i] - 1;
			}
			else if (which_ttest != Constants.FINDSIGNIF_TT_SINGLCLASS) {
				for (int j = 0; j < dummy.length; j++) {
					dummy[j] = exp.experiment_class_[j].merged_ratios_log_[i];
				}
				int n = MathFunctions.countReliableValues(dummy);
				mean = MathFunctions.mean(dummy);
				variance = Math.pow(MathFunctions.stddeviation(dummy), 2) / n;
				df = n - 1;
			}
			exp.tvalue_[i] = (float) (mean / Math.sqrt(variance));
			exp.dgroffreedom_[i] = df;
			// Two-sided: p = 2(1 - F(|t|)), so t = 0 gives p = 1.
			exp.pvalue_[i] = (float) (2 * (1 - Statistics.tCdf(Math.abs(exp.tvalue_[i]), df)));
			// Strictly below alpha; a p equal to alpha, or a NaN p, stays unmarked.
			if (exp.pvalue_[i] < alpha) {
				exp.significance_mark_[i] = 1;
			}
		}
	}
}
