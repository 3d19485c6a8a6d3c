/*
 * Contract for algorithms that normalize one experiment class in place.
 */
package at.ixdavan.genome.arraynormcore.normalize;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;

public interface NormalizeMethod {
   void normalize(ExperimentData.ExpClass exp_class);
}
