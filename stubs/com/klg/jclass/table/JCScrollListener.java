// Plain stand-in for JClass JCScrollListener: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.util.EventListener;

public interface JCScrollListener extends EventListener {
    void scroll(JCScrollEvent e);
    void afterScroll(JCScrollEvent e);
}
