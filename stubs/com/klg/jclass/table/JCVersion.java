// Plain stand-in for JClass JCVersion: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;


public class JCVersion {
    public static String getVersionString() { return null; }
}
