package at.ixdavan.genome.arraynormcore.microarrayobjects;

/**
 * <p>Title: GXA</p>
 * <p>Description: Genome Expression Analyzer</p>
 * Encapsulates the results of the MicroArrayQualityCheckCalculator
 */
public class MicroArrayQualityCheckResultsVO {
    /**
     * This field corresponds to the mean of the F532 medians
     */
    float f532med_mean;
    /**
     * This field corresponds to the median of the F532 medians
     */
    float f532med_med;
    /**
     * This field corresponds to the standard deviation of the F532 medians
     */
    float f532med_sd;
    /**
     * This field corresponds to the mean of the F532 means
     */
    float f532mean_mean;
    /**
     * This field corresponds to the median of the F532 means
     */
    float f532mean_med;
    /**
     * This field corresponds to the standard deviation of the F532 means
     */
    float f532mean_sd;
    /**
     * This field corresponds to the mean of the F635 medians
     */
    float f635med_mean;
    /**
     * This field corresponds to the median of the F635 medians
     */
    float f635med_med;
    /**
     * This field corresponds to the standard deviation of the F635 medians
     */
    float f635med_sd;
    /**
     * This field corresponds to the mean of the F635 means
     */
    float f635mean_mean;
    /**
     * This field corresponds to the median of the F635 means
     */
    float f635mean_med;
    /**
     * This field corresponds to the standard deviation of the F635 means
     */
    float f635mean_sd;
    /**
     * This field corresponds to the mean of the B532 medians
     */
    float b532med_mean;
    /**
     * This field corresponds to the median of the B532 medians
     */
    float b532med_med;
    /**
     * This field corresponds to the standard deviation of the B532 medians
     */
    float b532med_sd;
    /**
     * This field corresponds to the mean of the B532 means
     */
    float b532mean_mean;
    /**
     * This field corresponds to the median of the B532 means
     */
    float b532mean_med;
    /**
     * This field corresponds to the standard deviation of the B532 means
     */
    float b532mean_sd;
    /**
     * This field corresponds to the mean of the B635 medians
     */
    float b635med_mean;
    /**
     * This field corresponds to the median of the B635 medians
     */
    float b635med_med;
    /**
     * This field corresponds to the standard deviation of the B635 medians
     */
    float b635med_sd;
    /**
     * This field corresponds to the mean of the B635 means
     */
    float b635mean_mean;
    /**
     * This field corresponds to the median of the B635 means
     */
    float b635mean_med;
    /**
     * This field corresponds to the standard deviation of the B635 means
     */
    float b635mean_sd;
    /**
     * This field corresponds to the mean of the Ratioofmedians_ch12
     */
    float ratioofmedians_mean;
    /**
     * This field corresponds to the median of the Ratioofmedians_ch12
     */
    float ratioofmedians_med;
    /**
     * This field corresponds to the standard deviation of the Ratioofmedians_ch12
     */
    float ratioofmedians_sd;
    /**
     * This field corresponds to the mean of the Ratioofmeans_ch12
     */
    float ratioofmeans_mean;
    /**
     * This field corresponds to the median of the Ratioofmeans_ch12
     */
    float ratioofmeans_med;
    /**
     * This field corresponds to the standard deviation of the Ratioofmeans_ch12
     */
    float ratioofmeans_sd;
    /**
     * This field corresponds to the mean of the MedianofRatios_ch12
     */
    float medianofratios_mean;
    /**
     * This field corresponds to the median of the MedianofRatios_ch12
     */
    float medianofratios_med;
    /**
     * This field corresponds to the standard deviation of the MedianofRatios_ch12
     */
    float medianofratios_sd;
    /**
     * This field corresponds to the mean of the MeanofRatios_ch12
     */
    float meanofratios_mean;
    /**
     * This field corresponds to the median of the MeanofRatios_ch12
     */
    float meanofratios_med;
    /**
     * This field corresponds to the standard deviation of the MeanofRatios_ch12
     */
    float meanofratios_sd;
    /**
     * This field corresponds to the mean of the rng_ratios
     */
    float rngratio_mean;
    /**
     * This field corresponds to the median of the rng_ratios
     */
    float rngratio_med;
    /**
     * This field corresponds to the standard deviation of the rng_ratios
     */
    float rngratio_sd;
    /**
     * the type of the experiment
     */
    private String type_;
    /**
     * the creation time of the experiment
     */
    private String date_time_;
    /**
     * The galfile used for the experiment
     */
    private String gal_file_;
    /**
     * The wavelengths used for scanning
     */
    private int[] wavelenghts_;
    /**
     * The names of the image files
     */
    private String[] imagefiles_;
    /**
     * The normalization method used for the normalization
     */
    private String normalization_method_;
    /**
     * The normalization factors
     */
    private int[] normalization_factors_;
    /**
     * The barcode of the chip
     */
    private String barcode_;
    /**
     * The creator
     */
    private String creator_;
    /**
     * The scanner used for scanning
     */
    private String scanner_;
    /**
     * The temperature
     */
    private float temperature_;
    /**
     * A user defined comment
     */
    private String comment_;
    /**
     * The gains used for pmt amplification
     */
    private int[] pmt_gains_;
    /**
     * The scanner powers used
     */
    private int[] scan_powers_;
    /**
     * The laser powers used
     */
    private float[] laser_powers_;
    /**
     * the laser on times
     */
    private int[] lasers_on_time_;

