// Plain stand-in for JClass JCPropertyDescriptor: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.beans;


public class JCPropertyDescriptor {
    public JCPropertyDescriptor(String name,String editorClass) { }
    public JCPropertyDescriptor(String name,String editorClass,boolean expert) { }
}
