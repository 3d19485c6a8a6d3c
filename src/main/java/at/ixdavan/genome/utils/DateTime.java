/*
 * Static helpers that format the current moment, or a given moment, as short date, time or
 * date-time text in the default locale and time zone. Each call builds its own DateFormat, so no
 * formatter is shared between callers or threads.
 */
package at.ixdavan.genome.utils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>Title:DateTime</p>
 * <p>Description: Provides date & time</p>
 */

public class DateTime
{
  public static String getTimeAsString()
  {
    DateFormat df = java.text.DateFormat.getTimeInstance(java.text.SimpleDateFormat.SHORT);
    return df.format(Calendar.getInstance().getTime());
  }

  public static String getDateAsString()
  {
    DateFormat df = java.text.DateFormat.getDateInstance(java.text.SimpleDateFormat.SHORT);
    return df.format(Calendar.getInstance().getTime());
  }

  public static String getDateTimeAsString()
  {
    DateFormat df = java.text.DateFormat.getDateTimeInstance(java.text.SimpleDateFormat.SHORT, java.text.SimpleDateFormat.SHORT);
    return df.format(Calendar.getInstance().getTime());
  }

  /**
   * time is in milliseconds since the epoch, as returned by System.currentTimeMillis or
   * File.lastModified.
   */
  public static String getDateTimeAsString(long time)
  {
    DateFormat df = java.text.DateFormat.getDateTimeInstance(java.text.SimpleDateFormat.SHORT, java.text.SimpleDateFormat.SHORT);
    Date date = new Date(time);
    return df.format(date);
  }
}