    /**
     * get the mean of the means
     * @return float
     */
    public float getB532mean_mean() {
        // The B-prefixed fields hold statistics of the B532 and B635 arrays, the F-prefixed fields
        // those of F532 and F635. Each group has _med, _mean and _sd for medians and for means.
        return b532mean_mean;
    }

    /**
     * get the med of the means
     * @return float
     */
    public float getB532mean_med() {
        // Set by the calculator from the median of the B532 means array. It stays 0 unless a
        // setter is called.
        return b532mean_med;
    }

    /**
     * get the standard deviation of the means
     * @return float
     */
    public float getB532mean_sd() {
        // Standard deviation of the B532 means array, as computed by MathFunctions.stddeviation.
        return b532mean_sd;
    }

    /**
     * get the mean of the medians
     * @return float
     */
    public float getB532med_mean() {
        // The "med" infix names the input array of per-spot medians, and the suffix names the
        // statistic taken over it.
        return b532med_mean;
    }

    /**
     * get the med of the medians
     * @return float
     */
    public float getB532med_med() {
        return b532med_med;
    }

    /**
     * get the standard deviation of the medians
     * @return float
     */
    public float getB532med_sd() {
        return b532med_sd;
    }

    /**
     * get the mean of the means
     * @return float
     */
    public float getB635mean_mean() {
        // The 635 fields follow the same naming as the 532 fields.
        return b635mean_mean;
    }

    /**
     * get the med of the means
     * @return float
     */
    public float getB635mean_med() {
        return b635mean_med;
    }

    /**
     * get the standard deviation of the means
     * @return float
     */
    public float getB635mean_sd() {
        return b635mean_sd;
    }

    /**
     * get the mean of the medians
     * @return float
     */
    public float getB635med_mean() {
        return b635med_mean;
    }

    /**
     * get the med of the medians
     * @return float
     */
    public float getB635med_med() {
        return b635med_med;
    }

    /**
     * get the standard deviation of the medians
     * @return float
     */
    public float getB635med_sd() {
        return b635med_sd;
    }

    /**
     * get the barcode_
     * @return String
     */
    public String getBarcode_() {
        // Header fields are plain pass-throughs from the quality check input. Null when the input
        // had none.
        return barcode_;
    }

    /**
     * get the comment_
     * @return String
     */
    public String getComment_() {
        return comment_;
    }

    /**
     * get the creator_
     * @return String
     */
    public String getCreator_() {
        return creator_;
    }

    /**
     * get the date_time_
     * @return String
     */
    public String getDate_time_() {
        // Kept as text. No parsing or format check happens in this object.
        return date_time_;
    }

    /**
     * get the mean of the means
     * @return float
     */
    public float getF532mean_mean() {
        // The F532 statistics are filled by calculate532Statistics.
        return f532mean_mean;
    }

    /**
     * get the med of the means
     * @return float
     */
    public float getF532mean_med() {
        return f532mean_med;
    }

    /**
     * get the standard deviation of the means
     * @return float
     */
    public float getF532mean_sd() {
        return f532mean_sd;
    }

