/*
 * Models one rectangular block of a table's cells as a Swing component, tagged with a type
 * constant that names where the block sits, such as the scrolling body, a frozen band or a label
 * strip. It stores the block's first and last row and column, and a cell size that doubles as its
 * preferred size. The type decides the minimum size and the scroll directions. Key and mouse
 * events it receives are rebuilt with the parent as their source and handed to the parent, which
 * must be a JCTable. Mouse coordinates are shifted by this component's location on the way.
 */
package com.klg.jclass.table;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/** represents an area of cells in the table */
public class CellArea extends JComponent {
    /**
     * Type codes run from 0 to 7, and getTypeString maps each one to a name.
     */
    public static final int CELL = 0;

    public static final int FROZENROW = 1;

    public static final int COLUMNLABEL = 2;

    public static final int FROZENCOLUMN = 3;

    public static final int FROZENCELL = 4;

    public static final int FROZENCOLUMNLABEL = 5;

    public static final int ROWLABEL = 6;

    public static final int FROZENROWLABEL = 7;

    protected int standard_offset_x,
        standard_offset_y;

    /**
     * The same Dimension object is returned by getCellSize and getPreferredSize. setCellSize
     * changes it in place, so a caller holding it sees later sizes.
     */
    protected Dimension cell_size;

    /**
     * The row and column bounds are inclusive, and a start_row of -999 means no range has been
     * set.
     */
    protected int start_row,
        start_column,
        end_row,
        end_column,
        type;

    /** creates a cell area of the given type with an empty cell range */
    protected CellArea(int type) {
        this.type = type;
        cell_size = new Dimension(0, 0);
        // -999 marks an unset range
        setCellRange(-999, -999, -999, -999);
        standard_offset_x = 0;
        standard_offset_y = 0;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    }

    /**
     * An unset area contains nothing, whatever the row and column. For example, a range of rows 2
     * to 5 and columns 0 to 3 contains (5,3) but not (6,3).
     */
    public boolean containsCell(int row, int column) {
        return start_row != -999 && start_row <= row && end_row >= row && start_column <= column && end_column >= column;
    }

    public JCCellRange getCellRange() {
        return new JCCellRange(start_row, start_column, end_row, end_column);
    }

    public Dimension getCellSize() {
        return cell_size;
    }

    public int getEndColumn() {
        return end_column;
    }

    public int getEndRow() {
        return end_row;
    }

    /**
     * Types that scroll in one direction may shrink to 1 pixel along that axis. For a cell size of
     * 200x30, a COLUMNLABEL area's minimum is 1x30, while frozen cells and corner labels cannot
     * shrink at all.
     */
    public Dimension getMinimumSize() {
        switch (type) {
            case CELL:
                return new Dimension(1, 1);
            case COLUMNLABEL:
            case FROZENROW:
                return new Dimension(1, getPreferredSize().height);
            case ROWLABEL:
            case FROZENCOLUMN:
                return new Dimension(getPreferredSize().width, 1);
            default:
                return getPreferredSize();
        }
    }

    public Dimension getPreferredSize() {
        return cell_size;
    }

    public int getStandardOffsetX() {
        return standard_offset_x;
    }

    public int getStandardOffsetY() {
        return standard_offset_y;
    }

    public int getStartColumn() {
        return start_column;
    }

    public int getStartRow() {
        return start_row;
    }

    public int getType() {
        return type;
    }

    /**
     * Any type value outside 0 to 7 yields "UNKNOWN".
     */
    public String getTypeString() {
        switch (type) {
            case CELL:
                return "CELL";
            case FROZENROW:
                return "FROZEN_ROW";
            case FROZENCOLUMN:
                return "FROZEN_COLUMN";
            case ROWLABEL:
                return "ROW_LABEL";
            case COLUMNLABEL:
                return "COLUMN_LABEL";
            case FROZENCELL:
                return "FROZEN_CELL";
            case FROZENCOLUMNLABEL:
                return "FROZEN_COLUMN_LABEL";
            case FROZENROWLABEL:
                return "FROZEN_ROW_LABEL";
        }
        return "UNKNOWN";
    }

