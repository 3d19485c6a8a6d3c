// Plain stand-in for JClass ImmutableEventException: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;


public class ImmutableEventException extends RuntimeException {
    public ImmutableEventException(String s) { super(s); }
}
