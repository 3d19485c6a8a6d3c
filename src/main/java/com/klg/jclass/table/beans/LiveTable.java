/*
 * Wraps a JCTable so that bean tools can read and write its layout, data, spans, styles and
 * scrollbar settings as single properties. Each get method gathers protected table fields or
 * collections into a wrapper object. The matching set method ignores null, copies the wrapper's
 * fields back and, for most of them, calls requestChange. The data property is kept either as a
 * file name or as full contents, and a Swing model is a separate property; the helpers convert
 * between String arrays and Vectors for these. The editor row and column counts are static, so
 * every LiveTable shares them, and the constructor reads them to build its first vector data
 * source.
 */
package com.klg.jclass.table.beans;

import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.table.CellBorderModel;
import com.klg.jclass.table.CellRangeValue;
import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellRange;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.JCVersion;
import com.klg.jclass.table.PositionCellSize;
import com.klg.jclass.table.TableDataModel;
import com.klg.jclass.table.data.JCBeanFileDataSource;
import com.klg.jclass.table.data.JCEditableVectorDataSource;
import com.klg.jclass.table.data.JCTableModelDataSource;
import com.klg.jclass.table.data.JCVectorDataSource;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * This is a utility class which wraps certain attributes of JCTable which
 * JavaBeans need.
 *
 * @see JCTable
 */
public class LiveTable extends JCTable
{
    /**
     * createCellStyle passes whatever this holds at the moment of the call, so it is null until
     * setCellRenderer is called.
     */
    protected JCCellRenderer cellRenderer = null;

    /**
     * The number of columns in the editor.
     */
    protected static int numColumns = 5;
    /**
     * The number of rows in the editor.
     */
    protected static int numRows = 10;
  


    ///////////////////////////////////////////////
    // constructors
    ///////////////////////////////////////////////

    /**
     * Creates a LiveTable with an editable data source.
     */
    public LiveTable() {
        this(true);
    }

    /**
     * Creates a LiveTable.
     * @param editable true = editable data source.
     */
    public LiveTable(boolean editable) {
        // The data source is built before popups are enabled; makeDataSource sizes both the data
        // and the visible area from the static counts, so a call to setNumEditorRows affects only
        // tables created after it.
        makeDataSource(editable);
        setPopupMenuEnabled(true);
    }

    ///////////////////////////////////////////////
    // create, make, and create helper methods
    ///////////////////////////////////////////////

    protected String[] createArray(Vector vector)
    {
        // Each element is cast to String, so a label that is not a String throws
        // ClassCastException; an empty vector gives an empty array.
        String[]    values = new String[vector.size()];

        for (int i = 0; i<vector.size(); i++)
            values[i] = (String)vector.get(i);

        return values;
    }

    /**
     * Converts a vector of row vectors into a ragged String array. Example: elements [["a","b"],
     * "x", ["c"]] give cols = 2; row 0 becomes {"a","b"}, row 1 stays a String[2] of nulls because
     * "x" is not a Vector, and row 2 is replaced by a String[1] holding "c".
     */
    protected String[][] createArray2D(Vector vector)
    {
        int     cols = 0;

        for(int i=0; i<vector.size(); i++)
        {
            Object  obj = vector.elementAt(i);
            if(obj instanceof Vector)
                cols = Math.max(((Vector)obj).size(), cols);
        }
        String[][]  values = new String[vector.size()][cols];

        for(int i=0; i<vector.size(); i++)
        {
            Object  obj = vector.elementAt(i);
            if(obj instanceof Vector)
            {
                // Each vector row is reallocated to its own length, so only rows that are not
                // vectors keep the widest length cols; items that are not Strings stay null.
                values[i] = new String[((Vector)obj).size()];

                for(int j=0; j<((Vector)obj).size(); j++)
                {
                    Object  item = ((Vector)obj).elementAt(j);
                    if(item instanceof String)
                        values[i][j] = (String)item;
                }
            }
        }
        return values;
    }

    public CellStyleModel createCellStyle(){
        return new JCLiveCellStyle(this, cellRenderer);
    }

    protected Vector createVector(String[] array)
    {
        Vector  vector = new Vector(array.length);

        for (int i = 0; i<array.length; i++)
            vector.add(array[i]);

        return vector;
    }

