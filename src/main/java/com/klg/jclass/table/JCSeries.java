package com.klg.jclass.table;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * Stores one value per cell location as a list of entries; later entries take precedence, since
 * lookups scan from the end. Row and column may be real indices, -1 for the header row or column,
 * -998 (every location including -1) or -997 (every location from 0 up).
 */
public class JCSeries extends Vector implements SeriesModel, Serializable {
    /**
     * Index of the last entry found, or -999 when there is none. Any method that moves, removes or
     * renumbers entries resets it so a stale index is never trusted.
     */
    int last_index = -999;
    class SeriesValue implements java.io.Serializable {
	int    row, column;
	Object value;

        SeriesValue(int r, int c, Object v) {
            row    = r;
            column = c;
            value  = v;
	}

	/**
	 * Two nulls count as equal, so setting null over a null is seen as no change.
	 */
	boolean eqValue(Object o) {
            if(value != null) {
		return (o != null) ? value.equals(o) : false;
            } else {
		/* value == null */
		return (o == null);
	    }
	}

	public String toString() {
            StringBuffer sb = new StringBuffer("R");
            sb.append(row).append("C").append(column).append(" value=").append(value);
            return sb.toString();
	}

    }


    public JCSeries() {}

    public JCSeries(Object default_object) {
        setDefault(default_object);
    }

    /**
     * Grows r in place to the bounding box of r and c. It is only called once isCombinable has
     * shown the two boxes touch along a full edge, so the union adds no cells.
     */
    private void addRange(CellRangeValue r, CellRangeValue c) {
	r.start_row    = Math.min(r.start_row,    c.start_row);
	r.start_column = Math.min(r.start_column, c.start_column);
	r.end_row      = Math.max(r.end_row,      c.end_row);
	r.end_column   = Math.max(r.end_column,   c.end_column);
    }

    /**
     * Maps one location through a block move of count items from start to dest. For example
     * start=5, count=2, dest=1: 5 becomes 1, 6 becomes 2, and 1 through 4 shift up to 3 through 6.
     * Locations outside the affected span are unchanged.
     */
    private int adjust(int loc, int start, int count, int dest) {
	if(start > dest) {
	    if(loc >= dest && loc < start)         loc += count;
	    else if (loc >= start && loc < (start+count)) loc -= start - dest;
	} else {
            if(loc >= (start+count) && loc < dest) loc -= count;
	    else if(loc >= start && loc < (start+count))   loc += dest-start-count;
	}
	return loc;
    }

    /**
     * Merges pairs of adjacent ranges that share a value until no pair can be merged. After each
     * merge it restarts from scratch, so the cost is quadratic per merge. A list of zero or one
     * ranges comes back unchanged.
     */
    private Vector compressRanges(Vector v) {
	if (v.size() == 1) return v;	// optimization

	for (int i = v.size()-1; i > 0; i--) {
	    CellRangeValue c1 = (CellRangeValue)v.elementAt(i);
	    for (int j = i; j > 0; j--) {
		CellRangeValue c0 = (CellRangeValue)v.elementAt(j-1);
		if (isCombinable(c0, c1)) {
		    addRange(c0, c1);
		    v.removeElementAt(i);
		    return compressRanges(v);
		}
	    }
	}
	return v;
    }

    /**
     * Throws if any stored value is null.
     */
    private boolean containsValue(Object o) {
	for (int i = 0; i < size(); i++) {
	    SeriesValue sv = (SeriesValue)elementAt(i);
	    if (sv.value.equals(o)) return true;
	}
	return false;
    }

    /**
     * Matches a wildcard entry as well as an exact one. -998 matches any location, while -997
     * matches only locations 0 and above, so header queries at -1 skip -997 entries.
     */
    private boolean eqCell(int i, int row, int col) {
        SeriesValue sv = (SeriesValue)elementAt(i);
	return (sv.row == row || sv.row == -998 ||
		(row >= 0 && sv.row == -997)) &&
		(sv.column == col || sv.column == -998 ||
		 (col >= 0 && sv.column == -997));
    }

    /**
     * Exact match on stored coordinates, with no wildcard expansion.
     */
    private static boolean eqCell(Object obj, int row, int col) {
	return (obj != null &&
	    ((SeriesValue)obj).row == row &&
	    ((SeriesValue)obj).column == col);
    }

