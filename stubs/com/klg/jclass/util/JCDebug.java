// Plain stand-in for JClass JCDebug: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util;


public class JCDebug {
    public static void println(String key,String msg) { }
    public static void assert_(boolean b) { }
}
