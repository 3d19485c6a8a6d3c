/*
 * Main window of the microarray normalisation program. It builds a toolbar, an experiment tree and
 * a desktop of internal frames, sends toolbar commands to operations on the one loaded
 * ExperimentData, and keeps the tree in step with that experiment. Long operations run on a new
 * thread through runJob. Every method that touches Swing state wraps its work in onEDT, so it also
 * works when called from those threads, from the managers' progress events or from the database
 * explorer. Each tree node carries a TreeNodeContent whose type constant decides its menu, report,
 * tooltip and double-click action. putNode replaces a parent's child of the same type.
 */
package at.ixdavan.genome.arraynormgui.gui;

import at.ixdavan.genome.arraynormcore.filter.FilterManager;
import at.ixdavan.genome.arraynormcore.filtering.FilteringManager;
import at.ixdavan.genome.arraynormcore.gui.ParentFrame;
import at.ixdavan.genome.arraynormcore.interfacecomm.OpFinishEvent;
import at.ixdavan.genome.arraynormcore.interfacecomm.OpMsgEvent;
import at.ixdavan.genome.arraynormcore.interfacecomm.OpProgressEvent;
import at.ixdavan.genome.arraynormcore.interfacecomm.OpStartEvent;
import at.ixdavan.genome.arraynormcore.interfacecomm.ProgressListener;
import at.ixdavan.genome.arraynormcore.mars.MarsUploadSlideInformation;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExpAnalyzeResults;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentInfo;
import at.ixdavan.genome.arraynormcore.microarrayobjects.MicroArrayData;
import at.ixdavan.genome.arraynormcore.normalize.NormalizeManager;
import at.ixdavan.genome.arraynormcore.plugins.PluginManager;
import at.ixdavan.genome.arraynormcore.util.Constants;
import at.ixdavan.genome.arraynormgui.ProgramProperties;
import at.ixdavan.genome.arraynormgui.gui.dialogs.FilterDialog;
import at.ixdavan.genome.arraynormgui.gui.dialogs.NormalizationDialog;
import at.ixdavan.genome.arraynormgui.gui.reports.ReportBasisFrame;
import at.ixdavan.genome.arraynormgui.gui.reports.ReportsManager;
import at.ixdavan.genome.arraynormgui.gui.reports.SlidesQualityCheckManager;
import at.ixdavan.genome.arraynormgui.gui.swingutils.TooltipText;
import at.ixdavan.genome.arraynormgui.gui.tables.AllTestsResultsTable;
import at.ixdavan.genome.arraynormgui.gui.tables.AnovaResultsTable;
import at.ixdavan.genome.arraynormgui.gui.tables.CvValuesTable;
import at.ixdavan.genome.arraynormgui.gui.tables.GeneralResultsTable;
import at.ixdavan.genome.arraynormgui.gui.tables.GroupAssignmentTable;
import at.ixdavan.genome.arraynormgui.gui.tables.ManUTestResultsTable;
import at.ixdavan.genome.arraynormgui.gui.wizards.CalcCvWizard;
import at.ixdavan.genome.arraynormgui.gui.wizards.ExperimentSetup;
import at.ixdavan.genome.arraynormgui.gui.wizards.FindDiffExprGenesWizard;
import at.ixdavan.genome.arraynormgui.gui.wizards.RepsHandlingPanel;
import at.ixdavan.genome.arraynormgui.gui.wizards.StatTestWizard;
import at.ixdavan.genome.arraynormgui.plot.PlotBasisFrame;
import at.ixdavan.genome.arraynormgui.plot.PlottingManager;
import at.ixdavan.genome.arraynormgui.xml.ArrayNormExperimentHandler;
import at.ixdavan.genome.marsclient.TreeNodeContent;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO;
import at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO;
import at.ixdavan.genome.marsclient.Explorer;
import at.ixdavan.genome.marsclient.MarsConnectionListener;
import at.ixdavan.genome.marsclient.ServerConnection;
import at.ixdavan.genome.math.MathFunctions;
import at.ixdavan.genome.utils.AboutDialog;
import at.ixdavan.genome.utils.AboutDialogSettings;
import at.ixdavan.genome.utils.GenericFileFilter;
import at.ixdavan.genome.utils.JpegPngEncoder;
import at.ixdavan.genome.utils.SaveOutput;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The main window: a toolbar, the experiment tree, the desktop that holds reports, tables and
 * plots, and a status line with a progress bar. The ParentFrame callbacks may come from worker
 * threads; they hand their Swing work to the event thread.
 */
public class ArrayNormGUI extends ParentFrame implements ProgressListener, MarsConnectionListener
{
  /**
   * Holds the reports, tables and plot frames; capturePlot and deletePlots look through its
   * frames.
   */
  public JDesktopPane desktop_base_ = new JDesktopPane();
  /**
   * Null until an experiment is loaded. runJob, normalize, filter, hasResults and several toolbar
   * branches check it before acting. updateExperimentFolder replaces it.
   */
  public ExperimentData the_experiment_;
  /** Kept for saving, since ExperimentData does not hand out its loader. */
  public ExperimentInfo the_experiment_info_;

  JToolBar tool_bar_ = new JToolBar();
  JLabel status_line_ = new JLabel(" ");
  JProgressBar progress_bar_ = new JProgressBar(0, 100);
  /**
   * The three folder nodes are fixed children of the root. The experiment, result and plot nodes
   * are added beneath them later.
   */
  DefaultMutableTreeNode root_node_ = node("ArrayNorm", Constants.MODE_ROOT_FOLDER, null);
  DefaultMutableTreeNode allexp_node_ = node("all experiments", Constants.MODE_ALL_EXP_FOLDER, null);
  DefaultMutableTreeNode allresults_node_ = node("all results", Constants.MODE_EXP_ALL_RESULTS_FOLDER, null);
  DefaultMutableTreeNode allplots_node_ = node("all opened plots", Constants.MODE_ALLPLOTS_FOLDER, null);
  DefaultTreeModel tree_model_ = new DefaultTreeModel(root_node_);
  JTree exp_tree_ = new JTree(tree_model_);
  // major steps of the running operation and how many are done, for the progress bar
  int op_steps_, op_done_;
  // the control-spot choice of the last replicate handling, for later exports
  int deal_ctrls_ = Constants.RESULTS_INCL_CTRLS_ALL;

