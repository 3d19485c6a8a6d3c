// Plain stand-in for JClass JCTable: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.List;
import java.util.Vector;
import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JScrollBar;

/**
 * Every query gives null, zero or false and every command does nothing, whatever the public fields
 * hold, so a table built on this class reports no rows, cells, styles, selection or scroll bars.
 */
public class JCTable extends JComponent {
    public CellAreaHandler cellAreaHandler;
    public EditTraverseHandler editTraverseHandler;
    public SpanHandler spanHandler;
    public ComponentModel componentHandler;
    public CellLayoutModel cellLayout;
    public MouseInputHandler mouseHandler;
    public KeyInputHandler keyHandler;
    public AdjustmentHandler adjustmentHandler;
    public int current_row;
    public int current_column;
    public Vector editCellListeners;
    public Vector paintListeners;
    public Vector cellDisplayListeners;
    public Vector resizeListeners;
    public Vector resizeMotionListeners;
    public Vector scrollListeners;
    public Vector traverseListeners;
    public Vector moveables;
    public CellSizeSeries columnWidths;
    public CellSizeSeries rowHeights;
    public boolean repaint_enabled;
    public int variable_estimate_count;
    public Image store_image;
    public boolean store_image_enabled;
    public CellRendererPane cellRendererPane;
    public int sort_column;
    public int sort_direction;
    public boolean needs_initial_traverse;
    public boolean needs_initial_set_top_check;
    public boolean needs_initial_set_left_check;
    public boolean set_initial_top;
    public boolean set_initial_left;
    public boolean resize_interactive;
    public int allow_cell_resize;
    public boolean pointer_traverse_forces_edit;
    public boolean auto_edit;
    public int frozen_rows;
    public int frozen_columns;
    public int frozen_row_placement;
    public int frozen_column_placement;
    public boolean row_label_display;
    public boolean column_label_display;
    public int row_label_offset;
    public int column_label_offset;
    public int row_label_placement;
    public int column_label_placement;
    public int hsb_display;
    public int vsb_display;
    public int hsb_attach;
    public int vsb_attach;
    public int hsb_offset;
    public int vsb_offset;
    public int hsb_position;
    public int vsb_position;
    public int hsb_track;
    public int vsb_track;
    public int hsb_track_row;
    public int vsb_track_column;
    public JCTable() { }
    /**
     * These three only pass the event on to JComponent, so no table key or mouse handling happens.
     */
    public void processKeyEvent(KeyEvent e) { super.processKeyEvent(e); }
    public void processMouseEvent(MouseEvent e) { super.processMouseEvent(e); }
    public void processMouseMotionEvent(MouseEvent e) { super.processMouseMotionEvent(e); }
    public int XtoColumn(int x) { return 0; }
    public int YtoRow(int y) { return 0; }
    public void addScrollListener(JCScrollListener l) { }
    public void cancelEdit(boolean b) { }
    public void clearSelectedCells() { }
    public void clearSelection() { }
    public boolean dragColumn(int from,int to) { return false; }
    public boolean dragRow(int from,int to) { return false; }
    public void fireJCCellDisplayEvent(JCCellDisplayEvent e) { }
    public void fireJCEditCellEvent(JCEditCellEvent e) { }
    public void fireJCPaintEvent(JCPaintEvent e) { }
    public void fireJCResizeCellEvent(JCResizeCellEvent e) { }
    public void fireJCResizeCellMotionEvent(JCResizeCellEvent e) { }
    public void fireJCScrollEvent(JCScrollEvent e) { }
    public void fireJCTraverseCellEvent(JCTraverseCellEvent e) { }
    public int getAction(MouseEvent e,int r,int c) { return 0; }
    public int getAutoScroll() { return 0; }
    /**
     * Returns null even when the public cellAreaHandler field is set; the other handler getters do
     * the same.
     */
    public CellAreaHandler getCellAreaHandler() { return null; }
    public int getCellBorderWidth() { return 0; }
    /**
     * Null for every cell here, where a real JCTable gives the cell's rectangle.
     */
    public Rectangle getCellBounds(int r,int c) { return null; }
    public CellLayoutModel getCellLayout() { return null; }
    public CellStyleModel getCellStyle(int r,int c) { return null; }
    public Collection getCellStyleRanges(CellStyleModel s) { return null; }
    public Collection getCellStyles() { return null; }
    public CellSize getColumnCellSize(int c) { return null; }
    public CellSize getRowCellSize(int r) { return null; }
    public List getColumnWidthValues() { return null; }
    public List getRowHeightValues() { return null; }
    public int getComponentBorderWidth() { return 0; }
    public Component getComponent(int r,int c) { return null; }
    public int getCurrentColumn() { return 0; }
    public int getCurrentRow() { return 0; }
    public TableDataModel getDataSource() { return null; }
    public TableDataView getDataView() { return null; }
    public int getEditHeightPolicy() { return 0; }
    public int getEditWidthPolicy() { return 0; }
    public EditTraverseHandler getEditTraverseHandler() { return null; }
    public Component getEditingComponent() { return null; }
    public Color getFocusColor() { return null; }
    public int getFocusIndicator() { return 0; }
    public CellBorderModel getFrameBorder() { return null; }
    public int getFrameBorderWidth() { return 0; }
    public int getFrozenColumnPlacement() { return 0; }
    public int getFrozenColumns() { return 0; }
    public int getFrozenRowPlacement() { return 0; }
    public int getFrozenRows() { return 0; }
    public JScrollBar getHorizSB() { return null; }
    public JScrollBar getVertSB() { return null; }
    public int getHorizSBTrack() { return 0; }
    public int getHorizSBTrackRow() { return 0; }
    public int getVertSBTrack() { return 0; }
    public int getVertSBTrackColumn() { return 0; }
    public int getJumpScroll() { return 0; }
    public int getLeftColumn() { return 0; }
    public int getTopRow() { return 0; }
    public void setLeftColumn(int c) { }
    public void setTopRow(int r) { }
    /**
     * Both counts stay 0 whatever data source is given, unlike JClass, which counts the source's
     * rows and columns.
     */
    public int getNumColumns() { return 0; }
    public int getNumRows() { return 0; }
    public int getPixelHeight(int r) { return 0; }
    public int getPixelWidth(int c) { return 0; }
    public void setPixelHeight(int r,int h) { }
    public void setPixelWidth(int c,int w) { }
    public JCCellPosition getPosition(Component c) { return null; }
    public int getRowLabelPlacement() { return 0; }
    public JCSelection getSelectionModel() { return null; }
    public JCCellRange getSpannedRange(int r,int c) { return null; }
    public int getTextHeightOffset() { return 0; }
    public int getTextWidthOffset() { return 0; }
    public Color getTrackBackground() { return null; }
    public Color getTrackForeground() { return null; }
    public Dimension getTrackSize() { return null; }
    public JCCellRange getVisibleCells() { return null; }
    public boolean isColumnHidden(int c) { return false; }
    public boolean isRowHidden(int r) { return false; }
    public boolean isColumnLabelDisplay() { return false; }
    public boolean isRowLabelDisplay() { return false; }
    public boolean isCurrentCell(int r,int c) { return false; }
    public boolean isEditable(int r,int c) { return false; }
    public boolean isRecalcRequired() { return false; }
    public void setRecalcRequired(boolean b) { }
    public boolean isRelayoutRequired() { return false; }
    public void setRelayoutRequired(boolean b) { }
    public boolean isRepaintEnabled() { return false; }
    public void setRepaintEnabled(boolean b) { }
    public void setRepaintRequired(boolean b) { }
    public boolean isResizable(int r,int c) { return false; }
    public boolean isResizeEven() { return false; }
    public boolean isSelected(int r,int c) { return false; }
    public boolean isSeriesDataSorted() { return false; }
    public boolean isTrackCursor() { return false; }
    public boolean isTracking() { return false; }
    public boolean isTraversable(int r,int c) { return false; }
    public void layoutAreas() { }
    public boolean makeColumnVisible(int c) { return false; }
    public boolean makeRowVisible(int r) { return false; }
    public boolean makeVisible(int r,int c) { return false; }
    public void requestChange(int a) { }
    public void requestChange(int a,int r,int c) { }
    public void setCurrentCell(int r,int c) { }
    public void setCurrentCell(int r,int c,int code) { }
    public void setSelection(int sr,int sc,int er,int ec) { }
    public void sortByColumn(int c,int dir) { }
    public void setCursor(int type) { }
    public List getCellStyleValues() { return null; }
    public Collection getSelectedCells() { return null; }
    public Collection getSpannedRanges() { return null; }
    public void setSpannedRanges(Collection c) { }
    public void setCellStyle(JCCellRange r,CellStyleModel s) { }
    public void setRowCellSize(int r,CellSize s) { }
    public void setColumnCellSize(int c,CellSize s) { }
    /**
     * The model is dropped, so getDataSource still returns null afterwards.
     */
    public void setDataSource(TableDataModel m) { }
    public void setFrameBorder(CellBorderModel b) { }
    public void setPopupMenuEnabled(boolean b) { }
    public void setVisibleColumns(int n) { }
    public void setVisibleRows(int n) { }
    public void addSelectListener(JCSelectListener l) { }
    /**
     * Always false here, whatever the argument.
     */
    public boolean commitEdit(boolean b) { return false; }
    public void setAllowCellResize(int v) { }
    public void setColumnLabelDisplay(boolean b) { }
    public void setRowLabelDisplay(boolean b) { }
    public void setSelectedCells(JCCellRange r) { }
    public void setSelectionModel(JCSelection s) { }
    public void setSelectionPolicy(int p) { }
}