    /**
     * get the mean of the medians
     * @return float
     */
    public float getF532med_mean() {
        return f532med_mean;
    }

    /**
     * get the med of the medians
     * @return float
     */
    public float getF532med_med() {
        return f532med_med;
    }

    /**
     * get the standard deviation of the medians
     * @return float
     */
    public float getF532med_sd() {
        return f532med_sd;
    }

    /**
     * get the mean of the means
     * @return float
     */
    public float getF635mean_mean() {
        // The F635 statistics are filled by calculate635Statistics.
        return f635mean_mean;
    }

    /**
     * get the med of the means
     * @return float
     */
    public float getF635mean_med() {
        return f635mean_med;
    }

    /**
     * get the standard deviation of the means
     * @return float
     */
    public float getF635mean_sd() {
        return f635mean_sd;
    }

    /**
     * get the mean of the medians
     * @return float
     */
    public float getF635med_mean() {
        return f635med_mean;
    }

    /**
     * get the med of the medians
     * @return float
     */
    public float getF635med_med() {
        return f635med_med;
    }

    /**
     * get the standard deviation of the medians
     * @return float
     */
    public float getF635med_sd() {
        return f635med_sd;
    }

    /**
     * get the gal_file_
     * @return String
     */
    public String getGal_file_() {
        return gal_file_;
    }

    /**
     * get the imagefiles_
     * @return String[]
     */
    public String[] getImagefiles_() {
        // Returns the stored array itself. Changing its elements changes what every holder of this
        // object sees.
        return imagefiles_;
    }

    /**
     * get the laser_powers_
     * @return float[]
     */
    public float[] getLaser_powers_() {
        // Returns the stored array itself, shared with the input object the calculator copied it
        // from.
        return laser_powers_;
    }

    /**
     * get the lasers_on_time_
     * @return int[]
     */
    public int[] getLasers_on_time_() {
        // Returns the stored array itself, not a copy.
        return lasers_on_time_;
    }

    /**
     * get the mean of the means of ratios
     * @return float
     */
    public float getMeanofratios_mean() {
        // Statistics of the mean-of-ratios array. Like the other ratio fields, this is filled by
        // calculateRatioStatistics.
        return meanofratios_mean;
    }

    /**
     * get the med of the means of ratios
     * @return float
     */
    public float getMeanofratios_med() {
        return meanofratios_med;
    }

    /**
     * get the standard deviation of the means of ratios
     * @return float
     */
    public float getMeanofratios_sd() {
        return meanofratios_sd;
    }

    /**
     * get the mean of the medians of ratios
     * @return float
     */
    public float getMedianofratios_mean() {
        // Statistics of the median-of-ratios array. Not to be mixed up with the ratio-of-medians
        // fields below.
        return medianofratios_mean;
    }

    /**
     * get the med of the medians of ratios
     * @return float
     */
    public float getMedianofratios_med() {
        return medianofratios_med;
    }

    /**
     * get the standard deviation of the medians of ratios
     * @return float
     */
    public float getMedianofratios_sd() {
        return medianofratios_sd;
    }

    /**
     * get the normalization_factors_
     * @return int[]
     */
    public int[] getNormalization_factors_() {
        // Returns the stored array itself, not a copy.
        return normalization_factors_;
    }

    /**
     * get the normalization_method
     * @return String
     */
    public String getNormalization_method_() {
        return normalization_method_;
    }

    /**
     * get the pmt_gains_
     * @return int[]
     */
    public int[] getPmt_gains_() {
        // Returns the stored array itself, not a copy.
        return pmt_gains_;
    }

    /**
     * get the mean of the ratios of means
     * @return float
     */
    public float getRatioofmeans_mean() {
        // Statistics of the ratio-of-means array.
        return ratioofmeans_mean;
    }

    /**
     * get the med of the ratios of means
     * @return float
     */
    public float getRatioofmeans_med() {
        return ratioofmeans_med;
    }

    /**
     * get the standard deviation of the ratios of means
     * @return float
     */
    public float getRatioofmeans_sd() {
        return ratioofmeans_sd;
    }

