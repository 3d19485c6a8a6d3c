/*
 * Prints objects to standard output according to one global level: NO_LOG prints nothing, LOG_ALL
 * prints everything, and LOG_STRINGS prints only String arguments.
 */
package at.ixdavan.genome.utils;

public class LogUtility
{
  public static int NO_LOG = 0;
  public static int LOG_ALL = 1;
  public static int LOG_STRINGS = 2;

  private static int logLevel = NO_LOG;

  public static void setLevel(int level)
  {
    logLevel = level;
  }

  public static void log(Object logString)
  {
    if (logLevel == LOG_ALL)
    {
      System.out.println(logString);
    }
    else if (logLevel == LOG_STRINGS && logString instanceof String)
    {
      System.out.println(logString);
    }
  }

}