    /**
     * The cache check demands exact coordinates, but the scan honours wildcards. Scanning
     * backwards returns the newest match, which is what gives later entries precedence.
     */
    private int find(int row, int col) {
	/* check cache first */
	int ret = last_index;
	if(ret != -999 && ret < size()) {
	    SeriesValue sv = (SeriesValue)elementAt(ret);
	    if(sv.row == row && sv.column == col) {
		return ret;
	    }
	}

	// The result is cached even when it came from a wildcard entry. A later call with the same
	// arguments then skips the cache, because the coordinates differ, and scans again.
	for(int i = size() - 1; i >= 0; i--) {
	    if(eqCell(i, row, col)) {
		/* cache result */
		last_index = i;
		return i;
	    }
 	}
	return last_index = -999;
    }

    /** Finds the location of the entry stored for exactly this row and
     *  column, without expanding special locations.  This method is used
     *  by setValue and remove.
     */
    private int findExact(int row, int col) {
	/* check cache first */
	int ret = last_index;
	// When last_index is not -999 it is assumed to be below size(). Every removal path resets it,
	// and that is what keeps this assumption true.
	if(ret != -999 && eqCell(elementAt(ret), row, col)) {
	    return ret;
	}

	for(int i = size() - 1; i >= 0; i--) {
	    if(eqCell(elementAt(i), row, col)) return i;
 	}
	return -999;
    }

    /** Gets a collection of CellRangeValue objects describing the ranges in
     *  a JCTable which use value.
     */
    public Collection getCellRanges(Object value) {
        Vector ranges = new Vector();

	int start_row    = -999;
	int start_column = -999;
	int end_row      = -999;
	int end_column   = -999;

        for(int i = 0; i < size(); i++) {
	    SeriesValue sv = (SeriesValue)elementAt(i);

	    // Wildcards expand as follows: -998 becomes -1 through MAX_VALUE, and -997 becomes 0
	    // through MAX_VALUE. These are the same bounds that setValue turns back into wildcards.
	    if(sv.value == value) {
		/* Expand special locations into range bounds */

		if(sv.row == -998) {
		    start_row = -1;
		    end_row   = Integer.MAX_VALUE;
		} else if(sv.row == -997) {
		    start_row = 0;
		    end_row   = Integer.MAX_VALUE;
		} else {
		    start_row = sv.row;
		    end_row   = sv.row;
		}

		if(sv.column == -998) {
		    start_column = -1;
		    end_column   = Integer.MAX_VALUE;
		} else if(sv.column == -997) {
		    start_column = 0;
		    end_column   = Integer.MAX_VALUE;
		} else {
		    start_column = sv.column;
		    end_column   = sv.column;
		}

		ranges.addElement(
		    new CellRangeValue(
                        start_row, start_column, end_row, end_column, sv.value)
                );
	    }
	}

	return compressRanges(ranges);
    }


    /** Return the default object which is used when a cell doesn't
     *  have a specific value.
     *
     *  @return the prescribed default object
     */
    public Object getDefault() {
	// The default is stored as the entry at (-998, -998).
	return getValue(-998, -998);
    }


    /** Return the value associated with the supplied cells.  If none
     *  is assocated with the cells a null value is returned.
     *
     *  @param row a location which can be a cell row or a special
     *  all-cells location.
     *  @param column a location which can be a cell column or a special
     *  all-cells location.
     *
     *  @return an object specified for those cells.  Null if none
     *           are set.
     */
    public Object getValue(int row, int column) {
	int find_value = find(row, column);
	return (find_value == -999) ? null
	    : ((SeriesValue)elementAt(find_value)).value;
    }


