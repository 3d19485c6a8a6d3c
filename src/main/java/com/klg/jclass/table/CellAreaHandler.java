/*
 * Keeps a table's eight cell areas (main, frozen rows, frozen columns, frozen corner, and the row
 * and column label areas with their frozen parts) as child components of the table. It creates or
 * removes each area as row and column counts, frozen counts and label display change, and gives
 * each area its cell range and size. It maps a cell to pixel bounds by taking the layout's
 * position and shifting it by the position and standard offset of the cell's area. It maps a pixel
 * point back to a row or column, also removing the cell origin on scrollable areas. While a row or
 * column drag is under way, performDrag records the indices and a shifted index array, and bounds
 * are computed as if the dragged item had already moved; endDrag or cancelDrag returns to plain
 * layout bounds.
 */
package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.JCComponentCellRenderer;
import com.klg.jclass.cell.JCLightCellRenderer;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

public class CellAreaHandler implements Serializable {
    /**
     * The owner of this handler: areas are added to it and removed from it as child components,
     * and its layout, data view and frozen counts drive every computation here.
     */
    protected JCTable           table;
    
    /**
     * One field per area type 0 through 7; each stays null until createCellArea builds it and is
     * set back to null when createRequiredCellAreas removes it, which is what findByType reports.
     */
    protected CellArea cellArea;
    protected CellArea frozenRowArea;
    protected CellArea columnLabelArea;
    protected CellArea frozenColumnArea;
    protected CellArea frozenCellArea;
    protected CellArea frozenColumnLabelArea;
    protected CellArea rowLabelArea;
    protected CellArea frozenRowLabelArea;

    /**
     * Live areas in creation order; contains and find scan it front to back and return the first
     * match, so where areas overlap the earlier one wins. createCellArea and
     * createRequiredCellAreas keep it in step with the fields above.
     */
    protected Vector areas = new Vector();

    protected CellAreaRenderer  cellAreaRenderer;
    protected TableCellInfoModel cellInfo;

    /**
     * Scroll offset subtracted from point coordinates in getRow and getColumn, only for an area
     * that scrolls in that direction. getCellOrigin hands out this same Point, so changing it
     * directly skips the layoutAreas call that the setters make.
     */
    protected Point cellOrigin = new Point(0,0);

	protected boolean isStandardLayout = true;

    protected Rectangle rowLabelRect    = null;
    protected Rectangle columnLabelRect = null;
    
    //
    // These variables are used to track dragging
    // and update bounds accordingly
    //
    protected boolean DRAGGING = false;
    /**
     * -999 marks no drag; drag_row of -1 means a column is being dragged, and drag_column of -1
     * means a row is. The values persist between performDrag calls, so a repeat call with the same
     * indices can return early.
     */
    protected int drag_row    = -999;
    protected int drag_column = -999;
    protected int drop_row    = -999;
    protected int drop_column = -999;
    /**
     * Index arrays built by performDrag through shiftArray; an entry equal to its own index means
     * that column or row keeps its place. performDrag leaves at most one of them non-null, and
     * neither endDrag nor cancelDrag clears them.
     */
    protected int[] drag_columns;
    protected int[] drag_rows;

    protected Rectangle cellRect = null;

    /**
     * The renderer is bound to this handler, and a new JCTableCellInfo serves as the cell info
     * until setTableCellInfo replaces it. No area exists until createRequiredCellAreas or
     * createCellArea runs.
     */
    public CellAreaHandler(JCTable table) {
        this.table = table;
        cellAreaRenderer = new CellAreaRenderer(this);
        cellInfo = new JCTableCellInfo();
    }

    /**
     * Clears the drag flag and indices, so getBounds goes back to plain layout bounds; the index
     * arrays are left as they are. endDrag does the same.
     */
    protected void cancelDrag(){
        DRAGGING   = false;
        drag_row    = -999;
        drag_column = -999;
        drop_row    = -999;
        drop_column = -999;
    }

    /**
     * Returns the first area in creation order whose component bounds hold the pixel point, or
     * null when none does; getRow and getColumn turn that null into -999.
     */
    protected CellArea contains(int x, int y) {
        CellArea area;
        for (int i=0; i < areas.size(); i++)
            if ((area = (CellArea) areas.elementAt(i)).getBounds().contains(x, y))
                return area;

        return null;
    }

