/*
 * Keeps the table's list of spanned cell ranges and accepts a range only if its start does not
 * exceed its end, it does not mix label and cell indices, it overlaps no span already kept, and it
 * does not cross the frozen row or column boundary. setTable must be called before adding or
 * validating, since both read the table. Lookups scan the list in order, and isControllingCell
 * picks the visible cell of a span that stands for the whole span.
 */
package com.klg.jclass.table;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class SpanHandler implements Serializable {

    protected JCTable table;
    /**
     * Stays null until the first add, and setSpannedRanges sets it back to null before refilling.
     */
    protected Vector spans;

    public void addSpannedRange(JCCellRange range)
            throws IllegalArgumentException {
        if (spans == null) {
            spans = new Vector();
        }

        // Validation runs first, so a rejected range throws before the cell components are removed
        // or the list changes.
        validateRange(spans, range);
        if (table.componentHandler != null) {
            table.componentHandler.removeCellComponents();
        }
        spans.addElement(range);

    }

    // True when neither the row nor the column is hidden.
    private boolean cellIsNotHidden(int row, int col) {
        return !table.isRowHidden(row) && !table.isColumnHidden(col);
    }

    public void clearSpannedRanges() {
        if (spans == null || spans.size() == 0) {
            return;
        }
        // Each pass removes element 0, which equals itself, so the list shrinks by one every time
        // until it is empty.
        while (spans.size() > 0) {
            removeSpannedRange((JCCellRange) spans.elementAt(0));
        }
    }

    /**
     * Widens the given bounds to take in every span, whether or not it touches the given area; for
     * example, rows 2..3 with a span over rows 0..5 gives rows 0..5.
     */
    public JCCellRange getCompleteRange(int start_row, int start_column,
            int end_row, int end_column) {
        if (spans != null && spans.size() > 0) {
            for (int i = 0; i < spans.size(); i++) {
                JCCellRange range = (JCCellRange) spans.elementAt(i);

                if (range.start_row < start_row) {
                    start_row = range.start_row;
                }
                if (range.end_row > end_row) {
                    end_row = range.end_row;
                }
                if (range.start_column < start_column) {
                    start_column = range.start_column;
                }
                if (range.end_column > end_column) {
                    end_column = range.end_column;
                }
            }
        }
        JCCellRange range = new JCCellRange(start_row, start_column,
                end_row, end_column);

        return range;
    }

    public JCCellRange getSpannedRange(int row, int col) {
        if (spans == null) {
            return null;
        }

        int num_ranges = spans.size();
        for (int i = 0; i < num_ranges; i++) {
            JCCellRange range = (JCCellRange) spans.elementAt(i);

            // Returns the first range that contains the cell, or null if none does.
            if (range.inside(row, col)) {
                return range;
            }
        }

        return null;
    }

    public Collection getSpannedRanges() {
        if (spans == null) {
            return null;
        } else {
            // A shallow clone, so callers can add to or remove from the returned collection
            // without changing this list.
            return (Collection) ((Vector) spans).clone();
        }
    }

    // The controlling cell is the first visible cell of the span.
    public boolean isControllingCell(JCCellRange range, int row, int column) {
        boolean isControlling = false;
        if (cellIsNotHidden(row, column)) {
            isControlling = true;
            // Scans from the span's start to the given cell; any visible cell in an earlier row or
            // column means another cell controls. For example, in a 2x2 span at (0,0) with row 0
            // hidden, (1,0) controls, but (1,1) does not because (1,0) is visible.
            for (int i = range.start_row; i < (row + 1) && isControlling; i++) {
                for (int j = range.start_column; j < (column + 1); j++) {
                    if (!cellIsNotHidden(i, j)) {
                        continue;
                    }
                    if (!((i < row) || (j < column))) {
                        continue;
                    }
                    isControlling = false;
                    break;
                }
            }
        }
        return isControlling;
    }

    public void removeSpannedRange(JCCellRange range) {
        if (spans == null) {
            return;
        }

        int num_ranges = spans.size();
        for (int i = 0; i < num_ranges; i++) {
            JCCellRange tmprange = (JCCellRange) spans.elementAt(i);
            // Removes only the first equal entry.
            if (tmprange.equals(range)) {
                spans.removeElementAt(i);
                break;
            }
        }

    }

    public void setSpannedRanges(Collection ranges)
            throws IllegalArgumentException {
        // Existing spans are dropped without removing cell components. Each new range is checked
        // only against those added before it, so a failure partway through leaves the earlier
        // ranges installed.
        spans = null;

        for (Iterator it = ranges.iterator(); it.hasNext();) {
            JCCellRange range = (JCCellRange) it.next();

            addSpannedRange(range);
        }
    }

    public void setTable(JCTable table) {
        this.table = table;
    }

    public void validateAllRanges() throws IllegalArgumentException {
        if (spans == null || spans.size() == 0) {
            return;
        }
        boolean valid = true;

        // Rebuilds the list and drops any range that now fails, such as one crossing a changed
        // frozen boundary.
        Vector validated = new Vector();

        for (int i = 0; i < spans.size(); i++) {
            JCCellRange tmprange = (JCCellRange) spans.elementAt(i);

            try {
                validateRange(validated, tmprange);
                validated.addElement(tmprange);
            } catch (IllegalArgumentException e) {
                valid = false;
            }

        }

        // The valid ranges are kept even when the exception below is thrown.
        spans = validated;
        if (!valid) {
            throw new IllegalArgumentException("one or more spanned cell ranges failed validation");
        }

    }

    protected void validateRange(Vector validated, JCCellRange range)
            throws IllegalArgumentException {

        if (range.start_row > range.end_row
                || range.start_column > range.end_column) {
            throw new IllegalArgumentException("End row/column must be greater than or equal "
                    + "to start row/column. " + range);
        }

        // Index -1 stands for labels, so a range that starts at -1 must also end at -1.
        if (((range.start_row == -1) && (range.end_row != -1))
                || ((range.start_column == -1) && (range.end_column != -1))) {
            throw new IllegalArgumentException("cell range " + range + " contains labels and cells");
        }

        int num_ranges = validated.size();
        for (int i = 0; i < num_ranges; i++) {
            JCCellRange tmprange = (JCCellRange) validated.elementAt(i);
            if (tmprange.overlaps(range)) {
                throw new IllegalArgumentException("cell range " + range + " overlaps an existing span");
            }

        }

        int num_frozen_rows = table.getFrozenRows();
        int num_frozen_columns = table.getFrozenColumns();
        // With 2 frozen rows, rows 1..3 are rejected because 1 < 2 and 3 >= 2, while rows 2..3
        // pass.
        if (num_frozen_rows > 0
                && range.start_row < num_frozen_rows
                && range.end_row >= num_frozen_rows) {
            throw new IllegalArgumentException("cell range " + range
                    + " contains frozen and non-frozen cells");
        }

        if (num_frozen_columns > 0
                && range.start_column < num_frozen_columns
                && range.end_column >= num_frozen_columns) {
            throw new IllegalArgumentException("cell range " + range
                    + " contains frozen and non-frozen cells");
        }

    }

}
