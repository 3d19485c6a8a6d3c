package at.ixdavan.genome.arraynormgui.gui.wizards;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class CalcCvGroupingPanel extends JPanel
{
  
  CalcCvWizard parent_wiz_;
  int tab_cols_;
  int tab_rows_;
  private boolean DEBUG = true;
  private JPanel panel1 = new JPanel();
  private Border border1;
  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private TableModel groups_tablemodel_;
  private JTable groups_table_;
  private JScrollPane scrollpane_1_;
  private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  
  private int[] group_assignment_;
  String[] row_names_;
  int num_groups;
  
  public CalcCvGroupingPanel( CalcCvWizard parentwiz )
  {
    parent_wiz_ = parentwiz;
    tab_rows_ = parent_wiz_.num_of_classes_;
    num_groups = parent_wiz_.num_of_groups_;
    
    // One row per class; -1 means the class is in no group yet.
    group_assignment_ = new int[ tab_rows_ ];
    row_names_ = new String[ tab_rows_ ];
    
    for( int i = 0; i < tab_rows_; ++i ) {
      group_assignment_[i] = -1;
      row_names_[i] = parent_wiz_.experiment_.exp_class_name_[i];
    }
    
    groups_tablemodel_ = new TableModel();
    groups_table_  = new JTable( groups_tablemodel_ );
    groups_table_.setRowHeight(16);
    groups_table_.setPreferredScrollableViewportSize(new Dimension(500, 200));
    groups_table_.doLayout();
    groups_table_.setFont(new Font("Dialog", 1, 12));
    // Object-typed cells use the striped renderer. The class is looked up lazily once and cached
    // in objectClass.
    groups_table_.setDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass, new AnovaTableCellRenderer());
    
    scrollpane_1_ = new JScrollPane( groups_table_);
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * Turns a missing class into an Error, so callers need no checked-exception handling.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  private void jbInit() throws Exception
  {
    border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,new Color(165, 163, 151));
    this.setLayout(verticalFlowLayout1);
    panel1.add(scrollpane_1_, BorderLayout.CENTER);
    this.add(panel1, null);
     
  }
  
  private class AnovaTableCellRenderer extends DefaultTableCellRenderer
  {
    public AnovaTableCellRenderer()
    {
      setBackground(Color.white);
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      
      JLabel cell = (JLabel) super.getTableCellRendererComponent(
      table, value, isSelected, hasFocus, row, column);
      cell.setOpaque(true);
      cell.setFont(new Font("Dialog", Font.BOLD, 12));
      int rightborder=0;
      int bottomborder=0;
      // Odd rows get a light tint to stripe the table.
      if ((row % 2) == 1)
      {
        cell.setBackground( new Color(237, 243, 254) );
      }
      else
      {
        cell.setBackground(Color.white);
      }
      // Only the last row gets a bottom line, and every column except the last gets a right line,
      // so lines appear only between cells and at the table's bottom edge.
      if( (row+1) == groups_tablemodel_.getRowCount())
      {
        bottomborder=1;
      }
      if( (column+1) != groups_tablemodel_.getColumnCount())
      {
        rightborder=1;
      }
      Border cellBorder = BorderFactory.createMatteBorder(0,0, bottomborder, rightborder, new Color(217, 217, 217));
      cell.setBorder(
      BorderFactory.createCompoundBorder(cellBorder,
      BorderFactory.createEmptyBorder(0, 5, 0, 5)));
      if(column > 0)
      {
        cell.setHorizontalAlignment(JLabel.CENTER);
      }
      else
      {
        cell.setHorizontalAlignment(JLabel.LEFT);
      }
      if(isSelected)
      {
        cell.setBackground(new Color(60,128,222));
        cell.setForeground(Color.white);
      }
      else{ cell.setForeground(Color.black); }
      
      return cell;
    }
    
    public void paint(Graphics g)
    {
      // Text antialiasing is turned on before the label paints itself.
      Graphics2D g2 = (Graphics2D)g;
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
      RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      super.paint(g);
    }
  }
  
  private class TableModel extends AbstractTableModel
  {
    public TableModel()
    {
    }
    
    public Class getColumnClass(int c)
    {
      // The type comes from row 0. Boolean columns therefore become checkbox columns. If there are
      // zero rows, getValueAt fails on the array, the catch returns a String, and every column is
      // treated as text.
      if(getValueAt(0, c)!=null)
        return getValueAt(0, c).getClass();
      else
        return (objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
    }
    
    /**
     * Returns the number of columns in the model. A
     * <code>JTable</code> uses this method to determine how many columns it
     * should create and display by default.
     *
     * @return the number of columns in the model
     * @see #getRowCount
     */
    public int getColumnCount()
    {
      // One name column, one column per group, and a last "Not in a group" column. With 3 groups
      // that makes 5 columns.
      return num_groups+2;
    }
    
    /**
     * Returns the name of the column at <code>col</code>. This is used
     * to initialize the table's column header name. Note: this name does not
     * need to be unique; two columns in a table can have the same name.
     *
     * @param     col   the index of the column
     * @return  the name of the column
     */
    public String getColumnName(int col)
    {
      if(col==0)
        return "Class";
      if(col==(getColumnCount()-1))
        return "Not in a group";
      else
        return "group "+String.valueOf(col);
    }
    
    /**
     * Returns the number of rows in the model. A
     * <code>JTable</code> uses this method to determine how many rows it
     * should display.  This method should be quick, as it
     * is called frequently during rendering.
     *
     * @return the number of rows in the model
     * @see #getColumnCount
     */
    public int getRowCount()
    {
      return tab_rows_;
    }
    
    /**
     * Returns an attribute value for the cell at <code>col</code>
     * and <code>row</code>.
     *
     * @param     row     the row whose value is to be queried
     * @param     col     the column whose value is to be queried
     * @return  the value Object at the specified cell
     */
    public Object getValueAt(int row, int col)
    {
      Object returnObject = null;
      try
      {
        if(col>0)
        {
          // Column c is checked only when the row's assignment equals c-1, so at most one box per
          // row is ticked. Unassigned rows (-1) show none.
          if( group_assignment_[ row ] == (col-1) )
            returnObject = new Boolean(true);
          else
            returnObject = new Boolean(false);
        }
        else
        {
          returnObject = row_names_[row];
        }
      }
      catch(Exception ex)
      {
        // A failure shows its message in the cell instead of throwing during paint.
        returnObject = "" + ex;
      }
      return returnObject;
    }
    
    /**
     * Returns true if the cell at <code>row</code> and
     * <code>col</code>
     * is editable.
     *
     * @param       row        the row whose value to be queried
     * @param       col        the column whose value to be queried
     * @return      true if the cell is editable
     * @see #setValueAt
     */
    public boolean isCellEditable(int row, int col)
    {
      if(col>0)
        return true;
      return false;
    }
    
    /**
     * Sets the value in the cell at <code>column</code> and
     * <code>row</code> to <code>value</code>.
     *
     * @param     value    the new value
     * @param     row      the row whose value is to be changed
     * @param     column   the column whose value is to be changed
     * @see #getValueAt
     * @see #isCellEditable
     */
    public void setValueAt(Object value, int row, int column)
    {
      // Ticking any box moves the row to that column; the value passed in is ignored, so unticking
      // a box also reassigns the row.
      if (column == 0) return;
      
      group_assignment_[ row ] = column - 1;
      // The whole row is repainted so the previously ticked box clears.
      fireTableRowsUpdated( row, row );
    }
    
    
    
  }
  
  public void updateWizard()
  {
    // Choosing the last column stores num_groups. This is mapped back to -1, so the wizard sees
    // only 0..num_groups-1 or -1.
    for( int i = 0; i < group_assignment_.length; ++i )
      {
        if( group_assignment_[ i ] == num_groups )
          group_assignment_[ i ] = -1;
      }
      
  // The array itself is handed over, not a copy.
  parent_wiz_.groups_assignment_ = group_assignment_;
  }
  
  static Class objectClass;
  
}
