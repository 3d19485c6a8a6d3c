package com.klg.jclass.table.beans;

import com.klg.jclass.table.JCCellRange;
import com.klg.jclass.table.JCSelectEvent;
import com.klg.jclass.table.JCSelectListener;
import com.klg.jclass.table.JCSelection;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.TableDataModel;
import com.klg.jclass.table.data.JCBeanFileDataSource;
import com.klg.jclass.table.data.JCVectorDataSource;
import com.klg.jclass.util.swing.JCMessageHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.EventObject;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public abstract class TablePropertyEditor extends JPanel implements PropertyEditor, ActionListener, ItemListener, JCSelectListener, FocusListener {

    protected PropertyEditorTable tableView = null;
    protected java.beans.PropertyChangeSupport support = 
        new java.beans.PropertyChangeSupport(this);
    protected Object initValue = null;
    protected String nl = " ";
    protected int selectionPolicy;
    protected static final int SELECT_NONE = 0;
    protected static final int SELECT_CELLS = 1;
    protected static final int SELECT_ALL = 2;
    protected static final int SELECT_COLUMNS = 3;
    protected static final int SHOW_COLUMNS = 4;

    protected JComboBox choiceRow = null;
    protected JComboBox choiceColumn = null;
    protected JTextField textRow = null;
    protected JTextField textColumn = null;
    protected JTextField textWidth = null;
    protected JTextField textHeight = null;
    protected JButton buttonResetAll = null;

    protected static String numberDelimiters = ",:- ";
    protected static final String ALLCELLS   = "allcells";
    protected static final String ALL_CELLS  = "all cells";
    protected static final String ALL        = "all";

    protected static final String LABEL = "label";
    protected static final String MAXINT = "maxint";
    protected static final String NOVALUE = "novalue";
    protected static final String RANGE = "range";

    /**
     * The special cell codes are -998 for "all", -997 for "all cells" and -1 for the label.
     * EnumRange also accepts "maxint" and -999 for "novalue", which means no end was given.
     */
    protected static EnumString [] EnumCells = {
        new EnumString(-998, ALL),
        new EnumString(-997, ALL_CELLS),
        new EnumString(-1, LABEL)};

    protected static EnumString [] EnumRange = {
        new EnumString(-998, ALL),
        new EnumString(-997, ALL_CELLS),
        new EnumString(-1, LABEL),
        new EnumString(Integer.MAX_VALUE, MAXINT),
        new EnumString(-999, NOVALUE)};

    // This is used to avoid updating the application properties when 
    // updating Editor properties.
    protected boolean updateComponents = true;

    private boolean messageBoxExposed = false;
    static Class frameClass;

/**
 * Construct a Table Property editor with the default selection policy.
 */
    public TablePropertyEditor () {
        this(SELECT_ALL);
    }

/**
 * Construct a Table Property editor with the appropriate selection policy.
 * @param policy	The policy to use for the editor table selection
 */
    public TablePropertyEditor (int policy) {
        selectionPolicy = policy;
        init();
    }

/**
 * ActionListener interface method
 * @hidden 
 */
    public void actionPerformed(ActionEvent evt) {
        // Every other action comes from one of the text fields and is handled as a text change.
        if (evt.getSource().equals(buttonResetAll)) resetValue();
        else textChanged(evt);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        support.addPropertyChangeListener(l);
    }

/**
 * This method is called after a table selection change has occurred.
 * @hidden 
 */
    public void afterSelect(JCSelectEvent evt) {
        selectionChanged(evt);
    }

/**
 * This method is called before a table selection change is about to occur.
 * @hidden 
 */
    public void beforeSelect(JCSelectEvent evt) {
    }

/**
 * Update the selection controls and the Property Panel to match the
 * current table selection.
 * @hidden 
 */
    private void changeSelection() {
        JCCellRange r = tableView.getRangedSelection();
        if (r == null) return;

        // Clearing this flag first lets the combo box and text field updates below run without
        // being taken as user edits; it is set back only after the property panel has been
        // refreshed.
        updateComponents = false;

        if (choiceColumn != null && choiceRow != null) {
            enable(textColumn, 
                setChoice(choiceColumn, r.start_column),
                r.start_column, r.end_column);

            enable(textRow, 
                setChoice(choiceRow, r.start_row),
                r.start_row, r.end_row);
        }

        updatePropertyPanel(r);

        updateComponents = true;
    }

    /**
    * Loads a class by name, converting a missing class into a NoClassDefFoundError.
    */
    static Class loadClass(String cname) {
        try {
            return Class.forName(cname);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

/**
 * This is a convenience method for enabling/disabling a JTextField and
 * setting the text appropriately.
 * @hidden 
 */
    protected void enable(JTextField comp, boolean enabled, 
            int start, int end) {
        String text;

        // A reversed range is normalised so the smaller value comes first. Start 7 and end 3 show
        // as "3,7", and equal ends show a single number.
        if (start != end) 
            text = start < end ?
                new StringBuffer(String.valueOf(start))
                    .append(",").append(end).toString() :
                new StringBuffer(String.valueOf(end))
                    .append(",").append(start).toString();

        else text = String.valueOf(start);

        comp.setEnabled(enabled);
        // A disabled field is blanked, so no stale range is shown for a choice other than "range".
        comp.setText(enabled ? text : "");
    }

/**
 * Error message notification box.
 * @hidden 
 */
    protected void errorMessageBox (String message) {
        // This guard keeps a second error box from opening while one is already showing, for
        // example when a focus-lost event fires as the dialog takes focus.
        if (messageBoxExposed) return;
        messageBoxExposed = true;

        JCMessageHelper.showError("LiveTable Bean Error", message);

        messageBoxExposed = false;
    }

    /**
    * Finds the Frame ancestor of this component.
    * @hidden 
    * @return	The parent frame of this editor, or null if there is none
    */
    public Frame findParent() {
        // The Frame class is looked up once and cached in frameClass for later calls.
        Class clazz = frameClass != null ? frameClass :
             (frameClass = loadClass("java.awt.Frame"));
        return (Frame)javax.swing.SwingUtilities.getAncestorOfClass(clazz, this);
    }

    public void focusGained (FocusEvent evt) {
    // LATER: select text
    }

    public void focusLost (FocusEvent evt) {
        textChanged(evt);
    }

/**
 * This method is a duplicate of what's in the JAVADoc for the PropertyEditor
 * class.
 * @hidden 
 */
    public abstract String getAsText();

/**
 * This method is a duplicate of what's in the JAVADoc for the PropertyEditor
 * class.
 * @hidden 
 */
    public Component getCustomEditor() {
        return this;
    }

    private static int getEnd(String str, String value) {
        if (str.equals(RANGE))
            return getRangeValue(value).end;

        return toIntValue(EnumCells, str);
    }

    protected static int getFirstCell(int n) {
        // This maps a special start value to the first cell it covers. "all" (-998) starts at the
        // label (-1), "all cells" (-997) starts at 0, and any other value is returned as it is.
        return n == -998 ? -1 :
            n == -997 ? 0 : n;
    }

    protected static int getInt(String str) {
        try {
            // A blank or non-numeric entry is read as 0 rather than raising an error.
            return Integer.valueOf(str);
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }

/**
 * This method is a duplicate of what's in the JAVADoc for the PropertyEditor
 * class.
 * @hidden 
 */
    public abstract String getJavaInitializationString();

    protected static RangeValue getRangeValue(String value) {
        return getRangeValue(value, numberDelimiters);
    }

    protected static RangeValue getRangeValue(String value, String delims) {

        value = value.trim();

        StringTokenizer st = new StringTokenizer(value, delims);

        // The first token is the start, and a second token, if present, is the end. With only one
        // token, the end equals the start. "2-5", "2,5" and "2:5" all give 2 to 5, and "7" gives 7
        // to 7. Tokens after the second are ignored.
        if (st.hasMoreTokens()) {
            int start = toIntValue(EnumRange, st.nextToken());
            int end = st.hasMoreTokens() ? 
                        toIntValue(EnumRange, st.nextToken()) :
                        start;

            if (start != Integer.MIN_VALUE && end != Integer.MIN_VALUE)
                return new RangeValue(start, end);
        }

        // An empty string, or a token that toIntValue cannot map (Integer.MIN_VALUE), ends here
        // with an IllegalArgumentException.
        throw new IllegalArgumentException(
                new StringBuffer("Invalid style property string value: ")
                    .append(value).toString());
    }

    protected static int getStart(String choice, String value) {
        if (choice.equals(RANGE))
            return getRangeValue(value).start;

        return toIntValue(EnumCells, choice);
    }

/**
 * Used to get direct access to the table view component for use when advanced
 * TableBeanInfo setup is performed.
 * @hidden 
 * @return		The table component.
 */
    public PropertyEditorTable getTableView() {
        return tableView;
    }

/**
 * This method is a duplicate of what's in the JAVADoc for the PropertyEditor
 * class.
 * @hidden 
 */
    public String [] getTags() {
        return null;
    }

/**
 * This method is a duplicate of what's in the JAVADoc for the PropertyEditor
 * class.
 * @hidden 
 */
    public abstract Object getValue();

/**
 * Initialize this component
 * @hidden 
 */
    protected void init() {
        init(false);
    }

/**
 * Initialize this component with or without table sizing enabled.
 * @hidden 
 */
    protected void init(boolean enable_sizing) {

        tableView = new PropertyEditorTable(enable_sizing);
        tableView.setName("tableView");
        tableView.clearSelectedCells();

        tableView.setAllowCellResize(0);

        tableView.setColumnLabelDisplay (true);
        tableView.setRowLabelDisplay (true);
        tableView.setPixelWidth(-998, 33001);
        tableView.setPixelHeight(-998, 33001);

        tableView.setSelectionModel(new PropertyEditorSelection(tableView));
        // The table itself receives only SELECT_NONE or SELECT_ALL. The finer policies limit the
        // combo choices and are applied in PropertyEditorSelection.
        tableView.setSelectionPolicy(selectionPolicy == SELECT_NONE ?
            SELECT_NONE : SELECT_ALL);

        BorderLayout b = new BorderLayout();
        b.setVgap(6);
        b.setHgap(6);
        this.setLayout(b);

        // The property panel is built before the control panel. textWidth and textHeight are
        // created inside makeControlPanel, so they exist before the listeners are added below.
        add("North", makePropertyPanel()); 
        add("Center", tableView);
        add("East", makeControlPanel());

        // The size fields are filled from the data source only once the panels exist.
        updateSizePanel();

        tableView.addSelectListener(this);
        textWidth.addFocusListener(this);
        textHeight.addFocusListener(this);
        textWidth.addActionListener(this);
        textHeight.addActionListener(this);
    }

/**
 * Used to initialize a JComboBox with the strings representing the possible
 * int enum values.
 * @hidden 
 * @param choice		The JComboBox to be initialized
 * @param enumChoices	The EnumString array of possible values
 */
    protected static void initComboBox(JComboBox choice, EnumString [] enumChoices) {
        for (int i = 0; i < enumChoices.length; i++)
            choice.addItem(enumChoices[i].name);
    }

/**
 * This method is a duplicate of what's in the JAVADoc for the PropertyEditor
 * class.
 * @hidden 
 */
    public boolean isPaintable() {
        return true;
    }

/**
 * Invoked when an item has been selected or deselected by the user.
 * @hidden 
 */
    private void itemChanged (ItemEvent evt) {
        Object source = evt.getSource();

        if (source.equals(choiceRow)
            || source.equals(choiceColumn)) {

            // The text field is enabled only for "range", and it is filled from the current table
            // selection before the new choice is applied.
            JCCellRange r = tableView.getSelectedRange();
            if (r == null) return;
            
            if (source.equals(choiceRow))
                enable(textRow, 
                    ((String)choiceRow.getSelectedItem()).equals(RANGE),
                    r.start_row, r.end_row);

            else if (source.equals(choiceColumn))
                enable(textColumn, 
                    ((String)choiceColumn.getSelectedItem()).equals(RANGE),
                    r.start_column, r.end_column);

            updateSelection();
        }

    }

/**
 * ItemListener interface method
 * @hidden 
 */
    public void itemStateChanged(ItemEvent evt) {
        itemChanged(evt);
    }

/**
 * Create the panel that will hold any controls necessary for changing
 * property values or selected regions, etc.
 * @hidden 
 */
    protected JComponent makeControlPanel() {
        JPanel p2 = new JPanel();
        
        BorderLayout b = new BorderLayout();
        b.setVgap(10);
        p2.setLayout(b);

        // With SELECT_NONE or SHOW_COLUMNS there is no selection panel, which leaves choiceRow,
        // choiceColumn, textRow and textColumn null.
        if (selectionPolicy != SELECT_NONE && selectionPolicy != SHOW_COLUMNS)
            p2.add("North", makeSelectionPanel());

        p2.add("South", makeSizeResetPanel());

        return p2;
    }

/**
 * Create the panel that will hold any controls necessary for changing
 * property values.
 * @hidden 
 */
    protected abstract JComponent makePropertyPanel();

/**
 * Create the panel that will hold any controls necessary for changing
 * the selected region.
 * @hidden 
 */
    protected JComponent makeSelectionPanel() {

        choiceRow = new JComboBox();
        choiceColumn = new JComboBox();
        textRow = new JTextField("0", 5);
        textColumn = new JTextField("0", 5);

        // The choices offered follow selectionPolicy. SELECT_COLUMNS allows only whole rows
        // ("all"), "label" needs SELECT_ALL, SELECT_CELLS or SELECT_COLUMNS, and "range" and "all
        // cells" are always offered for columns.
        if (selectionPolicy == SELECT_COLUMNS) 
            choiceRow.addItem(ALL);

        else {
            choiceRow.addItem(RANGE);
            choiceRow.addItem(ALL_CELLS);

            if (selectionPolicy == SELECT_ALL)
                choiceRow.addItem(ALL);

            if (selectionPolicy == SELECT_ALL || selectionPolicy == SELECT_CELLS)
                choiceRow.addItem(LABEL);
        }

        choiceColumn.addItem(RANGE);
        choiceColumn.addItem(ALL_CELLS);

        if (selectionPolicy == SELECT_ALL || selectionPolicy == SELECT_COLUMNS)
            choiceColumn.addItem(ALL);
        
        if (selectionPolicy == SELECT_ALL || 
            selectionPolicy == SELECT_CELLS || 
            selectionPolicy == SELECT_COLUMNS)

            choiceColumn.addItem(LABEL);
        
        JPanel selectPanel;
        GridBagLayout g;
        GridBagConstraints c;
        selectPanel = new GroupPanel(this, "Selected region");
        g = new GridBagLayout();
        selectPanel.setLayout(g);
        c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(4,4,4,4);

        selectPanel.add(new JLabel("Row"), c);
        selectPanel.add(choiceRow, c);
        selectPanel.add(textRow, c);
        
        c.gridy++;
        selectPanel.add (new JLabel("Column"), c);
        selectPanel.add (choiceColumn, c);
        selectPanel.add (textColumn, c);
        
        // Listeners are added after the items, so filling the combo boxes does not fire
        // itemChanged before the text fields exist.
        choiceRow.addItemListener(this);
        choiceColumn.addItemListener(this);
        textRow.addFocusListener(this);
        textColumn.addFocusListener(this);
        textRow.addActionListener(this);
        textColumn.addActionListener(this);

        return selectPanel;
    }

/**
 * Create the panel that holds the table size controls and the reset all button.
 * @hidden 
 */
    protected JComponent makeSizeResetPanel() {
        textWidth = new JTextField(3);
        textHeight = new JTextField(3);
        buttonResetAll = new JButton("Reset All");

        JPanel p;
        GridBagLayout g;
        GridBagConstraints c;
        p = new GroupPanel(this, "Table size");
        g = new GridBagLayout();
        p.setLayout(g);
        c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(4,4,4,4);
        p.add(textHeight, c);
        p.add(new JLabel("rows"), c);
        p.add(textWidth, c);
        p.add(new JLabel("columns"), c);
        c.fill = GridBagConstraints.HORIZONTAL;

        JPanel p2 = new JPanel();
        p2.setLayout(new FlowLayout(FlowLayout.RIGHT));
        p2.add(buttonResetAll);

        JPanel p3 = new JPanel();
        BorderLayout b = new BorderLayout();
        b.setVgap(6);
        p3.setLayout(b);
        p3.add("Center", p);
        p3.add("South", p2);

        buttonResetAll.addActionListener(this);

        return p3;
    }

/**
 * Each PropertyEditor must be able to paint a preview of its value 
 * on a piece of a graphics object.  This doesn't make any sense yet
 * in this context, so just have the method write a text description
 * of the property.
 * @hidden 
 */
    public void paintValue (Graphics gfx, Rectangle box) {
        String s = getAsText();

        if (s == null) s = new String("");

        FontMetrics fm = gfx.getFontMetrics();
        int ty = fm.getAscent();
        // The text is centred vertically in the box by its ascent and inset 2 pixels from the
        // left. With a box of height 20 and an ascent of 12, the baseline is at y + 16.
        gfx.drawString (s, 
            box.x + 2, 
            box.y + box.height - ((box.height - ty)/2));
    }

/**
 * This method is a duplicate of what's in the JAVADoc for the PropertyEditor
 * class.
 * @hidden 
 */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        support.removePropertyChangeListener(l);
    }

/**
 * Set the property value to its original value as far as we know.
 * In some cases it may even be the default value.
 * @hidden 
 */
    private void resetValue() {
        // Nothing is reset until a first value has been recorded by setValue.
        if (initValue == null) return;

        setValue(initValue);
        tableView.getDataSource();
        updatePropertyPanel(tableView.getSelectedRange());
    }

/**
 * This method is called when a table selection is about to change.
 * @hidden 
 */
    public void select(JCSelectEvent evt) {
    }

/**
 * Select a valid range
 * @hidden 
 */
    private void selectionChanged(JCSelectEvent evt) {
        // Action 3 of the select event is skipped, so that event does not resync the controls.
        if (evt.getAction() == 3) return;
        changeSelection();
    }

/**
 * This method is a duplicate of what's in the JAVADoc for the PropertyEditor
 * class.
 * @hidden 
 */
    public void setAsText(String text) {
        setValue(text);
    }

/**
 * Set the appropriate choice in the combo box based on the integer value,
 * and returns whether or not the text field above that combo box should
 * be editable.
 * @hidden 
 * @return		Whether the text field above the combo box should be editable
 */
    protected boolean setChoice(JComboBox choice, int cindex) {

        // Special values select their named choice and leave the text field locked. Any other
        // index selects "range" and returns true, so the field can be edited.
        if (cindex == -998)
            setSelectedItem(choice, ALL);

        else if (cindex == -997)
            setSelectedItem(choice, ALL_CELLS);

        else if (cindex == -1)
            setSelectedItem(choice, LABEL);

        else {
            setSelectedItem(choice, RANGE);
            return true;
        }

    return false;
    }

/**
 * Convenience method for setting a boolean value on a JCheckBox.
 * @hidden 
 */
    protected static void setSelected (JCheckBox c, boolean b) {
        // setSelected is called only on a real change, so no item event fires when the state
        // already matches.
        if (c.isSelected() == b) return;
        c.setSelected(b);
    }

/**
 * Convenience method for setting a boolean value on a JRadioButton.
 * @hidden 
 */
    protected static void setSelected (JRadioButton r, boolean b) {
        if (r.isSelected()) return;
        r.setSelected(b);
    }

/**
 * Convenience method for setting an item in a JComboBox.
 * @hidden 
 */
    protected static void setSelectedItem(JComboBox choice, String item) {
        // Selecting the item that is already shown is skipped, so no ItemEvent re-enters
        // itemChanged.
        if (item.equals((String)choice.getSelectedItem())) return;
        choice.setSelectedItem(item);
    }

/**
 * This method is a duplicate of what's in the JAVADoc for the PropertyEditor
 * class.
 * @hidden 
 */
    public void setValue(Object value) {
        // Only the first value is kept, as the one "Reset All" returns to. Subclasses are expected
        // to do the actual storing.
        if (initValue == null)
            initValue = value;
    }

/**
 * This method is a duplicate of what's in the JAVADoc for the PropertyEditor
 * class.
 * @hidden 
 */
    public boolean supportsCustomEditor() {
        return true;
    }

/**
 * Invoked when state of any of the text fields in the control panel changes.
 * @hidden 
 */
    private void textChanged (EventObject evt) {
        Object source = evt.getSource();

        // The row count is stored through LiveTable first. If it already equals the stored value,
        // the data source is left untouched, which also stops the repeated event that follows from
        // Enter and then focus loss.
        if (source.equals(textHeight)) {
            int height = getInt(textHeight.getText());
            if (height == LiveTable.getNumEditorRows()) return;
            LiveTable.setNumEditorRows(height);

            TableDataModel ds = tableView.getDataSource();
            int old_height = ((JCVectorDataSource)ds).getNumRows();
            if (!(ds instanceof JCVectorDataSource)
                || height == old_height)
                return;

            // When the table shrinks, rows are removed from the end. When it grows, new rows
            // filled with "Cell" in every column are appended at Integer.MAX_VALUE, and each is
            // labelled with its index. For example, going from 3 rows to 5 adds "Row: 3" and "Row:
            // 4".
            if (height < old_height)
                ((JCVectorDataSource)ds).deleteRows(
                    old_height-(old_height-height), old_height-height);

            else if (height > old_height) {

                int n = height-old_height;
                Vector v = new Vector();
                for (int j = 0; j < ((JCVectorDataSource)ds).getNumColumns(); j++)
                    v.addElement("Cell");
                for (int j = 0; j < n; j++)
                    ((JCVectorDataSource)ds).addRow(Integer.MAX_VALUE, "Row: " + (old_height+j), v);
            }
        }

        else if (source.equals(textWidth)) {
            int width = getInt(textWidth.getText());
            if (width == LiveTable.getNumEditorColumns()) return;
            LiveTable.setNumEditorColumns(width);

            TableDataModel ds = tableView.getDataSource();
            int old_width = ((JCVectorDataSource)ds).getNumColumns();
            if (!(ds instanceof JCVectorDataSource)
                || width == old_width)
                return;
            
            // Columns are handled the same way as rows: extra columns are dropped from the end,
            // and new columns of "Cell" are appended with labels such as "Col: 3".
            if (width < old_width)
                ((JCVectorDataSource)ds).deleteColumns(
                    old_width-(old_width-width), old_width-width);
            
            else if (width > old_width) {
                int n = width-old_width;
                Vector v = new Vector();
                for (int j = 0; j < ((JCVectorDataSource)ds).getNumRows(); j++)
                    v.addElement("Cell");
                for (int j = 0; j < n; j++)
                    ((JCVectorDataSource)ds).addColumn(Integer.MAX_VALUE, "Col: " + (old_width+j), v);
            }
        }

        else if (source.equals(textRow)
            || source.equals(textColumn)) updateSelection();
    }

    protected static int toIntValue(EnumString [] enums, String str) {
        return PropertyEditorTable.toIntValue(enums, str);
    }

    protected static String toString(EnumString [] enums, int i) {
        return PropertyEditorTable.toString (enums,i);
    }

/**
 * Update the Property Panel to reflect current selection
 * @param r		The selection range
 * @hidden 
 */
    protected abstract void updatePropertyPanel(JCCellRange r);

/**
 * Update the selection based on what's currently typed into the
 * selection boxes.
 * @hidden 
 */
    protected void updateSelection () {
        int start_row, end_row, start_column, end_column;
        try {
            start_row = 
                getStart((String)choiceRow.getSelectedItem(), textRow.getText());

            end_row = 
                getEnd((String)choiceRow.getSelectedItem(), textRow.getText());

            start_column = 
                getStart((String)choiceColumn.getSelectedItem(), textColumn.getText());

            end_column = 
                getEnd((String)choiceColumn.getSelectedItem(), textColumn.getText());
        }
        catch (IllegalArgumentException e) {
            errorMessageBox("The selected region is invalid.");
            changeSelection();
            return;
        }

        // A region made of the label corner alone is not a valid selection
        if (start_row == Integer.MIN_VALUE || end_row == Integer.MIN_VALUE
            || start_column == Integer.MIN_VALUE || end_column == Integer.MIN_VALUE
            || (start_row == -1 && start_column == -1)) {
            errorMessageBox("The selected region is invalid.");
            // After an invalid entry, the controls are reset to match the table's current
            // selection, so the bad text does not stay on screen.
            changeSelection();
            return;
        }

        updateSelection(start_row, start_column, end_row, end_column);
    }

/**
 * Update the selection based on what's currently typed into the
 * selection boxes.  The input parameters have the special cell types
 * represented as constants.
 * @hidden 
 */
    protected void updateSelection (int start_row, int start_column, 
                int end_row, int end_column) {

        // A missing end value (novalue) means a single row or column, so the end falls back to the
        // start. For example, start 4 with novalue gives the range 4 to 4.
        if (end_row == -999) end_row = start_row;
        if (end_column == -999) end_column = start_column;

        // A novalue start on either axis means there is nothing to select, so the selection is
        // only cleared.
        if (start_row == -999 || start_column == -999) {
            tableView.clearSelectedCells();
            return;
        }

        tableView.clearSelectedCells();

        JCCellRange r = new JCCellRange(start_row, start_column, end_row, end_column);

        // "all" (-998) covers the label row or column as well, so it becomes -1 through
        // Integer.MAX_VALUE.
        if (r.start_row == -998) {
            r.start_row = -1;
            r.end_row = Integer.MAX_VALUE;
        }

        if (r.start_column == -998) {
            r.start_column = -1;
            r.end_column = Integer.MAX_VALUE;
        }

        // "all cells" (-997) leaves out the labels and covers every data row. For example, with 10
        // rows the range is 0 to 9.
        if (r.start_row == -997) {
            r.start_row = 0;
            r.end_row = tableView.getNumRows()-1;
        }

        if (r.start_column == -997) {
            r.start_column = 0;
            r.end_column = tableView.getNumColumns()-1;
        }

        JCCellRange r2 = tableView.getSelectedRange();

        // An unchanged selection returns early, so the property panel is not refreshed needlessly.
        if (r2 != null && r.equals(r2)) return;

        tableView.setSelectedCells(r);
        // The panel reads the range back from the table rather than using r, because the selection
        // model may adjust it. Under SELECT_CELLS, a start of -1 that runs to the end becomes 0.
        updatePropertyPanel(tableView.getSelectedRange());
    }

    protected void updateSize () {
        if (updateTableSize()) updateSizePanel();
    }

    protected void updateSizePanel () {
        TableDataModel ds = tableView.getDataSource();
        // A bean-file data source takes its size from the file, so the size fields are disabled
        // and blanked. Every other source is read as a JCVectorDataSource.
        boolean enable_size = !(ds instanceof JCBeanFileDataSource);

        enable(textWidth, enable_size, 0,0);
        enable(textHeight, enable_size, 0,0);

        if (!enable_size) return;

        String str = String.valueOf(((JCVectorDataSource)ds).getNumRows());
        String str2 = String.valueOf(((JCVectorDataSource)ds).getNumColumns());
        // The text is written only when it differs, so a field the user is still editing is not
        // replaced with the same value.
        if (str.compareTo(textHeight.getText()) != 0)
            textHeight.setText(str);
        if (str2.compareTo(textWidth.getText()) != 0)
            textWidth.setText(str2);
    }

/**
 * Update the Table view to reflect changes to the table size properties.
 * @hidden 
 */
    protected boolean updateTableSize() {
        boolean retval = false;

        TableDataModel ds = tableView.getDataSource();

        // Only a vector data source can be resized. The result is true if either dimension
        // changed, which tells updateSize to refresh the size fields.
        if (!(ds instanceof JCVectorDataSource)) return retval;

        // Set the columns (width property) if it changed
        int cols = ((JCVectorDataSource)ds).getNumColumns();
        int editCols = LiveTable.getNumEditorColumns();
        // Columns are set before rows, and each dimension is compared with the LiveTable editor
        // count on its own.
        if (cols != editCols) {
            ((JCVectorDataSource)ds).setNumColumns(editCols);
            retval = true;
        }

        // Set the rows (height property) if it changed
        int rows = ((JCVectorDataSource)ds).getNumRows();
        int editRows = LiveTable.getNumEditorRows();
        if (rows != editRows) {
            ((JCVectorDataSource)ds).setNumRows(editRows);
            retval = true;
        }

        return retval;
    }

/**
 * Tie the selection in the table back to the default table selection
 * model.  This allows us to hook into the selection check methods.
 * @hidden 
 */
    class PropertyEditorSelection extends JCSelection {

        protected boolean labelSelection = false;

        public PropertyEditorSelection () {
            super();
        }

        public PropertyEditorSelection (JCTable table) {
            super(table);
        }

        public boolean isSelected (int row, int column) {
            return super.isSelected(row, column);
        }

        public boolean setSelection (JCCellRange range) {

            // Under SELECT_CELLS, labels can't be selected, so a full-width range starting on the
            // label row or column is moved to start at cell 0.
            if (selectionPolicy == SELECT_CELLS) {
                if (range.start_row == -1 
                    && range.end_row == Integer.MAX_VALUE)
                    range.start_row = 0;

                if (range.start_column == -1 
                    && range.end_column == Integer.MAX_VALUE)
                    range.start_column = 0;
            }

            return super.setSelection(range);
        }
    }

/**
 * Panel with a titled border used to group related controls.
 * @hidden 
 */
    protected static class GroupPanel extends JPanel {

        private final TablePropertyEditor owner;

        GroupPanel(TablePropertyEditor editor, String title) {
            owner = editor;
            setBorder (BorderFactory.createTitledBorder(title));
        }
    }

/**
 * Class for storing 2 integer values that represent the start and end
 * of a range.
 * @hidden 
 */
    protected static class RangeValue {
        int start, end;
        RangeValue (int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
