// Plain stand-in for JClass PositionCellSize: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.io.Serializable;

public class PositionCellSize implements Serializable {
    public int position;
    public CellSize cell_size;
}
