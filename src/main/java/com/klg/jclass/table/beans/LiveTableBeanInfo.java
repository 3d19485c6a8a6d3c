/*
 * Describes LiveTable to bean tools. It names the table's properties, pairs each one with an
 * editor class given by name, or with null or an empty string, lists the listener interfaces and
 * methods of its event sets, and names its icon files. The string constants supply the names. The
 * static arrays built from them are passed to JCBeanInfo by the default constructor, which also
 * names a locale resource. A second constructor lets a subclass pass its own arrays through the
 * same path.
 */
package com.klg.jclass.table.beans;

import com.klg.jclass.beans.JCBeanInfo;
import com.klg.jclass.beans.JCEventSetDescriptor;
import com.klg.jclass.beans.JCPropertyDescriptor;

/**
 * The JavaBean BeanInfo class corresponding with the JavaBean LiveTable.
 *
 * @see LiveTable
 */
public class LiveTableBeanInfo extends JCBeanInfo {

    /**
     * Property names. For the wrapper properties, LiveTable holds the matching pair: DATA goes
     * with getData and setData, and CELL_SIZE with getCellSize and setCellSize.
     */
    public static final String  ABOUT = "about";
    public static final String  ALLOW_CELL_RESIZE = "allowCellResize";
    public static final String  ALLOW_RESIZE_BY = "allowResizeBy";
    public static final String  AUTO_EDIT = "autoEdit";
    public static final String  AUTO_SCROLL = "autoScroll";
    public static final String  CELL_BORDER_WIDTH = "cellBorderWidth";
    public static final String  CELL_SIZE = "cellSize";
    /**
     * COLUMN_LABELS, ROW_LABELS and DATA are all given the same DataEditor class name in the
     * properties array.
     */
    public static final String  COLUMN_LABELS = "columnLabels";
    /**
     * LiveTable keeps data either as a file name or as full contents; a Swing model source gives
     * null here and is carried by SWING_DATA_MODEL instead.
     */
    public static final String  DATA = "data";
    public static final String  DATA_BINDING = "dataBinding";
    public static final String  DATA_SET = "dataSet";
    /**
     * The height and width edit policies share one editor class name in the properties array.
     */
    public static final String  EDIT_HEIGHT_POLICY = "editHeightPolicy";
    public static final String  EDIT_WIDTH_POLICY = "editWidthPolicy";
    public static final String  FOCUS_COLOR = "focusColor";
    public static final String  FOCUS_INDICATOR = "focusIndicator";
    /**
     * Holds a FrozenCellLayoutWrapper with the counts and placements of frozen rows and columns.
     */
    public static final String  FROZEN_CELL_LAYOUT = "frozenCellLayout";
    /**
     * An integer border type; LiveTable reports 0 when the frame border is not a JCCellBorder, and
     * setting it replaces the border with a new JCCellBorder.
     */
    public static final String  FRAME_BORDER_TYPE = "frameBorderType";
    public static final String  FRAME_BORDER_WIDTH = "frameBorderWidth";
    public static final String  IGNORE_CONTAINER_SIZE = "ignoreContainerSize";
    public static final String  JUMP_SCROLL = "jumpScroll";
    /**
     * Holds display, offset and placement for both row and column labels as one
     * LabelLayoutWrapper.
     */
    public static final String  LABEL_LAYOUT = "labelLayout";
    public static final String  LEFT_COLUMN = "leftColumn";
    public static final String  MARGIN_HEIGHT = "marginHeight";
    public static final String  MARGIN_WIDTH = "marginWidth";
    public static final String  MIN_CELL_VISIBILITY = "minCellVisibility";
    /**
     * These strings differ from the constant names. They are numEditorColumns and numEditorRows,
     * matching the static accessors in LiveTable, whose values every LiveTable shares.
     */
    public static final String  NUM_COLUMNS = "numEditorColumns";
    public static final String  NUM_ROWS = "numEditorRows";
    /**
     * The only descriptor in the properties array that is given a third argument, true.
     */
    public static final String  POPUP_MENU_ENABLED= "popupMenuEnabled";
    public static final String  RESIZE_EVEN = "resizeEven";
    public static final String  RESIZE_INTERACTIVE = "resizeInteractive";
    public static final String  ROW_LABELS = "rowLabels";
    /**
     * Holds all twelve horizontal and vertical scrollbar settings as one SBLayoutWrapper.
     */
    public static final String  SB_LAYOUT = "sBLayout";
    public static final String  SELECTED_BACKGROUND = "selectedBackground";
    public static final String  SELECTED_FOREGROUND = "selectedForeground";
    public static final String  SELECT_INCLUDE_LABELS = "selectIncludeLabels";
    public static final String  SELECTION_POLICY = "selectionPolicy";
    public static final String  SERIES_DATA_SORTED = "seriesDataSorted";
    /**
     * Holds an array of JCCellRange spans; LiveTable throws IllegalArgumentException when it reads
     * a span that is not a JCCellRange.
     */
    public static final String  SPANNED_CELLS = "spannedCells";
    /**
     * Holds CellRangeValue entries; when they are set, LiveTable attaches each JCLiveCellStyle to
     * the table receiving it.
     */
    public static final String  STYLES = "styles";
    /**
     * Setting this installs the model only when its wrapper reports itself enabled; reading it
     * gives null unless the source is a JCTableModelDataSource.
     */
    public static final String  SWING_DATA_MODEL = "swingDataModel";
    public static final String  TOP_ROW = "topRow";
    public static final String  TRACK_CURSOR = "trackCursor";
    public static final String  TRAVERSE_CYCLE = "traverseCycle";
    public static final String  USE_DATASOURCE_EDITABLE = "useDatasourceEditable";


