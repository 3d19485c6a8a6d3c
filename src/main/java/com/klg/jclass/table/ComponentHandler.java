package com.klg.jclass.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Serializable;

import javax.swing.FocusManager;
import javax.swing.JComponent;

/**
 * ComponentHandler.java.  This class is the default component model
 * for JCTable.  This class is sub-classed from JCSeries.  
 */

public class ComponentHandler extends JCSeries implements ComponentModel, Serializable, JCScrollListener, FocusListener, KeyListener
{

	protected JCTable table;
	protected boolean adjustBoundsRequired = true;
	protected boolean needsSetParent = true;
	protected FocusManager fm;
/**
 * ComponentHandler()
 */
public ComponentHandler() {
	super();
}
/**
 * ComponentHandler(JCTable _table)
 */
public ComponentHandler(JCTable _table) {
	super();
	setTable(_table);
}
/**
 * addComponentsToParent
 */
public void addComponentsToParent() {
	for (int i = 0; i < size(); i++) {
		SeriesValue value = (SeriesValue)elementAt(i);
		CellArea ca = table.cellAreaHandler.find(value.row, value.column);
		ca.add((Component)value.value);
	}
}
/**
 * afterScroll
 *
 * @param e com.klg.jclass.table.JCScrollEvent
 */
public void afterScroll(JCScrollEvent e) {
	JCCellRange range = table.getVisibleCells();
	
	for (int i = 0; i < size(); i++) {
		SeriesValue s = (SeriesValue)elementAt(i);
		Component comp = (Component)s.value;

		// The method returns on the first entry while the table is tracking, so no visibility
		// changes are made during a tracking scroll.
		if (table.isTracking()) return;		

		// A component is shown only when its cell lies inside the visible range on both axes, with
		// both range ends inclusive.
		if (   s.row >= range.start_row && 
			   s.row <= range.end_row && 
			   s.column >= range.start_column && 
			   s.column <= range.end_column) {
			comp.setVisible(true);
		} else {
			comp.setVisible(false);
		}
	}
}
/**
 * findPosition
 *
 * @see com.klg.jclass.table.ComponentModel
 * @return com.klg.jclass.table.JCCellPosition
 */
public JCCellPosition findPosition(Component c) {
	for (int i = 0; i < size(); i++) {
		SeriesValue s = (SeriesValue)elementAt(i);
		if (c == (Component)s.value) { 
			JCCellPosition jcp = new JCCellPosition(s.row, s.column);
			return jcp;
		}
	}
	return null;			
}
/**
 * focusGained(FocusEvent e)
 */
public void focusGained(FocusEvent e) {
	// The current focus manager is saved before the Swing focus manager is disabled, so that
	// focusLost and keyPressed can restore it.
	this.fm = FocusManager.getCurrentManager();
	FocusManager.disableSwingFocusManager();	

	Component c = e.getComponent();
	JCCellPosition jcp = table.getPosition(c);
	// Any pending edit is committed before the current cell moves to the focused component's cell.
	table.editTraverseHandler.commit(true);
	
	// A component that has no mapped cell, or whose cell cannot be traversed, sends focus back to
	// the table.
	if (jcp != null && jcp.row != -1 && jcp.column != -1 && table.isTraversable(jcp.row, jcp.column)) {
      	int oldRow = table.current_row;
      	int oldCol = table.current_column;

      	table.current_row = jcp.row;
      	table.current_column = jcp.column;

	  	// Both the old and the new current cells are repainted, so the current-cell highlight
	  	// moves from one to the other.
	  	table.cellAreaHandler.cellAreaRenderer.repaintRange(oldRow, oldCol, oldRow, oldCol);                
	  	table.cellAreaHandler.cellAreaRenderer.repaintRange(table.current_row, table.current_column, 
		                                                table.current_row, table.current_column);
	

	} else {
		table.requestFocus();		
	}
}
/**
 * focusLost(FocusEvent e)
 */
public void focusLost(FocusEvent e) {
	FocusManager.setCurrentManager(this.fm);
}
/**
 * getTable
 *
 * @return com.klg.jclass.table.JCTable
 */
public JCTable getTable() {
	return table;
}
/**
 * isParentSetRequired
 *
 * @see com.klg.jclass.table.ComponentModel
 * @return boolean
 */
public boolean isParentSetRequired() {
	return needsSetParent;
}
/**
 * keyPressed
 *
 * @param e java.awt.event.KeyEvent
 */
public void keyPressed(KeyEvent e) {
	// The value -999 means "no navigation key". Only the arrow keys and Tab, with or without
	// Shift, produce a direction.
	int direction = -999;

	// Map navigation keys to traversal directions
	switch(e.getKeyCode()) {
		case KeyEvent.VK_UP:
			direction = 2;
			break;
		case KeyEvent.VK_DOWN:
			direction = 1;
			break;
		case KeyEvent.VK_LEFT:
			direction = 3;
			break;
		case KeyEvent.VK_RIGHT:
			direction = 4;
			break;
		case KeyEvent.VK_TAB:
			if(e.isShiftDown()) {
				direction = 3;
			} else {
				direction = 4;
			}
			break;
		default:
			break;
	}

	if (direction != -999) {	
		// The event is consumed before traversal, so the component does not also act on the arrow
		// or Tab key itself.
		e.consume();
		FocusManager.setCurrentManager(this.fm);

		JCCellPosition jcp = table.getPosition(e.getComponent());

		traverseNext(jcp, direction);
	}
}
/**
 * keyReleased
 *
 * @param e java.awt.event.KeyEvent
 */
public void keyReleased(KeyEvent e) {
}
/**
 * keyTyped
 *
 * @param e java.awt.event.KeyEvent
 */
public void keyTyped(KeyEvent e) {
}
/**
 * removeCellComponents
 *
 * @see com.klg.jclass.table.ComponentModel
 */
public void removeCellComponents() {
	/*
	 * Get rid of all components in cells
	 */
	for (int i = 0; i < size(); i++) {
		SeriesValue s = (SeriesValue)elementAt(i);
		CellArea ca = table.cellAreaHandler.find(s.row, s.column);

		// Only remove Components from cell areas of type 0
		if (ca != null && ca.getType() == 0) {
			Component[] roots = ca.getComponents();
			for (int j=0; j < roots.length; j++)
				ca.remove(roots[j]);
		}
	}
	// This is cleared only after the loop, so callers see no parent-set requirement once every
	// cell has been emptied.
	needsSetParent = false;
}
/**
 * scroll
 *
 * @param e com.klg.jclass.table.JCScrollEvent
 */
public void scroll(JCScrollEvent e) {
}
/**
 * setDefault
 *
 * @see com.klg.jclass.table.ComponentModel
 * @param Object value
 */
public void setDefault(Object value) {
	Component comp = (Component)value;

	// Removing the listener before adding it keeps this handler registered only once, even when
	// setDefault is called again.
	comp.removeKeyListener(this);
	comp.addKeyListener(this);
	comp.removeFocusListener(this);
	comp.addFocusListener(this);

	if (comp instanceof JComponent) {
		JComponent jComp = (JComponent)comp;
	    // Focus traversal out of a cell component leads back to the table.
	    jComp.setNextFocusableComponent(table);
	}
	
	// Save the Series Value
	super.setDefault(value);
}
/**
 * setParentSetRequired
 *
 * @see com.klg.jclass.table.ComponentModel
 * @param boolean state
 */
public void setParentSetRequired(boolean state) {
	needsSetParent = state;
}
/**
 * setTable
 *
 * @see com.klg.jclass.table.ComponentModel
 * @param JCTable _table
 */
public void setTable(JCTable _table) {
	table = _table;
	table.addScrollListener(this);
}
/**
 * Save the Objects on the Table
 */
public boolean setValue(int row, int column, Object value) {
	Component comp = (Component)value;
	Component oldComp = table.getComponent(row, column);
	Container ca = table.cellAreaHandler.find(row, column);
	boolean superVal = true;

	// The old component is detached from its listeners, the series and its cell area before the
	// new one is stored.
	if (oldComp != null) {
		oldComp.removeKeyListener(this);
		oldComp.removeFocusListener(this);
		super.remove(row, column);

		if (ca != null)
			ca.remove(oldComp);
	}

	if (comp != null) {
		JCCellPosition jcp;

		// Drop the component from any cell it already occupies
		if ((jcp = findPosition(comp)) != null)
			super.remove(jcp.row, jcp.column);

		// Re-register the listeners so they are attached only once
		comp.removeKeyListener(this);
		comp.removeFocusListener(this);
		comp.addFocusListener(this);
		comp.addKeyListener(this);

		if (comp instanceof JComponent) {
			JComponent jComp = (JComponent)comp;
		    jComp.setNextFocusableComponent(table);
		}

		// When there is no cell area to hold the component, it is added later by
		// addComponentsToParent, and this flag records that.
		if (ca != null) {
			ca.add(comp);
		} else
			needsSetParent = true;
		
		// Save the Series Value
		superVal = super.setValue(row, column, value);
	}

	// The cell is repainted even when value is null, which clears the cell.
	table.cellAreaHandler.getCellAreaRenderer().repaintRange(row, column, row, column);
	return superVal;
}
/**
 * traverseNext
 */
public void traverseNext(JCCellPosition jcp, int direction) {
	// This assumes jcp is not null; keyPressed passes the component's table position straight
	// through.
	JCCellPosition trav = null;

	trav = table.keyHandler.findTraversableCell(direction, jcp.row, jcp.column);

	if (trav != null) {
		table.editTraverseHandler.traverse(trav.row, trav.column, false, null, direction, false);
	}
}
}
