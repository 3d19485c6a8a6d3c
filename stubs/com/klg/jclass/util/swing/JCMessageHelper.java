// Plain stand-in for JClass JCMessageHelper: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util.swing;

public class JCMessageHelper {
    public static void showError(String title,String msg) { }
}
