// Plain stand-in for JClass JCEventSetDescriptor: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.beans;


public class JCEventSetDescriptor {
    public JCEventSetDescriptor(String name,String resources,String pkg,String listener,String setName,String[] methods) { }
}