    /**
     * Event set names, each used as the first argument of a JCEventSetDescriptor in the events
     * array.
     */
    public static final String  CELL_DISPLAY_EVENT = "CellDisplayEvent";
    public static final String  EDIT_CELL_EVENT = "EditCellEvent";
    public static final String  PAINT_EVENT = "PaintEvent";
    public static final String  PRINT_EVENT = "PrintEvent";
    public static final String  RESIZE_CELL_EVENT = "ResizeCellEvent";
    /**
     * Its string ends in Motion rather than Event, and it names the JCResizeCellMotionListener
     * set, whose single method is resizeCellDragged.
     */
    public static final String  RESIZE_MOTION_EVENT = "ResizeCellMotion";
    public static final String  SCROLL_EVENT = "ScrollEvent";
    public static final String  SELECT_EVENT = "SelectEvent";
    public static final String  SORT_EVENT = "SortEvent";
    public static final String  TABLE_DATA_EVENT = "TableDataEvent";
    public static final String  TRAVERSE_CELL_EVENT = "TraverseCellEvent";


    ////////////////////////////////////////////////////////////////////////////
    //  Properties
    ////////////////////////////////////////////////////////////////////////////

    protected static final JCPropertyDescriptor[]    properties = {
        new JCPropertyDescriptor(ABOUT, "com.klg.jclass.table.beans.AboutEditor"),
        new JCPropertyDescriptor(ALLOW_CELL_RESIZE, "com.klg.jclass.table.beans.CellResizeEditor"),
        new JCPropertyDescriptor(ALLOW_RESIZE_BY, "com.klg.jclass.table.beans.ResizeByEditor"),
        new JCPropertyDescriptor(AUTO_EDIT, null),
        new JCPropertyDescriptor(AUTO_SCROLL, "com.klg.jclass.table.beans.AutoScrollEditor"),
        new JCPropertyDescriptor(CELL_BORDER_WIDTH, null),
        new JCPropertyDescriptor(CELL_SIZE, "com.klg.jclass.table.beans.CellSizeEditor"),
        new JCPropertyDescriptor(COLUMN_LABELS, "com.klg.jclass.table.beans.DataEditor"),
        new JCPropertyDescriptor(DATA, "com.klg.jclass.table.beans.DataEditor"),
        new JCPropertyDescriptor(EDIT_HEIGHT_POLICY, "com.klg.jclass.table.beans.EditSizePolicyEditor"),
        new JCPropertyDescriptor(EDIT_WIDTH_POLICY, "com.klg.jclass.table.beans.EditSizePolicyEditor"),
        new JCPropertyDescriptor(FOCUS_COLOR, ""),
        new JCPropertyDescriptor(FOCUS_INDICATOR, "com.klg.jclass.table.beans.FocusIndicatorEditor"),
        new JCPropertyDescriptor(FROZEN_CELL_LAYOUT, "com.klg.jclass.table.beans.FrozenCellLayoutEditor"),
        new JCPropertyDescriptor(FRAME_BORDER_TYPE, "com.klg.jclass.table.beans.BorderTypeEditor"),
        new JCPropertyDescriptor(FRAME_BORDER_WIDTH, null),
        new JCPropertyDescriptor(IGNORE_CONTAINER_SIZE, null),
        new JCPropertyDescriptor(JUMP_SCROLL, "com.klg.jclass.table.beans.JumpScrollEditor"),
        new JCPropertyDescriptor(LABEL_LAYOUT, "com.klg.jclass.table.beans.LabelLayoutEditor"),
        new JCPropertyDescriptor(LEFT_COLUMN, null),
        new JCPropertyDescriptor(MARGIN_HEIGHT, null),
        new JCPropertyDescriptor(MARGIN_WIDTH, null),
        new JCPropertyDescriptor(MIN_CELL_VISIBILITY, null),
        new JCPropertyDescriptor(NUM_COLUMNS, null),
        new JCPropertyDescriptor(NUM_ROWS, null),
        new JCPropertyDescriptor(POPUP_MENU_ENABLED, null, true),
        new JCPropertyDescriptor(RESIZE_EVEN, null),
        new JCPropertyDescriptor(RESIZE_INTERACTIVE, null),
        new JCPropertyDescriptor(ROW_LABELS, "com.klg.jclass.table.beans.DataEditor"),
        new JCPropertyDescriptor(SELECTED_BACKGROUND, ""),
        new JCPropertyDescriptor(SELECTED_FOREGROUND, ""),
        new JCPropertyDescriptor(SELECT_INCLUDE_LABELS, null),
        new JCPropertyDescriptor(SB_LAYOUT, "com.klg.jclass.table.beans.SBLayoutEditor"),
        new JCPropertyDescriptor(SELECTION_POLICY, "com.klg.jclass.table.beans.SelectionPolicyEditor"),
        new JCPropertyDescriptor(SERIES_DATA_SORTED, null),
        new JCPropertyDescriptor(SPANNED_CELLS, "com.klg.jclass.table.beans.SpannedCellsEditor"),
        new JCPropertyDescriptor(STYLES, "com.klg.jclass.table.beans.StyleEditor"),
        new JCPropertyDescriptor(SWING_DATA_MODEL, null),
        new JCPropertyDescriptor(TOP_ROW, null),
        new JCPropertyDescriptor(TRACK_CURSOR, null),
        new JCPropertyDescriptor(TRAVERSE_CYCLE, null)

    };

