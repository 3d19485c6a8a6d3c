// Plain stand-in for JClass EnumEditor: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.beans;

import java.beans.PropertyEditorSupport;

public class EnumEditor extends PropertyEditorSupport {
    public EnumEditor(String[] names,int[] values,String prefix) { }
}
