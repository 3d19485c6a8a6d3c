/*
 * Builds a summary of quality-check statistics from a single input value object, doing all of the
 * work inside the constructor. The constructor stores the input, creates an empty results object,
 * copies the header values across, and then fills in the median, mean and standard deviation of
 * each measurement array through MathFunctions. The 635, 532 and ratio steps write to separate
 * result fields, so their order only changes the sequence of the log lines. Callers read the
 * finished object through getQualityCheckResult, and nothing is recomputed after construction.
 */
package at.ixdavan.genome.arraynormcore.microarrayobjects;

import at.ixdavan.genome.math.MathFunctions;

/**
 * <p>Title: GXA</p>
 * <p>Description: Genome Expression Analyzer</p>
 * This class is responsible for calculating the mean, median and standard
 * deviation of all relevant data of the microarray scan results
 */
public class MicroArrayQualityCheckCalculator {
    /**
     * Input source that every private step reads through its getters. It is assigned once in the
     * constructor.
     */
    private MicroArrayQualityCheckVO qc_data_;
    /**
     * Output object that the private steps fill in. The getter returns this same instance, so any
     * change a caller makes to it is visible to anyone else holding it.
     */
    private MicroArrayQualityCheckResultsVO qc_results_;

    /**
     * 
     * Constructor, will calculate statistics for qualitychecks
     * @param qualcheck_vo
     */
    public MicroArrayQualityCheckCalculator(MicroArrayQualityCheckVO qualcheck_vo) {
        // This must be set before any helper runs, because every helper reads from qc_data_. A
        // null argument fails at the first getter call in setHeaderInformation.
        qc_data_ = qualcheck_vo;
        System.out.println("ROL -> [MicroArrayQualityCheckCalculator]");
        // The results object has to exist before the helpers run, since each one calls setters on
        // it. Without this line, the first setter would throw a NullPointerException.
        qc_results_ = new MicroArrayQualityCheckResultsVO();
        System.out.println("ROL -> [MicroArrayQualityCheckCalculator] set header data");
        // The lines printed to System.out only trace progress. They change no state, so they can
        // be removed without affecting the results.
        setHeaderInformation();
        System.out.println("ROL -> [MicroArrayQualityCheckCalculator] calc 635 stats");
        calculate635Statistics();
        System.out.println("ROL -> [MicroArrayQualityCheckCalculator] calc 532 stats");
        calculate532Statistics();
        System.out.println("ROL -> [MicroArrayQualityCheckCalculator] calc ratio stats");
        calculateRatioStatistics();
    }

    /**
     * Will calculate the statistics for the 532 channel
     */
    private void calculate532Statistics() {
        // The same array is fetched three times and passed to median, mean and stddeviation in
        // turn. Each statistic goes into its own float field of the results.
        qc_results_.setF532med_med(MathFunctions.median(qc_data_.getF532median_()));
        qc_results_.setF532med_mean(MathFunctions.mean(qc_data_.getF532median_()));
        qc_results_.setF532med_sd(MathFunctions.stddeviation(qc_data_.getF532median_()));
        qc_results_.setF532mean_med(MathFunctions.median(qc_data_.getF532mean_()));
        qc_results_.setF532mean_mean(MathFunctions.mean(qc_data_.getF532mean_()));
        qc_results_.setF532mean_sd(MathFunctions.stddeviation(qc_data_.getF532mean_()));

        // The B532 median and mean arrays go through the same three calls as the F532 arrays
        // above.
        qc_results_.setB532med_med(MathFunctions.median(qc_data_.getB532median_()));
        qc_results_.setB532med_mean(MathFunctions.mean(qc_data_.getB532median_()));
        qc_results_.setB532med_sd(MathFunctions.stddeviation(qc_data_.getB532median_()));
        qc_results_.setB532mean_med(MathFunctions.median(qc_data_.getB532mean_()));
        qc_results_.setB532mean_mean(MathFunctions.mean(qc_data_.getB532mean_()));
        qc_results_.setB532mean_sd(MathFunctions.stddeviation(qc_data_.getB532mean_()));
    }