    protected Vector createVector(String[][] array)
    {
        // Null or empty input gives null rather than an empty vector, and setData passes that null
        // on as the cell contents.
        if(array == null || array.length == 0)
            return null;

        Vector  vector = new Vector();

        for(int i=0; i<array.length; i++)
        {
            Vector  vector1 = new Vector();

            // Rows may differ in length; each inner vector copies its row as is, nulls included.
            for(int j=0; j<array[i].length; j++)
                vector1.addElement(array[i][j]);

            vector.addElement(vector1);
        }
        return vector;
    }

    ///////////////////////////////////////////////
    // getters & setters for beaninfo
    ///////////////////////////////////////////////

    public String getAbout() {
        return JCVersion.getVersionString();
    }

    public CellSizeWrapper getCellSize(){
        // Row heights and column widths are each turned into an array; setCellSize later applies
        // them back one position at a time.
        return new CellSizeWrapper(makePositionsArray(getRowHeightValues()),
                        makePositionsArray(getColumnWidthValues()));
    }

    /**
     * A file-backed source is saved by name only. A vector source is saved by contents. Any other
     * source, such as a Swing model source, gives null, since it is saved through swingDataModel.
     */
    public DataWrapper getData()
    {
        TableDataModel  dataSource = getDataSource();

        if(dataSource instanceof JCBeanFileDataSource)
            return new DataWrapper(((JCBeanFileDataSource)dataSource).getName());

        if(!(dataSource instanceof JCVectorDataSource))
            return null;

        // The dimensions come from the model itself, while labels and cells are copied into String
        // arrays, so every label must be a String; the cell array may be ragged, as traced at
        // createArray2D.
        return new DataWrapper(
                                  dataSource.getNumRows(),
                                  dataSource.getNumColumns(),
                                  createArray(((JCVectorDataSource)dataSource).getRowLabels()),
                                  createArray(((JCVectorDataSource)dataSource).getColumnLabels()),
                                  createArray2D(((JCVectorDataSource)dataSource).getCells()));
    }

    public int getFrameBorderType()
    {
        // A border that is not a JCCellBorder, including null, reports type 0.
        CellBorderModel border = getFrameBorder();
        if(border instanceof JCCellBorder)
            return ((JCCellBorder)border).getBorderType();
        return 0;
    }

    public FrozenCellLayoutWrapper getFrozenCellLayout(){
        return new FrozenCellLayoutWrapper(frozen_rows, frozen_columns, frozen_row_placement, frozen_column_placement);
    }

    public LabelLayoutWrapper getLabelLayout(){
        return new LabelLayoutWrapper(row_label_display, column_label_display, row_label_offset,
                                        column_label_offset, row_label_placement, column_label_placement);
    }

 /** Returns the number of columns in the editor.
 */
    public static int getNumEditorColumns() {
        // numColumns and numRows are static, so these values are shared by all LiveTable instances
        // and are read by makeDataSource whenever a table is constructed.
        return numColumns;
    }

    /** Returns the number of rows in the editor.
     */
    public static int getNumEditorRows() {
        return numRows;
    }

    public SBLayoutWrapper getSBLayout(){
        return new SBLayoutWrapper(hsb_display, vsb_display, hsb_attach, vsb_attach,
                                         hsb_offset, vsb_offset, hsb_position, vsb_position,
                                         hsb_track, vsb_track, hsb_track_row, vsb_track_column);
    }

    /**
     * Returns the selected range.
     */
    protected JCCellRange getSelectedRange()
    {
        // Only the first element of the selection collection is returned, cast to JCCellRange; a
        // null or empty collection gives null.
        Collection  cells = getSelectedCells();

        if(cells == null)
            return null;

        JCCellRange range = new JCCellRange(0, 0, 0, 0);
        Iterator iter = cells.iterator();

        if(iter.hasNext())
            return (JCCellRange)iter.next();

        return null;
    }

    public SpannedCellsWrapper getSpannedCells(){

        Collection     spanned = getSpannedRanges();
        Object         obj = null;
        JCCellRange[]  spans;

        // A null collection gives an empty array; any element that is not a JCCellRange makes the
        // whole call throw IllegalArgumentException.
        if(spanned != null) {
            spans = new JCCellRange[spanned.size()];
            int j =0;
            for(Iterator i = spanned.iterator(); i.hasNext();j++){
                obj = i.next();
                if(obj instanceof JCCellRange)
                    spans[j] = (JCCellRange)obj;
                else
                    throw new IllegalArgumentException("Range item is not a JCCellRange instance");
            }
        }
        else
         spans = new JCCellRange[0];


        return new SpannedCellsWrapper(spans);
    }

