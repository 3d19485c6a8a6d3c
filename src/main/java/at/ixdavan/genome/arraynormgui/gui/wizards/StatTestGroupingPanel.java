/*
 * Shows a table for placing each experimental class into one of the wizard's groups, or into none.
 * Rows are classes, read from the wizard's experiment, and columns are the class name, one column
 * per group, and a final "Not in a group" column. An int array holds, per row, the index of the
 * chosen column, and the inner table model both reads and writes that array. A custom renderer
 * styles the cells. updateWizard maps the last column to -1 and hands the array to the wizard.
 */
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

/**
 * select groups of equal experimental conditions
 */
public class StatTestGroupingPanel extends JPanel {
    private JTable anovagroups_table_;
    private BorderLayout borderLayout1 = new BorderLayout();
    private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    private Border border1;
    private TableModel anovagroups_tablemodel_;
    StatTestWizard parent_wiz_;
    int tab_rows_, tab_cols_, num_groups;
    private int[] group_assignment_;
    private JPanel panel1 = new JPanel();
    private JScrollPane scrollpane_1_;
    String[] row_names_;
    private BorderLayout borderLayout2 = new BorderLayout();


    /**
     * The wizard's num_of_classes_ and num_of_groups_ must already be set, and
     * experiment_.exp_class_name_ must have at least num_of_classes_ entries, because they size
     * and fill the arrays here.
     */
    public StatTestGroupingPanel(StatTestWizard parentwiz) {
        parent_wiz_ = parentwiz;
        tab_rows_ = parent_wiz_.num_of_classes_;
        num_groups = parent_wiz_.num_of_groups_;
        group_assignment_ = new int[tab_rows_];
        row_names_ = new String[tab_rows_];
        for (int i = 0; i < tab_rows_; i++) {
            // -1 matches no column index, so every checkbox starts unchecked, including "Not in a
            // group".
            group_assignment_[i] = -1;
            row_names_[i] = parent_wiz_.experiment_.exp_class_name_[i];
        }
        anovagroups_tablemodel_ = new TableModel();
        anovagroups_table_ = new JTable(anovagroups_tablemodel_);
        anovagroups_table_.setRowHeight(16);
        anovagroups_table_.setPreferredScrollableViewportSize(new Dimension(500, 200));
        anovagroups_table_.doLayout();
        anovagroups_table_.setFont(new Font("Dialog", 1, 12));
        // The renderer is registered for Object. JTable picks renderers by column class, so the
        // String name column falls back to it, while Boolean columns use JTable's own Boolean
        // checkbox renderer.
        anovagroups_table_.setDefaultRenderer(objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass, new AnovaTableCellRenderer());
        scrollpane_1_ = new JScrollPane(anovagroups_table_);
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    static Class objectClass;

    private static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    boolean DEBUG = true;

    private class TableModel extends AbstractTableModel {

        public TableModel() {
        }

        /**
         * The class comes from the row 0 value, giving String for column 0 and Boolean for the
         * others. With no rows, the row 0 lookup ends in getValueAt's catch, which returns text,
         * so every column reports String.
         */
        public Class getColumnClass(int c) {
            if (getValueAt(0, c) != null) {
                return getValueAt(0, c).getClass();
            }
            else {
                return objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass;
            }
        }

        /**
         * Example: with 2 groups there are 4 columns: Class, group 1, group 2 and Not in a group.
         */
        public int getColumnCount() {
            return num_groups + 2;
        }

        public String getColumnName(int col) {
            if (col == 0)
                return "Class";
            else if (col == getColumnCount() - 1) {
                return "Not in a group";
            }
            else {
                // Column k is labelled "group k" and is stored as index k−1. The first group is
                // therefore index 0.
                return "group " + String.valueOf(col);
            }

        }

        public int getRowCount() {
            return tab_rows_;
        }

        /**
         * A checkbox cell is true only when the row's stored index equals col−1. At most one cell
         * per row is checked.
         */
        public Object getValueAt(int row, int col) {
            Object returnObject = null;
            try {
                if (col>0){
                    if (group_assignment_[row] == col - 1) {
                        returnObject = new Boolean(true);
                    }
                    else {
                        returnObject = new Boolean(false);
                    }

                }
                else{
                    returnObject =row_names_[row];
                }
            }
            catch (Exception ex) {
                returnObject = "" + ex;
            }
            return returnObject;
        }

        public boolean isCellEditable(int row, int col) {
            if (col > 0) {
                return true;
            }
            else {
                return false;
            }
        }

        /**
         * The new value is ignored, so any click on a checkbox assigns the row to that column, and
         * unchecking is not possible. Firing the row update redraws the whole row, so the previous
         * checkmark clears.
         */
        public void setValueAt(Object value, int row, int column) {
            //first column: Class names -> no need do define value
            if (column==0)
                return;
            // Example with 2 groups: clicking column 2 stores 1, and clicking the last column (3)
            // stores 2, which updateWizard turns into -1.
            group_assignment_[row] =column-1;
            fireTableRowsUpdated(row, row);
        }
    }

    // use renderer for cells
    private class AnovaTableCellRenderer extends DefaultTableCellRenderer {

        public AnovaTableCellRenderer() {
            setBackground(Color.white);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            // The label from DefaultTableCellRenderer is restyled on every call, because a
            // renderer reuses one component for all cells.
            JLabel cell = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            cell.setOpaque(true);
            cell.setFont(new Font("Dialog", 1, 12));
            int rightborder = 0;
            int bottomborder = 0;
            // Odd rows get a light blue tint and even rows white. A selected cell overrides this
            // further down.
            if (row % 2 == 1) {
                cell.setBackground(new Color(237, 243, 254));
            }
            else {
                cell.setBackground(Color.white);
            }
            // A grid line is drawn at the bottom of the last row only and to the right of every
            // column except the last. This leaves the outer edges to the scroll pane.
            if (row + 1 == anovagroups_tablemodel_.getRowCount()) {
                bottomborder = 1;
            }
            if (column + 1 != anovagroups_tablemodel_.getColumnCount()) {
                rightborder = 1;
            }
            Border cellBorder = BorderFactory.createMatteBorder(0, 0, bottomborder, rightborder, new Color(217, 217, 217));
            cell.setBorder(BorderFactory.createCompoundBorder(cellBorder, BorderFactory.createEmptyBorder(0, 5, 0, 5)));
            if (column>0){
                cell.setHorizontalAlignment(CENTER);
            }
            else {
                cell.setHorizontalAlignment(LEFT);
            }
            if (isSelected) {
                cell.setBackground(new Color(60, 128, 222));
                cell.setForeground(Color.white);
            }
            else {
                cell.setForeground(Color.black);
            }
            return cell;
        }

        public void paint(Graphics g) {
            Graphics2D g2=(Graphics2D)g;
            // Text anti-aliasing is switched on before the default painting so the bold text
            // renders smoothly.
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            super.paint(g);
        }
    }


    private void jbInit() throws Exception {
        border1 = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(165, 163, 151));
        this.setLayout(verticalFlowLayout1);
        
        panel1.add(scrollpane_1_, BorderLayout.CENTER);
        this.add(panel1);
    }

    /**
     * write group-assignments to the wizards member variables
     */

    public void updateWizard() {
        // The "Not in a group" column stores num_groups, which is mapped to -1. Unassigned rows
        // and rows marked "Not in a group" then reach the wizard as the same value.
        for (int i = 0;i<group_assignment_.length;i++){
            if (group_assignment_[i]==num_groups){
                group_assignment_[i]=-1;
            }
        }
        // The wizard receives this same array, not a copy, so later edits in the table also change
        // the wizard's assignment until updateWizard runs again.
        parent_wiz_.groups_assignment_ = group_assignment_;
    }
}
