// Plain stand-in for JClass JCBeanInfo: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.beans;

import java.beans.SimpleBeanInfo;

public class JCBeanInfo extends SimpleBeanInfo {
    public static final JCEventSetDescriptor CONTAINER_EVENTSET=null;
    public JCBeanInfo(JCPropertyDescriptor[] p,JCEventSetDescriptor[] e,String resource,String[] icons) { }
}
