/*
 * Collects a new experiment's description page by page and builds the slide table that the
 * experiment is loaded from. The wizard calls back into this dialog. On each Next, the panel of
 * the page being left copies its input into the fields below. Leaving the browse page turns the
 * chosen files into the column data that the file table panel reads. finished merges the table
 * panel's final rows and those fields into exp_info_ and starts loading. Loading runs after the
 * dialog is disposed, so its errors reach the user only through the main window.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentInfo;
import at.ixdavan.genome.arraynormcore.plugins.PluginManager;
import at.ixdavan.genome.arraynormgui.gui.ArrayNormGUI;
import at.ixdavan.genome.utils.EnhancedDialog;

import com.klg.jclass.swing.JCWizard;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
import com.klg.jclass.swing.JCWizardPage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Wizard for a new experiment: general information, source files, then the experimental design.
 * Given a parsed project file (ArrayNormExperimentHandler.parseProjectFile) it shows the stored
 * information locked and the stored design instead. Finish loads the slides into a new
 * ExperimentData on a background thread and hands it to the main window.
 */
public class ExperimentSetup extends EnhancedDialog implements JCWizardListener {
  ArrayNormGUI parent_gui_;
  JCWizard setup_wiz_ = new JCWizard();
  JCWizardPage setup_page_ = new JCWizardPage(10);
  JCWizardPage browse_page_ = new JCWizardPage(11);
  JCWizardPage table_page_ = new JCWizardPage(13);
  SetupPanel setup_panel_;
  BrowseSrcPanel browse_panel_;
  FileTablePanel table_panel_;
  /**
   * Replaced by the project's stored info when a project is given; otherwise it starts empty, with
   * the login name as user.
   */
  ExperimentInfo exp_info_ = new ExperimentInfo();

  // written by the pages' updateWizard
  PluginManager.FileLoader loaderPlugin_;
  /**
   * Count of chosen files. nextBegin reads this many entries by position from all_slides_list_
   * (Files) and class_index_list_ (Integer class indices), so both lists must be at least this
   * long.
   */
  int num_slides_;
  List all_slides_list_ = new ArrayList();
  List class_index_list_ = new ArrayList();
  String exp_name_, short_info_;
  int num_classes_, chip_physio_;
  Vector tablemodel_data_;
  /**
   * Rows of the finished table, one per slide; their count becomes slideCount in finished.
   */
  Object[][] final_tabmod_data_;

  public ExperimentSetup(ArrayNormGUI parent, Object[] project) {
    super(parent);
    parent_gui_ = parent;
    setup_wiz_.addWizardListener(this);
    setup_wiz_.setPreferredSize(new Dimension(700, 400));
    setup_wiz_.add(setup_page_);
    // Without a project the pages are setup, browse and table, and the table page stays empty
    // until leaving the browse page fills it. With a project the browse page is left out and the
    // table starts from the stored rows.
    if (project == null) {
      setup_panel_ = new SetupPanel(this);
      browse_panel_ = new BrowseSrcPanel(this);
      browse_page_.getContentPane().add(browse_panel_, BorderLayout.CENTER);
      setup_wiz_.add(browse_page_);
      exp_info_.userName = System.getProperty("user.name");
    } else {
      // project[1] holds the stored ExperimentInfo and project[0] the stored table rows.
      exp_info_ = (ExperimentInfo) project[1];
      setup_panel_ = new SetupPanel(this, new Vector(Arrays.asList(exp_info_.experimentName,
          exp_info_.userName, exp_info_.shortInfo, Integer.valueOf(exp_info_.classCount))));
      table_panel_ = new FileTablePanel(this, (Object[][]) project[0]);
      table_page_.getContentPane().add(table_panel_, BorderLayout.CENTER);
    }
    setup_page_.getContentPane().add(setup_panel_, BorderLayout.CENTER);
    // Added after the other pages in both branches, so the table page always comes last.
    setup_wiz_.add(table_page_);
    this.getContentPane().add(setup_wiz_, BorderLayout.CENTER);
    this.setTitle("Experiment Setup");
    this.pack();
    this.setLocationRelativeTo(parent);
    this.setVisible(true);
  }

