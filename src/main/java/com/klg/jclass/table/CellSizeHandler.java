package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.JCComponentCellRenderer;
import com.klg.jclass.cell.JCLightCellRenderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class provides a method of handling cell sizes. The class is given a 
 * cell and must determine its size for the cell. CellSizeHandler uses the row and
 * column CellSize objects of the table to figure out how the cell size
 * needs to be calculated and sets the value of the appropriate object in CellLayoutModel.
 */
class CellSizeHandler
{
    static Hashtable	cachedFontHeights   = null;

    protected static boolean calcColumnLabelHeight(JCTable t, int start_column, int end_column)
    {
	return calcRowHeights(t, -1, -1, start_column, end_column);
    }
 
    /**
     * Calculates the new column widths based on the current settings. If
     * repaint is disabled, the column widths will NOT be recalculated, but
     * the table is flagged so that they are recalculated later.
     * Autosized columns invoke getLargestCellWidth() on the rows
     * in the given range in order to carry out the autoresize.
     * 
     * @param t JCTable that is being sized
     * @param start_row Starting row to resize
     * @param end_row Ending row to resize
     * @param start_column Starting column to resize
     * @param end_column Ending column to resize
     * @return true if any elements in the table changed size. false if no sizes were changed.
     */
    protected static boolean calcColumnWidths(JCTable t, int start_row, int end_row, int start_column, int end_column)
    {
	boolean modified = false;

	// While repaint is disabled nothing is measured. The table is only flagged for a later
	// recalculation, and the method reports no change.
	if (!t.repaint_enabled)
	{
	    t.setRecalcRequired(true);
	    
	    return modified;
	}

	// An empty table in either direction has nothing to measure, so no size is touched.
	if (t.getNumRows() == 0 || t.getNumColumns() == 0)
	    return modified;
         
	// expand the special range values: -998 includes the label,
	// -997 starts at the first data row/column
	if (start_row == -998)
	{
	     start_row = -1;
	     end_row = t.getNumRows() - 1;
	}
	else if (start_row == -997)
	{
	     start_row = 0;
	     end_row = t.getNumRows() - 1;
	}
	if (start_column == -998)
	{
	    start_column = -1;
	    end_column = t.getNumColumns() - 1;
	}
	else if (start_column == -997)
	{
	    start_column = 0;
	    end_column = t.getNumColumns() - 1;
	}

	// Integer.MAX_VALUE as an end means "through the last row or column". For example, with 20
	// rows, end_row becomes 19.
	if (end_row == Integer.MAX_VALUE)
	    end_row = t.getNumRows() - 1;

	if (end_column == Integer.MAX_VALUE)
	    end_column = t.getNumColumns() - 1;

	// A single column is sized on its own. For -1, -1 this is only the row label, which is how
	// calcRowLabelWidth works.
	if (start_column == end_column)
	    modified |= setPixelWidth(t, start_column, start_row, end_row, start_column, end_column);
	else 
	{
	    if (start_column == -1)
		// the row label needs to be resized along w/ the columns.
		modified |= setPixelWidth(t, start_column, start_row, end_row, start_column, end_column);
		    
	    // The default size is written first for columns 0..end_column. Each column with its own
	    // size is then written afterwards, so its value is the one left in the layout for that
	    // position.
	    t.getCellLayout().resetColumns();

	    // do the default case always for all columns.
	    modified |= setPixelWidth(t, -997, start_row, end_row, 0, end_column);
	     
	    // do all the specified case columns
	    Iterator i = t.getColumnWidthValues().iterator();

	    while (i.hasNext())
	    {
		 PositionCellSize pcs = (PositionCellSize) i.next();

		 int position = pcs.position;

		 // Only real column positions are applied here. Negative entries such as the label are
		 // handled by the branches above.
		 if (position >= 0)
		     modified |= setPixelWidth(t, position, start_row, end_row, position, position);
	    }
	}

	return modified;
    }

