/*
 * Lists per-gene Mann-Whitney U test results from an ExpAnalyzeResults as a read-only table with
 * four columns: gene ID, gene name, p-value and a significance flag. The row count is the length
 * of the p-value array read at construction. Each cell is fetched from the results object's arrays
 * by row index at the moment it is asked for. A right-click shows a popup whose save item starts a
 * low-priority thread running saveTable. saveTable asks for a .txt file and writes the column
 * names and every cell as tab-separated lines.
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
 * Table showing the Mann-Whitney U test p-values per gene.
 */
public class ManUTestResultsTable extends JTable implements ActionListener {

 /**
  * The one model instance; the renderer also reads its counts to place borders.
  */
 private TTestTableModel ttesttab_model_;

    private DefaultTableCellRenderer myCellRenderer;
    private Border standardBorder;

    private ExpAnalyzeResults exp_analysis_results_;
    /**
     * Row count; the gene ID, name and significance arrays are indexed by the same row, so each
     * needs at least this many entries.
     */
    private int num_ttests_;


//	object class field required by getColumnClass
    static Class objectClass;

//	popup menu of the table
    private JPopupMenu popup_menu_;

    public ManUTestResultsTable(ExpAnalyzeResults expresdata) {
        //prepare references to experiment analysis results
        exp_analysis_results_ = expresdata;
        // Only the p-value array decides the number of rows.
        num_ttests_ = exp_analysis_results_.getPval_mwutest_().length;

        //prepare table display class
        ttesttab_model_ = new TTestTableModel();
        this.setModel(ttesttab_model_);
        // set standard row height
        this.setRowHeight(16);
        // Wider default viewport than the group table, which suits the four text and number
        // columns.
        this.setPreferredScrollableViewportSize(new Dimension(500, 200));
        this.doLayout();

        this.setFont(new Font("Dialog", Font.BOLD, 12));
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
     * Wraps the checked ClassNotFoundException in an unchecked error, so getColumnClass needs no
     * try block.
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
     * The item's listener is this table, and its label must match the text actionPerformed
     * compares against.
     */
    public void createPopup() {
     popup_menu_ = new JPopupMenu("Save table information...");
     JMenuItem saveMenuItem = new JMenuItem("Save table information...");
     saveMenuItem.addActionListener( this );
     popup_menu_.add(saveMenuItem);
    }


    /**
     * A cancelled dialog leaves file null, so opening the stream throws and the catch below
     * absorbs it.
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
       // The test ignores case, so "mwu" becomes "mwu.txt" while "MWU.TXT" stays as chosen.
       if (!file.getName().toLowerCase().endsWith(".txt")) {
         file = new File(file.getAbsolutePath() + ".txt");
       }
     }

     try {
       // build fileWriter
       BufferedWriter out = new BufferedWriter(new
                                               OutputStreamWriter(new
           FileOutputStream(file)));

       // Header line: "Gene ID\tGene Name\tp-Value\tsignific?", joined by tabs with no trailing
       // tab.
       String dummy = "";
       for (int j = 0; j < this.getColumnCount(); j++) {
         dummy = dummy + this.getColumnName(j).trim();
         if (j < this.getColumnCount() - 1) {
           dummy = dummy + "\t";
         }
       }
       out.write(dummy, 0, dummy.length());
       out.newLine();

       // Cells are turned into text by concatenation, so a p-value of 0.0001 is written as
       // "1.0E-4" and the flag as "true" or "false".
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

               if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
                 // The popup appears at the pointer position within the clicked component.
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
         * Gives striped rows, grey dividers and blue selection, and centres columns 2 and 3
         * (p-value and flag).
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

            if (row + 1 == ttesttab_model_.getRowCount()) {
                bottomborder = 1;
            }

            // Every column but the last gets a right divider; with the fixed 4 columns, that means
            // columns 0 to 2.
            if (column + 1 != ttesttab_model_.getColumnCount()) {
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
         * Enables text antialiasing before the label paints itself.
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
    private class TTestTableModel
    extends AbstractTableModel
{
  public TTestTableModel()
  {
  }

  /**
   * Uses row 0's value class, so the p-value column reports Double and the flag column Boolean,
   * which Swing draws as checkboxes.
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
    // Fixed at four; getColumnName and getValueAt handle exactly indices 0 to 3 and must change
    // together with this.
    return 4; //number of displayed columns
  }

  public String getColumnName(int col)
  {
    if (col == 0) {
      return "Gene ID";
    }
    if (col == 1) {
      return "Gene Name";
    }
    if (col == 2) {
      return "p-Value";
    }
    if (col == 3) {
          return "signific?";
    }
    // Any index outside 0 to 3 has no name.
    return null;
  }

  public int getRowCount()
  {
    return num_ttests_;
  }

  /**
   * Each array is indexed directly by row with no guard, so an array shorter than num_ttests_
   * throws when that row is drawn or saved.
   */
  public Object getValueAt(int row, int col)
  {
    Object returnObject = null;
    if (col == 0) {
        returnObject = exp_analysis_results_.getGene_ids_()[row];
    }
    else if (col == 1) {
        returnObject = exp_analysis_results_.getGene_names_()[row];
    }
    else if (col == 2) {
        returnObject = new Double(exp_analysis_results_.
                                  getPval_mwutest_()[row]);
    }
    else if (col == 3) {
        // Only a stored value of exactly 1 counts as significant; 0 or 2 both show false.
        if (exp_analysis_results_.getManutest_signific_()[row] == 1) {
          returnObject = new Boolean(true);
        } else {
          returnObject = new Boolean(false);
        }
     }
    return returnObject;
  }

  public boolean isCellEditable(int row, int col)
  {
    // Every cell is display-only.
    return false;
  }

  }
}
