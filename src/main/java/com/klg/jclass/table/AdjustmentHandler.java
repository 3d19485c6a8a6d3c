package com.klg.jclass.table;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

/**
 * The AdjustHandler is a class that controls the positioning of the scrollbars.
 * It is used for changes in scroll bar layout and positioning.
 * More importantly, the AdjustmentHandler controls the display of test to come
 * up when the user holds down the left mouse button on the scrollbar.
 *
 * @see JCTable
 */
public class AdjustmentHandler implements AdjustmentListener, Serializable {



    //
    // Public Constructors
    //
    public AdjustmentHandler(JCTable table) {
	this.table = table;

	// The label starts hidden and opaque so a colored background shows once tracking begins.
	trackLabel.setOpaque(true);
	trackLabel.setVisible(false);
    }



    //
    // Methods
    //

    protected void adjustOrigin() {
	Point cellOrigin = table.getCellAreaHandler().getCellOrigin();

	JScrollBar sb = table.getHorizSB();
	if (sb != null && sb.isVisible()) {
	    // The cell origin is the negative of the scrollbar value, for example value 120 gives
	    // origin -120.
	    if (sb.getValue() != -cellOrigin.x) {
		cellOrigin.x = -sb.getValue();
	    }
	}
	sb = null;

	sb = table.getVertSB();
	if (sb != null && sb.isVisible()) {
	    if (sb.getValue() != -cellOrigin.y) {
		cellOrigin.y = -sb.getValue();
	    }
	}
	sb = null;
    }



    /**
     * Process an AdjustmentEvent from the Scrollbars which
     * handles changes in position made by the user scrolling
     * or by the application changing scrollbar values.
     *
     *  All events to the listeners should go out before any
     * any adjusting is made to allow maximum control over
     * the event process.
     */

