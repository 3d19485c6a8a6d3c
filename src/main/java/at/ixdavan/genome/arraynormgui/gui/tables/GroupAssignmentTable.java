/*
 * Shows, for each class in an experiment analysis result, a read-only grid that marks the test
 * group the class was assigned to. The grid has a first column naming the class, one Boolean
 * column per group and a last "Not in a group" column. The constructor reads the assignment array
 * and the row and column counts from ExpAnalyzeResults into fields, and the inner table model
 * reads those fields on every query. A right-click opens a popup whose single item reaches
 * actionPerformed, which starts a low-priority thread running saveTable. saveTable asks for a file
 * and writes the header and every cell as tab-separated text.
 */
package at.ixdavan.genome.arraynormgui.gui.tables;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExpAnalyzeResults;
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
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table showing the group assignment of each class.
 */
public class GroupAssignmentTable
    extends JTable implements ActionListener
{
    /**
     * The one model instance, also read by the renderer for its row and column counts when it
     * decides where cell borders go.
     */
    private GroupTableModel grouptable_model_;

    private DefaultTableCellRenderer myCellRenderer;
    private Border standardBorder;
    int num_groups;

    private ExpAnalyzeResults exp_analysis_results_;
    /**
     * Group index per class, indexed by row; getValueAt treats any negative entry as "not in a
     * group".
     */
    private int[] group_assignment_;
    int tab_rows_;
    /**
     * Group count plus two, so the group columns run from 1 to tab_cols_-2.
     */
    int tab_cols_;

//	object class field required by getColumnClass
    static Class objectClass;

//	popup menu of the table
    private JPopupMenu popup_menu_;


    /**
     * The counts are plain ints read once here, so the table keeps these sizes even if the results
     * object later reports different ones.
     */
    public GroupAssignmentTable(ExpAnalyzeResults expresdata)
    {
        //prepare references to experiment analysis results
        exp_analysis_results_ = expresdata;
        group_assignment_ =  exp_analysis_results_.getGroup_assignment_();
        tab_rows_ = exp_analysis_results_.getNum_classes_();
        // Example: 3 test groups give 5 columns, namely Class, group 1, group 2, group 3 and Not
        // in a group.
        tab_cols_ = exp_analysis_results_.getNum_testgroups_() +2;  //extra 2 columns for class name and "not in a group"

        //prepare table display class
        grouptable_model_ = new GroupTableModel();
        this.setModel(grouptable_model_);
        // set standard row height
        this.setRowHeight(16);
        this.setPreferredScrollableViewportSize(new Dimension(200, 200));
        this.doLayout();

        this.setFont(new Font("Dialog", Font.BOLD, 12));

        // One adapter is registered as both mouse and motion listener, but only mouseReleased does
        // anything.
        AnovTabMouseListener anovatab_listener = new AnovTabMouseListener();
        this.addMouseListener(anovatab_listener);
        this.addMouseMotionListener(anovatab_listener);
        //creat the popup menu
        this.createPopup();
    }


    /**
     * The save item runs saveTable on its own minimum-priority thread, so this handler returns at
     * once.
     */
    public void actionPerformed(ActionEvent e) {
      AbstractButton target = (AbstractButton)e.getSource();
      if (target.getText() == "Save table information...") {
        Thread t = new Thread() {
          public void run() {
            saveTable();
          }
        };
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
      }
    }

    /**
     * Wraps the checked ClassNotFoundException in an unchecked error, so getColumnClass can call
     * this without a try block.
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
     * The item's listener is this table, so clicking it lands in actionPerformed; the label text
     * must match the one actionPerformed tests.
     */
    public void createPopup() {
     popup_menu_ = new JPopupMenu("Save table information...");
     JMenuItem saveMenuItem = new JMenuItem("Save table information...");
     saveMenuItem.addActionListener( this );
     popup_menu_.add(saveMenuItem);
    }


    /**
     * If the dialog is cancelled, file stays null and opening the stream below throws, which the
     * catch absorbs.
     */
    public void saveTable() {
     File file = null; // output file
     JFileChooser fc = new JFileChooser( ProgramProperties.GetInstance().FileOpeningPath) ;

     // set file extension
     String ff_describtion = "resultfile";
     String[] ff_extension = {
         ".txt"};
     GenericFileFilter resultfiles_filter = new GenericFileFilter(
         ff_describtion, ff_extension);

     fc.addChoosableFileFilter(resultfiles_filter);
     fc.setMultiSelectionEnabled(false);
     fc.setFileFilter(resultfiles_filter);

     int returnVal = fc.showSaveDialog(null);
     fc.setVisible(true);
     if (returnVal == JFileChooser.APPROVE_OPTION) {
       file = fc.getSelectedFile();
       // The check ignores case, so "results" becomes "results.txt" while "Results.TXT" is kept as
       // chosen.
       if (!file.getName().toLowerCase().endsWith(".txt")) {
         file = new File(file.getAbsolutePath() + ".txt");
       }
     }

     try {
       // build fileWriter
       BufferedWriter out = new BufferedWriter(new
                                               OutputStreamWriter(new
           FileOutputStream(file)));

       String dummy = "";
       // The header is the column names joined by tabs with no trailing tab, e.g. "Class\tgroup
       // 1\tgroup 2\tNot in a group".
       for (int j = 0; j < this.getColumnCount(); j++) {
         dummy = dummy + this.getColumnName(j).trim();
         if (j < this.getColumnCount() - 1) {
           dummy = dummy + "\t";
         }
       }
       out.write(dummy, 0, dummy.length());
       out.newLine();

       // Each row is built by string concatenation of getValueAt, so the Boolean cells are written
       // as "true" or "false".
       for (int i = 0; i < this.getRowCount(); i++) {
         dummy = "";
         for (int j = 0; j < this.getColumnCount(); j++) {
           dummy = dummy + this.getValueAt(i, j);
           if (j < this.getColumnCount() - 1) {
             dummy = dummy + "\t";
           }
         }
         out.write(dummy, 0, dummy.length());
         out.newLine();
       }

       // Flushing before close pushes the buffered text out to the file.
       out.flush();
       out.close();
     } //close try
     catch (Exception ex) {
       ex.printStackTrace();
       // a cancelled dialog leaves file null, and nothing was asked to be saved
       if (file != null)
         JOptionPane.showMessageDialog(this, "Could not save the table to " + file);
     }
    }


    class AnovTabMouseListener
        extends MouseInputAdapter
    {
        private void maybeShowPopup(MouseEvent e) {

               // The popup is placed at the pointer position relative to the component that was
               // clicked.
               if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
                 popup_menu_.show(e.getComponent(), e.getX(), e.getY());
               }
        }

        public void mouseReleased(MouseEvent e) {
            if (SwingUtilities.isRightMouseButton(e)) {
              maybeShowPopup(e);
            }
        }
    }



    /**
     * Custom table cell render to highlight selected cells
     */
    private class GeneTableCellRenderer
        extends DefaultTableCellRenderer
    {
        public GeneTableCellRenderer()
        {
            this.setBackground(Color.white);
        }

        /**
         * Gives alternating row shading, thin grey grid lines and blue selection, and centres
         * every column after the first two.
         */
        public Component getTableCellRendererComponent(JTable table, Object
            value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            JLabel cell = (JLabel)super.getTableCellRendererComponent(table,
                value, isSelected, hasFocus, row, column);

            cell.setOpaque(true);
            cell.setFont(new Font("Dialog", Font.BOLD, 12));

            int rightborder = 0;
            int bottomborder = 0;

            // set alternating background color
            if (row%2 == 1) {

            cell.setBackground(new Color(237, 243, 254)); // almost white blue
            } else {
              cell.setBackground(Color.white);
            }

            // Only the last row gets a bottom line, so the rows above rely on the next row's top
            // edge rather than doubling the line.
            if (row + 1 == grouptable_model_.getRowCount()) {
                bottomborder = 1;
            }

            // Every column except the last gets a right divider; e.g. with 5 columns, columns 0 to
            // 3 do.
            if (column + 1 != grouptable_model_.getColumnCount()) {
                rightborder = 1;
            }

            Border cellBorder = BorderFactory.createMatteBorder(0, 0, bottomborder,
                rightborder, new Color(217, 217, 217));

            cell.setBorder(BorderFactory.createCompoundBorder(cellBorder,
                BorderFactory.
                createEmptyBorder(0, 5, 0, 5)));

            if (column > 1) {
                cell.setHorizontalAlignment(JLabel.CENTER);
            }
            else {
                cell.setHorizontalAlignment(JLabel.LEFT);
            }
            if (isSelected) {

                cell.setBackground(new Color(60, 128, 222)); //light blue
                cell.setForeground(Color.white);
            }
            else {
               cell.setForeground(Color.black);
            }

            return cell;
        }

        /**
         * Turns on text antialiasing on the graphics context before the normal label painting.
         */
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            super.paint(g);
        }
    }


    /**
     * A table model for displaying data
     */
    private class GroupTableModel
    extends AbstractTableModel
{
    public GroupTableModel()
    {
    }

    /**
     * Reports the class of row 0's value, so group columns give Boolean.class and Swing's default
     * Boolean renderer draws them as checkboxes. If row 0 throws, getValueAt returns exception
     * text and the column reports String.
     */
    public Class getColumnClass(int column) {
      if ( getValueAt(0, column) != null ) {
        return getValueAt(0, column).getClass();
      }
      else {
        return (objectClass == null) ?
            (objectClass = classForName("java.lang.Object")) :
             objectClass;
    }
    }

  public int getColumnCount()
  {
    return tab_cols_;
  }

//  set column names
    public String getColumnName(int col)
    {
      // Group columns are named by their own index, while they tick assignment col-1; e.g. "group
      // 1" marks classes assigned 0.
      if (col == 0) {
        return "Class";
      } else if(col == getColumnCount() -1){
        return "Not in a group";
      }else{
        return "group "+String.valueOf(col);
      }
    }

  public int getRowCount()
  {
    return tab_rows_;
  }

  /**
   * Column 0 labels the row from its 0-based index, e.g. row 0 gives "class 0". Any exception,
   * such as a row past the end of the assignment array, becomes the cell's text instead of
   * propagating.
   */
  public Object getValueAt(int row, int col)
  {
    Object returnObject = null;
    try {
        // With 3 groups (5 columns), assignment 1 ticks only column 2, and -1 ticks only column 4;
        // an assignment of 3 would also tick column 4, because there col-1 equals 3.
        if(col > 0){
           // Column c is ticked when the class's assignment equals c-1. The grouping panels
           // encode "not in a group" as -1, which ticks the last column, index tab_cols_-1.
           if (group_assignment_[row] == col -1 || (group_assignment_[row] < 0 && col == tab_cols_ - 1)) {
              returnObject = new Boolean(true);
           }else{
              returnObject = new Boolean(false);
           }
        }else{
          returnObject =  "class "+String.valueOf(row);
        }

    }catch (Exception ex) {
      returnObject =  "" + ex;
     }
    return returnObject;
  }

  /**
   * Every cell is display-only.
   */
  public boolean isCellEditable(int row, int col)
  {
      return false;
  }
}

}
