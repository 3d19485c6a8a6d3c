/*
 * Shows the contents of one log file in a scrolling text area. The constructor stores the file
 * name and calls jbInit, which lays out the scroll pane and copies the file line by line into the
 * area. A null name or a missing file shows "Cannot read log file" instead.
 */
package at.ixdavan.genome.utils;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This panels displays the logfile
 */
public class AboutDialogLogFilePanel extends JPanel
{
  BorderLayout borderLayout1_ = new BorderLayout();
  JScrollPane scrollPane_ = new JScrollPane();
  JTextArea textArea_ = new JTextArea();
  String logFileName_;

  public AboutDialogLogFilePanel(String logFileName)
  {
    logFileName_ = logFileName;
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  private AboutDialogLogFilePanel()
  {
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception
  {
    this.setLayout(borderLayout1_);
    this.add(scrollPane_,  BorderLayout.CENTER);
    scrollPane_.getViewport().add(textArea_, null);
    
    if(logFileName_ != null)
    {
      File toTest = new File(logFileName_);
      if(toTest.exists())
      {
        // Lines are appended with "\n", so the text area always uses that line ending whatever the
        // file uses. An IOException leaves jbInit and is printed by the constructor, keeping the
        // text read so far.
        BufferedReader reader = new BufferedReader(new FileReader(logFileName_));
        String s;
        while((s = reader.readLine()) != null)
        {
          textArea_.append(s + "\n");
        }
        reader.close();
      }
      else
      {
        textArea_.append("Cannot read log file");
      }
    }
    else
    {
      textArea_.append("Cannot read log file");
    }
  }
  
}