    /**
     * get the mean of the ratios of medians
     * @return float
     */
    public float getRatioofmedians_mean() {
        // Statistics of the ratio-of-medians array.
        return ratioofmedians_mean;
    }

    /**
     * get the med of the ratios of medians
     * @return float
     */
    public float getRatioofmedians_med() {
        return ratioofmedians_med;
    }

    /**
     * get the standard deviation of the ratios of medians
     * @return float
     */
    public float getRatioofmedians_sd() {
        return ratioofmedians_sd;
    }

    /**
     * get the mean of the rng ratios
     * @return float
     */
    public float getRngratio_mean() {
        // Statistics of the rng ratios array.
        return rngratio_mean;
    }

    /**
     * get the med of the rng ratios
     * @return float
     */
    public float getRngratio_med() {
        return rngratio_med;
    }

    /**
     * get the standard deviation of the rng ratios
     * @return float
     */
    public float getRngratio_sd() {
        return rngratio_sd;
    }

    /**
     * get the scan_powers_
     * @return int[]
     */
    public int[] getScan_powers_() {
        // Returns the stored array itself, not a copy.
        return scan_powers_;
    }

    /**
     * get the scanner_
     * @return String
     */
    public String getScanner_() {
        return scanner_;
    }

    /**
     * get the temperature_
     * @return float
     */
    public float getTemperature_() {
        // Primitive value, returned by value. It is 0 if never set.
        return temperature_;
    }

    /**
     * get the type_
     * @return String
     */
    public String getType_() {
        return type_;
    }

    /**
     * get the wavelenghts_
     * @return int[]
     */
    public int[] getWavelenghts_() {
        // The field name keeps the spelling "wavelenghts", and the calculator calls the getter and
        // setter under that spelling.
        return wavelenghts_;
    }

    /**
     * set the mean of the means
     * @param b532mean_mean float
     */
    public void setB532mean_mean(float b532mean_mean) {
        // Setters store values as given, with no range or NaN checks.
        this.b532mean_mean = b532mean_mean;
    }

    /**
     * set the med of the means
     * @param b532mean_med float
     */
    public void setB532mean_med(float b532mean_med) {
        this.b532mean_med = b532mean_med;
    }

    /**
     * set the standard deviation of the means
     * @param b532mean_sd float
     */
    public void setB532mean_sd(float b532mean_sd) {
        this.b532mean_sd = b532mean_sd;
    }

    /**
     * set the mean of the medians
     * @param b532med_mean float
     */
    public void setB532med_mean(float b532med_mean) {
        this.b532med_mean = b532med_mean;
    }

    /**
     *  set the med of the medians
     * @param b532med_med float
     */
    public void setB532med_med(float b532med_med) {
        this.b532med_med = b532med_med;
    }

    /**
     * set the standard deviation of the medians
     * @param b532med_sd float
     */
    public void setB532med_sd(float b532med_sd) {
        this.b532med_sd = b532med_sd;
    }

    /**
     * set the mean of the means
     * @param b635mean_mean float
     */
    public void setB635mean_mean(float b635mean_mean) {
        this.b635mean_mean = b635mean_mean;
    }

    /**
     * set the med of the means
     * @param b635mean_med float
     */
    public void setB635mean_med(float b635mean_med) {
        this.b635mean_med = b635mean_med;
    }

    /**
     * set the standard deviation of the means
     * @param b635mean_sd float
     */
    public void setB635mean_sd(float b635mean_sd) {
        this.b635mean_sd = b635mean_sd;
    }

    /**
     * set the mean of the medians
     * @param b635med_mean float
     */
    public void setB635med_mean(float b635med_mean) {
        this.b635med_mean = b635med_mean;
    }

    /**
     * set the med of the medians
     * @param b635med_med float
     */
    public void setB635med_med(float b635med_med) {
        this.b635med_med = b635med_med;
    }

    /**
     * set the standard deviation of the medians
     * @param b635med_sd float
     */
    public void setB635med_sd(float b635med_sd) {
        this.b635med_sd = b635med_sd;
    }

    /**
     * set the barcode_
     * @param barcode_ String
     */
    public void setBarcode_(String barcode_) {
        this.barcode_ = barcode_;
    }

    /**
     * set the comment_
     * @param comment_ String
     */
    public void setComment_(String comment_) {
        this.comment_ = comment_;
    }

