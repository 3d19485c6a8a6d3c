// Plain stand-in for JClass JCRowSortTableModel: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util.swing;

import javax.swing.table.TableModel;

public interface JCRowSortTableModel extends TableModel, JCRowSortModel {
}
