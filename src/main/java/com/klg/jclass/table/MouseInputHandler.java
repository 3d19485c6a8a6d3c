/*
 * Turns mouse input on a JCTable into one of four gestures: resizing a row or column at a cell
 * border, dragging a column or row by its label, sorting from a column label, or selecting and
 * traversing cells. A Swing timer auto-scrolls the table while a drag or selection runs outside
 * the cell area. The callbacks share state: mousePressed records initial_cell and sets one of
 * RESIZING, DRAGGING, SORTING or SELECTING; mouseDragged and the timer act on whichever is set;
 * mouseReleased finishes that gesture and clears its flag. A resize can only start after
 * mouseMoved's cursor tracking has left resizeRow or resizeColumn set. The value -999 marks "no
 * cell" throughout, because -1 denotes a label row or column.
 */
package com.klg.jclass.table;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.Timer;

/**
 * Besides the two mouse listener roles, the ActionListener role serves the auto-scroll timer,
 * which startAutoScroll creates with this handler as its listener.
 */
public class MouseInputHandler extends InputHandler
implements Serializable,
    java.awt.event.ActionListener,
    java.awt.event.MouseListener,
    java.awt.event.MouseMotionListener {

    /**
     * These are AWT Cursor type ids that are passed straight to table.setCursor(int). TRAV_CURSOR
     * is shown over body cells and NONTRAV_CURSOR over labels or outside any cell.
     */
    protected static final int DEFAULT_CURSOR   = Cursor.DEFAULT_CURSOR;
    protected static final int TRAV_CURSOR      = Cursor.TEXT_CURSOR;
    protected static final int NONTRAV_CURSOR   = Cursor.CROSSHAIR_CURSOR;
    protected static final int CORNER_CURSOR    = Cursor.SE_RESIZE_CURSOR;
    protected static final int HORIZ_CURSOR     = Cursor.E_RESIZE_CURSOR;
    protected static final int VERT_CURSOR      = Cursor.S_RESIZE_CURSOR;
    protected static final int MOVE_CURSOR      = Cursor.HAND_CURSOR;
    protected static final int WAIT_CURSOR      = Cursor.WAIT_CURSOR;

    /**
     * These are bit flags: CORNER_RESIZE equals HORIZ_RESIZE | VERT_RESIZE. This lets
     * getResizeDirection OR its two edge checks together and lets trackResizeCursor switch on the
     * combined value.
     */
    protected static final int NO_RESIZE        = 0;
    protected static final int HORIZ_RESIZE     = 1;
    protected static final int VERT_RESIZE      = 2;
    protected static final int CORNER_RESIZE    = 3;

    
    // JCCellPosition bean instance(s) needed for
    // certain operations
    protected JCCellPosition initial_cell  = new JCCellPosition();
    /**
     * initial_cell holds the cell under the press for the whole gesture. position is scratch space
     * that getCellAt, mouseDragged and trackResizeCursor overwrite on each call.
     */
    protected JCCellPosition position      = new JCCellPosition();

    /** @serial */
    protected boolean multi_cell_drag      = false;  // Has user dragged over one or more cells?
    
    // Store the row/colum for cell undergoing resize.
    // Note: These are also used as flags into RESIZING state.
    // -999 indicates no resize in progress.  This is because
    // -1 is to indicate row/column heading.
    protected int resizeRow                = -999;
    /**
     * getResizeDirection sets these during cursor tracking, so a non-sentinel value at press time
     * means the pointer sits on a border. Both are set for a corner resize. resizeEnd and
     * cancelResize reset them to -999.
     */
    protected int resizeColumn             = -999;

    // Height and width of the cell at the start of a resize.
    protected int               resizeHeight;
    /**
     * Each is -999 on an axis that is not being resized. They are reported as the current size in
     * resize events and restored when a listener cancels.
     */
    protected int               resizeWidth;

    // Cache the cell size range restrictions,
    // used for resize operations
    protected CellSize			resizeRowCellSize;
    /**
     * Cached in mousePressed from the pressed cell's row and column. When one is null, that axis
     * is not clamped.
     */
    protected CellSize			resizeColumnCellSize;

    // Point of last resize event.  Used to ensure smooth motion of resize.
    protected java.awt.Point            resizePoint;

    // Track if first resize motion event received.  If first, need to
    // generate start...motion...(next motion event)...end event
    protected boolean needs_resize_begin_event = false;
    /**
     * resizeBegin raises the flag, and the first resizeDrag then fires a type 1 event on a reused
     * event object. resizeEnd drops the object, so the next resize starts with a fresh one.
     */
    protected JCResizeCellEvent  resize_motion_event = null;

    // AutoScrolling constants and variable(s)
    protected static final int           AUTO_SCROLL_DEC   = -1;  // Indicates decrementing appropriate row/column
    protected static final int           AUTO_SCROLL_NONE  = 0;   // .. no scroll
    protected static final int           AUTO_SCROLL_INC   = 1;   // .. incrementing row/column
    
    protected static final int           AUTO_SCROLL_AMOUNT= 20;  // .. incrementing amount for above

    // Auto-scrolling direction of columns and rows
    protected int                        auto_scroll_horiz = AUTO_SCROLL_NONE; // Horizontally?
    /**
     * Each axis is set in mouseDragged from where the pointer lies relative to the cell area.
     * actionPerformed sets an axis back to NONE once the table edge is reached, while the timer
     * itself keeps running.
     */
    protected int                        auto_scroll_vert  = AUTO_SCROLL_NONE; // Vertically?

    // Auto-scrolling timer
    protected transient Timer            auto_scroll_timer;

    
    // Initial cell for auto-scrolling
    protected JCCellPosition auto_scroll_initial_cell;

    // The last computed x and y coordinates.  Used when auto-scrolling.
    protected int auto_scroll_x;
    /**
     * These are the last pointer coordinates recorded by startAutoScroll. On each tick the timer
     * uses them to find the row or column under the pointer on the axis that is not scrolling.
     */
    protected int auto_scroll_y;

    // States
    protected boolean    AUTOSCROLLING           = false;

    /**
     * mousePressed returns right after setting DRAGGING, RESIZING or SORTING, so a single press
     * sets at most one of them.
     */
    protected boolean    DRAGGING                = false;

    protected boolean    RESIZING                = false;

    protected boolean    SORTING                 = false;
    
    public MouseInputHandler(JCTable table) {
        super(table);
    }

    // ************************** Action Listener Methods **********************************
    // For auto-scrolling
    public void actionPerformed(ActionEvent e) {
	// Both start as the -999 sentinel, so the selection is only extended on a tick where some axis
	// actually revealed a new row or column.
	int r = -999;
	int c = -999;

        if (AUTOSCROLLING && (auto_scroll_horiz != AUTO_SCROLL_NONE || auto_scroll_vert != AUTO_SCROLL_NONE)) {
            if (auto_scroll_vert == AUTO_SCROLL_INC) {  // Scroll DOWN
                // Scrolling down reveals the row just past the last visible one. Example: with 50
                // rows and end_row 49, new_end_row is 50, which is >= 50, so vertical scrolling
                // stops.
                int new_end_row = table.getVisibleCells().end_row + 1;
                if (new_end_row >= table.getNumRows())
                    auto_scroll_vert = AUTO_SCROLL_NONE;
                else {  // Assume can make row visible
                    table.makeRowVisible(new_end_row);
                    // While selecting, the revealed row is paired with the column under the last
                    // pointer x. While dragging, the row is sent with column -1; performDrag only
                    // uses it for a row drag and ignores it for a column drag.
                    if (SELECTING) {
                    	r = new_end_row;
			c = table.XtoColumn(auto_scroll_x);
                    }
                    else if (DRAGGING) {
                        performDrag(new JCCellPosition(new_end_row, -1));
                    }
                }
            }
            else if (auto_scroll_vert == AUTO_SCROLL_DEC) { // Scroll UP
		// Scrolling up reveals the row just before the first visible one. When start_row is 0, the
		// new index -1 stops vertical scrolling.
		int new_start_row = table.getVisibleCells().start_row - 1;
                if (new_start_row < 0) 
                    auto_scroll_vert = AUTO_SCROLL_NONE;
                else {  // Assume can make row visible
                    table.makeRowVisible(new_start_row);
                    if (SELECTING) {
                    	r = new_start_row;
			c = table.XtoColumn(auto_scroll_x);
                    }
                    else if (DRAGGING) {
                        performDrag(new JCCellPosition(new_start_row, -1));
                    }
                }
            }
            // The horizontal axis is checked independently after the vertical one, so a diagonal
            // tick scrolls both. The horizontal branch then overwrites r and c with the row under
            // the pointer y and the new column.
            if (auto_scroll_horiz == AUTO_SCROLL_INC) {
                int new_end_column = table.getVisibleCells().end_column +1;
                if (new_end_column >= table.getNumColumns()) 
                    auto_scroll_horiz = AUTO_SCROLL_NONE;
                else {  // Assume can make column visible
                    table.makeColumnVisible(new_end_column); 
                    if (SELECTING) {
                    	r = table.YtoRow(auto_scroll_y);
			c = new_end_column;
                    }
                    else if (DRAGGING) {
                        performDrag(new JCCellPosition(-1, new_end_column));
                    }
                }
            }
            else if (auto_scroll_horiz == AUTO_SCROLL_DEC) {
                // This mirrors the upward case: a start_column of 0 gives -1, which stops
                // horizontal scrolling.
                int new_start_column = table.getVisibleCells().start_column -1;
                if (new_start_column < 0) 
                    auto_scroll_horiz = AUTO_SCROLL_NONE;
                else {  
                    table.makeColumnVisible(new_start_column);  // Assume can make column visible
                    if (SELECTING) {
                    	r = table.YtoRow(auto_scroll_y);
			c = new_start_column;
                    }
                    else if (DRAGGING) {
                        performDrag(new JCCellPosition(-1, new_start_column));
                    }
                }
            }
            // Type 2 is the same selection type a Shift press uses. The model's result replaces
            // SELECTING, so a false return ends the selection for the rest of the gesture.
            if (SELECTING && table.getSelectionModel() != null && 
		r != -999 && c != -999) {
            		SELECTING = table.getSelectionModel().select(2, r, c);
            }
        }
    }

    // *************************** Resize Related Methods *********************************
    protected void cancelDrag() {
        // The visual drag feedback is owned by the cell area handler, so cancelling only clears it
        // there; DRAGGING has already been reset by the caller.
        table.cellAreaHandler.cancelDrag();
    }

    protected void cancelResize() {
        // Clearing the indices matters as well as RESIZING: while they hold a value, the next
        // press would start a resize again.
        RESIZING      = false;
	// The resize vars need to be cleared out at the end,
	// otherwise, you will end up in a resize mode when you don't want to be.
        resizeRow     = -999;
        resizeColumn  = -999;
    }
    
    protected void endDrag(JCCellPosition p) {
        // The drag feedback is removed before the move is applied through the table.
        table.cellAreaHandler.endDrag();
	
	// The target is one past the cell under the pointer when moving toward higher indices,
	// matching performDrag. Example: column 2 dropped on column 5 calls dragColumn(2, 6); dropped
	// on column 1 it calls dragColumn(2, 1).
	int row = p.row;
	if (p.row > initial_cell.row)
	    row++;
	int column = p.column;
	if (p.column > initial_cell.column)
	    column++;
	// A press on a column label has row -1; any other drag is applied as a row move. Dropping on
	// the starting label calls nothing.
	if (initial_cell.row == -1) { // Column drag
	    if (initial_cell.column != p.column)
		table.dragColumn(initial_cell.column, column);
	}
	else {  // Row drag
	    if (initial_cell.row != p.row)
		table.dragRow(initial_cell.row, row);
	}
    }

    /**
     * Builds a "R<row>C<column>" label from the scratch position. Example: row label 3 gives
     * "R3C-1", and a point outside the cells gives "R-999C-999".
     */
    private String getCellAt(int x, int y) {
	getCellPosition(x, y, position);
	return new StringBuffer("R").append(position.row).append("C").append(
	    position.column).toString();
    }

    /**
     * Tests whether (x, y) lies within hotspot pixels of the right or bottom edge of the given
     * cell and returns a HORIZ/VERT bitmask. As a side effect it leaves resizeRow and resizeColumn
     * naming the row and column to resize, or -999.
     */
    protected int getResizeDirection(int x, int y, int resize_row, int resize_column) {
        int             direction;
        // The hotspot is 4 pixels, so a border is grabbable within 3 pixels on either side.
        int             hotspot = 4;
        java.awt.Rectangle bounds;

        // Resetting first means a pointer that is off every border leaves no resize pending for
        // mousePressed.
        resizeRow = -999;
        resizeColumn = -999;

        // The bounds are taken for the original cell, before the left or top edge steps below
        // change the indices.
        bounds = table.getCellAreaHandler().getBounds(resize_row, resize_column);

        CellArea cell_area = table.getCellAreaHandler().find(resize_row, resize_column);
        if (cell_area == null)
            return NO_RESIZE;

	// Depending on the cell area type, the point is shifted by the cell origin on both axes, on y
	// only or on x only, so that it compares with the bounds in the same coordinate space.
	java.awt.Point cell_origin = table.getCellAreaHandler().getCellOrigin();

        // Translate the coordinates by the cell origin, depending on the area type
        if (cell_area.getType() == 0) {
            x += -cell_origin.x;
            y += -cell_origin.y;
        }
        else if (cell_area.getType() == 3
		|| cell_area.getType() == 6) {
            y += -cell_origin.y;
        }
        else if (cell_area.getType() == 1
		|| cell_area.getType() == 2) {
            x += -cell_origin.x;
        }

        // check left edge
        if ((x - bounds.x) < hotspot) {
            // Near the left edge the column index steps back by one. The resizability check and
            // the -1 floor below then apply to that column.
            resize_column--;
        }

        // check top edge
        if ((y - bounds.y) < hotspot) {
            // Near the top edge the row index steps back by one in the same way.
            resize_row--;
        }

        // Make sure the cell is resizeable
        if (! table.isResizable(resize_row, resize_column)) {
            return NO_RESIZE;
        }

        // Only perform cell resize if within a hotspot-boundary.
        direction = NO_RESIZE;
	// A column below -1, for example the row label column -1 stepped to -2, has nothing to resize.
	if (resize_column < -1)
	    return NO_RESIZE;

        // Check for horizontal resize
        if (java.lang.Math.abs((bounds.x+bounds.width) - x) < hotspot) {
            resizeColumn = resize_column;
            direction |= HORIZ_RESIZE;
        }
	// The row floor is checked only after the horizontal result, but it still discards that
	// result.
	if (resize_row < -1)
	    return NO_RESIZE;

        // Check for vertical resize
        if (java.lang.Math.abs((bounds.y+bounds.height) - y) < hotspot) {
            resizeRow = resize_row;
            direction |= VERT_RESIZE;
        }
        // When allow_cell_resize is 1, any result with a horizontal part is dropped entirely,
        // corner included; when it is 2, any result with a vertical part is. In both cases the
        // pending resize is cleared.
        if ((direction & HORIZ_RESIZE) != 0 && table.allow_cell_resize == 1) {
            resizeRow = -999;
            resizeColumn = -999;
            direction = NO_RESIZE;
        }
        else if ((direction & VERT_RESIZE) != 0 && table.allow_cell_resize == 2) {
            resizeRow = -999;
            resizeColumn = -999;
            direction = NO_RESIZE;
        }
        else if (table.spanHandler != null) {
            JCCellRange s_range = table.getSpannedRange(resize_row, resize_column); 
            if (s_range != null) { 
                if ((direction & VERT_RESIZE) != 0 && resize_row != s_range.end_row) {
                    direction = direction & ~VERT_RESIZE;
                }
                if ((direction & HORIZ_RESIZE) != 0 && resize_column != s_range.end_column) {
                    direction = direction & ~HORIZ_RESIZE;
                }
            }

	}

        return direction;
    }

    // ************************** Miscellaneous Methods ******************************
    protected final boolean isAutoScrollColumn() {
        // Auto-scroll modes 2 and 3 allow column scrolling and modes 1 and 3 allow row scrolling,
        // so mode 3 scrolls both axes.
        int mode = table.getAutoScroll();
        return mode == 2 || mode == 3;
    }

    protected final boolean isAutoScrollRow() {
        int mode = table.getAutoScroll();
        return mode == 1 || mode == 3;
    }

    /**
     * These test the button mask bits of InputEvent.getModifiers(), which mouseDragged,
     * mousePressed and mouseReleased pass in.
     */
    public final boolean isLeftButton(int modifiers) {
	return ((modifiers & InputEvent.BUTTON1_MASK) != 0);
    }
    
    public final boolean isMiddleButton(int modifiers) {
	return ((modifiers & InputEvent.BUTTON2_MASK) != 0);
    }

    protected final boolean isResizing() {
        return RESIZING;
    }

    public final boolean isRightButton(int modifiers) {
	return ((modifiers & InputEvent.BUTTON3_MASK) != 0);
    }

    protected final boolean isTraversable(int row, int column) {
	// Label positions use -1, so neither label area counts as traversable; the sentinel -999 does.
	return row != -1 && column != -1;
    }

    protected final boolean isValidCellPosition(JCCellPosition p) {
        // Label positions (-1) are valid; only null or the -999 sentinel is rejected.
        return p != null && p.row != -999 && p.column != -999;
    }
    
    /**
     * Only label positions can be drag targets. Example with 2 frozen columns: (-1, 1) is rejected
     * and (-1, 2) accepted. Body cells, which have neither index at -1, always return false.
     */
    protected boolean isValidDragPosition(JCCellPosition p) {
        // Allow move only if no frozen cells involved
        if (p.row == -1)
            return p.column >= table.getFrozenColumns();
        else if (p.column == -1)
            return p.row >= table.getFrozenRows();
        return false;
    }

       // ****************************** Mouse Listener Methods **********
    public void mouseClicked(MouseEvent evt) {
    }

    public void mouseDragged(MouseEvent evt) {
        int x = evt.getX();
        int y = evt.getY();
	int modifiers =  evt.getModifiers();

	// While repainting is disabled, drags are ignored entirely, and so are presses and releases.
	if (! table.isRepaintEnabled())
	    return;

	JCCellPosition p = new JCCellPosition();
	getCellPosition(x, y, p);
	// Leaving the press cell marks the gesture as multi-cell, which stops mouseReleased from
	// opening an editor on release.
	if (! p.equals(initial_cell))
	    multi_cell_drag = true;

        // An active resize takes precedence over dragging, selecting and auto-scrolling.
        if (RESIZING)
            resizeDrag(x, y);
        else {
            // Coming back into the cells stops any running auto-scroll. A label drag cancels
            // selection, and performDrag runs only over a movable label.
            if (isValidCellPosition(p) && isValidCellPosition(initial_cell)) {
                if (AUTOSCROLLING)
                    stopAutoScroll(true);
                
                if (DRAGGING) {
		    SELECTING = false;  // cancel selection, if necessary
		    // Drag or Move
                    if (isValidDragPosition(p)) {
                        performDrag(p);
                    }
                }
            }
            else if (! isValidCellPosition(p)) {
                // Outside every cell, each allowed axis scrolls toward the side the pointer has
                // left. Example: y above the cell area's top gives DEC, and y below its bottom
                // gives INC.
                java.awt.Component ca = table.cellAreaHandler.cellArea;
                // trigger auto-scrolling
                if (isAutoScrollRow()) {
                    if (y < ca.getBounds().y)
                        auto_scroll_vert = AUTO_SCROLL_DEC;
                    else if (y > ca.getBounds().y +ca.getBounds().height)
                        auto_scroll_vert = AUTO_SCROLL_INC;
                    else
                        auto_scroll_vert = AUTO_SCROLL_NONE;
		    // A column drag never scrolls vertically, and a row drag never scrolls horizontally.
		    if (initial_cell.row == -1)
		    	// disallow cell moves outside the column headings area 
			auto_scroll_vert = AUTO_SCROLL_NONE;
                }
                if (isAutoScrollColumn()) {
                    if (x < ca.getBounds().x)
                        auto_scroll_horiz = AUTO_SCROLL_DEC;
                    else if (x > ca.getBounds().x + ca.getBounds().width)
                        auto_scroll_horiz = AUTO_SCROLL_INC;
                    else
                        auto_scroll_horiz  = AUTO_SCROLL_NONE;
		    if (initial_cell.column == -1)
		    	// disallow cell moves outside the row headings area 
			auto_scroll_horiz = AUTO_SCROLL_NONE;
                }
                // Called even when both axes are NONE; in that case it only records the
                // coordinates.
                startAutoScroll(x, y);
            }
            if (SELECTING) {
		// Type 2 extends toward the cell under the pointer. Outside the cells that position holds
		// -999, which is passed to the model unchanged.
		getCellPosition(x, y, position);
                SELECTING = table.getSelectionModel().select(2, position.row, position.column);
	    }
        }

    }

    public void mouseEntered(MouseEvent evt) {
    }

    public void mouseExited(MouseEvent evt) {
        // The resize cursor is kept on exit while a resize is still running.
        if (! RESIZING && table.isTrackCursor())
            table.setCursor(DEFAULT_CURSOR);
    }
    
    public void mouseMoved(MouseEvent evt) {
	
	if (! table.isRepaintEnabled())
	    return;

        // Make sure nothing's moving
        if (DRAGGING || RESIZING)
            return;

	// trackResizeCursor calls getResizeDirection, and that call sets the resizeRow and
	// resizeColumn that mousePressed checks.
	if (table.isTrackCursor())
	    table.setCursor(trackResizeCursor(evt.getX(), evt.getY()));
    }

    public void mousePressed(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
	int modifiers = e.getModifiers();

	if (! table.isRepaintEnabled())
	    return;

	// Focus is taken first so that later keyboard input reaches the table.
	table.requestFocus();

        // Get cell selected, if any
	getCellPosition(x, y, initial_cell);
	multi_cell_drag = false;
        // A border found by cursor tracking turns this press into a resize. The size ranges are
        // cached from the pressed cell's row and column before resizeBegin records the start.
        if (resizeRow != -999 || resizeColumn != -999) {
	    resizeRowCellSize = table.getRowCellSize(initial_cell.row);
	    resizeColumnCellSize = table.getColumnCellSize(initial_cell.column);
	    resizeBegin(x, y);
            RESIZING = true;
            return;
        }

        // Check if position corresponds to an action:
        // 3 and 5 start a drag, 2 on a column label starts sorting
	boolean action_returned = false;
	if (isValidCellPosition(initial_cell)) {
	    // Actions 3 and 5 begin a drag on a movable label. The edit is cancelled and the selection
	    // cleared before the first performDrag shows the move cursor.
	    int action = table.getAction(e, initial_cell.row, initial_cell.column);
	    if (action == 3 || action == 5) {
                if (isValidDragPosition(initial_cell)) { // Allow move only if no frozen cells involved
                    DRAGGING = true;
		    table.cancelEdit(true);
		    table.clearSelection();
                    performDrag(initial_cell);
                    return;
		}
	    }
	    else if (action == 2 && initial_cell.row == -1) {
		SORTING = true;
		table.cancelEdit(true);
		table.clearSelection();
		return;
	    }
	    else
	    	action_returned = (action == 1 && initial_cell.row == -1)
		    || (action == 4 && initial_cell.column == -1);
	}

        // traverse to the new cell, while retaining any other edits
	traverse(e, initial_cell, true);
	
        // A non-left button without one of those actions ends the press here.
        if (!isLeftButton(modifiers) && !action_returned)
	    return;

	// Selection type is 0 for a plain press, 2 with Shift and 1 with Control. A Control press also
	// counts as multi-cell, so its release opens no editor.
	int selection_type = 0;
	if (isShift(modifiers))
	    selection_type = 2;
	else if (isControl(modifiers)) {
	    selection_type = 1;
	    multi_cell_drag = true;
	}
	    
	// SELECTING keeps the model's answer, so the model can refuse to start a selection.
	if (table.getSelectionModel() != null) {
	    SELECTING = 
		table.getSelectionModel().select(selection_type, initial_cell.row, initial_cell.column);
	}
	else
	    SELECTING = false;
    }

    public void mouseReleased(MouseEvent e) {
        int x = e.getX();
        int y = e.getY();
        int modifiers = e.getModifiers();

	if (! table.isRepaintEnabled())
	    return;

	
	// The directions are saved first because stopAutoScroll resets both to NONE, and the drop
	// logic below needs them.
	int old_auto_scroll_vert = auto_scroll_vert;
	int old_auto_scroll_horiz = auto_scroll_horiz;
	if (AUTOSCROLLING)
	    stopAutoScroll(true);

        JCCellPosition p = new JCCellPosition();
	getCellPosition(x, y, p);
        // The pointer position at release settles the final size.
        if (RESIZING) {
            resizeEnd(x, y);
            RESIZING = false;
            return;
        }
        else if (DRAGGING) {
            DRAGGING = false;
            // Dropping on a movable label ends the drag there. Dropping over a frozen column label
            // moves the column to the first unfrozen column instead.
            if (isValidDragPosition(p))
                endDrag(p);
            else { // Try auto scrolling..
                JCCellPosition lp = new JCCellPosition();
                if (p.row == -1) {
                    lp.row = -1; lp.column = table.getFrozenColumns();
                    endDrag(lp);
                }
                else if (p.column == -1) {
                    // Dropped over the row labels but above the movable ones, so the row goes to
                    // the first unfrozen slot.
                    lp.row = table.getFrozenRows(); lp.column = -1;
                    endDrag(lp);
                }
                else if (old_auto_scroll_vert == AUTO_SCROLL_NONE && old_auto_scroll_horiz == AUTO_SCROLL_NONE)
                    cancelDrag();
                else { 
                    // After auto-scrolling, the cell area handler's last drop indices are used. On
                    // an axis that was scrolling toward higher indices the index steps back one,
                    // since endDrag adds one again. Example: drop_column 8 becomes 7, and endDrag
                    // makes it 8 again when that is beyond the start.
                    lp.row = table.cellAreaHandler.drop_row;
                    if (old_auto_scroll_vert == AUTO_SCROLL_INC && lp.row != -1)
                        lp.row = lp.row-1;
                    lp.column = table.cellAreaHandler.drop_column;
                    if (old_auto_scroll_horiz == AUTO_SCROLL_INC && lp.column != -1)
                        lp.column = lp.column-1;
                    endDrag(lp);
                }
            }
            return;
        }
	else if (SORTING) {
	    // The wait cursor shows during the sort and the previous cursor is restored after it. The
	    // clicked view column is mapped to its data column before sorting.
	    if (table.getDataView() instanceof SortableDataViewModel) {
		java.awt.Cursor cur = table.getCursor();
		table.setCursor(WAIT_CURSOR);
		int clicked_column = ((SortableDataViewModel) table.getDataView()).getDataColumn(p.column);
		// Clicking the column already sorted with direction 0 sorts it with direction 1; any other
		// click sorts with direction 0.
		int direction = 0;
		if (table.sort_column == clicked_column && table.sort_direction == 0)
		    direction = 1;
		table.sortByColumn(clicked_column, direction);
		table.setCursor(cur);
	    }
	    // SORTING is cleared whether or not the data view is sortable.
	    SORTING = false;
	    return;
        }
        else if (
	    (table.getDataView().isEditable()
	     && initial_cell.row == p.row && initial_cell.column == p.column
		    && ! multi_cell_drag && table.isEditable(p.row, p.column))
		&& table.getDataView().getCellEditor(p.row, p.column) != null) {
	    	// When pointer_traverse_forces_edit is set or no editor is open, traversal opens one
	    	// and the release ends. Otherwise focus goes to the open editor and the selection
	    	// still finishes below.
	    	if (table.pointer_traverse_forces_edit || table.editTraverseHandler.getCellEditor() == null) {
			table.editTraverseHandler.traverse(p.row, p.column, false, e, 0, true);
			return;
		}
	    	else if (table.editTraverseHandler.getCellEditor() != null)
			table.editTraverseHandler.getCellEditor().getComponent().requestFocus();
	}
	// Type 4 completes the selection at the release cell, and the flag is cleared for the next
	// press.
	if (SELECTING) {
	    table.getSelectionModel().select(4, p.row, p.column);
	    SELECTING = false;
	}
    }

    protected void performDrag(JCCellPosition p) {
	int start_row   = initial_cell.row;
	int start_column   = initial_cell.column;

	// The move cursor is set on every call, including a press on a body cell, where neither branch
	// below applies.
	table.setCursor(MOVE_CURSOR);
	if (initial_cell.row == -1) { // Column drag
	    // A target of -1 (the corner label) is ignored. Otherwise the end index is one past the
	    // target when moving right, as endDrag does; the row argument is initial_cell.row, which
	    // is -1 here.
	    int end_column   = p.column;
	    if (end_column == -1)
		return;
	    else if (p.column > initial_cell.column)
		end_column++;
	    table.cellAreaHandler.performDrag(initial_cell.row, initial_cell.column, start_row, end_column);
	}
	else if (initial_cell.column == -1) { // Row Drag
	    // For a row drag, the end row follows the same rule and the column argument stays -1.
	    int end_row   = p.row;
	    if (end_row == -1)
		return;
	    else if (p.row > initial_cell.row)
		end_row++;
	    table.cellAreaHandler.performDrag(initial_cell.row, initial_cell.column, end_row, start_column);
	}
    }

    protected void resizeBegin(int x, int y) {
	    // resizePoint tracks the pointer position that matches the current border; resizeDrag and
	    // resizeEnd measure from it.
	    resizePoint = new java.awt.Point(x, y);

	// These are the sizes before the resize and are -999 on an axis that is not being resized.
	resizeWidth = resizeColumn != -999 ? table.getCellLayout().getWidth(resizeColumn) : -999;
	resizeHeight = resizeRow != -999 ? table.getCellLayout().getHeight(resizeRow) : -999;

	// Ensure that resize motion event generated
	needs_resize_begin_event = true;
    }

    /**
     * On each drag step, grows or shrinks the pending row and/or column by the pointer's movement
     * since resizePoint. The size is clamped to at least 5 and to the cell size range, listeners
     * may adjust it, then the layout is updated and repainted.
     */
    protected void resizeDrag(int x, int y) {
        int dy, vy, xy, dx, vx, xx;
	int newW = -999;
	int newH = -999;

	// The first drag step fires a type 1 event to resize listeners. A cancel there ends the resize
	// via cancelResize and sends a type 4 event; with RESIZING cleared, later drags no longer
	// resize.
	if (needs_resize_begin_event) {
	    if (table.resizeListeners != null) {
	        if (resize_motion_event == null)
	            resize_motion_event = new JCResizeCellEvent(table, 1, resizeRow, resizeColumn, resizeWidth, resizeHeight);
	        else {  // reset state
		    resize_motion_event.type                 = 1;
		    resize_motion_event.row                  = resizeRow;
		    resize_motion_event.column               = resizeColumn;
		    resize_motion_event.current_row_height   = resizeHeight;
		    resize_motion_event.current_column_width = resizeWidth;
		    resize_motion_event.new_row_height       = -999;
		    resize_motion_event.new_column_width     = -999;
		    resize_motion_event.cancelled = false;
	        }
	        table.fireJCResizeCellEvent(resize_motion_event);
	        if (resize_motion_event.isCancelled()) {
		    cancelResize();
		    resize_motion_event.type = 4;
	            table.fireJCResizeCellEvent(resize_motion_event);
		    return;
	        }
	    }
	    needs_resize_begin_event = false;
	}

	
	vy = xy = -999;
	if (resizeRow != -999) {
            // dy is the movement since the last step, measured against the height the layout
            // already holds. Example: height 20, resizePoint.y 100, y 110 gives 30. If y is 70, 20
            // - 30 is negative, so dy becomes 0 and the point stays at 100.
            dy = (y-resizePoint.y);
	    if (((table.getCellLayout().getHeight(resizeRow)+dy) < 0)) {
		resizePoint.y = (y-dy);
	        dy = 0;
	    }
	    else
		resizePoint.y = y;
	    newH = vy = table.getCellLayout().getHeight(resizeRow)+dy;
	    // There is a floor of 5 pixels. Example: height 20 with dy -17 gives 3, which becomes 5.
	    if (vy < 5)
		vy = newH = 5;
	    // xy records the size before range clamping and listener changes, so the adjustment to
	    // resizePoint below can track them.
	    xy = vy;	

	    // Bound the new value by the cell size range
	    if (resizeRowCellSize != null)
		newH = Math.min(Math.max(newH, resizeRowCellSize.getMinValue()),
			    resizeRowCellSize.getMaxValue());
	}

	vx = xx = -999;
        if (resizeColumn != -999) {
            // The column width follows the same steps using x, with a 5-pixel floor and the
            // column's size range.
            dx = (x-resizePoint.x);
	    if (((table.getCellLayout().getWidth(resizeColumn)+dx) < 0)) {
		resizePoint.x = (x-dx);
	        dx = 0;
	    }
	    else
		resizePoint.x = x;
	    newW = vx = table.getCellLayout().getWidth(resizeColumn)+dx;
	    if (vx < 5)
		vx = newW = 5;
	    xx = vx;

	    // Bound the new value by the cell size range
            if (resizeColumnCellSize != null)
		newW = Math.min(Math.max(newW, resizeColumnCellSize.getMinValue()),
			    resizeColumnCellSize.getMaxValue());
	}

	// Send resize motion event to any resize listeners.
        if (table.resizeMotionListeners != null) {
	    JCResizeCellEvent ev = new JCResizeCellEvent(table, 3, resizeRow, resizeColumn, resizeWidth, resizeHeight);
	    ev.setNewColumnWidth(newW);
	    ev.setNewRowHeight(newH);
	    table.fireJCResizeCellMotionEvent(ev);
	    if (ev.isCancelled()) {
		newH = resizeHeight;
		newW = resizeWidth;
		ev.setNewColumnWidth(-999);
		ev.setNewRowHeight(-999);
	    }
	    else {
		newH = ev.getNewRowHeight();
		newW = ev.getNewColumnWidth();
	    }
	}
	// Moving the reference point by the difference between the final and the unclamped size keeps
	// the pointer in step with the border. Example: vy 30 clamped to 25 moves resizePoint.y back
	// by 5. On an axis that is not being resized, both values are -999, so the point does not
	// move.
	resizePoint.x += newW-xx;
	resizePoint.y += newH-xy;

	if (resizeRow != -999) {
	    table.getCellLayout().setHeight(resizeRow, newH);
	    // In interactive mode, the whole table relayouts live: the gap below the last row is
	    // repainted, the editor is resized or repositioned, and then doLayout runs.
	    if (table.resize_interactive) {
		// Repaint the area below the last row.
		int all_rows = table.getDataSource().getNumRows()-1;
	    	int loc_y2 = table.getCellLayout().getRowPosition(all_rows);
	    	int loc_h2 = loc_y2 + table.getCellLayout().getHeight(all_rows);
		// loc_h2 is the bottom of the last row. Any space below it inside the table is repainted,
		// and the stored image is dropped first so stale pixels are not reused.
		if (loc_h2 < table.getSize().height) {
			if (table.store_image_enabled)
                        	table.store_image = null;
                	table.repaint(0, loc_h2, table.getSize().width, table.getSize().height-loc_h2);
		}

		// Support for interactive resizing
		if (table.editTraverseHandler.edit_row == resizeRow)
		    table.editTraverseHandler.setHeight(newH);
		else
		    table.editTraverseHandler.repositionEditor();
		table.doLayout();
		JCCellRange vcells = table.getVisibleCells();
		// Shrinking a row while the last row is visible and the table is scrolled past the first
		// unfrozen row repaints everything. Otherwise only the rows from the resized one down are
		// repainted.
		if ((newH-resizeHeight) < 0 && 
		    vcells.end_row == table.getNumRows()-1 && vcells.start_row > table.getFrozenRows())
			table.repaint();	// Slower, repaints the whole table
		else {
	        	table.getCellAreaHandler().getCellAreaRenderer().repaintRange(resizeRow, -1, 
				    	table.getDataSource().getNumRows()-1, table.getDataSource().getNumColumns()-1);
	    	}
	    }
	    else {
		// In non-interactive mode, only the row label column is repainted, from the resized row
		// down, plus the gap under the last row within that column's width.
		int all_rows = table.getDataSource().getNumRows()-1;
	    	int loc_y2 = table.getCellLayout().getRowPosition(all_rows);
	    	int loc_h2 = loc_y2 + table.getCellLayout().getHeight(all_rows);
		if (loc_h2 < table.getSize().height) {
		    java.awt.Rectangle bounds = table.getCellBounds(resizeRow, -1);
		    if (table.store_image_enabled)
			table.store_image = null;
		    table.repaint((int)bounds.x, loc_h2, (int)bounds.width, table.getSize().height-loc_h2);
	        }
		table.getCellAreaHandler().getCellAreaRenderer().repaintRange(resizeRow, -1, table.getNumRows()-1, -1);
	    }
	}
	
	if (resizeColumn != -999) {
	    table.getCellLayout().setWidth(resizeColumn, newW);
	    // The column path mirrors the row one: it repaints to the right of the last column and
	    // resizes or repositions the editor.
	    if (table.resize_interactive) {
		// Repaint the area right of the last column.
		int last_col = table.getDataSource().getNumColumns()-1;
	    	int loc_x2 = table.getCellLayout().getColumnPosition(last_col);
	    	int loc_w2 = loc_x2 + table.getCellLayout().getWidth(last_col);
		if (loc_w2 < table.getSize().width) {
			if (table.store_image_enabled)
                        	table.store_image = null;
                	table.repaint(loc_w2, 0, table.getSize().width-loc_w2, table.getSize().height);
		}

		// Support for interactive resizing
		if (table.editTraverseHandler.edit_column == resizeColumn)
		    table.editTraverseHandler.setWidth(newW);
		else
		    table.editTraverseHandler.repositionEditor();
		table.doLayout();
		JCCellRange vcells = table.getVisibleCells();
		// Narrowing a column while the last column is visible and the table is scrolled
		// horizontally repaints the whole table.
		if ((newW-resizeWidth) < 0 && 
		    vcells.end_column == table.getNumColumns()-1 && vcells.start_column > table.getFrozenColumns())
			table.repaint();	// Slower, repaints the whole table
		else
		    table.getCellAreaHandler().getCellAreaRenderer().repaintRange(-1, resizeColumn,
				    table.getDataSource().getNumRows()-1, table.getDataSource().getNumColumns()-1);
	    }
	    else {
		// In non-interactive mode, only the column label row and the space right of the last
		// column within its height are repainted.
		int last_col = table.getDataSource().getNumColumns()-1;
	    	int loc_x2 = table.getCellLayout().getColumnPosition(last_col);
	    	int loc_w2 = loc_x2 + table.getCellLayout().getWidth(last_col);
		if (loc_w2 < table.getSize().width) {
		    java.awt.Rectangle bounds = table.getCellBounds(-1, resizeColumn);
		    if (table.store_image_enabled)
			table.store_image = null;
		    table.repaint(loc_w2, (int)bounds.y, table.getSize().width-loc_w2, (int)bounds.height);
		}
		// Optimization is same as row...
		table.getCellAreaHandler().getCellAreaRenderer().repaintRange(-1, resizeColumn,
			-1, table.getNumColumns()-1);
	    }
	}
    }

    /**
     * Dropping the reused motion event and its flag lets the next resize start with its own type 1
     * event.
     */
    protected void resizeEnd(int x, int y) {
	// Need to ensure JCResizeCel(Motion)Events receive start/motion/motion/end order
	if (resize_motion_event != null) {
	    resize_motion_event = null;		// New instance...
	}
	needs_resize_begin_event = false;

	int newH = -999;
	int newW = -999;
	boolean committed = false;

	// See if the size has changed.  If not no chance to commit a change
	if (resizeRow != -999) {
	    // The final size is the layout size plus any pointer offset still pending, with a minimum
	    // of 5. Example: start 20, layout now 30 and offset 0 gives 30, which differs from 20, so
	    // the resize is committed.
	    newH = Math.max(5, table.getCellLayout().getHeight(resizeRow)+(y-resizePoint.y));
		if (newH!=resizeHeight)
		    committed = true;
	}
	if (resizeColumn != -999) {
	    newW = Math.max(5, table.getCellLayout().getWidth(resizeColumn)+(x-resizePoint.x));
	    if (newW != resizeWidth)
		committed = true;
	}

	// An unchanged size clears the pending resize without sending any event.
	if (!committed) {
		resizeRow = -999;	// Turn off resize mode
		resizeColumn = -999;	// otherwise will cause pointer-traversal fun
            	return;
	}

	// Send event to resize listeners to determine whether or not to commit the resize.
	JCResizeCellEvent ev = null;
        // Resize listeners get a type 2 event with the proposed sizes. A cancel restores the
        // starting sizes, which are still applied below; otherwise the listener's sizes are used.
        if (table.resizeListeners != null) {
	    ev = new JCResizeCellEvent(table, 2, resizeRow, resizeColumn, resizeWidth, resizeHeight);
	    ev.setNewColumnWidth(newW);
	    ev.setNewRowHeight(newH);
	    table.fireJCResizeCellEvent(ev);
	    if (ev.isCancelled()) {
		newH = resizeHeight;
		newW = resizeWidth;
		ev.setNewColumnWidth(-999);
		ev.setNewRowHeight(-999);
	    }
	    else {
		newH = ev.getNewRowHeight();
		newW = ev.getNewColumnWidth();
	    }
	}

	// Bound the new value by the cell size range,
	// since the user may have entered a number outside the allowable range.
	if (resizeRowCellSize != null)
	    newH = Math.min(Math.max(newH, resizeRowCellSize.getMinValue()),
			    resizeRowCellSize.getMaxValue());
	if (resizeColumnCellSize != null)
	    newW = Math.min(Math.max(newW, resizeColumnCellSize.getMinValue()),
			    resizeColumnCellSize.getMaxValue());

	if (resizeRow != -999) {
	    // When resize-even is set, -998 is passed instead of the row index.
	    if (table.isResizeEven()) {
		table.setPixelHeight(-998, newH);	    
	    }
	    else {
		table.setPixelHeight(resizeRow, newH);
	    }

	    // Ensure new location has correct layout parameters
	    int last_visible_row = table.getDataSource().getNumRows()-1;
	    int loc_y2 = table.getCellLayout().getRowPosition(last_visible_row);
	    int loc_h2 = loc_y2 + table.getCellLayout().getHeight(last_visible_row);
	    // The gap below the last row is repainted, and doLayout runs before repainting from the
	    // resized row down.
	    if (loc_h2 < table.getSize().height) {
		table.repaint(0, loc_h2, table.getSize().width, table.getSize().height-loc_h2);
	    }
	    table.doLayout();

	    table.getCellAreaHandler().getCellAreaRenderer().repaintRange(resizeRow, -1, table.getDataSource().getNumRows()-1, table.getDataSource().getNumColumns()-1);	    
	}
	
        if (resizeColumn != -999) {
	    // When resize-even is set, -998 is passed instead of the column index.
	    if (table.isResizeEven()) {
		table.setPixelWidth(-998, newW);
	    }
	    else {
		table.setPixelWidth(resizeColumn, newW);
	    }

	    // Ensure new location has correct layout parameters
	    int last_col = table.getDataSource().getNumColumns()-1;
	    int loc_x2 = table.getCellLayout().getColumnPosition(last_col);
	    int loc_w2 = loc_x2 + table.getCellLayout().getWidth(last_col);
	    if (loc_w2 < table.getSize().width) {
		table.repaint(loc_w2, 0, table.getSize().width-loc_w2, table.getSize().height);
	    }
	    table.doLayout();

	    // Could optimize and repaint range as given in event record.  However,
	    // since scrolling the table involves coordinate system transformation,
	    // very difficult to determine changes already made in screen-pixel coordinates.
	    // Consequently, simply repaint the entire table for the given
	    // row range.
	    table.getCellAreaHandler().getCellAreaRenderer().repaintRange(-1, resizeColumn,
			    table.getDataSource().getNumRows()-1, table.getDataSource().getNumColumns()-1);
	}

	// The closing type 4 event goes out only when a type 2 event was sent, and it reuses that
	// event.
	if (table.resizeListeners != null) {
	    if (ev != null) {
		// All done.  No further changes...
		ev.type = 4;
		table.fireJCResizeCellEvent(ev);
	    }
        }
	
	// The indices must be cleared, or the next press would resize again instead of traversing.
	resizeRow = -999;	// Turn off resize mode
	resizeColumn = -999;	// otherwise will cause pointer-traversal fun

    }

    // Auto-scrolling
    private void startAutoScroll(int x, int y) {
        // The coordinates are stored on every call so each timer tick uses the latest pointer
        // position.
        auto_scroll_x = x; 
        auto_scroll_y = y;

        if (auto_scroll_vert != AUTO_SCROLL_NONE || auto_scroll_horiz != AUTO_SCROLL_NONE) {
            // The timer fires every 10 ms. It is created lazily, and because the field is
            // transient it is recreated after deserialization. AUTOSCROLLING is set only when the
            // timer actually starts.
            if (auto_scroll_timer == null)
                auto_scroll_timer = new Timer(10, this);
            if (! auto_scroll_timer.isRunning()) {
                auto_scroll_timer.start();
                AUTOSCROLLING = true;
            }
        }
    }

    private void stopAutoScroll(boolean force) {
        // force stops the timer no matter what; without it, the timer stops only when both axes
        // are NONE. Both directions are reset either way.
        if (force || (auto_scroll_horiz == AUTO_SCROLL_NONE && auto_scroll_vert == AUTO_SCROLL_NONE)) {
            if (auto_scroll_timer != null)
	        auto_scroll_timer.stop();
            AUTOSCROLLING = false;
            auto_scroll_horiz = AUTO_SCROLL_NONE;
            auto_scroll_vert  = AUTO_SCROLL_NONE;
        }
    }

    /*  This method determines the standard input
	cursor used for routine tracking, traversal,
	and resize.
	*/
    protected int trackResizeCursor(int x, int y) {
        // Initially, assume cursor is not on divider
        // and no traversal capability will take place.
        int cursor = NONTRAV_CURSOR;
        // remember that the class caches the last used
        // cell
        getCellPosition(x, y, position);

        int row = position.row;
        int column = position.column;

	// Outside the cells no border is checked and the crosshair cursor is used.
	if (row == -999 || column == -999)
	    return NONTRAV_CURSOR;

        // Determine whether a valid resizing position exists.
        switch (getResizeDirection(x, y, row, column)) {
            case HORIZ_RESIZE:
                cursor = HORIZ_CURSOR;
                break;
            case VERT_RESIZE:
                cursor = VERT_CURSOR;
                break;
            case CORNER_RESIZE:
                cursor = CORNER_CURSOR;
                break;
            default:
	        // Away from any border, body cells show the text cursor and labels the crosshair.
	        if (isTraversable(row, column))
		    cursor = TRAV_CURSOR;
	        else
		    cursor = NONTRAV_CURSOR;
                break;
        }

	return cursor;

   }

    protected boolean traverse(MouseEvent evt, JCCellPosition p, boolean IGNORE_CHANGE) {
	// No traversal happens during a resize. If the open edit fails to commit, the pointer stays on
	// its cell.
	if (isResizing())
	    return false;

	// traverse to next cell
	if (!table.editTraverseHandler.commit())
	    return false;
	// Labels and positions outside the cells are not traversed. The return value is the edit
	// handler's result.
	if (p.row == -1 || p.column == -1 || p.row == -999 || p.column == -999)
	    return false;
	return table.editTraverseHandler.traverse(p.row, p.column, false, evt, 0, false);
    }

} // *************************** End of MouseInputHandler class ******************************
