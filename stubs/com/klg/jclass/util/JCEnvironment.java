// Plain stand-in for JClass JCEnvironment: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util;


public class JCEnvironment {
    public static int isWorking(String feature) { return 0; }
}