    /**
     * Create a CellArea of a given type. See CellArea for valid types
     */
    public CellArea createCellArea(int type) {
        CellArea cellArea = null;
        // Each type is built at most once: a repeat call returns the existing area without adding
        // it again to the vector or the table. Any type outside 0 to 7 yields null and changes
        // nothing.
        switch (type) {
        case 0: // cell area
            if (this.cellArea == null) {
                cellArea = new CellArea(type);
                this.cellArea = cellArea;
                areas.addElement(cellArea);
                table.add(cellArea);
            }
            cellArea = this.cellArea;
            break;
        case 1: // frozen row area
            if (frozenRowArea == null) {
                cellArea = new CellArea(type);
                frozenRowArea = cellArea;
                areas.addElement(cellArea);
                table.add(cellArea);
            }
            cellArea = frozenRowArea;
            break;
        case 2: // column label area
            if (columnLabelArea == null) {
                cellArea  = new CellArea(type);
                columnLabelArea = cellArea;
                areas.addElement(cellArea);
                table.add(cellArea);
            }
            cellArea = columnLabelArea;
            break;
        case 3: // frozen column area
            if (frozenColumnArea == null) {
                cellArea  = new CellArea(type);
                frozenColumnArea = cellArea;
                areas.addElement(cellArea);
                table.add(cellArea);
            }
            cellArea = frozenColumnArea;
            break;
        case 4: // frozen cell area
            if (frozenCellArea == null) {
                cellArea  = new CellArea(type);
                frozenCellArea = cellArea;
                areas.addElement(cellArea);
                table.add(cellArea);
            }
            cellArea = frozenCellArea;
            break;
        case 5: // frozen column label area
            if (frozenColumnLabelArea == null) {
                cellArea  = new CellArea(type);
                frozenColumnLabelArea = cellArea;
                areas.addElement(cellArea);
                table.add(cellArea);
            }
            cellArea = frozenColumnLabelArea;
            break;
        case 6: // row label area
            if (rowLabelArea == null) {
                cellArea  = new CellArea(type);
                rowLabelArea = cellArea;
                areas.addElement(cellArea);
                table.add(cellArea);
            }
            cellArea = rowLabelArea;
            break;
        case 7: // frozen row label area
            if (frozenRowLabelArea == null) {
                cellArea  = new CellArea(type);
                frozenRowLabelArea = cellArea;
                areas.addElement(cellArea);
                table.add(cellArea);
            }
            cellArea = frozenRowLabelArea;
            break;
        default:
            cellArea = null;
            break;
        }

        return cellArea;
    }

    /**
     * Fill the vector areas with valid CellAreas for the given table.
     */
    public void createRequiredCellAreas() {
        // Builds or removes each area from the current data view counts, frozen counts and label
        // flags, and recomputes range and size for every area it keeps. Removing an area also
        // nulls its field, so a later createCellArea builds a new one. Example: 10 rows, 4
        // columns, 2 frozen rows, no frozen columns, both label flags on: areas 0, 1, 7, 6 and 2
        // exist, and areas 4, 3 and 5 are removed if present.
        int nColumns  = table.getDataView().getNumColumns();
        int nRows     = table.getDataView().getNumRows();
        int fixedCols = table.getFrozenColumns();
        int fixedRows = table.getFrozenRows();
        CellArea cellArea = null;

		if (nColumns > 0 && nRows > 0) {
            // Create cell area as needed
            cellArea = createCellArea(0);
            setAreaCellRange(cellArea);
            cellArea.setVisible(true);
        } else if ((cellArea = findByType(0)) != null) {
            // Need to destroy CellArea if data view column or row count is 0
            areas.removeElement(cellArea);
            table.remove(cellArea);
            this.cellArea = null;
        }

        if (fixedRows > 0 && fixedCols > 0) {
            // Create fixed cell area as needed
            cellArea = createCellArea(4);
            setAreaCellRange(cellArea);
            cellArea.setVisible(true);
        } else if ((cellArea = findByType(4)) != null) {
            // Need to destroy frozen cell area if fixed column or row count is 0
            areas.removeElement(cellArea);
            table.remove(cellArea);
            frozenCellArea = null;
        }

        if (fixedRows > 0 && nRows > 0 && nColumns > 0) {
            // Create frozen row area as needed
            cellArea = createCellArea(1);
            setAreaCellRange(cellArea);
            cellArea.setVisible(true);
        } else if ((cellArea = findByType(1)) != null) {
            // Need to destroy frozen row area if fixed row count is 0 or if data view column or row count is 0
            areas.removeElement(cellArea);
            table.remove(cellArea);
            frozenRowArea = null;
        }

        if (fixedCols > 0 && nRows > 0 && nColumns > 0) { // Create frozen column area as needed
            cellArea = createCellArea(3);
            setAreaCellRange(cellArea);
            cellArea.setVisible(true);
        } else if ((cellArea = findByType(3)) != null) {
            // Need to destroy frozen column area if fixed column count is 0 or if data view column or row count is 0
            areas.removeElement(cellArea);
            table.remove(cellArea);
            frozenColumnArea = null;
        }

        if (fixedRows > 0 && nRows > 0 && table.isRowLabelDisplay()) { // Create frozen row label area as needed
            cellArea = createCellArea(7);
            setAreaCellRange(cellArea);
            cellArea.setVisible(true);
        } else if ((cellArea = findByType(7)) != null) {
            // Need to destroy frozen row label area if fixed row count or row count is 0
            areas.removeElement(cellArea);
            table.remove(cellArea);
            frozenRowLabelArea = null;
        }

        if (nRows > 0 && table.isRowLabelDisplay()) {
            // Create row label area as needed
            cellArea = createCellArea(6);
            setAreaCellRange(cellArea);
            cellArea.setVisible(true);
        } else if ((cellArea = findByType(6)) != null) {
            // Need to destroy row label area if row count is 0
            areas.removeElement(cellArea);
            table.remove(cellArea);
            rowLabelArea = null;
        }

        if (fixedCols > 0 && nColumns > 0 && table.isColumnLabelDisplay()) {
            // Create frozen column label area as needed
            cellArea = createCellArea(5);
            setAreaCellRange(cellArea);
            cellArea.setVisible(true);
        } else if ((cellArea = findByType(5)) != null) {
            // Need to destroy frozen column label area if fixed column count or column count is 0
            areas.removeElement(cellArea);
            table.remove(cellArea);
            frozenColumnLabelArea = null;
        }

        if (nColumns > 0 && table.isColumnLabelDisplay()) {
            // Create column label area as needed
            cellArea = createCellArea(2);
            setAreaCellRange(cellArea);
            cellArea.setVisible(true);
        } else if ((cellArea = findByType(2)) != null) {
            // Need to destroy column label area if column count is 0
            areas.removeElement(cellArea);
            table.remove(cellArea);
            columnLabelArea = null;
        }
    }
    
