/*
 * A wizard page for picking experiment source files through a file chooser that offers one filter
 * per file loader known to the plugin manager. Each approved selection is appended to files_,
 * which the list model reads directly, and gets its own class index, so each batch forms one
 * class. updateWizard copies the files, their class indices and the loader behind the last used
 * filter into the parent wizard. Matching that loader depends on fileFilters_ being built in the
 * same order that pm.getFileLoaders() returns loaders.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import at.ixdavan.genome.arraynormcore.plugins.PluginManager;
import at.ixdavan.genome.arraynormgui.ProgramProperties;
import at.ixdavan.genome.utils.GenericFileFilter;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

public class BrowseSrcPanel extends JPanel
{
  /**
   * Parallel to files_: entry i holds the class index of file i.
   */
  private ArrayList classes_;
  /**
   * Next class index to hand out; it rises by one per approved selection.
   */
  private int classCount_;
  private ExperimentSetup parent_wiz_;
  
  private JList fileList_;
  private MyListModel listModel_;

  private ArrayList files_;
  private String currentdir_;
  
  private ArrayList fileFilters_;
  private FileFilter activeFileFilter_;
  
  public BrowseSrcPanel( ExperimentSetup parent_wiz )
  {
    // The chooser first opens in the "samples" folder under the configured opening path.
    currentdir_ = ProgramProperties.GetInstance().FileOpeningPath + File.separator + "samples";
    files_ = new ArrayList();
    classCount_ = 0;
    classes_ = new ArrayList();
    listModel_ = new MyListModel();

    parent_wiz_ = parent_wiz;
    // Builds the widgets; the list model it attaches already exists at this point.
    jbInit(); 
    
    fileFilters_ = new ArrayList();
    
    PluginManager pm = PluginManager.getManager();
    Iterator it = pm.getFileLoaders();
    while( it.hasNext() ) {
      PluginManager.FileLoader stub = (PluginManager.FileLoader)it.next();
      List exts = stub.getFileExtensions();
      String[] extensions = new String[exts.size()];
      int i=0; Iterator ex = exts.iterator();
      while( ex.hasNext() ) extensions[i++] = "."+ex.next();
      GenericFileFilter ff = new GenericFileFilter( stub.getName(), extensions );
      fileFilters_.add( ff );
    }
    // At least one file loader must be registered, since get(0) throws on an empty list.
    activeFileFilter_ = (FileFilter)fileFilters_.get( 0 );
  }

  void addFiles()
  {
    JFileChooser chooser = new JFileChooser( currentdir_ );

    // Populate all the possible file filters
    Iterator it = fileFilters_.iterator();
    while( it.hasNext() ) {
     chooser.addChoosableFileFilter( (FileFilter)it.next() );
    }
    // Only plugin filters are offered, which keeps every chosen filter mappable to a loader.
    chooser.setAcceptAllFileFilterUsed( false );
    chooser.setMultiSelectionEnabled( true );
    chooser.setFileFilter( activeFileFilter_ );
    
    int returnVal = chooser.showOpenDialog( this );
    if( returnVal == JFileChooser.APPROVE_OPTION ) {

      File[] chosen = chooser.getSelectedFiles();
      // With 3 files already listed and 2 chosen, start is 3 and end is 5, so rows 3 to 4 are
      // announced.
      int start = files_.size();
      files_.addAll( Arrays.asList( chosen ) );
      int end = files_.size();
      // the interval end index is inclusive
      listModel_.fireIntervalAdded( this, start, end - 1 );
      
      // The next chooser opens from the first chosen file's absolute path.
      currentdir_ = chosen[0].getAbsolutePath();
      activeFileFilter_ = chooser.getFileFilter();
      
      // All files of one batch share one index: a first batch of 3 gets 0,0,0 and a second batch
      // of 2 gets 1,1.
      classes_.addAll( Collections.nCopies( chosen.length, new Integer( classCount_ ) ) );
      classCount_ ++;
    }
  }
  
  private void jbInit()
  {
    this.setLayout( new VerticalFlowLayout() );
    JLabel header = new JLabel("Source Files");
    header.setFont(new Font("Dialog", 1, 14));
    this.add( header );
    this.add( new JLabel("Select the source files for this experiment:"));
    
    fileList_ = new JList();
    fileList_.setModel( listModel_ );
    JScrollPane sp = new JScrollPane( fileList_ );
    this.add( sp );
    
    JButton addFilesButton = new JButton( "Add Files..." );    
    addFilesButton.addActionListener( new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        addFiles();
      }
    });

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout( new FlowLayout( FlowLayout.RIGHT ) );
    buttonPanel.add( addFilesButton );
    this.add( buttonPanel );
  }
  
  public void updateWizard()
  {
    PluginManager pm = PluginManager.getManager();
    // With filterIndex 1 the loop calls next() twice and stops on the second loader; with -1 it
    // never runs and loader stays null.
    int filterIndex = fileFilters_.indexOf( activeFileFilter_ );
    Object loader = null; Iterator it = pm.getFileLoaders();
    while( it.hasNext() && filterIndex >= 0 ) {
      loader = it.next(); filterIndex--;
    }
    PluginManager.FileLoader stub = (PluginManager.FileLoader)loader;
    parent_wiz_.loaderPlugin_ = stub;
    parent_wiz_.num_slides_ = files_.size();
    // Clearing before addAll makes repeated calls replace the wizard's lists instead of appending
    // to them.
    parent_wiz_.all_slides_list_.clear();
    parent_wiz_.all_slides_list_.addAll( files_ );
    parent_wiz_.class_index_list_.clear();
    parent_wiz_.class_index_list_.addAll( classes_ );
  }
  
  /**
   * Holds no data of its own and reads files_ directly; fireIntervalAdded is redeclared so
   * addFiles can notify the JList.
   */
  private class MyListModel extends AbstractListModel
  {
    protected void fireIntervalAdded( Object src, int start, int end )
    {
      super.fireIntervalAdded( src, start, end );
    }
    
    public Object getElementAt( int i )
    {
      return files_.get( i );
    }
    
    public int getSize()
    {
      return files_.size();
    }
  }
}
