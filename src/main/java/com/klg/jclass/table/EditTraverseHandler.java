/*
 * Runs in-place cell editing and cell-to-cell traversal for a JCTable. traverse moves the current
 * cell through traverseInitial, which fires traverse events and repaints; then, if editing is
 * allowed, it fetches an editor from the data view and registers it with setCellEditor. It then
 * places the editor's component in the cell's CellArea, sizes it with setValues and focuses it.
 * commit writes the editor value back through setTableDataItem, while cancel discards it; both
 * fire edit-cell events and tear the editor down through removeEditor. The editor, its component
 * and edit_row/edit_column are shared state that every method reads, and the static
 * tableFocusRequested flag is shared by all instances.
 */
package com.klg.jclass.table;

import com.klg.jclass.cell.JCCellEditor;
import com.klg.jclass.cell.JCCellEditorEvent;
import com.klg.jclass.cell.JCCellEditorListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.Serializable;

/**
 * The cell editing and traversal handler.
 */
public class EditTraverseHandler
    implements FocusListener, JCCellEditorListener, Serializable {

    // Direction constants
    public static final int LEFT  = 1;
    public static final int RIGHT = 2;
    public static final int UP    = 3;
    public static final int DOWN  = 4;

    /**
     * Axis values accepted by move; they form a separate set from the LEFT/RIGHT/UP/DOWN direction
     * constants.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL   = 1;

    protected JCTable table;

    /**
     * Null when no edit is in progress; component is the editor's AWT component and may stay null
     * even while an editor is set.
     */
    protected JCCellEditor editor;
    protected java.awt.Component component;
    /**
     * Captured from the table's current cell in setCellEditor, so they identify the cell being
     * edited only if the current cell was set first.
     */
    protected int edit_row;
    protected int edit_column;
	/**
	 * Static, so it is shared across all handlers; it suppresses re-entrant focusLost handling
	 * while focus is being pushed back to the table.
	 */
	public static boolean tableFocusRequested = false;

    public EditTraverseHandler(JCTable table) {
        this.table = table;
    }

    /**
     * Cancels and also tears down the editor component.
     */
    protected boolean cancel() {
        return cancel(true);
    }

    /**
     * Returns true in every path; with no editor it is a no-op. When listeners exist, a type 3
     * edit event is fired before the editor is told to cancel.
     */
    protected boolean cancel(boolean remove) {
        if (editor == null) {
            return true;
        }

        if (table.editCellListeners != null) {
            JCEditCellEvent editCellEvent =
                new JCEditCellEvent(table, 3,
                                              edit_row, edit_column);
            table.fireJCEditCellEvent(editCellEvent);
        }
        editor.cancelCellEditing();
        editor.removeCellEditorListener(this);
        if (remove) {
            removeEditor();
        }
        return true;
    }
	
    /**
     * find returns the cell's CellArea; adding at index 0 puts the component first in the
     * container's z-order, above the area's other children.
     */
    protected void checkAndReparentEditor() {
        // this is to ensure that editor is re-parented to the CellArea.
        if (component != null) {
            java.awt.Container parent =
            table.getCellAreaHandler().find(edit_row, edit_column);
            if (parent != component.getParent()) {
                parent.add(component, 0);
            }
        }
    }

   /**
    * Commit the current value to the data view.
    */
    protected boolean commit() {
        return commit(true);
    }

    /**
     * Stops the editor before committing; see the three-argument form.
     */
    protected boolean commit(boolean remove) {
        return commit(remove, true);
    }

    /**
     * Returns false and leaves the editor active when the editor refuses to stop or the value is
     * rejected. With stop false, the stopCellEditing check and the unmodified shortcut are skipped
     * and the value is written directly.
     */
    protected boolean commit(boolean remove, boolean stop) {
        if (editor == null) {
            return true;
        }

        if (stop) {
            // Read before stopCellEditing so the check reflects the state from before the stop.
            boolean is_unmodified = !editor.isModified();
            if (!editor.stopCellEditing()) {
                signalError();
                return false;
            } 
	    // An unmodified editor never writes to the data view; with remove false it returns true
	    // and stays open.
	    if (is_unmodified) {
		 if (remove) {
		    removeEditor();
		    if (table.editCellListeners != null) {
                        JCEditCellEvent editCellEvent =
                        new JCEditCellEvent(table, 3,
                                                    edit_row, edit_column);
                        table.fireJCEditCellEvent(editCellEvent);
                    }
		 }
            	return true;
	    }
        }
       
        Object new_value = null;
        // A null editor value counts as a rejection, exactly like setTableDataItem returning
        // false, and leads to the error branch.
        if ((new_value = editor.getCellEditorValue()) != null &&
            table.getDataView().setTableDataItem(new_value, edit_row, edit_column)) {
            if (remove) {
                removeEditor();
                if (table.editCellListeners != null) {
                    JCEditCellEvent editCellEvent =
                        new JCEditCellEvent(table, 3,
                                                      edit_row, edit_column);
                    table.fireJCEditCellEvent(editCellEvent);
                }
            }
        }
        else {
            // new_value not accepted
            signalError();
            setFocusOnEditor(component);
            return false;
        }
        return true;
    }

    /**
     * Moves only when commit succeeds, so a rejected value keeps the user in the editor. Focus
     * returns to the table before keyHandler.traverse moves the current cell.
     */
    protected void commitAndTraverse(int direction) {
        int opposite_direction = 11;
        switch (direction) {
        case LEFT:
            opposite_direction = 3;
            break;
        case RIGHT:
            opposite_direction = 4;
            break;
        case UP:
            opposite_direction = 2;
            break;
        case DOWN:
            opposite_direction = 1;
            break;
        }
        if (commit()) {
            table.requestFocus();
            table.keyHandler.traverse(direction);
        }
    }

    /**
    * JCCellEditorListener methods
    */
    public void editingCanceled(JCCellEditorEvent ce) {
        // cancel edition
        if (editor != null &&
	    table.getCurrentRow() == edit_row &&
            table.getCurrentColumn() == edit_column) {
            // Callbacks that arrive after the current cell has moved away from
            // edit_row/edit_column are ignored.
            cancel(true);
            table.requestFocus();
        }
    }

   /**
    * JCCellEditorListener method
    */
    public void editingStopped(JCCellEditorEvent ce) {
        // consume the KeyEvent
        if (ce.getEvent() != null && ce.getEvent() instanceof KeyEvent) {
            // Consuming the key that ended the edit marks it handled for any later listener that
            // checks isConsumed.
            KeyEvent e = (KeyEvent)ce.getEvent();
            e.consume();
        }

        // commit edition
        if (editor != null &&
	    table.getCurrentRow() == edit_row &&
            table.getCurrentColumn() == edit_column) {
            // Focus returns to the table only if the commit succeeded; on failure commit has
            // already refocused the editor.
            if (commit()) {
                table.requestFocus();
            }
        }
    }

    /**
     * FocusListener method
     */
    public void focusGained(FocusEvent e) {
        // Do nothing
    }

    /**
    * FocusListener method
    */
    public void focusLost(FocusEvent e)  {
	// table.requestFocus can trigger further focus events; the flag stops them from re-entering
	// this block.
	if (!EditTraverseHandler.tableFocusRequested) {
	    // Only a permanent focus loss returns the focus to the table;
	    // temporary losses are ignored.
	    if (!e.isTemporary()) {
		EditTraverseHandler.tableFocusRequested = true;
		table.requestFocus();
		// Any other component that still carries this listener is detached; the editor's own
		// component keeps it.
		if (e.getComponent() != component) {
		    e.getComponent().removeFocusListener(this);
		}
		EditTraverseHandler.tableFocusRequested = false;
	    }
	}
    }

    /**
     * Returns the JCCellEditor in use.
     */
    public JCCellEditor getCellEditor() {
        return editor;
    }

    /**
     * Accepts -1 for either index as well as 0 to count-1. With 5 rows, rows -1 through 4 pass and
     * row 5 fails.
     */
    protected boolean isValidCell(int row, int column) {
        return(row >= -1 && row < table.getNumRows() &&
               column >= -1 && column < table.getNumColumns());
    }

    /**
     * Shifts the editor component by minus delta along one axis; a HORIZONTAL move with delta 20
     * takes x from 100 to 80. Certain CellArea types, and type 4 areas where the edit cell is
     * frozen on that axis, do not move.
     */
    protected void move(int direction, int delta) {
        if (component == null) {
            return;
        }

        CellArea cellArea = table.getCellAreaHandler().find(edit_row, edit_column);
        if (cellArea != null) {
            if (direction == HORIZONTAL) {
                if (cellArea.getType() == 3) {
                     return;
                }
                else if (cellArea.getType() == 4 &&
                           edit_column < table.getFrozenColumns()) {
                    return;
                }
            }
            else if (direction == VERTICAL) {
                if (cellArea.getType() == 1){
                    return;
                }
                else if (cellArea.getType() == 4 &&
                           edit_row < table.getFrozenRows()) {
                    return;
                }
            }
        }

        switch (direction) {
        case HORIZONTAL:
            int x = component.getLocation().x;
            int y = component.getLocation().y;
            x = x - delta;
            component.setLocation(x, y);
            break;
        case VERTICAL:
            x = component.getLocation().x;
            y = component.getLocation().y;
            y = y - delta;
            component.setLocation(x, y);
            break;
        }
    }

    /**
     * The component is only hidden, not removed from its parent. setCellEditor(null) clears the
     * listeners and resets edit_row/edit_column to the table's current cell.
     */
    protected void removeEditor() {
        if (component != null) {
            component.setVisible(false);
        }
        setCellEditor(null);
        table.requestFocus();
    }

    /**
     * Recomputes bounds from the table's current geometry for the cell being edited.
     */
    protected void repositionEditor() {
        if (editor != null && component != null) {
            java.awt.Rectangle rect =
                table.getCellAreaHandler().getBounds(edit_row, edit_column);
            setValues(edit_row, edit_column, rect);
        }
    }

    /**
     * Each listener is removed before it is added so repeated calls never register it twice.
     * setNextFocusableComponent sends focus traversal from the editor back to the table.
     */
    public void setCellEditor(JCCellEditor new_editor) {
        if (new_editor != null) {
            component = new_editor.getComponent();
            if (component != null) {
                component.removeKeyListener(table.keyHandler);
                component.addKeyListener(table.keyHandler);

                component.removeFocusListener(this);
                component.addFocusListener(this);

                if (component instanceof javax.swing.JComponent) {
                    ((javax.swing.JComponent)component).setNextFocusableComponent(table);
                }
            }
            new_editor.addCellEditorListener(this);
        }
        else {
            if (editor != null) {
                editor.removeCellEditorListener(this);
            }
            if (component != null) {
                component.removeKeyListener(table.keyHandler);
            }
            component = null;
        }
        // Recorded for every editor, including null, so callers must set the table's current cell
        // before calling.
        editor = new_editor;
        edit_row = table.getCurrentRow();
        edit_column = table.getCurrentColumn();
    }

    /**
     * This method will set the focus on the editor.
     */
    protected void setFocusOnEditor() {
        // With no component there is nothing to focus.
        if (component != null) {
            setFocusOnEditor(component);
        }
    }

    /**
     * This method will set the focus on the editor.
     */
    protected void setFocusOnEditor(Component c) {
        // If c is not focus traversable it must be a Container; only its direct children are
        // searched, the first traversable child gets focus, and if none is found nothing is
        // focused.
        if (c == null) {
            return;
        }

        if (!c.isFocusTraversable()) {
            Component[] children = ((Container)c).getComponents();
            for (int i=0; i<children.length; i++) {
                if (children[i].isFocusTraversable()) {
                    c = children[i];
                    c.requestFocus();
                    return;
                }
            }
        }
        else {
            c.requestFocus();
        }
    }

    /**
     * Keeps the cell's position and width but forces the editor's height, then lays it out again.
     */
    protected void setHeight(int height) {
        java.awt.Rectangle rect =
            table.getCellAreaHandler().getBounds(edit_row, edit_column);
        rect.height = height;
        setValues(edit_row, edit_column, rect);
    }

    /**
     *  initialize the component to the proper position and size.
     */
    protected boolean setValues(int row, int column, java.awt.Rectangle unmodified_rect) {
        // Casts find's result to CellArea; setValues dereferences this CellArea, so the cell must
        // resolve to one.
        CellArea cellArea = (CellArea)table.getCellAreaHandler().find(row, column);
        return setValues(cellArea, row, column, unmodified_rect);
    }

    /**
     *  initialize the component to the proper position and size.
     */
    protected boolean setValues(CellArea cellArea,
                                int row, int column, java.awt.Rectangle unmodified_rect) {
        // Returns false only when no editor is set; an editor without a component counts as
        // success.
        if (editor == null) {
            return false;
        }

        if (component == null) {
            // The editor is not using a component.
            return true;
        }

        int height = table.getEditHeightPolicy();
        int width  = table.getEditWidthPolicy();

        // Floors both dimensions at 10, so a 4-pixel-high cell still gets a 10-pixel editor.
        int new_width = Math.max(unmodified_rect.width, 10);
        int new_height = Math.max(unmodified_rect.height, 10);
        // Sets a one-pixel inset when cells have a border, and none otherwise.
        int inset = (table.getCellBorderWidth() > 0) ? 1 : 0;
        int sides = table.cellAreaHandler.determineThinSides(row, column);
        boolean thin_horizontal = (sides & 0x10) > 0;
        boolean thin_vertical   = (sides & 0x20) > 0;

        // calculate the width of the editor
        switch (width) {
        // Policy 1 grows to the component's minimum width, policy 2 to its preferred width, and
        // any other policy keeps the cell width. For a 60-wide cell, preferred width 85, inset 1
        // and not thin, policy 2 gives 86, and setBounds later subtracts 1 to give 85.
        case 1:
            if (component.getMinimumSize().width > new_width) {
                new_width = component.getMinimumSize().width +
                            (thin_horizontal ? 2*inset : inset);
            }
            break;

        case 2:
            if (component.getPreferredSize().width > new_width) {
                new_width = component.getPreferredSize().width +
                            (thin_horizontal ? 2*inset : inset);
            }
            break;
        }


        // calculate the hight of the editor
        switch (height) {
        // Height follows the same policy values but adds no inset.
        case 1:
            if (component.getMinimumSize().height > new_height) {
                new_height = component.getMinimumSize().height;
            }
            break;

        case 2:
            if (component.getPreferredSize().height > new_height) {
                new_height = component.getPreferredSize().height;
            }
            break;
        }

	// Adjust the x and y to compensate for the offset of where the in-place editor
	// component is being placed for a CellArea other than body (frozen left, right,
	// top, etc.)
	if (cellArea.isHorizontalScrollable()) {
	    // Mutates the caller's rectangle in place, so passing the same Rectangle twice applies the
	    // origin offset twice.
	    unmodified_rect.x += table.cellAreaHandler.cellOrigin.x;
	}
	if (cellArea.isVerticalScrollable()) {
	    unmodified_rect.y += table.cellAreaHandler.cellOrigin.y;
	}
	// Converts to coordinates relative to the CellArea, where the component lives.
	int x = unmodified_rect.x - cellArea.getX();
	int y = unmodified_rect.y - cellArea.getY();
        // Clips width to the area's right edge; in a 200-wide area with x 150 and new_width 86,
        // width becomes 50. Height is never clipped.
        if (x + new_width > cellArea.getWidth()) {
            new_width = cellArea.getWidth() - x;
        }

        // Shifts the origin by the inset and trims the size by one inset, or by two when that side
        // is thin.
        component.setBounds(x + inset, y + inset,
                            new_width - (thin_horizontal ? 2*inset : inset),
                            new_height - (thin_vertical ? 2*inset : inset));
        return true;
    }

    /**
     * Mirrors setHeight, forcing the width instead.
     */
    protected void setWidth(int width) {
        java.awt.Rectangle rect =
            table.getCellAreaHandler().getBounds(edit_row, edit_column);
        rect.width = width;
        setValues(edit_row, edit_column, rect);
    }

    /**
     * Sounds the default toolkit beep to report a rejected value.
     */
    protected void signalError() {
        if (component != null && component.isVisible()) {
            Toolkit.getDefaultToolkit().beep();
        }
        else {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * Traverses to the specified cell.
     * @param row The row of the cell to which to traverse.
     * @param column The column of the cell to which to traverse.
     * @param select If <CODE>true</CODE>, select the cell. If
     * <CODE>false</CODE>, do not change the current selection.
     * @param event The event that originated the traversal.
     * @param code A code indicating what triggered the traversal.
     * @param edit If <CODE>true</CODE>, start edit. Otherwise, do not start
     * edit.
     */

    public boolean traverse(int row, int column,
                            boolean select, AWTEvent event, int code,
                            boolean edit) {
        // Returns true whenever the move is accepted, whether or not an editor opens; false means
        // no traversal, a cancelled edit-start event, or a refusal from traverseInitial.
        if (row == -999 || column == -999) {
            // -999 is used to signal end of data
            return false;
        }
        
        if (event != null && event instanceof KeyEvent) {
            // ignore SHIFT pressed
            int code_val = ((KeyEvent) event).getKeyCode();
            if (code_val == KeyEvent.VK_SHIFT) {
                return false;
            }
        }

        // A cell inside a span is redirected to the span's top-left cell.
        JCCellRange range = table.getSpannedRange(row, column);        
        if (range != null) {
            row = range.start_row;
            column = range.start_column;
        }
        
        int last_row = table.getCurrentRow();
        int last_column = table.getCurrentColumn();
        if (!traverseInitial(row, column, select, code)) {
            return false;
        }
        // Reread because traverse listeners inside traverseInitial may have redirected the move.
        row = table.current_row;
        column = table.current_column;

        // A cell that hosts its own component takes focus itself, and no editor is opened.
        java.awt.Component c = table.getComponent(row,column);
        if (c != null) {
            {
                c.requestFocus();
                table.setCurrentCell(row, column);
                return true;
            }
        }

        if (code == 11) {
            if (!edit) {
                edit = false;
            }
        }

        // A traversal with no event that requests editing clears the selection first.
        if (event == null) {
            if (edit) {
                table.clearSelectedCells();
            }
            else {
                edit = false;
            }
        }
        // auto_edit forces editing on, but the editability check below can still turn it off.
        if (table.auto_edit) {
            edit = true;
        }

        // Don't start editor if not editable.
        if (!table.getDataView().isEditable() ||
            !table.getCellStyle(row, column).isEditable()) {
            edit = false;
        }

        if (edit) {
            JCEditCellEvent editCellEvent = null;

            // A type 1 edit event is fired first; if a listener cancels it, the same event is
            // refired as type 3 and false is returned, while the current cell has already moved.
            if (table.editCellListeners != null) {
                editCellEvent = new JCEditCellEvent(table, 1,
                                                              row, column);
                table.fireJCEditCellEvent(editCellEvent);

                if (editCellEvent.isCancelled()) {
                    editCellEvent.type = 3;
                    table.fireJCEditCellEvent(editCellEvent);
                    return false;
                }
            }

            // Might return null
            JCCellEditor new_editor = table.getDataView().getCellEditor(row, column);

            // A different editor that is still active is cancelled, which hides its component and
            // clears editor state before the new one is installed.
            if (editor != null && editor != new_editor) {
            	cancel();
            }

            // The value is read before setCellEditor so that the cell info and the editor both
            // start from it.
            Object value = table.getDataView().getTableDataItem(row, column);

            setCellEditor(new_editor);
            TableCellInfoModel cellInfo = table.getCellAreaHandler().getTableCellInfo();
            cellInfo.initialize(table, value, row, column);
            if (editor != null) {
                Rectangle rect = table.getCellAreaHandler().getBounds(row, column);
                editor.initialize(event, cellInfo, value);
                if (component != null) {
                    Color color;
                    color = table.getCellStyle(row, column).getBackground();
                    if (color instanceof SystemColor) {
                        color = new Color( ((SystemColor) color).getRGB() );
                    }
                    // Hidden while it is re-parented and sized so it never shows at stale bounds.
                    component.setVisible(false);

		    CellArea cellArea = (CellArea)table.getCellAreaHandler().find(row, column);
                    // If the editor is not contained in the table, add to
                    // cellarea.
                    if (component.getParent() != table) {
                        // Reset border & add in to CellArea.
                        if (component instanceof javax.swing.JComponent) {
                            ((javax.swing.JComponent)component).setBorder(null);
                        }
			// Index 0 places it first in the CellArea's z-order, above the area's other children.
			cellArea.add(component, 0);
                    }
		    // setValues mutates rect; the component appears and takes focus only when sizing
		    // succeeds.
		    if (this.setValues(cellArea, row, column, rect) && component != null) {
                        component.setVisible(true);
                        setFocusOnEditor(component);
                    }
                }
            }

            // A type 2 event closes the sequence and carries the editor component, which may be
            // null.
            if (editCellEvent != null) {
                editCellEvent.type = 2;
                editCellEvent.editComponent = component;
                table.fireJCEditCellEvent(editCellEvent);
            }
        }
        return true;
    }

    /**
     * Starts at cell 0,0 when it is traversable; otherwise it uses the first cell
     * findTraversableCell reports when searching DOWN, and gives up if none exists. No selection
     * is made.
     */
    protected void traverseInitial() {
        // find first legal cell
        int row = 0;
        int column = 0;

        if (table.isTraversable(row, column)) {
            traverseInitial(row, column, false, 11);
        }
        else {
            JCCellPosition next = table.keyHandler.findTraversableCell(DOWN,
                                                                          row, column);
            if (next == null) {
                return;
            }
            traverseInitial(next.row, next.column, false, 11);
        }
    }

    /**
     * Unlike isValidCell this rejects -1, so only real body cells can become current.
     */
    protected boolean traverseInitial(int row, int column,
                                      boolean select, int code) {
        if (row < 0 || row >= table.getNumRows() ||
            column < 0 || column >= table.getNumColumns()) {
            return false;
        }

        if (!table.getCellStyle(row, column).isTraversable()) {
            return false;
        }

        CellAreaRenderer cellAreaRenderer = table.getCellAreaHandler().getCellAreaRenderer();
        int last_row = table.current_row;
        int last_column = table.current_column;

        // set the values so that components are initialized correctly
        table.current_row = row;
        table.current_column = column;

        // The old cell is repainted only when it is valid and differs; if it hosted a component,
        // focus is pulled back to the table.
        if (isValidCell(last_row, last_column)) {
            if (last_row != row || last_column != column) {
                java.awt.Component c =
                    table.getComponent(last_row, last_column);
                if (c != null) {
                    table.requestFocus();
                }
                cellAreaRenderer.repaintCell(last_row, last_column, true);
            }
        }

        if (select) {
            table.setSelection(row, column, row, column);
        }

        // When the cell cannot be made visible this returns false, but table.current_row and
        // table.current_column have already been changed.
        if (table.makeVisible(row, column) == false) {
            return false;
        }

        JCTraverseCellEvent travCellEvent = null;
        // Listeners may redirect through next_row/next_column; cancelling restores the previous
        // cell, and that becomes the current cell.
        if (table.traverseListeners != null) {
            travCellEvent = new JCTraverseCellEvent(table,
                                          1,
                                          last_row, last_column,
                                          row, column, code);
            table.fireJCTraverseCellEvent(travCellEvent);
            if (travCellEvent.isCancelled()) {
                travCellEvent.next_row = last_row;
                travCellEvent.next_column = last_column;
            }
            row = travCellEvent.next_row;
            column = travCellEvent.next_column;
            table.current_row = row;
            table.current_column = column;
        }

        cellAreaRenderer.repaintCell(row, column);

        // A type 2 event follows the repaint, and a cancelled traversal still reports false after
        // both events have fired.
        if (travCellEvent != null) {
            travCellEvent.type = 2;
            table.fireJCTraverseCellEvent(travCellEvent);
        }

        if (travCellEvent != null && travCellEvent.isCancelled()) {
            return false;
        }
        return true;
    }
}