    /**
     * Looks up the area holding the cell and passes that area's end row and end column on. The
     * cell must belong to a live area, because the result of find is dereferenced directly.
     */
    protected int determineThinSides(int row, int col ){ 
        CellArea ca = table.getCellAreaHandler().find( row, col );
        return determineThinSides( row, col, ca.getEndRow(), ca.getEndColumn() );
    }

    /**
     * Returns a bit mask that is nonzero only when the cell info's border is a JCCellBorder with
     * borderType 8. Bit 0x10 is set when col equals ec and one of these holds: no columns are
     * frozen, the column is past the frozen ones with placement 2, or it is inside them with
     * placement 4. Bit 0x20 applies the same test to rows with placements 1 and 3. Example: no
     * frozen columns, col 5, ec 5 gives 0x10.
     */
    protected int determineThinSides(int row, int col, int er, int ec ){ 
        int sides = 0;
        CellBorderModel border = getTableCellInfo().getCellBorder();
        if ( border!= null && border instanceof JCCellBorder && ((JCCellBorder)border).borderType == 8){
            // Mark the right side when the cell is the last column of its area
            int nfcol = table.getFrozenColumns();
            int cfp   = table.getFrozenColumnPlacement();
            if ( (nfcol <= 0 || (col >= nfcol && cfp == 2) || (col < nfcol && cfp == 4)) && col == ec ){
                sides = sides | 0x10;
            }

            // Mark the bottom side when the cell is the last row of its area
            int nfrow = table.getFrozenRows();
            int rfp   = table.getFrozenRowPlacement();
            if ( (nfrow <= 0 || (row >= nfrow && rfp == 1) || (row < nfrow && rfp == 3)) && row == er ){
                sides = sides | 0x20;
            }
        }
        return sides;
    }

    /**
     * Ends a drag by clearing the flag and the four indices, exactly as cancelDrag does; the index
     * arrays stay set.
     */
    protected void endDrag(){
        DRAGGING   = false;
        drag_row    = -999;
        drag_column = -999;
        drop_row    = -999;
        drop_column = -999;
    }

    /**
     * Scans the areas in creation order and returns the first whose cell range holds the cell, or
     * null; the getBounds methods skip the area shift when it is null.
     */
    public CellArea find(int row, int column) {
        CellArea cellArea;
        for (int i=0; i < areas.size(); i++) {
            cellArea = (CellArea) areas.elementAt(i);
            if (cellArea.containsCell(row, column)) {
                return cellArea;
            }
        }

        return null;
    }