    /**
     * set the creator_
     * @param creator_ String
     */
    public void setCreator_(String creator_) {
        this.creator_ = creator_;
    }

    /**
     * set the date_time_
     * @param date_time_ String
     */
    public void setDate_time_(String date_time_) {
        this.date_time_ = date_time_;
    }

    /**
     * set the mean of the means
     * @param f532mean_mean float
     */
    public void setF532mean_mean(float f532mean_mean) {
        this.f532mean_mean = f532mean_mean;
    }

    /**
     * set the med of the means
     * @param f532mean_med float
     */
    public void setF532mean_med(float f532mean_med) {
        this.f532mean_med = f532mean_med;
    }

    /**
     * set the standard deviation of the means
     * @param f532mean_sd float
     */
    public void setF532mean_sd(float f532mean_sd) {
        this.f532mean_sd = f532mean_sd;
    }

    /**
     * set the mean of the medians
     * @param f532med_mean float
     */
    public void setF532med_mean(float f532med_mean) {
        this.f532med_mean = f532med_mean;
    }

    /**
     * set the med of the medians
     * @param f532med_med float
     */
    public void setF532med_med(float f532med_med) {
        this.f532med_med = f532med_med;
    }

    /**
     * set the standard deviation of the medians
     * @param f532med_sd float
     */
    public void setF532med_sd(float f532med_sd) {
        this.f532med_sd = f532med_sd;
    }

    /**
     * set the mean of the means
     * @param f635mean_mean float
     */
    public void setF635mean_mean(float f635mean_mean) {
        this.f635mean_mean = f635mean_mean;
    }

    /**
     * set the med of the means
     * @param f635mean_med float
     */
    public void setF635mean_med(float f635mean_med) {
        this.f635mean_med = f635mean_med;
    }

    /**
     * set the standard deviation of the means
     * @param f635mean_sd float
     */
    public void setF635mean_sd(float f635mean_sd) {
        this.f635mean_sd = f635mean_sd;
    }

    /**
     * set the mean of the medians
     * @param f635med_mean float
     */
    public void setF635med_mean(float f635med_mean) {
        this.f635med_mean = f635med_mean;
    }

    /**
     * set the med of the medians
     * @param f635med_med float
     */
    public void setF635med_med(float f635med_med) {
        this.f635med_med = f635med_med;
    }

    /**
     * set the standard deviation of the medians
     * @param f635med_sd float
     */
    public void setF635med_sd(float f635med_sd) {
        this.f635med_sd = f635med_sd;
    }

    /**
     * set the gal_file_
     * @param gal_file_ String
     */
    public void setGal_file_(String gal_file_) {
        this.gal_file_ = gal_file_;
    }

    /**
     * set the imagefiles_
     * @param imagefiles_ String[]
     */
    public void setImagefiles_(String[] imagefiles_) {
        // Stores the caller's array reference. Later edits to that array show through this object.
        this.imagefiles_ = imagefiles_;
    }

    /**
     * set the laser_powers_
     * @param laser_powers_ float[]
     */
    public void setLaser_powers_(float[] laser_powers_) {
        // Stores the caller's array reference.
        this.laser_powers_ = laser_powers_;
    }

    /**
     * set the lasers_on_time_
     * @param lasers_on_time_ int[]
     */
    public void setLasers_on_time_(int[] lasers_on_time_) {
        // Stores the caller's array reference.
        this.lasers_on_time_ = lasers_on_time_;
    }

    /**
     * set the mean of the means of ratios
     * @param meanofratios_mean float
     */
    public void setMeanofratios_mean(float meanofratios_mean) {
        this.meanofratios_mean = meanofratios_mean;
    }

    /**
     * set the med of the means of ratios
     * @param meanofratios_med float
     */
    public void setMeanofratios_med(float meanofratios_med) {
        this.meanofratios_med = meanofratios_med;
    }

    /**
     * set the standard deviation of the means of ratios
     * @param meanofratios_sd float
     */
    public void setMeanofratios_sd(float meanofratios_sd) {
        this.meanofratios_sd = meanofratios_sd;
    }