    /**
     * Calculates the new row heights based on the current settings. If
     * repaint is disabled, the row heights will NOT be recalculated, but
     * the table is flagged so that they are recalculated later.
     * Autosized rows invoke getLargestCellHeight() on the columns
     * in the given range in order to carry out the autoresize.
     * 
     * @param t JCTable that is being sized
     * @param start_row Starting row to resize
     * @param end_row Ending row to resize
     * @param start_column Starting column to resize
     * @param end_column Ending column to resize
     * @return true if any elements in the table changed size. false if no sizes were changed.
    */
    protected static boolean calcRowHeights(JCTable t, int start_row, int end_row, int start_column, int end_column)
    {
	boolean modified = false;

	if (!t.repaint_enabled)
	{
	    t.setRecalcRequired(true);

	    return modified;
	}

	if (t.getNumRows() == 0 || t.getNumColumns() == 0)
	    return modified;

	// expand the special range values: -998 includes the label,
	// -997 starts at the first data row/column
	if (start_row == -998)
	{
	     start_row = -1;
	     end_row = t.getNumRows() - 1;
	}
	else if (start_row == -997)
	{
	     start_row = 0;
	     end_row = t.getNumRows() - 1;
	}
	if (start_column == -998)
	{
	    start_column = -1;
	    end_column = t.getNumColumns() - 1;
	}
	else if (start_column == -997)
	{
	    start_column = 0;
	    end_column = t.getNumColumns() - 1;
	}

	if (end_row == Integer.MAX_VALUE)
	    end_row = t.getNumRows() - 1;

	if (end_column == Integer.MAX_VALUE)
	    end_column = t.getNumColumns() - 1;

	// When start and end are equal, only that one row is sized. calcColumnLabelHeight passes -1,
	// -1, so it sizes just the column label row.
	if (start_row == end_row)
	    modified |= setPixelHeight(t, start_row, start_row, end_row, start_column, end_column);
	else 
	{
	    if (start_row == -1)
		// the column label needs to be resized along w/ the rows.
		modified |= setPixelHeight(t, start_row, start_row, end_row, start_column, end_column);

	    // The default height is written first for rows 0..end_row. Rows with their own height are
	    // written afterwards, so their value is the one left in the layout.
	    t.getCellLayout().resetRows();

	    // do the default case always for all rows.
	    modified |= setPixelHeight(t, -997, 0, end_row, start_column, end_column);
	     
	    // do all the specified case rows
	    Iterator i = t.getRowHeightValues().iterator();

	    while (i.hasNext())
	    {
		 PositionCellSize pcs = (PositionCellSize) i.next();

		 int position = pcs.position;

		 if (position >= 0)
		     modified |= setPixelHeight(t, position, position, position, start_column, end_column);
	    }
	}

	return modified;
    }

    protected static boolean calcRowLabelWidth(JCTable t, int start_row, int end_row)
    {
	return calcColumnWidths(t, start_row, end_row, -1, -1);
    }

    /**
     * Computes the preferred size for a cell.
     * The font metrics are only used if the renderer
     * does not supply a preferred size.
     * @param t JCTable object
     * @param row int position
     * @param column int position
     * @return Dimension the object that the cell needs to display fully
     */
    protected static Dimension getCellDimensions(JCTable t, int row, int column)
    {
	// Without a graphics context nothing can be measured. A 0x0 size is returned and the table is
	// flagged so the real size is computed later.
	if (t.getGraphics() == null)
	{
	    t.setRecalcRequired(true);
	    return new Dimension(0, 0);
	}

	Object cell_value = t.getDataView().getObject(row, column);
	JCCellRenderer r = t.getDataView().getCellRenderer(row, column, cell_value);

	return getCellDimensions(t, row, column, cell_value, r);
    }