    /**
     * Returns the stored field for the type without creating anything, so null means that area
     * does not currently exist.
     */
    public CellArea findByType(int type) {
        CellArea cellArea = null;
        switch (type) {
        case 0:
            cellArea = this.cellArea;
            break;
        case 1:
            cellArea = frozenRowArea;
            break;
        case 2:
            cellArea = columnLabelArea;
            break;
        case 3:
            cellArea = frozenColumnArea;
            break;
        case 4:
            cellArea = frozenCellArea;
            break;
        case 5:
            cellArea = frozenColumnLabelArea;
            break;
        case 6:
            cellArea = rowLabelArea;
            break;
        case 7:
            cellArea = frozenRowLabelArea;
            break;
        default:
            cellArea = null;
        }

        return cellArea;
    }

    /**
     * Bounds of a single cell in table component coordinates, written into a new Rectangle.
     */
    public Rectangle getBounds(int row, int column) {
        return getBounds(row, column, new Rectangle());
    }

    public Rectangle getBounds(int startRow, int startColumn, int endRow, int endColumn) {
        Rectangle returnRect = null;
        CellLayoutModel cellLayout = null;
        // With no drag, the layout gives the whole range at once, and the range is shifted by the
        // area of its start cell: x moves by the area's x minus its standard x offset, and y
        // likewise. During a drag, the range is built instead from the already shifted bounds of
        // its two corner cells, so the dragged positions are used.
        if (!DRAGGING){
            // Get layout
            cellLayout = table.getCellLayout();
            returnRect = new Rectangle();
            returnRect = cellLayout.getBounds(startRow, startColumn, endRow, endColumn, returnRect);

            CellArea cellArea = find(startRow, startColumn);
            if (cellArea == null) return returnRect;

            returnRect.x += cellArea.getX() - cellArea.getStandardOffsetX();
            returnRect.y += cellArea.getY() - cellArea.getStandardOffsetY();

            return returnRect;
        } else {
            // The origin of sr is saved first because the next call reuses sr as its output and
            // overwrites it. Width then runs from the start cell's left edge to the end cell's
            // right edge: start at x 40 and end at x 240 with width 60 gives width 260.
            Rectangle sr = getBounds( startRow, startColumn, new Rectangle() );
            int sx = sr.x;
            int sy = sr.y;
            Rectangle er = getBounds( endRow, endColumn, sr );
            er.width  = er.x+er.width-sx;
            er.height = er.y+er.height-sy;
            er.x      = sx;
            er.y      = sy;
            return er;
        }
    }
                    
    /**
     * Bounds of one cell: layout bounds when idle, drag-adjusted bounds during a drag, grown to
     * cover a span when this cell controls it, then shifted by its area's position less that
     * area's standard offset. aRectangle goes to the layout only when there is no drag;
     * getDragBounds does not use it.
     */
    public Rectangle getBounds(int row, int column, Rectangle aRectangle) {
        CellLayoutModel cellLayout = null;
        Rectangle retRect = null;
        if (!DRAGGING){
            // Get layout
            cellLayout = table.getCellLayout();
            retRect = cellLayout.getBounds(row, column, aRectangle);
        } else {
            retRect = getDragBounds( row, column );
        }
        
        // Handle spans
        if (table.spanHandler != null) {
            JCCellRange spanRange = table.spanHandler.getSpannedRange(row, column);
            if (spanRange != null && table.spanHandler.isControllingCell(spanRange, row, column)) {
                // Add to height
                int height = Math.min(spanRange.end_row, table.getNumRows() - 1);
                for (int i = row+1; i <= height; i++) {
                    retRect.height += getBounds(i, column).height;
                }

                // Add to width
                int width = Math.min(spanRange.end_column, table.getNumColumns() - 1);
                for (int i = column+1; i <= width; i++) {
                    retRect.width += getBounds(row, i).width;
                }
            }
        }

        CellArea cellArea = find(row, column);
        if (cellArea == null) return retRect;

        retRect.x += cellArea.getX() - cellArea.getStandardOffsetX();
        retRect.y += cellArea.getY() - cellArea.getStandardOffsetY();

        return retRect;
    }

    public CellArea getCellArea() {
        return cellArea;
    }

    public CellAreaRenderer getCellAreaRenderer() {
        return cellAreaRenderer;
    }

    public Vector getCellAreas() {
        return areas;
    }

    public Point getCellOrigin() {
        return cellOrigin;
    }

