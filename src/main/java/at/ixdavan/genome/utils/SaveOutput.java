/*
 * Copies everything written to standard error into a log file while still passing it on to the
 * original error stream. A start method opens the buffered log file, saves the current System.out
 * and System.err, and installs a SaveOutput wrapping the old error stream. The overridden write
 * methods then copy each byte or block to the shared static logfile before forwarding it.
 * writeHeader and writeFooter print labelled runtime, Java, library, OS, user and host details and
 * start/end markers straight into that file, and stop restores the saved streams and closes it. A
 * start method must run first, since the other methods all use the static logfile.
 */
package at.ixdavan.genome.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.ResourceBundle;

public class SaveOutput
extends PrintStream
{
  /**
   * Shared log target for the header, the footer and every copied error write. It is buffered
   * without auto-flush, so text reaches disk only on flush, on close or when the buffer fills.
   */
  static PrintStream logfile;

  /**
   * Streams in place when start ran, put back by stop.
   */
  static PrintStream oldStdout;
  static PrintStream oldStderr;

  /**
   * Supplies both the labels and the system property keys used in writeHeader. A key absent from
   * the bundle throws and ends the header early.
   */
  static ResourceBundle res = ResourceBundle.getBundle("at.ixdavan.genome.utils.AboutDialogRes_en_US");
  static Runtime runTime = Runtime.getRuntime();

  private static String logFileName_ = "";
  private static String companyName_ = "";
  private static String applicationName_ = "";
  private static String releaseName_ = "";
  private static String dirName_ = "";

  /**
   * Replaced with a fresh proxy on every getApplicationDataDirectory call.
   */
  private static JUProxy juprox_;

  /**
   * Only the start methods build one. They wrap the current System.err, so super.write reaches the
   * original error stream.
   */
  SaveOutput (PrintStream ps)
  {
    super(ps);
  }

  /**
   *  Logs std err to the given file instead of the default log file dir
   *
   */
  public static void start(String f, String applicationName ) throws IOException
  {
    // Unlike the three-argument start, this leaves dirName_ and the company and release names as
    // they were, so getCurrentLogFileDirectory still reports the previous or empty directory.
    setCurrentLogFileName(f);
    applicationName_ = applicationName;
    // Both streams are saved although only System.err is replaced, because stop restores both.
    oldStdout = System.out;
    oldStderr = System.err;
    // If the file cannot be opened, the IOException reaches the caller before System.err is
    // touched, so a failed start leaves standard error in place.
    logfile = new PrintStream(
        new BufferedOutputStream(
            new FileOutputStream( f )
        )
    );

    /**
     * only change std err.
     */
    System.setErr(new SaveOutput(System.err));
  }

  /**
   * The standard start ...
   * @param companyName
   * @param applicationName
   * @param release
   * @throws IOException
   */
  public static void start(String companyName, String applicationName,
                           String release)
      throws IOException
  {
    String file_sep = File.separator;
    // The names must be stored before getApplicationDataDirectory is called, because it reads them
    // to build the path.
    companyName_ = companyName;
    applicationName_ = applicationName;
    releaseName_ = release;
    // The trailing separator lets the file name be appended directly: a data directory D gives
    // D/log/, and a clock reading of 1234567 ms gives the log D/log/1234567.log.
    dirName_ = getApplicationDataDirectory() + file_sep + "log" + file_sep;

    String logName = dirName_ + System.currentTimeMillis() + ".log";

    // Creates the log directory and any missing parents before the file is opened, since
    // FileOutputStream does not create directories.
    File f = new File(dirName_);
    if (!f.exists())
    {
      f.mkdirs();
    }

    setCurrentLogFileName(logName);
    oldStdout = System.out;
    oldStderr = System.err;
    logfile = new PrintStream(
        new BufferedOutputStream(
            new FileOutputStream(logName)
            )
        );

    /**
     * only change std err.
     */
    System.setErr(new SaveOutput(System.err));
  }

  public static void stop()
  {
    // Putting the saved streams back first means a stack trace from a failing close goes to the
    // original error stream, not into the file being closed.
    System.setOut(oldStdout);
    System.setErr(oldStderr);
    try
    {
      logfile.close();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public void write(int b)
  {
    // Each byte goes to the log file first, then to the wrapped error stream. A logging failure
    // sets this stream's error flag, seen through checkError, but the byte is still passed
    // through.
    try
    {
      logfile.write(b);
    }
    catch(Exception e)
    {
      e.printStackTrace();
      setError();
    }
    super.write(b);
  }

  public void write(byte[] buf, int off, int len)
  {
    // Block form of the same copy: a logging failure is handled as in the single-byte write and
    // the block is still forwarded.
    try
    {
      logfile.write(buf, off, len);
    }
    catch(Exception e)
    {
      e.printStackTrace();
      setError();
    }
    super.write( buf, off, len);
  }

  public static void writeHeader()
  {
     // The start marker is joined with the current date and time from DateTime.
     String header = "--- START: " + applicationName_ + " --- ";
     String time = DateTime.getDateTimeAsString()+" ---";
     long freeMemory = 0;
     long totalMemory = 0;
     long maxMem = 0;
     String javaversion = null;
     String javavendor = null;
     String javavendorurl = null;
     String javahome = null;
     String javavmspecificationversion = null;
     String javavmspecificationvendor = null;
     String javavmspecificationname = null;
     String javavmversion = null;
     String javavmvendor = null;
     String javavmname = null;
     String javaspecificationversion = null;
     String javaspecificationvendor = null;
     String javaspecificationname = null;
     String javaclassversion = null;
     String javaclasspath = null;
     String osname = null;
     String osarch = null;
     String osversion = null;
     String fileseparator = null;
     String pathseparator = null;
     String lineseparator = null;
     String username = null;
     String userhome = null;
     String userdir = null;
     String systemInfo = res.getString("System_information");
     String nrOfCPUs = null;

    // The outer catch prints any failure and skips the rest of the header, including the final
    // flush.
    try
    {
      logfile.println(header+time);
      logfile.println("System information");
      // Memory figures are in kilobytes by integer division, so 2,097,152 free bytes are logged as
      // 2048kByte.
      freeMemory = runTime.freeMemory() / 1024;
      logfile.println(res.getString("_Amount_of_free_memory") + freeMemory + "kByte");
      try
      {
        // The specification version is also echoed to standard output, which start does not
        // redirect.
        String jspc = System.getProperty("java.specification.version");
        System.out.println("java.spec.version = " + jspc);
        // Parsing as a float makes 1.8 and 11 both pass the > 1.3 test, while 1.3 itself fails. A
        // value that does not parse jumps to the catch and skips the total and maximum memory
        // lines below.
        Float javaspec = Float.valueOf(jspc);
        if (! ( javaspec.floatValue() > 1.3) ) {
           logfile.println("[SaveOutput::writeHeader] -> Could not find javaversion >1.3");
        }
        else
          {
             logfile.println("[SaveOutput::writeHeader] -> javaversion is > 1.3");
          }
        totalMemory = runTime.totalMemory() / 1024;
        logfile.println(res.getString("_Amount_of_memory_in") + totalMemory + "kByte");
        maxMem = runTime.maxMemory() / 1024;
        logfile.println(res.getString("java.maxmem.available") + maxMem + "kByte");
      }

      catch (Exception ex1)
      {
         logfile.println("exception while runtime.totalmemory or runtime.maxmemory!->");
         ex1.printStackTrace();
      }

      /**
       * Java Runtime Settings
       * =====================
       */
      javaversion = System.getProperty(res.getString("java_version"));
      // Each property name is looked up in the bundle rather than written literally, so the bundle
      // decides which property is logged under each label.
      logfile.println(res.getString("_Java_Runtime")+javaversion);
      javavendor = System.getProperty(res.getString("java_vendor"));
      logfile.println(res.getString("_Java_Runtime1")+javavendor);
      javavendorurl = System.getProperty(res.getString("java_vendor_url"));
      logfile.println(res.getString("_Java_vendor_URL_n_t")+javavendorurl);
      javahome = System.getProperty(res.getString("java_home"));
      logfile.println(res.getString("_Java_installation")+javahome);
      javavmspecificationversion = System.getProperty(res.getString("java_vm_specification"));
      logfile.println(res.getString("_Java_Virtual_Machine")+javavmspecificationversion);
      javavmspecificationvendor = System.getProperty(res.getString("java_vm_specification1"));
      logfile.println(res.getString("_Java_Virtual_Machine1")+javavmspecificationvendor);
      javavmspecificationname = System.getProperty(res.getString("java_vm_specification2"));
      logfile.println(res.getString("_Java_Virtual_Machine2")+javavmspecificationname);
      javavmversion = System.getProperty(res.getString("java_vm_version"));
      logfile.println(res.getString("_Java_Virtual_Machine3")+javavmversion);
      javavmvendor = System.getProperty(res.getString("java_vm_vendor"));
      logfile.println(res.getString("_Java_Virtual_Machine4")+javavmvendor);
      javavmname = System.getProperty(res.getString("java_vm_name"));
      logfile.println(res.getString("_Java_Virtual_Machine5")+javavmname);
      javaspecificationversion = System.getProperty(res.getString("java_specification"));
      logfile.println(res.getString("_Java_Runtime2")+javaspecificationversion);
      javaspecificationvendor = System.getProperty(res.getString("java_specification1"));
      logfile.println(res.getString("_Java_Runtime3")+javaspecificationvendor);
      javaspecificationname = System.getProperty(res.getString("java_specification2"));
      logfile.println(res.getString("_Java_Runtime4")+javaspecificationname);
      javaclassversion = System.getProperty(res.getString("java_class_version"));

      //java3D version
      PackageInfo pi = new PackageInfo();
      // Each library array is read at indexes 0 to 2 as title, vendor and version, so it needs at
      // least three entries.
      String[] java3Dinfo = pi.getJava3DInfo();
      logfile.println(res.getString("java3DTitle")+java3Dinfo[0]);
      logfile.println(res.getString("java3DVendor")+java3Dinfo[1]);
      logfile.println(res.getString("java3DVersion")+java3Dinfo[2]);

      //jdom version
      String[] javaJDOMinfo = pi.getJavaJDOMInfo();
      logfile.println(res.getString("javaJDOMTitle")+javaJDOMinfo[0]);
      logfile.println(res.getString("javaJDOMVendor")+javaJDOMinfo[1]);
      logfile.println(res.getString("javaJDOMVersion")+javaJDOMinfo[2]);


      //jai version
      String[] javaJAIinfo = pi.getJavaJAIInfo();
      logfile.println(res.getString("javaJAITitle")+javaJAIinfo[0]);
      logfile.println(res.getString("javaJAIVendor")+javaJAIinfo[1]);
      logfile.println(res.getString("javaJAIVersion")+javaJAIinfo[2]);

      // The class format version was read earlier and is only printed here, after the library
      // details.
      logfile.println(res.getString("_Java_class_format")+javaclassversion);
      javaclasspath = System.getProperty(res.getString("java_class_path"));
      logfile.println(res.getString("_Java_class_path_n_t")+javaclasspath);

      logfile.println("Java3D installed: "+isJava3DInstalled());

      /**
       * System Settings
       * ===============
       */
      osname = System.getProperty(res.getString("os_name"));
      logfile.println(res.getString("_Operating_system_name")+osname);
      osarch = System.getProperty(res.getString("os_arch"));
      logfile.println(res.getString("_Operating_system")+osarch);
      osversion = System.getProperty(res.getString("os_version"));
      logfile.println(res.getString("_Operating_system1")+osversion);
      fileseparator = System.getProperty(res.getString("file_separator"));
      logfile.println(res.getString("_File_separator_on")+fileseparator);
      pathseparator = System.getProperty(res.getString("path_separator"));
      logfile.println(res.getString("_Path_separator_on")+pathseparator);

      /**
       * User Settings
       * =============
       */
      username = System.getProperty(res.getString("user_name"));
      logfile.println(res.getString("_User_s_account_name_n")+username);
      userhome = System.getProperty(res.getString("user_home"));
      logfile.println(res.getString("_User_s_home_directory")+userhome);
      userdir = System.getProperty(res.getString("user_dir"));
      logfile.println(res.getString("_User_s_current")+userdir);

      /**
       * number of processors
       */
      nrOfCPUs = String.valueOf(Runtime.getRuntime().availableProcessors());
      logfile.println(res.getString("Number_of_Processors")+nrOfCPUs);

      /** ip number of computer  */
      try {
          // The host address and the host name each get their own try, so a failed local host
          // lookup drops only that one line.
          logfile.println(res.getString("IP_address") + InetAddress.getLocalHost().getHostAddress());
      }
      catch (Exception ex) {
          //ignore
      }
      /** name of computer  */
      try {
          logfile.println(res.getString("Computer_name") + InetAddress.getLocalHost().getHostName());
      }
      catch (Exception ex) {
          //ignore
      }

      // Needed because logfile is buffered and not auto-flushing; without it the header could stay
      // in memory until later writes or the close.
      logfile.flush();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void writeFooter()
  {
    // Uses applicationName_ as set by the last start, or the empty default if none ran.
    String header = "--- END: " + applicationName_ + " --- ";
    String time = DateTime.getDateTimeAsString()+" ---";
    try
    {
      logfile.println(header+time);
      // Flushing here makes the end marker reach the file even if stop is never called.
      logfile.flush();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public static boolean isJava3DInstalled(){
     // check, whether Java3D is installed
     try {
        // Passing false loads the class without running its static initialisation. Only
        // ClassNotFoundException yields false, so other loading errors reach the caller.
        Class.forName("javax.media.j3d.Screen3D",
                      false,
                      Thread.currentThread().getContextClassLoader());
     }
     catch (ClassNotFoundException cnfe) {
        return false;
     }
     return true;
  }

  public static String getCurrentLogFileName()
  {
    return logFileName_;
  }

  public static void setCurrentLogFileName(String logFileName)
  {
    logFileName_ = logFileName;
  }

  public static String getCurrentLogFileDirectory()
  {
    // Set only by the three-argument start and empty until then.
    return dirName_;
  }

  public static String getApplicationDataDirectory()
  {
      // The company, application and release names are empty strings until the three-argument
      // start sets them, so earlier calls pass empty names.
      juprox_ = new JUProxy();
      return juprox_.getProgramApplicationDataDirectory(companyName_,
          applicationName_, releaseName_);
  }

  /**
   * this is the name of the executable e.g. ArrayNorm
   */
  public static String getApplicationName()
  {
    return applicationName_;
  }

  /**
   * the release name e.g. "0.8.3"
   */
  public static String getRelease()
  {
    return releaseName_;
  }

  /**
   * e.g. "Release 0.8.3"
   */
  public static String getReleaseString()
  {
      return "Release " + releaseName_;
  }
}
