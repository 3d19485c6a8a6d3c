// Plain stand-in for JClass SeriesModel: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

public interface SeriesModel extends Moveable {
}
