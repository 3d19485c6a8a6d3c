/*
 * Keeps rows_ as a map from view row to model row and answers every cell request by looking the
 * model row up there, so the wrapped model's data never moves. sort() rebuilds this map from the
 * model's current row count whenever the model changes or a header is clicked. A full data-changed
 * event then follows so the table redraws.
 */
package at.ixdavan.genome.util.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of another model sorted by one column. A click on a column
 * header of the table sorts by that column, a second click on it reverses the order. Values are
 * compared as Comparables of the same class, else by their text; empty cells come first.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
    private TableModel model_;
    /**
     * rows_[viewRow] holds a model row index; e.g. {2,0,1} shows model row 2 first.
     */
    private Integer[] rows_;
    /**
     * -1 means unsorted, so rows keep model order.
     */
    private int sortColumn_ = -1;
    private boolean ascending_ = true;

    public TableSorter(TableModel model)
    {
        model_ = model;
        // Registered before sorting so every later change triggers a rebuild; the sort here also
        // makes rows_ non-null before the table first asks for a row count.
        model_.addTableModelListener(this);
        sort();
    }

    public int getRowCount()
    {
        return rows_.length;
    }

    public int getColumnCount()
    {
        return model_.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return model_.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
        return model_.getColumnClass(column);
    }

    public Object getValueAt(int row, int column)
    {
        return model_.getValueAt(rows_[row].intValue(), column);
    }

    public boolean isCellEditable(int row, int column)
    {
        return model_.isCellEditable(rows_[row].intValue(), column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        model_.setValueAt(value, rows_[row].intValue(), column);
    }

    public void tableChanged(TableModelEvent e)
    {
        sort();
        // A full refresh instead of passing the model's event on, since its row indices refer to
        // model order, not to the sorted view.
        fireTableDataChanged();
    }

    private void sort()
    {
        rows_ = new Integer[model_.getRowCount()];
        for (int i = 0; i < rows_.length; i++)
            rows_[i] = Integer.valueOf(i);
        if (sortColumn_ < 0)
            return;
        // Sorting objects with Arrays.sort is stable, so rows with equal keys keep model order.
        Arrays.sort(rows_, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                int result = compareValues(model_.getValueAt(((Integer)a).intValue(), sortColumn_), model_.getValueAt(((Integer)b).intValue(), sortColumn_));
                return ascending_ ? result : -result;
            }
        });
    }

    private static int compareValues(Object a, Object b)
    {
        if (a == null || b == null)
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        if (a instanceof Comparable && a.getClass() == b.getClass())
            return ((Comparable)a).compareTo(b);
        // Values of different classes are compared as text, where "10" sorts before "9".
        return a.toString().compareTo(b.toString());
    }

    public void addMouseListenerToHeaderInTable(final JTable table)
    {
        table.getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int column = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndexAtX(e.getX()));
                // A click beyond the last column yields -1 here.
                if (column < 0)
                    return;
                // A new column starts ascending, and a repeat click flips the direction; e.g.
                // clicking column 2 twice gives ascending, then descending.
                ascending_ = column != sortColumn_ || !ascending_;
                sortColumn_ = column;
                sort();
                fireTableDataChanged();
            }
        });
    }
}
