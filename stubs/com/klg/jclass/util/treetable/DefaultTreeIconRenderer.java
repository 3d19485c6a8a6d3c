// Plain stand-in for JClass DefaultTreeIconRenderer: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util.treetable;

import java.io.Serializable;
import javax.swing.Icon;

public class DefaultTreeIconRenderer implements JCTreeIconRenderer, Serializable {
    public Icon getNodeIcon(JCTreeTableModel m,Object node,Object value,Class cls,boolean leaf,boolean expanded,Icon def) { return null; }
}
