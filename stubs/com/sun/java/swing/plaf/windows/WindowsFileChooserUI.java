/*
 * Stand-in for the Windows look and feel's file chooser UI, which Linux JDKs lack: the JDK's own
 * Metal file chooser UI, which has the same bottom panel hook.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.JFileChooser;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class WindowsFileChooserUI extends MetalFileChooserUI
{
  /**
   * Always draws Metal-styled, unlike the Windows look and feel's own chooser.
   */
  public WindowsFileChooserUI(JFileChooser filechooser)
  {
    super(filechooser);
  }
}