    /**
     * set the mean of the medians of ratios
     * @param medianofratios_mean float
     */
    public void setMedianofratios_mean(float medianofratios_mean) {
        this.medianofratios_mean = medianofratios_mean;
    }

    /**
     * set the med of the medians of ratios
     * @param medianofratios_med float
     */
    public void setMedianofratios_med(float medianofratios_med) {
        this.medianofratios_med = medianofratios_med;
    }

    /**
     * set the standard deviation of the medians of ratios
     * @param medianofratios_sd float
     */
    public void setMedianofratios_sd(float medianofratios_sd) {
        this.medianofratios_sd = medianofratios_sd;
    }

    /**
     * set the normalization_factors_
     * @param normalization_factors_ int[]
     */
    public void setNormalization_factors_(int[] normalization_factors_) {
        // Stores the caller's array reference.
        this.normalization_factors_ = normalization_factors_;
    }

    /**
     * set the normalization_method_
     * @param normalization_method_ String
     */
    public void setNormalization_method_(String normalization_method_) {
        this.normalization_method_ = normalization_method_;
    }

    /**
     * set the pmt_gains_
     * @param pmt_gains_ int[]
     */
    public void setPmt_gains_(int[] pmt_gains_) {
        // Stores the caller's array reference.
        this.pmt_gains_ = pmt_gains_;
    }

    /**
     * set the mean of the ratios of means
     * @param ratioofmeans_mean float
     */
    public void setRatioofmeans_mean(float ratioofmeans_mean) {
        this.ratioofmeans_mean = ratioofmeans_mean;
    }

    /**
     * set the med of the ratios of means
     * @param ratioofmeans_med float
     */
    public void setRatioofmeans_med(float ratioofmeans_med) {
        this.ratioofmeans_med = ratioofmeans_med;
    }

    /**
     * set the standard deviation of the ratios of means
     * @param ratioofmeans_sd float
     */
    public void setRatioofmeans_sd(float ratioofmeans_sd) {
        this.ratioofmeans_sd = ratioofmeans_sd;
    }

    /**
     * set the mean of the ratios of medians
     * @param ratioofmedians_mean float
     */
    public void setRatioofmedians_mean(float ratioofmedians_mean) {
        this.ratioofmedians_mean = ratioofmedians_mean;
    }

    /**
     * set the med of the ratios of medians
     * @param ratioofmedians_med float
     */
    public void setRatioofmedians_med(float ratioofmedians_med) {
        this.ratioofmedians_med = ratioofmedians_med;
    }

    /**
     * set the standard deviation of the ratios of medians
     * @param ratioofmedians_sd float
     */
    public void setRatioofmedians_sd(float ratioofmedians_sd) {
        this.ratioofmedians_sd = ratioofmedians_sd;
    }

    /**
     * set the mean of the rng ratios
     * @param rngratio_mean float
     */
    public void setRngratio_mean(float rngratio_mean) {
        this.rngratio_mean = rngratio_mean;
    }

    /**
     * set the med of the rng ratios
     * @param rngratio_med float
     */
    public void setRngratio_med(float rngratio_med) {
        this.rngratio_med = rngratio_med;
    }

    /**
     * set the standard deviation of the rng ratios
     * @param rngratio_sd float
     */
    public void setRngratio_sd(float rngratio_sd) {
        this.rngratio_sd = rngratio_sd;
    }

    /**
     * set the scan powers_
     * @param scan_powers_ int[]
     */
    public void setScan_powers_(int[] scan_powers_) {
        // Stores the caller's array reference.
        this.scan_powers_ = scan_powers_;
    }

    /**
     * set the scanner_
     * @param scanner_ String
     */
    public void setScanner_(String scanner_) {
        this.scanner_ = scanner_;
    }

    /**
     *  set the temperature_
     * @param temperature_ float
     */
    public void setTemperature_(float temperature_) {
        this.temperature_ = temperature_;
    }

    /**
     * set the type_
     * @param type_ String
     */
    public void setType_(String type_) {
        this.type_ = type_;
    }

    /**
     * set the wavelenghts_
     * @param wavelenghts_ int[]
     */
    public void setWavelenghts_(int[] wavelenghts_) {
        // Stores the caller's array reference.
        this.wavelenghts_ = wavelenghts_;
    }
}
