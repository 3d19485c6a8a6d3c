/*
 * Sets out the row and column geometry a table layout supplies: sizes and positions, cell and
 * range bounds, hit-testing from a point, and updates when rows or columns are added, deleted,
 * moved, remapped or reset.
 */
package com.klg.jclass.table;

import java.awt.Rectangle;

public interface CellLayoutModel {
	void addColumns(int col, int num_cols);
	void addRows(int row, int num_rows);
	void deleteColumns(int col, int num_cols);
	void deleteRows(int row, int num_rows);
	Rectangle getBounds(int row, int col);
	Rectangle getBounds(int start_row, int start_col, int end_row, int end_col);
	Rectangle getBounds(int start_row, int start_col, int end_row, int end_col, Rectangle retBound);
	Rectangle getBounds(int row, int col, Rectangle retBound);
	int getColumn(int x, int y);
	int getColumnPosition(int col);
	int getHeight(int row);
	/**
	 * getRow and getColumn take both coordinates, and the renderer calls them with the same
	 * clip-corner point.
	 */
	int getRow(int x, int y);
	int getRowPosition(int row);

	public JCTable getTable();
	public int getWidth(int col);
	public void moveColumns(int src, int num, int dest);
	public void moveRows(int src, int num, int dest);	
	public void remapColumns(int src[], int dest[]);
	public void remapRows(int src[], int dest[]);
	public void resetColumns();
	public void resetRows();
	public void setHeight(int row, int val);
	public void setHeight(int row, int val, int pad);
	public void setTable(JCTable table);
	public void setWidth(int col, int val);
	public void setWidth(int col, int val, int pad);
}