    /**
     * Finds the area under the point, returning -999 if there is none. It then moves the point
     * into layout coordinates by removing the area's position and adding back its standard offset,
     * and subtracts the cell origin on each axis the area scrolls. Example: x 120 in an area at x
     * 50 with offset 0 and origin x 30 gives 40 when the area scrolls horizontally, and 70 when it
     * does not.
     */
    public int getColumn(int x, int y) {
        CellArea cellArea;
        // Get cellArea
        cellArea = contains(x, y);
        if (cellArea == null) return -999;

        int mx = x + (-cellArea.getX() + cellArea.getStandardOffsetX());
        int my = y + (-cellArea.getY() + cellArea.getStandardOffsetY());

        if (cellArea.isHorizontalScrollable()) mx -= cellOrigin.x;
        if (cellArea.isVerticalScrollable()) my -= cellOrigin.y;

        return table.getCellLayout().getColumn(mx, my);
    }

    /**
     * Called by getBounds only while DRAGGING is set. For a column drag, a column whose array
     * entry equals its index keeps its layout bounds; any other column has only its x replaced by
     * getTransposedX and keeps the layout's y, width and height. Rows mirror this with y. The
     * array is indexed by the column or row itself, so that index must lie within the count taken
     * when the drag started. When neither -1 marker is set, plain layout bounds are returned.
     */
    public Rectangle getDragBounds(int row, int column) {
        if (drag_row == -1 && column != -1) {
            if (drag_columns != null) {
                if (column == drag_columns[column]) {
                    return table.getCellLayout().getBounds(row, column);
                } else {
                    Rectangle r = table.getCellLayout().getBounds(row, column);
                    r.x = getTransposedX(column, drag_column, drop_column);
                    return r;
                }
            } else {
                return table.getCellLayout().getBounds(row, column);
            }
        } else if (drag_column == -1 && row != -1) {
            if (drag_rows != null) {
                if (row == drag_rows[row]) {
                    return table.getCellLayout().getBounds(row, column);
                } else {
                    Rectangle r = table.getCellLayout().getBounds(row, column);
                    r.y = getTransposedY(row, drag_row, drop_row);
                    return r;
                }
            } else {
                return table.getCellLayout().getBounds(row, column);
            }
        } else {
            return table.getCellLayout().getBounds(row, column);
        }

    }

    /**
     * Works like getColumn, including the -999 result and the origin handling, but asks the layout
     * for the row.
     */
    public int getRow(int x, int y) {
        CellArea cellArea;
        // Get cellArea
        cellArea = contains(x, y);
        if (cellArea == null) return -999;

        int mx = x + (-cellArea.getX() + cellArea.getStandardOffsetX());
        int my = y + (-cellArea.getY() + cellArea.getStandardOffsetY());

        if (cellArea.isHorizontalScrollable()) mx -= cellOrigin.x;
        if (cellArea.isVerticalScrollable()) my -= cellOrigin.y;

        return table.getCellLayout().getRow(mx, my);
    }

    public JCTable getTable() {
        return table;
    }

    public TableCellInfoModel getTableCellInfo() {
        return cellInfo;
    }

    /**
     * Gives the left x a column would have if dragColumn were moved to just before dropColumn,
     * using layout column bounds with row -1. When moving right, earlier columns stay, the dragged
     * column's right edge meets dropColumn's left edge (or the last column's right edge when
     * dropColumn is past the end), and the columns between shift left by its width. When moving
     * left, the dragged column takes dropColumn's x, and any other column at or after dropColumn
     * shifts right by its width. Example: four 100-wide columns at 0, 100, 200 and 300, dragging 1
     * to 3, gives column 1 x 200 and column 2 x 100.
     */
    protected int getTransposedX(int column, int dragColumn, int dropColumn) {
        CellLayoutModel layout = table.getCellLayout();
        if (dragColumn < dropColumn) {
            if (column < dragColumn) {
                return layout.getBounds(-1, column).x;
            } else if (column == dragColumn) {
                if (dropColumn >= table.getNumColumns()) {
                    Rectangle r = layout.getBounds(-1, table.getNumColumns() - 1);
                    return (r.x + r.width) - layout.getBounds(-1, column).width;
                } else {
                    return layout.getBounds(-1, dropColumn).x - layout.getBounds(-1, column).width;
                }
            } else if (column < dropColumn) {
                return layout.getBounds(-1, column).x - layout.getBounds(-1, dragColumn).width;
            }
        } else if (dragColumn > dropColumn) {
            if (column < dropColumn) {
                return layout.getBounds(-1, column).x;
            } else if (column == dragColumn) {
                return layout.getBounds(-1, dropColumn).x;
            } else if (column >= dropColumn) {
               return layout.getBounds(-1, column).x + layout.getBounds(-1, dragColumn).width;
            }
        }
        return layout.getBounds(-1, column).x;

    }

