// Plain stand-in for JClass JCCellRenderer: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.cell;

public interface JCCellRenderer {
}