    public StyleWrapper getStyles(){
        List    styles = getCellStyleValues();
        int j = 0;

        // The array is sized from the list first and filled in iteration order, and each entry is
        // cast to CellRangeValue.
        CellRangeValue[]    values = new CellRangeValue[styles.size()];

        for(Iterator i = styles.iterator();i.hasNext();j++)
            values[j] = (CellRangeValue)i.next();

        return new StyleWrapper(values);
    }

    public TableModel getSwingDataModel(){
        // Only a JCTableModelDataSource yields a model; vector and file sources give null, which
        // is the reverse of getData.
        TableDataModel model = getDataSource();
        return model instanceof JCTableModelDataSource ?
            ((JCTableModelDataSource) model).getTableModel() :
            null;
    }

    ///////////////////////////////////////////////
    // Misc
    ///////////////////////////////////////////////


    /**
     * Sets up the state of the table according to whether the
     * data source will be editable or not.
     * 
     * @param editable A flag indicating whether or not the data
     * source should be editable.
     */
       protected void makeDataSource(boolean editable) {
           // With the default counts of 10 rows and 5 columns, this yields column labels "Col: 0"
           // to "Col: 4", row labels "Row: 0" to "Row: 9" and 50 cells that hold "Cell".
           JCVectorDataSource ds = editable ? new JCEditableVectorDataSource()
                                            : new JCVectorDataSource();
           ds.setNumRows(numRows);
           ds.setNumColumns(numColumns);

           // set the initial table view to be the same size as the data source
           setVisibleRows(numRows);
           setVisibleColumns(numColumns);

           int i;
           // The loops read the counts back from the data source, so the labels follow whatever
           // size it took.
           for (i=0; i<ds.getNumColumns(); i++)
               ds.setColumnLabel(i,"Col: "+i);

           int j;
           for (i=0; i<ds.getNumRows(); i++) {
               ds.setRowLabel(i,"Row: "+i);
               for (j=0; j<ds.getNumColumns(); j++)
                   ds.setCell(i,j,"Cell");
           }

           // The source is installed only after it has been filled.
           setDataSource(ds);
           setNumEditorRows(numRows);
           setNumEditorColumns(numColumns);
       }

    protected PositionCellSize[] makePositionsArray(List v)
    {
        Object              obj;
        PositionCellSize[]  array = new PositionCellSize[v.size()];

        int j = 0;

        for(Iterator i = v.iterator(); i.hasNext(); j++)
        {
            obj = i.next();

            // Throws IllegalArgumentException at the first element that is not a PositionCellSize,
            // so one bad element fails the whole conversion.
            if(obj instanceof PositionCellSize)
                array[j] = (PositionCellSize)obj;
            else
                throw new IllegalArgumentException("Range item is not a PositionCellSize instance");
        }
        return array;
    }

    ///////////////////////////////////////////////
    // getters & setters for beaninfo
    ///////////////////////////////////////////////

    public void setAbout(String s){
    }

    public void setCellRenderer(JCCellRenderer renderer){
        this.cellRenderer = renderer;
    }

    public void setCellSize(CellSizeWrapper cellsize)
    {
        // Null is ignored; otherwise both arrays must be non-null, and each entry sets the size of
        // one row or column at its position, all rows before any columns.
        if(cellsize == null)
            return;

        for(int i =0; i < cellsize.rowPositions.length; i++)
            setRowCellSize(cellsize.rowPositions[i].position, cellsize.rowPositions[i].cell_size);

        for(int i =0; i < cellsize.columnPositions.length; i++)
            setColumnCellSize(cellsize.columnPositions[i].position, cellsize.columnPositions[i].cell_size);
    }

    public void setData(DataWrapper data)
    {
        if(data == null)
            return;

        // A file wrapper installs a JCBeanFileDataSource by name; otherwise an editable vector
        // source is always built. rowLabels and columnLabels must be non-null because their length
        // is read, while null or empty cellValues become a null cell vector.
        if(data.isFile)
            setDataSource(new JCBeanFileDataSource(data.fileName));
        else
            setDataSource(new JCEditableVectorDataSource(
                data.rows, data.columns,
                createVector(data.rowLabels),
                createVector(data.columnLabels),
                createVector(data.cellValues)));
    }

