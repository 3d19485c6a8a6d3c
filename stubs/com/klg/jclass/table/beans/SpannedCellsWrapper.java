// Plain stand-in for JClass SpannedCellsWrapper: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.beans;

import com.klg.jclass.table.JCCellRange;
import java.io.Serializable;

public class SpannedCellsWrapper implements Serializable {
    public JCCellRange[] spannedCells;
    public SpannedCellsWrapper(JCCellRange[] s) { }
}