    ////////////////////////////////////////////////////////////////////////////
    //  Events
    ////////////////////////////////////////////////////////////////////////////
    protected static final JCEventSetDescriptor[]    events = {
        JCBeanInfo.CONTAINER_EVENTSET,
        new JCEventSetDescriptor(
            CELL_DISPLAY_EVENT,
            "com.klg.jclass.table.resources",
            "com.klg.jclass.table",
            "JCCellDisplayListener",
            "CellDisplay",
            new String[] {"cellDisplay"}),
        new JCEventSetDescriptor(
            EDIT_CELL_EVENT,
            "com.klg.jclass.table.resources",
            "com.klg.jclass.table",
            "JCEditCellListener",
            "EditCell",
            new String[] {"beforeEditCell", "editCell", "afterEditCell"}),
        new JCEventSetDescriptor(
            PAINT_EVENT,
            "com.klg.jclass.table.resources",
            "com.klg.jclass.table",
            "JCPaintListener",
            "Paint",
            new String[] {"beforePaint", "afterPaint"}),
        new JCEventSetDescriptor(
            RESIZE_CELL_EVENT,
            "com.klg.jclass.table.resources",
            "com.klg.jclass.table",
            "JCResizeCellListener",
            "ResizeCell",
            new String[] {"beforeResizeCell", "resizeCell", "afterResizeCell"}),
        new JCEventSetDescriptor(
            RESIZE_MOTION_EVENT,
            "com.klg.jclass.table.resources",
            "com.klg.jclass.table",
            "JCResizeCellMotionListener",
            "ResizeCellMotion",
            new String[] {"resizeCellDragged"}),
        new JCEventSetDescriptor(
            SCROLL_EVENT,
            "com.klg.jclass.table.resources",
            "com.klg.jclass.table",
            "JCScrollListener",
            "Scroll",
            new String[] {"scroll", "afterScroll"}),
        new JCEventSetDescriptor(
            SELECT_EVENT,
            "com.klg.jclass.table.resources",
            "com.klg.jclass.table",
            "JCSelectListener",
            "Select",
            new String[] {"beforeSelect", "select", "afterSelect"}),
        new JCEventSetDescriptor(
            SORT_EVENT,
            "com.klg.jclass.table.resources",
            "com.klg.jclass.table",
            "JCSortListener",
            "Sort",
            new String[] {"sort"}),
        new JCEventSetDescriptor(
            TRAVERSE_CELL_EVENT,
            "com.klg.jclass.table.resources",
            "com.klg.jclass.table",
            "JCTraverseCellListener",
            "TraverseCell",
            new String[] {"traverseCell", "afterTraverseCell"})
            };

    /**
     * Four icon file names, passed to JCBeanInfo in this order: the first two entries name one
     * file and the last two another.
     */
    protected static final String[]  icons = {
        "LiveTable16.gif",
        "LiveTable16.gif",
        "LiveTable32.gif",
        "LiveTable32.gif"};


    ////////////////////////////////////////////////////////////////////////////
    //  Constructor
    ////////////////////////////////////////////////////////////////////////////

    public LiveTableBeanInfo() {
        // Hands over the shared static arrays. The events start with the base class's container
        // set, followed by nine table listener sets. Each names its resources package, listener
        // package, interface, a short name and the listener methods, such as beforeEditCell,
        // editCell and afterEditCell for JCEditCellListener.
        super(properties, events, "resources.LocaleInfo", icons);
    }

    /**
     * Lets a subclass supply its own descriptors, resource name and icons. The parameters hide the
     * static fields of the same names, so only the arguments are used here.
     */
    public LiveTableBeanInfo(JCPropertyDescriptor[]  properties,
                                JCEventSetDescriptor[]  events,
                                String      resource,
                                String[]    icons)
    {
        super(properties, events, resource, icons);
    }
}
