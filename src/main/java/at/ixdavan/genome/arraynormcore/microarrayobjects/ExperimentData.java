/*
 * Holds one microarray experiment. It loads each slide file through a loader from the plugin
 * manager, groups the loaded slides into classes by their zero-based condition index, and drives
 * the per-class steps that turn spot intensities into merged per-gene ratios. The constructor
 * fills the per-slide arrays from a definition table, imports the files and then builds each
 * ExpClass, and the steps must run in that order. makeResults runs each class's replicate
 * averaging before its slide merging, then copies the class results into the final_exp_ arrays
 * that the writers, GUI folders and MARS upload files read. The inner ExpClass holds per-slide
 * channel arrays split into normal and dye-swapped slides, and it writes back into the outer
 * num_genes_on_slide_ and is_experiment_ctrl_spot_ fields.
 */
package at.ixdavan.genome.arraynormcore.microarrayobjects;

import at.ixdavan.genome.arraynormcore.dataio.FileLoader;
import at.ixdavan.genome.arraynormcore.dataio.MAResultsFileWriter;
import at.ixdavan.genome.arraynormcore.dataio.MissingColumnException;
import at.ixdavan.genome.arraynormcore.dataio.PValuesFileWriter;
import at.ixdavan.genome.arraynormcore.dataio.ResultsFileWriter;
import at.ixdavan.genome.arraynormcore.gui.ParentFrame;
import at.ixdavan.genome.arraynormcore.mars.MarsUploadSlide;
import at.ixdavan.genome.arraynormcore.mars.MarsUploadSlideInformation;
import at.ixdavan.genome.arraynormcore.math.MADFunction;
import at.ixdavan.genome.arraynormcore.plugins.PluginManager;
import at.ixdavan.genome.math.MathFunctions;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ExperimentData
{
	public String experiment_name_;
	public String exp_shortinf_;
	/**
	 * Spot count per slide. checkConformityOfClasses takes it from class 0, not from the
	 * experiment info.
	 */
	public int num_spots_on_slide_;
	/**
	 * Row count of the final per-gene arrays. Each ExpClass sets it during replicate averaging, so
	 * after makeResults it holds the value of the last class processed. With averaging off it
	 * equals the spot count; otherwise it is the number of unique gene ids.
	 */
	public int num_genes_on_slide_;
	/**
	 * MARS slide ids, read by slide position in importSourceFiles, so the array needs at least
	 * num_slides_ entries.
	 */
	public Long[] slides_ids_;
	/**
	 * Class ids indexed by class number; createExperimentClasses reads one entry per class.
	 */
	public Long[] expclass_ids_;

	public boolean exp_is_bkg_corrected_;
	public boolean final_results_available_;
	public boolean exp_is_normalized_;
	public boolean exp_is_from_mars_ = false;
	
	public String user_name_;
	public int num_slides_;
	public int num_expe_classes_;
	/**
	 * Control codes per spot (0, or 2000 to 2006). The first ExpClass to run markControlSpots
	 * while this is null copies its own marks here.
	 */
	public int[] is_experiment_ctrl_spot_;
	public int num_experiment_ctrls_;
	/**
	 * Factory whose createLoader is called once per slide in importSourceFiles.
	 */
	private PluginManager.FileLoader loader_;
	
	// Vector data begins
	public Vector slide_list_;	
	/**
	 * Each entry is an int array whose first element is the slide's class index.
	 * createSrcControlVars reads it in parallel with slide_list_.
	 */
	public Vector biocond_list_;
	public String[] exp_class_name_;
	public String[] src_file_name_;
	/**
	 * Slide definition rows passed to the constructor; setSrcControlVars reads columns 0 to 6 of
	 * each row.
	 */
	public Object[][] expdata_defin_table_;
	/**
	 * createSrcControlVars appends the per-slide arrays here in a fixed order: index, class, file,
	 * dye-swap, replicate spots, controls, name, short info.
	 */
	public Vector tablemodel_data_;
	
	// slide data
	public int[] src_index_;
	/**
	 * Zero-based class index of each slide; a slide joins class i when this value equals i.
	 */
	public int[] src_biocond_;
	public File[] src_file_;
	public String[] src_file_short_info_;
	/**
	 * Handed to the loader as the first flag of each slide's info vector. ExpClass then reads the
	 * dye-swap flag from the loaded slide object, not from this array.
	 */
	public boolean[] is_dyeswapped_;
	/**
	 * Loaded slides in definition order. ExpClass works on clones of these with bad spots set to
	 * NaN.
	 */
	public MicroArrayData[] exp_slides_;
	public boolean[] has_repspots_;
	public boolean[] has_ctrls_;
	/**
	 * Pairing index per slide, copied onto each loaded slide as selfnorm_pair_ right after
	 * loading.
	 */
	public int[] paired_slides_index_;

	// class data	
	public ExpClass[] experiment_class_;
	
	public ExpGeneralResults experiment_general_results_;
	public ExpAnalyzeResults experiment_analyze_results_;
	
	/**
	 * Per-gene labels taken from class 0 in makeResults. Their length depends on the replicate
	 * averaging mode.
	 */
	public String[] final_exp_genenames_;
	public String[] final_exp_geneids_;
	public int[] final_exp_marsids_;
	public int[] final_exp_ctrlmarks_; 
	/**
	 * One row per class of merged linear ratios. transformResults can point the whole array at the
	 * log2 version.
	 */
	public float[][] final_exp_ratios_;
	public float[][] final_exp_log2_ratios_;
	public float[][] final_exp_avalues_;
	public int[] significance_mark_;
	public float[] tvalue_;
	public float[] pvalue_;
	float min_intens_val_;
	float max_intens_val_;
	int slide_count_;

	public String[] final_gene_ids_;
	public String[] final_gene_names_;
	public int[] dgroffreedom_;
 
    public ParentFrame parent_gui_;
    /**
     * Filled by generateMarsUploadFiles with one entry per slide. It walks the classes in order
     * and, within a class, normal slides before dye-swapped ones.
     */
    public MarsUploadSlide[] mars_slide_upload_;
    public MarsUploadSlideInformation[] mars_slide_info_;
    /**
     * Filled by generateTransformedSlideVo in the same class order, normal slides before
     * dye-swapped ones.
     */
    public TransformedSlideVO[] transformed_slide_vo_;
    
    /**
     * Stores the experiment info, fills the per-slide arrays from fin_tabmod, loads every slide
     * file and builds the classes. importSourceFiles reads the arrays that setSrcControlVars
     * fills, and createExperimentClasses reads the slides that importSourceFiles loads. IO, parse
     * and missing-column failures from any loader propagate out of the constructor.
     */
    public ExperimentData(ParentFrame parent, Object[][] fin_tabmod, 
    		ExperimentInfo expInfo, boolean isfrommars) throws IOException, ParseException, MissingColumnException
    {
        tablemodel_data_ = new Vector();
        parent_gui_ = parent;
        expdata_defin_table_ = fin_tabmod;
        experiment_name_	=	expInfo.experimentName;
        user_name_			=	expInfo.userName;
        exp_shortinf_		=	expInfo.shortInfo;
        num_expe_classes_	=	expInfo.classCount;
        num_slides_			=	expInfo.slideCount;
        loader_				=	expInfo.loader;
        exp_class_name_		=	expInfo.classNames;
        expclass_ids_		= 	expInfo.marsClassIDs;
        slides_ids_         =   expInfo.marsSlideIDs;
        // A new experiment starts uncorrected and without results; exp_is_normalized_ keeps its
        // default false.
        exp_is_bkg_corrected_	= false;
        final_results_available_ = false;
        exp_is_from_mars_ = isfrommars;
        
        setSrcControlVars(expdata_defin_table_);
           
        importSourceFiles();
        
        createExperimentClasses();
    }
    
    /**
     * Calls functor once per class in class index order, so experiment_class_ must already be
     * built.
     */
    public void applyToAllClasses(ClassApplicable functor){
        for(int i=0; i<num_expe_classes_; i++){
        	functor.apply(experiment_class_[i]);
        }
    }
    
    /**
     * Uses class 0 as the reference for spot and control counts and compares every class against
     * it. A mismatch only shows an error dialog and nothing is thrown, so construction carries on
     * with class 0's values.
     */
    private void checkConformityOfClasses()
    {
        boolean spots_ok = true;
        boolean ctrls_ok = true;
        // Both outer counts come from class 0 even when other classes differ.
        num_experiment_ctrls_	= experiment_class_[0].num_ctrls_;
        num_spots_on_slide_ = experiment_class_[0].num_spots_;
        
        for(int cnt_1=0; cnt_1<num_expe_classes_; cnt_1++)
        {
            if(experiment_class_[cnt_1].num_spots_ != num_spots_on_slide_)
            {
                spots_ok = false;
                break;
            }
        }
        
        for(int cnt_1=0; cnt_1<num_expe_classes_; cnt_1++)
        {
            if(experiment_class_[cnt_1].num_ctrls_ != num_experiment_ctrls_)
            {
                ctrls_ok = false;
                break;
            }
        }
        
        if((spots_ok==false)||(ctrls_ok==false))
        {
            JOptionPane.showMessageDialog(parent_gui_, "Your files do not confirm. Something is corrupted.", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    // Generating the experiment classes
    private void createExperimentClasses()
    {
        // One list is reused for every class and cleared after each, so slides never carry over
        // into the next class, and slides keep their definition order within a class. Every class
        // index from 0 to num_expe_classes_-1 needs at least one slide, because the ExpClass
        // constructor reads the first slide for its spot count. A slide whose class index lies
        // outside that range is placed in no class.
        Vector class_slides = new Vector();
        for(int i=0; i<num_expe_classes_; i++)
        {
        	for(int j=0; j<num_slides_; j++){
        		if(src_biocond_[j] == i){
        			class_slides.add(exp_slides_[j]);
        		}
        	}
        	MicroArrayData[] ma_dummy = (MicroArrayData[])class_slides.toArray(new MicroArrayData[class_slides.size()]);
            experiment_class_[i] = new ExpClass(ma_dummy);
            experiment_class_[i].class_name_	= exp_class_name_[i];
            experiment_class_[i].class_id_	= (Long)expclass_ids_[i];
            class_slides.clear();
        } 
        // Runs only after all classes exist, because it compares each class against class 0.
        checkConformityOfClasses();
    }
    
    /**
     * Rebuilds the per-slide arrays from slide_list_ and biocond_list_ with default flags and
     * empty names, then appends them to tablemodel_data_. The arrays are sized by num_slides_ but
     * the loop runs over slide_list_.size(), so the list must not be longer than num_slides_.
     * Calling this again appends a second set of arrays without removing the first.
     */
    public void createSrcControlVars()
    {
      int num_slide;
      
      src_index_				= new int[num_slides_];
      src_biocond_					= new int[num_slides_];
      src_file_					= new File[num_slides_];
      is_dyeswapped_			= new boolean[num_slides_];
      paired_slides_index_		= new int[num_slides_];
      has_repspots_				= new boolean[num_slides_];
      has_ctrls_				= new boolean[num_slides_];
      src_file_short_info_		= new String[num_slides_];
      src_file_name_			= new String[num_slides_];
      
      for(int i=0; i<slide_list_.size(); i++){
    	  num_slide = i;
          src_file_[num_slide]				= (File)slide_list_.get(i);
          src_index_[num_slide]				= i;
          // Only the first element of each int array is used as the class index.
          src_biocond_[num_slide]			= ((int[])biocond_list_.get(i))[0];
          is_dyeswapped_[num_slide]			= false;
          paired_slides_index_[num_slide]	= 0;
          has_repspots_[num_slide]			= false;
          has_ctrls_[num_slide]				= false;
          src_file_name_[num_slide]			= "";
          src_file_short_info_[num_slide]	= "";
      }      
      tablemodel_data_.add(src_index_);
      tablemodel_data_.add(src_biocond_);      
      tablemodel_data_.add(src_file_);
      tablemodel_data_.add(is_dyeswapped_);
      tablemodel_data_.add(has_repspots_);
      tablemodel_data_.add(has_ctrls_);
      tablemodel_data_.add(src_file_name_);
      tablemodel_data_.add(src_file_short_info_);
    }
    
    // for dispose
    public void disposeExperiment()
    {
        // Drops the references to the largest structures so they can be collected. Afterwards
        // experiment_class_ is null, and any method that walks it, such as applyToAllClasses or
        // makeResults, throws NullPointerException.
        experiment_class_ = null;
        biocond_list_ = null;
        exp_slides_ = null;
    
        final_gene_ids_ = null;
        final_gene_names_ = null;
        tablemodel_data_ = null;
    
        System.gc();
    }
    
    /**
     * Returns four entries in a fixed order: name, short info, an int array of class and slide
     * counts, and a boolean array of the background-corrected and normalized flags.
     */
    public Vector experimentReport()
    {  
  	 Vector exp_report = new Vector();
  	 
  	 int[] add_int = new int[2];
  	 boolean[] add_bool = new boolean[2];
  	 
  	 add_int[0] = num_expe_classes_; add_int[1] = num_slides_;
  	 add_bool[0] = exp_is_bkg_corrected_; add_bool[1] = exp_is_normalized_;

  	 exp_report.add(experiment_name_);
  	 exp_report.add(exp_shortinf_);
  	 exp_report.add(add_int);
  	 exp_report.add(add_bool);  	
  	 
  	 return exp_report;
    }
    
    /**
     * Each export method builds a writer around this object and the target file, passing the
     * control-handling option through unchanged where it takes one.
     */
    public void exportMAValuesToFile(File file, int deal_ctrls){
    	MAResultsFileWriter mawriter = new MAResultsFileWriter(parent_gui_, this, file);
    	mawriter.writeFinalMAResultsFile(deal_ctrls);
    }
    
    public void exportPValuesToFile(File file){
    	PValuesFileWriter writer2 = new PValuesFileWriter(parent_gui_, this, file);
    	writer2.writePValuesFile();
    }
    
    public void exportResultsToFile(File file, int deal_ctrls){
    	ResultsFileWriter writer1 = new ResultsFileWriter(parent_gui_, this, file);
    	writer1.writeFinalExpResultsFile(deal_ctrls);
    }
    
    /**
     * Clears a marsupload folder under the working directory, then writes one upload file per
     * slide. Classes are visited in index order and, within each class, normal slides come before
     * dye-swapped ones, so cnter indexes mars_slide_upload_ and mars_slide_info_ in that order. It
     * reads final_exp_ratios_ and the final gene lists, so makeResults must have filled them;
     * makeResults calls this itself for experiments from MARS.
     */
    public void generateMarsUploadFiles(int ave_repl_spots){
    	int cnter = 0;
		// mkdir makes sure the folder exists before listFiles. Each file in it is deleted, then
		// the folder itself; File.delete does not remove a folder that still has content, such as
		// a subfolder.
		File dummy = new File(System.getProperty("user.dir")+File.separator+"marsupload");
		dummy.mkdir();
		File[] mars_list = dummy.listFiles();
		for(int i=0; i<mars_list.length; i++){
			mars_list[i].delete();
		}
		dummy.delete();
		System.gc();
		
		mars_slide_upload_=new MarsUploadSlide[num_slides_];		
		mars_slide_info_=new MarsUploadSlideInformation[num_slides_];
		for(int i=0; i<num_expe_classes_; i++){
			for(int j=0; j<experiment_class_[i].num_normal_slides_; j++){
				mars_slide_upload_[cnter] = new MarsUploadSlide();
				mars_slide_info_[cnter] = new MarsUploadSlideInformation();
				mars_slide_upload_[cnter].setF635_(experiment_class_[i].expclass_normal_data_[j][0]);
				mars_slide_upload_[cnter].setF532_(experiment_class_[i].expclass_normal_data_[j][1]);
				// Every slide of a class gets the same class-level merged ratio row, while F635
				// and F532 stay per slide.
				mars_slide_upload_[cnter].setRatio(final_exp_ratios_[i]);
				
				mars_slide_upload_[cnter].setSlide_name_(experiment_class_[i].class_normal_slidenames_[j]);
				mars_slide_upload_[cnter].setMars_id_(final_exp_marsids_);
				mars_slide_upload_[cnter].setGene_id_(final_exp_geneids_);
				mars_slide_upload_[cnter].setGene_names_(final_exp_genenames_);
				// The class history string is stored both on the slide file and on its info
				// record.
				mars_slide_upload_[cnter].setSlide_netto_history_(experiment_class_[i].class_histo_.getNettoHistoryString());
				
				mars_slide_info_[cnter].setFile_history_(experiment_class_[i].class_histo_.getNettoHistoryString());
				mars_slide_info_[cnter].setFile_add_info_("normal labeled");
				mars_slide_info_[cnter].setMicroarray_id_(experiment_class_[i].class_normal_slide_[j].slide_id_);
				mars_slide_info_[cnter].setClass_id_(experiment_class_[i].class_id_);
				
				mars_slide_upload_[cnter].writeSlideFile();
				cnter++;
			}
			for(int k=0; k<experiment_class_[i].num_dysw_slides_; k++){
				mars_slide_upload_[cnter] = new MarsUploadSlide();
				mars_slide_info_[cnter] = new MarsUploadSlideInformation();
				mars_slide_upload_[cnter].setF635_(experiment_class_[i].expclass_dysw_data_[k][0]);
				mars_slide_upload_[cnter].setF532_(experiment_class_[i].expclass_dysw_data_[k][1]);
				mars_slide_upload_[cnter].setRatio(final_exp_ratios_[i]);
				
				mars_slide_upload_[cnter].setSlide_name_(experiment_class_[i].class_dysw_slidenames_[k]);
				mars_slide_upload_[cnter].setMars_id_(final_exp_marsids_);
				mars_slide_upload_[cnter].setGene_id_(final_exp_geneids_);
				mars_slide_upload_[cnter].setGene_names_(final_exp_genenames_);
				mars_slide_upload_[cnter].setSlide_netto_history_(experiment_class_[i].class_histo_.getNettoHistoryString());
				
				mars_slide_info_[cnter].setFile_history_(experiment_class_[i].class_histo_.getNettoHistoryString());
				mars_slide_info_[cnter].setFile_add_info_("reverse labeled");
				mars_slide_info_[cnter].setMicroarray_id_(experiment_class_[i].class_dysw_slide_[k].slide_id_);
				mars_slide_info_[cnter].setClass_id_(experiment_class_[i].class_id_);
				mars_slide_upload_[cnter].writeSlideFile();
				cnter++;
			}
		}
    }
    
    /**
     * Writes one TransformedSlideVO per slide into targetdir, in the same order as the upload
     * files: by class, normal slides before dye-swapped ones. M and A come from the MathFunctions
     * array helpers in the same ratio, product, square root and log2 sequence that the 2200
     * averaging branch spells out per spot. For F635 = 800 and F532 = 200 that gives M = log2(4) =
     * 2 and A = log2(400), about 8.64. The float arrays passed on are clones, so later changes to
     * the class data do not reach the written objects.
     */
    public void generateTransformedSlideVo(File targetdir){
    	int cnter = 0;
    	// Sized by num_slides_; cnter stays in range only while the classes together hold no more
    	// slides than that.
    	transformed_slide_vo_=new TransformedSlideVO[num_slides_];		
		for(int cnt_class=0; cnt_class<num_expe_classes_; cnt_class++)
		{			
		    float[] m_val; //containing computed M values
		    float[] f635_dumy; //for containing all f635 of this class
		    float[] f532_dumy; //for containing all f532 of this class
		    float[] a_val; //containing computed A values
		    String[] geneid_dumy; //containing all ids of this class			
		    String[] genename_dumy; //containing all names of this class			
		    String classname;
		    for(int normslid_cnt=0;normslid_cnt<experiment_class_[cnt_class].num_normal_slides_;normslid_cnt++){
		    	transformed_slide_vo_[cnter] = new TransformedSlideVO();
				f635_dumy = (float[]) experiment_class_[cnt_class].expclass_normal_data_[normslid_cnt][0].clone();
				f532_dumy = (float[]) experiment_class_[cnt_class].expclass_normal_data_[normslid_cnt][1].clone();
				m_val = MathFunctions.ratioOfArrays(f635_dumy, f532_dumy);
				m_val = MathFunctions.log2(m_val);
				a_val = MathFunctions.innerProduct(f635_dumy, f532_dumy);
				a_val = MathFunctions.sqrtArray(a_val);
				a_val = MathFunctions.log2(a_val);
				geneid_dumy = (String[])experiment_class_[cnt_class].gene_id_.clone();
				genename_dumy = (String[])experiment_class_[cnt_class].gene_name_.clone();
				String slidename = experiment_class_[cnt_class].class_normal_slidenames_[normslid_cnt];
				transformed_slide_vo_[cnter].setF635(f635_dumy);
				transformed_slide_vo_[cnter].setF532(f532_dumy);
				transformed_slide_vo_[cnter].setMValue(m_val);
				transformed_slide_vo_[cnter].setAValue(a_val);				
				transformed_slide_vo_[cnter].setGeneId(geneid_dumy);
				transformed_slide_vo_[cnter].setGeneName(genename_dumy);
				transformed_slide_vo_[cnter].setSlideName(slidename);
				transformed_slide_vo_[cnter].setClassName(classname=experiment_class_[cnt_class].class_name_);
				transformed_slide_vo_[cnter].setReverseLabeled(false);//because the class.expclass_normal... is all normal labeled			
				transformed_slide_vo_[cnter].writeSlideFile(targetdir);			
				cnter++;
		    }
		    for(int revslid_cnt=0;revslid_cnt<experiment_class_[cnt_class].num_dysw_slides_;revslid_cnt++){
		    	transformed_slide_vo_[cnter] = new TransformedSlideVO();
				f635_dumy = (float[]) experiment_class_[cnt_class].expclass_dysw_data_[revslid_cnt][0].clone();
				f532_dumy = (float[]) experiment_class_[cnt_class].expclass_dysw_data_[revslid_cnt][1].clone();
				m_val = MathFunctions.ratioOfArrays(f635_dumy, f532_dumy);
				m_val = MathFunctions.log2(m_val);
				a_val = MathFunctions.innerProduct(f635_dumy, f532_dumy);
				a_val = MathFunctions.sqrtArray(a_val);
				a_val = MathFunctions.log2(a_val);
				geneid_dumy = (String[])experiment_class_[cnt_class].gene_id_.clone();
				genename_dumy = (String[])experiment_class_[cnt_class].gene_name_.clone();
				String slidename = experiment_class_[cnt_class].class_dysw_slidenames_[revslid_cnt];
				transformed_slide_vo_[cnter].setF635(f635_dumy);
				transformed_slide_vo_[cnter].setF532(f532_dumy);
				transformed_slide_vo_[cnter].setMValue(m_val);
				transformed_slide_vo_[cnter].setAValue(a_val);				
				transformed_slide_vo_[cnter].setGeneId(geneid_dumy);
				transformed_slide_vo_[cnter].setGeneName(genename_dumy);
				transformed_slide_vo_[cnter].setSlideName(slidename);
				transformed_slide_vo_[cnter].setClassName(classname=experiment_class_[cnt_class].class_name_);
				transformed_slide_vo_[cnter].setReverseLabeled(true);//because the class.expclass_dysw... is all reverse labeled			
				transformed_slide_vo_[cnter].writeSlideFile(targetdir);			
				cnter++;
		    }			
    	}
    }
    
    /**
     * Loads each slide through a new FileLoader and hands it a six-entry vector in a fixed order:
     * an int array of index and class, the File, a boolean array of dye-swap, replicate-spot and
     * control flags, the file name, the short info and the MARS slide id. The two small arrays are
     * reused for every slide, so a loader that keeps a reference to them will see later slides'
     * values. setSrcControlVars must have filled the src_ arrays first.
     */
    public void importSourceFiles() throws IOException, ParseException, MissingColumnException
    {
        Vector slide_info_vector = new Vector();
        int[] add_int = new int[2];
        boolean[] add_bool = new boolean[3];
        int progress = 0;
        
        exp_slides_ = new MicroArrayData[num_slides_];
        experiment_class_ = new ExpClass[num_expe_classes_];
        
        // Integer progress step per slide. With 3 slides the step is 33 and the bar ends at 99,
        // not 100; zero slides throws ArithmeticException.
        progress = 100/num_slides_;
        
        for(int i=0; i<num_slides_; i++)
        {
            add_int[0] = src_index_[i];
            add_int[1] = src_biocond_[i];
            slide_info_vector.add(add_int);
            
            slide_info_vector.add(src_file_[i]);
            
            add_bool[0] = is_dyeswapped_[i];
            add_bool[1] = has_repspots_[i];
            add_bool[2] = has_ctrls_[i];
            slide_info_vector.add(add_bool);
            
            slide_info_vector.add(src_file_name_[i]);
            slide_info_vector.add(src_file_short_info_[i]);
            slide_info_vector.add(slides_ids_[i]);
            
            //create proper loader
            parent_gui_.setGUIStatusLine("Loading File  "+ src_file_name_[i] +" ...");
            FileLoader file_loader = loader_.createLoader();
          System.out.println("[ExperimentData::importsrcfiles] -> trying to load...");
            exp_slides_[i] = file_loader.loadFile(src_file_[i], slide_info_vector);
            // Set after loading, so this definition-table value is what ExpClass later reads as
            // selfnorm_pair_.
            exp_slides_[i].selfnorm_pair_ = paired_slides_index_[i]; 
            slide_info_vector.clear(); // fuer das naechste mal

            parent_gui_.setGUIProgressBarValue(progress*(i+1));   // PROGRESS
        }
    }    
    
    /**
     * Builds the final per-gene results. Each class first averages replicate spots by
     * ave_repl_spots (2200 mean, 2201 first reliable value, 2202 none), then merges its slides by
     * deal_revlab_slides (2300 includes reverse-labeled slides, 2301 uses only normal ones when a
     * class has several slides). Averaging must come first because merging reads the class_ave_
     * arrays and the num_genes_on_slide_ value that averaging sets. A transfo of 2220 switches the
     * final ratios to log2.
     */
    public void makeResults(int ave_repl_spots, int deal_ctrls, int deal_revlab_slides, int transfo){
    	 
    	//making room from the big old array bodys 
    		
    	final_exp_ratios_ = null;
    	final_exp_log2_ratios_ = null;
    	final_exp_avalues_ = null;
        
    	// The previous result arrays were dropped just above, and collection is requested before
    	// the classes allocate their new arrays.
    	System.gc();
    	try{
    	        for(int i=0; i<num_expe_classes_; i++)
    	        {
    	        	experiment_class_[i].averageReplSpotsWithinSlides(ave_repl_spots);
    	        	experiment_class_[i].mergeAllClassSlides(deal_revlab_slides);
    	        }	        
    	    }
    	    catch(Exception ex){
    	   	// A failure in any class is printed, and no final results are built from that state.
    	   	ex.printStackTrace();
    	   	final_results_available_ = false;
    	   	return;
    	    }
    	// Gene labels come from class 0 only, so row r of every class's merged arrays is labeled
    	// with class 0's r-th gene.
    	final_exp_geneids_ = experiment_class_[0].final_class_geneids_;
    	final_exp_marsids_ = experiment_class_[0].final_class_marsids_;
    	final_exp_genenames_ = experiment_class_[0].final_class_genenames_;
    	final_exp_ctrlmarks_ = experiment_class_[0].final_class_ctrlmarks_;
    	
    	// Rows are allocated at the current num_genes_on_slide_, then each row is replaced by that
    	// class's own merged array, so a row's real length is whatever its class produced.
    	final_exp_ratios_ = new float[num_expe_classes_][num_genes_on_slide_];
    	final_exp_log2_ratios_ = new float[num_expe_classes_][num_genes_on_slide_];
    	final_exp_avalues_ = new float[num_expe_classes_][num_genes_on_slide_];
    	for(int i=0; i<num_expe_classes_; i++){
    		final_exp_ratios_[i] = experiment_class_[i].merged_ratios_;
    		final_exp_log2_ratios_[i] = MathFunctions.log2(final_exp_ratios_[i]);
        	final_exp_avalues_[i] = experiment_class_[i].merged_avalues_;
        	// Each class's significance marks are reset to a zeroed array of gene length before
        	// the analysis results are built.
        	experiment_class_[i].significanc_mark_ = new int[num_genes_on_slide_];
    	}
    	
    	// Constructed before transformResults runs, so during its construction final_exp_ratios_
    	// still holds linear ratios even when transfo is 2220.
    	experiment_general_results_ = new ExpGeneralResults(this);
    	transformResults(transfo);
    	
    	// Reached only when every class averaged and merged without throwing; the catch above
    	// leaves the flag false.
    	final_results_available_ = true;
    	parent_gui_.updateExperimentResultsFolder();
    	
        // Built after the transform, so with transfo 2220 it is constructed while
        // final_exp_ratios_ refers to the log2 array.
        experiment_analyze_results_ = new ExpAnalyzeResults(this);
        parent_gui_.updateAnalysisResultsFolder();
        parent_gui_.showGeneralResultsTable();
        // Upload files take final_exp_ratios_ as it stands after transformResults.
        if(exp_is_from_mars_)
        	generateMarsUploadFiles(ave_repl_spots);

    }
    
    /**
     * Reloads intensity slots 0, 1, 3 and 4 of every slide from the class's stored slide objects,
     * and clears the class flags, the experiment flags and each class history. Slot 2 is not
     * touched. The stored slides are the clones made by nanTransform, not original_slides_.
     */
    public void resetExperimentData(){
    	
    	for(int i=0; i<num_expe_classes_; i++){    		
    		int num_dysw 	= experiment_class_[i].num_dysw_slides_;
    		int num_normal 	= experiment_class_[i].num_normal_slides_;
    		
    		for(int j=0; j<num_normal; j++)
    		{
    			experiment_class_[i].expclass_normal_data_[j][0] = experiment_class_[i].class_normal_slide_[j].getF635median();  // F635
    			experiment_class_[i].expclass_normal_data_[j][1] = experiment_class_[i].class_normal_slide_[j].getF532median();  // F532
    			experiment_class_[i].expclass_normal_data_[j][3] = experiment_class_[i].class_normal_slide_[j].getB635median();  // B635
    			experiment_class_[i].expclass_normal_data_[j][4] = experiment_class_[i].class_normal_slide_[j].getB532median();  // B532
    		}
    		
    		for(int k=0; k<num_dysw; k++)
    		{
    			experiment_class_[i].expclass_dysw_data_[k][0] = experiment_class_[i].class_dysw_slide_[k].getF635median();  // F635
    			experiment_class_[i].expclass_dysw_data_[k][1] = experiment_class_[i].class_dysw_slide_[k].getF532median();  // F532
    			experiment_class_[i].expclass_dysw_data_[k][3] = experiment_class_[i].class_dysw_slide_[k].getB635median();  // B635
    			experiment_class_[i].expclass_dysw_data_[k][4] = experiment_class_[i].class_dysw_slide_[k].getB532median();  // B532
    		}
    		
    		experiment_class_[i].class_is_bkg_corrected_ = false;
  			experiment_class_[i].class_is_normalized_ = false;
  			experiment_class_[i].the_norm_method_ = "not normalized";
  			
  			experiment_class_[i].class_histo_.setReset();
    	}
    	exp_is_bkg_corrected_ = false;
  	 	exp_is_normalized_ = false;
    }
    
    /**
     * First pass: computes per slide the MAD of log2(F635/F532), visiting classes in order and,
     * within a class, normal slides before dye-swapped ones. Second pass: applies the matching
     * entry of scaleconst to both channels in exactly that order. The two passes must walk the
     * slides identically, because cnter pairs each slide with its own constant. The first pass
     * works on clones, so it leaves the class data unchanged.
     */
    public void scaleAdjustmentAllSlides(){
    	  int cnter = 0;
		  float[] mad = new float[num_slides_];
    	  double[] scaleconst=new double[num_slides_];
    	  float[] m_dumy;
    	  float[] f635_dumy; 
    	  float[] f532_dumy;
    	  String scalename = "all slides scaled";
    	  
    	  
		for(int cnt_class=0;cnt_class<num_expe_classes_;cnt_class++){		
		    for(int normslid_cnt=0;normslid_cnt<experiment_class_[cnt_class].num_normal_slides_;normslid_cnt++){
				f635_dumy = (float[]) experiment_class_[cnt_class].expclass_normal_data_[normslid_cnt][0].clone();
				f532_dumy = (float[]) experiment_class_[cnt_class].expclass_normal_data_[normslid_cnt][1].clone();				
				m_dumy = MathFunctions.ratioOfArrays(f635_dumy, f532_dumy);
				m_dumy = MathFunctions.log2(m_dumy);
				mad[cnter] = MADFunction.MAD(m_dumy);				
				cnter++;
		    }
		    for(int revslid_cnt=0;revslid_cnt<experiment_class_[cnt_class].num_dysw_slides_;revslid_cnt++){
				f635_dumy = (float[]) experiment_class_[cnt_class].expclass_dysw_data_[revslid_cnt][0].clone();
				f532_dumy = (float[]) experiment_class_[cnt_class].expclass_dysw_data_[revslid_cnt][1].clone();				
				m_dumy = MathFunctions.ratioOfArrays(f635_dumy, f532_dumy);
				m_dumy = MathFunctions.log2(m_dumy);
				mad[cnter] = MADFunction.MAD(m_dumy);
				cnter++;
		    }
		    // A history entry is added once per class, before any data is changed.
		    experiment_class_[cnt_class].class_histo_.setHisto(scalename);
		}
		// scaleconst is the varscale result of all MADs, then passed through powerArray with
		// exponent -1.
		scaleconst = MADFunction.varscale(mad);
		scaleconst = MathFunctions.powerArray(scaleconst, -1);
		cnter = 0;
		for(int cnt_class=0;cnt_class<num_expe_classes_;cnt_class++){
			for(int normslid_cnt=0;normslid_cnt<experiment_class_[cnt_class].num_normal_slides_;normslid_cnt++){
				// Both channels of a slide go through powerArray with the same constant
				// scaleconst[cnter], which keeps F635 and F532 of that slide treated alike.
				experiment_class_[cnt_class].expclass_normal_data_[normslid_cnt][0] = MathFunctions.powerArray(experiment_class_[cnt_class].expclass_normal_data_[normslid_cnt][0],scaleconst[cnter]);
				experiment_class_[cnt_class].expclass_normal_data_[normslid_cnt][1] = MathFunctions.powerArray(experiment_class_[cnt_class].expclass_normal_data_[normslid_cnt][1],scaleconst[cnter]);
				cnter++;
			}
			for(int revslid_cnt=0;revslid_cnt<experiment_class_[cnt_class].num_dysw_slides_;revslid_cnt++){
				experiment_class_[cnt_class].expclass_dysw_data_[revslid_cnt][0] = MathFunctions.powerArray(experiment_class_[cnt_class].expclass_dysw_data_[revslid_cnt][0],scaleconst[cnter]);
				experiment_class_[cnt_class].expclass_dysw_data_[revslid_cnt][1] = MathFunctions.powerArray(experiment_class_[cnt_class].expclass_dysw_data_[revslid_cnt][1],scaleconst[cnter]);
				cnter++;
			}
		}
    }
    
    /**
     * Only asks the GUI to refresh its analysis folder; nothing is computed here.
     */
    public void setAnalysisResults()
    {  
    	parent_gui_.updateAnalysisResultsFolder();
    }

    // this function is called from the constructor
    private void setSrcControlVars(Object[][] expdef_table)
    {
      int num_slide;
      
      src_index_				= new int[num_slides_];
      src_file_					= new File[num_slides_];
      src_biocond_					= new int[num_slides_];
      is_dyeswapped_			= new boolean[num_slides_];
      has_ctrls_				= new boolean[num_slides_];
      has_repspots_				= new boolean[num_slides_];
      paired_slides_index_		= new int[num_slides_];
      src_file_name_			= new String[num_slides_];
      src_file_short_info_		= new String[num_slides_];

      
      // Column layout of each definition row: 0 Integer index, 1 File, 2 Integer class, 3 Boolean
      // dye-swap, 4 Integer pair index, 5 String name, 6 String short info. Another type in a
      // column throws ClassCastException, and the table needs at least num_slides_ rows. The
      // replicate-spot and control flags are not read here and stay false.
      for(int i=0; i<num_slides_; i++)
      {
          num_slide = i;
          src_index_[num_slide]					= ((Integer)expdef_table[i][0]).intValue();
          src_file_[num_slide]					= (File)expdef_table[i][1];
          src_biocond_[num_slide]				= ((Integer)expdef_table[i][2]).intValue();
          is_dyeswapped_[num_slide]				= ((Boolean)expdef_table[i][3]).booleanValue();
          paired_slides_index_[num_slide]		= ((Integer)expdef_table[i][4]).intValue();
          src_file_name_[num_slide]				= (String)expdef_table[i][5];
          src_file_short_info_[num_slide]		= (String)expdef_table[i][6];
      }      
    }
    
    /**
     * Only transfo 2220 has an effect: final_exp_ratios_ then refers to the same array as
     * final_exp_log2_ratios_, so both names show log2 values and the linear ratios are no longer
     * held by this object. Any other value keeps the linear ratios.
     */
    private void transformResults(int transfo){
    	if(transfo == 2220)
    	{
    		final_exp_ratios_ = final_exp_log2_ratios_;
    	}    	
    }
    
    /**
     * Copies edited table rows back into the existing per-slide arrays. Its column order differs
     * from setSrcControlVars: 0 index, 1 class, 2 File, 3 dye-swap, 4 pair index, 5 replicate
     * spots, 6 controls, 7 name, 8 short info. The row count follows slide_list_, so slide_list_
     * must be set and the arrays must be at least that long.
     */
    public void updateSrcControlVars(Object[][] tab_data)
    {
        for(int i=0; i<slide_list_.size(); i++)
        {
            src_index_[i] = ((Integer)tab_data[i][0]).intValue();
            src_biocond_[i] = ((Integer)tab_data[i][1]).intValue();
            src_file_[i] = (File)tab_data[i][2];
            is_dyeswapped_[i] = ((Boolean)tab_data[i][3]).booleanValue();
            paired_slides_index_[i] = ((Integer)tab_data[i][4]).intValue();
            has_repspots_[i] = ((Boolean)tab_data[i][5]).booleanValue();
            has_ctrls_[i] = ((Boolean)tab_data[i][6]).booleanValue();
            src_file_name_[i] = (String)tab_data[i][7];
            src_file_short_info_[i] = (String)tab_data[i][8];
        }
    }
    
    /**
     * Callback for applyToAllClasses, invoked once per class.
     */
    public interface ClassApplicable{
    	void apply(ExpClass expclass);    	
    }
   
    /**
     * One condition class: its slides' intensities split by labeling orientation, the shared spot
     * layout, the control marks, and the averaged and merged per-gene results. As an inner class
     * it writes the outer num_genes_on_slide_ and is_experiment_ctrl_spot_.
     */
    public class ExpClass
    {
        public String class_name_;
        public String class_norm_method_;
        public MicroArrayData[] original_slides_;  // hier sind die "rohen" Daten drin
        public String short_info_;
        /**
         * Indexed [slide][slot][spot]. Slots 0 F635, 1 F532, 3 B635 and 4 B532 are filled from the
         * slide medians; in this class slot 2 is written by flipTheIntensityChannels.
         */
        public float[][][] expclass_normal_data_;
        public float[][][] expclass_dysw_data_;
        
        /**
         * Per-slide, per-gene values from replicate averaging: linear F635/F532 ratios and log2 A
         * values. Row length is the spot count or the unique-gene count, depending on the mode.
         */
        public float[][] class_ave_ratio_normal_;
        public float[][] class_ave_ratio_dysw_;
        public float[][] class_ave_avalue_normal_;
        public float[][] class_ave_avalue_dysw_;
        public int[] is_ctrl_;
        public String[] gene_id_;
        public String[] gene_name_;
        public int[] meta_column_;
        /**
         * Gene labels matching the columns of the class_ave_ arrays, set by
         * averageReplSpotsWithinSlides.
         */
        public String[] final_class_geneids_;
        public int[] final_class_marsids_;
        public String[] final_class_genenames_;
        public int[] final_class_ctrlmarks_;
        
        public int[] mars_id_;
        public int[] meta_row_;
        public int[] column_;
        public int[] row_;

        public int[] index_;
        public int[] flag_;
        public int[] is_averaged_;
        public int num_spots_;
        public int num_normal_slides_;
        public int num_dysw_slides_;
        public int num_class_slides_;
        public int num_of_dyeswapped_;
        public int num_ctrls_;
        public int num_pos_ctrls_;
        public int num_bad_spots_;

        public Long class_id_;
        public boolean any_dyeswapped_;
        public boolean[] index_dyeswapped_;
        /**
         * Pair indices copied from each slide's selfnorm_pair_, split the same way as the slide
         * lists.
         */
        public int[] pairs_index_normal_;
        public int[] pairs_index_dysw_;
        public boolean all_dyeswapped_;
        public MicroArrayData[] class_normal_slide_;
        public MicroArrayData[] class_dysw_slide_;
        public String[] class_normal_slidenames_;
        public String[] class_dysw_slidenames_;
        
        public static final int FG_GREEN		= 0;
        public static final int FG_RED			= 1;
        public static final int FG_RATIO		= 2;
        public static final int BG_GREEN		= 3;
        public static final int BG_RED			= 4;
        
        public float[][] results_data_;
        public int[] bloc_;
        
        public boolean has_ctrls_;
        public boolean has_repspots_;
        
        public boolean class_is_bkg_corrected_;
        public boolean class_is_normalized_;
        public float[][] class_result_;
        public int[][] class_grid_information_;
        public GeneIdIndexMap id_index_map_;
        public float[] p_values_;
        public float[] t_values_;
        public float[][][] dummy_results_normal;
        /**
         * Per gene, the countReliableValues count of the log ratios that went into the merged
         * mean; 1 when the class has a single slide.
         */
        public int[] ttest_samp_size_;
        public ExpClassHistory class_histo_;
        public float[] stddev_ratios_log_;
        /**
         * Merged per-gene results from mergeAllClassSlides. merged_ratios_ is linear, while
         * merged_ratios_log_ and stddev_ratios_log_ are log2; the standard deviation is NaN for a
         * single-slide class.
         */
        public float[] merged_ratios_;
        public float[] merged_ratios_log_;
        public float[] merged_avalues_;
        public int[] significanc_mark_;
        public int num_signific_genes_;
        public int num_signif_gens_up_;
        public int num_signif_gens_down_;
        public String the_norm_method_ = "not normalized";
        
        /**
         * Dye-swap counting must finish before extractSlideData, which sizes its arrays from that
         * count. extractSlideData must run before countBadFlags, markControlSpots and the
         * GeneIdIndexMap, which read flag_, gene_id_ and is_ctrl_. An empty slide array throws at
         * slides[0].
         */
        public ExpClass(MicroArrayData[] class_slides)
        {
            class_norm_method_ = "none";
            original_slides_ = class_slides;
            num_class_slides_ = class_slides.length;
            MicroArrayData[] slides = new MicroArrayData[num_class_slides_];
            index_dyeswapped_ = new boolean[num_class_slides_];
            any_dyeswapped_ = false;
            all_dyeswapped_ = false;
            has_ctrls_ = false; // we start always with false, and set it if we find some
            has_repspots_ = false;
            num_of_dyeswapped_ = 0;
            for( int i = 0; i < num_class_slides_; i++)
            {
                // Work is done on clones with bad spots set to NaN, while original_slides_ keeps
                // the loader's objects.
                slides[i] = nanTransform(class_slides[i]);
                index_dyeswapped_[i] = class_slides[i].is_dyeswapped_;
                if(index_dyeswapped_[i]){
                    any_dyeswapped_ = true;
                    num_of_dyeswapped_++;
                }
                if(slides[i].has_controls_)
                    has_ctrls_ = true;
                if(slides[i].has_rep_spots_)
                	has_repspots_ = true;
            }
            // With 3 of 3 slides dye-swapped, all_dyeswapped_ becomes true; with 2 of 3, only
            // any_dyeswapped_ is set.
            if(num_of_dyeswapped_ == num_class_slides_){
                all_dyeswapped_ = true;
            }
            // The spot count is taken from the first slide; the slides within a class are not
            // compared here.
            num_spots_ = slides[0].num_spots_;
            
            extractSlideData(slides);
            countBadFlags();
            markControlSpots();
            
            id_index_map_	=	new GeneIdIndexMap(gene_id_, gene_name_, mars_id_, is_ctrl_);
            class_histo_	=	new ExpClassHistory();
        }
        
        /**
         * setValuesOfBadSpotsToNaN is applied to the clone, not to mad itself.
         */
        private MicroArrayData nanTransform(MicroArrayData mad){
        	MicroArrayData tr = (MicroArrayData)mad.clone();
        	tr.setValuesOfBadSpotsToNaN();
        	return tr;
        }
        
        public void scaleAcrossSlides(){
        	if(num_class_slides_>1){
        		//data is only of normal labeled slides
        		float[] f635_all = new float[num_normal_slides_];
        		float[] f532_all = new float[num_normal_slides_];
        		for(int cnt_1=0;cnt_1<num_spots_;cnt_1++){
        			for(int cnt_2=0;cnt_2<num_normal_slides_;cnt_2++){
        				f635_all[cnt_2] = expclass_normal_data_[cnt_2][0][cnt_1];
        				f532_all[cnt_2] = expclass_normal_data_[cnt_2][1][cnt_1];
        			}
        		}
        		
        	}
        }
        
        /**
         * Fills the class_ave_ arrays and the final_class_ labels by mode. 2202 keeps every spot
         * as its own gene, 2200 averages all spots sharing a gene id, and 2201 takes the first
         * reliable ratio among them while still averaging the A values. Any other value leaves all
         * of these fields as they were. Each mode also sets the outer num_genes_on_slide_, which
         * mergeAllClassSlides then uses to size its arrays.
         */
        public void averageReplSpotsWithinSlides (int ave_or_not){
        	String key;
        	if(ave_or_not==2202){
        	// Per-spot mode: each spot gets its ratio F635/F532 and A = log2(sqrt(F635*F532)), and
        	// the labels are the spot-level lists.
        	class_ave_ratio_normal_ = new float[num_normal_slides_][num_spots_];
            class_ave_ratio_dysw_ = new float[num_dysw_slides_][num_spots_];
            class_ave_avalue_normal_ = new float[num_normal_slides_][num_spots_];
            class_ave_avalue_dysw_ = new float[num_dysw_slides_][num_spots_];
	        for(int i=0; i<num_normal_slides_; i++)
	        {
	        	class_ave_ratio_normal_[i] = MathFunctions.ratioOfArrays(expclass_normal_data_[i][0], expclass_normal_data_[i][1]);
	        	class_ave_avalue_normal_[i] = MathFunctions.innerProduct(expclass_normal_data_[i][0], expclass_normal_data_[i][1]);
	        	class_ave_avalue_normal_[i] = MathFunctions.sqrtArray(class_ave_avalue_normal_[i]);
	        	class_ave_avalue_normal_[i] = MathFunctions.log2(class_ave_avalue_normal_[i]);
	        }
            for(int j=0; j<num_dysw_slides_; j++){
            	class_ave_ratio_dysw_[j] = MathFunctions.ratioOfArrays(expclass_dysw_data_[j][0], expclass_dysw_data_[j][1]);
            	class_ave_avalue_dysw_[j] = MathFunctions.innerProduct(expclass_dysw_data_[j][0], expclass_dysw_data_[j][1]);
            	class_ave_avalue_dysw_[j] = MathFunctions.sqrtArray(class_ave_avalue_dysw_[j]);
            	class_ave_avalue_dysw_[j] = MathFunctions.log2(class_ave_avalue_dysw_[j]);
            }
            final_class_geneids_ = gene_id_;
        	final_class_marsids_ = mars_id_;
        	final_class_genenames_ = gene_name_;
        	final_class_ctrlmarks_ = is_ctrl_;
        	
        	num_genes_on_slide_ = num_spots_;
        	return;
        	}
        	float[] ratio_match;
        	float[] avalues_match;
        	int[] index_match;
        	if(ave_or_not==2200){
        		// Unique ids from the map define the gene rows, and num_genes_on_slide_ shrinks to
        		// their count.
        		final_class_geneids_ = id_index_map_.getListOfUniqIds();
        		final_class_marsids_ = id_index_map_.getListOfUniqMarsIDs();
            	final_class_genenames_ = id_index_map_.getListOfUniqNames();
            	final_class_ctrlmarks_ = id_index_map_.getListOfControls();
            	
            	num_genes_on_slide_ = final_class_geneids_.length;
            	
            	class_ave_ratio_normal_ = new float[num_normal_slides_][num_genes_on_slide_];
                class_ave_ratio_dysw_ = new float[num_dysw_slides_][num_genes_on_slide_];
                class_ave_avalue_normal_ = new float[num_normal_slides_][num_genes_on_slide_];
                class_ave_avalue_dysw_ = new float[num_dysw_slides_][num_genes_on_slide_];
            	for(int i=0; i<num_genes_on_slide_; i++)
            	{
            		key = final_class_geneids_[i];
            		index_match = id_index_map_.getIndicesFromKey(key);
            		// The match buffers are sized per gene and reused for every slide, and each
            		// slide overwrites all their entries. Example: a gene with two spots reading
            		// F635/F532 of 400/100 and 300/100 gets ratios 4 and 3, mean 3.5. Its A values
            		// are log2(200), about 7.64, and log2(173.2), about 7.44, with a mean of about
            		// 7.54.
            		ratio_match = new float[index_match.length];
                        avalues_match = new float[index_match.length];
            		for(int sl_c=0; sl_c<num_normal_slides_; sl_c++)
                    {
            			for(int j=0; j<ratio_match.length; j++)
                        {
            				ratio_match[j] = expclass_normal_data_[sl_c][0][index_match[j]]/expclass_normal_data_[sl_c][1][index_match[j]];
            				avalues_match[j] = expclass_normal_data_[sl_c][0][index_match[j]]*expclass_normal_data_[sl_c][1][index_match[j]];
            				avalues_match[j] = (float)Math.sqrt((double)avalues_match[j]);
            				avalues_match[j] = MathFunctions.log2(avalues_match[j]);
                        }
            			class_ave_ratio_normal_[sl_c][i] = MathFunctions.mean(ratio_match);
                        class_ave_avalue_normal_[sl_c][i] = MathFunctions.mean(avalues_match);                         
                    }
            		// Dye-swapped slides are treated the same way. Their ratios stay F635/F532
            		// here and are inverted later in mergeAllClassSlides, under mode 2300 or for a
            		// single reverse-labeled slide.
            		for(int sl_cr=0; sl_cr<num_dysw_slides_; sl_cr++)
                    {
            			for(int j=0; j<ratio_match.length; j++)
                        {
            				ratio_match[j] = expclass_dysw_data_[sl_cr][0][index_match[j]]/expclass_dysw_data_[sl_cr][1][index_match[j]];
            				avalues_match[j] = expclass_dysw_data_[sl_cr][0][index_match[j]]*expclass_dysw_data_[sl_cr][1][index_match[j]];
            				avalues_match[j] = (float)Math.sqrt((double)avalues_match[j]);
            				avalues_match[j] = MathFunctions.log2(avalues_match[j]);
                        }
            			class_ave_ratio_dysw_[sl_cr][i] = MathFunctions.mean(ratio_match);
                        class_ave_avalue_dysw_[sl_cr][i] = MathFunctions.mean(avalues_match);                         
                    }
            	}
            	return;
        	}
        	if(ave_or_not==2201){
        		final_class_geneids_ = id_index_map_.getListOfUniqIds();
        		final_class_marsids_ = id_index_map_.getListOfUniqMarsIDs();
            	final_class_genenames_ = id_index_map_.getListOfUniqNames();
            	final_class_ctrlmarks_ = id_index_map_.getListOfControls();
            	
            	// Same gene rows as mode 2200; only the choice of ratio differs.
            	num_genes_on_slide_ = id_index_map_.getListOfUniqIds().length;
            	
            	class_ave_ratio_normal_ = new float[num_normal_slides_][num_genes_on_slide_];
                class_ave_ratio_dysw_ = new float[num_dysw_slides_][num_genes_on_slide_];
                class_ave_avalue_normal_ = new float[num_normal_slides_][num_genes_on_slide_];
                class_ave_avalue_dysw_ = new float[num_dysw_slides_][num_genes_on_slide_];
            	for(int i=0; i<num_genes_on_slide_; i++)
            	{
            		key = final_class_geneids_[i];
            		index_match = id_index_map_.getIndicesFromKey(key);
            		ratio_match = new float[index_match.length];
            		avalues_match = new float[index_match.length];
            		for(int sl_c=0; sl_c<num_normal_slides_; sl_c++)
                    {
            			for(int j=0; j<ratio_match.length; j++)
                        {
            				ratio_match[j] = expclass_normal_data_[sl_c][0][index_match[j]]/expclass_normal_data_[sl_c][1][index_match[j]];
            				avalues_match[j] = expclass_normal_data_[sl_c][0][index_match[j]]*expclass_normal_data_[sl_c][1][index_match[j]];
            				avalues_match[j] = (float)Math.sqrt((double)avalues_match[j]);
            				avalues_match[j] = MathFunctions.log2(avalues_match[j]); 
                        }
            			// The ratio is the value firstReliableValue picks from the gene's spots in
            			// map order, instead of their mean; the A value is still the mean.
            			class_ave_ratio_normal_[sl_c][i] = MathFunctions.firstReliableValue(ratio_match);
            			class_ave_avalue_normal_[sl_c][i] = MathFunctions.mean(avalues_match);
                    }
            		for(int sl_cr=0; sl_cr<num_dysw_slides_; sl_cr++)
                    {
            			for(int j=0; j<ratio_match.length; j++)
                        {
            				ratio_match[j] = expclass_dysw_data_[sl_cr][0][index_match[j]]/expclass_dysw_data_[sl_cr][1][index_match[j]];
            				avalues_match[j] = expclass_dysw_data_[sl_cr][0][index_match[j]]*expclass_dysw_data_[sl_cr][1][index_match[j]];
            				avalues_match[j] = (float)Math.sqrt((double)avalues_match[j]);
            				avalues_match[j] = MathFunctions.log2(avalues_match[j]); 
                        }
            			class_ave_ratio_dysw_[sl_cr][i] = MathFunctions.firstReliableValue(ratio_match);
                        class_ave_avalue_dysw_[sl_cr][i] = MathFunctions.mean(avalues_match);                         
                    }
            	}
            	return;
        	}
        }
        
        /**
         * Returns the name, the short info, an int array whose first entry is the slide count (the
         * second stays 0), and the background-corrected and normalized flags.
         */
        public Vector classReport(){
  		 Vector class_report = new Vector();
  		 
  		 int[] add_int = new int[2];
  		 boolean[] add_bool = new boolean[2];
  		 
  		 add_int[0] = num_class_slides_;
  		 add_bool[0] = class_is_bkg_corrected_; add_bool[1] = class_is_normalized_;

  		 class_report.add(class_name_);
  		 class_report.add(short_info_);
  		 class_report.add(add_int);
  		 class_report.add(add_bool);
  		 return class_report;
        }
        
        /**
         * Counts spots flagged -100 in the flag column that extractSlideData copied from the first
         * slide.
         */
        public void countBadFlags()
        {
            num_bad_spots_ = 0;
            for(int i=0; i<num_spots_; i++)
            {
                if(flag_[i] == -100)
                    num_bad_spots_++;
            }
        }
        
        /**
         * Copies the layout columns and gene labels from the first slide only. It then splits the
         * slides by their own dye-swap flag into normal and dye-swapped lists, keeping their
         * relative order. Slot 2 of each slide's data block is left at zero here.
         */
        public void extractSlideData(MicroArrayData[] slides)
        {
            is_averaged_ = new int[num_spots_];
            
            index_ = (int[])slides[0].index_.clone();
            bloc_ = (int[])slides[0].meta_bloc_.clone();
            meta_column_ = (int[])slides[0].meta_column_.clone();
            meta_row_ = (int[])slides[0].meta_row_.clone();
            column_ = (int[])slides[0].column_.clone();
            row_ = (int[])slides[0].row_.clone();
            gene_id_ = (String[])slides[0].gene_id_.clone();
            gene_name_ = (String[])slides[0].gene_name_.clone();
            mars_id_ = (int[])slides[0].mars_id_.clone();
            flag_ = (int[])slides[0].flag_.clone();

            // Grid rows in a fixed order: bloc, meta column, meta row, column, row, flag; each row
            // is its own copy.
            class_grid_information_ = new int[6][];
            class_grid_information_[0] = (int[])(bloc_.clone());
            class_grid_information_[1] = (int[])(meta_column_.clone());
            class_grid_information_[2] = (int[])(meta_row_.clone());
            class_grid_information_[3] = (int[])(column_.clone());
            class_grid_information_[4] = (int[])(row_.clone());
            class_grid_information_[5] = (int[])(flag_.clone());
            
            
            int cnt_normal = 0;
            int cnt_dysw = 0;
            
            // Uses num_of_dyeswapped_ as counted in the constructor. For example, 4 slides with 1
            // dye-swapped give 3 normal and 1 dye-swapped data blocks.
            num_dysw_slides_ = num_of_dyeswapped_;
            num_normal_slides_ = num_class_slides_ - num_dysw_slides_;
            
            expclass_dysw_data_ = new float[num_dysw_slides_][5][num_spots_];
            expclass_normal_data_ = new float[num_normal_slides_][5][num_spots_];
            
            class_normal_slide_ = new MicroArrayData[num_normal_slides_];
            class_dysw_slide_ = new MicroArrayData[num_dysw_slides_];
            
            class_normal_slidenames_ = new String[num_normal_slides_];
            class_dysw_slidenames_ = new String[num_dysw_slides_];
            
            pairs_index_normal_ = new int[num_normal_slides_];
            pairs_index_dysw_ = new int[num_dysw_slides_];
            
            for(int i=0; i<num_spots_; i++)
            {
                is_averaged_[i] = 0;
            }
            for(int i=0; i<num_class_slides_; i++)
            {
                if(slides[i].is_dyeswapped_)
                {
                    expclass_dysw_data_[cnt_dysw][0] = slides[i].getF635median();  // F635
                    expclass_dysw_data_[cnt_dysw][1] = slides[i].getF532median();  // F532                    
                    expclass_dysw_data_[cnt_dysw][3] = slides[i].getB635median();  // B635
                    expclass_dysw_data_[cnt_dysw][4] = slides[i].getB532median();  // B532
                    
                    class_dysw_slide_[cnt_dysw] = slides[i];
                    class_dysw_slidenames_[cnt_dysw] = slides[i].slide_name_;
                    pairs_index_dysw_[cnt_dysw] = slides[i].selfnorm_pair_;
                    cnt_dysw++;
                }
                else
                {
                    expclass_normal_data_[cnt_normal][0] = slides[i].getF635median();  // F635
                    expclass_normal_data_[cnt_normal][1] = slides[i].getF532median();  // F532             
                    expclass_normal_data_[cnt_normal][3] = slides[i].getB635median();  // B635
                    expclass_normal_data_[cnt_normal][4] = slides[i].getB532median();  // B532
                    
                    class_normal_slide_[cnt_normal] = slides[i];
                    class_normal_slidenames_[cnt_normal] = slides[i].slide_name_;
                    pairs_index_normal_[cnt_normal] = slides[i].selfnorm_pair_;
                    cnt_normal++;
                }
            }
        }
        
        
        /**
         * Swaps foreground slots 0 and 1 and background slots 3 and 4 on every slide by exchanging
         * array references, then recomputes slot 2 as the new F635/F532 ratio. Calling it twice
         * restores the original channel assignment. It reads the first normal slide for an array
         * length, so the class needs at least one normal slide.
         */
        public void flipTheIntensityChannels()
        {
            float[] dummy_f = new float[expclass_normal_data_[0][0].length];
            float[] dummy_b = new float[expclass_normal_data_[0][0].length];

            for(int j=0; j<num_normal_slides_; j++)
            {
                dummy_f = expclass_normal_data_[j][1]; 
                expclass_normal_data_[j][1] = expclass_normal_data_[j][0];
                expclass_normal_data_[j][0] = dummy_f;              
                
                dummy_b = expclass_normal_data_[j][4]; 
                expclass_normal_data_[j][4] = expclass_normal_data_[j][3];
                expclass_normal_data_[j][3] = dummy_b;
                
                expclass_normal_data_[j][2] = MathFunctions.ratioOfArrays(expclass_normal_data_[j][0], expclass_normal_data_[j][1]);
            }
            
            for(int j=0; j<num_dysw_slides_; j++)
            {
                dummy_f = expclass_dysw_data_[j][1]; 
                expclass_dysw_data_[j][1] = expclass_dysw_data_[j][0];
                expclass_dysw_data_[j][0] = dummy_f;
                
                dummy_b = expclass_dysw_data_[j][4]; 
                expclass_dysw_data_[j][4] = expclass_dysw_data_[j][3];
                expclass_dysw_data_[j][3] = dummy_b;
                
                expclass_dysw_data_[j][2] = MathFunctions.ratioOfArrays(expclass_dysw_data_[j][0], expclass_dysw_data_[j][1]);
            }
        }


        /**
         * Classifies each spot by its gene id prefix and counts the controls; codes 2002 to 2006
         * also count as positive controls. The prefixes do not overlap: an id such as CN_x starts
         * with C but not with C_, so its own branch decides. A null id throws inside the try; the
         * error is printed and the spot stays 0.
         */
        public void markControlSpots()
        {
            System.out.println("Marking control spots ...");
            // The marks are rebuilt and both counts restart at zero on every call.
            is_ctrl_ = new int[num_spots_];
            num_ctrls_ = 0;
            num_pos_ctrls_ = 0;

            for(int cnt_1=0; cnt_1<num_spots_; cnt_1++)
            {
                String dummy_name = gene_id_[cnt_1];

                try
                {
                    // control type codes depend on the gene id prefix
                    if(dummy_name.startsWith("C_"))
                    {
                        is_ctrl_[cnt_1] = 2000;
                        num_ctrls_++;
                    }
                    else if(dummy_name.startsWith("CN_"))
                    {
                        is_ctrl_[cnt_1] = 2001;
                        num_ctrls_++;
                    }
                    else if(dummy_name.startsWith("CP_"))
                    {
                        is_ctrl_[cnt_1] = 2002;
                        num_ctrls_++;
                        num_pos_ctrls_++;
                    }
                    else if(dummy_name.startsWith("CPG_"))
                    {
                        is_ctrl_[cnt_1] = 2003;
                        num_ctrls_++;
                        num_pos_ctrls_++;
                    }
                    else if(dummy_name.startsWith("CPH_"))
                    {
                        is_ctrl_[cnt_1] = 2004;
                        num_ctrls_++;
                        num_pos_ctrls_++;
                    }
                    else if(dummy_name.startsWith("CPS_"))
                    {
                        is_ctrl_[cnt_1] = 2005;
                        num_ctrls_++;
                        num_pos_ctrls_++;
                    }
                    else if(dummy_name.startsWith("CPM_"))
                    {
                        is_ctrl_[cnt_1] = 2006;
                        num_ctrls_++;
                        num_pos_ctrls_++;
                    }
                    else
                        is_ctrl_[cnt_1] = 0;
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            // has_ctrls_ may already be true from the slides; this step can only turn it on.
            if(num_ctrls_ > 0){
              has_ctrls_			=	true;
            }
            // The first class to run this while the outer marks are null sets them; later classes
            // keep them.
            if(is_experiment_ctrl_spot_ == null){
            	is_experiment_ctrl_spot_ = (int[])is_ctrl_.clone();
            }
        }
        

        
        
        /**
         * Merges the per-slide values from averaging into one value per gene. Mode 2301 uses only
         * normal slides when the class has more than one slide, while mode 2300 joins normal
         * ratios with inverted dye-swapped ratios. A single-slide class copies that slide's
         * values, inverting a reverse-labeled one, with sample size 1 and NaN standard deviation,
         * and other mode values leave the new arrays at zero. The arrays are sized from
         * num_genes_on_slide_, so averageReplSpotsWithinSlides must run first for this class.
         */
        public void mergeAllClassSlides (int deal_revlab_slides){
  		   

  		  float[] dummy;
  		  float[] dummy_a;
  		  float[] dummy_log;
  		  int i_;
  		  int j_;
  		  merged_ratios_ 		= new float[num_genes_on_slide_];
  		  merged_avalues_ 		= new float[num_genes_on_slide_];
  		  merged_ratios_log_	= new float[num_genes_on_slide_];
  		  stddev_ratios_log_	= new float[num_genes_on_slide_];
  		  ttest_samp_size_ 	= new int[num_genes_on_slide_];
  		  if(deal_revlab_slides == 2301){
  			  dummy				= new float[num_normal_slides_];
  			  dummy_a			= new float[num_normal_slides_];
		  	  // The slide count here includes dye-swapped slides, yet only the normal slides'
		  	  // values are collected.
		  	  if((num_class_slides_) > 1)
	  		  {
	  			for(i_=0; i_<num_genes_on_slide_; i_++)//for every spot
	  		  	{
	  	      				for(j_=0; j_<num_normal_slides_; j_++)// the forloop to collect the value of the spots from all current slides on this spot id
	  	      				{
	  					dummy[j_] = class_ave_ratio_normal_[j_][i_];
                    			dummy_a[j_] = class_ave_avalue_normal_[j_][i_];
	  	      				}
	  	      				merged_ratios_[i_] = MathFunctions.mean(dummy);
                    			merged_avalues_[i_] = MathFunctions.mean(dummy_a);
	  	      			// The t-test figures use the log2 of each slide's linear ratio, while
	  	      			// merged_ratios_ is the mean of the linear ratios. For ratios 2 and 8 the
	  	      			// linear mean is 5 but the log mean is 2.
	  	      			dummy_log = MathFunctions.log2(dummy);
	  	      			ttest_samp_size_[i_] = MathFunctions.countReliableValues(dummy_log);
	  	      			merged_ratios_log_[i_] = MathFunctions.mean(dummy_log);
	  	      			stddev_ratios_log_[i_] = MathFunctions.stddeviation(dummy_log);
	  		   }
	  		   return;
	  	 	   }
	  		  // One slide in the class: normal and dye-swapped counts add up to 1, so exactly one
	  		  // of the two branches below applies.
	  		  if(num_normal_slides_ == 1){
	  		   for(i_=0; i_<num_genes_on_slide_; i_++)
	  		   {
	  		   	merged_ratios_[i_] = class_ave_ratio_normal_[0][i_];
                   		merged_avalues_[i_] = class_ave_avalue_normal_[0][i_];
	  		   	ttest_samp_size_[i_] = 1;
	  		   	merged_ratios_log_[i_] = MathFunctions.log2(class_ave_ratio_normal_[0][i_]);
	  		   	stddev_ratios_log_[i_] = Float.NaN;
	  		   }
	  		   
	  		  }
	  		  if(num_dysw_slides_==1){
	  		   for(i_=0; i_<num_genes_on_slide_; i_++)
	                {
	  		   	// Inverting a reverse-labeled ratio puts it in the normal orientation: 0.5 becomes
	  		   	// 2, and the log ratio is -(-1) = 1.
	  		   	merged_ratios_[i_] = (float)Math.pow(class_ave_ratio_dysw_[0][i_], -1);
                    		merged_avalues_[i_] = class_ave_avalue_dysw_[0][i_];
	  		   	ttest_samp_size_[i_] = 1;
	  		   	merged_ratios_log_[i_] = -MathFunctions.log2(class_ave_ratio_dysw_[0][i_]);
	  		   	stddev_ratios_log_[i_] = Float.NaN;	    		 
	  		   }
		  	   }
  		  }else if(deal_revlab_slides == 2300){
	           // Reverse-labeled ratios are inverted before being joined with normal ones. With
	           // two normal slides at 2 and 4 and one reverse slide at 0.25, the joined values 2,
	           // 4, 4 give a merged ratio of about 3.33. Their log2 values 1, 2, 2 have a mean of
	           // about 1.67.
	           float[] dummy1;
	           float[] dummy2;
	           float[] dummy_a1;
  			   float[] dummy_a2;
	  		   dummy1				= new float[num_normal_slides_];
	           dummy2				= new float[num_dysw_slides_];
	           dummy_a1				= new float[num_normal_slides_];
  			   dummy_a2				= new float[num_dysw_slides_];
	  		   if(num_class_slides_ > 1)
	  		   {
	  		      for(i_=0; i_<num_genes_on_slide_; i_++)
	  		      {
	  		          for(j_=0; j_<num_normal_slides_; j_++)
	  		          {
	  		              dummy1[j_] = class_ave_ratio_normal_[j_][i_];
                        dummy_a1[j_] = class_ave_avalue_normal_[j_][i_]; 
	  		          }

	  		          for(j_=0; j_<num_dysw_slides_; j_++)
	  		          {
	  		              dummy2[j_] = (float)Math.pow(class_ave_ratio_dysw_[j_][i_], -1);
                        dummy_a2[j_] = class_ave_avalue_dysw_[j_][i_]; 
	  		          }
	  		          dummy =	MathFunctions.join2Arrays(dummy1, dummy2);
                    dummy_a = MathFunctions.join2Arrays(dummy_a1, dummy_a2);
	  		          merged_ratios_[i_] = MathFunctions.mean(dummy);
                    merged_avalues_[i_] = MathFunctions.mean(dummy_a);
	  		          dummy_log = MathFunctions.log2(dummy);
	  		          ttest_samp_size_[i_] = MathFunctions.countReliableValues(dummy_log);
	  		          merged_ratios_log_[i_] = MathFunctions.mean(dummy_log);
	  		          stddev_ratios_log_[i_] = MathFunctions.stddeviation(dummy_log);
	  			}

			  }
	  		   else
	  		   {
	  			  for(i_=0; i_<num_genes_on_slide_; i_++)
				  {		  		           
		    		  // In the single-slide case the slide is either the one normal slide or the
		    		  // one reverse slide.
		    		  if(num_normal_slides_ == 1)
	                  {
	  			        merged_ratios_[i_] = class_ave_ratio_normal_[0][i_];
                        merged_avalues_[i_] = class_ave_avalue_normal_[0][i_];
	  			  }
	  			  else
	  			  {
	  				    merged_ratios_[i_] = (float)Math.pow(class_ave_ratio_dysw_[0][i_], -1);
                        merged_avalues_[i_] = class_ave_avalue_dysw_[0][i_]; 
	  			  }

	  			  ttest_samp_size_[i_] = 1;
                // The log ratio is taken after the inversion, so it is positive when the reverse
                // slide's raw ratio is below 1.
                merged_ratios_log_[i_] = MathFunctions.log2(merged_ratios_[i_]);
                stddev_ratios_log_[i_] = Float.NaN;
			  }
	  			  

	  		   }



  		  }
  		  return;
        }
        
        
        
        /**
         * Lays a per-spot array out as blocs of rows by columns, using 1-based bloc, row and
         * column numbers; a spot's position in its bloc is (row-1)*max_cols + column-1. With 20
         * columns, a spot in bloc 3, row 2, column 5 lands at meta_array[2][24]. The sizes come
         * from the largest bloc, column and row values. If any write fails, the grid size and the
         * failing spot are printed and the partly filled array is returned.
         */
        public float[][] splitExpClassDataIntoBlocs(float[] dummy_array)
        {
            int max_blocs = 0;
            int max_cols = 0;
            int max_rows = 0;
            int spots_per_bloc = 0;
            
            max_blocs = MathFunctions.max(bloc_);     
            max_cols = MathFunctions.max(column_);
            max_rows = MathFunctions.max(row_);
            
            spots_per_bloc = max_cols * max_rows;
            
            float[][] meta_array = new float[max_blocs][spots_per_bloc];
            
            int spot = 0;
            try
            {
                for(spot=0; spot<num_spots_; spot++)
                {
                    meta_array[bloc_[spot]-1][(row_[spot]-1)*max_cols +column_[spot]-1] = dummy_array[spot];
                }
            }
            catch(Exception e)
            {
                System.err.println("Max: " + max_blocs + "/" + max_rows + "/" + max_cols);
                System.err.println("Spot: " + spot + "/" + (bloc_[spot]-1) + "/" + (row_[spot]-1) +"/" + (column_[spot]-1));
            }
            
            return meta_array;
        }
       
    }
   
}
