/*
 * Shows an experiment's log2 ratios as a read-only grid with one row per gene and one column per
 * class, and can export it as tab-separated text. The constructor reads the gene and class counts
 * once, and the inner model reads each cell straight from the ratio matrix indexed [class][gene].
 * A right-button release opens a popup whose single item triggers actionPerformed, which starts
 * saveTable on a low-priority thread. saveTable writes the column names and every cell the model
 * returns.
 */
package at.ixdavan.genome.arraynormgui.gui.tables;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExpGeneralResults;
import at.ixdavan.genome.arraynormgui.ProgramProperties;
import at.ixdavan.genome.math.stattests.AnovaOutcomeData;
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

public class GeneralResultsTable extends JTable implements ActionListener{

  
  private DefaultTableCellRenderer myCellRenderer;
  
  private AnovaTableModel anovtab_model_;
  
  private Border standardBorder;
  
  private ExpGeneralResults exp_general_results_;
  
  /**
   * Row and column counts taken once from the results in the constructor; the model reports these,
   * not the current array lengths.
   */
  private int num_genes_,tab_cols_;
  
  private AnovaOutcomeData[] anova_outcome_;
  
  private JPopupMenu popup_menu_;
  
  public GeneralResultsTable(ExpGeneralResults expgendata){
    
    super();
    
    this.exp_general_results_ = expgendata;
    
    num_genes_ = exp_general_results_.getData_length_();
    
    tab_cols_ = exp_general_results_.getNum_classes_();
    
    anovtab_model_ = new AnovaTableModel();
    setModel(anovtab_model_);
    
    
    setRowHeight(16);
    setPreferredScrollableViewportSize(new Dimension(500,200));
    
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
   * saveTable.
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
     * Only right-button releases open the popup, which appears at the click point on the clicked
     * component.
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
      // Borders are chosen per cell from the model's size, so neighbouring cells never draw a
      // double line.
      if ((row+1)==anovtab_model_.getRowCount()) bottomborder = 1;
      if (!((column+1)==anovtab_model_.getColumnCount())) rightborder = 1;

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
    public void paint(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      super.paint(g);
    }
  }

  
  private class AnovaTableModel extends AbstractTableModel{
    
    public AnovaTableModel(){
      super();
    }
    
    /**
     * The column class comes from row 0's value, which is Double here. If that cell fails and
     * returns null, the cached Object class is used instead.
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
     * The header is the class name at the same index plus " log2-ratio", so the class-name array
     * needs at least tab_cols_ entries.
     */
    public String getColumnName(int col){
      String col_name="";

      col_name = exp_general_results_.getClass_names_()[col] + " log2-ratio";
     
      return col_name;
    }
    public int getRowCount(){
      return num_genes_;
    }
    /**
     * The ratio matrix is indexed [class][gene], so cell (row 5, column 2) is ratios[2][5] boxed
     * as a Double. An index or null error is printed, and the cell shows null.
     */
    public Object getValueAt(int row,int col){
      Object returnObject=null;
      try{

        double dummy = exp_general_results_.getExp_log2_ratios_()[col][row];
        returnObject = new Double(dummy);
          
        
      }
      catch(Exception ex){ex.printStackTrace();returnObject=null;}
      
      return returnObject;
    }
  public boolean isCellEditable(int row, int col) {
    return false;
  }
  
  }
  /**
   * Wraps the checked exception in an error so getColumnClass can call it without a try.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  static Class objectClass;
  public void createPopup() {
    //Create the popup menu.
    popup_menu_ = new JPopupMenu("Save table information...");
    JMenuItem saveMenuItem = new JMenuItem("Save table information...");
    saveMenuItem.addActionListener(this);
    popup_menu_.add(saveMenuItem);
    
  }
  
  /**
   * The chooser starts in the program's file-opening path with a .txt filter and appends ".txt" to
   * names lacking it in any letter case. On cancel, nothing is written.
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
      
      // Writes one header line of trimmed names, then one tab-separated line per gene with no
      // trailing tab. Failed cells are written as "null", and any I/O error is printed and shown
      // in a dialog naming the file.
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
  
}
