/*
 * Builds Swing internal frames on the parent GUI's desktop and fills them with plot components
 * from the core plot package, chosen by an integer plot code. The class and slide constructors
 * store their inputs in fields, create a PlotBasisFrame, add it to the desktop, cascade it by the
 * desktop's component count, then call makeThePlot, which hands the code to one make* helper. Each
 * helper prefixes basis_title_, builds a data model and plot, and selects the frame. The
 * experiment constructor builds its frames directly instead: one volcano frame, one frame per
 * class, one per slide, or one all-slides boxplot. Frames that hold plots are registered with the
 * GUI's experiment plots folder once they are built. The array and over/under views pass their
 * parameters through the shared default_plotter_params_ vector, which is cleared after use.
 */
package at.ixdavan.genome.arraynormgui.plot;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayData;
import at.ixdavan.genome.arraynormcore.plot.ArrayViewer;
import at.ixdavan.genome.arraynormcore.plot.ClasswiseMAPlot;
import at.ixdavan.genome.arraynormcore.plot.CvValuesPlot;
import at.ixdavan.genome.arraynormcore.plot.DiagnosticsPlot;
import at.ixdavan.genome.arraynormcore.plot.FrequencyHistogram;
import at.ixdavan.genome.arraynormcore.plot.NewAllSlidesBoxplot;
import at.ixdavan.genome.arraynormcore.plot.NewClasswiseMAPlot;
import at.ixdavan.genome.arraynormcore.plot.NewCvValuesPlot;
import at.ixdavan.genome.arraynormcore.plot.NewDiagnosticsPlot;
import at.ixdavan.genome.arraynormcore.plot.NewFrequencyHistogramm;
import at.ixdavan.genome.arraynormcore.plot.NewQQPlotSlide;
import at.ixdavan.genome.arraynormcore.plot.NewSimpleMAPlot;
import at.ixdavan.genome.arraynormcore.plot.NewSimpleScatterPlot;
import at.ixdavan.genome.arraynormcore.plot.NewSubgridsBoxPlot;
import at.ixdavan.genome.arraynormcore.plot.NewTwoSlidesRegressionPlot;
import at.ixdavan.genome.arraynormcore.plot.NewVisualDataModel;
import at.ixdavan.genome.arraynormcore.plot.OverUnderExpViewer;
import at.ixdavan.genome.arraynormcore.plot.QQPlotSlide;
import at.ixdavan.genome.arraynormcore.plot.VisualDataModel;
import at.ixdavan.genome.arraynormcore.plot.VolcanoPlot;
import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*
 * plotting manager dealing with all plotting tasks
 */
public class PlottingManager {

	/**
	 * Opens an empty frame titled plot_title and cascades it on the desktop; no plot component is
	 * built and the frame is not registered with the experiment plots folder.
	 */
	public PlottingManager(ArrayNormGUI parent, String plot_title,
			float[] x_in, float[] y_in) {

		parent_gui_ = parent;
		basis_title_ = plot_title;

		basis_plot_frame_ = new PlotBasisFrame(parent_gui_, basis_title_);
		basis_plot_frame_.setVisible(true);

		parent_gui_.desktop_base_.add(basis_plot_frame_);
		parent_gui_.desktop_base_.getComponentCount();
		// The frame is added before counting, so the count includes it: with 3 components on the
		// desktop the frame lands at (60, 60), and each later frame lands 20 pixels further down
		// and right.
		int x_loc = loc_offset_ * parent_gui_.desktop_base_.getComponentCount();
		int y_loc = x_loc;
		basis_plot_frame_.setLocation(x_loc, y_loc);
	}

	/**
	 * Opens and positions an empty frame, just like the two-array constructor; none of the arrays
	 * reach a plot.
	 */
	public PlottingManager(ArrayNormGUI parent, String plot_title, float[] x_in,
			float[] y_in, float[] y_out) {

		parent_gui_ = parent;
		basis_title_ = plot_title;

		basis_plot_frame_ = new PlotBasisFrame(parent_gui_, basis_title_);
		basis_plot_frame_.setVisible(true);

		parent_gui_.desktop_base_.add(basis_plot_frame_);
		parent_gui_.desktop_base_.getComponentCount();
		int x_loc = loc_offset_ * parent_gui_.desktop_base_.getComponentCount();
		int y_loc = x_loc;
		basis_plot_frame_.setLocation(x_loc, y_loc);

	}

