// Plain stand-in for JClass JCTreeTable: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.swing;

import javax.swing.JTable;

public class JCTreeTable extends JTable {
    public int getTreeColumn() { return 0; }
}