    public void setFrameBorderType(int borderType)
    {
        // Replaces the frame border with a new JCCellBorder of the given type, then calls
        // requestChange with code 4.
        setFrameBorder(new JCCellBorder(borderType));
        requestChange(4);
    }

    public void setFrozenCellLayout(FrozenCellLayoutWrapper frozen)
    {
        if(frozen == null)
            return;

        // The fields are written directly rather than through setters, and requestChange is called
        // once after all four are set.
        frozen_rows = frozen.rows;
        frozen_row_placement = frozen.rowPlacement;
        frozen_columns = frozen.columns;
        frozen_column_placement = frozen.columnPlacement;

        requestChange(8);
    }

    /**
     * Sets up the label layout properties including display, offset, and placement
     * for the row and column labels.
     *
     * @param label The LabelLayoutWrapper that includes the properties
     * for updating the label layout for this bean.
     */
    public void setLabelLayout(LabelLayoutWrapper label)
    {
        if(label == null)
            return;

        row_label_display = label.rowDisplay;
        row_label_offset = label.rowOffset;
        row_label_placement = label.rowPlacement;

        column_label_display = label.columnDisplay;
        column_label_offset = label.columnOffset;
        column_label_placement = label.columnPlacement;

        requestChange(2);
    }

    /**
     * Sets the number of columns in the editor.
     * @param x The number of columns to create.
     */
    public static void setNumEditorColumns(int x) {
        // Static, so this changes the size used by every LiveTable created afterwards; tables that
        // already exist keep their data sources.
        numColumns = x;
    }

    /**
     * Sets the number of rows in the editor.
     * @param x The number of rows to create.
     */
    public static void setNumEditorRows(int x) {
        numRows = x;
    }

    public void setSBLayout(SBLayoutWrapper sb)
    {
        if(sb == null)
            return;

        hsb_display = sb.hsbDisplay;
        hsb_attach = sb.hsbAttach;
        hsb_offset = sb.hsbOffset;
        hsb_position = sb.hsbPosition;
        hsb_track = sb.hsbTrack;
        hsb_track_row = sb.hsbTrackRow;

        // The vertical settings are copied in the same way as the horizontal ones, and the method
        // ends with the same change code as setFrozenCellLayout.
        vsb_display = sb.vsblDisplay;
        vsb_attach = sb.vsbAttach;
        vsb_offset = sb.vsbOffset;
        vsb_position = sb.vsbPosition;
        vsb_track = sb.vsbTrack;
        vsb_track_column = sb.vsbTrackColumn;

        requestChange(8);
    }

    public void setSpannedCells(SpannedCellsWrapper spanned){
        if(spanned == null)
            return;

        Vector  v = new Vector();

        // Copies the array into a new Vector in order, so an empty array passes an empty vector.
        for(int i = 0; i < spanned.spannedCells.length; i++)
            v.addElement(spanned.spannedCells[i]);

        setSpannedRanges(v);
    }

    public void setStyles(StyleWrapper style){

        if(style == null)
            return;

        CellRangeValue      value;
        CellStyleModel      format;
        JCCellRange         range;

        for(int i = 0; i < style.styles.length; i++)
        {
            value = style.styles[i];
            // Each style value must be a CellStyleModel, or the cast throws ClassCastException.
            format = (CellStyleModel)value.value;

     // Set the table associated in JCLiveCellStyle class.        
            if (format instanceof JCLiveCellStyle){
                ((JCLiveCellStyle)format).setTable(this);
            }        
            // A fresh JCCellRange is built from the saved start and end coordinates of each entry,
            // and styles are applied in array order, so a later entry over the same cells is
            // applied after an earlier one.
            range = new JCCellRange(value.start_row, value.start_column, value.end_row, value.end_column);
            setCellStyle(range, format);
        }
        requestChange(2);
    }

    public void setSwingDataModel(TableModel model)
    {
        JCTableModelDataSource  table = new JCTableModelDataSource(model);
        // If the wrapped model is not enabled, the current data source stays in place and the
        // model is not kept.
        if (table.isEnabled())
            setDataSource(table);
    }

}