    protected static Dimension getCellDimensions(JCTable t, int row, int column, Object cell_value, 
						 JCCellRenderer r)
    {
	if (t.getGraphics() == null)
	{
	    t.setRecalcRequired(true);
	    return new Dimension(0, 0);
	}

	TableCellInfoModel cellInfo = t.getCellAreaHandler().getTableCellInfo();
	// The shared cell info object is reinitialized for this cell before any renderer reads it. Its
	// font and state must describe the cell being measured.
	cellInfo.initialize(t, cell_value, row, column);

	Dimension d = null;
	if (r instanceof JCLightCellRenderer)
	{
	    d = ((JCLightCellRenderer)r).getPreferredSize(t.getGraphics(), cellInfo, cell_value);
	}
	else if (r instanceof JCComponentCellRenderer)
	{
	    Component c = ((JCComponentCellRenderer)r).getRendererComponent(cellInfo, cell_value, t.isSelected(row, column));
	    d = c.getPreferredSize();
	}
			
	// When the renderer is neither kind or gives no size, the plain text of the value is measured.
	// A null value counts as an empty string, giving 0x0.
	if (d == null)
	{
	    // compute the size based on the cell value
	    FontMetrics fm = t.getGraphics().getFontMetrics(cellInfo.getFont());
	    String text = cell_value == null ? "" : cell_value.toString();
	    d = new Dimension(getWidth(fm, text), getHeight(fm, text));
	}

	return d;
    }


    /**
     * Computes and returns the preferred height for a single cell.
     * Takes <code>getCellRenderer.getPreferredSize()</code> and
     * <code>getComponent()</code> methods into consideration. If
     * the current graphics context is null, the recalc required
     * flag is set to true and a value of 0 is returned.
     * The font metrics are only used if there is no component and
     * the renderer does not supply a preferred size.
     * @param t JCTable within which cell resides
     * @param row int cell row
     * @param column int cell column
     * @return int pixel height
     */
    protected static int getCellHeight(JCTable t, int row, int column)
    {
	if (t.getGraphics() == null)
	{
	    t.setRecalcRequired(true);
	    return 0;
	}

	// A component placed in the cell takes priority over the renderer. Its preferred height is
	// used directly.
	Component c = t.getComponent(row, column);
	if ( c != null)
	    return c.getPreferredSize().height;
    
	Object cell_value = t.getDataView().getObject(row, column);
	JCCellRenderer r = t.getDataView().getCellRenderer(row, column, cell_value);

	return getCellHeight(t, row, column, cell_value, r);
    }

    protected static int getCellHeight(JCTable t, int row, int column, Object cell_value, 
				       JCCellRenderer r)
    {
	if (t.getGraphics() == null)
	{
	    t.setRecalcRequired(true);

	    return 0;
	}

	TableCellInfoModel cellInfo = t.getCellAreaHandler().getTableCellInfo();
	cellInfo.initialize(t, cell_value, row, column);

	Dimension d = null;
	if (r instanceof JCLightCellRenderer)
	{
	    d = ((JCLightCellRenderer)r).getPreferredSize(t.getGraphics(), cellInfo, cell_value);
	}
	else if (r instanceof JCComponentCellRenderer)
	{
	    Component c = ((JCComponentCellRenderer)r).getRendererComponent(cellInfo, cell_value, t.isSelected(row, column));
	    d = c.getPreferredSize();
	}
			
	if (d == null)
	{
	    if (t.getGraphics() != null && t.getGraphics().getFontMetrics() != null)
		return getHeight(t.getGraphics().getFontMetrics(cellInfo.getFont()), 
				 cell_value == null? "" : cell_value.toString());
	}

	return d.height;    
    }

    /**
     * Computes and returns the preferred width for a single cell.
     * Takes <code>getComponent()</code> method into consideration.
     * The font metrics are only used if there is no component and
     * the renderer does not supply a preferred size.
     * @param t JCTable within which cell resides
     * @param row int cell row
     * @param column int cell column
     * @return int pixel width
     */
    protected static int getCellWidth(JCTable t, int row, int column)
    {
	if (t.getGraphics() == null)
	{
	    t.setRecalcRequired(true);
	    return 0;
	}

	// A component placed in the cell takes priority over the renderer. Its preferred width is used
	// directly.
	Component c = t.getComponent(row, column);
	if ( c != null)
	    return c.getPreferredSize().width;
    
	Object cell_value = t.getDataView().getObject(row, column);
	JCCellRenderer r = t.getDataView().getCellRenderer(row, column, cell_value);

	return getCellWidth(t, row, column, cell_value, r);
    }

