package com.klg.jclass.table;

import java.io.Serializable;

/**
 *  The TableDataView class contains a data source
 *  that contains the table data to display.
 */

public class TableDataView
        extends BaseDataView
        implements com.klg.jclass.table.SortableDataViewModel, Serializable {

    // Table cached information
    protected boolean isEditable = false;

    // References
    protected TableDataModel dataSource;

    private boolean needs_column_map = false;
    private boolean needs_row_map    = false;
    private int[] column_map;
    private int[] row_map;

    /**
     * Creates an empty data view.
     */
    public TableDataView() {
    }

    /**
     * Creates a data view for the specified table.
     *
     * @param table  The table to which the data view belongs.
     * @see JCTable
     */
    public TableDataView(JCTable table) {
        super(table);
    }

    /**
     * Add an listener to listen for data modification events.
     * 
     * @param listener  the TableDataListener to add
     */
    public void addTableDataListener(JCTableDataListener listener) {
        // Without a data source the listener is dropped. It is not kept for a source set later.
        if (dataSource == null) {
            return;
        }

        dataSource.addTableDataListener(listener);
    }

    /**
     * Called when the underlying data model has changed.
     */
    public void dataChanged(JCTableDataEvent event) {
        // Event indices are data indices and are translated to view indices here. Negative values,
        // used for labels or whole rows or columns, pass through unchanged.
        int row = event.getRow();
        if (row >= 0) { row = getViewRow(row); }
        int col = event.getColumn();
        if (col >= 0) { col = getViewColumn(col); }

        // Handle command
        switch (event.getCommand()) {

          //
          // dataChanged(cell)
          //
        case 1:
            {
                // When the pixel width or height of the changed cell is 33001 or 33002, a change
                // is requested, with bit 0x80 for width and 0x40 for height. The repaint happens
                // either way.
                int flags = 0;
                int sz = table.getPixelWidth(col);
                if ((sz == 33001) || (sz == 33002)) {
                    flags |= 0x80;
                }

                sz = table.getPixelHeight(row);
                if ((sz == 33001) || (sz == 33002)) {
                    flags |= 0x40;
                }

                if (flags != 0) {
                    table.requestChange(flags, row, col);
                }

                repaintRange (row, col, row, col);
                break;
            }

          //
          // dataChanged(row)
          //
        case 2:
            {
                // Only an edit in the changed row is cancelled; edits in other rows stay open.
                if ((table.editTraverseHandler.getCellEditor() != null) &&
                        (row == table.current_row)) {
                    table.cancelEdit(true);
                }
                repaintRange(row, -1, row, getNumColumns());
                break;
            }

          //
          // dataChanged(column)
          //
        case 5:
            {
                if ((table.editTraverseHandler.getCellEditor() != null) &&
                        (col == table.current_column)) {
                    table.cancelEdit(true);
                }
                repaintRange (-1, col, getNumRows(), event.getColumn());
                break;
            }

          //
          // dataAdded(row)
          //
        case 3:
            {
                // Any open edit is cancelled because inserting a row shifts the indices of the
                // rows below it.
                if (table.editTraverseHandler.getCellEditor() != null) {
                    table.cancelEdit(true);
                }
                com.klg.jclass.table.DataViewSupport.addRow(table, row, 1, getNumRows(), getNumColumns());

                repaintRange (event.getRow(), -1, getNumRows(), getNumColumns());
                break;
            }

          //
          // dataAdded(column)
          //
        case 6:
            {
                if (table.editTraverseHandler.getCellEditor() != null) {
                    table.cancelEdit(true);
                }
                com.klg.jclass.table.DataViewSupport.addColumn(table, col, 1, getNumRows(), getNumColumns());

                repaintRange (-1, col, getNumRows(), getNumColumns());
                break;
            }

          //
          // dataRemoved(rows)
          //
        case 4:
            {
                if (table.editTraverseHandler.getCellEditor() != null) {
                    table.cancelEdit(true);
                }
                // With a row map, the removed data rows may sit anywhere in the view. Each one is
                // looked up, dropped from the map and deleted as a single view row. The map
                // shrinks by one entry per pass.
                if (needs_row_map) {
                    for (int i = 0; i < event.getNumAffected(); i++) {
                        int idx = getViewRow(event.getRow() + i);
                        row_map = removeMapElement (row_map, idx);
                        com.klg.jclass.table.DataViewSupport.deleteRow(table, idx, 1, getNumRows(), getNumColumns());
                    }
                }
                else {
                    // Without a map, view order equals data order, so the whole contiguous block
                    // is deleted in one call.
                    int num_affected = event.getNumAffected();
                    com.klg.jclass.table.DataViewSupport.deleteRow(table, event.getRow(), num_affected, getNumRows(), getNumColumns());
                }
                table.doLayout();
                break;
            }

          //
          // dataRemoved(columns)
          //
        case 7:
            {
                if (table.editTraverseHandler.getCellEditor() != null) {
                    table.cancelEdit(true);
                }

                // Same handling as removed rows: scattered view columns are deleted one at a time
                // when a column map is active.
                if (needs_column_map) {
                    for (int i = 0; i < event.getNumAffected(); i++) {
                        int idx = getViewColumn(event.getColumn() + i);
                        column_map = removeMapElement (column_map, idx);
                        com.klg.jclass.table.DataViewSupport.deleteColumn(table, idx,  1, getNumRows(), getNumColumns());
                    }
                }
                else {
                    int num_affected = event.getNumAffected();
                    com.klg.jclass.table.DataViewSupport.deleteColumn(table, event.getColumn(), num_affected, getNumRows(), getNumColumns());
                }
                table.doLayout();
                break;
            }

          //
          // dataChanged(row label)
          //
        case 8:
            {
                // Same size check as the cell case, using column -1 for the row label.
                int flags = 0;
                int sz = table.getPixelWidth(-1);
                if ((sz == 33001) || (sz == 33002)) {
                    flags |= 0x80;
                }

                sz = table.getPixelHeight(row);
                if ((sz == 33001) || (sz == 33002)) {
                    flags |= 0x40;
                }

                if (flags != 0) {
                    table.requestChange(flags, row, -1);
                }

                repaintRange (row, -1, row, -1);
                break;
            }

          //
          // dataChanged(column label)
          //
        case 9:
            {
                // Same size check as the cell case, using row -1 for the column label.
                int flags = 0;
                int sz = table.getPixelWidth(col);
                if ((sz == 33001) || (sz == 33002)) {
                    flags |= 0x80;
                }

                sz = table.getPixelHeight(-1);
                if ((sz == 33001) || (sz == 33002)) {
                    flags |= 0x40;
                }

                if (flags != 0) {
                    table.requestChange(flags, -1, col);
                }

                repaintRange(-1, col, -1, col);
                break;
            }

          //
          // dataMoved(row)
          //
        case 10:
            {
                if (table.editTraverseHandler.getCellEditor() != null) {
                    table.cancelEdit(true);
                }

                // The row map is reset before the move, so the move applies to data order and any
                // sort is dropped.
                resetRowMap();
                com.klg.jclass.table.DataViewSupport.moveRows(table, event.getRow(),
                        event.getNumAffected(),
                        event.getDestination());
                table.doLayout();
                table.repaint();
                break;
            }

          //
          // dataMoved(column)
          //
        case 11:
            {
                if (table.editTraverseHandler.getCellEditor() != null) {
                    table.cancelEdit(true);
                }

                // The column map is reset before the move, so the move applies to data order and
                // any sort is dropped.
                resetColumnMap();
                com.klg.jclass.table.DataViewSupport.moveColumns(table, event.getColumn(),
                        event.getNumAffected(),
                        event.getDestination());
                table.doLayout();
                table.repaint();
                break;
            }

        // When number of rows changes, cancel an edit if it is on a row that no longer exists,
        // and make sure the current cell exists.
          case 12:
            {
                // The count is read from the data source after the change. The current row is
                // clamped to the last row; with zero rows it becomes -1.
                int numRow = this.dataSource.getNumRows();
                if ((table.editTraverseHandler.getCellEditor() != null) &&
                    numRow <= table.current_row) {
                    table.cancelEdit(true);
                }
                if (table.current_row >= numRow) {
                    table.setCurrentCell(numRow - 1, table.current_column, 2);
                }

                resetRowMap();
                table.requestChange(2);
                break;
            }
        // When number of columns changes, cancel an edit if it is on a column that no
        // longer exists, and make sure the current cell exists.
          case 13:
            {
                // The current column is clamped to the last column; with zero columns it becomes
                // -1.
                int numCol = this.dataSource.getNumColumns();
                if ((table.editTraverseHandler.getCellEditor() != null) &&
                    numCol <= table.current_column) {
                    table.cancelEdit(true);
                }
                if (table.current_column >= numCol) {
                    table.setCurrentCell(table.current_row, numCol - 1, 3);
                }

                resetColumnMap();
                table.requestChange(2);
                break;
            }
          case 14:
          {
              table.requestChange(2);
              break;
          }
        }
    }

    /**
     * The dispose method should allow the data view to free up any resources
     * that it may have been using.
     */
    public void dispose() {
        // Without this, the data source would keep a reference to this view and send it events.
        if (dataSource != null) {
            dataSource.removeTableDataListener(this);
        }
    }

    /**
     * Moves the table column specified by "from" to the column specified by
     * "to". Refreshes the table with the new column position. If "to" is not
     * a valid column to move to (e.g., not a column of this table), no
     * action is taken.
     */
    public boolean dragColumn(int from, int to) {
        int numColumns = dataSource.getNumColumns();
        int fixedColumns = table.getFrozenColumns();
        // Frozen columns can be neither the source nor the target of a drag.
        if (from > numColumns || from < 0 || to < 0) {
            return(false);
        }
        else if (from < fixedColumns || to < fixedColumns) {
            return(false);
        }
        else if (from == to) {
            return(true);
        }

        // The flag must be set before resizeColumnMap, which returns early while it is false.
        needs_column_map = true;
        if (column_map == null || column_map.length < numColumns) {
            resizeColumnMap();
        }
        column_map = this.shiftMappedArray(column_map, from, to);
        boolean rval = com.klg.jclass.table.DataViewSupport.dragColumn(table, from, to);
        table.doLayout();
        table.repaint();
        return(rval);
    }

    /**
     * Moves the table row specified by "from" to the row specified by
     * "to". Refreshes the table with the new row position. If "to" is not
     * a valid row to move to (e.g., not a row of this table), no
     * action is taken.
     */
    public boolean dragRow(int from, int to) {
        int numRows = dataSource.getNumRows();
        int fixedRows = table.getFrozenRows();
        // Frozen rows can be neither the source nor the target of a drag.
        if (from > numRows || from < 0 || to < 0) {
            return(false);
        }
        else if (from < fixedRows || to < fixedRows) {
            return(false);
        }
        else if (from == to) {
            return(true);
        }

        // The flag must be set before resizeRowMap, which returns early while it is false.
        needs_row_map = true;
        if (row_map == null || row_map.length < numRows) {
            resizeRowMap();
        }
        row_map = this.shiftMappedArray(row_map, from, to);
        boolean rval = com.klg.jclass.table.DataViewSupport.dragRow(table, from, to);
        table.doLayout();
        table.repaint();
        return(rval);
    }

    /**
    * Returns the current column mapping. The column mapping is an array of 
    * column numbers in which <code>column_map[i] == j</code> if data column j 
    * is displayed at view column i.
    * 
    * @see #setColumnMap
    */
    public int[] getColumnMap() {
        // With no map in use, resizeColumnMap does nothing and null is returned.
        int numColumns = dataSource.getNumColumns();
        if (column_map == null || column_map.length < numColumns) {
            resizeColumnMap();
        }

        return(column_map);
    }

    /**
     * Returns the column number of the data source that is displayed at view
     * column number <code>column</code>.
     */
    public int getDataColumn(int column) {
        // With no map, the view index is returned as is, with no range check.
        if (column_map == null) {
            return(column);
        }
        int numColumns = dataSource.getNumColumns();
        if (column_map.length < numColumns) {
            resizeColumnMap();
        }
        // Out-of-range view columns yield -999.
        if (column >= 0 && column < numColumns) {
            return(column_map[column]);
        }
        else {
            return(-999);
        }
    }

    /**
     * Returns the row number of the data source that is displayed at view
     * row number <code>row</code>.
     */
    public int getDataRow(int row) {
        if (row_map == null) {
            return(row);
        }
        int numRows = dataSource.getNumRows();
        if (row_map.length < numRows) {
            resizeRowMap();
        }

        // Out-of-range view rows yield -999.
        if (row >= 0 && row < numRows) {
            return(row_map[row]);
        }
        else {
            return(-999);
        }
    }

    /**
     * Gets the data source.
     */
    public TableDataModel getDataSource() {
        return(dataSource);
    }

    /**
     * Returns the number of columns in the data source.
     */
    public int getNumColumns() {
        if (dataSource == null) {
            return(0);
        }

        return(dataSource.getNumColumns());
    }

    /**
     * Returns the number of rows in the data source.
     */
    public int getNumRows() {
        if (dataSource == null) {
            return(0);
        }

        return(dataSource.getNumRows());
    }

    public Object getObject(int row, int column) {
        if (dataSource == null) {
            return null;
        }
        // Row -1 with any column gives the column label. A non-negative row with a negative
        // column, or a row below -1, gives the row label.
        if (row >= 0 && column >= 0) {
            return dataSource.getTableDataItem(getDataRow(row), getDataColumn(column));
        }
        else if (row == -1) {
            return dataSource.getTableColumnLabel(getDataColumn(column));
        }
        else {
            return dataSource.getTableRowLabel(getDataRow(row));
        }
    }

    /**
     * Returns the current row mapping. The row mapping is an array of row
     * numbers in which <code>row_map[i] == j</code> if data row j is
     * displayed at view row i.
     * @see #setRowMap
     */
    public int[] getRowMap() {
        // With no map in use, resizeRowMap does nothing and null is returned.
        int numRows = dataSource.getNumRows();
        if (row_map == null || row_map.length < numRows) {
            resizeRowMap();
        }

        return(row_map);
    }

    /**
    * Returns the label of the column specified by the view index 
    * <code>column</code>. If {@link #column_map column_map} is null or 
    * invalid, the <code>column</code> index is assumed to be the data index.
    */
    public Object getTableColumnLabel(int column) {
        if (dataSource == null) {
            return null;
        }

        return dataSource.getTableColumnLabel(getDataColumn(column));
    }

    /**
    * Returns a data item. Here <code>row</code> and <code>column</code> are 
    * view indices. If {@link #column_map column_map} (or 
    * {@link #row_map row_map}) is null or invalid, the <code>row</code> (or 
    * <code>column</code>) index is assumed to be the data index.
    */
    public Object getTableDataItem(int row, int column) {
        if (dataSource == null) {
            return null;
        }

        Object result;
        row = getDataRow(row);
        column = getDataColumn(column);
        result = dataSource.getTableDataItem(row, column);
        return result;
    }

    /**
     * Returns the label of the row specified by the view index <code>row</code>.
     * If {@link #row_map row_map} is null or invalid, the <code>row</code> index
     * is assumed to be the data index.
     */
    public Object getTableRowLabel(int row) {
        if (dataSource == null) {
            return null;
        }

        Object result;
        result = dataSource.getTableRowLabel(getDataRow(row));
        return result;
    }

    /**
     * Returns the view column number that displays the contents
     * of data column <code>column</code>.
     */
    public int getViewColumn(int column) {
        if (column_map == null) {
            return column;
        }

        int numColumns = dataSource.getNumColumns();
        if (column_map == null || column_map.length < numColumns) {
            resizeColumnMap();
        }

        // This is a fast path for columns that have not moved. Otherwise a linear scan looks for
        // the view position whose entry holds this data column, and -999 is returned when none
        // does.
        if (column < numColumns) {
            if (column_map[column] == column) {
                return column;
            }
            else {
                for (int i = 0; i < numColumns; i++) {
                    if (column_map[i] == column) {
                        return i;
                    }
                }
            }
        }

        return -999;
    }

    /**
     * Returns the view row number that displays the contents
     * of data row <code>row</code>.
     */
    public int getViewRow(int row) {
        if (row_map == null) {
            return(row);
        }
        int numRows = dataSource.getNumRows();
        if (row_map == null || row_map.length < numRows) {
            resizeRowMap();
        }

        // This is a fast path for rows that have not moved. Otherwise a linear scan runs, and -999
        // is returned when no view row holds this data row.
        if (row < numRows) {
            if (row_map[row] == row) {
                return(row);
            }
            else {
                for (int i=0; i<numRows; i++) {
                    if (row_map[i] == row) {
                        return(i);
                    }
                }
            }
        }

        return(-999);
    }

    /**
     * Returns <code>true</code> if the data source supports cell editing.
     *
     * @see EditableTableDataModel
     */
    public boolean isEditable() {
        return (isEditable);
    }

    /**
     * Drops the entry at index row and shifts later entries left. Values are not renumbered, so
     * [2,0,1] with row 1 gives [2,1]. A null map stays null.
     */
    protected int[] removeMapElement(int[] map, int row) {
        if (map == null) {
            return null;
        }

        int num = map.length;
        int[] newMap = new int[num-1];

        for (int r=0; r<num; r++) {
            if (r < row) {
                newMap[r] = map[r];
            }
            else if (r > row) {
                newMap[r-1] = map[r];
            }
        }
        return (newMap);
    }

    /**
     * Remove an listener that is listening for data modification events.
     *
     * @param listener  the TableDataListener to remove
     */
    public void removeTableDataListener(JCTableDataListener listener) {
        if (dataSource == null) {
            return;
        }

        dataSource.removeTableDataListener(listener);
    }

    /**
     * This method will repaint the rectangle of cells
     * through the cell area renderer.
     *
     * @param top the top row number of the cell range
     * @param left the left column number of the cell range
     * @param bottom the bottom row number of the cell range
     * @param right the right column number of the cell range
     */
    protected void repaintRange (int top, int left, int bottom, int right) {
        // call the cellAreaRenderer's repaintRange method
        table.getCellAreaHandler().getCellAreaRenderer().repaintRange(top, left, bottom, right);
    }

    /**
     * Goes through the column map, and sets each element to the element's index.
     * This has the effect of moving all columns back to their original position.
     * Doesn't refresh the table.
     */
    public void resetColumnMap() {
        // The identity map is applied through setColumnMap so that, when series data is sorted,
        // the stored cells are swapped back into data order. If the old map's length no longer
        // matches the current column count, setColumnMap rejects it, and only the null assignment
        // below takes effect.
        needs_column_map = false;
        if (column_map != null) {
            int num = column_map.length;
            int[] newMap = new int[num];

            for (int i = 0; i < num; i++) {
                newMap[i] = i;
            }
            setColumnMap(newMap);
        }
        // A null map means view column equals data column. The sort column and direction are
        // cleared because any sorted order is gone.
        column_map = null;

        table.sort_column = -999;
        table.sort_direction = -999;
    }

    /**
     * Goes through the row map, and sets each element to the element's index.
     * This has the effect of moving all rows back to their original position.
     * Doesn't refresh the table.
     */
    public void resetRowMap() {
        // Mirrors resetColumnMap. The identity map goes through setRowMap so stored cells follow
        // it. It is rejected when the old length differs from the current row count.
        needs_row_map = false;
        if (row_map != null) {
            int num = row_map.length;
            int[] newMap = new int[num];

            for (int i = 0; i < num; i++) {
                newMap[i] = i;
            }
            setRowMap(newMap);
        }

        row_map = null;

        table.sort_column = -999;
        table.sort_direction = -999;
    }

    /**
     * Does nothing unless a map is in use. Existing entries are kept and new positions get
     * identity values, so [1,0] with 4 columns becomes [1,0,2,3]. A smaller column count truncates
     * the map.
     */
    protected void resizeColumnMap() {
        if (!needs_column_map) {
            return;
        }

        int numColumns = dataSource.getNumColumns();
        int[] newMap = new int[numColumns];
        int i;
        for (i=0; i < numColumns; i++) {
            if (column_map!=null && i <column_map.length) {
                newMap[i] = column_map[i];
            }
            else {
                newMap[i] = i;
            }
        }
        column_map = newMap;
    }

    /**
     * Same as resizeColumnMap for rows: [1,0] with 3 rows becomes [1,0,2].
     */
    protected void resizeRowMap() {
        if (!needs_row_map) {
            return;
        }

        int numRows = dataSource.getNumRows();
        int[] newMap = new int[numRows];
        int i;
        for (i=0; i < numRows; i++) {
            if (row_map!=null && i <row_map.length) {
                newMap[i] = row_map[i];
            }
            else {
                newMap[i] = i;
            }
        }
        row_map = newMap;
    }

    /**
     * Transforms the columns according to the ordering in <code>column_map</code>,
     * where <code>column_map[i] == j</code> if data column j is
     * displayed at view column i. The number of elements in column_map must 
     * be equal to the number of columns in the table.
     * 
     * @see #getColumnMap
     */
    public boolean setColumnMap(int[] column_map) {
        // The map must have exactly one entry per data column. Otherwise nothing changes and false
        // is returned.
        int numColumns = dataSource.getNumColumns();
        if (column_map.length != numColumns) {
            return (false);
        }

        table.cancelEdit(true);

        needs_column_map = true;

        // The old map is brought to full length so it can be passed as the current ordering to
        // swapColumnArrays.
        if (this.column_map==null || this.column_map.length<numColumns) {
            resizeColumnMap();
        }

        int[] currentMap = this.column_map;

        // If series data is sorted, the new map is only taken when
        // DataViewSupport succeeds in swapping the column arrays.
        if (table.isSeriesDataSorted()) {
            boolean success = com.klg.jclass.table.DataViewSupport.swapColumnArrays(table, currentMap, column_map);
            if (success) {
                this.column_map = column_map;
            }
        }
        else {
            this.column_map = column_map;
        }
        table.repaint();
        return (true);
    }

    /**
     * Sets the data source.  If the new data source is null, the method
     * returns without changing the data source.
     */
    public void setDataSource(TableDataModel dataSource) {
        if (dataSource == null) {
            return;
        }
        // Repainting is off while the source is switched, so no frame is drawn with half-updated
        // state.
        table.setRepaintEnabled(false);

        boolean cancelInitial = false;
        // This view is unregistered from the old source so that source no longer sends events
        // here.
        if (this.dataSource!=null) {
            cancelInitial = true;
            this.dataSource.removeTableDataListener(this);
        }

        // Cancel the current edit on the old data source
        if (table.editTraverseHandler != null) {
            table.editTraverseHandler.cancel();
        }

        this.dataSource = dataSource;
        this.dataSource.addTableDataListener(this);
        if (this.dataSource instanceof EditableTableDataModel) {
            isEditable = true;
        }
        else {
            isEditable = false;
        }

        // Initial traversal is rerun only when an existing source was replaced.
        if (cancelInitial && table.editTraverseHandler != null) {
            table.editTraverseHandler.traverseInitial();
        }

        // Any ordering from the previous source is dropped.
        resetColumnMap();
        resetRowMap();

        table.setRecalcRequired(true);
        table.setRepaintEnabled(true);
    }

    /**
     * Transforms the rows according to the ordering in <code>row_map</code>,
     * where <code>row_map[i] == j</code> if data row j is
     * displayed at view row i. The number of elements in row_map must 
     * be equal to the number of rows in the table.
     *
     * @see #getRowMap
     */
    public boolean setRowMap(int[] row_map) {
        // The map must have exactly one entry per data row. Otherwise nothing changes and false is
        // returned.
        int numRows = dataSource.getNumRows();
        if (row_map.length != numRows) {
            return (false);
        }

        table.cancelEdit(true);

        needs_row_map = true;

        if (this.row_map==null || this.row_map.length < numRows) {
            resizeRowMap();
        }

        int[] currentMap = this.row_map;

        // The caller's array is stored by reference. When swapRowArrays fails, the old map stays,
        // yet true is still returned.
        if (table.isSeriesDataSorted()) {
            boolean success = com.klg.jclass.table.DataViewSupport.swapRowArrays(table, currentMap, row_map);
            if (success) {
                this.row_map = row_map;
            }
        }
        else {
            this.row_map = row_map;
        }

        table.repaint();

        return (true);
    }

    /**
     * Sets the value at the specified row and column index.
     */
    public boolean setTableDataItem(Object value, int row, int column) {
        if (dataSource == null) {
            return false;
        }

        // setDataSource sets isEditable from an instanceof check on the source, and the cast
        // relies on that. A source that is not editable leaves the value unchanged but still
        // reports true.
        if (isEditable) {
            return((((com.klg.jclass.table.EditableTableDataModel)dataSource).setTableDataItem(value, getDataRow(row), getDataColumn(column))));
        }
        else {
            return(true);
        }
    }

    /**
    * Shifts the rows/columns of mapped_array when a drag method is called.
    * @param mapped_array originally the column_map or row_map
    * @param from starting position to shift
    * @param to position to shift to. 
    */
    protected int[] shiftMappedArray(int[] mapped_array, int from, int to) {
        // Returns a new array and leaves mapped_array untouched. An example for each branch on
        // [a,b,c,d]: to == Integer.MAX_VALUE with from 1 gives [a,c,d,b]. from 0, to 3 gives
        // [b,c,a,d], with the element landing at to-1. from 3, to 1 gives [a,d,b,c].
        int length = mapped_array.length;
        int[] new_array = new int[length];

        if (to == Integer.MAX_VALUE) {
            // Move the element at <from> to the end of the array
            int k;
            for (k=0; k< from; k++) {
                new_array[k] = mapped_array[k];
            }

            for (k=from+1; k<length; k++) {
                new_array[k-1] = mapped_array[k];
            }
            new_array[length-1] = mapped_array[from];
        }
        else if (from < to) {
            int k;
            for (k=0; k<length; k++) {
                new_array[k] = mapped_array[k];
            }
            for (k=from+1; k<to; k++) {
                new_array[k-1] = mapped_array[k];
            }
            new_array[to-1] = mapped_array[from];
        }
        else if (from > to)  {
            int k;

            for (k=0; k<length; k++) {
                new_array[k] = mapped_array[k];
            }

            for (k=to; k<from; k++) {
                new_array[k+1] = mapped_array[k];
            }
            new_array[to] = mapped_array[from];
        }
        return new_array;
    }

    /**
     * Swaps the column specified by c1 and the column specified by c2.
     * This can be used to implement a DRAG function for columns.
     * 
     * @return <code>true</code> if successful, <code>false</code> if unable to perform swap.
     */
    public boolean swapColumns(int c1, int c2) {
        int numColumns = dataSource.getNumColumns();
        // Check validity of c1 and c2
        if (c1 >= numColumns || c1 < 0 || c2 >= numColumns || c2 < 0) {
            return(false);
        }
        else if (c1 == c2) {
            return(true);
        }

        table.cancelEdit(true);

        needs_column_map = true;
        if (column_map == null || column_map.length < numColumns) {
            resizeColumnMap();
        }
        // Exchanges which data columns the two view positions show. The stored cell contents are
        // swapped separately below.
        int storage = column_map[c1];
        column_map[c1] = column_map[c2];
        column_map[c2] = storage;

        // Exchange the contents of each cell in these columns
        com.klg.jclass.table.DataViewSupport.swapColumns(table, c1, c2);
        table.doLayout();
        table.repaint();
        return true;
    }

    /**
     * Swaps the row specified by r1 and the row specified by r2.
     * This can be used to implement a DRAG function for rows.
     * 
     * @return <code>true</code> if successful, <code>false</code> if unable to perform swap.
     */
    public boolean swapRows(int r1, int r2) {

        int numRows = dataSource.getNumRows();
        // Check validity of r1 and r2
        if (r1 >= numRows || r1 < 0 || r2 >= numRows || r2 < 0) {
            return(false);
        }
        else if (r1 == r2) {
            return(true);
        }

        table.cancelEdit(true);

        needs_row_map = true;
        if (row_map == null || row_map.length < numRows) {
            resizeRowMap();
        }

        // Exchanges which data rows the two view positions show. The stored cell contents are
        // swapped separately below.
        int storage = row_map[r1];
        row_map[r1] = row_map[r2];
        row_map[r2] = storage;

        // Exchange the contents of each cell in these rows
        com.klg.jclass.table.DataViewSupport.swapRows(table, r1, r2);
        table.doLayout();
        table.repaint();

        return true;
    }

}
