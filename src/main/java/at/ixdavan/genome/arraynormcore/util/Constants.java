package at.ixdavan.genome.arraynormcore.util;

/**
* This is the class that provides all the constants need in different classes
* of ArrayNorm.
*****************************************************************************/
public class Constants
{

	// REPORT MODES
	/**
	 * Public constant for report folder mode
	 */
	public static final int REPORT_SLIDE				= 1500;

	/**
	 * Public constant for report folder mode
	 */
	public static final int REPORT_CLASS				= 1501;

	/**
	 * Public constant for report folder mode
	 */
	public static final int REPORT_EXPERIMENT			= 1502;

	/**
	 * Public constant for report folder mode
	 */
	public static final int REPORT_ROOT				    = 1503;


	/**
	 * Public constant for plot Array View Mode
	 */
	public static final int PLOT_ARRAYVIEW				= 100;

    /**
	 * Public constant for plot Scatter Mode
	 */
	public static final int PLOT_SCATTER	            = 101;

	/**
	 * Public constant for plot Histogram Mode
	 */
	public static final int PLOT_HISTO					= 103;

	/**
	 * Public constant for plot Box Plot Mode
	 */
	public static final int PLOT_BOXPLOT				= 102;

	/**
	 * Public constant for plot Contour Plot Mode
	 */
	public static final int PLOT_CONTOUR				= 104;

	/**
	 * Public constant for plot MA view Plot Mode
	 */
	public static final int PLOT_MA						= 105;

	/**
	 * Public constant for plot Channel Intensities View
	 */
	public static final int PLOT_CHANN_INTENS			= 106;

    /**
     * Public constant for plot Over/Under-Expressed GeneData
     */
    public static final int PLOT_OVERUNDEREXP_VIEW     = 107;

    /**
     * Public constant for plot QQ/Normal Plot
     */
    public static final int PLOT_QQ			  		   = 108;

    /**
     * Public constant for plot 2slide Mode
     */
    public static final int PLOT_2SLIDE_REGRESSION		= 109;

    /**
     * Public constant for plot CV-Values
     */
    public static final int PLOT_CV_VALUES				= 110;

    /**
     * Public constant for a Plot showing the CY5 distributions of all the slides in one plot
     */
    public static final int PLOT_ALLSLIDESBOXPLOT		= 111;

    /**
     * Public constant for plot CY5/CY3 MAPLOT
     */
    public static final int PLOT_CLASSWISE_MAPLOT		= 112;

    /**
     * Public constant for plot Volcano Plot
     */
    public static final int PLOT_VOLCANO                 	         = 113;

    /**
     * Public constant for root folder
     */
    public static final int MODE_ROOT_FOLDER			= 1000;

    /**
     * Public constant for about folder
     */
    public static final int MODE_ABOUT_FOLDER			= 1001;

    /**
     * Public constant for help folder
     */
    public static final int MODE_HELP_FOLDER			= 1002;

    /**
     * Public constant for experiment all results folder
     */
    public static final int MODE_EXP_ALL_RESULTS_FOLDER	= 1022;

    /**
     * Public constant for experiment specific results folder
     */
    public static final int MODE_EXP_ANALYSIS_RESULTS_FOLDER			= 1023;

    /**
     * Public constant for experiment class history folder
     */
    public static final int MODE_EXP_CLASSHISTORY_FOLDER			= 1024;

    /**
     * Public constant for experiments folder
     */
    public static final int MODE_EXP_FOLDER				= 1003;
    /**
     * Public constant for experiments folder
     */
    public static final int MODE_ALL_EXP_FOLDER				= 1020;

    /**
     * Public constant for experiment general results folder
     */
    public static final int MODE_EXP_GENERAL_RESULTS_FOLDER				= 1021;

    /**
     * Public constant for class folder
     */
    public static final int MODE_EXP_CLASS_FOLDER		= 1004;

   /**
     * Public constant for slide folder
     */
    public static final int MODE_SLIDE_FOLDER			= 1005;

    /**
     * Public constant for design folder
     */
    public static final int MODE_EXP_DESIGN_FOLDER		= 1006;

    /**
     * Public constant for notes folder
     */
    public static final int MODE_EXP_NOTES_FOLDER		= 1007;

    /**
     * Public constant for history folder
     */
    public static final int MODE_EXP_HIST_FOLDER		= 1008;

    /**
     * Public constant for slide history folder
     */
    public static final int MODE_SLIDE_HIST_FOLDER		= 1009;

    /**
     * Public constant for the folder containing all the plots
     */
    public static final int MODE_ALLPLOTS_FOLDER		= 1010;


    /**
     * Public constant for the folder containing Plots
     */
    public static final int MODE_PLOTS_FOLDER		= 1011;




