/*
 * Shows per-group coefficient-of-variation results of an experiment as a read-only table and can
 * export it as tab-separated text. The constructor fixes the table's size once from the CV matrix.
 * The inner model then maps each cell onto the experiment's arrays: two label columns come first,
 * then a CV column and a flag column per group, with three summary rows above the gene rows. A
 * right-button release opens a popup whose single item triggers actionPerformed, which runs
 * saveTable on a separate low-priority thread; saveTable writes exactly what the model returns.
 */
package at.ixdavan.genome.arraynormgui.gui.tables;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExperimentData;
import at.ixdavan.genome.arraynormgui.ProgramProperties;
import at.ixdavan.genome.utils.GenericFileFilter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class CvValuesTable extends JTable implements ActionListener{

  
  private DefaultTableCellRenderer myCellRenderer;
  
  private GroupTableModel grouptable_model_;
  
  private Border standardBorder;
  
  private ExperimentData exp_;
  
  /**
   * Table size, set once in the constructor and read by the model; later changes to the
   * experiment's arrays do not resize the table.
   */
  int tab_rows_,tab_cols_;
  
  private JPopupMenu popup_menu_;
  
  public CvValuesTable(ExperimentData exp){
    
    super();
    
    this.exp_ = exp;
    
    // The CV matrix is indexed [group][gene], so the first group's length is the gene count, and
    // an experiment with no groups fails here. The three extra rows hold the summary lines, so 100
    // genes give 103 rows.
    tab_rows_ = exp_.experiment_analyze_results_.getCoeff_var_()[0].length;
    tab_rows_+=3;
    
    // Each group takes two columns (CV value and flag) after the ID and name columns, so 3 groups
    // give 3*2+2 = 8 columns.
    tab_cols_ = exp_.experiment_analyze_results_.getCoeff_var_().length;
    tab_cols_ = tab_cols_ * 2 + 2;
    
    try{
      
      grouptable_model_ = new GroupTableModel();
      setModel(grouptable_model_);
    }
    catch(Exception ex){ex.printStackTrace();}
    
    setRowHeight(16);
    setPreferredScrollableViewportSize(new Dimension(200,200));
    
    doLayout();
    setFont(new Font("Dialog", Font.BOLD,12));
    
    // Create a mouse listener to listen for events in the table
    AnovTabMouseListener anovatab_listener = new AnovTabMouseListener();
    addMouseListener(anovatab_listener);
    addMouseMotionListener(anovatab_listener);
    
    createPopup();
    
  }

  /**
   * Only the save item is handled; each click starts its own minimum-priority thread running
   * saveTable, so two clicks open two independent save dialogs.
   */
  public void actionPerformed(ActionEvent e) {
    AbstractButton source = (AbstractButton)e.getSource();
    if (source.getText()=="Save table information..."){
      // SHOW USER THE SAVE DIALOG BOX
      Thread thread = new Thread(){
        public void run () {
          saveTable(); 
        }
      };
      thread.setPriority(Thread.MIN_PRIORITY);
      thread.start();
    }
    
  }
  
  class AnovTabMouseListener extends MouseInputAdapter{
    private void maybeShowPopup(MouseEvent e) {
     
      if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
        popup_menu_.show(e.getComponent(),
               e.getX(), e.getY());
      }
    }
    
    /**
     * Only right-button releases reach maybeShowPopup, which places the popup at the click point
     * on the clicked component.
     */
    public void mouseReleased(MouseEvent e) {
      if (SwingUtilities.isRightMouseButton(e))maybeShowPopup(e);
      
    }
    
    
  }
  
  
  /**
   * Cell look: odd rows light blue and even rows white, a light grey line right of every column
   * but the last and below the last row, centered text from column 2 on, left-aligned text in
   * columns 0 and 1, and blue with white text for selected cells.
   */
  private class GeneTableCellRenderer extends DefaultTableCellRenderer{
    public GeneTableCellRenderer(){
      setBackground(Color.white);
    }
    
    public Component getTableCellRendererComponent(JTable me, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      JLabel cell = (JLabel) super.getTableCellRendererComponent(me, value, isSelected, hasFocus, row, column);
    
      cell.setOpaque(true);
      cell.setFont(new Font("Dialog", Font.BOLD,12));
        
      int rightborder = 0;
      int bottomborder = 0;
   
      
      
      if ((row%2)==1){
        cell.setBackground(new Color(237,243,254));
        
      }
      else{
        cell.setBackground(Color.white);
      
      }
      // Borders are chosen per cell from the model's size, so adjacent cells never draw a double
      // line between them.
      if ((row+1)==grouptable_model_.getRowCount()) bottomborder = 1;
      if (!((column+1)==grouptable_model_.getColumnCount())) rightborder = 1;

      Border cellBorder = BorderFactory.createMatteBorder(0,0,bottomborder,rightborder,new Color(217,217,217));
      cell.setBorder(BorderFactory.createCompoundBorder(cellBorder,BorderFactory.createEmptyBorder(0,5,0,5)));
      
      
      if (column>1){
        cell.setHorizontalAlignment(SwingConstants.CENTER);
        
      }
      else{
        cell.setHorizontalAlignment(SwingConstants.LEFT);
        
      }
      
     
      if (isSelected){
        cell.setBackground(new Color(60,128,222));
        cell.setForeground(Color.white);
      }
      else cell.setForeground(Color.black);
    
      
      return cell;
    
     
    }
    /**
     * Turns on text antialiasing before the label paints itself.
     */
    public void paint(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      super.paint(g);
    }
  }

  
  private class GroupTableModel extends AbstractTableModel{
    
    public GroupTableModel(){
      super();
    }
    
    /**
     * The class comes from row 0 only, which here is a summary row. That makes it String for the
     * label and flag columns and Integer for the CV columns, from the significant-count row. When
     * row 0 is null, the cached Object class is used.
     */
    public Class getColumnClass(int c)
      { 
        if (getValueAt(0, c) !=null) return getValueAt(0, c).getClass(); 
        else return (objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass; 
      }
    
    public int getColumnCount(){
      return tab_cols_;
    }
    /**
     * From column 2 on, columns pair up per group: (col-2)/2 is the group index, and even columns
     * hold CV. Column 4 is "Group1 CV" and column 5 is "Group1 y or n".
     */
    public String getColumnName(int col){
      String col_name="";
      switch(col){
      case 0: {
        col_name = "Gene ID";
        break;
      }
      case 1: {
        col_name = "Gene Name";
        break;
      }
      default: {
        col_name = "Group" + (col-2)/2 + ( ( (col%2)==0 ) ? " CV" : " y or n");
      
      break;}
      }
        
      return col_name;
    }
    public int getRowCount(){
      return tab_rows_;
    }
    /**
     * Rows 0 to 2 are summary rows and gene data start at row 3, so the gene index is row-3. Any
     * exception, such as a gene array shorter than the row count, is printed and the cell shows
     * null.
     */
    public Object getValueAt(int row,int col){
      try{
        
        if (col==0){
          if (row==0) return "sig. CV-values";
          if (row==1) return "rel. CV-values";
          if (row==2) return "% signific. CV";
          return exp_.final_exp_geneids_[row-3];
        }
        if (col==1){
          if (row==0) return "---->";
          if (row==1) return "---->";
          if (row==2) return "---->";
          return exp_.final_exp_genenames_[row-3];
        }
        // In even data columns, the summary rows give the group's significant count, reliable
        // count and percentage, and gene rows give the CV value from [group][gene]. For example,
        // column 6, row 10 reads coeff_var_[2][7].
        if ( (col%2)==0 ){
          if (row==0) return new Integer(exp_.experiment_analyze_results_.getSignific_cv_values_()[(col-2)/2]);
          if (row==1) return new Integer(exp_.experiment_analyze_results_.getReliable_cv_values_()[(col-2)/2]);
          if (row==2) return new Float(exp_.experiment_analyze_results_.getPcnt_signif_cv_values_()[(col-2)/2]);
          return new Float(exp_.experiment_analyze_results_.getCoeff_var_()[(col-2)/2][row-3]);
        }
        else{
          // Flag columns leave the three summary rows empty and show the integer significance flag
          // for each gene.
          if (row==0) return new String ("");
          if (row==1) return new String ("");
          if (row==2) return new String ("");
          return new Integer(exp_.experiment_analyze_results_.getSignific_cv_()[(col-2)/2][row-3]);
        }
      }
      catch(Exception ex){ex.printStackTrace();return null;}
      
    }
  public boolean isCellEditable(int row, int col) {
    return false;
  }
  
  }
  /**
   * Turns a missing class into an error rather than a checked exception, so getColumnClass can
   * call it without a try.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /**
   * Lazily filled cache of Object's class, shared by all instances and filled on the first null
   * row-0 cell.
   */
  static Class objectClass;
  public void createPopup() {
    //Create the popup menu.
    popup_menu_ = new JPopupMenu("Save table information...");
    JMenuItem saveMenuItem = new JMenuItem("Save table information...");
    saveMenuItem.addActionListener(this);
    popup_menu_.add(saveMenuItem);
    
  }
  
  /**
   * The chooser starts in the program's file-opening path and filters on .txt. A name that lacks
   * ".txt" in any letter case gets it appended, so "cv" becomes "cv.txt". Cancelling leaves file
   * null, and the method returns before writing.
   */
  public void saveTable(){
    File file=null;
    JFileChooser fc=new JFileChooser(ProgramProperties.GetInstance().FileOpeningPath);
    String ff_describtion = "resultfile";
    String[] ff_extension = {".txt"};
    GenericFileFilter resultfiles_filter = new GenericFileFilter(ff_describtion,ff_extension);
 
    fc.addChoosableFileFilter(resultfiles_filter);
    fc.setMultiSelectionEnabled(false);
    fc.setFileFilter(resultfiles_filter);
    int returnVal = fc.showSaveDialog(null);
    
    fc.setVisible(true);
    
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      // GET THE PATH FOR SAVING
      file = fc.getSelectedFile();
      
      if(!file.getName().toLowerCase().endsWith(".txt"))
        file=new File(file.getAbsolutePath() + ".txt");
      

    }
    // dialog was cancelled, nothing to write
    if (file==null) return;
    // Writes a header line of trimmed column names, then one line per model row with cells joined
    // by tabs and no trailing tab. String.valueOf writes "null" for cells whose lookup failed. Any
    // failure is printed and reported in a message dialog naming the file.
    try{

      BufferedWriter out = new BufferedWriter( new OutputStreamWriter( new FileOutputStream(file)));
      String dummy ="";
      
      // WRITE HEADER
      for (int j=0;j<getColumnCount();j++){
        
        
        dummy+=(getColumnName(j)).trim();
        if(j <getColumnCount()-1) dummy+="\t";
      }
      out.write(dummy,0,dummy.length());
      out.newLine();
  

      // WRITE DATA
      for (int i=0;i<getRowCount();i++){
        
        dummy="";
        for(int j=0;j<getColumnCount();j++){


          dummy+=String.valueOf(getValueAt(i,j));
          if(j <getColumnCount()-1) dummy+="\t";


        }
        
        out.write(dummy,0,dummy.length());
        out.newLine();
      }
      
      out.flush();
      out.close();

    }catch(Exception ex){ex.printStackTrace();JOptionPane.showMessageDialog(this, "Could not save the table to " + file);}
  }
  
}
