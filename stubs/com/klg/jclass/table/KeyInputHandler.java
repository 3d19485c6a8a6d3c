// Plain stand-in for JClass KeyInputHandler: only the members the first-commit com.klg.jclass files use.
package com.klg.jclass.table;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyInputHandler extends InputHandler implements KeyListener {
    public KeyInputHandler(JCTable t) { super(t); }
    public void keyPressed(KeyEvent e) { }
    public void keyReleased(KeyEvent e) { }
    public void keyTyped(KeyEvent e) { }
    public void traverse(int dir) { }
    public JCCellPosition findTraversableCell(int dir,int r,int c) { return null; }
}