	/*
	 * experiment plots for an experiment class 
	 */
	public PlottingManager(ArrayNormGUI parent, String plot_title,
			float[][] input_data, ExperimentData.ExpClass exp_cl, int which_plot) {

		parent_gui_ = parent;

		// Codes 110 and 109 (CV plot and two-slide regression in makeThePlot) keep the bare title.
		// Every other code appends the class history string h, so "Slide A" becomes "Slide A (h)".
		// The helper then adds its prefix, which gives "Scatterplot:: Slide A (h)" for code 101.
		if (which_plot == 110
				|| which_plot == 109) {

			basis_title_ = plot_title; //plot title string for end user display

		} else {

			basis_title_ = plot_title + " ("
					+ exp_cl.class_histo_.getNettoHistoryString() + ")"; //plot title string for end user display
		}

		// These two fields must be set before makeThePlot runs, because every helper it dispatches
		// to builds its model from them, except the array view and the over/under view.
		input_data_ = input_data; //input data for the plot
		exp_class_ = exp_cl;

		which_plot_ = which_plot;
		basis_plot_frame_ = new PlotBasisFrame(parent_gui_, basis_title_);
		basis_plot_frame_.setVisible(true);

		parent_gui_.desktop_base_.add(basis_plot_frame_);
		parent_gui_.desktop_base_.getComponentCount();
		int x_loc = loc_offset_ * parent_gui_.desktop_base_.getComponentCount();
		int y_loc = x_loc;
		basis_plot_frame_.setLocation(x_loc, y_loc);

		// Builds the plot and then registers the frame with the experiment plots folder.
		makeThePlot(); //make the respective plot

	}

	/*
	 * microarray data constructor for arrayview plotter
	 */
	public PlottingManager(ArrayNormGUI parent, String plot_title,
			MicroArrayData input_slide, int which_plot) {

		// Only this constructor sets input_slide_, which makeArrayView (code 100) and
		// makeOverUnderExpView (code 107) read.
		parent_gui_ = parent;
		basis_title_ = plot_title;
		input_slide_ = input_slide;
		which_plot_ = which_plot;
		basis_plot_frame_ = new PlotBasisFrame(parent_gui_, basis_title_);
		basis_plot_frame_.setVisible(true);

		parent_gui_.desktop_base_.add(basis_plot_frame_);
		parent_gui_.desktop_base_.getComponentCount();
		int x_loc = loc_offset_ * parent_gui_.desktop_base_.getComponentCount();
		int y_loc = x_loc;
		basis_plot_frame_.setLocation(x_loc, y_loc);

		makeThePlot();
	}

