// Plain stand-in for JClass JCResizeCellEvent: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.util.EventObject;

/**
 * Ignores constructor arguments and setters; getters give 0 or false regardless of fields.
 */
public class JCResizeCellEvent extends EventObject {
    public int type;
    public int row;
    public int column;
    public int current_row_height;
    public int current_column_width;
    public int new_row_height;
    public int new_column_width;
    public boolean cancelled;
    public JCResizeCellEvent(Object s,int type,int row,int col,int w,int h) { super(s); }
    public boolean isCancelled() { return false; }
    public int getNewColumnWidth() { return 0; }
    public int getNewRowHeight() { return 0; }
    public void setNewColumnWidth(int w) { }
    public void setNewRowHeight(int h) { }
}