    public void adjustmentValueChanged(AdjustmentEvent e) {

	// While repainting is off, only a recalculation flag is set, so scroll changes made during
	// that time are not handled here.
	if (!table.isRepaintEnabled()) {
	    table.setRecalcRequired(true);
	    return;
	}

	CellAreaHandler cah  = table.getCellAreaHandler();
	EditTraverseHandler eth = table.getEditTraverseHandler();
	int value = e.getValue();

	JCScrollEvent scrollEvent = null;

	int jumpScroll = table.getJumpScroll();

	if (e.getAdjustable().getOrientation() == Adjustable.VERTICAL) {

	    // Store current vertical cell origin
	    int start_row = cah.getCellOrigin().y;

	    // Check if row position is the same
	    int prevValue = -cah.getCellOrigin().y;
	    // The same position is skipped unless tracking is active, so the label can still be
	    // updated or hidden.
	    if (value == prevValue && !isTracking) {
		return;
	    }

	    // We want to notify Swing of the scrollbar position if
	    // it sets the position to be different from what the scrollbar
	    // tells us, but only if we are in jump scrolling mode;
	    // in distance scroll mode, Swing will do the gutter mapping work for us
	    boolean doReset = false;

	    // Jump scrolling for rows applies only when jumpScroll is 2 or 3; for columns it applies
	    // when it is 1 or 3.
	    if (jumpScroll == 2 || jumpScroll==3) {
		if (value != vertLastValue) {
		    synchronized (this) {

			Adjustable adjustable = e.getAdjustable();

			int offy = table.getCellAreaHandler().getCellArea().getStandardOffsetY();

			// Ask table for row location
			int row = table.getCellLayout().getRow(0, value + offy);
			// Jump scrolling
			if (row == vertLastRow) {
			    // If the value still falls in the same row, the row is stepped one toward the drag
			    // direction so each change moves at least one row.
			    row = row + (value > vertLastValue ? 1 : -1);
			}


			// if user forced a scroll position because of value >= or <= vertLastValue
			// make sure we don't "jump" back a row just when we're starting to go the other direction
			if (adjustable instanceof JScrollBar) {
			    if (((JScrollBar)adjustable).getValueIsAdjusting()) {
				// During a drag the row may not move against the direction the value moved; when
				// it tries to, the last row is kept.
				if ( (value > vertLastRealValue) && row < vertLastRow ||
				    (value < vertLastRealValue) && row > vertLastRow) {
				    row = vertLastRow; // just repeat last row position
				}
			    }
			}
			// The raw scrollbar value is saved before it is snapped, because the next event
			// compares against it to find the drag direction.
			vertLastRealValue = value;

			// Store value and adjust scroll indicator
			value = table.getCellLayout().getRowPosition(row) - offy;

			// Make sure we don't scroll too far
			int maxValue = adjustable.getMaximum() - adjustable.getVisibleAmount();
			if (value > maxValue) {
			    value = maxValue;
			}

			vertLastRow = row;
			vertLastValue = value;

			// When snapping changed the value, the scrollbar is moved to the snapped position once
			// the origin has been updated.
			if (value != vertLastRealValue)  {
			    doReset = true;
			}

		    } // synchronized
		}
	    }


	    // Notify any listeners of the new row position
	    if (table.scrollListeners != null) {
		if (value != prevValue) {
		    scrollEvent = new JCScrollEvent(this, 1, e.getAdjustable(),
			e.getAdjustable().getOrientation(), value, e);

		    table.fireJCScrollEvent(scrollEvent);

		    // A listener may change the event's value; the scrollbar is then set to that value and
		    // the event it causes does the rest.
		    if (scrollEvent.getValue() != value) {
			// set scrollbar position to value set in event
			e.getAdjustable().setValue(scrollEvent.value);
			return; // don't do anything else, this adjustment was forced
		    }
		}
	    }

	    // Make sure the table knows what the current row position is.
	    cah.cellOrigin.y = -value;


	    // in some instances we may need to tell the Swing scrollbar to adjust its value
	    if (doReset) {
		e.getAdjustable().setValue(value);
	    }

	    // The source is cast to JScrollBar, so this handler expects only JScrollBar sources.
	    if (((JScrollBar)e.getSource()).getValueIsAdjusting()) {

		// If there is a tracking type and its not being tracked
		if (table.getVertSBTrack() != 0) {
		    if (isTracking) {
			// The label shows either a one-based row number (mode 1) or the value from the
			// tracking column.
			int row = table.getVisibleCells().start_row;
			String val = "";

			if (table.getVertSBTrack()==1) {
			    val = Integer.toString(row+1);
			} else {
			    int col = table.getVertSBTrackColumn();
			    Object obj = table.getDataView().getObject(row, col);
			    if ( (obj != null) && (obj.toString() != null) ) {
				val = obj.toString();
			    }
			}

			if (!trackLabel.isVisible()) {
			    trackLabel.setVisible(true);
			}

			trackLabel.setText(val);
		    } else {
			// On the first drag event the label is attached to the rightmost cell area and placed
			// there before anything is shown.
			CellArea col = getRightCellArea();

			col.add(trackLabel,0);
			trackLabel.requestFocus();

			int width = 50;
			int height = 20;

			// The label is 50 by 20 unless the table gives a track size.
			Dimension d = table.getTrackSize();
			if (d != null) {
			    width = d.width;
			    height = d.height;
			}

			trackLabel.setBounds(col.getWidth()-width, (col.getHeight()-height)/2,
					width, height);
			trackLabel.setHorizontalAlignment(JLabel.RIGHT);

			if (table.getTrackBackground() != null) {
			    trackLabel.setBackground(table.getTrackBackground());
			}
			if (table.getTrackForeground() != null) {
			    trackLabel.setForeground(table.getTrackForeground());
			}

			trackLabel.setText("");

			isTracking = true;
		    }

		    // All events going out should be delivered before action taken with them
		    JCScrollEvent tme = new JCScrollEvent(this, 2, e.getAdjustable(),
			e.getAdjustable().getOrientation(), value, e);
		    table.fireJCScrollEvent(tme);

		    // While a tracked drag goes on, the editor and the repaint are skipped until the
		    // button is released.
		    return;
		}
	    } else {
		// On release the label is hidden, focus goes back to the editor and the areas are laid out
		// again.
		if (isTracking) {
		    isTracking = false;
		    trackLabel.setVisible(false);
		    eth.setFocusOnEditor();

		    JCScrollEvent tme = new JCScrollEvent(this, 2, e.getAdjustable(),
			e.getAdjustable().getOrientation(), value, e);
		    table.fireJCScrollEvent(tme);
		    table.layoutAreas();
		}
	    }

	    if (eth.getCellEditor() != null ) {
		eth.move(1, start_row + value);
	    }

	    // Now re-paint affected areas
	    if (!table.mouseHandler.isResizing()) {
		Rectangle rect = table.cellAreaHandler.cellRect;
		if (rect != null) {
		    table.repaint(0, rect.y, table.getSize().width, rect.height);
		}
	    }

	} else { // Horizontal Scrollbar (FYI - that's just the same as working on vertical, just with different values)
	    int start_col = cah.getCellOrigin().x;

	    // Check if column position is the same
	    int prevValue = -cah.getCellOrigin().x;
	    if (value == prevValue && !isTracking) {
		return;
	    }

	    // We want to notify Swing of the scrollbar position if
	    // it sets the position to be different from what the scrollbar
	    // tells us, but only if we are in jump scrolling mode;
	    // in distance scroll mode, Swing will do the gutter mapping work for us
	    boolean doReset = false;

	    // Jump scrolling for columns applies when jumpScroll is 1 or 3, and only when the
	    // value differs from horLastValue.
	    if ((jumpScroll == 1 || jumpScroll == 3) && (value != horLastValue)) {
		synchronized (this) {

		    Adjustable adjustable = e.getAdjustable();

		    int offx = table.getCellAreaHandler().getCellArea().getStandardOffsetX();
		    int column = table.getCellLayout().getColumn(value + offx, 0);

		    // Jump scrolling
		    if (column == horLastColumn) {
			column = column + (value > horLastValue ? 1 : -1);
		    }

		    if (adjustable instanceof JScrollBar) {

			if (((JScrollBar)adjustable).getValueIsAdjusting()) {

			    // Horizontal scrollbar has a 'catch-up' problem for large tables since they may have
			    // significant hidden column area..
			    // Assume user is dragging the bar, in which case if the bar is trying to move in the opposite direction
			    // from the user drag, force it to wait.

			    if ((value > horLastRealValue) && column < horLastColumn ||
				(value < horLastRealValue) && column > horLastColumn) {
				column = horLastColumn; // just repeat last column position
			    }
			}
		    }
		    horLastRealValue = value;

		    // Store value and adjust scroll indicator
		    value = table.getCellLayout().getColumnPosition(column) - offx;

		    // Make sure we don't scroll too far
		    int maxValue = adjustable.getMaximum() - adjustable.getVisibleAmount();
		    if (value > maxValue) {
			value = maxValue;
		    }

		    horLastColumn = column;
		    horLastValue = value;

		    if (value != horLastRealValue) {
			doReset = true;
		    }

		} // synchronized
	    }

	    // Notify any listeners of the new column position
	    if (table.scrollListeners != null) {
		if (value != prevValue) {
		    scrollEvent = new JCScrollEvent(this, 1, e.getAdjustable(),
			e.getAdjustable().getOrientation(), value, e);

		    table.fireJCScrollEvent(scrollEvent);

		    if (scrollEvent.getValue() != value) {
			// set scrollbar position to value set in event
			e.getAdjustable().setValue(scrollEvent.value);
			return; // don't do anything else, this adjustment was forced
		    }
		}
	    }

	    // Make sure the table knows what the current column position is.
	    cah.cellOrigin.x = -value;

	    if (doReset) {
		e.getAdjustable().setValue(value);
	    }

	    if (((JScrollBar)e.getSource()).getValueIsAdjusting()) {

		if (table.getHorizSBTrack() != 0) {

		    if (isTracking) {
			int col = table.getVisibleCells().start_column;
			String val = "";
			if (table.getHorizSBTrack()==1) {
			    val = Integer.toString(col+1);
			} else {
			    int row = table.getHorizSBTrackRow();
			    // Row values below -1 are raised to -1 before the data view is queried.
			    if (row < -1) {
				row = -1;
			    }
			    Object obj = table.getDataView().getObject(row, col);
			    if ( (obj != null) && (obj.toString() != null) ) {
				val = obj.toString();
			    }
			}

			if( !trackLabel.isVisible() ){ trackLabel.setVisible(true); }

			trackLabel.setText(val);
		    } else {
			// For horizontal tracking the label is centered at the bottom of the lowest cell area.
			CellArea row = getBottomCellArea();

			row.add(trackLabel,0);
			trackLabel.requestFocus();

			int width = 50;
			int height = 20;

			Dimension d = table.getTrackSize();

			if (d != null) {
			    width = d.width;
			    height = d.height;
			}

			trackLabel.setBounds( (row.getWidth()-width)/2, row.getHeight()-height,
					width, height);

			trackLabel.setHorizontalAlignment(JLabel.CENTER);

			if (table.getTrackBackground() != null) {
			    trackLabel.setBackground(table.getTrackBackground());
			}
			if (table.getTrackForeground() != null) {
			    trackLabel.setForeground(table.getTrackForeground());
			}

			trackLabel.setText("");

			isTracking = true;
		    }
		    // All events going out should be delivered before action taken with them
		    JCScrollEvent tme = new JCScrollEvent(this, 2, e.getAdjustable(),
			e.getAdjustable().getOrientation(), value, e);
		    table.fireJCScrollEvent(tme);

		    return;
		}

	    } else {
		if (isTracking) {
		    isTracking = false;
		    trackLabel.setVisible(false);
		    eth.setFocusOnEditor();

		    JCScrollEvent tme = new JCScrollEvent(this, 2, e.getAdjustable(),
			e.getAdjustable().getOrientation(), value, e);
		    table.fireJCScrollEvent(tme);
		    table.layoutAreas();
		}
	    }


	    if (eth.getCellEditor() != null ) {
		eth.move(0, start_col + value);
	    }

	    // Now re-paint affected areas
	    if (!table.mouseHandler.isResizing()) {
		// Get the cell rectangle very simply
		Rectangle rect = table.cellAreaHandler.cellRect;
		if (rect != null) {
		    table.repaint(rect.x, 0, rect.width, table.getSize().height);
		}
	    }
	}

	// notify scroll listeners
	if ((table.scrollListeners != null) && (scrollEvent!=null)) {
	    // The second event (type 2) is sent only when a type-1 event was sent during this call.
	    JCScrollEvent tme = new JCScrollEvent(this, 2, e.getAdjustable(),
		e.getAdjustable().getOrientation(), value, e);
	    table.fireJCScrollEvent(tme);
	}

    }

