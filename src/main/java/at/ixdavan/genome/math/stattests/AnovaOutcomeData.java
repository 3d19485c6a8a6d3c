package at.ixdavan.genome.math.stattests;

/**
 * This class is a data container for the outcome values of an ANOVA test. <br>
 * It is simply accessed. For solid documentation, refer to the settergetter <br>
 * 
 */
public class AnovaOutcomeData {


	/**
	 * sum of squares total
	 */
	private double sst_;
	
	/**
	 * sum of squares among (between groups)
	 */
	private double ssa_;
	
	/**
	 * mean of squares among (between groups)
	 */
	private double msa_;
	
	/**
	 * sum of squares of error
	 */
	private double sse_;
	
	/**
	 * mean of squares error
	 */
	private double mse_;
	
	/**
	 * F statistics
	 */
	private double f_stat_;
	
	/**
	 * p value
	 */
	private double p_value_;
	
	/**
	 * degree of freedom for the among groups data
	 */
	private int df_groups_;
	
	/**
	 * degree of freedom for the error
	 */
	private int df_error_;
	
	/**
	 * says if the outcome is significant or not ("p_value < alpha")
	 */
	private boolean significant_;
	
	/**
	 * the mean of each group
	 */
	private float[] group_means_;
	
	
	


	/**
	 * just prints it out
	 */
	public void printOutcomeData() {
		// SST and the group means are held in this object but are not printed here.
		System.out.println("-------- ANOVA RESULTS ---------- ");
		System.out.println("df_groups = "+df_groups_);
		System.out.println("df_error = "+df_error_);
		// Total degrees of freedom are derived here, not stored. With 3 groups and 12 values,
		// df_groups 2 plus df_error 9 gives 11, which is n - 1.
		System.out.println("df_total = "+(df_error_ + df_groups_));
		System.out.println("SSA = "+ssa_);
		System.out.println("MSA = "+msa_);
		System.out.println("SSE = "+sse_);
		System.out.println("MSE = "+mse_);
		System.out.println("F = "+f_stat_);
		System.out.println("p-val = "+p_value_);
		System.out.println("signific = "+significant_);
		System.out.println("----- END OF ANOVA RESULTS ------- ");
		
	}
	
	


	
	public double getF_stat_() {
		return f_stat_;
	}

	
	public double getMsa_() {
		return msa_;
	}

	
	public double getMse_() {
		return mse_;
	}

	
	/**
	 * OneWayAnova stores NaN here when either degree of freedom is not positive.
	 */
	public double getP_value_() {
		return p_value_;
	}

	
	public double getSsa_() {
		return ssa_;
	}

	
	public double getSse_() {
		return sse_;
	}

	public double getSst_() {
		return sst_;
	}

	
	public void setSst_(double sst_) {
		this.sst_ = sst_;
	}

	/**
	 * @param stat_ The f_stat_ to set.
	 */
	public void setF_stat_(double stat_) {
		f_stat_ = stat_;
	}

	/**
	 * @param msa_ The msa_ to set.
	 */
	public void setMsa_(double msa_) {
		this.msa_ = msa_;
	}

	/**
	 * @param mse_ The mse_ to set.
	 */
	public void setMse_(double mse_) {
		this.mse_ = mse_;
	}

	/**
	 * @param pvalue_ The p_value_ to set.
	 */
	public void setP_value_(double pvalue_) {
		p_value_ = pvalue_;
	}

	/**
	 * @param ssa_ The ssa_ to set.
	 */
	public void setSsa_(double ssa_) {
		this.ssa_ = ssa_;
	}

	/**
	 * @param sse_ The sse_ to set.
	 */
	public void setSse_(double sse_) {
		this.sse_ = sse_;
	}

	/**
	 * @return Returns the df_error_.
	 */
	public int getDf_error_() {
		return df_error_;
	}	
	
	/**
	 * @return Returns the df_groups_.
	 */
	public int getDf_groups_() {
		return df_groups_;
	}

	/**
	 * @param df_groups_ The df_groups_ to set.
	 */
	public void setDf_groups_(int df_groups_) {
		this.df_groups_ = df_groups_;
	}	
	
	/**
	 * @param df_error_ The df_error_ to set.
	 */
	public void setDf_error_(int df_error_) {
		this.df_error_ = df_error_;
	}
	/**
	 * @return Returns the significant_.
	 */
	public boolean isSignificant_() {
		// OneWayAnova sets this to p < alpha, which stays false when the p-value is NaN.
		return significant_;
	}
	/**
	 * @param significant_ The significant_ to set.
	 */
	public void setSignificant_(boolean significant_) {
		this.significant_ = significant_;
	}
	
	
	/**
	 * @return Returns the group_means_.
	 */
	public float[] getGroup_means_() {
		// Returns the stored array itself, so changes the caller makes to it show up in this
		// object.
		return group_means_;
	}




	
	/**
	 * @param group_means_ The group_means_ to set.
	 */
	public void setGroup_means_(float[] group_means_) {
		// Keeps the given reference rather than a copy; null is accepted.
		this.group_means_ = group_means_;
	}		

}
