// Plain stand-in for JClass JCListenerList: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.util;

import java.io.Serializable;
import java.util.Enumeration;

public class JCListenerList implements Serializable {
    public static JCListenerList add(JCListenerList l, Object o) { return null; }
    public static JCListenerList remove(JCListenerList l, Object o) { return null; }
    public static Enumeration elements(JCListenerList l) { return null; }
}