    /** Utility method to get all the values defined in a JCTable.
     *  @return A <code>java.util.List</code> of CellRangeValue objects.
     */
    public List getSeriesValues() {
	Vector ranges = new Vector();

	int start_row    = -999;
	int start_column = -999;
	int end_row      = -999;
	int end_column   = -999;

        for(int i = 0; i < size(); i++) {
	    SeriesValue sv = (SeriesValue)elementAt(i);

	    /* Expand special locations into range bounds */

	    if(sv.row == -998) {
		start_row = -1;
		end_row   = Integer.MAX_VALUE;
	    } else if(sv.row == -997) {
		start_row = 0;
		end_row   = Integer.MAX_VALUE;
	    } else {
		start_row = sv.row;
		end_row   = sv.row;
	    }

	    if(sv.column == -998) {
		start_column = -1;
		end_column   = Integer.MAX_VALUE;
	    } else if(sv.column == -997) {
		start_column = 0;
		end_column   = Integer.MAX_VALUE;
	    } else {
		start_column = sv.column;
		end_column   = sv.column;
	    }

	    ranges.addElement(
                new CellRangeValue(
		    start_row, start_column, end_row, end_column, sv.value
                )
            );
	}

	return compressRanges(ranges);
    }


    /** Utility method to get all the unique values defined in a JCTable.
     *  @return A collection of objects.
     */
    public Collection getUniqueValues() {
	Vector values = new Vector();
        for(int i = size() - 1; i >= 0; i--) {
	    Object obj = ((SeriesValue)elementAt(i)).value;

	    if(!values.contains(obj)) {
		values.addElement(obj);
	    }
	}

	return values;
    }


    /**
     * Returns null for an index past the end, but expects loc to be at least 0.
     */
    private Object getValue(int loc) {
	if(loc >= size()) {
	    return null;
	} else {
	    return ((SeriesValue)elementAt(loc)).value;
	}
    }


    /**
     * Two ranges combine only if they hold the identical value object and sit side by side across
     * a full shared edge, either horizontally or vertically.
     */
    private boolean isCombinable(CellRangeValue c0, CellRangeValue c1) {
        if (c0.value != c1.value) return false;

	if (c0.start_row == c1.start_row && c0.end_row == c1.end_row &&
	    (c0.end_column+1 == c1.start_column || c1.end_column+1 == c0.start_column)) {
	    return true;
	} else if (c0.start_column == c1.start_column && c0.end_column == c1.end_column &&
	    (c0.end_row+1 == c1.start_row || c1.end_row+1 == c0.start_row)) {
	    return true;
	}
	return false;
    }


    public void moveColumns(int start, int count, int dest) {
	last_index = -999;
	for (int i = 0; i < size(); i++) {
	    SeriesValue sv = (SeriesValue)elementAt(i);
	    sv.column = adjust(sv.column, start, count, dest);
	}
    }

    public void moveRows(int start, int count, int dest) {
	last_index = -999;
	for (int i = 0; i < size(); i++) {
	    SeriesValue sv = (SeriesValue)elementAt(i);
	    sv.row = adjust(sv.row, start, count, dest);
	}
    }

    /**
     * Only real indices within the map are renumbered. Wildcards, -1, and indices past the end of
     * the map are left as they are.
     */
    public void remapColumns(int[] map) {
	last_index = -999;
	for (int i = 0; i < size(); i++) {
	    SeriesValue sv = (SeriesValue)elementAt(i);
	    if (sv.column >= 0 && sv.column < map.length)
		sv.column = map[sv.column];
	}
    }

    public void remapRows(int[] map) {
	last_index = -999;
	for (int i = 0; i < size(); i++) {
	    SeriesValue sv = (SeriesValue)elementAt(i);
	    if (sv.row >= 0 && sv.row < map.length)
		sv.row = map[sv.row];
	}
    }

    protected void remove(int row, int col) {
	int loc = findExact(row, col);
	if(loc != -999) {
	    removeAt(loc);
	}
    }

    /**
     * Any loc of size() or more is ignored.
     */
    private void removeAt(int loc) {
        if(loc < size()) {
	    removeElementAt(loc);
	    last_index = -999;
	}
    }


    /** Sets the default value returned by <code>getValue</code> when
     *  no other value is found.
     *  @param default_object the object which should be returned when
     *         no other is found.  A null is permitted here and will
     *	       prevent a value from being returned from <code>getValue</code>
     *         unless one is added.
     *
     */
    public void setDefault(Object default_object) {
	// Reuses the field as a scratch result. If an entry is inserted at index 0, the cached index
	// becomes stale, but it is -999 at that point, so it is not trusted.
	last_index = find(-998, -998);
	if(last_index == -999) {
	    insertElementAt(
                new SeriesValue(-998, -998, default_object), 0
            );
	} else {
	    // Set the cached object to default_object
	    ((SeriesValue)elementAt(last_index)).value = default_object;
	}
    }