	/**Makes an instance of the plotter. 
	 * 
	 * @param parent     pointer to the parent ArrayNormGUI frame
	 * @param exp        pointer to the ExperimentData object
	 * @param which_plot code for the plot to be created
	 */
	public PlottingManager(ArrayNormGUI parent, ExperimentData exp,
			int which_plot) {

		// n_p is the number of frames to create: the class count for code 112, the slide count
		// otherwise. cnt is the running frame index across all classes.
		int n_p;
		int cnt = 0;

		which_plot_ = which_plot;

		parent_gui_ = parent;
		experiment = exp;

	

		 // Code 113 builds one volcano plot from a model of the whole experiment, in a single
		 // frame with a fixed title.
		 if (which_plot == 113){
			
			 parent_gui_ = parent;
			 basis_title_="Volcano Plot";
			 basis_plot_frame_ = new PlotBasisFrame(parent_gui_, basis_title_);
			 basis_plot_frame_.setVisible(true);
			 parent_gui_.desktop_base_.add(basis_plot_frame_);
			 
			 NewVisualDataModel volcano_model= new NewVisualDataModel(experiment);
			 VolcanoPlot volcpl = new VolcanoPlot(volcano_model, basis_title_);
			 volcpl.jbInit();
			 
			 basis_plot_frame_.getContentPane().add(volcpl);
			 // The frame is positioned only after the plot is added. The cascade rule is the same
			 // as in the other constructors, and the count includes this frame.
			 parent_gui_.desktop_base_.getComponentCount();
			 int x_loc = loc_offset_
					* parent_gui_.desktop_base_.getComponentCount();
			 int y_loc = x_loc;
			 basis_plot_frame_.setLocation(x_loc, y_loc);
			 basis_plot_frame_.setTitle(basis_title_);
			 parent_gui_.updateExperimentPlotsFolder(basis_plot_frame_, which_plot_);
					 
		 }else if  (which_plot != 111) {		

			if (which_plot == 112) {

				// One frame per experiment class; the loops below index subplot_frame_ by class
				// number.
				n_p = exp.num_expe_classes_;

				subplot_frame_ = new PlotBasisFrame[n_p];

				for (int i = 0; i < n_p; i++) {

					subplot_frame_[i] = new PlotBasisFrame(parent_gui_, "");
					subplot_frame_[i].setResizable(true);
					subplot_frame_[i].setMaximizable(true);
					subplot_frame_[i].setPreferredSize(new Dimension(100, 100));

				} //Classnumber

				//Location of frames
				int xloc = 0;
				// Class frames cascade from the desktop origin in 20-pixel steps, so the third
				// class frame sits at (40, 40).
				int yloc = 0;

				for (int i = 0; i < n_p; i++) {

					parent_gui_.desktop_base_.add(subplot_frame_[i]);
					subplot_frame_[i].setLocation(xloc, yloc);

					//location of the window for each class must be changed here
					xloc = xloc + 20;
					yloc = yloc + 20;
				}

				for (int j = 0; j < exp.num_expe_classes_; j++) {

					VisualDataModel newmod;

					// Each class gets a fresh model of the whole experiment. The class index j and
					// the class name are passed to the plot alongside it.
					if (this.old) {
						newmod = new VisualDataModel(exp);

						ClasswiseMAPlot scpl = new ClasswiseMAPlot(newmod, j,
								exp.experiment_class_[j].class_name_);

						subplot_frame_[j].getContentPane().add(scpl);

					} else {

						NewVisualDataModel newvismod = new NewVisualDataModel(
								exp);

						NewClasswiseMAPlot cwmapl = new NewClasswiseMAPlot(
								newvismod, j,
								exp.experiment_class_[j].class_name_);
						cwmapl.jbInit();
						subplot_frame_[j].getContentPane().add(cwmapl);
					}

					subplot_frame_[j].setTitle("MAplot Class "
							+ exp.experiment_class_[j].class_name_);

				}

				try {
					// Selecting the first class frame brings it to the front; a vetoed selection
					// is ignored and the frames stay as they are.
					subplot_frame_[0].setSelected(true);
				} catch (java.beans.PropertyVetoException e) {
				}

				// Returning here skips the grid layout and the per-slide frames; each class frame is
				// registered with the plots folder.
				for (int i = 0; i < n_p; i++)
					parent_gui_.updateExperimentPlotsFolder(subplot_frame_[i], which_plot_);
				return;
			} //experiment_class_view_id

			// Per-slide path: one frame for each slide of the experiment.
			n_p = exp.num_slides_;
			subplot_frame_ = new PlotBasisFrame[n_p];

			for (int i = 0; i < n_p; i++) {

				subplot_frame_[i] = new PlotBasisFrame(parent_gui_, "");
				subplot_frame_[i].setResizable(true);
				subplot_frame_[i].setMaximizable(true);
				subplot_frame_[i].setPreferredSize(new Dimension(100, 100));
			} //Slide-number

			int n_x, n_y;

			// The grid has two rows and ceil(n_p / 2) columns: 6 slides give 2 x 3, 5 slides give
			// 2 x 3 with one empty cell, and a single slide gives 1 x 1.
			if (n_p > 1) {
				n_y = 2;

				if (n_p % 2 == 0) {
					n_x = n_p / n_y;
				} else {
					n_x = (n_p + 1) / n_y;
				}
			} else {
				n_x = n_p;
				n_y = 1;
			}

			// GridLayout sizes and places every component on the desktop, so frames opened earlier
			// share the grid with these. The cells are separated by 5-pixel gaps.
			parent_gui_.desktop_base_.setLayout(new GridLayout(n_y, n_x, 5, 5));
			for (int i = 0; i < n_p; i++) {

				parent_gui_.desktop_base_.add(subplot_frame_[i]);
			}

			// Holds the two arrays of the slide being plotted. Below, its rows are repointed at
			// each slide's arrays rather than filled, and the same outer array is handed to every
			// model.
			input_data_ = new float[2][exp.num_spots_on_slide_];

			// Frames are filled class by class, the class's normal slides first and then its dysw
			// slides. cnt advances once per slide, so the normal and dysw counts over all classes
			// must add up to at most num_slides_.
			for (int j = 0; j < exp.num_expe_classes_; j++) {

				String sl_name;

				for (int i = 0; i < exp.experiment_class_[j].num_normal_slides_; i++) {

					VisualDataModel newmod;

					sl_name = exp.experiment_class_[j].class_normal_slidenames_[i];
					// Rows 0 and 1 take the two arrays stored for normal slide i of class j.
					input_data_[0] = exp.experiment_class_[j].expclass_normal_data_[i][0];
					input_data_[1] = exp.experiment_class_[j].expclass_normal_data_[i][1];

					
					// Codes 101, 102, 103, 105 and 108 each build one plot per slide. Any other
					// code leaves the frame empty, but the frame is still registered and cnt still
					// advances.
					switch (which_plot_) {
					case 101:

						NewSimpleScatterPlot scpl;
						
							
							if (this.old) {
								
								scpl = new NewSimpleScatterPlot(new NewVisualDataModel(input_data_, exp.experiment_class_[j]),
										"Scatterplot:: " + sl_name);
								scpl.jbInit();
					
								subplot_frame_[cnt].getContentPane().add(scpl);
								
							} else {
								
								NewVisualDataModel visdatamod = new NewVisualDataModel(input_data_, exp.experiment_class_[j]);
								NewSimpleScatterPlot newscpl = new NewSimpleScatterPlot(visdatamod,  "Scatterplot:: "+sl_name);
								newscpl.jbInit();
								
								subplot_frame_[cnt].getContentPane().add(newscpl);
							}

					

						// The frame title appends the class history string after the slide name,
						// while the plot's own title carries only the slide name.
						subplot_frame_[cnt]
								.setTitle("Scatterplot:: "
										+ sl_name
										+ " ("
										+ exp.experiment_class_[j].class_histo_
												.getNettoHistoryString() + ")");

						break;

					case 102:

						NewSubgridsBoxPlot sb_gboxpl;

						if (this.old) {

							sb_gboxpl = new NewSubgridsBoxPlot(new NewVisualDataModel(input_data_,
									exp.experiment_class_[j]), "Boxplot:: " + sl_name);
							sb_gboxpl.jbInit();
							
							subplot_frame_[cnt].getContentPane().add(sb_gboxpl);
							
						} else {
							
							NewVisualDataModel visdatamod = new NewVisualDataModel(input_data_, exp.experiment_class_[j]);					
							NewSubgridsBoxPlot newboxpl = new NewSubgridsBoxPlot (visdatamod, "Boxplot:: " + sl_name);
							
							newboxpl.jbInit();
							subplot_frame_[cnt].getContentPane().add(newboxpl);
						}

						

						subplot_frame_[cnt]
								.setTitle("Boxplot:: "
										+ sl_name
										+ " ("
										+ exp.experiment_class_[j].class_histo_
												.getNettoHistoryString() + ")");
						break;

					case 103:

						FrequencyHistogram histpl;

						if (this.old) {
							newmod = new VisualDataModel(input_data_,
									exp.experiment_class_[j]);
							histpl = new FrequencyHistogram(newmod,
									"Histogram:: " + sl_name);

							subplot_frame_[cnt].getContentPane().add(histpl);

						} else {
							
							NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_ , exp.experiment_class_[j]);
							NewFrequencyHistogramm histpl2 = new NewFrequencyHistogramm(visdatamod, "Histogram:: " + sl_name);
							histpl2.jbInit();
							subplot_frame_[cnt].getContentPane().add(histpl2);
						}

						subplot_frame_[cnt]
								.setTitle("Histogram:: "
										+ sl_name
										+ " ("
										+ exp.experiment_class_[j].class_histo_
												.getNettoHistoryString() + ")");
						break;

					case 105:

						NewSimpleMAPlot mapl;

						if (this.old) {

							mapl = new NewSimpleMAPlot(new NewVisualDataModel(input_data_,
									exp.experiment_class_[j]), "MAplot:: "
									+ sl_name);
							mapl.jbInit();

							subplot_frame_[cnt].getContentPane().add(mapl);
						} else {

							NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_ , exp.experiment_class_[j]);
							NewSimpleMAPlot newmapl = new NewSimpleMAPlot (visdatamod, "MAplot:: " + sl_name);
							
							newmapl.jbInit();
							subplot_frame_[cnt].getContentPane().add(newmapl);
						}

						subplot_frame_[cnt]
								.setTitle("MAplot:: "
										+ sl_name
										+ " ("
										+ exp.experiment_class_[j].class_histo_
												.getNettoHistoryString() + ")");

						break;

					case 108:

						QQPlotSlide qqplot;
						if (this.old) {

							newmod = new VisualDataModel(input_data_,
									exp.experiment_class_[j]);
							qqplot = new QQPlotSlide(newmod, "QQplot:: "
									+ sl_name);

							subplot_frame_[cnt].getContentPane().add(qqplot);
						} else {
							
							NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_ , exp.experiment_class_[j]);
							NewQQPlotSlide qqplot2 = new NewQQPlotSlide(visdatamod, "QQplot:: " + sl_name);
							qqplot2.jbInit();
							
							subplot_frame_[cnt].getContentPane().add(qqplot2);
							
						}

						subplot_frame_[cnt]
								.setTitle("QQplot:: "
										+ sl_name
										+ " ("
										+ exp.experiment_class_[j].class_histo_
												.getNettoHistoryString() + ")");
						break;

					default:
						break;
					}

					// Registration happens once per slide frame, so the plots folder receives the
					// frames in cnt order.
					parent_gui_.updateExperimentPlotsFolder(
							subplot_frame_[cnt], which_plot_);
					cnt++;

				} // for i