    /**
     * Will calculate the statistics for the 635 channel
     */
    private void calculate635Statistics() {
        // This mirrors calculate532Statistics field for field with the 635 getters and setters. A
        // change to one channel usually needs the same change in the other.
        qc_results_.setF635med_med(MathFunctions.median(qc_data_.getF635median_()));
        qc_results_.setF635med_mean(MathFunctions.mean(qc_data_.getF635median_()));
        qc_results_.setF635med_sd(MathFunctions.stddeviation(qc_data_.getF635median_()));
        qc_results_.setF635mean_med(MathFunctions.median(qc_data_.getF635mean_()));
        qc_results_.setF635mean_mean(MathFunctions.mean(qc_data_.getF635mean_()));
        qc_results_.setF635mean_sd(MathFunctions.stddeviation(qc_data_.getF635mean_()));

        // The same three statistics are computed here for the B635 median and mean arrays.
        qc_results_.setB635med_med(MathFunctions.median(qc_data_.getB635median_()));
        qc_results_.setB635med_mean(MathFunctions.mean(qc_data_.getB635median_()));
        qc_results_.setB635med_sd(MathFunctions.stddeviation(qc_data_.getB635median_()));
        qc_results_.setB635mean_med(MathFunctions.median(qc_data_.getB635mean_()));
        qc_results_.setB635mean_mean(MathFunctions.mean(qc_data_.getB635mean_()));
        qc_results_.setB635mean_sd(MathFunctions.stddeviation(qc_data_.getB635mean_()));
    }

    /**
     * calculate the ratio statistics
     */
    private void calculateRatioStatistics() {
        // Five ratio arrays are handled here, the four ch12 arrays and rng_ratios. Each one gets a
        // median, a mean and a standard deviation, which makes fifteen setter calls in all.
        qc_results_.setRatioofmedians_med(MathFunctions.median(qc_data_.getRatioofmedians_ch12_()));
        qc_results_.setRatioofmedians_mean(MathFunctions.mean(qc_data_.getRatioofmedians_ch12_()));
        qc_results_.setRatioofmedians_sd(MathFunctions.stddeviation(qc_data_.getRatioofmedians_ch12_()));
        qc_results_.setRatioofmeans_med(MathFunctions.median(qc_data_.getRatioofmeans_ch12_()));
        qc_results_.setRatioofmeans_mean(MathFunctions.mean(qc_data_.getRatioofmeans_ch12_()));
        qc_results_.setRatioofmeans_sd(MathFunctions.stddeviation(qc_data_.getRatioofmeans_ch12_()));
        qc_results_.setMedianofratios_med(MathFunctions.median(qc_data_.getMedianofratios_ch12_()));
        qc_results_.setMedianofratios_mean(MathFunctions.mean(qc_data_.getMedianofratios_ch12_()));
        qc_results_.setMedianofratios_sd(MathFunctions.stddeviation(qc_data_.getMedianofratios_ch12_()));
        qc_results_.setMeanofratios_med(MathFunctions.median(qc_data_.getMeanofratios_ch12_()));
        qc_results_.setMeanofratios_mean(MathFunctions.mean(qc_data_.getMeanofratios_ch12_()));
        qc_results_.setMeanofratios_sd(MathFunctions.stddeviation(qc_data_.getMeanofratios_ch12_()));
        // rng_ratios is handled in the same way as the ch12 arrays, with no special casing.
        qc_results_.setRngratio_med(MathFunctions.median(qc_data_.getRng_ratios_()));
        qc_results_.setRngratio_mean(MathFunctions.mean(qc_data_.getRng_ratios_()));
        qc_results_.setRngratio_sd(MathFunctions.stddeviation(qc_data_.getRng_ratios_()));

    }

    /**
     * vital statistics, currently nothing is calculated
     */
    private void calculateVitalStatistics() {}

    /**
     * return the quality check results
     * @return MicroArrayQualityCheckResultsVO
     */
    public MicroArrayQualityCheckResultsVO getQualityCheckResult() {
        // This returns the object filled during construction. Calling it again yields the same
        // instance and does no further calculation.
        return qc_results_;
    }

    /**
     * copy the header information into the result object
     */
    private void setHeaderInformation() {
        // Each header getter result is passed straight to the matching setter, with no checks or
        // conversion.
        qc_results_.setType_(qc_data_.getType_());
        qc_results_.setDate_time_(qc_data_.getDate_time_());
        qc_results_.setGal_file_(qc_data_.getGal_file_());
        qc_results_.setWavelenghts_(qc_data_.getWavelenghts_());
        qc_results_.setImagefiles_(qc_data_.getImagefiles_());
        qc_results_.setNormalization_method_(qc_data_.getNormalization_method_());
        qc_results_.setNormalization_factors_(qc_data_.getNormalization_factors_());
        qc_results_.setBarcode_(qc_data_.getBarcode_());
        qc_results_.setCreator_(qc_data_.getCreator_());
        qc_results_.setScanner_(qc_data_.getScanner_());
        qc_results_.setTemperature_(qc_data_.getTemperature_());
        qc_results_.setComment_(qc_data_.getComment_());
        qc_results_.setPmt_gains_(qc_data_.getPmt_gains_());
        qc_results_.setScan_powers_(qc_data_.getScan_powers_());
        qc_results_.setLaser_powers_(qc_data_.getLaser_powers_());
        qc_results_.setLasers_on_time_(qc_data_.getLasers_on_time_());
    }
}