  public ArrayNormGUI()
  {
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static void main(String[] args)
  {
    // Log redirection starts before the window is built, so output from building it goes to the
    // log. A failure here is printed and the program starts anyway.
    try {
      // stderr goes to a new log file under the application data folder for these names
      SaveOutput.start("ExampleOrg", "ArrayNorm", "TestRelease");
      SaveOutput.writeHeader();
    } catch (Exception e) {
      System.out.println("error in saveoutput");
      e.printStackTrace();
    }
    // The window is created and shown on the event thread.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        new ArrayNormGUI().setVisible(true);
      }
    });
  }

  void jbInit() throws Exception
  {
    this.setTitle("ArrayNorm");
    this.setIconImage(new ImageIcon(ArrayNormGUI.class.getResource("/at/ixdavan/genome/arraynormgui/images/AN16x16.gif")).getImage());
    this.setDefaultCloseOperation(EXIT_ON_CLOSE);
    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        // the log file is buffered: closing it before the exit keeps the run's last output
        SaveOutput.stop();
      }
    });
    this.setSize(1024, 768);
    root_node_.add(allexp_node_);
    root_node_.add(allresults_node_);
    root_node_.add(allplots_node_);
    // reload tells the tree that the root's children were added after the model was created.
    tree_model_.reload();
    // The renderer sets a tooltip per node; the tree must be registered with the tooltip manager
    // for those tooltips to show.
    exp_tree_.setCellRenderer(new NodeRenderer());
    ToolTipManager.sharedInstance().registerComponent(exp_tree_);
    // One listener handles double clicks; the other opens the plot menu.
    exp_tree_.addMouseListener(new ArrayNormGUI_exp_tree_mouseAdapter(this));
    exp_tree_.addMouseListener(new ArrayNormGUI_exp_tree_popupAdapter(this));

    // rows of eight, so that every button stays reachable in the window's width
    tool_bar_.setLayout(new GridLayout(0, 8));
    // toolbar_actionPerformed matches each button by its tooltip text. A new button therefore
    // needs a branch there that compares against the same TooltipText constant.
    addButton("New", TooltipText.setupexp_tt_);
    addButton("Open", TooltipText.openexp_tt_);
    addButton("Save", TooltipText.saveexp_tt_);
    addButton("Normalize", TooltipText.normalize_tt_);
    addButton("Filter", TooltipText.filter_tt_);
    addButton("Filter Spots", TooltipText.filterspots_tt_);
    addButton("Scale", TooltipText.scaleacrossslides_tt_);
    addButton("Reset", TooltipText.reset_tt_);
    addButton("Quality Check", TooltipText.slidequalitycheck_tt_);
    // In the grid layout a separator fills one cell, just like a button.
    tool_bar_.addSeparator();
    addButton("Report", TooltipText.report_tt_);
    addButton("Replicates", TooltipText.rephandle_tt_);
    addButton("Analyse", TooltipText.analyze_tt_);
    addButton("Export", TooltipText.export_tt_);
    addButton("MA Values", TooltipText.printMAfile_tt_);
    addButton("Slide Files", TooltipText.generateSlideVO_tt_);
    addButton("Upload Files", TooltipText.marsfiles_tt_);
    addButton("Capture", TooltipText.capture_tt_);
    addButton("Delete Plots", TooltipText.deleteplots_tt_);
    addButton("Download", TooltipText.open_from_db_tt_);
    addButton("Upload", TooltipText.export_to_db_tt_);
    tool_bar_.addSeparator();
    addButton("About", TooltipText.about_tt_);

    // The status text takes the spare width and the progress bar sits at the right edge.
    JPanel status_panel = new JPanel(new BorderLayout());
    status_panel.add(status_line_, BorderLayout.CENTER);
    status_panel.add(progress_bar_, BorderLayout.EAST);
    // The tree pane on the left starts 250 pixels wide.
    JSplitPane split_pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(exp_tree_), desktop_base_);
    split_pane.setDividerLocation(250);
    this.getContentPane().add(tool_bar_, BorderLayout.NORTH);
    this.getContentPane().add(split_pane, BorderLayout.CENTER);
    this.getContentPane().add(status_panel, BorderLayout.SOUTH);
  }

  /** The tooltip doubles as the action command that toolbar_actionPerformed dispatches on. */
  void addButton(String label, String tooltip)
  {
    JButton button = new JButton(label);
    button.setToolTipText(tooltip);
    button.setActionCommand(tooltip);
    button.addActionListener(new ArrayNormGUI_tool_bar_actionAdapter(this));
    tool_bar_.add(button);
  }

  void toolbar_actionPerformed(ActionEvent e)
  {
    // Each branch compares cmd with a tooltip string. When a branch's extra guard is false, the
    // chain falls through to later branches that compare other strings, so nothing runs.
    // hasResults writes its hint to the status line first.
    String cmd = e.getActionCommand();
    if (cmd.equals(TooltipText.setupexp_tt_))
      new ExperimentSetup(this, null);
    else if (cmd.equals(TooltipText.openexp_tt_))
      openExperiment();
    else if (cmd.equals(TooltipText.saveexp_tt_))
      saveExperiment();
    else if (cmd.equals(TooltipText.normalize_tt_))
      normalize();
    else if (cmd.equals(TooltipText.filter_tt_))
      filter();
    else if (cmd.equals(TooltipText.filterspots_tt_))
      filterSpots();
    else if (cmd.equals(TooltipText.scaleacrossslides_tt_))
      runJob("Scaling across slides", new Runnable()
      {
        public void run()
        {
          // Runs on runJob's worker thread, not on the event thread.
          the_experiment_.scaleAdjustmentAllSlides();
        }
      });
    else if (cmd.equals(TooltipText.reset_tt_))
      runJob("Reset", new Runnable()
      {
        public void run()
        {
          // Like scaling, reset is not started at all when no experiment is loaded, because runJob
          // returns first.
          the_experiment_.resetExperimentData();
        }
      });
    else if (cmd.equals(TooltipText.slidequalitycheck_tt_) && the_experiment_ != null)
      new SlidesQualityCheckManager(this, the_experiment_.exp_slides_);
    else if (cmd.equals(TooltipText.report_tt_))
      showReport();
    else if (cmd.equals(TooltipText.rephandle_tt_) && the_experiment_ != null)
      handleReplicates();
    else if (cmd.equals(TooltipText.analyze_tt_) && hasResults())
      new FindDiffExprGenesWizard(this, the_experiment_, false);
    else if (cmd.equals(TooltipText.export_tt_) && hasResults())
      exportResults(deal_ctrls_);
    else if (cmd.equals(TooltipText.printMAfile_tt_) && hasResults())
      exportMAValues();
    else if (cmd.equals(TooltipText.generateSlideVO_tt_) && the_experiment_ != null)
      exportSlideFiles();
    else if (cmd.equals(TooltipText.marsfiles_tt_) && hasResults())
      the_experiment_.generateMarsUploadFiles(Constants.RESULTS_AVE_REPL_SPOTS);
    else if (cmd.equals(TooltipText.capture_tt_))
      capturePlot();
    else if (cmd.equals(TooltipText.deleteplots_tt_))
      deletePlots();
    else if (cmd.equals(TooltipText.open_from_db_tt_))
      explorer_ = new Explorer(this);
    else if (cmd.equals(TooltipText.export_to_db_tt_))
      uploadToMars();
    else if (cmd.equals(TooltipText.about_tt_))
      showAbout();
  }

  // ---------------- experiment files

  File chooseFile(String title, boolean save, boolean xml)
  {
    // Every chooser opens in the shared FileOpeningPath. The xml flag adds the experiment XML
    // filter. Cancelling or closing the chooser gives null.
    JFileChooser chooser = new JFileChooser(ProgramProperties.GetInstance().FileOpeningPath);
    chooser.setDialogTitle(title);
    if (xml)
      chooser.setFileFilter(new GenericFileFilter("Experiment XML-File", new String[]{".xml"}));
    int ret = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
    return ret == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
  }

  void openExperiment()
  {
    File file = chooseFile("Open Experiment", false, true);
    // The parsed project is handed to ExperimentSetup; New passes null instead.
    if (file != null) new ExperimentSetup(this, ArrayNormExperimentHandler.parseProjectFile(file));
  }

  void saveExperiment()
  {
    // Save asks for a file only when an experiment is loaded.
    File file = the_experiment_ == null ? null : chooseFile("Save Experiment", true, true);
    // It writes the definition table and the info kept at load time. Any return value other than 0
    // is reported as a failure.
    if (file != null && ArrayNormExperimentHandler.saveProject(the_experiment_.expdata_defin_table_, the_experiment_info_, file) != 0)
      setGuiOptionPane("Could not save the experiment to " + file);
  }

  /** The class selected in the tree, or null for the whole experiment. */
  ExperimentData.ExpClass selectedClass()
  {
    // Uses the last selected node. Any other node type, or no selection, means the whole
    // experiment.
    TreeNodeContent c = selectedContent();
    return c != null && c.type == Constants.MODE_EXP_CLASS_FOLDER ? (ExperimentData.ExpClass) c.content : null;
  }

  String selectionName(ExperimentData.ExpClass cl)
  {
    return cl == null ? "the whole experiment" : "class " + cl.class_name_;
  }

  void normalize()
  {
    if (the_experiment_ == null) return;
    final ExperimentData.ExpClass cl = selectedClass();
    // After setVisible returns, the code reads isApproved; a cancelled dialog ends the method
    // here.
    NormalizationDialog dialog = new NormalizationDialog(this, "Normalize " + selectionName(cl), "(select a class in the tree to normalize it alone)");
    dialog.setVisible(true);
    if (!dialog.isApproved()) return;
    // The manager reports progress to this window through the ProgressListener methods below. cl
    // is fixed before the job starts, so changing the selection later does not change what gets
    // normalised.
    final NormalizeManager manager = new NormalizeManager(this, dialog.getNormalizerChoice());
    manager.addProgressListener(this);
    runJob(dialog.getNormalizerChoice().getName(), new Runnable()
    {
      public void run()
      {
        if (cl == null)
          manager.normalize(the_experiment_);
        else
          manager.normalize(cl);
      }
    });
  }

  void filter()
  {
    if (the_experiment_ == null) return;
    final ExperimentData.ExpClass cl = selectedClass();
    FilterDialog dialog = new FilterDialog(this, "Filter " + selectionName(cl), "(select a class in the tree to filter it alone)");
    dialog.setVisible(true);
    if (!dialog.isApproved()) return;
    // As in normalize, except that the dialog's filter factor is passed as a third argument.
    final FilterManager manager = new FilterManager(this, dialog.getFilterChoice(), dialog.getFilterFactor());
    manager.addProgressListener(this);
    runJob(dialog.getFilterChoice().getName(), new Runnable()
    {
      public void run()
      {
        if (cl == null)
          manager.filter(the_experiment_);
        else
          manager.filter(cl);
      }
    });
  }

  void filterSpots()
  {
    runJob("Spot filtering", new Runnable()
    {
      public void run()
      {
        // A FilteringManager is built for each class, on the worker thread. Building it is the
        // only thing done with it here.
        the_experiment_.applyToAllClasses(new ExperimentData.ClassApplicable()
        {
          public void apply(ExperimentData.ExpClass cl)
          {
            new FilteringManager(cl);
          }
        });
      }
    });
  }

  /** Runs a job on the experiment's data off the event thread, then shows the classes' history. */
  void runJob(final String name, final Runnable job)
  {
    // Returns before starting a thread when no experiment is loaded. Cursor and status are set
    // before the thread starts.
    if (the_experiment_ == null) return;
    setWaitingCursor();
    setGUIStatusLine(name + " ...");
    new Thread(new Runnable()
    {
      public void run()
      {
        // After the job, the class history nodes are refreshed, then the cursor and status line
        // are reset. These calls go through onEDT, so making them from the worker thread is fine.
        job.run();
        updateClassHistoryFolders();
        setDefaultCursor();
        setGUIStatusLine(name + " done.");
      }
    }).start();
  }

  public void updateClassHistoryFolders()
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        // Reads the experiment node as the first child of all experiments. putNode replaces each
        // class's history child, so repeated jobs leave one history node per class.
        DefaultMutableTreeNode exp_node = (DefaultMutableTreeNode) allexp_node_.getFirstChild();
        for (int i = 0; i < exp_node.getChildCount(); i++) {
          DefaultMutableTreeNode class_node = (DefaultMutableTreeNode) exp_node.getChildAt(i);
          ExperimentData.ExpClass cl = (ExperimentData.ExpClass) ((TreeNodeContent) class_node.getUserObject()).content;
          putNode(class_node, node("history: " + cl.class_histo_.getNettoHistoryString(), Constants.MODE_EXP_CLASSHISTORY_FOLDER, cl.class_histo_));
        }
      }
    });
  }

  // ---------------- plots, offered by the popup menu of the selected tree nodes

  static final String[] PLOT_NAMES_ = {"Array View", "Scatter Plot", "Boxplot", "Histogram", "Contour Plot", "MA Plot",
      "Channel Intensities", "Over/Under Expression", "QQ Plot", "Regression of Two Slides", "CV Plot",
      "Boxplot of All Slides", "MA Plot per Class", "Volcano Plot"};
  /**
   * addPlotItem looks up each plot's name by its offset from PLOT_ARRAYVIEW, so PLOT_NAMES_ must
   * follow the order of the code constants. The order in these arrays is the menu order.
   */
  static final int[] SLIDE_PLOTS_ = {Constants.PLOT_ARRAYVIEW, Constants.PLOT_OVERUNDEREXP_VIEW, Constants.PLOT_SCATTER,
      Constants.PLOT_BOXPLOT, Constants.PLOT_HISTO, Constants.PLOT_MA, Constants.PLOT_CHANN_INTENS, Constants.PLOT_QQ};
  static final int[] EXPERIMENT_PLOTS_ = {Constants.PLOT_SCATTER, Constants.PLOT_BOXPLOT, Constants.PLOT_HISTO,
      Constants.PLOT_MA, Constants.PLOT_QQ, Constants.PLOT_ALLSLIDESBOXPLOT};

  /**
   * A slide offers its plots, two slides their regression, the experiment the plots of all slides,
   * once the analysis has them a CV plot per CV group and the volcano plot.
   */
  void showPlotMenu(MouseEvent e)
  {
    // A right click on an unselected node selects that node first, so the menu applies to the
    // clicked node. A click on an already selected node keeps a multi-selection.
    TreePath path = exp_tree_.getPathForLocation(e.getX(), e.getY());
    if (path != null && !exp_tree_.isPathSelected(path))
      exp_tree_.setSelectionPath(path);
    TreePath[] sel = exp_tree_.getSelectionPaths();
    if (sel == null || the_experiment_ == null) return;
    // The first selected node's type decides the menu. With two slides selected, the regression
    // plot is the only item.
    DefaultMutableTreeNode n = (DefaultMutableTreeNode) sel[0].getLastPathComponent();
    TreeNodeContent c = (TreeNodeContent) n.getUserObject();
    ExpAnalyzeResults res = the_experiment_.experiment_analyze_results_;
    JPopupMenu menu = new JPopupMenu();
    if (sel.length == 2 && c.type == Constants.MODE_SLIDE_FOLDER)
      addPlotItem(menu, Constants.PLOT_2SLIDE_REGRESSION, sel, -1);
    else if (sel.length == 1 && c.type == Constants.MODE_SLIDE_FOLDER) {
      for (int i = 0; i < SLIDE_PLOTS_.length; i++)
        addPlotItem(menu, SLIDE_PLOTS_[i], sel, -1);
    }
    else if (c.type == Constants.MODE_EXP_FOLDER) {
      for (int i = 0; i < EXPERIMENT_PLOTS_.length; i++)
        addPlotItem(menu, EXPERIMENT_PLOTS_[i], sel, -1);
      // The per-class MA plot is offered only once final log2 ratios exist.
      if (the_experiment_.final_exp_log2_ratios_ != null)
        addPlotItem(menu, Constants.PLOT_CLASSWISE_MAPLOT, sel, -1);
      // the analysis results exist only after replicate handling
      for (int i = 0; res != null && res.isCv_available_() && i < res.getCoeff_var_().length; i++)
        addPlotItem(menu, Constants.PLOT_CV_VALUES, sel, i);
      if (res != null && res.isTtest_available_())
        addPlotItem(menu, Constants.PLOT_VOLCANO, sel, -1);
    }
    // For node types without plots the menu stays empty and is not shown.
    if (menu.getComponentCount() > 0)
      menu.show(exp_tree_, e.getX(), e.getY());
  }

  /** cv_group: the CV group (named as in the CV table) whose plot the item opens, or -1. */
  void addPlotItem(JPopupMenu menu, final int code, final TreePath[] sel, final int cv_group)
  {
    // The code minus PLOT_ARRAYVIEW indexes the name table; an offset of 2 gives "Boxplot". A
    // cv_group of 1 appends " Group1".
    String name = PLOT_NAMES_[code - Constants.PLOT_ARRAYVIEW];
    if (cv_group >= 0)
      name += " Group" + cv_group;
    // The listener keeps the code, the selection and the group from the moment the menu opened.
    // plot then works on those nodes even if the selection changes before the click.
    menu.add(name).addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        plot(code, sel, cv_group);
      }
    });
  }

  /** Opens the plot of the given code for the tree nodes that the plot menu was opened on. */
  void plot(int code, TreePath[] sel, int cv_group)
  {
    DefaultMutableTreeNode n = (DefaultMutableTreeNode) sel[0].getLastPathComponent();
    TreeNodeContent c = (TreeNodeContent) n.getUserObject();
    // The regression plot gets the ratio arrays of both selected slides as two rows, a title
    // naming both slides, and the first slide's class.
    if (code == Constants.PLOT_2SLIDE_REGRESSION) {
      DefaultMutableTreeNode n2 = (DefaultMutableTreeNode) sel[1].getLastPathComponent();
      new PlottingManager(this, slideName(n) + " vs " + slideName(n2), new float[][]{ratios(n), ratios(n2)}, slideClass(n), code);
    }
    else if (code == Constants.PLOT_CV_VALUES) {
      // the plot reads the CV row alone; its data model only takes the control marks of a class
      float[] cv = the_experiment_.experiment_analyze_results_.getCoeff_var_()[cv_group];
      new PlottingManager(this, "Group" + cv_group, new float[][]{cv}, the_experiment_.experiment_class_[0], code);
    }
    else if (code == Constants.PLOT_VOLCANO)
      showVolcanoPlot();
    else if (c.type == Constants.MODE_EXP_FOLDER)
      new PlottingManager(this, the_experiment_, code);
    else if (code == Constants.PLOT_ARRAYVIEW || code == Constants.PLOT_OVERUNDEREXP_VIEW)
      new PlottingManager(this, c.name, (MicroArrayData) c.content, code);
    else
      new PlottingManager(this, c.name, slideData(n), slideClass(n), code);
  }

  /** A slide node's data in its class: normal slides come first under the class's slides node. */
  static float[][] slideData(DefaultMutableTreeNode slide_node)
  {
    // Uses the node's index under its slides node, because updateExperimentClassFolders adds the
    // normal slides first and the dye-swapped ones after. With 3 normal slides, index 4 maps to
    // dye-swap entry 1.
    ExperimentData.ExpClass cl = slideClass(slide_node);
    int j = slide_node.getParent().getIndex(slide_node);
    return j < cl.num_normal_slides_ ? cl.expclass_normal_data_[j] : cl.expclass_dysw_data_[j - cl.num_normal_slides_];
  }

  static ExperimentData.ExpClass slideClass(DefaultMutableTreeNode slide_node)
  {
    // A slide node's parent is the slides node, and that node's content is the class.
    return (ExperimentData.ExpClass) ((TreeNodeContent) ((DefaultMutableTreeNode) slide_node.getParent()).getUserObject()).content;
  }

  static float[] ratios(DefaultMutableTreeNode slide_node)
  {
    float[][] data = slideData(slide_node);
    // Passes the slide's first two rows to ratioOfArrays.
    return MathFunctions.ratioOfArrays(data[0], data[1]);
  }

  /** The regression plot marks a dye-swapped slide by _DSX. */
  static String slideName(DefaultMutableTreeNode slide_node)
  {
    MicroArrayData slide = (MicroArrayData) ((TreeNodeContent) slide_node.getUserObject()).content;
    return slide.slide_name_ + (slide.is_dyeswapped_ ? "_DSX" : "");
  }

  public void exportResults(int deal_ctrls)
  {
    // The control-spot choice is stored before the results check. exportMAValues therefore uses
    // the latest choice even if this export stops.
    deal_ctrls_ = deal_ctrls;
    if (!hasResults()) return;
    File file = chooseFile("Select File for Results", true, false);
    if (file != null) the_experiment_.exportResultsToFile(file, deal_ctrls);
  }

  public void exportSignificantGenes(int print_results)
  {
    // The p-value mode writes p-values. Any other mode writes the full results, with all controls
    // included.
    File file = chooseFile(print_results == Constants.PRINT_RESULTS_PVALUES ? "Select File for p-Values" : "Select Genesis-File", true, false);
    if (file == null) return;
    if (print_results == Constants.PRINT_RESULTS_PVALUES)
      the_experiment_.exportPValuesToFile(file);
    else
      the_experiment_.exportResultsToFile(file, Constants.RESULTS_INCL_CTRLS_ALL);
  }

  boolean hasResults()
  {
    // Writes the hint whenever results are missing, so the toolbar branches that call this need no
    // message of their own.
    if (the_experiment_ == null || !the_experiment_.final_results_available_) setGUIStatusLine("Handle replicates first.");
    return the_experiment_ != null && the_experiment_.final_results_available_;
  }

  /** Hosts the replicate-handling panel; its OK makes the general results and exports them. */
  void handleReplicates()
  {
    // The dialog is modal, so setVisible blocks until the replicate panel's dialog closes.
    JDialog dialog = new JDialog(this, "Replicate Handling", true);
    dialog.getContentPane().add(new RepsHandlingPanel(this, the_experiment_, true));
    dialog.pack();
    dialog.setLocationRelativeTo(this);
    dialog.setVisible(true);
  }

  void exportMAValues()
  {
    File file = chooseFile("Select File for MA-Values", true, false);
    if (file != null) the_experiment_.exportMAValuesToFile(file, deal_ctrls_);
  }

  void exportSlideFiles()
  {
    JFileChooser chooser = new JFileChooser(ProgramProperties.GetInstance().FileOpeningPath);
    chooser.setDialogTitle("Select Folder for Slide Files");
    // Only folders can be picked; cancelling leaves dir null and nothing is written.
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    File dir = chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    if (dir != null) the_experiment_.generateTransformedSlideVo(dir);
  }

  // ---------------- reports, plots, about

  TreeNodeContent selectedContent()
  {
    // The last selected path component, or null when nothing is selected.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) exp_tree_.getLastSelectedPathComponent();
    return node == null ? null : (TreeNodeContent) node.getUserObject();
  }

  void showReport()
  {
    TreeNodeContent c = selectedContent();
    if (c == null) return;
    // Each report kind is matched to the node type. Other node types get no report.
    if (c.type == Constants.MODE_SLIDE_FOLDER)
      new ReportsManager(this, c.name, Constants.REPORT_SLIDE, ((MicroArrayData) c.content).slideReport());
    else if (c.type == Constants.MODE_EXP_CLASS_FOLDER)
      new ReportsManager(this, c.name, Constants.REPORT_CLASS, ((ExperimentData.ExpClass) c.content).classReport());
    else if (c.type == Constants.MODE_EXP_FOLDER)
      new ReportsManager(this, c.name, Constants.REPORT_EXPERIMENT, the_experiment_.experimentReport());
  }

  void exp_tree_mouseClicked(MouseEvent e)
  {
    TreeNodeContent c = selectedContent();
    // Only double clicks act. A table node opens a new frame each time, the general results node
    // builds its table anew, and a plot node selects its existing frame.
    if (e.getClickCount() != 2 || c == null) return;
    if (c.content instanceof JTable)
      showTable(c.name, (JTable) c.content);
    else if (c.type == Constants.MODE_EXP_GENERAL_RESULTS_FOLDER)
      showGeneralResultsTable();
    else if (c.content instanceof JInternalFrame)
      select((JInternalFrame) c.content);
  }

  void capturePlot()
  {
    JInternalFrame frame = desktop_base_.getSelectedFrame();
    // Only the selected frame is captured, and only if it is a plot frame; its content pane goes
    // to the encoder.
    if (frame instanceof PlotBasisFrame) new JpegPngEncoder(this, frame.getContentPane());
  }

  void deletePlots()
  {
    // getAllFrames returns a new array, so frames that close during the loop do not disturb it.
    JInternalFrame[] frames = desktop_base_.getAllFrames();
    for (int i = 0; i < frames.length; i++)
      if (frames[i] instanceof PlotBasisFrame) frames[i].doDefaultCloseAction();
  }

  /** The empty sender makes the dialog take the sender and mail server from the saved e-mail settings. */
  void showAbout()
  {
    AboutDialogSettings settings = new AboutDialogSettings();
    settings.loadSettings();
    // A missing recipient becomes an empty string.
    String to_address = settings.getToAddress() == null ? "" : settings.getToAddress();
    new AboutDialog(this, "About ArrayNorm", true,
        new ImageIcon(ArrayNormGUI.class.getResource("/at/ixdavan/genome/arraynormgui/images/ANAbout.gif")),
        null, true, SaveOutput.getCurrentLogFileName(), SaveOutput.getCurrentLogFileDirectory(), ".log",
        true, "", null, "", "", to_address, false).show();
  }

  void showTable(String title, JTable table)
  {
    // Each call makes a new frame; the frame is added to the desktop before it is selected.
    ReportBasisFrame frame = new ReportBasisFrame(title);
    frame.getContentPane().add(new JScrollPane(table));
    frame.setVisible(true);
    desktop_base_.add(frame);
    select(frame);
  }

  void select(JInternalFrame frame)
  {
    // A vetoed selection is ignored and the frame stays as it was.
    try {
      frame.setSelected(true);
    } catch (PropertyVetoException e) { }
  }

  public void showVolcanoPlot()
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        // ArrayNormGUI.this is needed because inside the Runnable, this refers to the Runnable.
        new PlottingManager(ArrayNormGUI.this, the_experiment_, Constants.PLOT_VOLCANO);
      }
    });
  }

  public void openAnovaWizard()
  {
    // ANOVA opens the statistic-test wizard with the one-way ANOVA code.
    openStatTestWizard(Constants.FINDSIGNIF_ONEWAYANOVA);
  }

  public void openCalcCVWizard()
  {
    new CalcCvWizard(this, "CV Calculation", false);
  }

  public void openStatTestWizard(int which_test)
  {
    new StatTestWizard(this, "Statistic Test", false, which_test);
  }

  // ---------------- experiment tree

  static DefaultMutableTreeNode node(String name, int type, Object content)
  {
    // Every tree node's user object is a TreeNodeContent; the casts throughout this class rely on
    // that.
    return new DefaultMutableTreeNode(new TreeNodeContent(name, type, content));
  }

  /** Runs r on the event thread: now if this is it, else later. */
  static void onEDT(Runnable r)
  {
    // Work called on the event thread runs at once, keeping the order of calls there. Work from
    // other threads is queued, and the queue runs in call order.
    if (SwingUtilities.isEventDispatchThread())
      r.run();
    else
      SwingUtilities.invokeLater(r);
  }

  /** Replaces the child of parent that has the given type by child (or just adds it). */
  void putNode(DefaultMutableTreeNode parent, DefaultMutableTreeNode child)
  {
    // Removes every child of that type. i-- revisits the index the next child has moved into.
    // Children of types [A, B, A] plus a new A become [B, new A].
    int type = ((TreeNodeContent) child.getUserObject()).type;
    for (int i = 0; i < parent.getChildCount(); i++)
      if (((TreeNodeContent) ((DefaultMutableTreeNode) parent.getChildAt(i)).getUserObject()).type == type)
        parent.remove(i--);
    parent.add(child);
    // nodeStructureChanged makes the tree redraw the parent's whole subtree.
    tree_model_.nodeStructureChanged(parent);
  }

  /** One experiment at a time: it replaces the previous one and its results. */
  public void updateExperimentFolder(final ExperimentData new_experiment)
  {
    // The field is set at once on the calling thread, while the tree update is queued. Code after
    // this call sees the new experiment before the tree shows it.
    the_experiment_ = new_experiment;
    onEDT(new Runnable()
    {
      public void run()
      {
        // The results of an earlier experiment are removed from the tree.
        allresults_node_.removeAllChildren();
        tree_model_.nodeStructureChanged(allresults_node_);
        // putNode replaces any earlier experiment node. This keeps the experiment as the first and
        // only child of all experiments, which the other update methods expect.
        putNode(allexp_node_, node(new_experiment.experiment_name_, Constants.MODE_EXP_FOLDER, new_experiment));
        updateExperimentClassFolders();
      }
    });
  }

  public void updateExperimentClassFolders()
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        DefaultMutableTreeNode exp_node = (DefaultMutableTreeNode) allexp_node_.getFirstChild();
        // Rebuilds all class nodes from scratch. Old history nodes go with them and come back only
        // through updateClassHistoryFolders.
        exp_node.removeAllChildren();
        for (int i = 0; i < the_experiment_.num_expe_classes_; i++) {
          ExperimentData.ExpClass cl = the_experiment_.experiment_class_[i];
          DefaultMutableTreeNode class_node = node(cl.class_name_, Constants.MODE_EXP_CLASS_FOLDER, cl);
          DefaultMutableTreeNode slides_node = node("slides", Constants.MODE_EXP_CLASS_SLIDES_FOLDER, cl);
          // Normal slides come before dye-swapped ones; slideData relies on this order.
          for (int j = 0; j < cl.num_normal_slides_; j++)
            slides_node.add(node(cl.class_normal_slidenames_[j], Constants.MODE_SLIDE_FOLDER, cl.class_normal_slide_[j]));
          for (int j = 0; j < cl.num_dysw_slides_; j++)
            slides_node.add(node(cl.class_dysw_slidenames_[j], Constants.MODE_SLIDE_FOLDER, cl.class_dysw_slide_[j]));
          class_node.add(slides_node);
          exp_node.add(class_node);
        }
        // This nested onEDT call runs at once, since this code already runs on the event thread.
        updateExperimentClassDataFolders();
        // Expands the experiment node, so the class nodes are visible after loading.
        exp_tree_.expandPath(new TreePath(exp_node.getPath()));
      }
    });
  }

  public void updateExperimentClassDataFolders()
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        DefaultMutableTreeNode exp_node = (DefaultMutableTreeNode) allexp_node_.getFirstChild();
        for (int i = 0; i < exp_node.getChildCount(); i++) {
          DefaultMutableTreeNode class_node = (DefaultMutableTreeNode) exp_node.getChildAt(i);
          ExperimentData.ExpClass cl = (ExperimentData.ExpClass) ((TreeNodeContent) class_node.getUserObject()).content;
          DefaultMutableTreeNode data_node = node("class data", Constants.MODE_EXP_CLASS_DATA_FOLDER, cl);
          // A data folder appears only for the slide kinds the class has. putNode replaces an
          // earlier class data node.
          if (cl.num_normal_slides_ > 0) data_node.add(node("normal data", Constants.MODE_NORMAL_DATA_FOLDER, cl));
          if (cl.num_dysw_slides_ > 0) data_node.add(node("dyeswap data", Constants.MODE_DYSW_DATA_FOLDER, cl));
          putNode(class_node, data_node);
        }
        // One structure change for the whole experiment node, after all classes are done.
        tree_model_.nodeStructureChanged(exp_node);
      }
    });
  }

  public void updateExperimentResultsFolder()
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        // The node holds the general results. Double-clicking it opens the table through
        // showGeneralResultsTable.
        putNode(allresults_node_, node("results after replicate handling",
            Constants.MODE_EXP_GENERAL_RESULTS_FOLDER, the_experiment_.experiment_general_results_));
      }
    });
  }

  /** Lists a table for each analysis whose results are available. */
  public void updateAnalysisResultsFolder()
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        ExpAnalyzeResults res = the_experiment_.experiment_analyze_results_;
        // Every child shares the analysis type. A double click tells them apart by their JTable
        // content, which exp_tree_mouseClicked checks first.
        int type = Constants.MODE_EXP_ANALYSIS_RESULTS_FOLDER;
        DefaultMutableTreeNode analysis_node = node("results after analysis", type, res);
        // The group assignment table appears when any of the three tests has results. The
        // all-tests table needs all three.
        if (res.isAnova_available_() || res.isTtest_available_() || res.isMwtest_available_())
          analysis_node.add(node("group assignment", type, new GroupAssignmentTable(res)));
        if (res.isAnova_available_()) analysis_node.add(node("ANOVA", type, new AnovaResultsTable(res)));
        if (res.isMwtest_available_()) analysis_node.add(node("Mann-Whitney U-test", type, new ManUTestResultsTable(res)));
        if (res.isAnova_available_() && res.isTtest_available_() && res.isMwtest_available_())
          analysis_node.add(node("all tests", type, new AllTestsResultsTable(res)));
        if (res.isCv_available_()) analysis_node.add(node("coefficients of variation", type, new CvValuesTable(the_experiment_)));
        // Replaces the previous analysis node, if there is one.
        putNode(allresults_node_, analysis_node);
      }
    });
  }

  public void showGeneralResultsTable()
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        showTable("results after replicate handling", new GeneralResultsTable(the_experiment_.experiment_general_results_));
      }
    });
  }

  public void updateExperimentPlotsFolder(final PlotBasisFrame f, int which_plot)
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        // Each new plot frame gets its own node; nothing is replaced.
        allplots_node_.add(node(f.getTitle(), Constants.MODE_PLOTS_FOLDER, f));
        tree_model_.nodeStructureChanged(allplots_node_);
      }
    });
  }

  public void deletePlotFolderFromTree(final PlotBasisFrame f)
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        // Matches the frame by identity; i-- works as in putNode.
        for (int i = 0; i < allplots_node_.getChildCount(); i++)
          if (((TreeNodeContent) ((DefaultMutableTreeNode) allplots_node_.getChildAt(i)).getUserObject()).content == f)
            allplots_node_.remove(i--);
        tree_model_.nodeStructureChanged(allplots_node_);
      }
    });
  }

  static String nodeTooltip(TreeNodeContent c)
  {
    // Node types not listed here get no tooltip.
    switch (c.type) {
      case Constants.MODE_ROOT_FOLDER: return TooltipText.rootnode_tt_;
      case Constants.MODE_ALL_EXP_FOLDER: return TooltipText.allexperimentsnode_tt_;
      case Constants.MODE_EXP_FOLDER: return TooltipText.theexperimentnode_tt_;
      case Constants.MODE_EXP_CLASS_FOLDER: return TooltipText.expclassnode_tt_;
      case Constants.MODE_SLIDE_FOLDER:
        return ((MicroArrayData) c.content).is_dyeswapped_ ? TooltipText.reverseslidenode_tt_ : TooltipText.normalslidenode_tt_;
      case Constants.MODE_EXP_ALL_RESULTS_FOLDER: return TooltipText.allresultsnode_tt_;
      case Constants.MODE_EXP_GENERAL_RESULTS_FOLDER: return TooltipText.rephandlingresultsnode_tt_;
      case Constants.MODE_EXP_ANALYSIS_RESULTS_FOLDER: return TooltipText.analysisresultsnode_tt_;
      case Constants.MODE_ALLPLOTS_FOLDER: return TooltipText.allplotsnode_tt_;
      case Constants.MODE_PLOTS_FOLDER: return TooltipText.plotnode_tt_;
    }
    return null;
  }

  private static class NodeRenderer extends DefaultTreeCellRenderer
  {
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
        boolean leaf, int row, boolean hasFocus)
    {
      // super sets the text, icon and colours; the tooltip then follows the node's content.
      super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      setToolTipText(nodeTooltip((TreeNodeContent) ((DefaultMutableTreeNode) value).getUserObject()));
      return this;
    }
  }

  // ---------------- status line, progress bar, cursor, messages (safe from any thread)

  public void setGUIProgressBarValue(final int prog_val)
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        progress_bar_.setValue(prog_val);
      }
    });
  }

  public void setGUIProgressBarMax()
  {
    // 100 is the top of the 0 to 100 range the bar was created with.
    setGUIProgressBarValue(100);
  }

  public void setGUIProgressBarMin()
  {
    setGUIProgressBarValue(0);
  }

  public void setWaitingCursor()
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }
    });
  }

  public void setDefaultCursor()
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        setCursor(Cursor.getDefaultCursor());
      }
    });
  }

  public void setGuiOptionPane(final String message)
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        // The message dialog is queued. It blocks the event thread, but a worker thread that calls
        // this carries on at once.
        JOptionPane.showMessageDialog(ArrayNormGUI.this, message);
      }
    });
  }

  public void setGUIStatusLine(final String set_status)
  {
    onEDT(new Runnable()
    {
      public void run()
      {
        status_line_.setText(set_status);
      }
    });
  }

  // ---------------- ProgressListener (normalisation, filtering)

  public void operationStarts(OpStartEvent start_event)
  {
    // The step count and the progress count are reset for each operation.
    op_steps_ = start_event.getMajorSteps();
    op_done_ = 0;
    setGUIProgressBarMin();
    setWaitingCursor();
    setGUIStatusLine(start_event.getOperationName() + " ...");
  }

  public void operationProgress(OpProgressEvent progress_event)
  {
    op_done_ += progress_event.getMajorAdvance();
    // Percent done uses integer division: 3 of 8 steps gives 37. A step count of zero leaves the
    // bar unchanged.
    if (op_steps_ > 0) setGUIProgressBarValue(100 * op_done_ / op_steps_);
  }

  public void operationMsg(OpMsgEvent msg_event)
  {
    // Notices go to the status line; every other severity opens a message dialog.
    if (msg_event.getSeverity() == OpMsgEvent.SEVERITY_NOTICE)
      setGUIStatusLine(msg_event.getMessage());
    else
      setGuiOptionPane(msg_event.getMessage());
  }

  public void operationFinish(OpFinishEvent finish_event)
  {
    // The bar goes back to 0 when an operation finishes, rather than staying full.
    setGUIProgressBarMin();
    setDefaultCursor();
    setGUIStatusLine(finish_event.getOperationName() + " done.");
  }

  // ---------------- MARS database (MarsConnectionListener: called on the Explorer's threads)

  Explorer explorer_;

  /**
   * A new experiment from the slides downloaded under the subexperiment node: one class per
   * class node that has slides, keeping the database ids.
   */
  public void onMarsDataImportDone(DefaultMutableTreeNode node)
  {
    ExperimentInfo info = new ExperimentInfo();
    info.experimentName = node.toString();
    info.userName = ServerConnection.getInstance().getUserName();
    info.shortInfo = "downloaded from MARS";
    // The first listed file loader is used for downloaded slides.
    info.loader = (PluginManager.FileLoader) PluginManager.getManager().getFileLoaders().next();
    Vector rows = new Vector(), class_names = new Vector(), class_ids = new Vector(), slide_ids = new Vector();
    for (int i = 0; i < node.getChildCount(); i++) {
      DefaultMutableTreeNode class_node = (DefaultMutableTreeNode) node.getChildAt(i);
      Object dto = ((TreeNodeContent) class_node.getUserObject()).content;
      int first = rows.size();
      // Only children of class-type nodes count, and slides without a temp file are skipped. Each
      // row holds the running slide index, the file, the class index, FALSE, 0, the slide name and
      // an empty string. Class nodes with 2, 0 and 1 usable slides give classes 0 and 1 and rows 0
      // to 2.
      for (int j = 0; dto instanceof ExperimentClassDTO && j < class_node.getChildCount(); j++) {
        TreeNodeContent slide = (TreeNodeContent) ((DefaultMutableTreeNode) class_node.getChildAt(j)).getUserObject();
        if (slide.getTempFile() == null) continue;
        rows.add(new Object[]{Integer.valueOf(rows.size()), slide.getTempFile(), Integer.valueOf(class_names.size()),
            Boolean.FALSE, Integer.valueOf(0), slide.name, ""});
        slide_ids.add(((RawbioassayDTO) slide.content).getId());
      }
      // A class without usable slides is left out. The class name is added after its rows, so the
      // index the rows used matches the class's position.
      if (rows.size() == first) continue;
      class_names.add(class_node.toString());
      class_ids.add(((ExperimentClassDTO) dto).getId());
    }
    info.classCount = class_names.size();
    info.classNames = (String[]) class_names.toArray(new String[0]);
    // The class-id and slide-id arrays line up with the class names and the rows.
    info.marsClassIDs = (Long[]) class_ids.toArray(new Long[0]);
    info.slideCount = rows.size();
    info.marsSlideIDs = (Long[]) slide_ids.toArray(new Long[0]);
    try {
      // ExperimentData is built on the calling thread. updateExperimentFolder then queues the tree
      // work, and the info is kept only when the build succeeds.
      ExperimentData experiment = new ExperimentData(this, (Object[][]) rows.toArray(new Object[0][]), info, true);
      the_experiment_info_ = info;
      updateExperimentFolder(experiment);
      setGUIStatusLine("Experiment " + info.experimentName + " loaded from MARS.");
    } catch (Exception ex) {
      ex.printStackTrace();
      setGuiOptionPane("Could not load the experiment: " + ex.getMessage());
    }
    // The bar is reset whether the load succeeded or not.
    setGUIProgressBarMin();
  }

  /** Shows the matrix (tab-separated, a header line, then one line per gene) as a table. */
  public void onMarsTransformedDataImportDone(DataHandler data_handler)
  {
    try {
      BufferedReader in = new BufferedReader(new InputStreamReader(data_handler.getInputStream()));
      final Vector rows = new Vector();
      // A limit of -1 keeps trailing empty fields, so "a\t\t" gives [a, "", ""] and every row has
      // one cell per tab plus one.
      for (String line; (line = in.readLine()) != null; ) rows.add(new Vector(Arrays.asList(line.split("\t", -1))));
      in.close();
      // The first line becomes the column names; the remaining lines are the table rows.
      final Vector header = (Vector) rows.remove(0);
      onEDT(new Runnable()
      {
        public void run()
        {
          // The table is built and shown on the event thread, after reading has finished on the
          // calling thread.
          showTable("transformed data from MARS", new JTable(rows, header));
        }
      });
    } catch (IOException ex) {
      // Read errors are shown in a message dialog.
      setGuiOptionPane("Could not read the data from MARS: " + ex.getMessage());
    }
  }

  public void onMarsDataExportDone()
  {
    // Reports only on the status line.
    setGUIStatusLine("Transformed slide data sent to MARS.");
  }

  /** Uploads the files that generateMarsUploadFiles wrote for each slide after replicate handling. */
  void uploadToMars()
  {
    // Both conditions lead to the same message and return.
    if (the_experiment_ == null || the_experiment_.mars_slide_info_ == null) {
      setGuiOptionPane("Only an experiment loaded from MARS can be uploaded, after replicate handling.");
      return;
    }
    // Reuses the explorer window unless none exists or it is no longer displayable.
    if (explorer_ == null || !explorer_.isDisplayable()) explorer_ = new Explorer(this);
    // Files are read from a marsupload folder in the working directory. Each is named after its
    // upload entry's slide name, and the info and upload arrays are indexed together.
    File dir = new File(System.getProperty("user.dir"), "marsupload");
    for (int i = 0; i < the_experiment_.mars_slide_info_.length; i++) {
      MarsUploadSlideInformation info = the_experiment_.mars_slide_info_[i];
      File file = new File(dir, the_experiment_.mars_slide_upload_[i].getSlide_name_());
      // Each file is sent with two fixed label strings, its history, its extra info, its
      // microarray id wrapped in a one-element vector, and its class id.
      explorer_.addTransformedRawdataset(new DataHandler(new FileDataSource(file)), "ArrayNorm", "1.0",
          info.getFile_history_(), info.getFile_add_info_(), new Vector(Arrays.asList(info.getMicroarray_id_())), info.getClass_id_());
    }
  }
}