    /**
     * PublicConstant for the folder containing all the slides
     */
    public static final int MODE_EXP_CLASS_SLIDES_FOLDER		=  1012;

    /**
     * Public Constant for class specific data folder
     */
    public static final int MODE_EXP_CLASS_DATA_FOLDER		=  1013;

    /**
     * Public Constant for experiment data folder
     */
    public static final int MODE_DATA_FOLDER		=  1014;



    /**
     * Public Constant for experiment data folder for accessing
     * the data of the normalized slides
     */
    public static final int MODE_NORMAL_DATA_FOLDER		=  1015;


    /**
     * Public Constant for data folder for accessing
     * the data of the normalized slides after dyeswap
     */
    public static final int MODE_DYSW_DATA_FOLDER		=  1016;



	/**
	 * Public Constant for single slide view Mode
	 */
	public static final int MODE_SINGLE_SLIDE			= 800;


	/**
	 * Public Constant for dyeswap view Mode
	 */
	public static final int MODE_DYE_SWAP				= 801;


	/**
	 * Public Constant for multiple slide view Mode
	 */
	public static final int MODE_MULTIPLE_SLIDES			= 802;



	/**
	 * Public Constant for array I/P mode used for GENEPIX
	 */
	public static final int SRCFILES_GENEPIX                 =850;

	/**
	 * Public Constant for array I/P mode used for Agilent Arrays
	 */
	public static final int SRCFILES_AGILENT                 =851;

    /**
     * Public Constant for array I/P mode used for User Defined Arrays
     */
    public static final int SRCFILES_USERDEFINED             =852;



	/**
	 * Public Constant for array with MSP controls
	 */
	public static final int SLIDE_WITH_MSP 				= 601;


	/**
	 * Public Constant for array with house keeping genes
	 */
	public static final int SLIDE_WITH_HOUSEKEEP  = 602;

	/**
	 * Public Constant for array w/o controls
	 */
	public static final int SLIDE_WITHOUT_CTRLS = 600;

	/**
	 * Public Constant for cDNA chips
	 */
	public static final int CDNA_CHIP			= 700;

	/**
	 * Public Constant for oligo chips
	 */
	public static final int OLIGO_CHIP			= 701;

	/**
	 * Public Constant for background correction of the 635 channel
	 */
	public static final int BKG_CORR_635 	= 300;

	/**
	 * Public Constant for background correction of the 532 channel
	 */
	public static final int BKG_CORR_532 = 301;


	/**
	 * Public Constant for background correction of both channels
	 */
	public static final int BKG_CORR_BOTH  = 302;

	/**
	 * Public Constant for simple control type
	 */
	public static final int CONTROL_SIMPLE 	= 2000;

	/**
	 * Public Constant for negative control like
	 * buffer solution
	 */
	public static final int CONTROL_NEGATIVE  = 2001;

	/**
	 * Public Constant for positive control
	 */
	public static final int CONTROL_POSITIVE = 2002;

	/**
	 * Public Constant for positive control from genomic DNA
	 */
	public static final int CONTROL_POSITIVE_GENOMICDNA = 2003;

	/**
	 * Public Constant for positive control from house keeping genes
	 */
	public static final int CONTROL_POSITIVE_HOUSEKEEPING = 2004;

	/**
	 * Public Constant for positive control from spikes
	 */
	public static final int CONTROL_POSITIVE_SPIKE = 2005;

	/**
	 * Public Constant for positive control from MSP
	 */
	public static final int CONTROL_POSITIVE_MSP = 2006;
	
	/**
	 * Public Constants for the direction of gene regulation
	 */
	public static final int GENE_UP_REG = 1;
	
	/**
	 * The direction is the sign: up 1, down -1, unchanged 0.
	 */
	public static final int GENE_DOWN_REG = -1;
	
	public static final int GENE_EQUAL_REG = 0;

	/**
	 * Public Constants used in preprocessing the data for analysis
	 */
	
    public static final int RESULTS_INCL_CTRLS_ALL = 2210;

	/**
	 * Options 2210 to 2212 decide which controls stay in the results.
	 */
	public static final int RESULTS_EXCL_CTRLS_NEG = 2211;

	public static final int RESULTS_EXCL_CTRLS_ALL = 2212;
	
    /**
     * Options 2220 to 2222 choose the result transform: log2, arsinh or none.
     */
    public static final int RESULTS_TRANSFO_LOG2 = 2220;
    
    public static final int RESULTS_TRANSFO_ARSINH = 2221;
    
    public static final int RESULTS_TRANSFO_NONE = 2222;
    
	/**
	 * Options 2200 to 2202 choose how replicate spots are combined.
	 */
	public static final int RESULTS_AVE_REPL_SPOTS = 2200;

	public static final int RESULTS_TAKE_1ST_OF_REPL_SPOTS = 2201;

