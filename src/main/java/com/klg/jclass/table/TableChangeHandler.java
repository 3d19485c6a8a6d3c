package com.klg.jclass.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * Turns bitmask change requests into recalculation, layout and repaint steps on the table. It also
 * repaints cells when a cell style changes.
 */
public class TableChangeHandler implements Serializable, PropertyChangeListener {
    // action types for process

    public final static int TABLE_RESET = 2;
    public final static int TABLE_REPAINT = 4;
    public final static int TABLE_LAYOUT = 8;
    protected JCTable table;

    public TableChangeHandler(JCTable table) {
        this.table = table;
    }

    /*
     * Action types for process. Use | (bitwise inclusive OR) to bitmask action
     * types.
     */
    public final static int TABLE_RECALC_ROW_HEIGHTS = 16;
    public final static int TABLE_RECALC_COLUMN_WIDTHS = 32;
    public final static int CELL_RECALC_HEIGHT = 64;
    public final static int CELL_RECALC_WIDTH = 128;
    public final static int CELL_REPAINT = 256;

    protected void process(int action_type) {
        // -999 means no particular row or column was given. Per-cell height and width recalcs are
        // skipped, and whole-table recalcs cover labels too.
        process(action_type, -999, -999);
    }

    /**
     * The row and column arguments use sentinels. -999 means none was given, -998 means all
     * including labels (-1), and -997 means all excluding labels. Any other value selects one row
     * or column.
     */
    protected void process(int action_type, int start_row, int start_column) {
        if (!table.isDisplayable()) {
            return; // not displayable yet
        }

        // if everything full recalc
        if (table.isRecalcRequired() || (action_type & TABLE_RESET) != 0) {
            // everything also invalidates adjusts handled by CellAreaHandler
            table.adjustmentHandler.adjustOrigin();

            // A full reset replaces the requested actions with layout plus repaint only. Size
            // recalc flags passed in are therefore dropped, since resetDimensions already handles
            // sizing.
            CellSizeHandler.resetDimensions(table);

            // The recalc flag stays set while repainting is disabled, so a later call runs the
            // full reset again.
            if (table.isRepaintEnabled()) {
                table.setRecalcRequired(false);
            }
            action_type = TABLE_LAYOUT | TABLE_REPAINT;
        }

        if ((action_type & TABLE_RECALC_ROW_HEIGHTS) != 0) {
            if (start_row == -999 || start_row == -998) {
                // recalc entire table
                CellSizeHandler.calcRowHeights(table, -1, Integer.MAX_VALUE,
                        -1, Integer.MAX_VALUE);
            } else if (start_row == -997) {
                // recalc all rows, without labels
                CellSizeHandler.calcRowHeights(table, 0, Integer.MAX_VALUE,
                        -1, Integer.MAX_VALUE);
            } else {
                CellSizeHandler.calcRowHeights(table, start_row, start_row,
                        -1, Integer.MAX_VALUE);
            }
            // Any size change moves cells, so layout and repaint are forced.
            action_type |= (TABLE_LAYOUT | TABLE_REPAINT);
        }

        if ((action_type & TABLE_RECALC_COLUMN_WIDTHS) != 0) {
            if (start_column == -999 || start_column == -998) {
                // recalc entire table
                CellSizeHandler.calcColumnWidths(table,
                        -1, Integer.MAX_VALUE,
                        -1, Integer.MAX_VALUE);
            } else if (start_column == -997) {
                // recalc all columns, without labels
                CellSizeHandler.calcColumnWidths(table,
                        -1, Integer.MAX_VALUE,
                        0, Integer.MAX_VALUE);
            } else {
                CellSizeHandler.calcColumnWidths(table,
                        -1, Integer.MAX_VALUE,
                        start_column, start_column);
            }
            action_type |= (TABLE_LAYOUT | TABLE_REPAINT);
        }

        // process cell height calculations
        if ((action_type & CELL_RECALC_HEIGHT) != 0 && start_row != -999) {

            if (CellSizeHandler.calcRowHeights(table, start_row, start_row,
                    -1, Integer.MAX_VALUE)) {
                action_type |= (TABLE_LAYOUT | TABLE_REPAINT);
            }
        }

        // process cell width calculations
        if ((action_type & CELL_RECALC_WIDTH) != 0 && start_column != -999) {

            if (CellSizeHandler.calcColumnWidths(table,
                    -1, Integer.MAX_VALUE,
                    start_column, start_column)) {
                action_type |= (TABLE_LAYOUT | TABLE_REPAINT);
            }
        }

        // process cell repaints
        if ((action_type & CELL_REPAINT) != 0) {
            int first_row, last_row, first_column, last_column;
            first_row = start_row;
            last_row = start_row;
            first_column = start_column;
            last_column = start_column;
            if (first_row == -998) {
                first_row = -1;
                last_row = Integer.MAX_VALUE;
            } else if (first_row == -997) {
                // exclude labels
                first_row = 0;
                last_row = Integer.MAX_VALUE;
            }
            if (first_column == -998) {
                first_column = -1;
                last_column = Integer.MAX_VALUE;
            } else if (first_column == -997) {
                // exclude labels
                first_column = 0;
                last_column = Integer.MAX_VALUE;
            }
            // While repainting is disabled, the request is kept as a flag and not dropped.
            if (!table.isRepaintEnabled()) {
                table.setRepaintRequired(true);
            } else {

                table.getCellAreaHandler().getCellAreaRenderer().
                        repaintRange(first_row, first_column, last_row,
                        last_column);
            }
        }



		// to avoid dealing with yet another listener type, just
        // put this check here to handle the case where spans become invalid
        // due frozen rows/columns changing

        if (table.spanHandler != null) {
            // Validation drops any span that straddles a changed frozen boundary. The message is
            // only printed, so processing continues.
            if (table.frozen_rows > 0 || table.frozen_columns > 0) {
                try {
                    table.spanHandler.validateAllRanges();
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                }
            }

        }

        // if layout set
        if ((action_type & TABLE_LAYOUT) != 0) {
            // A layout requested while repainting is disabled is deferred through the relayout
            // flag. The else branch below carries it out on the next call that has repainting
            // enabled.
            if (table.isRepaintEnabled()) {
                table.layoutAreas();
                table.setRelayoutRequired(false);
            } else // Repaints are currently disabled.  Mark this object for later relayout
            // in case it gets enabled before we repaint.
            {
                table.setRelayoutRequired(true);
            }
        } else if (table.isRepaintEnabled() && table.isRelayoutRequired()) {
            //A previous call to process failed to call layoutAreas because repaints
            //were disabled.  Call it now since it should have been called when
            //requested.
            table.layoutAreas();
            table.setRelayoutRequired(false);
        }

        // Initial traversal runs once, after layout, so the table has sizes when the current cell
        // is chosen.
        if (table.needs_initial_traverse) {
            table.editTraverseHandler.traverseInitial();
            table.needs_initial_traverse = false;
            table.needs_initial_set_top_check = false;

            if (table.set_initial_top && table.current_row != table.getTopRow()) {
                table.setTopRow(table.getTopRow());
                table.set_initial_top = false;
            }

            table.needs_initial_set_left_check = false;

            if (table.set_initial_left && table.current_column != table.getLeftColumn()) {
                table.setLeftColumn(table.getLeftColumn());
                table.set_initial_left = false;
            }
        }

        // if any repaint set try to repaint immediately
        if (table.isRepaintEnabled() && ((action_type & TABLE_REPAINT) != 0)) {
            if (table.componentHandler != null && table.componentHandler.isParentSetRequired()) {
                // add any components
                table.componentHandler.addComponentsToParent();
                table.componentHandler.setParentSetRequired(false);
            }
            // The stored image would show old contents, so it is dropped before repainting.
            if (table.store_image_enabled) {
                table.store_image = null;    // clear out stored image
            }
            table.repaint();
            table.setRepaintRequired(false);
        }

    }

