// Plain stand-in for JClass CellSizeWrapper: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.beans;

import com.klg.jclass.table.PositionCellSize;
import java.io.Serializable;

public class CellSizeWrapper implements Serializable {
    public PositionCellSize[] rowPositions;
    public PositionCellSize[] columnPositions;
    public CellSizeWrapper(PositionCellSize[] r, PositionCellSize[] c) { }
}