/**
 * Forwards toolbar clicks to the window; addButton creates one adapter per button.
 */
class ArrayNormGUI_tool_bar_actionAdapter implements ActionListener
{
  private ArrayNormGUI adaptee;

  ArrayNormGUI_tool_bar_actionAdapter(ArrayNormGUI adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.toolbar_actionPerformed(e);
  }
}

/**
 * Forwards every click on the tree; exp_tree_mouseClicked ignores all but double clicks.
 */
class ArrayNormGUI_exp_tree_mouseAdapter extends MouseAdapter
{
  private ArrayNormGUI adaptee;

  ArrayNormGUI_exp_tree_mouseAdapter(ArrayNormGUI adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.exp_tree_mouseClicked(e);
  }
}

/**
 * Checks for the popup trigger on both press and release, because platforms differ on which event
 * carries it.
 */
class ArrayNormGUI_exp_tree_popupAdapter extends MouseAdapter
{
  private ArrayNormGUI adaptee;

  ArrayNormGUI_exp_tree_popupAdapter(ArrayNormGUI adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mousePressed(MouseEvent e)
  {
    if (e.isPopupTrigger()) adaptee.showPlotMenu(e);
  }

  public void mouseReleased(MouseEvent e)
  {
    if (e.isPopupTrigger()) adaptee.showPlotMenu(e);
  }
}