    /**
     * Clears the references; the handler must not receive further events after this.
     */
    public void dispose (){
	table = null;
	trackLabel = null;
    }

    // Gets CellArea at the bottom
    // used for tracking labels (horizontal tracking)

    protected CellArea getBottomCellArea(){
	// labels at bottom, returns lower label area
	if (table.isColumnLabelDisplay() && (table.getRowLabelPlacement()==3)) {
	    // The column label placement is read from getRowLabelPlacement here, not from a column
	    // placement getter.
	    return table.getCellAreaHandler().findByType(2);
	}

	if (table.getFrozenRows() > 0 && (table.getFrozenRowPlacement()==3)) {
	    return table.getCellAreaHandler().findByType(1);
	}

	// otherwise, just return the cell area
	return table.getCellAreaHandler().findByType(0);
    }


    // Gets CellArea at the right
    // used for tracking label (vertical tracking)
    protected CellArea getRightCellArea () {

	// labels at right, returns right label area
	if (table.isRowLabelDisplay() && (table.getRowLabelPlacement()==4)) {
	    return table.getCellAreaHandler().findByType(6);
	}

	if (table.getFrozenColumns() > 0 && (table.getFrozenColumnPlacement()==4)) {
	    return table.getCellAreaHandler().findByType(3);
	}

	// otherwise, just return the cell area
	return table.getCellAreaHandler().findByType(0);

    }

    public boolean isTracking() {return isTracking;}



    //
    // Data Members
    //
    //
    protected JCTable table;

    protected boolean isTracking = false;
    protected JLabel trackLabel = new JLabel();

    // Private data storage
    // Integer recieved from scrollbar and values actually used for position
    private int vertLastRow = -1;
    /**
     * All last-position fields start at -1 so the first event is never taken as a repeat of an
     * earlier one.
     */
    private int vertLastValue = -1;
    private int vertLastRealValue = -1;



    // Integer recieved from scrollbar and values actually used for position
    private int horLastColumn = -1;
    private int horLastValue = -1;
    private int horLastRealValue = -1;

}
