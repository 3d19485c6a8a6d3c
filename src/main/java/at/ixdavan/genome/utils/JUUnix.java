/*
 * Gives plain-Java answers to the JUBase platform operations. Application-data folders are built
 * under user.home, the working directory comes from user.dir, and a console character is read from
 * standard input. The MAC address is taken from the text output of ipconfig or ifconfig. Drive,
 * volume, window and dialog operations do nothing and return null, 0 or false. No state is kept
 * between calls, so the methods can be called in any order.
 */
package at.ixdavan.genome.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class JUUnix
  extends JUBase
{
  public JUUnix()
  {
  }

  /**
   * Builds folder paths from user.home with the platform file separator: with home /home/u, 26
   * gives /home/u/Application Data and 28 gives /home/u/Local Settings/Application Data. Any other
   * value gives an empty string, not null.
   */
  public String getSHFolderPath(int csidl)
  {
    String file_sep = System.getProperty("file.separator");
    String ret_string, user_home;
    String[] path_list = new String[3];

    try
    {
      user_home = System.getProperty("user.home");
      path_list[0] = user_home + file_sep + "Application Data";
      path_list[1] = user_home + file_sep + "Local Settings" + file_sep + "Application Data";
      path_list[2] = "";

      // 26: CSIDL_APPDATA, 28: CSIDL_LOCAL_APPDATA
      if (csidl == 26)
      {
        ret_string = path_list[0];
      }
      else if (csidl == 28)
      {
        ret_string = path_list[1];
      }
      else
      {
        ret_string = path_list[2];
      }
    }
    catch (Exception ex)
    {
      // Null comes back only if reading a system property or building the paths throws, for
      // example a SecurityException.
      ret_string = null;
    }
    return ret_string;
  }

  public String getCurrentDirectory()
  {
    return System.getProperty("user.dir");
  }

  public char getConsoleChar()
  {
    StringBuffer InputBuffer = new StringBuffer(30);
    char charValue = ' ';
    try
    {
      int intKeystroke = System.in.read();
      InputBuffer.append((char) intKeystroke);
    }
    catch (IOException IOX)
    {
      System.err.println(IOX);
    }
    String strInput = InputBuffer.toString();
    charValue = strInput.charAt(0);
    return charValue;
  }

  public String[] getLogicalDrives()
  {
    return null;
  }

  public long getFreeDiskSpace(String drive)
  {
    return 0;
  }

  public int getDriveType(String drive)
  {
    return 0;
  }

  public String getVolumeLabel(String drive)
  {
    return null;
  }

  public boolean setVolumeLabel(String drive, String label)
  {
    return false;
  }

  public String getVolumeSerialNumber(String drive)
  {
    return null;
  }

  /**
   * Returns false and leaves user.dir untouched, so getCurrentDirectory keeps reporting the same
   * directory.
   */
  public boolean setCurrentDirectory(String directory)
  {
    return false;
  }

  public int getHwnd(String title)
  {
    return 0;
  }

  public int getActiveWindow()
  {
    return 0;
  }

  public int getForegroundWindow()
  {
    return 0;
  }

  public void setWindowMinimized(int hwnd)
  {
  }

  public void setWindowMaximized(int hwnd)
  {
  }

  public void setWindowRestored(int hwnd)
  {
  }

  public void setWindowRestoreEnabled(int hwnd, boolean flag)
  {
  }

  public void setWindowMoveEnabled(int hwnd, boolean flag)
  {
  }

  public void setWindowSizeEnabled(int hwnd, boolean flag)
  {
  }

  public void setWindowMinimizeEnabled(int hwnd, boolean flag)
  {
  }

  public void setWindowMaximizeEnabled(int hwnd, boolean flag)
  {
  }

  public void setWindowAlwaysOnTop(int hwnd, boolean flag)
  {
  }

  public String[] getOpenSaveFileName(int dialog_type, int hwnd, String[] filter_list,
                                      int filter_index, String initial_file,
                                      String initial_directory, String title, int flags)
  {
    return null;
  }

  public String SHBrowseForFolder(int hwnd, String initial_directory, String title, int flags)
  {
    return null;
  }

  /**
   * Overrides method of superclass JUBase
   * First tries "ipconfig.exe /all" (Windows); if that command
   * cannot be run, "ifconfig" (Linux) is used instead.
   * All found MAC addresses and distinct devices are printed.
   * @return the MAC address of the first network device found,
   * or null if no MAC address could be read
   */
  public String getMACAddress()
  {
    ArrayList mac_addresses = new ArrayList();
    Process ipc_proc;
    String ipc_line = "";

    try
    {
      // If ipconfig.exe cannot be started, exec throws IOException and control moves to the
      // ifconfig branch. An IOException while reading the output also lands there, and any
      // addresses already collected are kept.
      ipc_proc = Runtime.getRuntime().exec("ipconfig.exe /all");
      BufferedReader ipc_in = new BufferedReader(
        new InputStreamReader(ipc_proc.getInputStream()));
      while ( (ipc_line = ipc_in.readLine()) != null)
      {
        // Windows lists MAC addresses as XX-XX-XX-XX-XX-XX
        if (ipc_line.matches(".*-..-..-..-..-.*"))
        {
          // For a line ending in ': 00-1A-2B-3C-4D-5E', the first dash follows '00', so stepping
          // back two characters lands on the first address digit. Everything from there to the end
          // of the line is kept.
          int pos = ipc_line.indexOf("-") - 2;
          mac_addresses.add(ipc_line.substring(pos, ipc_line.length()));
        }
      }
    }
    catch (IOException e)
    {
      try
      {
      ipc_proc = Runtime.getRuntime().exec("ifconfig");
      BufferedReader ipc_in = new BufferedReader(
      new InputStreamReader(ipc_proc.getInputStream()));
      while ( (ipc_line = ipc_in.readLine()) != null)
      {
        // Linux lists MAC addresses as XX:XX:XX:XX:XX:XX
        if (ipc_line.matches(".*:..:..:..:..:.*"))
        {
          // In "00:1A:2B:3C:4D:5E" the last colon sits at offset 14, so this is the first address
          // character. Any text after the address on the line is dropped.
          int pos = ipc_line.lastIndexOf(":") - 14;
          mac_addresses.add(ipc_line.substring(pos, Math.min(pos + 17, ipc_line.length())));
        }
      }
      }
      catch (IOException ex)
      {
        System.out.println("There is no ipconfig (Win32) and no " +
                           "ifconfig (Linux). No MAC addresses!");
      }
    }
     System.out.print("We got " + mac_addresses.size() +
                     " interfaces here");
    // Drops repeats by equals while keeping first-seen order, so the address returned below is the
    // first one found in the command output.
    ArrayList devices = new ArrayList();
    for (int i = 0; i < mac_addresses.size(); i++)
      if (!devices.contains(mac_addresses.get(i)))
        devices.add(mac_addresses.get(i));
    System.out.println(" on " + devices.size() + " network devices:");
    for (int i = 0; i < devices.size(); i++)
      System.out.println("Device [" + (i + 1) + "]: " + devices.get(i));
    if (devices.isEmpty())
      return null;
    return (String) devices.get(0);
  }
}
