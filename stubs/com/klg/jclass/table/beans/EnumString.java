// Plain stand-in for JClass EnumString: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table.beans;

import java.io.Serializable;

public class EnumString implements Serializable {
    public String name;
    public EnumString(int v,String n) { }
}
