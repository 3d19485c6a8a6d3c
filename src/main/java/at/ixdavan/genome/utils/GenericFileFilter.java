/*
 * Swing file chooser filter that shows directories, plus files whose extension, dot included,
 * equals one of the given extensions exactly.
 */
package at.ixdavan.genome.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class GenericFileFilter extends FileFilter
{
      private String  filterDescription;
      private String  filterExtensions[];

      /**
       * Builds the displayed description: for example, "Images" with {".png", ".jpg"} becomes
       * "Images (*.png;*.jpg)". The array is stored as passed.
       */
      public GenericFileFilter(String description, String extensionList[])
      {
         super();

         String temp = description;
         temp = temp.concat(" (");
         for (int i=0; i<extensionList.length; ++i)
         {
            if (i>0) temp = temp.concat(";");
            temp = temp.concat("*" + extensionList[i]);
         }

         temp = temp.concat(")");

         filterDescription = temp;
         filterExtensions  = extensionList;
      }

      public boolean accept(File f)
      {
         boolean  accept = false;

         if (f.isDirectory())
            accept = true;
         else
         {
            // The extension is the name from its last dot onward and is compared case-sensitively,
            // so "a.PNG" fails ".png" and names without a dot are rejected.
            int  iPos = f.getName().lastIndexOf(".");

            if (iPos >= 0)
            {
               String  extension = f.getName().substring(iPos);
               for (int i=0; i<filterExtensions.length; ++i)
               {
                  if (extension.equals(filterExtensions[i]))
                     accept = true;
               }
            }
         }

         return accept;
      }

      public String getDescription()
      { return filterDescription; }

      public String[] getExtensions()
      { return filterExtensions; }
}
