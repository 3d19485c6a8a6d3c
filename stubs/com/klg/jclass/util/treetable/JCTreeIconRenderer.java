// Plain stand-in for JClass JCTreeIconRenderer: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util.treetable;

import javax.swing.Icon;

public interface JCTreeIconRenderer {
    Icon getNodeIcon(JCTreeTableModel m,Object node,Object value,Class cls,boolean leaf,boolean expanded,Icon def);
}
