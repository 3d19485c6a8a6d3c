package at.ixdavan.genome.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.MenuBar;

/**
 * Each platform method is implemented in the native library "JUtil". Only the two font helpers run
 * in Java.
 */
public class JUtil
  extends JUBase
{

  public JUtil()
  {
    // Loaded on every construction. If the library is not on java.library.path, the constructor
    // throws UnsatisfiedLinkError.
    System.loadLibrary("JUtil");
  }

  public native char getConsoleChar();

  public native String[] getLogicalDrives();

  public native long getFreeDiskSpace(String drive);

  public native int getDriveType(String drive);

  public native String getVolumeLabel(String drive);

  public native boolean setVolumeLabel(String drive, String label);

  public native String getVolumeSerialNumber(String drive);

  public native String getCurrentDirectory();

  public native boolean setCurrentDirectory(String directory);

  public native int getHwnd(String title);

  public native int getActiveWindow();

  public native int getForegroundWindow();

  public native void setWindowMinimized(int hwnd);

  public native void setWindowMaximized(int hwnd);

  public native void setWindowRestored(int hwnd);

  public native void setWindowRestoreEnabled(int hwnd, boolean flag);

  public native void setWindowMoveEnabled(int hwnd, boolean flag);

  public native void setWindowSizeEnabled(int hwnd, boolean flag);

  public native void setWindowMinimizeEnabled(int hwnd, boolean flag);

  public native void setWindowMaximizeEnabled(int hwnd, boolean flag);

  public native void setWindowAlwaysOnTop(int hwnd, boolean flag);

  public native String[] getOpenSaveFileName(int dialog_type, int hwnd, String[] filter_list,
                                             int filter_index, String initial_file,
                                             String initial_directory, String title, int flags);

  public native String SHBrowseForFolder(int hwnd, String initial_directory, String title,
                                         int flags);

  /**
   * A method, which can easily set up the most of the components which are built in a single container
   *
   * @param cont the container up of which all components should have the new default font
   * @param f the wanted default font for all components
   * @throws IllegalArgumentException if one of the arguments is null
   */

  public void setContainerDefaultFont(Container cont, Font f)
  throws IllegalArgumentException
  {
    if ( (cont == null) || (f == null))
      throw new IllegalArgumentException("This method cannot accept null arguments!");
    else
    {
      // Only direct children get the font. Components inside nested containers are not visited.
      Component[] comp = cont.getComponents();

      for (int i = 0; i < comp.length; i++)
        comp[i].setFont(f);
    }
  }

  /**
   * Method, which can easily set up all the MenuItem- and MenuElement-Fonts found on a MenuBar
   *
   * @param mb the uppermost MenuBar of JFrame, whose elements Font should be changed
   * @param f the new wanted default font for all MenuItems and MenuElements
   * @throws IllegalArgumentException if one of the arguments is null
   */

  public void setMenuBarDefaultFont(MenuBar mb, Font f)
  throws IllegalArgumentException
  {
    int menuCount = 0, menuItemCount = 0;

    if ( (mb == null) || (f == null))
      throw new IllegalArgumentException("This method cannot accept null arguments!");
    else
    {
      menuCount = mb.getMenuCount();

      for (int i = 0; i < menuCount; i++)
      {
        // Only two levels are covered. A submenu returned by getItem gets the font, but its own
        // items are not reached.
        mb.getMenu(i).setFont(f); //MenuElement-Font is set, which is Menu at the same time

        menuItemCount = mb.getMenu(i).getItemCount();

        for (int j = 0; j < menuItemCount; j++)
        {
          mb.getMenu(i).getItem(j).setFont(f);
        }
      }
    }
  }

  public native String getSHFolderPath(int csidl);

  public native String getMACAddress();
}