    /**
     * Works like getTransposedX for rows, using y, heights and layout row bounds with column -1.
     * Example: three 20-high rows at 0, 20 and 40, dragging row 2 to 0, gives row 2 y 0, and rows
     * 0 and 1 y 20 and 40.
     */
    protected int getTransposedY(int row, int dragRow, int dropRow) {
        CellLayoutModel layout = table.getCellLayout();
        if (dragRow < dropRow) {
            if (row < dragRow) {
                return layout.getBounds(row, -1).y;
            } else if (row == dragRow) {
                if (dropRow >= table.getNumRows()) {
                    Rectangle r = layout.getBounds(table.getNumRows()-1, -1);
                    return (r.y + r.height) - layout.getBounds(row, -1).height;
                } else {
                    return layout.getBounds(dropRow, -1).y - layout.getBounds(row, -1).height;
                }
            } else if (row < dropRow) {
                return layout.getBounds(row, -1).y - layout.getBounds(dragRow, -1).height;
            }
        } else if (dragRow > dropRow) {
            if (row < dropRow) {
                return layout.getBounds(row, -1).y;
            } else if (row == dragRow) {
                return layout.getBounds(dropRow, -1).y;
            } else if (row >= dropRow) {
               return layout.getBounds(row, -1).y + layout.getBounds(dragRow, -1).height;
            }
        }
        return layout.getBounds(row, -1).y;

    }

    private int getTransposition(int i, int dragRow, int dropRow) {
        if (dragRow < dropRow) {
            if (i >= dragRow && i < dropRow - 1) {
                return i + 1;
            } else if (i == dropRow - 1) {
                return dragRow;
            }
        } else {
            if (i > dropRow && i <= dragRow) {
                return i - 1;
            } else if (i == dropRow) {
                return dragRow;
            }
        }
        return i;
    }

    /**
     * Finds the cells showing in the main area by hit-testing points one pixel inside its top-left
     * and bottom-right corners; x2 and y2 hold width and height, not end coordinates. If the
     * bottom-right point hits no area (-999), the area's own end row or end column is used
     * instead, while the start values are kept as found. With no main area, an empty JCCellRange
     * is returned.
     */
    public JCCellRange getVisibleCells() {
        CellArea cellArea = findByType(0);
        if (cellArea == null) return new JCCellRange();

        int x1 = cellArea.getX();
        int y1 = cellArea.getY();
        int x2 = cellArea.getWidth();
        int y2 = cellArea.getHeight();

        int sRow = getRow(x1 + 1, y1 + 1);
        int sCol = getColumn(x1 + 1, y1 + 1);
        int eRow = getRow(x1 + x2 - 1, y1 + y2 - 1);
        int eCol = getColumn(x1 + x2 - 1, y1 + y2 - 1);
        if (eRow == -999) eRow = cellArea.getEndRow();
        if (eCol == -999) eCol = cellArea.getEndColumn();

        return new JCCellRange(sRow, sCol, eRow, eCol);
    }

    /**
     * Returns true when the renderer's preferred width or height is larger than the cell's current
     * bounds. The shared cellInfo is reinitialized for this cell first, so it no longer holds the
     * cell it held before. Any renderer that is not a JCLightCellRenderer is cast to
     * JCComponentCellRenderer, and its component is built with the cell's selection state.
     */
    public boolean isContentClipped(int row, int column) {
        Object value = table.getDataView().getObject(row, column);
        JCCellRenderer renderer = table.getDataView().getCellRenderer(row, column, value);
        cellInfo.initialize(table, value, row, column);
        Dimension contentSize = null;
        if (renderer instanceof JCLightCellRenderer) {
            contentSize = ((JCLightCellRenderer)renderer).getPreferredSize(table.getGraphics(), cellInfo, value);
        } else {
            contentSize = ((JCComponentCellRenderer)renderer).getRendererComponent(cellInfo, value, table.isSelected(row, column)).getPreferredSize();
        }

        Rectangle bounds = getBounds(row, column);

        return ((contentSize.width > bounds.width) || (contentSize.height > bounds.height));
    }

	public boolean isStandardLayout(){
		return isStandardLayout;
	}

