/*
 * Edits a table's data source as a bean property: the user either edits cells in an in-memory
 * editable vector source or names a file to load. Radio buttons, the file-name field and buttons
 * route through actionPerformed, itemStateChanged and focusLost into showSource, clearData or
 * editLabels. Each path that changes data ends in updateData, which fires a "dataSource" property
 * change carrying the committed table data. The editor subscribes as a data listener so cell edits
 * recompute column widths and republish the value, moving that subscription on each source swap.
 * tableSource keeps the in-memory source so switching back from file mode reuses it.
 */
package com.klg.jclass.table.beans;

import com.klg.jclass.table.JCCellRange;
import com.klg.jclass.table.JCTableDataEvent;
import com.klg.jclass.table.JCTableDataListener;
import com.klg.jclass.table.TableDataModel;
import com.klg.jclass.table.data.JCBeanFileDataSource;
import com.klg.jclass.table.data.JCEditableVectorDataSource;
import com.klg.jclass.table.data.JCVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.EventObject;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class DataEditor extends TablePropertyEditor
	implements ActionListener, ItemListener, FocusListener, JCTableDataListener {
	
	private JRadioButton 	chbxTable;			// table
	private JRadioButton 	chbxFile;			// file
	private JTextField		textFName;			// data file name
	private JButton			buttonColumns;		// "Column labels" button
	private JButton			buttonClear;		// "Clear data" button
	private JButton			buttonRows;			// "Row labels" button
	private JButton			buttonBrowse;		// "Browse" button

	// Object memebrs
	private Point	 		textDialogLocation = null;
	/**
	 * Reused by itemChanged when the "table" button is chosen again, so edits made before loading
	 * a file are shown again; setStateFile(false) re-reads it from the table view.
	 */
	private JCEditableVectorDataSource tableSource = null;

	/**
	 *	Constructs an instaces
	 */
	public DataEditor() {
		super(0);
		// The cast requires the table view to start with an editable vector source, otherwise a
		// ClassCastException is thrown here.
		tableSource = (JCEditableVectorDataSource) tableView.getDataSource();
		updatePixelWidth();
		repaint();
	}

	/**
	 *	Implements TablePropertyEditor - handles Action
	 */
	public void actionPerformed(ActionEvent event) {
		// The parent's handling runs first; an event from the name field then matches only
		// textChanged, and a button event only buttonPressed.
		super.actionPerformed(event);
		textChanged(event);
		buttonPressed(event);
	}

	/**
	 *	Shows Open File dialog
	 */
	private void browseFile() {
		JFileChooser fileDlg = new JFileChooser();
		fileDlg.setDialogTitle("Load Data Source");
		fileDlg.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Cancelling or closing the chooser leaves the name field and the shown source unchanged.
		if (fileDlg.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			File file = fileDlg.getSelectedFile();
			if (file != null) {
				textFName.setText(file.getAbsolutePath());
				// showSource reads the path back from the text field, so the field must be set
				// first.
				showSource(); // update table
			}
		}
	}
	
	/**	
	 *	Handles pressing a button
	 */
	private void buttonPressed(ActionEvent event) {
		Object source = event.getSource();
		// Row and column buttons share editLabels, with the flag true only for the row button.
		if (source.equals(buttonBrowse))
			browseFile();
		else if (source.equals(buttonClear))
			clearData();
		else if (source.equals(buttonColumns) || source.equals(buttonRows))
			editLabels(source.equals(buttonRows));
	}

	/**	
	 *	Clears table data	
	 */
	private void clearData() {
		// Repaint is off and the listener detached during the loop so each setCell does not
		// trigger dataChanged; a 10 by 5 table would otherwise recompute widths and fire a
		// property change 50 times, instead of once below.
		tableView.setRepaintEnabled(false);
		tableSource.removeTableDataListener(this);
		// Cells are set to "" rather than removed, so row and column counts stay the same.
		for (int r = 0; r < tableSource.getNumRows(); r++) 
			for (int c = 0; c < tableSource.getNumColumns(); c++) 
				tableSource.setCell(r, c, "");
		tableSource.addTableDataListener(this);
		updatePixelWidth();
		tableView.setRepaintEnabled(true);
		updateData();
	}
    
	/**	
	 * 	Implements com.klg.jclass.table.JCTableDataListener interface
	 */
	public void dataChanged(JCTableDataEvent e) {
		updatePixelWidth();
		updateData();
	}

	/**
	 * Shows the labels one per line in a modal dialog and, on OK only, replaces them with the
	 * edited lines split by toVector.
	 */
	private void editLabels(boolean rows) {
		TextDialog dlg = new TextDialog(this, new JFrame(), "" + (rows? "Row": "Column") + " Labels");
		// The buttons that lead here are disabled in file mode by setSelected, so the shown source
		// is expected to be the editable vector source.
		JCVectorDataSource src = (JCEditableVectorDataSource) tableView.getDataSource();
		dlg.setText(rows?
			toString(src.getRowLabels(), "\n"):
			toString(src.getColumnLabels(), "\n")
		);
		dlg.pack();
		// First use only: places the dialog where this editor would sit if centered, e.g. a
		// 1280-wide screen and a 400-wide editor give left = 440; negatives are clamped to 0.
		if (textDialogLocation == null) {
			Dimension screen_dim = Toolkit.getDefaultToolkit().getScreenSize();
			int left = Math.max(0, (screen_dim.width - getSize().width) / 2);
			int top = Math.max(0, (screen_dim.height - getSize().height) / 2);
			textDialogLocation = new Point(left, top);
		}
		dlg.setLocation(textDialogLocation);
		// The dialog is modal, so this blocks until OK or Cancel hides it.
		dlg.show();
		// Remembers where the user moved the dialog so the next label edit opens there.
		textDialogLocation = dlg.getLocation();
		if (dlg.getResult()) {
			String s = dlg.getText();
			if (rows) src.setRowLabels(toVector(s, "\n"));
			else src.setColumnLabels(toVector(s, "\n"));
			updateData();
		}
		repaint();
	}

	/**	
	 *	Implements TablePropertyEditor - handles focus gained
	 */
	public void focusGained(FocusEvent e) {
	}

	/**	
	 *	Implements TablePropertyEditor - handles focus lost
	 */
	public void focusLost(FocusEvent e) {
		// Leaving the file-name field loads the typed file, the same as pressing Enter in it.
		super.focusLost(e);
		textChanged(e);
	}

	/**
	 *  Return the value of this property for use in the property table.
	 */
	public String getAsText() {
		return tableView.getData().toString();
	}

	/**
	 *  Return a string that when evaluated in the BeanBox, will result in 
	 * 	the same states as this object.
	 */
	public String getJavaInitializationString() {
		return tableView.getData().getJavaInitializationString();
	}
	
	/**	
	 *	Returns value (defauls is styled DataWrapper)	
	 */
	public Object getValue() {
		// Pushes any cell edit still in progress into the data so the returned value includes it.
		tableView.commitEdit(true);
		return tableView.getData();
	} 
	
	/**
	 *	Initializes GUI	
	 */
	protected void init() {
		super.init(true);
		tableView.setSelectionPolicy(0);
		tableView.setAllowCellResize(4);
	}

	/**
	 * Any non-String value, e.g. an Integer, also counts as empty, as does a blank string.
	 */
	private boolean isEmpty(Object obj) {
		return obj == null ||
			!(obj instanceof String) ||
			((String)obj).trim().length() == 0;
	}

	/**	
	 *	Handles item has changed	
	 */
	private void itemChanged(ItemEvent e) {
		Object source = e.getSource();
		// The branch is chosen by which button is now selected, not by which one fired, since both
		// buttons in the group can send events for one switch.
		if (source.equals(chbxTable) || source.equals(chbxFile)) {
			tableView.commitEdit(true);
			if (chbxTable.isSelected()) {
				// A fresh empty source is created only if none has been kept.
				if (tableSource == null) 
					tableSource = new JCEditableVectorDataSource();
				setDataSource(tableSource);
				setStateFile(false);
				updateSizePanel();
				updateData();
			}
			else
				showSource(); // update table
		}
	}

	/**	
	 *	Implements ItemListener interface - handles item state changing	
	 */
	public void itemStateChanged(ItemEvent e) {
		super.itemStateChanged(e);
		itemChanged(e);
	}

	/**	
	 *	Creates and returns property panel	
	 */
	protected JComponent makePropertyPanel() {
		chbxTable		= new JRadioButton("table", true);
		chbxFile		= new JRadioButton("file", false);
		ButtonGroup group = new ButtonGroup();
		group.add(chbxTable);
		group.add(chbxFile);
		textFName		= new JTextField();
		buttonClear 	= new JButton("Clear Cells");
		buttonColumns 	= new JButton("Column Labels...");
		buttonRows 		= new JButton("Row Labels...");
		buttonBrowse 	= new JButton("Browse...");
		TablePropertyEditor.GroupPanel panel = new TablePropertyEditor.GroupPanel(this, "Data source");
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = GridBagConstraints.RELATIVE;
		c.gridy = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(2, 2, 2, 2);
		panel.add(chbxTable, c);
		panel.add(buttonClear, c);
		panel.add(buttonColumns, c);
		panel.add(buttonRows, c);

		// Second row: the file button, the name field spanning three columns under the three
		// buttons, then Browse.
		c.gridy++;	// Row 2
		panel.add(chbxFile, c);
		c.gridwidth = 3; 
		panel.add(textFName, c);
		c.gridwidth = 1;
		panel.add(buttonBrowse, c);
		chbxTable.addItemListener(this);
		chbxFile.addItemListener(this);
		buttonClear.addActionListener(this);
		buttonColumns.addActionListener(this);
		buttonRows.addActionListener(this);
		buttonBrowse.addActionListener(this);
		// Enter and focus loss on the name field both reach showSource through textChanged.
		textFName.addActionListener(this);
		textFName.addFocusListener(this);
		return panel;
	}

	/**
	 *	Update datasource with listeners
	 */
	protected void setDataSource(TableDataModel source) {
		// Detaches from the old source first so it stops notifying this editor after the swap.
		if (tableView.getDataSource() != null)
			tableView.getDataSource().removeTableDataListener(this);
		tableView.setDataSource(source);
		tableSource.addTableDataListener(this);
	}

	/**	
	 *	Cange state of buttons "Clear cells", "Column labels" and "Row labels"
	 */
	private void setSelected(boolean value) {
		// Enabled only in table mode, since these actions write to the editable vector source.
		buttonColumns.setEnabled( value );
		buttonClear.setEnabled( value );
		buttonRows.setEnabled( value );
	}

	/**	
	 *	Change file/table state	
	 */
	private void setStateFile(boolean value) {
		if (value) {
			TablePropertyEditor.setSelected(chbxFile, true);
			// all columns expand to fit their contents
			tableView.setPixelWidth(-998, 33001);
		} else {
			TablePropertyEditor.setSelected(chbxTable, true);
			// Re-reads the shown source so later clears and label edits act on it.
			tableSource = (JCEditableVectorDataSource) tableView.getDataSource();
			updatePixelWidth();
		}
		setSelected(!value);
	}

	/**	
	 *	Sets value to this editor (should be styled DataWrapper object)	
	 */
	public void setValue(Object value) {
		// A null value is ignored and the editor keeps its current state.
		if (value == null) return;
		if (tableView.getDataSource() != null)
			tableView.getDataSource().removeTableDataListener(this);
		tableView.setData((DataWrapper) value);
		TableDataModel source = tableView.getDataSource();
		if (source != null)
			source.addTableDataListener(this);
		// The mode follows the source type; for a file source the name field is filled so a later
		// showSource sees a matching name and does not reload it.
		boolean isFile = source instanceof JCBeanFileDataSource;
		if (isFile)
			textFName.setText(((JCBeanFileDataSource) source).getName());
		setStateFile(isFile);
		super.setValue(value);
	}

	/**	
	 *	Update datasource	
	 */
	protected void showSource() {
		TableDataModel source = tableView.getDataSource();
		String name = textFName.getText().trim();
		// The name is compared ignoring case; the same file is not reread.
		if (source instanceof JCBeanFileDataSource &&
			((JCBeanFileDataSource) source).getName().equalsIgnoreCase(name))
				return;

		tableView.commitEdit(true);
		try {
			FileInputStream file = new FileInputStream(name);
			setDataSource(new JCBeanFileDataSource(name, file));
			setStateFile(true);
			updateSizePanel();
			updateData();
			return;
		}
		catch (FileNotFoundException e) {
			// An empty name also ends up here; that message is always shown, while a missing named
			// file is reported only in file mode.
			if (name.length() == 0) 
				errorMessageBox("Please enter data file name first.");
			else if (chbxFile.isSelected()) 
				errorMessageBox("Specified data file is not found.");
		}
		catch (IOException e) {
			errorMessageBox("Specified data file is not valid: " + e);
		}
		// resetting data source editor
		setStateFile(false);
	}

	/**
	 * Only events from the file-name field cause a reload.
	 */
	private void textChanged(EventObject e) {
		if (e.getSource().equals(textFName))
			showSource();
	}

	/**
	 *	Converts Vector of Strings to multiline text
	 */
	public static String toString(Vector vector, String divider) {
		if (vector == null) return "";
		StringBuffer result = new StringBuffer();
		// Each element, even a non-String, adds a divider so positions are kept: ["A", null, "C"]
		// with "\n" gives "A\n\nC\n", and the last character is then cut, which assumes a
		// one-character divider.
		for (int i = 0; i < vector.size(); i++) {
			Object obj = vector.elementAt(i);
			if (obj instanceof String)
				result.append((String) obj);
			result.append(divider);
		}
		// remove last divider
		if (result.length() > 0)
			result.setLength(result.length() - 1);
		return result.toString();
	}

	/**
	 *	Converts multiline text to Vector of Strings
	 */
	public static Vector toVector(String text, String divider) {
		if (text == null) return null;
		// Dividers come back as tokens; a lone divider yields an empty item and the divider after
		// a text item is skipped, so "A\n\nC" gives A, "", C, while "A\n" gives just A.
		StringTokenizer tokens = new StringTokenizer(text, divider, true);
		Vector list = new Vector();
		while (tokens.hasMoreTokens()) {
			String item = tokens.nextToken();
			if (item.equalsIgnoreCase(divider))
				item = "";
			else
				if (tokens.hasMoreTokens()) tokens.nextToken();
			list.addElement(item);
		}
		return list;
	}

	protected void updateData() {
		// A null old value makes the change fire every time.
		support.firePropertyChange("dataSource", null, getValue());
	}

	/**
	 * A column gets width 70 only when its label and every cell are empty by isEmpty, else the
	 * other width; a blank label with cells "" and "x" gets the other width.
	 */
	private void updatePixelWidth() {
		for (int column = 0; column < tableSource.getNumColumns(); column++) {
			boolean isEmpty = isEmpty(tableSource.getTableColumnLabel(column));
			if (isEmpty)
				// check data
				for (int row = 0; row < tableSource.getNumRows(); row++) 
					if (!isEmpty(tableSource.getTableDataItem(row, column))) {
						isEmpty = false;
						// The first non-empty cell settles the column, so the scan stops.
						break;
					}
			// set column width
			if (isEmpty)
				tableView.setPixelWidth(column, 70);
			else
				tableView.setPixelWidth(column, 33001);
		}
	}

	protected void updatePropertyPanel(JCCellRange range) {
	}

	/**
	 * Modal text editor for label lists; result stays false unless OK closes it.
	 */
	static class TextDialog extends JDialog implements ActionListener {
    	
		private final DataEditor dataEditor;	// reference to dataEditor;
		private JTextArea text;
		private JButton	buttonOK;
		private JButton	buttonCancel;
		private boolean result;

		TextDialog(DataEditor owner, Frame frame, String title) {
			// The true flag makes the dialog modal, which is what makes show() in editLabels
			// block.
			super(frame, title, true);
			this.dataEditor = owner;
			result= false;
			getContentPane().setLayout(new BorderLayout(0, 10));
			Container panel = new JPanel();
			panel.setLayout(new BorderLayout());
			text = new JTextArea("", 15, 50);
			panel.add("Center", text);
			Container pnlBtn = new JPanel();
			pnlBtn.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 8));
			buttonOK= new JButton("OK");
			pnlBtn.add(buttonOK);
			buttonCancel= new JButton("Cancel");
			pnlBtn.add(buttonCancel);
			getContentPane().add("Center", panel);
			getContentPane().add("South", pnlBtn);
			buttonCancel.addActionListener(this);
			buttonOK.addActionListener(this);
			// Puts the top-left at the parent frame's center; editLabels later moves it with
			// setLocation(Point).
			setLocation();
			pack();
			repaint();
		}
		
		public void actionPerformed(ActionEvent event) {
			Object source = event.getSource();
			if (source instanceof JButton) {
				// Both buttons hide the dialog; only OK sets result to true.
				result = source.equals(buttonOK);
				setVisible(false);
			}
		}

		public boolean	getResult() {
			return result;
		}

		public String getText() {
			return text.getText();
		}

		private void setLocation() {
			Component parent = getParent();
			Point loc = parent.getLocation();
			Dimension size = parent.getSize();
			setLocation(loc.x + size.width / 2, loc.y + size.height / 2);
		}
    
		public void setText(String value) {
			text.setText(value);
		}
	}
}
