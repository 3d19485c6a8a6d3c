/*
 * Holds fixed tooltip texts for tree nodes, toolbar buttons and option controls as public static
 * final String constants, with no logic of their own. Because each is a compile-time constant, the
 * compiler copies its value into every class that reads it, so changing a text means recompiling
 * those classes as well as this one.
 */
package at.ixdavan.genome.arraynormgui.gui.swingutils;

/**
 * Tooltip Text displayed on Tree and Buttons of the GUI
 *
 */
public class TooltipText
{
	/**
	 * Texts for the nodes of the tree: the root, the current experiment, and the containers for
	 * plots, experiments and results.
	 */
	public static final String theexperimentnode_tt_="current experiment";
	public static final String rootnode_tt_="root node";
    public static final String shortmanual_tt_="open short manual";
    public static final String gotohomepage_tt_="open homepage";
    public static final String about_tt_="about ArrayNorm";
    public static final String allplotsnode_tt_="all opened plots";
    public static final String allexperimentsnode_tt_="all experiments";
    public static final String allresultsnode_tt_="all results of replicate handling and analysis";
    /**
     * Texts for creating, loading and saving an experiment; opening and saving refer to an XML
     * file.
     */
    public static final String setupexp_tt_="setup new experiment";
    public static final String openexp_tt_="open an existing experiment from XML file";
    public static final String saveexp_tt_="save information about current experiment to XML file";
    /**
     * Texts for the two actions that connect to an external server: one downloads experiments, the
     * other uploads slide result files.
     */
    public static final String open_from_db_tt_="connect to MARS for downloading experiments";
	public static final String export_to_db_tt_="connect to MARS for uploading slide result files";
	/**
	 * Texts for single slide nodes, split into normal and reverse labeled slides, plus plot nodes
	 * built from one or two slides.
	 */
	public static final String slidenode_tt_="single slide";
	public static final String normalslidenode_tt_="normal labeled slide";
	public static final String reverseslidenode_tt_="reverse labeled slide";
	public static final String plotnode_tt_="plot from single slide or 2 slides";
    public static final String expclassnode_tt_="experiment class";
    /**
     * Texts for the main processing steps, in the order normalize, quality check, replicate
     * handling, analysis, report, export and reset.
     */
    public static final String normalize_tt_="normalize whole experiment or single class";
    public static final String slidequalitycheck_tt_="generate quality check for microarrays";
    public static final String rephandle_tt_="handle replicates, compute ratios and general results";
    public static final String analyze_tt_="analyze results, find differentially expressed genes";
    public static final String report_tt_="show report about selected tree node";
    public static final String export_tt_="export results to textfile";
    public static final String reset_tt_="reset all data to the origin values";
    public static final String scaleacrossslides_tt_="scale-normalization across all slides";

    /**
     * Texts for the actions that work on opened plots.
     */
    public static final String capture_tt_="capture selected plot";
    public static final String deleteplots_tt_="delete all opened plots";

    /**
     * Texts for the controls used when setting up an experiment: reverse labeled slides, number of
     * classes, name and free-form info.
     */
    public static final String reverslabslides_tt_="decide whether reverse labeled slides should be included for averaging or not";
    public static final String numclasses_tt_="predefine the number of classes in the experiment";
    public static final String entername_tt_="enter experiment name";
    public static final String enterinfo_tt_="enter additional info about experiment";

    /**
     * Texts for the ratio and spot handling options: transformation, background subtraction,
     * filtering by replication and flagging spots by intensity.
     */
    public static final String transfo_tt_="choose transformation of ratios";
    public static final String subtr_bkg_tt_="subtract background intensity";
    public static final String filter_tt_="filter spots due to unsufficient replication";
    public static final String filterspots_tt_="flag spots of too low or too high intensity or below background";

    /**
     * Texts for replicate handling. One of them explains that replicated spots are detected
     * automatically, and another states that the option cannot be used without enough replicates.
     */
    public static final String repspots_tt_="ArrayNorm automatically detects if there are replicated spots on the slides. Choose how replicates should be treated";
    public static final String unsuffreplicas_tt_="impossible due to unsufficient replication";
    public static final String includectrls_tt_="decide whether controls should be printed to the results file or not";
    public static final String rephandlingresultsnode_tt_="results after replicate handling";
    public static final String analysisresultsnode_tt_="results after analysis";
    /**
     * Texts for the optional output files: per-slide transformed data, upload files and MA values.
     */
    public static final String generateSlideVO_tt_="generate files for every slide with transformed slide data";
    public static final String marsfiles_tt_="automatically generate files for MARS-upload";
    public static final String printMAfile_tt_="export MA-vlaues to textfile";

}