    /**
     * Starts or updates a drag. It sets DRAGGING so that getBounds goes through getDragBounds, and
     * returns before rebuilding or repainting when the four indices match the previous call. A
     * dragRow of -1 means a column move and a dragColumn of -1 a row move; for either, an identity
     * array sized to the column or row count is passed through shiftArray when drag and drop
     * differ, or set to null when they are equal. All three branches store the indices and repaint
     * the table.
     */
    protected void performDrag(int dragRow, int dragColumn, int dropRow, int dropColumn) {
        DRAGGING   = true;
        if (drag_row == dragRow && drag_column == dragColumn &&
            drop_row == dropRow && drop_column == dropColumn) {
            return;
        }
        int count;
        if (dragRow == -1) {
            // Moving column
            if (dragColumn != dropColumn) {
                count = table.getNumColumns();
                drag_columns = new int[count];

                for (int i=0; i<count; i++) drag_columns[i] = i;

                drag_columns = shiftArray(drag_columns, dragColumn, dropColumn);
            } else {
                drag_columns = null;
            }
            drag_rows = null;
            int cx1 = Math.min(Math.min(dragColumn, drag_column), Math.min(dropColumn, drop_column));
            int cx2 = Math.max(Math.max(dragColumn, drag_column), Math.max(dropColumn, drop_column));
            drag_row    = dragRow;
            drag_column = dragColumn;
            drop_row    = dropRow;
            drop_column = dropColumn;
            table.repaint();
        } else if (dragColumn == -1) {
            // Moving row
            if (dragRow != dropRow) {
                count = table.getNumRows();
                drag_rows = new int[count];

                for (int i=0; i<count; i++) drag_rows[i] = i;

                drag_rows = shiftArray(drag_rows, dragRow, dropRow);
            } else {
                drag_rows = null;
            }
            drag_columns = null;
            int cy1 = Math.min(Math.min(dragRow, drag_row), Math.min(dropRow, drop_row));
            int cy2 = Math.max(Math.max(dragRow, drag_row), Math.max(dropRow, drop_row));
            drag_row    = dragRow;
            drag_column = dragColumn;
            drop_row    = dropRow;
            drop_column = dropColumn;
            table.repaint();
        } else {
            drag_row    = dragRow;
            drag_column = dragColumn;
            drop_row    = dropRow;
            drop_column = dropColumn;
            table.repaint();
        }
    }

    /**
     * Sets an area's cell range from its type and the current counts, then its size from getBounds
     * of that range; any bound not set stays -999, as for an unknown type. Example with 10 rows
     * and 3 frozen rows: the main area covers rows 3 to 9 and the frozen row area covers rows 0 to
     * 2. With 12 frozen rows and 10 rows, the main area's rows run from 12 to 9 (none), and the
     * frozen row areas stop at row 9 through the Math.min clamp.
     */
    public void setAreaCellRange(CellArea cellArea) {
        int areaType = cellArea.getType();

        int startRow    = -999;
        int startColumn = -999;
        int endRow      = -999;
        int endColumn   = -999;

        int nRows     = table.getDataView().getNumRows();
        int nColumns  = table.getDataView().getNumColumns();
        int fixedRows = table.getFrozenRows();
        int fixedCols = table.getFrozenColumns();

        switch (areaType) {
        case 0: // cell area
            if (nRows > 0) {startRow = fixedRows; endRow = nRows - 1;}
            if (nColumns > 0) {startColumn = fixedCols; endColumn = nColumns - 1;}
            break;

        case 1: // frozen row area
            if (nRows > 0 && nColumns > 0 && fixedRows > 0){
                startRow    = 0; startColumn = fixedCols; endRow = Math.min(fixedRows, nRows)-1; endColumn = nColumns-1; }
            break;

        case 2: // column label area
            if (nColumns > 0) {
                startRow    = -1;
                // The start column is clamped to the last column, so with 5 columns, all frozen,
                // this area covers column 4 alone; the sizing step below then forces its width to
                // 0.
                startColumn = Math.min(fixedCols, nColumns - 1);
                endRow      = -1;
                endColumn   = nColumns - 1;
            }
            break;

        case 3: // frozen column area
            if (nRows > 0 && nColumns > 0 && fixedCols > 0){
                    startRow = fixedRows;
                    startColumn = 0;
                    endRow = nRows-1;
                    endColumn = Math.min(fixedCols, nColumns)-1;
            }
            break;

        case 6: // row label area
            if (nRows > 0) {startRow = fixedRows; startColumn = -1; endRow = nRows - 1; endColumn = -1;}
            break;

        case 4: // frozen cell area
            if (fixedRows > 0 && fixedCols > 0){startRow = 0; startColumn = 0; endRow = Math.min(fixedRows, nRows)-1; endColumn = Math.min(fixedCols, nColumns)-1;}
            break;

        case 5: // frozen column label area
            if (fixedCols > 0) {startRow = -1; startColumn = 0; endRow = -1; endColumn = Math.min(fixedCols, nColumns)-1;}
            break;

        case 7: // frozen row label area
            if (fixedRows > 0) {startRow = 0; startColumn = -1; endRow = Math.min(fixedRows, nRows) -1; endColumn = -1;}
            break;
        default:
            break;
        }

        cellArea.setCellRange(startRow, startColumn, endRow, endColumn);
        Rectangle r = getBounds(startRow, startColumn, endRow, endColumn);

        /*
         * If all rows are frozen, the scrolling area gets height 0.
         * If all columns are frozen, it gets width 0.
         */
        if (areaType == 0) {
            // Area 0 is forced to width 0, height 0, or both, as every column or every row is
            // frozen. Areas 2 and 6 apply the same rule for columns and rows, and every other case
            // takes the size of its range as given.
            if (nRows > 0 && fixedRows >= nRows && nColumns > 0 && fixedCols >= nColumns) cellArea.setCellSize(0, 0);
            else if (nRows > 0 && fixedRows >= nRows) cellArea.setCellSize(r.width, 0);
            else if (nColumns > 0 && fixedCols >= nColumns) cellArea.setCellSize(0, r.height);
            else cellArea.setCellSize(r.width, r.height);
        } else if (areaType == 2 && nColumns > 0 && fixedCols >= nColumns) {
            cellArea.setCellSize(0, r.height);
        } else if (areaType == 6 && nRows > 0 && fixedRows >= nRows) {
            cellArea.setCellSize(r.width, 0);
        } else cellArea.setCellSize(r.width, r.height);

    }