    protected static int getCellWidth(JCTable t, int row, int column, Object cell_value, JCCellRenderer r)
    {
	if (t.getGraphics() == null)
	{
	    t.setRecalcRequired(true);
	    return 0;
	}

	TableCellInfoModel cellInfo = t.getCellAreaHandler().getTableCellInfo();
	cellInfo.initialize(t, cell_value, row, column);

	Dimension d = null;
	if (r instanceof JCLightCellRenderer)
	{
	    d = ((JCLightCellRenderer)r).getPreferredSize(t.getGraphics(), cellInfo, cell_value);
	}
	else if (r instanceof JCComponentCellRenderer)
	{
	    Component c = ((JCComponentCellRenderer)r).getRendererComponent(cellInfo, cell_value, t.isSelected(row, column));
	    d = c.getPreferredSize();
	}
			
	if (d == null)
	{
	    // compute the size based on the cell value
	    FontMetrics fm = t.getGraphics().getFontMetrics(cellInfo.getFont());
			    
	    return getWidth(fm, cell_value == null ? "" : cell_value.toString());
	}

	return d.width; 
    }

    // optimization for calculating font heights
    static protected int getFontHeight(JCTable table, int row, int column)
    {
	Font f = table.getCellStyle(row, column).getFont();
	if (f == null)
	    return 0;

	// The cache is static, so it is shared by every table and keyed only by Font. This class only
	// adds entries and never removes them.
	if (cachedFontHeights == null)
	    cachedFontHeights = new Hashtable(); // default size's fine.

	Object hgt = cachedFontHeights.get(f);
	if (hgt != null && hgt instanceof Integer)
	    // got it!
	    return ((Integer)hgt).intValue();
	else
	{
	    // must calculate
	    FontMetrics fm = table.getFontMetrics(f);
	    int fheight = fm.getHeight();

	    // add to cache
	    cachedFontHeights.put(f, new Integer(fheight));

	    return fheight;
	}
    }

    static protected int getFontWidth(JCTable table, int row, int column)
    {
	Font f = table.getCellStyle(row, column).getFont();
	if (f == null)
	    return 0;

	FontMetrics fm = table.getFontMetrics(f);
	// The width of 'W' stands in for one character. For example, 10 characters with a 'W' width of
	// 8 and padding 4 give 84.
	return fm.charWidth('W'); // typical width.
    }

    /**
     * Computes and returns the preferred height for the given string
     * that appears in the given FontMetrics. This method will return 0
     * if the string is null or empty.
     * @param fm FontMetrics for which the string should be measured.
     * @param h String to measured
     * @return int pixel height
     */
    protected static final int getHeight(FontMetrics fm, String h)
    {
	if (h == null || h.length() == 0)
	    return 0;

	// The line count is one more than the number of newlines. "a\nb\nc" gives 3 lines and "ab\n"
	// gives 2, so a trailing newline still adds a full line height.
	int stringlen = 1;

	for (int i = 0; i < h.length(); i++)
	{
	    if (h.charAt(i) == '\n')
		stringlen++;
	}

	return fm.getHeight() * stringlen;
    }

    protected static final int getLargestCellHeight(JCTable t, int start_column, int end_column, int row)
    {
	if (t.getGraphics() == null)
	{
	    // no graphics available: flag that the cell sizes
	    // need to be recalculated and return 0
	    t.setRecalcRequired(true);
	    return 0;
	}
		
	int largest_height = 0;

	// On a label row, column -1 is skipped and measuring starts at the first data column.
	if (row < 0 && start_column < 0)
	    start_column = 0;
		
	int max_columns = t.getDataView().getNumColumns();
	// The end is clamped to the data view's column count. A negative end leaves the loop empty and
	// returns 0.
	if (end_column >= max_columns)
		end_column = max_columns - 1;
	
	for (int col = start_column; col <= end_column; col++)
	{
	    // skip cells spanning several rows; only cells within
	    // a single row are measured
	    JCCellRange range;
	    // Cells that span several rows are not measured here, because their height belongs to more
	    // than one row. Cells outside any span, or tables without a span handler, are always
	    // measured.
	    if (t.spanHandler == null || (range = t.getSpannedRange(row, col)) == null
		|| range.start_row == range.end_row)
		largest_height = Math.max(largest_height, getCellHeight(t, row, col));
	}

	return largest_height;
    }

