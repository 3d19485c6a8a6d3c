package at.ixdavan.genome.arraynormcore.microarrayobjects;

/**
 * Summary of an experiment's dimensions and final ratios taken from an ExperimentData.
 */
public class ExpGeneralResults {
	
	// Experiment class names
	private String[] class_names_;
	
	// Number of genes per slide
	private int data_length_;
	
	// log2 ratios for each gene (rows) and slide (columns)
	private float[][] exp_log2_ratios_;
	
	// ratios for each gene (rows) and slide (columns)
	private float[][] exp_ratios_;
	
	// all gene IDs
	private String[] gene_ids_;
	
	// all gene names
	private String[] gene_names_;
	
	// number of different experiment classes
	private int num_classes_;
	
	// number of slides for each class
	private int[] num_slides_inclass_;
	
	// total number of slides
	private int num_slides_total_;

	/**
	 * exp.experiment_class_ must have at least num_expe_classes_ entries, or the loop throws.
	 */
	public ExpGeneralResults ( ExperimentData exp ) {
		
		// set values from exp
		this.num_classes_ = exp.num_expe_classes_;
		this.num_slides_total_ = exp.num_slides_;
		this.data_length_ = exp.num_genes_on_slide_;
		this.num_slides_inclass_ = new int[this.num_classes_];
		
		for ( int i = 0; i < this.num_classes_; i++ ) {
			// Counts are read once here; later changes to the class objects are not seen.
			this.num_slides_inclass_[i] = exp.experiment_class_[i].num_class_slides_;
		} // for(i)

		// Array fields are shared with exp, not copied, so changes on either side show in both.
		this.class_names_ = exp.exp_class_name_;
		
		// values directly copied from exp
		this.gene_ids_ = exp.final_exp_geneids_;
		this.gene_names_ = exp.final_exp_genenames_;
		this.exp_ratios_ = exp.final_exp_ratios_;
		this.exp_log2_ratios_ = exp.final_exp_log2_ratios_;
		
	} // ExpGeneralResults()

	/**
	 * @return the class_names_
	 */
	public String[] getClass_names_() {
		return class_names_;
	}

	/**
	 * @return the data_length_
	 */
	public int getData_length_() {
		return data_length_;
	}

	/**
	 * @return the exp_log2_ratios_
	 */
	public float[][] getExp_log2_ratios_() {
		return exp_log2_ratios_;
	}

	/**
	 * @return the exp_ratios_
	 */
	public float[][] getExp_ratios_() {
		return exp_ratios_;
	}

	/**
	 * @return the gene_ids_
	 */
	public String[] getGene_ids_() {
		return gene_ids_;
	}

	/**
	 * @return the gene_names_
	 */
	public String[] getGene_names_() {
		return gene_names_;
	}

	/**
	 * @return the num_classes_
	 */
	public int getNum_classes_() {
		return num_classes_;
	}

	/**
	 * @return the num_slides_inclass_
	 */
	public int[] getNum_slides_inclass_() {
		return num_slides_inclass_;
	}

	/**
	 * @return the num_slides_total_
	 */
	public int getNum_slides_total_() {
		return num_slides_total_;
	}

	/**
	 * @param class_names_ the class_names_ to set
	 */
	public void setClass_names_( String[] class_names_ ) {
		this.class_names_ = class_names_;
	}

	/**
	 * @param data_length_ the data_length_ to set
	 */
	public void setData_length_( int data_length_ ) {
		this.data_length_ = data_length_;
	}

	/**
	 * @param exp_log2_ratios_ the exp_log2_ratios_ to set
	 */
	public void setExp_log2_ratios_( float[][] exp_log2_ratios_ ) {
		this.exp_log2_ratios_ = exp_log2_ratios_;
	}

	/**
	 * @param exp_ratios_ the exp_ratios_ to set
	 */
	public void setExp_ratios_( float[][] exp_ratios_ ) {
		this.exp_ratios_ = exp_ratios_;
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
	 * @param num_classes_ the num_classes_ to set
	 */
	public void setNum_classes_( int num_classes_ ) {
		// The count is stored alone; num_slides_inclass_ is not resized to match.
		this.num_classes_ = num_classes_;
	}

	/**
	 * @param num_slides_inclass_ the num_slides_inclass_ to set
	 */
	public void setNum_slides_inclass_( int[] num_slides_inclass_ ) {
		this.num_slides_inclass_ = num_slides_inclass_;
	}

	/**
	 * @param num_slides_total_ the num_slides_total_ to set
	 */
	public void setNum_slides_total_( int num_slides_total_ ) {
		this.num_slides_total_ = num_slides_total_;
	}
	
} // class ExpGeneralResults
