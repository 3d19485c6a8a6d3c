package at.ixdavan.genome.arraynormcore.microarrayobjects;

import at.ixdavan.genome.math.stattests.AnovaOutcomeData;

/**
 * Per-gene test results. The p-value arrays are indexed by gene and sized by data_length_ when the
 * object is built.
 */
public class ExpAnalyzeResults {

	
	/**
	 * 0 until setAlphaLevel_ is called.
	 */
	private double alphalevel; // alpha error
	private AnovaOutcomeData[] anova_complete_results_;
	
	// data length -> same as ExperimentData.num_genes_on_slide_
	private int data_length_; // length of the following arrays
	
	private String[] gene_ids_; // ids of the genes
	
	private String[] gene_names_; // names of the genes
	
	private int[] group_assignment_; // group assignment
	
	private int num_classes_; // number of group classes
	
	private int num_testgroups_; // number of test groups

	private double[] pval_mwutest_; // p-values of Mann-Whitney U-test
	
	private double[] pval_ttest_; // p-values of t-test
	
	private double[] pval_anova_; // p-values of the ANOVA test
	
	// results of the ManU test  -1 -> down regulated, 0 -> not significant, +1 -> up regulated
	private int[] manutest_signific_;
	/**
	 * All availability flags are false until set; they are never derived from the arrays.
	 */
	private boolean mwtest_available_;
	private boolean ttest_available_;
	private boolean anova_available_;
	private boolean cv_available_;
	/**
	 * Like the other result arrays not allocated in the constructor, this stays null until its
	 * setter is called.
	 */
	private int[] ttest_signific_;
	
	// coefficient of variance (CV)
	private float[][] coeff_var_; // CV values for each experiment class
	
	// CV significance vars
	private int[][] signific_cv_; // CV significance for each class and gene
	private int[] reliable_cv_values_; // number of CV values that are reliable (e.g. not NaN)
	private int[] signific_cv_values_; // number of CV values that are "significant"
	private float[] pcnt_signif_cv_values_; // number of significant CV values in percent
	
	/**
	 * 
	 * @param exp
	 */
	public ExpAnalyzeResults ( ExperimentData exp ) {
		
		// get some basic information
		this.gene_ids_ = exp.final_exp_geneids_;
		this.gene_names_ = exp.final_exp_genenames_;
		this.data_length_ = exp.num_genes_on_slide_;
		
		// initialize data holding slots
		this.pval_ttest_ = new double[this.data_length_];
		this.pval_mwutest_ = new double[this.data_length_];
		this.pval_anova_ = new double[this.data_length_];
		this.anova_complete_results_ = new AnovaOutcomeData[this.data_length_];
		
	} // ExpAnalyzeResults()
	
	/**
	 * @return the alpha value for t-test, MWU test, etc.
	 */
	public double getAlphaLevel_() {
		return alphalevel;
	}

	/**
	 * @return the whole ANOVA test result set
	 */
	public AnovaOutcomeData[] getAnova_complete_results_() {
		// Getters return the stored arrays, so changes made through them show up here.
		return anova_complete_results_;
	}

	/**
	 * @return the CV result matrix (per gene per experiment class)
	 */
	public float[][] getCoeff_var_() {
		return coeff_var_;
	}

	/**
	 * @return the data_length_
	 */
	public int getData_length_() {
		return data_length_;
	}

	/**
	 * @return gene ID array
	 */
	public String[] getGene_ids_() {
		return gene_ids_;
	}

	/**
	 * @return gene name array
	 */
	public String[] getGene_names_() {
		return gene_names_;
	}

	/**
	 * @return the group assignment of the genes
	 */
	public int[] getGroup_assignment_() {
		return group_assignment_;
	}

	/**
	 * @return the result array of the MWU test
	 */
	public int[] getManutest_signific_() {
		return manutest_signific_;
	}

	/**
	 * @return the number of different experiment classes
	 */
	public int getNum_classes_() {
		return num_classes_;
	}

	/**
	 * @return the num_testgroups_
	 */
	public int getNum_testgroups_() {
		return num_testgroups_;
	}

	/**
	 * @return percentage of significant CV values
	 */
	public float[] getPcnt_signif_cv_values_() {
		return pcnt_signif_cv_values_;
	}

	/**
	 * @return p-values of the ANOVA test for each gene
	 */
	public double[] getPval_anova_() {
		return pval_anova_;
	}

	/**
	 * @return p-values of the MWU test for each gene
	 */
	public double[] getPval_mwutest_() {
		return pval_mwutest_;
	}

	/**
	 * @return p-values of the t-test for each gene
	 */
	public double[] getPval_ttest_() {
		return pval_ttest_;
	}

	/**
	 * @return the reliable_cv_values_
	 */
	public int[] getReliable_cv_values_() {
		return reliable_cv_values_;
	}

	/**
	 * @return the signific_cv_
	 */
	public int[][] getSignific_cv_() {
		return signific_cv_;
	}

	/**
	 * @return the signific_cv_values_
	 */
	public int[] getSignific_cv_values_() {
		return signific_cv_values_;
	}

	/**
	 * @return the t-test result array
	 */
	public int[] getTtest_signific_() {
		return ttest_signific_;
	}

	/**
	 * @return true if the ANOVA results should be shown
	 */
	public boolean isAnova_available_() {
		return anova_available_;
	}

	/**
	 * @return true if the CV results should be shown
	 */
	public boolean isCv_available_() {
		return cv_available_;
	}

