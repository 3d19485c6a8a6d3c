/*
 * Declares a series model that holds one component per cell, finds a component's cell, detaches
 * components from cells and flags when they need reattaching.
 */
package com.klg.jclass.table;

import java.awt.Component;

public interface ComponentModel extends SeriesModel {
public void addComponentsToParent();
public JCCellPosition findPosition(Component comp);
public JCTable getTable();
public boolean isParentSetRequired();
public void removeCellComponents();
public void setParentSetRequired(boolean state);
public void setTable(JCTable _table);
}