    protected static final int getLargestCellWidth(JCTable t, int start_row, int end_row, int column)
    {
	if (t.getGraphics() == null)
	{
	    // no graphics available: flag that the cell sizes
	    // need to be recalculated and return 0
	    t.setRecalcRequired(true);
	    return 0;
	}
		
	int largest_width = 0;

	// On a label column, row -1 is skipped and measuring starts at the first data row.
	if (column < 0 && start_row < 0)
	    start_row = 0;
		
	int max_rows = t.getDataView().getNumRows();
	// The end is clamped to the data view's row count. A negative end leaves the loop empty and
	// returns 0.
	if (end_row >= max_rows)
		end_row = max_rows - 1;

	for (int row = start_row; row <= end_row; row++)
	{
	    // skip cells spanning several columns; only cells within
	    // a single column are measured
	    JCCellRange range;
	    // Cells that span several columns are not measured, because their width belongs to more
	    // than one column.
	    if (t.spanHandler == null || (range = t.getSpannedRange(row, column)) == null 
		|| range.start_column == range.end_column)
		largest_width = Math.max(largest_width, getCellWidth(t, row, column));
	}

	return largest_width;
    }
 
    protected static int getVariableCellHeight(JCTable t, int start_row, int end_row, 
				     int start_column, int end_column, int padding)
    {
	int variable_height = 0;

	for (int row = start_row; row <= end_row; row++)
	{
	    int h = getLargestCellHeight(t, start_column, end_column, row); 
	    // Padding is added per row before the maximum is taken. With rows of 14 and 18 pixels and
	    // padding 4, the result is 22.
	    h += padding;
	    variable_height = Math.max(variable_height, h);
	}

	return variable_height;
    }

    protected static int getVariableCellWidth(JCTable t, int start_row, int end_row, 
				    int start_column, int end_column, int padding)
    {
	int variable_width = 0;

	for (int column = start_column; column <= end_column; column++)
	{
	    int w = getLargestCellWidth(t, start_row, end_row, column); 
	    w += padding;
	    variable_width = Math.max(variable_width, w);
	}

	return variable_width;    
    }

    protected static int getVariableEstimateCellHeight(JCTable t, int start_row, int end_row, 
				    int start_column, int end_column, int padding)
    {
	int variable_height = 0;

	for (int row = start_row; row <= end_row; row++)
	{
	    int h = 0;
	    // variable_estimate_count chooses which columns are measured for each row. A non-negative
	    // count measures from -1 through that column index, and the end is clamped to the column
	    // count.
	    if (t.variable_estimate_count == -998)
	    {
		h = getLargestCellHeight(t, start_column, end_column, row); 
		h += padding;
	    }
	    else if (t.variable_estimate_count == -1)
	    {
		// With row < 0 this range becomes 0..-1, so a label row measures nothing and gets only the
		// padding.
		h = getLargestCellHeight(t, -1, -1, row);
		h += padding;
	    }
	    else if (t.variable_estimate_count == -997)
	    {
		h = getLargestCellHeight(t, 0, t.getNumColumns() - 1, row);
		h += padding;
	    }
	    else
	    {
		h = getLargestCellHeight(t, -1, t.variable_estimate_count, row);
		h += padding;
	    }
	    variable_height = Math.max(variable_height, h);
	}

	return variable_height;
    }



    protected static int getVariableEstimateCellWidth(JCTable t, int start_row, int end_row, 
				    int start_column, int end_column, int padding)
    {
	int variable_width = 0;

	for (int column = start_column; column <= end_column; column++)
	{
	    int w = 0;
	    // variable_estimate_count chooses which rows are measured for each column. A non-negative
	    // count measures from -1 through that row index, and the end is clamped to the row count.
	    if (t.variable_estimate_count == -998)
	    {
		w = getLargestCellWidth(t, start_row, end_row, column); 
		w += padding;
	    }
	    else if (t.variable_estimate_count == -1)
	    {
		w = getLargestCellWidth(t, -1, -1, column);
		w += padding;
	    }
	    else if (t.variable_estimate_count == -997)
	    {
		w = getLargestCellWidth(t, 0, t.getNumRows() - 1, column);
		w += padding;
	    }
	    else
	    {
		w = getLargestCellWidth(t, -1, t.variable_estimate_count, column);
		w += padding;
	    }
	    variable_width = Math.max(variable_width, w);
	}

	return variable_width;    
    }

