// Plain stand-in for JClass CellSize: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.io.Serializable;

public class CellSize implements Serializable {
    public int getCharValue() { return 0; }
    public int getMaxValue() { return 0; }
    public int getMinValue() { return 0; }
    public int getPixelValue() { return 0; }
    public boolean isHidden() { return false; }
}
