package com.klg.jclass.table;

import java.util.EventObject;

/**
 * A listener gets a TRAVERSE_CELL event first, during which it may redirect or cancel the move. It
 * then gets an AFTER_TRAVERSE_CELL event, which is read-only.
 */
public class JCTraverseCellEvent extends EventObject {
    /* This constant is used to indicate the traverse cell event is before
     * the current cell is left.
     */
    public static final int TRAVERSE_CELL = 1;

    /* This constant is used to indicate the traverse cell event is after the
     * traversal has completed.
     */
    public static final int AFTER_TRAVERSE_CELL = 2;

    /** Type of this event:  TRAVERSE_CELL or AFTER_TRAVERSE_CELL.
     */
    protected int type;

    /** Column for the current cell.
     */
    protected int current_column;

    /** Row for the current cell.
     */
    protected int current_row;

    /** Column which is to follow this cell.
     */
    protected int next_column;

    /** Row which is to follow this cell.
     */
    protected int next_row;

    /** Type of traversal
     */
    protected int traverse_type;

    /** Specifies whether or not this traverse is cancelled.
     */
    protected boolean cancelled = false;


    /** Construct a TraverseCellEvent.
     */
    public JCTraverseCellEvent(Object obj, int type, int cur_row, int cur_col,
	int next_row, int next_col, int traverse_type) {
	super (obj);
	this.type          = type;
	this.current_row   = cur_row;
	this.current_column= cur_col;
	this.next_row      = next_row;
	this.next_column   = next_col;
	this.traverse_type = traverse_type;
    }

    /** Returns the starting column for this event.
     */
    public int getColumn() {
	return current_column;
    }


    /** Returns the next column to become the current_column
     */
    public int getNextColumn() {
	return next_column;
    }


    /** Returns the next row to become the current row
     */
    public int getNextRow() {
	return next_row;
    }


    /** Returns the starting row for this event.
     */
    public int getRow() {
	return current_row;
    }

    /** Returns the type of traversal occuring
     */
    public int getTraverseType() {
	return traverse_type;
    }

    /**
     * Codes 5 and 6 and any unknown code give an empty string.
     */
    public String getTraverseTypeString() {
	switch (traverse_type) {
	    case 0:
		return "POINTER";
	    case 1:
		return "DOWN";
	    case 2:
		return "UP";
	    case 3:
		return "LEFT";
	    case 4:
		return "RIGHT";
	    case 7:
		return "HOME";
	    case 8:
		return "END";
	    case 9:
		return "TOP";
	    case 10:
		return "BOTTOM";
	    case 11:
		return "PROGRAMMATIC";
	}
	return "";
    }


    /** Returns the type of this event, either
     *  com.klg.jclass.table.JCTraverseCellEvent.TRAVERSE_CELL or
     *  com.klg.jclass.table.JCTraverseCellEvent.AFTER_TRAVERSE_CELL
     */
    public int getType() {
	return type;
    }


    /** Returns true if the traversal event has been cancelled by a
     *  listener
     */
    public boolean isCancelled() {
	return cancelled;
    }


    /** If this method is set to true, the cell to be traversed to will not
     *  be the new current cell.
     */
    public void setCancelled(boolean val) {
	// The after-event reports a traversal that has already happened, so it can no longer be
	// cancelled.
	if(type == AFTER_TRAVERSE_CELL) {
	    throw new ImmutableEventException(
                "setCancelled is not available in afterResize"
            );
	}
	cancelled = val;
    }


    /** Sets the next column for where to go.  Note,
     *  that this is only available during a traverseCell event,
     *  not an afterTraverseCell event.
     *
     *  @param col The column value to set to.
     */
    public void setNextColumn(int col) {
	// Header column -1 and other negative locations are rejected, so a traversal can only be
	// redirected to a body cell.
	if(type == AFTER_TRAVERSE_CELL) {
	    throw new ImmutableEventException(
                "setNextColumn is not available following AFTER_TRAVERSE_CELL"
            );
	} else if (col < 0) {
	    throw new IllegalArgumentException(
                "Column locations must be >= 0"
            );
	} else {
	    next_column = col;
	}
    }


    /** Sets the next row for the event.  Note,
     *  that this is only available during a traverseCell event,
     *  not an afterTraverseCell event.
     *
     *  @param row The row value to set to.
     */
    public void setNextRow(int row) {
	// Rejects negative rows for the same reason as setNextColumn: only body cells can be traversal
	// targets.
	if(type == AFTER_TRAVERSE_CELL) {
	    throw new ImmutableEventException(
                "setNextRow is not available following AFTER_TRAVERSE_CELL"
            );
	} else if (row < 0) {
	    throw new IllegalArgumentException("Row locations must be >= 0");
	} else {
	    next_row = row;
	}
    }


    /** Produces a string describing this event.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("TRAVERSE [");
        sb.append( type == TRAVERSE_CELL ? "traverseCell: ": "afterTraverseCell: ");
        sb.append("cancelled=").append(isCancelled()).append(" from ");
        sb.append("R").append(current_row).append("C").append(current_column).append(" to ");
        sb.append("R").append(next_row).append("C").append(next_column);
	sb.append(", traverse:").append(getTraverseTypeString());
        sb.append("]");
        return sb.toString();
    }
}