				//dysw data
				for (int i = 0; i < exp.experiment_class_[j].num_dysw_slides_; i++) {

					VisualDataModel newmod;

					// Same steps as the normal-slide loop, but reading names and data from the
					// dysw arrays. cnt continues from where that loop stopped, so these frames
					// follow the class's normal slides.
					sl_name = exp.experiment_class_[j].class_dysw_slidenames_[i];
					input_data_[0] = exp.experiment_class_[j].expclass_dysw_data_[i][0];
					input_data_[1] = exp.experiment_class_[j].expclass_dysw_data_[i][1];

                    
					switch (which_plot_) {
					case 101:
						
						NewSimpleScatterPlot scpl;
						
					  if (this.old) {
						 
						scpl = new NewSimpleScatterPlot(new NewVisualDataModel(input_data_, exp.experiment_class_[j]),
								"Scatterplot:: " + sl_name);
						scpl.jbInit();
					
						subplot_frame_[cnt].getContentPane().add(scpl);
						  
					  } else {
						  
						  NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_ , exp.experiment_class_[j]);
						  NewSimpleScatterPlot newscpl = new NewSimpleScatterPlot (visdatamod,  "Scatterplot:: "+ sl_name);
						  
						  newscpl.jbInit();
						  
						  subplot_frame_[cnt].getContentPane().add(newscpl);
						  
					  }
					  						
						subplot_frame_[cnt].setTitle("Scatterplot:: "
								+ sl_name
								+ " ("
								+ exp.experiment_class_[j].class_histo_
										.getNettoHistoryString() + ")");

						break;

					case 102:
						NewSubgridsBoxPlot sb_gboxpl;

						if (this.old) {

							sb_gboxpl = new NewSubgridsBoxPlot(new NewVisualDataModel(input_data_,
									exp.experiment_class_[j]), "Boxplot:: "
									+ sl_name);
							sb_gboxpl.jbInit();

							subplot_frame_[cnt].getContentPane().add(sb_gboxpl);

						} else {
							NewVisualDataModel visdatamod = new NewVisualDataModel(input_data_, exp.experiment_class_[j]);					
							NewSubgridsBoxPlot sb_gboxpl2 = new NewSubgridsBoxPlot (visdatamod, "Boxplot:: " +sl_name);
							sb_gboxpl2.jbInit();
							
							subplot_frame_[cnt].getContentPane().add(sb_gboxpl2);
							
						}

						subplot_frame_[cnt]
								.setTitle("Boxplot:: "
										+ sl_name
										+ " ("
										+ exp.experiment_class_[j].class_histo_
												.getNettoHistoryString() + ")");
						break;

					case 103:

						FrequencyHistogram histpl;

						if (this.old) {
							newmod = new VisualDataModel(input_data_,
									exp.experiment_class_[j]);
							histpl = new FrequencyHistogram(newmod,
									"Histogram:: " + sl_name);

							subplot_frame_[cnt].getContentPane().add(histpl);
						} else {
							NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_ , exp.experiment_class_[j]);
							NewFrequencyHistogramm histpl2 = new NewFrequencyHistogramm(visdatamod,"Histogram:: "+ sl_name);
							histpl2.jbInit();
							
							subplot_frame_[cnt].getContentPane().add(histpl2);							
						}

