/*
 * A Swing wizard page that shows an editable table of source files, one row per file with index,
 * file, class, dye-swap flag, pair number, alias name and short info. The inner table model fills
 * its rows either from a ready Object[][] or from a Vector of parallel arrays, and it stores them
 * in this panel's fields. The model must therefore be built before init creates the JTable around
 * it. updateWizard later copies the edited rows back to the parent wizard and derives the class
 * count from the highest class value.
 */
package at.ixdavan.genome.arraynormgui.gui.wizards;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

public class FileTablePanel
    extends JPanel {

  /**
   * Row count, set only by the Vector-based model constructor.
   */
  int tab_rows_;

  /**
   * Parallel per-row arrays unpacked from the input Vector, all indexed by row number.
   */
  int[] index_, bio_cond_;
  boolean[] is_dyeswap_, has_ctrls_, has_repspots_;
  String[] slide_name_, short_info_;

  private SrcFilesTableModel table_model_;


  File[] file_name_;

  /**
   * Row-by-column cell storage that the model reads and writes and updateWizard hands over;
   * columns follow the order of columnNames.
   */
  Object[][] table_data_;

  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();

  private JScrollPane scrollpane_1_;

  private JTable file_table_;

  private boolean DEBUG = false;

  private Border border1;
  private JLabel header_label_;
  private JPanel panel1 = new JPanel();

  ExperimentSetup parent_wiz_;
  Vector input_data_ = new Vector();

  final String[] columnNames = {"Index",
                               "File",
                               "Class",
                               "Dyes flipped",
                               "Pair-No.",
                               "Alias Name",
                               "Short Info"};
  private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

  public FileTablePanel(ExperimentSetup parentwiz, Object[][] tabdata) {

    table_model_ = new SrcFilesTableModel(tabdata);
    init(parentwiz);

  }

  public FileTablePanel(ExperimentSetup parentwiz) {

    table_model_ = new SrcFilesTableModel(parentwiz.tablemodel_data_);
    init(parentwiz);

    // Columns are looked up by header text, so these strings must match the entries of
    // columnNames.
    file_table_.getColumn("Index").setMaxWidth(35);
    file_table_.getColumn("File").setMinWidth(200);
    file_table_.getColumn("Class").setMaxWidth(35);
    file_table_.getColumn("Dyes flipped").setMaxWidth(70);
    file_table_.getColumn("Pair-No.").setMaxWidth(50);
    file_table_.getColumn("Alias Name").setMinWidth(130);

  }

  private void init(ExperimentSetup parentwiz) {

    parent_wiz_ = parentwiz;

    // Relies on the constructor having assigned table_model_ before init is called.
    file_table_ = new JTable(table_model_);
    file_table_.setShowGrid(true);
    file_table_.setRowHeight(16);
    file_table_.setPreferredScrollableViewportSize(new Dimension(650, 200));
    file_table_.doLayout();

    scrollpane_1_ = new JScrollPane(file_table_);

    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    border1 = new EtchedBorder(EtchedBorder.RAISED, Color.white,
                               new Color(165, 163, 151));
    header_label_ = new JLabel(
        "Edit experimental design, define classes, mark reversed slides");
    header_label_.setFont(new java.awt.Font("Dialog", 1, 14));
    this.setLayout(verticalFlowLayout1);
    panel1.add(scrollpane_1_, BorderLayout.CENTER);
    this.add(header_label_);
    this.add(panel1);
  }

  public void updateWizard() {

    int new_numcla = 0;

    // Column 2 holds the class value; this finds the largest. For classes 0, 1 and 2, new_numcla
    // ends at 2.
    for (int j = 0; j < table_data_.length; j++) {
      int val = ( (Integer) table_data_[j][2]).intValue();
      if (val > new_numcla) {
        new_numcla = val;
      }
    }

    // Column 1 displays plain names, so the File objects are put back before the data goes to the
    // wizard.
    for (int cnt = 0; cnt < tab_rows_; cnt++) {
      table_data_[cnt][1] = file_name_[cnt];
    }

    parent_wiz_.final_tabmod_data_ = table_data_;

    // Compares against the old count before it is replaced. With num_classes_ at 2, a highest
    // class of 3 warns, but a highest class of 2 does not.
    if (new_numcla > parent_wiz_.num_classes_) {
      JOptionPane.showMessageDialog(parent_wiz_,
          "Different number of classes than pre-defined. Check filetable or continue.",
                                    "Caution!!",
                                    JOptionPane.WARNING_MESSAGE);
    }

    // Classes count from zero, so a highest class of 2 gives 3 classes.
    parent_wiz_.num_classes_ = new_numcla + 1;

  }

  public class SrcFilesTableModel
      extends AbstractTableModel {

    public SrcFilesTableModel(Object[][] tabdat) {

      table_data_ = tabdat;

    }

    public SrcFilesTableModel(Vector input_data) {
      input_data_ = input_data;

      // The Vector slots are expected in this order: index, class, files, dye-swap flags, alias
      // names, short infos.
      index_ = (int[]) input_data_.get(0);
      bio_cond_ = (int[]) input_data_.get(1);
      file_name_ = (File[]) input_data_.get(2);
      is_dyeswap_ = (boolean[]) input_data_.get(3);
      tab_rows_ = file_name_.length;

      table_data_ = new Object[tab_rows_][7];

      slide_name_ = new String[tab_rows_];
      short_info_ = new String[tab_rows_];

      // These replace the arrays allocated just above. The loop below then overwrites their
      // contents in place with file names and empty strings, which also changes the arrays held in
      // the Vector.
      slide_name_ = (String[]) input_data_.get(4);
      short_info_ = (String[]) input_data_.get(5);

      for (int cnt = 0; cnt < tab_rows_; cnt++) {
        slide_name_[cnt] = file_name_[cnt].getName();
        short_info_[cnt] = "";
      }

      for (int cnt = 0; cnt < tab_rows_; cnt++) {
        table_data_[cnt][0] = new Integer(index_[cnt]);
        table_data_[cnt][1] = file_name_[cnt].getName();
        table_data_[cnt][2] = new Integer(bio_cond_[cnt]);
        table_data_[cnt][3] = new Boolean(is_dyeswap_[cnt]);
        // Pair number always starts at 0 for every row.
        table_data_[cnt][4] = new Integer(0);
        table_data_[cnt][5] = slide_name_[cnt];
        table_data_[cnt][6] = short_info_[cnt];
      }

    }

    public Class getColumnClass(int c) {
      // The type comes from row 0, so the table needs at least one row. JTable uses this type to
      // choose number editors and check boxes.
      return getValueAt(0, c).getClass();
    }

    public int getColumnCount() {
      return columnNames.length;
    }

    public String getColumnName(int col) {
      return columnNames[col];
    }

    public int getRowCount() {
      return table_data_.length;
    }

    public Object getValueAt(int row, int col) {
      return table_data_[row][col];
    }

    public boolean isCellEditable(int row, int col) {
      // Index and file columns are read-only; all the others can be edited.
      if (col < 2) {
        return false;
      }
      else {
        return true;
      }
    }

    /**
     * Prints each row's cells for the DEBUG trace in setValueAt.
     */
    private void printDebugData() {
      int numRows = getRowCount();
      int numCols = getColumnCount();

      for (int i = 0; i < numRows; i++) {
        System.out.print("    row " + i + ":");
        for (int j = 0; j < numCols; j++) {
          System.out.print("  " + table_data_[i][j]);
        }
      }

    }

    public void setValueAt(Object value, int row, int col) {
      if (DEBUG) {
        System.out.println("Setting value at " + row + "," + col
                           + " to " + value
                           + " (an instance of "
                           + value.getClass() + ")");
      }

      // The column type is judged by row 0. Typing "3" into Class stores Integer 3. Typing "x" is
      // dropped with no update event, and the old value stays.
      if (table_data_[0][col] instanceof Integer
          && ! (value instanceof Integer)) {
        // Integer columns take text input only if it parses as a number
        try {
          table_data_[row][col] = new Integer(value.toString());
          fireTableCellUpdated(row, col);
        }
        catch (NumberFormatException e) {
        }

      }
      else {
        table_data_[row][col] = value;
        fireTableCellUpdated(row, col);
      }

      if (DEBUG) {
        System.out.println("New value of data:");
        printDebugData();
      }
    }

  }


}
