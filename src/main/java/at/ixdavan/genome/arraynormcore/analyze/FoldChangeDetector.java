package at.ixdavan.genome.arraynormcore.analyze;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.util.Constants;
import at.ixdavan.genome.math.MathFunctions;

/**
 * Marks the differentially expressed genes of an experiment in significance_mark_ (1 marked, 0
 * not). The classes count as replicates: a gene's log2 fold change is the mean of the classes'
 * merged log2 ratios. Method 3000 marks the genes whose fold change reaches the limit (log2 scale)
 * either way; 3001 marks those more than limit standard deviations away from the mean fold change
 * of all genes. The test values of an earlier t-test are dropped.
 */
public class FoldChangeDetector {

	/**
	 * Fold changes are taken over all classes, so every class's merged_ratios_log_ needs at least
	 * num_genes entries.
	 */
	public FoldChangeDetector(ExperimentData exp, int method, float limit) {
		int num_genes = exp.num_genes_on_slide_;
		float[] fold_change = new float[num_genes];
		float[] dummy = new float[exp.num_expe_classes_];
		for (int i = 0; i < num_genes; i++) {
			for (int j = 0; j < dummy.length; j++) {
				dummy[j] = exp.experiment_class_[j].merged_ratios_log_[i];
			}
			fold_change[i] = MathFunctions.mean(dummy);
		}
		float centre = 0;
		float width = limit;
		// Any other method keeps centre 0 and width limit, e.g. limit 1 marks genes at least
		// twofold up or down.
		if (method == Constants.FINDSIGNIF_XX_PRCNTL) {
			centre = MathFunctions.mean(fold_change);
			width = limit * MathFunctions.stddeviation(fold_change);
		}
		// A fresh array, so unmarked genes are 0 and marks from an earlier test are dropped.
		exp.significance_mark_ = new int[num_genes];
		for (int i = 0; i < num_genes; i++) {
			// The bound is inclusive: a fold change exactly at the width is marked.
			if (Math.abs(fold_change[i] - centre) >= width) {
				exp.significance_mark_[i] = 1;
			}
		}
		// Null arrays make PValuesFileWriter leave out the t, p and DoF columns.
		exp.tvalue_ = null;
		exp.pvalue_ = null;
		exp.dgroffreedom_ = null;
	}
}