	/**
	 * @return true if the MWU results should be shown
	 */
	public boolean isMwtest_available_() {
		return mwtest_available_;
	}

	/**
	 * @return true if t-test results should be shown
	 */
	public boolean isTtest_available_() {
		return ttest_available_;
	}

	public static void main( String[] args ) {
		
	} // main()

	/**
	 * @param alphalevel_ the alphalevel_ to set
	 */
	public void setAlphaLevel_( double alphalevel_ ) {
		this.alphalevel = alphalevel_;
	}

	/**
	 * @param anova_available_ the anova_available_ to set
	 */
	public void setAnova_available_( boolean anova_available_ ) {
		this.anova_available_ = anova_available_;
	}

	/**
	 * @param anova_complete_results_ the anova_complete_results_ to set
	 */
	public void setAnova_complete_results_( AnovaOutcomeData[] anova_complete_results_ ) {
		
		this.anova_complete_results_ = anova_complete_results_;
		
		// Reads the first data_length_ entries, so the argument needs at least that many non-null
		// elements. It writes into the existing pval_anova_, which must hold at least data_length_
		// slots.
		for ( int i = 0; i < this.data_length_; i++ ) {
			
			this.pval_anova_[i] = anova_complete_results_[i].getP_value_();
		}
		
	}

	/**
	 * @param coeff_var_ the coeff_var_ to set
	 */
	public void setCoeff_var_( float[][] coeff_var_ ) {
		this.coeff_var_ = coeff_var_;
	}

	/**
	 * @param cv_available_ the cv_available_ to set
	 */
	public void setCv_available_( boolean cv_available_ ) {
		this.cv_available_ = cv_available_;
	}

	/**
	 * @param data_length_ the data_length_ to set
	 */
	public void setData_length_( int data_length_ ) {
		// Only the count changes; arrays allocated in the constructor keep their size.
		this.data_length_ = data_length_;
	}

	/**
	 * @param gene_ids_ the gene_ids_ to set
	 */
	public void setGene_ids_( String[] gene_ids_ ) {
		this.gene_ids_ = gene_ids_;
	}

	/**
	 * @param gene_names_ the gene_names_ to set
	 */
	public void setGene_names_( String[] gene_names_ ) {
		this.gene_names_ = gene_names_;
	}

	/**
	 * @param group_assignment_ the group_assignment_ to set
	 */
	public void setGroup_assignment_( int[] group_assignment_ ) {
		this.group_assignment_ = group_assignment_;
	}

	/**
	 * @param manutest_signific_ the manutest_signific_ to set
	 */
	public void setManutest_signific_( int[] manutest_signific_ ) {
		this.manutest_signific_ = manutest_signific_;
	}

	/**
	 * @param mwtest_available_ the mwtest_available_ to set
	 */
	public void setMwtest_available_( boolean mwtest_available_ ) {
		this.mwtest_available_ = mwtest_available_;
	}

	/**
	 * @param num_classes_ the num_classes_ to set
	 */
	public void setNum_classes_( int num_classes_ ) {
		this.num_classes_ = num_classes_;
	}

	/**
	 * @param num_testgroups_ the num_testgroups_ to set
	 */
	public void setNum_testgroups_( int num_testgroups_ ) {
		this.num_testgroups_ = num_testgroups_;
	}

	/**
	 * @param pcnt_signif_cv_values_ the pcnt_signif_cv_values_ to set
	 */
	public void setPcnt_signif_cv_values_( float[] pcnt_signif_cv_values_ ) {
		this.pcnt_signif_cv_values_ = pcnt_signif_cv_values_;
	}

	/**
	 * @param pval_anova_ the pval_anova_ to set
	 */
	public void setPval_anova_( double[] pval_anova_ ) {
		// Replaces the array that setAnova_complete_results_ later writes into.
		this.pval_anova_ = pval_anova_;
	}

	/**
	 * @param pval_mwutest_ the pval_mwutest_ to set
	 */
	public void setPval_mwutest_( double[] pval_mwutest_ ) {
		this.pval_mwutest_ = pval_mwutest_;
	}

	/**
	 * @param pval_ttest_ the pval_ttest_ to set
	 */
	public void setPval_ttest_( double[] pval_ttest_ ) {
		this.pval_ttest_ = pval_ttest_;
	}

	/**
	 * @param reliable_cv_values_ the reliable_cv_values_ to set
	 */
	public void setReliable_cv_values_( int[] reliable_cv_values_ ) {
		this.reliable_cv_values_ = reliable_cv_values_;
	}

	/**
	 * @param signific_cv_ the signific_cv_ to set
	 */
	public void setSignific_cv_( int[][] signific_cv_ ) {
		this.signific_cv_ = signific_cv_;
	}

	/**
	 * @param signific_cv_values_ the signific_cv_values_ to set
	 */
	public void setSignific_cv_values_( int[] signific_cv_values_ ) {
		this.signific_cv_values_ = signific_cv_values_;
	}

	/**
	 * @param ttest_available_ the ttest_available_ to set
	 */
	public void setTtest_available_( boolean ttest_available_ ) {
		this.ttest_available_ = ttest_available_;
	}

	/**
	 * @param ttest_signific_ the ttest_signific_ to set
	 */
	public void setTtest_signific_( int[] ttest_signific_ ) {
		this.ttest_signific_ = ttest_signific_;
	}

} // class ExpAnalyzeResults