    /** Sets a value on a range of cells.  The cells are in the range
     *  <code>i = start_row</code> to <code>i = end_row</code> and
     *  <code>j = start_column</code> to <code>j = end_column</code>
     *
     *  @param start_row The first row where the value belongs.
     *  @param start_column The first column where the value belongs.
     *  @param end_row The last row where the value belongs.
     *  @param end_column The last column where the value belongs.
     *  @param value The value to set on <code>getValue(i, j)</code>.
     *
     *  @return always true.
     */
    public boolean setValue(int start_row, int start_column, int end_row,
                            int end_column, Object value) {
	// convert from CellRangeValue constants to JCSeries
	if (start_row == -1 && end_row == Integer.MAX_VALUE) {
	    // Turns whole-axis ranges back into wildcards, so that the loops below run once instead of
	    // up to MAX_VALUE times.
	    start_row = end_row = -998;
	} else if (start_row == 0 && end_row == Integer.MAX_VALUE) {
	    start_row = end_row = -997;
	}

	if (start_column == -1 && end_column == Integer.MAX_VALUE) {
	    start_column = end_column = -998;
	} else if (start_column == 0 && end_column == Integer.MAX_VALUE) {
	    start_column = end_column = -997;
	}

	//
	// Cursed ranges which affect corner cells this way look like:
	//
	//    C0 C1 C2 C3 C4 C5
	// R0 *  X  X  X  X  X
	// R  X  .  .  .  .  .
	// R  X  .  .  .  .  .
	// R  X  .  .  .  .  .
	//
	// Where '*' represents Upper left corner, 'X' is a corner and
	//    '.' is a regular cell.  These cells need special care when
	// 	  setting values (they shouldn't be set).  Upper left corners that
	//	  are set this way are actually being set only for a global
	//	  change so it's ok to set them if this is ONLY a corner
	//    designation.
	//
	boolean global_upper_left = (start_row == -1 && start_column == -1 &&
	    end_row != -1 && end_column != -1);

	// set the values in the range...
	for(int i = start_row; i <= end_row; i++) {
	    for(int j = start_column; j <= end_column; j++) {

		/* Don't set upper left corners as long as they aren't
		 * global in a range which also specifies other values.
		 */
		if((i != -1 || j != -1) || !global_upper_left) {
		    setValue(i, j, value);
		}
	    }
	}

	return true;
    }

