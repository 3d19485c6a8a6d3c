/*
 * Holds one slide's run metadata and per-spot measurement columns as a plain value object. The
 * slide-based constructor takes eight descriptive strings and seventeen float columns from a
 * MicroArrayData in one pass. Every other field stays at its default until a setter fills it.
 * Getters and setters pass array references straight through without copying, so anyone holding an
 * array taken from here shares it with this object. No method checks that the columns have equal
 * lengths or that any value is non-null.
 */
package at.ixdavan.genome.arraynormcore.microarrayobjects;

public class MicroArrayQualityCheckVO
{

    /**
     * Each float array holds one value per spot, but nothing in this class makes the arrays line
     * up with each other or with gene_id_.
     */
    private float[] b532mean_;
    private float[] b532median_;
    private float[] b532sd_;
    private float[] b635mean_;
    private float[] b635median_;
    private float[] b635sd_;
    private String barcode_;
    private String comment_;
    private String creator_;
    private String date_time_;
    private float[] f532mean_;
    private float[] f532median_;
    private float[] f532sd_;
    private float[] f635mean_;
    private float[] f635median_;
    private float[] f635sd_;
    /**
     * Neither constructor sets this field, gene_id_, imagefiles_, laser_powers_, lasers_on_time_,
     * normalization_factors_, pmt_gains_, scan_powers_ or wavelenghts_, so each stays null until
     * its setter runs.
     */
    private int[] flag_;
    private String gal_file_;
    private String[] gene_id_;
    private String[] imagefiles_;
    private float[] laser_powers_;
    private int[] lasers_on_time_;
    private float[] meanofratios_ch12_;
    private float[] medianofratios_ch12_;
    private int[] normalization_factors_;
    private String normalization_method_;
    private int[] pmt_gains_;
    private float[] ratioofmeans_ch12_;
    private float[] ratioofmedians_ch12_;
    private float[] rng_ratios_;
    private int[] scan_powers_;
    private String scanner_;
    /**
     * Because this field is primitive, an unset temperature reads as 0.0f rather than null, and a
     * caller cannot tell an unset value from a stored zero.
     */
    private float temperature_;
    private String type_;
    private int[] wavelenghts_;


    /**
     * Assigns whatever each slide getter returns to the matching field. A null slide throws
     * NullPointerException at the first getter call, before any field is assigned.
     */
    public MicroArrayQualityCheckVO(MicroArrayData slide)
    {
        type_ = slide.getType();
        date_time_ = slide.getDateTime();
        gal_file_ = slide.getGalFile();
        normalization_method_ = slide.getNormalizationMethod();
        barcode_ = slide.getBarcode();
        creator_ = slide.getCreator();
        scanner_ = slide.getScanner();
        comment_ = slide.getComment();

        // Each getter returns a fresh copy of the slide's column, so this object and the slide
        // do not see each other's later edits.
        f635median_ = slide.getF635median();
        f635mean_ = slide.getF635mean();
        f635sd_ = slide.getF635sd();

        b635median_ = slide.getB635median();
        b635mean_ = slide.getB635mean();
        b635sd_ = slide.getB635sd();

        f532median_ = slide.getF532median();
        f532mean_ = slide.getF532mean();
        f532sd_ = slide.getF532sd();

        b532median_ = slide.getB532median();
        b532mean_ = slide.getB532mean();
        b532sd_ = slide.getB532sd();

        // The four ratio columns and rng_ratios_ are taken from the slide as they are; no ratio is
        // computed here from the intensity columns above.
        ratioofmedians_ch12_ = slide.getRatioOfMediansCh12();
        ratioofmeans_ch12_ = slide.getRatioOfMeansCh12();
        medianofratios_ch12_ = slide.getMedianOfRatiosCh12();
        meanofratios_ch12_ = slide.getMeanOfRatiosCh12();
        rng_ratios_ = slide.getRngRatios();
    }


    /**
     * Leaves every reference field null and temperature_ at 0.0f, so each getter returns null
     * until the matching setter runs.
     */
    public MicroArrayQualityCheckVO()
    {
    }


    /**
     * Like every array getter here, returns the stored array itself, so writing into the result
     * changes this object's data.
     */
    public float[] getB532mean_()
    {
        return b532mean_;
    }


    public float[] getB532median_()
    {
        return b532median_;
    }


    public float[] getB532sd_()
    {
        return b532sd_;
    }


    public float[] getB635mean_()
    {
        return b635mean_;
    }


    public float[] getB635median_()
    {
        return b635median_;
    }


    public float[] getB635sd_()
    {
        return b635sd_;
    }


    public String getBarcode_()
    {
        return barcode_;
    }


    public String getComment_()
    {
        return comment_;
    }


    public String getCreator_()
    {
        return creator_;
    }


    public String getDate_time_()
    {
        return date_time_;
    }


    public float[] getF532mean_()
    {
        return f532mean_;
    }


    public float[] getF532median_()
    {
        return f532median_;
    }


    public float[] getF532sd_()
    {
        return f532sd_;
    }


    public float[] getF635mean_()
    {
        return f635mean_;
    }


    public float[] getF635median_()
    {
        return f635median_;
    }


    public float[] getF635sd_()
    {
        return f635sd_;
    }


    /**
     * Returns null unless setFlag_ has been called, because neither constructor assigns flag_.
     */
    public int[] getFlag_()
    {
        return flag_;
    }


    public String getGal_file_()
    {
        return gal_file_;
    }


    public String[] getGene_id_()
    {
        return gene_id_;
    }


    public String[] getImagefiles_()
    {
        return imagefiles_;
    }


