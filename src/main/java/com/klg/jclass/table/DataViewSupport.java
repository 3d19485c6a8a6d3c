package com.klg.jclass.table;

/**
 * This contains support methods for Moving Columns and Rows.
 */
class DataViewSupport {

protected static void addColumn(JCTable tbl, int column, int numberToAdd, int displayColumns, int totalColumns) {
/*
 * If we are adding in the middle somewhere then we need to push all the other columns to the right.
 * This will include the Transient Moveables and Column Widths.
 */
	if (column < totalColumns	- numberToAdd) {
		// We need to move them all over
		DataViewSupport.shiftColumnSeries(tbl, column, numberToAdd, 1);
	}

	if (tbl.cellLayout != null) {
		tbl.cellLayout.addColumns(column, numberToAdd);
	}

	// Notify the table of each new column
	for (int i = column; i < column + displayColumns; i++)
		tbl.requestChange(32, -999, i);

}
protected static void addRow(JCTable tbl, int row, int numberToAdd, int totalRows, int displayRows) {
/*
 * If we are adding in the middle somewhere then we need to push all the other rows down.
 * This will include the Transient Moveables and Row Heights.
 */
	if (row < totalRows	- numberToAdd) {
		// We need to move them all over
		DataViewSupport.shiftRowSeries(tbl, row, numberToAdd, 1);
	}

	if (tbl.cellLayout != null) {
		tbl.cellLayout.addRows(row, numberToAdd);
	}

	// Notify the table of each new row
	for (int i = row; i < row + numberToAdd; i++)
		tbl.requestChange(16, i, -999);

}
/**
 * deleteColumn
 *
 * @param column int
 * @param numberToDelete int
 * @param displayColumns int
 * @param totalColumns int
 */
static void deleteColumn(JCTable tbl, int column, int numberToDelete, int displayColumns, int totalColumns) {
	// Deletes always shift series left with type -1, whatever the position, because the following
	// columns must close the gap.
	DataViewSupport.shiftColumnSeries(tbl, column, numberToDelete, -1);

	if (tbl.cellLayout != null) {
		tbl.cellLayout.deleteColumns(column, numberToDelete);
	}

}
static void deleteRow(JCTable tbl, int row, int numberToDelete, int displayRows, int totalRows) {
	DataViewSupport.shiftRowSeries(tbl, row, numberToDelete, -1);

	if (tbl.cellLayout != null) {
		tbl.cellLayout.deleteRows(row, numberToDelete);
	}
}
/**
 * dragColumn()
 *
 * @param from int
 * @param to int
 */
protected static boolean dragColumn(JCTable tbl, int from, int to) {
	return DataViewSupport.moveColumns(tbl, from, 1, to);
}
/**
 * dragRow()
 *
 * @param from int
 * @param to int
 */
protected static boolean dragRow(JCTable tbl, int from, int to) {
	return DataViewSupport.moveRows(tbl, from, 1, to);
}
/**
 * Move this Column or Row and it's entire column series
 *
 * @param beginCol int
 * @param totalCols int 
 * @param moveTo int 
 */
protected static void moveColumnSeries(JCTable tbl, int beginCol, int totalCols, int moveTo) {
	// Moveables
	if (tbl.moveables != null) {
		for (int i = 0; i < tbl.moveables.size(); i++) {
			Moveable m = (Moveable)tbl.moveables.elementAt(i);
			m.moveColumns(beginCol, totalCols, moveTo);
		}
	}
	// Column Widths
	if (tbl.columnWidths != null) {
		tbl.columnWidths.move(beginCol, totalCols , moveTo);

		// The cell layout is moved only when column widths exist, keeping the two in step.
		if (tbl.cellLayout != null) {
			tbl.cellLayout.moveColumns(beginCol, totalCols, moveTo);
		}
	}
}
/**
 * move
 *
 * @param beginCol int
 * @param totalCols int 
 * @param moveTo int 
 */
protected static boolean moveColumns(JCTable tbl, int beginCol, int totalCols, int moveTo) {
	if (!validateMoveColumns(tbl, beginCol, totalCols, moveTo)) return false;

	// No need to do anything
	if (beginCol + totalCols == moveTo) return true;

	moveColumnSeries(tbl, beginCol, totalCols, moveTo);
				
	return true;
}
/**
 * move
 *
 * @param beginRow int
 * @param totalRows int 
 * @param moveTo int 
 */
protected static void moveRowSeries(JCTable tbl, int beginRow, int totalRows, int moveTo) {
	// Moveables
	if (tbl.moveables != null) {
		for (int i = 0; i < tbl.moveables.size(); i++) {
			Moveable m = (Moveable)tbl.moveables.elementAt(i);
			m.moveRows(beginRow, totalRows, moveTo);
		}
	}
	// Row Heights
	if (tbl.rowHeights != null) {
		tbl.rowHeights.move(beginRow, totalRows , moveTo);

		if (tbl.cellLayout != null) {
			tbl.cellLayout.moveRows(beginRow, totalRows, moveTo);
		}
	}
}
/**
 * move
 *
 * @param beginRow int
 * @param totalRows int 
 * @param moveTo int 
 */
protected static boolean moveRows(JCTable tbl, int beginRow, int totalRows, int moveTo) {
	if (!validateMoveRows(tbl, beginRow, totalRows, moveTo)) return false;

	// No need to do anything
	if (beginRow + totalRows == moveTo) return true;

	moveRowSeries(tbl, beginRow, totalRows, moveTo);
				
	return true;
}
/**
 * Move this Column or Row and it's entire column series
 *
 * @param beginCol int
 * @param totalCols int 
 * @param type int 
 */
protected static void shiftColumnSeries(JCTable tbl, int beginCol, int totalCols, int type) {
	// Moveables
	if (tbl.moveables != null) {
		for (int i = 0; i < tbl.moveables.size(); i++) {
			Moveable m = (Moveable)tbl.moveables.elementAt(i);
			m.shiftColumn(beginCol, totalCols, type);
		}
	}
	// Column Widths
	if (tbl.columnWidths != null) {
		tbl.columnWidths.shift(beginCol, totalCols, type);
	}
}
/**
 * Move this Column or Row and it's entire column series
 *
 * @param beginRow int
 * @param totalRows int 
 * @param type int 
 */
protected static void shiftRowSeries(JCTable tbl, int beginRow, int totalRows, int type) {
	// Moveables
	if (tbl.moveables != null) {
		for (int i = 0; i < tbl.moveables.size(); i++) {
			Moveable m = (Moveable)tbl.moveables.elementAt(i);
			m.shiftRow(beginRow, totalRows, type);
		}
	}
	// Row Heights
	if (tbl.rowHeights != null) {
		tbl.rowHeights.shift(beginRow, totalRows, type);
	}
}
static boolean swapColumnArrays(JCTable tbl, int[] oldorder, int[] neworder){
	
	int[] indexorder = new int[neworder.length];
	int[] mapIndexes = new int[neworder.length];
	int[] newPositions = new int[neworder.length];
		
	// Both arrays must be permutations of 0..n-1 with the same length; otherwise the indexing
	// throws an exception or leaves entries unset.
	for (int i =0; i < neworder.length; i++) {
		// indexorder maps each old value to its slot, and mapIndexes maps each new value to its
		// slot. newPositions[i] is the new slot of the value at old slot i. For example, old
		// {0,1,2} and new {2,0,1} give newPositions {1,2,0}.
		indexorder[oldorder[i]] = i;
	}
	
	for (int i = 0; i < neworder.length; i++) {
		mapIndexes[neworder[i]] = i;
	}
	
	for (int i = 0; i < neworder.length; i++) {
		newPositions[i] = mapIndexes[oldorder[i]];
	}

	// Moveables
	if (tbl.moveables != null) {
		for (int i = 0; i < tbl.moveables.size(); i++) {
			Moveable m = (Moveable)tbl.moveables.elementAt(i);
			m.remapColumns(newPositions);
		}
	}
	// Column Widths
	if (tbl.columnWidths != null) {
		tbl.columnWidths.remap(newPositions);
		if (tbl.cellLayout != null) {
			tbl.cellLayout.remapColumns(indexorder, neworder);
		}
	}
	
	return true;
}
/**
 * Move this Column or Row and it's entire column series
 *
 * @param _column1 int
 * @param _column2 int 
 */
protected static void swapColumnSeries(JCTable tbl, int _column1, int _column2) {
	// Moveables
	if (tbl.moveables != null) {
		for (int i = 0; i < tbl.moveables.size(); i++) {
			Moveable m = (Moveable)tbl.moveables.elementAt(i);
			m.swapColumns(_column1, _column2);
		}
	}
	// Column Widths
	if (tbl.columnWidths != null) {
		tbl.columnWidths.swap(_column1, _column2);
	}
}
/**
 * Swap the columns around.
 */
protected static boolean swapColumns(JCTable tbl, int _column1, int _column2) {
	swapColumnSeries(tbl, _column1, _column2);

	if (tbl.cellLayout != null) {
		// The two widths are read before either is written, so the swap does not overwrite one
		// value with the other.
		int sizeRow1 = tbl.cellLayout.getWidth(_column1);
		int sizeRow2 = tbl.cellLayout.getWidth(_column2);

		tbl.cellLayout.setWidth(_column1, sizeRow2);
		tbl.cellLayout.setWidth(_column2, sizeRow1);
	}
	
	return true;
}
/**
 * Remap the rows from the old order to the new order.
 */
protected static boolean swapRowArrays(JCTable tbl, int[] oldorder, int[] neworder){
	
	int[] indexorder = new int[neworder.length];
	int[] mapIndexes = new int[neworder.length];
	int[] newPositions = new int[neworder.length];
		
	for (int i =0; i < neworder.length; i++) {
		indexorder[oldorder[i]] = i;
	}
	
	for (int i = 0; i < neworder.length; i++) {
		mapIndexes[neworder[i]] = i;
	}
	
	for (int i = 0; i < neworder.length; i++) {
		newPositions[i] = mapIndexes[oldorder[i]];
	}

	// Moveables
	if (tbl.moveables != null) {
		for (int i = 0; i < tbl.moveables.size(); i++) {
			Moveable m = (Moveable)tbl.moveables.elementAt(i);
			m.remapRows(newPositions);
		}
	}
	// Row Heights
	if (tbl.rowHeights != null) {
		tbl.rowHeights.remap(newPositions);
		if (tbl.cellLayout != null) {
			tbl.cellLayout.remapRows(indexorder, neworder);
		}
	}
	
	return true;
}
/**
 * Move this Column or Row and it's entire row series
 *
 * @param _row1 int
 * @param _row2 int 
 */
protected static void swapRowSeries(JCTable tbl, int _row1, int _row2) {
	// Moveables
	if (tbl.moveables != null) {
		for (int i = 0; i < tbl.moveables.size(); i++) {
			Moveable m = (Moveable)tbl.moveables.elementAt(i);
			m.swapRows(_row1, _row2);
		}
	}
	// Row Heights
	if (tbl.rowHeights != null) {
		tbl.rowHeights.swap(_row1, _row2);
	}
}
/**
 * Swap the Rows around.
 */
protected static boolean swapRows(JCTable tbl, int _row1, int _row2) {
	swapRowSeries(tbl, _row1, _row2);

	if (tbl.cellLayout != null) {
		int sizeRow1 = tbl.cellLayout.getHeight(_row1);
		int sizeRow2 = tbl.cellLayout.getHeight(_row2);

		tbl.cellLayout.setHeight(_row1, sizeRow2);
		tbl.cellLayout.setHeight(_row2, sizeRow1);
	}

	return true;
}
/**
 * validateMoveColumns
 */
protected static boolean validateMoveColumns(JCTable tbl, int beginCol, int totalCols, int moveTo) {
	int totalColumns = tbl.getNumColumns();

	if (totalCols <= 0) return false;

	// The moved block must lie fully inside the table. moveTo may equal the column count, which
	// means moving the block to the end.
	if (beginCol < 0 || beginCol + totalCols > totalColumns) return false;

	if (moveTo < 0 || moveTo > totalColumns) return false;

	// The target cannot fall inside the block being moved.
	if (beginCol <= moveTo && moveTo < beginCol + totalCols) return false;

	// Moving every column is rejected even when the other checks pass.
	if (totalCols >= totalColumns) return false;

	return true;
}
/**
 * validateMoveRows
 */
protected static boolean validateMoveRows(JCTable tbl, int beginRow, int totalRows, int moveTo) {
	int totalRowCount = tbl.getNumRows();

	if (totalRows <= 0) return false;

	if (beginRow < 0 || beginRow + totalRows > totalRowCount) return false;

	if (moveTo < 0 || moveTo > totalRowCount) return false;

	// This rejects any target inside the block being moved. Because the range is half-open, moveTo
	// equal to beginRow + totalRows still passes here and is treated as a no-op by moveRows.
	if (beginRow <= moveTo && moveTo < beginRow + totalRows) return false;

	if (totalRows >= totalRowCount) return false;

	return true;
}
}
