/*
 * Deletes the files in one directory whose names match a pattern with one asterisk. The pattern is
 * split into a prefix and a suffix, the directory is listed through that filter, and each match is
 * deleted.
 */
package at.ixdavan.genome.utils;

import java.io.File;
import java.io.FilenameFilter;

public class DeleteFiles
{
  public DeleteFiles()
  {
  }

  public void delete(String dirName, String fileName)
  {
    DeleteFiles.ExtensionFilter filter = new DeleteFiles.ExtensionFilter(fileName);

    File dir = new File(dirName);
    String [] list = dir.list(filter);

    // list is null when the directory is missing or cannot be read, and then nothing is deleted.
    if (list == null || list.length == 0)
      return;

    for (int i = 0; i < list.length; i++)
    {
      File file = new File(dirName + "/" + list[i]);
      // The result of delete is ignored, so files that cannot be deleted are skipped silently.
      file.delete();
    }
  }

  public static void main(String[] args)
  {
    DeleteFiles td = new DeleteFiles();
    td.delete("c:/test", "Log*.zip");
  }

  // matches names of the form <prefix>*<suffix>
  class ExtensionFilter implements FilenameFilter
  {
    private String startName;
    private String extension;
    private int index;
    public ExtensionFilter(String fileNames)
    {
      // Splits at the first asterisk, so "Log*.zip" gives prefix "Log" and suffix ".zip", which
      // matches "Log1.zip". A pattern with no asterisk makes substring throw.
      index = fileNames.indexOf("*");
      startName = fileNames.substring(0, index);
      extension = fileNames.substring(index + 1);
    }
    public boolean accept(File dir, String name)
    {
      return (name.startsWith(startName) && name.endsWith(extension));
    }
  }
}
