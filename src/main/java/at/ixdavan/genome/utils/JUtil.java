/*
 * Binds the platform operations to native code: every method here is a JNI declaration, with the
 * same signatures that JUUnix implements in plain Java.
 */
package at.ixdavan.genome.utils;

/**
 * Each platform method is implemented in the native library "JUtil". The font helpers are JUBase's.
 */
public class JUtil
  extends JUBase
{

  public JUtil()
  {
    // Every construction calls loadLibrary, and the JVM loads the library only once, so later
    // calls return quietly. If no JUtil library is found on java.library.path, the constructor
    // throws UnsatisfiedLinkError and no native method can be used.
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

  public native String getSHFolderPath(int csidl);

  /**
   * Unlike JUUnix, no command output is parsed in Java; the whole result comes from the native
   * side.
   */
  public native String getMACAddress();
}
