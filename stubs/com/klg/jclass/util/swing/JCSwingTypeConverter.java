// Plain stand-in for JClass JCSwingTypeConverter: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util.swing;

import java.awt.Color;
import java.awt.Font;

public class JCSwingTypeConverter {
    public static Color toColor(String s) { return null; }
    public static Font toFont(String s) { return null; }
}
