package at.ixdavan.genome.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.MenuBar;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base of the platform implementations behind JUProxy: the platform methods are left to JUtil
 * (native) and JUUnix; the font helpers, copyFile and the application data directory are the same
 * everywhere.
 */
public abstract class JUBase
{
  /**
   * The folder number goes to the platform implementation unchanged;
   * getProgramApplicationDataDirectory asks for 26.
   */
  public abstract String getSHFolderPath(int csidl);

  public abstract String getCurrentDirectory();

  public abstract char getConsoleChar();

  public abstract String[] getLogicalDrives();

  public abstract long getFreeDiskSpace(String drive);

  public abstract int getDriveType(String drive);

  public abstract String getVolumeLabel(String drive);

  public abstract boolean setVolumeLabel(String drive, String label);

  public abstract String getVolumeSerialNumber(String drive);

  public abstract boolean setCurrentDirectory(String directory);

  public abstract int getHwnd(String title);

  public abstract int getActiveWindow();

  public abstract int getForegroundWindow();

  public abstract void setWindowMinimized(int hwnd);

  public abstract void setWindowMaximized(int hwnd);

  public abstract void setWindowRestored(int hwnd);

  public abstract void setWindowRestoreEnabled(int hwnd, boolean flag);

  public abstract void setWindowMoveEnabled(int hwnd, boolean flag);

  public abstract void setWindowSizeEnabled(int hwnd, boolean flag);

  public abstract void setWindowMinimizeEnabled(int hwnd, boolean flag);

  public abstract void setWindowMaximizeEnabled(int hwnd, boolean flag);

  public abstract void setWindowAlwaysOnTop(int hwnd, boolean flag);

  public abstract String[] getOpenSaveFileName(int dialog_type, int hwnd, String[] filter_list,
                                               int filter_index, String initial_file,
                                               String initial_directory, String title, int flags);

  public abstract String SHBrowseForFolder(int hwnd, String initial_directory, String title,
                                           int flags);

  public abstract String getMACAddress();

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
    // A null argument throws before anything changes; an empty container changes nothing.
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
      // A menu bar without menus returns at once.
      menuCount = mb.getMenuCount();

      for (int i = 0; i < menuCount; i++)
      {
        // Only two levels are covered. A submenu returned by getItem gets the font, but its own
        // items are not reached.
        mb.getMenu(i).setFont(f); //MenuElement-Font is set, which is Menu at the same time

        // A menu without items gets only its own font.
        menuItemCount = mb.getMenu(i).getItemCount();

        for (int j = 0; j < menuItemCount; j++)
        {
          mb.getMenu(i).getItem(j).setFont(f);
        }
      }
    }
  }

  /**
   * Copies the file source to dest, overwriting dest.
   *
   * @throws IllegalArgumentException if one of the arguments is null
   */
  public void copyFile(String source, String dest)
  throws IllegalArgumentException, FileNotFoundException, IOException
  {
    // The check comes before the streams open, so a null never creates or truncates dest.
    if ( (source == null) || (dest == null))
      throw new IllegalArgumentException("This method cannot accept null arguments!");
    // Resources open in order: a missing source throws FileNotFoundException before dest is
    // opened. Once dest is opened it is truncated, and both streams are closed in reverse order
    // even on failure.
    try (FileInputStream in = new FileInputStream(source);
         FileOutputStream out = new FileOutputStream(dest))
    {
      // Copies to the end of source; an IOException partway leaves dest partly written.
      in.transferTo(out);
    }
  }

  /**
   * The application data folder (getSHFolderPath(26)) followed by company, application and
   * release, e.g. "/home/a/Application Data/ixdavan/ArrayNorm/1.0".
   */
  public String getProgramApplicationDataDirectory(String companyName, String applicationName,
                                                   String releaseNumber)
  {
    // Nothing is checked or created here: a null part becomes the text "null", and the result has
    // no trailing separator.
    return getSHFolderPath(26) + File.separator + companyName + File.separator + applicationName
        + File.separator + releaseNumber;
  }
}