    public float[] getLaser_powers_()
    {
        return laser_powers_;
    }


    public int[] getLasers_on_time_()
    {
        return lasers_on_time_;
    }


    public float[] getMeanofratios_ch12_()
    {
        return meanofratios_ch12_;
    }


    public float[] getMedianofratios_ch12_()
    {
        return medianofratios_ch12_;
    }


    public int[] getNormalization_factors_()
    {
        return normalization_factors_;
    }


    public String getNormalization_method_()
    {
        return normalization_method_;
    }


    public int[] getPmt_gains_()
    {
        return pmt_gains_;
    }


    public float[] getRatioofmeans_ch12_()
    {
        return ratioofmeans_ch12_;
    }


    public float[] getRatioofmedians_ch12_()
    {
        return ratioofmedians_ch12_;
    }


    public float[] getRng_ratios_()
    {
        return rng_ratios_;
    }


    public int[] getScan_powers_()
    {
        return scan_powers_;
    }


    public String getScanner_()
    {
        return scanner_;
    }


    /**
     * Returns 0.0f when setTemperature_ was never called.
     */
    public float getTemperature_()
    {
        return temperature_;
    }


    public String getType_()
    {
        return type_;
    }


    public int[] getWavelenghts_()
    {
        return wavelenghts_;
    }


    /**
     * Like every array setter here, keeps the caller's array reference, so later writes to that
     * array by the caller show through this object. Null is accepted and replaces the column.
     */
    public void setB532mean_(float[] b532mean_)
    {
        this.b532mean_ = b532mean_;
    }


    public void setB532median_(float[] b532median_)
    {
        this.b532median_ = b532median_;
    }


    public void setB532sd_(float[] b532sd_)
    {
        this.b532sd_ = b532sd_;
    }


    public void setB635mean_(float[] b635mean_)
    {
        this.b635mean_ = b635mean_;
    }


    public void setB635median_(float[] b635median_)
    {
        this.b635median_ = b635median_;
    }


    public void setB635sd_(float[] b635sd_)
    {
        this.b635sd_ = b635sd_;
    }


    public void setBarcode_(String barcode_)
    {
        this.barcode_ = barcode_;
    }


    public void setComment_(String comment_)
    {
        this.comment_ = comment_;
    }


    public void setCreator_(String creator_)
    {
        this.creator_ = creator_;
    }


    public void setDate_time_(String date_time_)
    {
        this.date_time_ = date_time_;
    }


    public void setF532mean_(float[] f532mean_)
    {
        this.f532mean_ = f532mean_;
    }


    public void setF532median_(float[] f532median_)
    {
        this.f532median_ = f532median_;
    }


    public void setF532sd_(float[] f532sd_)
    {
        this.f532sd_ = f532sd_;
    }


    public void setF635mean_(float[] f635mean_)
    {
        this.f635mean_ = f635mean_;
    }


    public void setF635median_(float[] f635median_)
    {
        this.f635median_ = f635median_;
    }


    public void setF635sd_(float[] f635sd_)
    {
        this.f635sd_ = f635sd_;
    }


    public void setFlag_(int[] flag_)
    {
        this.flag_ = flag_;
    }


    public void setGal_file_(String gal_file_)
    {
        this.gal_file_ = gal_file_;
    }


    /**
     * No length check against the float columns is made, so a gene_id_ array of any size is
     * stored.
     */
    public void setGene_id_(String[] gene_id_)
    {
        this.gene_id_ = gene_id_;
    }


    public void setImagefiles_(String[] imagefiles_)
    {
        this.imagefiles_ = imagefiles_;
    }


    public void setLaser_powers_(float[] laser_powers_)
    {
        this.laser_powers_ = laser_powers_;
    }


    public void setLasers_on_time_(int[] lasers_on_time_)
    {
        this.lasers_on_time_ = lasers_on_time_;
    }


    public void setMeanofratios_ch12_(float[] meanofratios_ch12_)
    {
        this.meanofratios_ch12_ = meanofratios_ch12_;
    }


    public void setMedianofratios_ch12_(float[] medianofratios_ch12_)
    {
        this.medianofratios_ch12_ = medianofratios_ch12_;
    }


    public void setNormalization_factors_(int[] normalization_factors_)
    {
        this.normalization_factors_ = normalization_factors_;
    }


    public void setNormalization_method_(String normalization_method_)
    {
        this.normalization_method_ = normalization_method_;
    }


    public void setPmt_gains_(int[] pmt_gains_)
    {
        this.pmt_gains_ = pmt_gains_;
    }


    public void setRatioofmeans_ch12_(float[] ratioofmeans_ch12_)
    {
        this.ratioofmeans_ch12_ = ratioofmeans_ch12_;
    }


    public void setRatioofmedians_ch12_(float[] ratioofmedians_ch12_)
    {
        this.ratioofmedians_ch12_ = ratioofmedians_ch12_;
    }


    public void setRng_ratios_(float[] rng_ratios_)
    {
        this.rng_ratios_ = rng_ratios_;
    }


    public void setScan_powers_(int[] scan_powers_)
    {
        this.scan_powers_ = scan_powers_;
    }


    public void setScanner_(String scanner_)
    {
        this.scanner_ = scanner_;
    }


    /**
     * Stores the value as given, with no range check.
     */
    public void setTemperature_(float temperature_)
    {
        this.temperature_ = temperature_;
    }


    public void setType_(String type_)
    {
        this.type_ = type_;
    }


    public void setWavelenghts_(int[] wavelenghts_)
    {
        this.wavelenghts_ = wavelenghts_;
    }
}