    /*
     * PropertyChangeListener interface routines
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Is it coming from CellStyleModel? If so, just
        // repaint the cell range using the affected style;
        // otherwise, ignore it.
        if (e.getSource() instanceof CellStyleModel) {
            CellStyleModel cs = (CellStyleModel) e.getSource();

            // Get the collection of ranges that use this style, so
            // we don't need to iterate through all of the ranges.
            Collection cr = table.getCellStyleRanges(cs);

            // A font change can alter every row height and column width, so it forces a full reset
            // and not a repaint of the ranges.
            if (e.getPropertyName().equals("styleFont")) {
                // If it's the font, we need to do a reset, else we
                // need to update the cell(s).
                process(TABLE_RESET);
            } else {
                // Get an iterator for the collection, and iterate through it
                // to repaint each range.
                if (table.isRepaintEnabled()) {
                    Iterator it = cr.iterator();
                    CellAreaRenderer car = table.getCellAreaHandler().getCellAreaRenderer();
                    while (it.hasNext()) {
                        CellRangeValue rng = (CellRangeValue) it.next();
                        car.repaintRange(rng.start_row, rng.start_column,
                                rng.end_row, rng.end_column);
                    }

                    // Check to see if any of the styles depend on this style;
                    // if so, call ourself with that style as the source. This
                    // will cause this method to be called recursively until all
                    // dependent styles have been processed.
                    Iterator s = table.getCellStyles().iterator();
                    while (s.hasNext()) {
                        CellStyleModel sty = (CellStyleModel) s.next();
                        if (sty.getParentStyle() == cs) {
                            // Dispatch another event for this style
                            PropertyChangeEvent pev = new PropertyChangeEvent(sty, e.getPropertyName(),
                                    e.getOldValue(), e.getNewValue());
                            propertyChange(pev);

                        }
                    }
                } else {
                    // Repaints are currently disabled.  Mark this object for later repainting
                    // in case it gets enabled before we repaint.
                    table.setRepaintRequired(true);
                }
            }
        }
    }
}