    /**
     * Stores the scroll origin and reruns table.layoutAreas() so the areas move; getRow and
     * getColumn read the new origin straight away.
     */
    public void setCellOrigin(int x, int y) {
        cellOrigin.x = x;
        cellOrigin.y = y;

        // Run the layout manager
        table.layoutAreas();
    }

    public void setCellOrigin(Point aPoint) {
        setCellOrigin(aPoint.x, aPoint.y);
    }

    /**
     * Changes only the x origin, keeps y, and reruns the table's area layout.
     */
    public void setCellOriginX(int x) {
        cellOrigin.x = x;

        // Run the layout manager
        table.layoutAreas();
    }

    /**
     * Changes only the y origin, keeps x, and reruns the table's area layout.
     */
    public void setCellOriginY(int y) {
        cellOrigin.y = y;

        // Run the layout manager
        table.layoutAreas();
    }

	public void setStandardLayout(boolean isStandardLayout){
		this.isStandardLayout = isStandardLayout;
	}

    /**
     * Replaces the cell info that determineThinSides and isContentClipped read; isContentClipped
     * reinitializes it for each cell it checks.
     */
    public void setTableCellInfo(TableCellInfoModel cellInfo) {
        this.cellInfo = cellInfo;
    }

    /**
     * Returns a new array with data[dragIndex] moved, and leaves data itself unchanged. With
     * dropIndex Integer.MAX_VALUE the element goes to the end; when moving up it lands at
     * dropIndex - 1; when moving down it lands at dropIndex; the elements between slide one place
     * to close the gap. Example: [0,1,2,3,4] with drag 1 and drop 4 gives [0,2,3,1,4], and with
     * drag 3 and drop 1 gives [0,3,1,2,4]. performDrag only calls it with differing indices.
     */
    protected int[] shiftArray(int[] data, int dragIndex, int dropIndex) {
        int size = data.length;
        int[] shifted = new int[size];

        // Shift a value to the end of the array?
        if (dropIndex == Integer.MAX_VALUE){
            for (int i=0; i<dragIndex; i++) shifted[i] = data[i];
            for (int i=dragIndex+1; i<size; i++) shifted[i-1] = data[i];
            shifted[size - 1] = data[dragIndex];
            return shifted;
        }

        // Shift value upwards?
        if (dragIndex < dropIndex) {
            for (int i=0; i<size; i++) shifted[i] = data[i];
            for (int i=dragIndex+1; i<dropIndex; i++) shifted[i-1] = data[i];
            shifted[dropIndex - 1] = data[dragIndex];
            return shifted;
        }

        // Shift value downwards ?
        if (dragIndex > dropIndex) {
            for (int i=0; i<size; i++) shifted[i] = data[i];
            for (int i=dropIndex; i<dragIndex; i++) shifted[i+1] = data[i];
            shifted[dropIndex] = data[dragIndex];
            return shifted;
        }

        return shifted;
    }
}