    /**
     * Computes and returns the preferred width for the given string
     * that appears in the given FontMetrics. This method will return 0
     * if the string is null or empty.
     * @param fm FontMetrics for which the string should be measured.
     * @param s String to measured
     * @return int pixel width
     */
    protected static final int getWidth(FontMetrics fm, String s)
    {
	if (s == null || s.length() == 0)
	    return 0;

	// For a multi-line string, the width is that of the widest line. "ab\nabcd" is measured as the
	// width of "abcd".
	if (s.indexOf('\n') == -1)
	    // regular processing for non-multiline strings
	    return fm.stringWidth(s);
	else
	{
	    // multi-line strings require more complex processing	    
	    int index = 0,
		start_index = 0;
	    int width = 0;

	    while ((index = s.indexOf('\n', start_index)) != -1)
	    {
		width = Math.max(width, fm.stringWidth(s.substring(start_index, index)));
		start_index = index + 1;
	    }

	    // The text after the last newline is measured here, because the loop only covers lines
	    // that end in a newline.
	    return Math.max(width, fm.stringWidth(s.substring(start_index, s.length())));
	}
    }

    /**
     * Recalculates the row heights and column widths for the entire table.
     * If repaint is disabled, the table is only flagged so that the
     * cell sizes are recalculated later.
     */
    protected static void resetDimensions(JCTable t)
    {
	if (!t.repaint_enabled)
	{
	    t.setRecalcRequired(true);

	    return;
	}

	if (t.getNumRows() == 0 || t.getNumColumns() == 0)
	    return;
	
	// Widths are computed before heights. Both calls cover the labels (-1) and every data row and
	// column.
	calcColumnWidths(t, -1, Integer.MAX_VALUE, -1, Integer.MAX_VALUE);
	calcRowHeights(t, -1, Integer.MAX_VALUE, -1, Integer.MAX_VALUE);
    }

    protected static void setCellLayoutHeight(CellLayoutModel clm, int start_row, int end_row, int height)
    {
	// The label row is set through the single-position setter. Data rows are set as a range.
	if (start_row == -1)
	    clm.setHeight(start_row, height);
	else
	    clm.setHeight(start_row, end_row, height);
    }

    protected static void setCellLayoutWidth(CellLayoutModel clm, int start_column, int end_column, int width)
    {
	if (start_column == -1)
	    clm.setWidth(start_column, width);
	else
	    clm.setWidth(start_column, end_column, width);
    }