						subplot_frame_[cnt]
								.setTitle("Histogram:: "
										+ sl_name
										+ " ("
										+ exp.experiment_class_[j].class_histo_
												.getNettoHistoryString() + ")");
						break;

					case 105:

						NewSimpleMAPlot mapl;

						if (this.old) {

							mapl = new NewSimpleMAPlot(new NewVisualDataModel(input_data_,
									exp.experiment_class_[j]), "MAplot:: "
									+ sl_name);
							mapl.jbInit();

							subplot_frame_[cnt].getContentPane().add(mapl);
						} else {
							NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_ , exp.experiment_class_[j]);
							NewSimpleMAPlot mapl2 = new NewSimpleMAPlot(visdatamod, "MAplot:: "+ sl_name);
								
							mapl2.jbInit();
							subplot_frame_[cnt].getContentPane().add(mapl2);
						}

						subplot_frame_[cnt]
								.setTitle("MAplot:: "
										+ sl_name
										+ " ("
										+ exp.experiment_class_[j].class_histo_
												.getNettoHistoryString() + ")");
						break;

					case 108:

						QQPlotSlide qqplot;
						
						if (this.old) {

							newmod = new VisualDataModel(input_data_,
									exp.experiment_class_[j]);
							qqplot = new QQPlotSlide(newmod, "QQplot:: "
									+ sl_name);

							subplot_frame_[cnt].getContentPane().add(qqplot);
						}else{
							
							NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_ , exp.experiment_class_[j]);
							
							NewQQPlotSlide qqplot2 = new NewQQPlotSlide (visdatamod, "QQplot:: "+ sl_name);							
							qqplot2.jbInit();
							
							subplot_frame_[cnt].getContentPane().add(qqplot2);
							
						}
						
						subplot_frame_[cnt]
								.setTitle("QQplot:: "
										+ sl_name
										+ " ("
										+ exp.experiment_class_[j].class_histo_
												.getNettoHistoryString() + ")");
						break;

					default:
						break;
					}

					
					// Dysw frames are registered the same way as the normal-slide frames.
					parent_gui_.updateExperimentPlotsFolder(
							subplot_frame_[cnt], which_plot_);
					cnt++;

				} //dysw


			} //classnumber

			try {
				// Brings the first slide frame to the front; a vetoed selection is ignored.
				subplot_frame_[0].setSelected(true);
			} catch (java.beans.PropertyVetoException e) {
			}
		} else {

			parent_gui_ = parent;

			// Empty base title, so the frame reads just "Boxplot:: ". This path bypasses
			// makeThePlot and registers its frame itself.
			basis_title_ = "";

			// Code 111: a single frame holding one boxplot across all slides of the experiment.
			basis_plot_frame_ = new PlotBasisFrame(parent_gui_, basis_title_);
			basis_plot_frame_.setVisible(true);

			parent_gui_.desktop_base_.add(basis_plot_frame_);
			parent_gui_.desktop_base_.getComponentCount();
			int x_loc = loc_offset_
					* parent_gui_.desktop_base_.getComponentCount();
			int y_loc = x_loc;
			basis_plot_frame_.setLocation(x_loc, y_loc);

			makeBoxplotAllSlides(); //make the respective plot
			parent_gui_.updateExperimentPlotsFolder(basis_plot_frame_, which_plot_);

		} //else

	}

	/**
	 * Shows a regression plot built from input_data_ and exp_class_. The frame title drops every
	 * "_DSX" substring, while the plot receives the unchanged basis_title_, so "A_DSX vs B" gives
	 * the frame title "Regression Plot:: A vs B". replaceAll reads "_DSX" as a regular expression,
	 * but it contains no special characters, so it matches only that literal text.
	 */
	private void make2slidesRegressionPlot() {

		basis_plot_frame_.setTitle("Regression Plot:: "
				+ basis_title_.replaceAll("_DSX", ""));

		if (this.old) {
			NewTwoSlidesRegressionPlot scpl = new NewTwoSlidesRegressionPlot(new NewVisualDataModel(input_data_, exp_class_),
					basis_title_);
			scpl.jbInit();

			basis_plot_frame_.addPlot(scpl);
		} else {
			
			NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_ , exp_class_);
			NewTwoSlidesRegressionPlot newregpl = new  NewTwoSlidesRegressionPlot(visdatamod, basis_title_);
			newregpl.jbInit();
			basis_plot_frame_.addPlot(newregpl);
						
		}
		// Unlike most helpers here, this one prints the stack trace of a vetoed selection.
		try {
			basis_plot_frame_.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Puts two ArrayViewer panels of the same slide side by side, in a one-row, two-column grid
	 * inside a scroll pane. Each viewer is constructed while default_plotter_params_ holds exactly
	 * the slide and a four-int array. The two parameter sets differ only in the first int: 500,
	 * then 502.
	 */
	private void makeArrayView() {
		JPanel help_panel = new JPanel();

		FlowLayout flow_layout_1 = new FlowLayout();
		help_panel.setLayout(flow_layout_1);

		basis_title_ = "ArrayView:: " + basis_title_;
		basis_plot_frame_.setTitle(basis_title_);
                
		JPanel av_panel = new JPanel();
		
		av_panel.setLayout(new GridLayout(1, 2, 5, 5));
		
		
		default_plotter_params_.add(input_slide_);
		// The same int array object is reused below for the second viewer, with its values
		// overwritten after the first viewer has been built.
		int[] dummy_int = new int[4];
		dummy_int[0] = 500;
		dummy_int[1] = 1;
		dummy_int[2] = 1;
		dummy_int[3] = 2;
		default_plotter_params_.add(dummy_int);

		ArrayViewer aview1_plot = new ArrayViewer(default_plotter_params_);
		                                          
		// Clearing here means the second viewer is constructed with only its own two entries in
		// the vector, not four.
		default_plotter_params_.clear();
		
		basis_plot_frame_.setTitle(basis_title_);                                          
		
		default_plotter_params_.add(input_slide_);
		
		dummy_int[0] = 502;
		dummy_int[1] = 1;
		dummy_int[2] = 1;
		dummy_int[3] = 2;
		default_plotter_params_.add(dummy_int);

		ArrayViewer aview2_plot = new ArrayViewer(default_plotter_params_);

		av_panel.add(aview1_plot);                  
		av_panel.add(aview2_plot);
		
		JScrollPane aview_scroller = new JScrollPane(av_panel);
		                                                     
		aview_scroller.setAutoscrolls(true);                 
		                                                     
		basis_plot_frame_.getContentPane().add(aview_scroller,
				BorderLayout.CENTER);

		// Leaves the shared vector empty once both viewers are built.
		default_plotter_params_.clear();

		try {
			basis_plot_frame_.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {		
		}

	}

	/**
	 * Prefixes the title with "Boxplot:: " and adds a subgrid boxplot of input_data_ for
	 * exp_class_ to the frame.
	 */
	private void makeBoxplot() {

		basis_title_ = "Boxplot:: " + basis_title_;
		basis_plot_frame_.setTitle(basis_title_);
		NewSubgridsBoxPlot new_gboxpl;

		if (this.old) {
			NewSubgridsBoxPlot sb_gboxpl = new NewSubgridsBoxPlot(new NewVisualDataModel(input_data_, exp_class_), basis_title_);
			sb_gboxpl.jbInit();

			basis_plot_frame_.addPlot(sb_gboxpl);
		} else {
			
			NewVisualDataModel newmod = new NewVisualDataModel(input_data_ , exp_class_);
			new_gboxpl= new NewSubgridsBoxPlot (newmod, basis_title_);
			
			new_gboxpl.jbInit();
			basis_plot_frame_.addPlot(new_gboxpl);
		}

		try {
			basis_plot_frame_.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
		}

	}

	/**
	 * Reached only from the experiment constructor's code 111 path, which sets basis_title_ to
	 * empty, so the frame title becomes "Boxplot:: ". The model covers the whole experiment, and
	 * the plot itself gets an empty title.
	 */
	private void makeBoxplotAllSlides() {

		basis_title_ = "Boxplot:: " + basis_title_;
		basis_plot_frame_.setTitle(basis_title_);

		NewAllSlidesBoxplot sb_gboxpl = new NewAllSlidesBoxplot(new NewVisualDataModel(experiment), "");
		sb_gboxpl.jbInit();
		basis_plot_frame_.setTitle(basis_title_);
		basis_plot_frame_.addPlot(sb_gboxpl);

		try {
			basis_plot_frame_.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
		}

	}

	/**
	 * Stacks two diagnostic plots in a two-row grid, red channel above green. Both are built on
	 * one shared model of input_data_ and exp_class_ and carry the same title.
	 */
	private void makeChannelIntensPlot() {

		JPanel dp_panel = new JPanel();
		dp_panel.setLayout(new GridLayout(2, 1, 5, 5));

		basis_title_ = "Channel Intensities:: " + basis_title_;
		basis_plot_frame_.setTitle(basis_title_);
		
		if (this.old) {
		
			VisualDataModel newmod = new VisualDataModel(input_data_, exp_class_);
			DiagnosticsPlot scplr = new DiagnosticsPlot(newmod, basis_title_,
					"red");
			
			DiagnosticsPlot scplg = new DiagnosticsPlot(newmod, basis_title_,
					"green");
		 
			dp_panel.add(scplr);
			dp_panel.add(scplg);
			basis_plot_frame_.getContentPane().add(dp_panel, BorderLayout.CENTER);
			
		} else {
			
			NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_ , exp_class_);
			NewDiagnosticsPlot newdiaplred = new NewDiagnosticsPlot (visdatamod, basis_title_, "red");
			NewDiagnosticsPlot newdiaplgreen = new NewDiagnosticsPlot (visdatamod, basis_title_, "green");
			
			newdiaplred.jbInit();
			newdiaplgreen.jbInit();
			
			dp_panel.add(newdiaplred);
			dp_panel.add(newdiaplgreen);
			basis_plot_frame_.getContentPane().add(dp_panel, BorderLayout.CENTER);
		}

		default_plotter_params_.clear();

		try {
			basis_plot_frame_.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The prefix here is "CV-Plot " with no "::". CV plots come from code 110, whose title the
	 * class constructor leaves without the history suffix.
	 */
	private void makeCvValuesPlot() {

		basis_title_ = "CV-Plot " + basis_title_;

		basis_plot_frame_.setTitle(basis_title_);
		if (this.old) {

			VisualDataModel newmod = new VisualDataModel(input_data_, exp_class_);
			CvValuesPlot cvvalpl = new CvValuesPlot(newmod, basis_title_);
			basis_plot_frame_.getContentPane().add(cvvalpl);
		} else {
			
			NewVisualDataModel newmod = new NewVisualDataModel (input_data_ , exp_class_);
			NewCvValuesPlot cvvalpl = new NewCvValuesPlot(newmod, basis_title_);
			cvvalpl.jbInit();
			
			basis_plot_frame_.getContentPane().add(cvvalpl);
		}
		try {
			basis_plot_frame_.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
			e.printStackTrace();
		}
	}

	/**
	 * After selecting the frame, also maximizes it, which the other helpers do not do. If
	 * selection is vetoed, the maximize call is skipped and the exception is swallowed.
	 */
	private void makeHistogram() {

		basis_title_ = "Histogram:: " + basis_title_;
		basis_plot_frame_.setTitle(basis_title_);

		if (this.old) {

			VisualDataModel newmod = new VisualDataModel(input_data_, exp_class_);
			FrequencyHistogram histpl = new FrequencyHistogram(newmod,
					basis_title_);
			basis_plot_frame_.addPlot(histpl);
		} else {
			
			NewVisualDataModel newmod = new NewVisualDataModel (input_data_ , exp_class_);
			NewFrequencyHistogramm newhistpl = new NewFrequencyHistogramm (newmod, basis_title_);
			newhistpl.jbInit();
			basis_plot_frame_.addPlot(newhistpl);
		}

		try {
			basis_plot_frame_.setSelected(true);
			basis_plot_frame_.setMaximum(true);

		} catch (java.beans.PropertyVetoException e) {
		}

	}

	/**
	 * The prefix here is "MA-Plot:: ", whereas the experiment constructor's per-slide path uses
	 * "MAplot:: ". Titles therefore differ between the two routes to the same plot class.
	 */
	private void makeMAplot() {

		basis_title_ = "MA-Plot:: " + basis_title_;
		basis_plot_frame_.setTitle(basis_title_);

		if (this.old) {

			NewSimpleMAPlot mapl = new NewSimpleMAPlot(new NewVisualDataModel(input_data_, exp_class_), basis_title_);
			mapl.jbInit();
			basis_plot_frame_.addPlot(mapl);
		} else {
			
			NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_ , exp_class_);
			NewSimpleMAPlot newmapl = new NewSimpleMAPlot(visdatamod, basis_title_);
			newmapl.jbInit();
			basis_plot_frame_.addPlot(newmapl);
		}

		try {
			basis_plot_frame_.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
		}

	}

	/**
	 * Shows one OverUnderExpViewer for input_slide_ inside a scroll pane. It is built while
	 * default_plotter_params_ holds the slide and a four-int array with the same values as the
	 * first array viewer's. The vector is cleared afterwards.
	 */
	private void makeOverUnderExpView() {
		JPanel help_panel = new JPanel();

		FlowLayout flow_layout_1 = new FlowLayout();
		help_panel.setLayout(flow_layout_1);

		basis_title_ = "Digital Expressions:: " + basis_title_;
		basis_plot_frame_.setTitle(basis_title_);

		JPanel av_panel = new JPanel();

		default_plotter_params_.add(input_slide_);
		int[] dummy_int = new int[4];
		dummy_int[0] = 500;
		dummy_int[1] = 1;
		dummy_int[2] = 1;
		dummy_int[3] = 2;

		default_plotter_params_.add(dummy_int);
		OverUnderExpViewer ouview_plot = new OverUnderExpViewer(
				default_plotter_params_);

		av_panel.add(ouview_plot);
		JScrollPane aview_scroller = new JScrollPane(av_panel);

		aview_scroller.setAutoscrolls(true);

		basis_plot_frame_.getContentPane().add(aview_scroller,
				BorderLayout.CENTER);

		default_plotter_params_.clear();

		try {
			basis_plot_frame_.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
		}

	}

	/**
	 * Adds a QQ plot of input_data_ for exp_class_, titled with the "QQ-Plot:: " prefix.
	 */
	private void makeQQPlot() {

		basis_title_ = "QQ-Plot:: " + basis_title_;
		basis_plot_frame_.setTitle(basis_title_);

		if (this.old) {

			VisualDataModel newmod = new VisualDataModel(input_data_, exp_class_);
			QQPlotSlide qqplot = new QQPlotSlide(newmod, basis_title_);
			basis_plot_frame_.addPlot(qqplot);
		} else {
			
			NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_, exp_class_);
			
			NewQQPlotSlide newqqpl = new NewQQPlotSlide (visdatamod, basis_title_);
			newqqpl.jbInit();
			
			basis_plot_frame_.addPlot(newqqpl);
			
			
		}

		try {
			basis_plot_frame_.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
		}

	}

	/**
	 * Adds a scatterplot of input_data_ for exp_class_, titled with the "Scatterplot:: " prefix.
	 */
	private void makeScatterplot() {

		basis_title_ = "Scatterplot:: " + basis_title_;
		basis_plot_frame_.setTitle(basis_title_);

		if (this.old) {

			NewSimpleScatterPlot scpl = new NewSimpleScatterPlot(new NewVisualDataModel(input_data_, exp_class_), basis_title_);
			scpl.jbInit();

			basis_plot_frame_.addPlot(scpl);
		}else{
			
			NewVisualDataModel visdatamod = new NewVisualDataModel (input_data_, exp_class_);
			
			NewSimpleScatterPlot newscpl = new NewSimpleScatterPlot(visdatamod, basis_title_);
			 newscpl.jbInit();
			
			basis_plot_frame_.addPlot(newscpl);
			
		}

		try {
			basis_plot_frame_.setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
		}
	}

	/**
	 * Sends which_plot_ to exactly one helper, which rewrites basis_title_ in place and adds its
	 * plot. Codes without a case, such as 104 or 111, leave the frame empty. Either way the frame
	 * is registered afterwards, once the helper has added its plot.
	 */
	private void makeThePlot() {

		switch (which_plot_) {
		case 100:

			makeArrayView();

			break;

		case 101:

			makeScatterplot();
			break;

		case 102:

			makeBoxplot();
			break;

		case 103:

			makeHistogram();
			break;

		case 105:

			makeMAplot();
			break;

		case 108:

			makeQQPlot();
			break;

		case 106:

			makeChannelIntensPlot();
			break;

		case 110:

			makeCvValuesPlot();
			break;

		case 107:

			makeOverUnderExpView();
			break;

		case 109:

			make2slidesRegressionPlot();
			break;

		default:
			break;
		}

		parent_gui_.updateExperimentPlotsFolder(basis_plot_frame_, which_plot_);
	}

	/**
	 * The owning GUI, whose desktop_base_ receives every frame and whose plots folder is updated.
	 */
	ArrayNormGUI parent_gui_;
	/**
	 * Frame title text; the constructors set it, and the helpers prefix it in place.
	 */
	String basis_title_;
	/**
	 * Set only by the class constructor; read with input_data_ by most helpers.
	 */
	ExperimentData.ExpClass exp_class_;
	/**
	 * Two-row input for the plot models. In the per-slide path its rows are repointed for each
	 * slide.
	 */
	float[][] input_data_;
	MicroArrayData input_slide_;
	/**
	 * The single frame used by the class, slide and code 111/113 paths. subplot_frame_ holds the
	 * per-class or per-slide frames.
	 */
	PlotBasisFrame basis_plot_frame_;
	PlotBasisFrame[] subplot_frame_;

	/**
	 * Set only by the experiment constructor; the volcano plot, the class-wise MA plots and the
	 * all-slides boxplot read it.
	 */
	ExperimentData experiment;

	/**
	 * The plot code that chooses the helper in makeThePlot and the case in the per-slide switches.
	 * It is also passed along when frames are registered.
	 */
	int which_plot_;
	int[][] input_grid_info_;

	JPanel plot_panel_;

	/**
	 * Cascade step in pixels, multiplied by the desktop's component count.
	 */
	static final int loc_offset_ = 20;
	/**
	 * Parameter list handed to the array and over/under viewers; each use fills it, builds the
	 * viewer, then clears it.
	 */
	Vector default_plotter_params_ = new Vector();
	
	/**
	 * Chooses the plotting classes throughout: false selects the New* classes with
	 * NewVisualDataModel, true the older ones. NewAllSlidesBoxplot and VolcanoPlot do not consult
	 * this flag.
	 */
	boolean old=false;   //uses the new classes, or the old ones

}