    /** figures out whether the given rectangle overlaps this area's bounds */
    public boolean intersects(Rectangle r) {
        // Edges that only touch do not count as an overlap. For an area at x=0 with width 100, a
        // rectangle starting at x=100 does not intersect it.
        return !(r.x + r.width <= getX() || r.y + r.height <= getY() || r.x >= getX() + getWidth() || r.y >= getY() + getHeight());
    }

    /** prevent the focus from being set to this area */
    public boolean isFocusTraversable() {
        return false;
    }

    /**
     * Only the body and the strips aligned with its columns or rows follow scrolling. Frozen cells
     * and the two frozen label types never scroll.
     */
    public boolean isHorizontalScrollable() {
        return (type == COLUMNLABEL || type == FROZENROW || type == CELL);
    }

    public boolean isVerticalScrollable() {
        return (type == ROWLABEL || type == FROZENCOLUMN || type == CELL);
    }

    protected void processKeyEvent(KeyEvent e) {
        // The copy keeps the key code, character and modifiers but names the parent as its source.
        // A parent that is not a JCTable throws a ClassCastException.
        KeyEvent ev = new KeyEvent(getParent(), e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(),
            e.getKeyChar());
        ((JCTable) getParent()).processKeyEvent(ev);
        super.processKeyEvent(e);
    }

    protected void processMouseEvent(MouseEvent e) {
        MouseEvent ev = translateMouseEventToParent(e);
        // The area's own listeners see the event before the table does. Motion events and key
        // events go the other way, to the table first.
        super.processMouseEvent(e);
        ((JCTable) getParent()).processMouseEvent(ev);
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        MouseEvent ev = translateMouseEventToParent(e);
        ((JCTable) getParent()).processMouseMotionEvent(ev);
        super.processMouseMotionEvent(e);
    }

    /**
     * The values are stored as given, with no check that start is at most end.
     */
    public void setCellRange(int start_row, int start_column, int end_row, int end_column) {
        this.start_row = start_row;
        this.start_column = start_column;
        this.end_row = end_row;
        this.end_column = end_column;
    }

    /** set the cell range of this cell area to the given <code>JCCellRange</code> */
    public void setCellRange(JCCellRange r) {
        setCellRange(r.start_row, r.start_column, r.end_row, r.end_column);
    }

    /** set the cell size */
    public void setCellSize(int width, int height) {
        cell_size.height = height;
        cell_size.width = width;
    }

    /** set the cell size */
    public void setCellSize(Dimension d) {
        cell_size.height = d.height;
        cell_size.width = d.width;
    }

    public void setStandardOffset(int x, int y) {
        standard_offset_x = x;
        standard_offset_y = y;
    }

    public void setStandardOffsetX(int x) {
        standard_offset_x = x;
    }

    public void setStandardOffsetY(int y) {
        standard_offset_y = y;
    }

    /** set the type (location) of the the cell area */
    public void setType(int type) {
        // Only the type is changed, so getMinimumSize, the scroll tests and getTypeString reflect
        // the new type on their next call.
        this.type = type;
    }

    /**
     * For example, this might return "CellArea type=CELL, r0c0:r9c4, [x0 y0 w100 h50], visible
     * true".
     */
    public String toString() {
        return new StringBuffer("CellArea type=").append(getTypeString()).append(", ").append("r").append(start_row).append(
            "c").append(start_column).append(":r").append(end_row).append("c").append(end_column).append(", [x").append(
            getX()).append(" y").append(getY()).append(" w").append(getWidth()).append(" h").append(getHeight()).append(
            "]").append(", visible ").append(isVisible()).toString();
    }

    protected MouseEvent translateMouseEventToParent(MouseEvent e) {
        int tx, ty;
        // The location is relative to the parent. So a press at (5,5) in an area placed at (40,20)
        // reaches the table as (45,25).
        tx = e.getX() + getLocation().x;
        ty = e.getY() + getLocation().y;
        return new MouseEvent(getParent(), e.getID(), e.getWhen(), e.getModifiers(), tx, ty, e.getClickCount(),
            e.isPopupTrigger());
    }
}