    protected static boolean setPixelHeight(JCTable t, int row, int start_row, int end_row, int start_column, int end_column)
    {
	boolean changed = false;

	int padding = t.getTextHeightOffset() * 2;
	CellLayoutModel clm = t.getCellLayout();
		
	CellSize cellSize = t.getRowCellSize(row);

        // for speed, store the results of getHeight so as to avoid an extra call
        int result;
        // The old height is read before anything is written, so "changed" compares against what
        // the layout held. Only this one position is compared, even when a range is written.
        int prevH = clm.getHeight(row);

	int cSizeVal = cellSize.getPixelValue();
        
	// A hidden row or an undisplayed column label gets height 0, and the min/max limits are not
	// applied to it.
	if (cellSize.isHidden())
            result = 0;
	else if (row == -1 && !t.isColumnLabelDisplay()) 
            result = 0;
	else
	{
            result = cSizeVal;

	    // take all possible outcomes into account
	    switch (cSizeVal)
	    {
		case -999:
		    // size given in characters
		    result = Math.max(0, (cellSize.getCharValue() * 
					       getFontHeight(t, row, start_column)) + padding);
		    break;
		case 33000:
			// In this case a stored height of 0 or more is kept. The char-based height is computed
			// only while the stored height is still negative.
			if (prevH < 0) // need to recalculate size
			    result = Math.max(0, (cellSize.getCharValue() * 
						  getFontHeight(t, row, start_column)) + padding);
			else
			    result = prevH;
		    break;
		case 33001:
		    // -998 measures from the label row and -997 from row 0, both through end_row. Any
		    // other value measures just that row.
		    if (row == -998)
			result = getVariableCellHeight(t, -1, end_row, start_column, end_column, padding);
		    else if (row == -997)
			result = getVariableCellHeight(t, 0, end_row, start_column, end_column, padding);
		    else
			// autosize for a single row.
			result = getVariableCellHeight(t, row, row, start_column, end_column, padding);
		    break;
		case 33002:
		    if (row == -998)
			result = getVariableEstimateCellHeight(t, -1, end_row, start_column, end_column, padding);
		    else if (row == -997)
			result = getVariableEstimateCellHeight(t, 0, end_row, start_column, end_column, padding);
		    else
			// autosize for a single row.
			result = getVariableEstimateCellHeight(t, row, row, start_column, end_column, padding);
		    break;
	    }

	    // The result is clamped to the cell size's limits, for example 49 with min 20 and max 40
	    // gives 40. If the minimum exceeds the maximum, the maximum wins.
	    result = Math.min(cellSize.getMaxValue(), 
			      Math.max(cellSize.getMinValue(), result));
	}

        if(prevH != result)
            changed = true;

	    setCellLayoutHeight(clm, start_row, end_row, result);

	return changed;
    }


    protected static boolean setPixelWidth(JCTable t, int column, int start_row, int end_row, int start_column, int end_column)
    {
	boolean changed = false;

	int padding = t.getTextWidthOffset() * 2;
	CellLayoutModel clm = t.getCellLayout();
		
	CellSize cellSize = t.getColumnCellSize(column);

        // for speed, store the results of getWidth so as to avoid an extra call
        int result;
        // The old width is read before the write, so "changed" reflects a real difference at this
        // column only.
        int prevW = t.getCellLayout().getWidth(column);

	int cSizeVal = cellSize.getPixelValue();

	// A hidden column or an undisplayed row label gets width 0, and the min/max limits are not
	// applied to it.
	if (cellSize.isHidden())
            result = 0;
	else if (column == -1 && !t.isRowLabelDisplay()) 
            result = 0;
	else
	{
            result = cSizeVal;

	    // take all possible outcomes into account
	    switch (cSizeVal)
	    {
		case -999:
		    // size given in characters
		    result = Math.max(0, (cellSize.getCharValue() * 
					       getFontWidth(t, start_row, column)) + padding);
		    break;
		case 33000:
			// A stored width of 0 or more is kept. The char-based width is computed only while the
			// stored width is negative.
			if (prevW < 0) // need to recalculate size
			    result = Math.max(0, (cellSize.getCharValue() * 
						  getFontWidth(t, start_row, column)) + padding);
			
			else
			    result = prevW;
		    break;
		case 33001:
		    if (column == -998)
			result = getVariableCellWidth(t, start_row, end_row, -1, end_column, padding);
		    else if (column == -997)
			result = getVariableCellWidth(t, start_row, end_row, 0, end_column, padding);
		    else
			// autosize for a single column.
			result = getVariableCellWidth(t, start_row, end_row, column, column, padding);
		    break;
                case 33002:
		    if (column == -998)
			result = getVariableEstimateCellWidth(t, start_row, end_row, -1, end_column, padding);
		    else if (column == -997)
			result = getVariableEstimateCellWidth(t, start_row, end_row, 0, end_column, padding);
		    else
			// autosize for a single column.
			result = getVariableEstimateCellWidth(t, start_row, end_row, column, column, padding);
		    break;
	    }

	    // The width is clamped the same way as heights. If the minimum exceeds the maximum, the
	    // maximum wins.
	    result = Math.min(cellSize.getMaxValue(), 
			      Math.max(cellSize.getMinValue(), result));
	}

        if(prevW != result)
            changed = true;

        setCellLayoutWidth(clm, start_column, end_column, result);

	return changed;
    }
}
