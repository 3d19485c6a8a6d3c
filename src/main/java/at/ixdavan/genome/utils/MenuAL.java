/*
 * Drives file-chooser trials from menu items. The first character of the clicked item's text
 * selects one of six set-ups: three built on FileChooser and three on Swing's JFileChooser, each
 * covering multi-file open, single-file save and directory choice. After the dialog closes, the
 * result code is printed. On approval, the filter, the directory and the chosen files also go to
 * standard output.
 */
package at.ixdavan.genome.utils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.filechooser.FileFilter;

class MenuAL
  implements ActionListener
{

  /**
   * Parent for every dialog except case 4, which passes null.
   */
  private Component frame_;

  public MenuAL(Component c)
  {
    frame_ = c;
  }

  public void actionPerformed(ActionEvent e)
  {
    int res = 0;

    File current_directory = null;
    File[] selected_files = null;
    File selected_file = null;

    FileFilter selected_filter = null;

    GenericFileFilter image_filter =
        new GenericFileFilter("Images", new String[]
        { ".tif", ".tiff", ".jpg", ".jpeg"
        });
    GenericFileFilter tiff_filter =
        new GenericFileFilter("TIFF Images", new String[]
        { ".tif", ".tiff"
        });
    GenericFileFilter jpeg_filter =
        new GenericFileFilter("JPEG Images", new String[]
        { ".jpg", ".jpeg"
        });

    // The event source must be a JMenuItem. Text starting with a non-digit makes parseInt throw
    // NumberFormatException, while the digits 0 and 7 to 9 reach the default branch and open no
    // dialog. For example, '3 Directory' opens the FileChooser directory picker.
    String str_menu = ( (JMenuItem) e.getSource()).getText();

    // the first character of the menu text selects the chooser test
    switch (Integer.parseInt(str_menu.substring(0, 1)))
    {
      case 1:
        FileChooser fc = new FileChooser();

        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(true);
        fc.setAcceptAllFileFilterUsed(true);

        fc.addChoosableFileFilter(image_filter);
        fc.addChoosableFileFilter(jpeg_filter);
        fc.addChoosableFileFilter(tiff_filter);
        // JPEG is the filter shown first, although the image and TIFF filters are also offered
        // alongside accept-all.
        fc.setFileFilter(jpeg_filter);

        res = fc.showOpenDialog(frame_);

        selected_filter = fc.getFileFilter();
        selected_file = fc.getSelectedFile();
        selected_files = fc.getSelectedFiles();
        current_directory = fc.getCurrentDirectory();

        break;

      case 2:
        fc = new FileChooser();

        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(false);
        // With accept-all off, only the three image filters are offered in the save dialog.
        fc.setAcceptAllFileFilterUsed(false);

        fc.addChoosableFileFilter(image_filter);
        fc.addChoosableFileFilter(jpeg_filter);
        fc.addChoosableFileFilter(tiff_filter);
        fc.setFileFilter(jpeg_filter);

        fc.setOverwritePromptEnabled(true);

        res = fc.showSaveDialog(frame_);

        selected_filter = fc.getFileFilter();
        selected_file = fc.getSelectedFile();
        selected_files = fc.getSelectedFiles();
        current_directory = fc.getCurrentDirectory();

        break;

      case 3:
        fc = new FileChooser();

        fc.setMultiSelectionEnabled(false);
        fc.setAcceptAllFileFilterUsed(true);
        fc.setResizable(false);
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Preselects the path ./lib, resolved against the working directory.
        fc.setSelectedFile(new File("./lib"));
        res = fc.showDialog(frame_, "Choose Directory");

        selected_filter = fc.getFileFilter();
        selected_file = fc.getSelectedFile();
        selected_files = fc.getSelectedFiles();
        current_directory = fc.getCurrentDirectory();

        break;
      case 4:
        JFileChooser fc1 = new JFileChooser();

        fc1.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc1.setMultiSelectionEnabled(true);
        fc1.setAcceptAllFileFilterUsed(true);

        fc1.addChoosableFileFilter(tiff_filter);
        fc1.addChoosableFileFilter(image_filter);
        // jpeg_filter is made current here although it was never passed to addChoosableFileFilter,
        // unlike tiff_filter and image_filter.
        fc1.setFileFilter(jpeg_filter);
         fc1.setToolTipText("Java File Chooser");
        // A null parent means the dialog has no owner component, unlike the other cases, which use
        // frame_.
        res = fc1.showOpenDialog(null);

        selected_filter = fc1.getFileFilter();
        selected_file = fc1.getSelectedFile();
        selected_files = fc1.getSelectedFiles();
        current_directory = fc1.getCurrentDirectory();

        break;

      case 5:
        fc1 = new JFileChooser();

        fc1.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc1.setMultiSelectionEnabled(false);
        fc1.setAcceptAllFileFilterUsed(false);

        fc1.addChoosableFileFilter(image_filter);
        fc1.addChoosableFileFilter(tiff_filter);
        fc1.setFileFilter(jpeg_filter);
        res = fc1.showSaveDialog(frame_);

        selected_filter = fc1.getFileFilter();
        selected_file = fc1.getSelectedFile();
        selected_files = fc1.getSelectedFiles();
        current_directory = fc1.getCurrentDirectory();

        break;

      case 6:
        fc1 = new JFileChooser();

        fc1.setMultiSelectionEnabled(false);
        fc1.setAcceptAllFileFilterUsed(false);
        fc1.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Preselects a directory named max, relative to the working directory.
        fc1.setSelectedFile(new File("max"));
        res = fc1.showDialog(frame_, "Choose Directory");

        selected_filter = fc1.getFileFilter();
        selected_file = fc1.getSelectedFile();
        selected_files = fc1.getSelectedFiles();
        current_directory = fc1.getCurrentDirectory();

        break;

      default:

        break;

    }

    System.out.println("Result: " + res);

    // On approval, the filter is printed as 'null' when the chooser has none. Then come the
    // directory, the single selected file and every entry of the selected-files array.
    if (res == JFileChooser.APPROVE_OPTION)
    {
      System.out.println("Selected filter: " + ( (selected_filter == null) ? "null"
          : selected_filter.getDescription()));
      System.out.println("Current directory: " + current_directory);
      System.out.println("Selected file: " + selected_file.getPath());
      System.out.println("The following files (" + selected_files.length + ") were chosen: ");
      for (int i = 0; i < selected_files.length; i++)
      {
        // Entries are numbered from 1, and each path is wrapped in dashes so leading or trailing
        // spaces stay visible.
        System.out.println( (i + 1) + ":  -" + selected_files[i].getPath() + "-");
      }

    }
  }
}
