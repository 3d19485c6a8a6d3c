// Plain stand-in for JClass StyleWrapper: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.beans;

import com.klg.jclass.table.CellRangeValue;
import java.io.Serializable;

public class StyleWrapper implements Serializable {
    public CellRangeValue[] styles;
    public StyleWrapper(CellRangeValue[] s) { }
}