  public void nextBegin(JCWizardEvent e) {
    if (e.getCurrentPage() == setup_page_) {
      setup_panel_.updateWizard();
    }
    if (e.getCurrentPage() == browse_page_) {
      browse_panel_.updateWizard();
      // With no files chosen the page change is vetoed and the user stays on the browse page.
      if (num_slides_ == 0) {
        JOptionPane.showMessageDialog(this, "Select the source files first.");
        e.setAllowChange(false);
        return;
      }
      // FileTablePanel reads this in its constructor: index, class, file, dye swap, alias, info
      int[] index = new int[num_slides_], classes = new int[num_slides_];
      for (int i = 0; i < num_slides_; i++) {
        index[i] = i;
        classes[i] = ((Integer) class_index_list_.get(i)).intValue();
      }
      // Six parallel columns of length num_slides_. For example, three files in classes 0, 0, 1
      // give index {0,1,2}, classes {0,0,1}, the three Files, dye swap all false, and alias and
      // info all null.
      tablemodel_data_ = new Vector(Arrays.asList(index, classes,
          all_slides_list_.toArray(new File[num_slides_]), new boolean[num_slides_],
          new String[num_slides_], new String[num_slides_]));
      // Rebuilt on every pass over the browse page, so going back and choosing other files
      // replaces the whole table.
      table_page_.getContentPane().removeAll();
      table_panel_ = new FileTablePanel(this);
      table_page_.getContentPane().add(table_panel_, BorderLayout.CENTER);
    }
    e.setAllowChange(true);
  }

  public void finished(JCWizardEvent e) {
    // Writes final_tabmod_data_ and the other fields read below, so it must run first.
    table_panel_.updateWizard();
    exp_info_.experimentName = exp_name_;
    exp_info_.shortInfo = short_info_;
    if (loaderPlugin_ != null) exp_info_.loader = loaderPlugin_;
    // A changed class count resets the names to "class 0" through "class n-1" and the class IDs to
    // nulls. An unchanged count, as with a loaded project, keeps both.
    if (exp_info_.classCount != num_classes_) {
      exp_info_.classCount = num_classes_;
      exp_info_.classNames = new String[num_classes_];
      exp_info_.marsClassIDs = new Long[num_classes_];
      for (int i = 0; i < num_classes_; i++) exp_info_.classNames[i] = "class " + i;
    }
    exp_info_.slideCount = final_tabmod_data_.length;
    // Slide IDs are created, all null, only when none exist yet.
    if (exp_info_.marsSlideIDs == null) exp_info_.marsSlideIDs = new Long[exp_info_.slideCount];
    dispose();
    Thread thread = new Thread() {
      public void run() {
        parent_gui_.setWaitingCursor();
        try {
          ExperimentData experiment = new ExperimentData(parent_gui_, final_tabmod_data_, exp_info_, false);
          parent_gui_.the_experiment_info_ = exp_info_;
          parent_gui_.updateExperimentFolder(experiment);
          parent_gui_.setGUIStatusLine("Experiment " + exp_info_.experimentName + " loaded.");
        } catch (Exception ex) {
          ex.printStackTrace();
          parent_gui_.setGUIStatusLine("Loading aborted");
          parent_gui_.setGuiOptionPane("Could not load the experiment: " + ex.getMessage());
        }
        // Runs after both success and a caught exception, so the progress bar and cursor are reset
        // either way.
        parent_gui_.setGUIProgressBarMin();
        parent_gui_.setDefaultCursor();
      }
    };
    thread.start();
  }

  /**
   * Cancel and Escape both just close the dialog; the main window's experiment is left as it was.
   */
  public void canceled(JCWizardEvent e) {
    dispose();
  }

  public void performEscapeAction(KeyEvent e) {
    dispose();
  }

  public void help(JCWizardEvent e) {}

  public void nextComplete(JCWizardEvent e) {}

  public void previousBegin(JCWizardEvent e) {}

  public void previousComplete(JCWizardEvent e) {}
}