	public static final int RESULTS_DONT_AVE_REPL_SPOTS = 2202;
	
	/**
	 * Options 2300 and 2301 decide whether reverse-labelled slides are used.
	 */
	public static final int RESULTS_INCLUDE_REVLAB_SLIDES = 2300;

	public static final int RESULTS_IGNORE_REVLAB_SLIDES = 2301;

	/**
	 * Public Constants for one array normalization options
	 */

	public static final int NORM_WHOLE_ARRAY			=900;

	/**
	 * 900 and 901 choose the area, 902 and 903 the spots, 904 and 905 whether controls are used.
	 */
	public static final int NORM_PRINTTIP_DEP			=901;

	public static final int NORM_USE_ALL_SPOTS			=902;

	public static final int NORM_EXCLUD_BAD_SPOTS		=903;

	public static final int NORM_EXCLUD_CTRLS			=904;

	public static final int NORM_INCLUD_CTRLS			=905;

	



	/**
	 * Public Constants for experiment normalization options
	 */
	public static final int NORM_USE_ALL_GENES			=1100;

	/**
	 * 1100 and 1101 choose the genes used; 1102 to 1111 pair each method as whole-array or PTGD.
	 */
	public static final int NORM_USE_QUALCONTROL_ELEMENTS    =1101;

	public static final int NORM_GLOBMED_WHOLE			=1102;

	public static final int NORM_GLOBMED_PTGD			=1103;

	public static final int NORM_LOWESS_WHOLE			=1104;

	public static final int NORM_LOWESS_PTGD			=1105;

	public static final int NORM_LINREG_WHOLE			=1106;

	public static final int NORM_LINREG_PTGD			=1107;

	public static final int NORM_SELFSELF				=1108;

	public static final int NORM_CTRLS_WHOLE			=1109;

	public static final int NORM_CTRLS_PTGD				=1110;



	/**
	 * Public Constants for ArrayView Modes
	 */
	public static final int AVIEW_MODE_CY5_F =500;

	/**
	 * ArrayView modes run from 500 to 506 with no gaps.
	 */
	public static final int AVIEW_MODE_CY5_B =501;

	public static final int AVIEW_MODE_CY3_F =502;

	public static final int AVIEW_MODE_CY3_B =503;

	public static final int AVIEW_MODE_RATIO_LOG =504;

	public static final int AVIEW_MODE_CY5_F_LOG =505;

	public static final int AVIEW_MODE_CY3_F_LOG =506;


	/**
	 * Public Constants for scatter plots
	 */
	public static final int SCP_MODE_RG_FF =400;

	/**
	 * The tens digit groups the scatter modes: 40x red/green, 41x MA, 42x diagonal.
	 */
	public static final int SCP_MODE_RG_BB =401;

	public static final int SCP_MODE_RG_FB_CY5 =402;

	public static final int SCP_MODE_RG_FB_CY3 =403;

    public static final int SCP_MODE_MA_FF =410;

	public static final int SCP_MODE_MA_BB =411;

	public static final int SCP_MODE_DIA_F_CY5 =420;

	public static final int SCP_MODE_DIA_F_CY3 =421;

	public static final int SCP_MODE_DIA_LOGRATIO	=422;


	/* Methods of differential gene expression analysis and significance testing*/

    public static final int FINDSIGNIF_TT_SINGLCLASS             =3010;

    /**
     * 300x are single methods, 301x t-test designs, 302x p-value adjustment choices.
     */
    public static final int FINDSIGNIF_TT_2CLASSES=3011;

    public static final int FINDSIGNIF_TT_LOOPDESIGN             =3012;

    public static final int FINDSIGNIF_TT_REFERENCEDESIGN        =3013;

    public static final int FINDSIGNIF_TT_EACHCLASS              =3014;

    public static final int FINDSIGNIF_FOLDCHANGE                =3000;

    public static final int FINDSIGNIF_XX_PRCNTL                 =3001;

    public static final int FINDSIGNIF_NONE                      =3002;

    public static final int FINDSIGNIF_TTEST                     =3003;

	public static final int FINDSIGNIF_MANNWHITNEY               =3004;

	public static final int FINDSIGNIF_ONEWAYANOVA               =3005;

	public static final int FINDSIGNIF_CALC_CV                   =3006;

	public static final int FINDSIGNIF_ADJUSTEDPVALS             =3020;

	public static final int FINDSIGNIF_NONADJUSTEDPVALS          =3021;


	/**
	 * Result output formats are 4000 and 4001.
	 */
	public static final int PRINT_RESULTS_PVALUES                =4001;

	public static final int PRINT_RESULTS_GENESISFILE            =4000;



	/**
	 * The class holds only static constants; creating an instance has no effect.
	 */
	public Constants ()
     {
     }
}