    /** Sets resets value(s) of these cells.
     *
     *  @param row a location which can be a cell row or a special
     *         all-cells location.
     *  @param column a location which can be a cell column or a special
     *         all-cells location.
     *  @param value the object to associate with those cells.
     *
     *  @return true if any values were set. Null value(s) might be ignored
     *          by this class if an existing null value is found.
     */
    public boolean setValue(int row, int column, Object value) {
	int fl;
	SeriesValue sv;

	// The (-1, -1) corner is stored as a whole header row plus a whole header column. The
	// non-short-circuit & makes sure both calls run.
	if(row == -1 && column == -1) {
	    return (
		setValue(-998, -1,   value) &
                setValue(-1,   -998, value)
            );

	} else if ( row == -998 && column == -998 ) {
	    this.removeAllElements();
	    last_index = -999;
	} else if ( row == -997 && column == -997 ) {
	    // any rows and columns, but not one of the -1's corners
	    for (int i = size()-1; i >= 0; i--) {
		SeriesValue sval = (SeriesValue)elementAt(i);
		if ((sval.column == -997 || sval.column > -1) &&
		    (sval.row    == -997 || sval.row    > -1)) {
		    this.removeElementAt(i);
		}
	    }
	    last_index = -999;
	} else if(row == -998) {
	    // Prune every entry in this column
            for(int i = size() - 1; i >= 0; i--) {
                if(((SeriesValue)elementAt(i)).column == column) {
		    removeElementAt(i);
                }
	    }
	    last_index = -999;

	} else if(row == -997) {
	    // Prune every entry in this column except row -1
            for(int i = size() - 1; i >= 0; i--) {
		SeriesValue sval = (SeriesValue)elementAt(i);
                if(sval.row != -1 && sval.column == column) {
		    removeElementAt(i);
                }
            }
	    last_index = -999;

	} else if(column == -998) {
	    // Prune every entry in this row
            for(int i = size() - 1; i >= 0; i--) {
                if(((SeriesValue)elementAt(i)).row == row) {
		    removeElementAt(i);
                }
	    }
	    last_index = -999;

	} else if(column == -997) {
	    // Prune every entry in this row except column -1
            for(int i = size() - 1; i >= 0; i--) {
		SeriesValue sval = (SeriesValue)elementAt(i);
		if (sval.row == row && sval.column!=-1) {
		    removeElementAt(i);
		}
	    }
	    last_index = -999;

	}

	// Pruning above never removes the target entry itself, because its exact coordinates are never
	// matched by these conditions. It may still exist and is then reused.
	fl = findExact(row, column);

	if(fl >= 0 && fl < size()) {
	    sv = (SeriesValue)elementAt(fl);

	    // An entry that is not last is always moved to the end and reported as changed, even when
	    // the value is the same.
	    if(fl < size() - 1) {
		/* Move the entry to the end so that it takes
                 * precedence in later lookups.
                 */
		Object obj = elementAt(fl);
		removeElementAt(fl);
		addElement(obj);
            } else {
		// Returns false only when the entry is already last and already holds an equal value.
		if(sv.eqValue(value)) {
		    /* not changing anything */
		    return false;
                }
            }
	    sv = (SeriesValue)elementAt(size() - 1);
	    sv.value = value;
	} else {
	    addElement(new SeriesValue(row, column, value));
	}
	last_index = -999;
	return true;
    }

    /** Sets a value into cells described in the supplied range.
     *
     *  @param range The range of cells to set value to.
     *
     *  @return always true.
     */
    public boolean setValue(JCCellRange range, Object value) {
	return setValue(range.start_row, range.start_column, range.end_row,
                        range.end_column, value);
    }

    /** Shifts column locations when columns are removed or added.
     *
     *  @param column The column which was removed or added.
     *  @param count The number of columns added/removed
     *  @param direction Positive means columns are added; otherwise
     *         columns are removed.
     */
    public void shiftColumn(int column, int count, int direction) {
	// Loops backwards so that removeElementAt does not skip the next entry. Only locations at or
	// after column are affected, so wildcards and -1 are never shifted.
	last_index = -999;
	for (int i = size()-1; i >= 0; i--) {
	    SeriesValue sv = (SeriesValue)elementAt(i);
	    if (direction > 0) {
		if (sv.column >= column) sv.column += count;
	    } else {
		if (sv.column >= column && sv.column < column+count)
		    removeElementAt(i);
		else if (sv.column >= column+count)
		    sv.column -= count;
	    }
	}
    }


    /** Shifts row locations when rows are removed or added.
     *
     *  @param row The row which was removed or added.
     *  @param count The number of rows added/removed
     *  @param direction Positive means rows are added; otherwise
     *         rows are removed.
     */
    public void shiftRow(int row, int count, int direction) {
	last_index = -999;
	for (int i = size()-1; i >= 0; i--) {
	    SeriesValue sv = (SeriesValue)elementAt(i);
	    if (direction > 0) {
		if (sv.row >= row) sv.row += count;
	    } else {
		if (sv.row >= row && sv.row < row+count)
		    removeElementAt(i);
		else if (sv.row >= row+count)
		    sv.row -= count;
	    }
	}
    }

    /**
     * Exchanges the two locations and leaves all others alone.
     */
    private int swap(int loc, int start, int dest) {
	if (loc == start) return dest;
	if (loc == dest)  return start;
	return loc;
    }

    public void swapColumns(int start, int dest) {
	last_index = -999;
	for (int i = 0; i < size(); i++) {
	    SeriesValue sv = (SeriesValue)elementAt(i);
	    sv.column = swap(sv.column, start, dest);
	}
    }

    public void swapRows(int start, int dest) {
	last_index = -999;
	for (int i = 0; i < size(); i++) {
	    SeriesValue sv = (SeriesValue)elementAt(i);
	    sv.row = swap(sv.row, start, dest);
	}
    }
}
