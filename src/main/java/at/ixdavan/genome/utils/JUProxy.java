/*
 * Static facade over a platform-specific utility object. createInstance picks JUtil when the
 * os.name system property starts with "Windows" and JUUnix otherwise, and every other static
 * method passes its arguments and return value straight through to that object. createInstance,
 * called directly or through the constructor, must run before any forwarding call, because jutil_
 * stays null until then and each forwarding method would throw NullPointerException.
 */
package at.ixdavan.genome.utils;

import java.awt.Container;
import java.awt.Font;
import java.awt.MenuBar;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Forwards to the platform dependent utility implementation.
 */
public class JUProxy
{

	 /**
	  * Shared by all callers; each createInstance call replaces it.
	  */
	 private static JUBase jutil_;

    /**
     * Constructing a proxy only recreates the shared instance; the object itself holds no state.
     */
    public JUProxy()
    {
        createInstance();
    }

	 /**
	  * The choice rests on os.name alone, so "Windows 10" selects JUtil, while "Linux" or "Mac OS
	  * X" selects JUUnix.
	  */
	 public static void createInstance()
    {
        String os_name = System.getProperty("os.name");

        if (os_name.startsWith("Windows"))
        {
		    jutil_ = new JUtil();
	 	}
  else
  {
	    jutil_ = new JUUnix();
    }

  }

	 public static String getSHFolderPath(int csidl)
	 {
		 return jutil_.getSHFolderPath(csidl);
	 }

	 public static String getCurrentDirectory()
	 {
		 return jutil_.getCurrentDirectory();
	 }

     public static char getConsoleChar()
     {
		 return jutil_.getConsoleChar();
	 }

	 public static String[] getLogicalDrives()
	 {
		 return jutil_.getLogicalDrives();
	 }

	 public static long getFreeDiskSpace(String drive)
	 {
		 return jutil_.getFreeDiskSpace(drive);
	 }

	 public static int getDriveType(String drive)
	 {
		 return jutil_.getDriveType(drive);
	 }

	 public static String getVolumeLabel(String drive)
	 {
		 return jutil_.getVolumeLabel(drive);
	 }

	 public static boolean setVolumeLabel(String drive, String label)
	 {
		 return jutil_.setVolumeLabel(drive, label);
	 }

	 public static String getVolumeSerialNumber(String drive)
	 {
		 return jutil_.getVolumeSerialNumber(drive);
	 }

	 public static boolean setCurrentDirectory(String directory)
	 {
		 return jutil_.setCurrentDirectory(directory);
	 }

	 public static int getHwnd(String title)
	 {
		 return jutil_.getHwnd(title);
	 }

	 public static int getActiveWindow()
	 {
		 return jutil_.getActiveWindow();
	 }

	 public static int getForegroundWindow()
	 {
		 return jutil_.getForegroundWindow();
	 }

	 public static void setWindowMinimized(int hwnd)
	 {
		  jutil_.setWindowMinimized(hwnd);
	 }

	 public static void setWindowMaximized(int hwnd)
	 {
		  jutil_.setWindowMaximized(hwnd);
	 }

	 public static void setWindowRestored(int hwnd)
	 {
		  jutil_.setWindowRestored(hwnd);
	 }

	 public static void setWindowRestoreEnabled(int hwnd, boolean flag)
	 {
		  jutil_.setWindowRestoreEnabled(hwnd, flag);
	 }

	 public static void setWindowMoveEnabled(int hwnd, boolean flag)
	 {
		  jutil_.setWindowMoveEnabled(hwnd, flag);
	 }

	 public static void setWindowSizeEnabled(int hwnd, boolean flag)
	 {
		  jutil_.setWindowSizeEnabled(hwnd, flag);
	 }

	 public static void setWindowMinimizeEnabled(int hwnd, boolean flag)
	 {
		  jutil_.setWindowMinimizeEnabled(hwnd, flag);
	 }

	 public static void setWindowMaximizeEnabled(int hwnd, boolean flag)
	 {
		  jutil_.setWindowMaximizeEnabled(hwnd, flag);
	 }

	 public static void setWindowAlwaysOnTop(int hwnd, boolean flag)
	 {
		  jutil_.setWindowAlwaysOnTop(hwnd, flag);
	 }

	 /**
	  * Passes all eight arguments on in the same order.
	  */
	 public static String[] getOpenSaveFileName(int dialog_type,
				            int hwnd,
		                    String[] filter_list,
		                    int filter_index,
		                    String initial_file,
		                    String initial_directory,
				            String title,
                            int flags)
	 {
		 return jutil_.getOpenSaveFileName(dialog_type, hwnd, filter_list, filter_index, initial_file, initial_directory, title, flags);
	 }

	 public static String SHBrowseForFolder(int hwnd,
		                    String initial_directory,
			                String title,
						    int flags)
	 {
		 return jutil_.SHBrowseForFolder(hwnd, initial_directory, title, flags);
	 }

     public static void setContainerDefaultFont( Container cont, Font f )
        throws IllegalArgumentException
 	{
		 jutil_.setContainerDefaultFont(cont, f);
	 }

     public static void setMenuBarDefaultFont( MenuBar mb, Font f )
	    throws IllegalArgumentException
 	{
		jutil_.setMenuBarDefaultFont(mb, f);
	 }

	 /**
	  * Exceptions from the chosen implementation reach the caller unchanged.
	  */
	 public static void copyFile(String source, String dest)
	    throws IllegalArgumentException,
		       FileNotFoundException,
			   IOException
	 {
		 jutil_.copyFile(source, dest);
	 }

	 public static String getMACAddress()
	 {
		 return jutil_.getMACAddress();
	 }

	 public static String getProgramApplicationDataDirectory( String companyName,
 		                                                      String applicationName, String releaseNumber )
     {
		 return jutil_.getProgramApplicationDataDirectory(companyName, applicationName, releaseNumber);
	 }

	 /**
	  * Creates the platform instance and returns, exercising only the selection in createInstance.
	  */
	 public static void main(String[] args)
	 {
		 new JUProxy();
	 }
}
