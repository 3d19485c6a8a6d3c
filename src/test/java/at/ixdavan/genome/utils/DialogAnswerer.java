package at.ixdavan.genome.utils;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;

/**
 * Answers the modal dialogs the code under test opens: records each option pane's message and
 * answers it with OK/Yes (input dialogs get reply's text); a file chooser gets reply's file and
 * the filter named like it.
 */
public class DialogAnswerer
{
  public final List<String> messages_ = new ArrayList<>();
  private final Timer timer_;

  public DialogAnswerer(Function<Object, Object> reply)
  {
    // A Swing Timer fires on the EDT, and modal dialogs keep pumping events, so it can answer
    // dialogs opened by invokeAndWait.
    timer_ = new Timer(100, e -> {
      for (Window w : Window.getWindows())
      {
        // Disposed windows stay in getWindows, so only showing dialogs that have content are
        // examined.
        if (!w.isShowing() || !(w instanceof JDialog) || ((JDialog) w).getContentPane().getComponentCount() == 0)
          continue;
        Object c = ((JDialog) w).getContentPane().getComponent(0);
        if (c instanceof JOptionPane)
        {
          JOptionPane pane = (JOptionPane) c;
          messages_.add(String.valueOf(pane.getMessage()));
          if (pane.getWantsInput())
            pane.setInputValue(reply.apply(pane));
          // OK_OPTION and YES_OPTION are both 0, so confirm dialogs get Yes.
          pane.setValue(JOptionPane.OK_OPTION);
        }
        else if (c instanceof JFileChooser)
        {
          JFileChooser chooser = (JFileChooser) c;
          File f = (File) reply.apply(chooser);
          // With no file, the chooser is left open for a later tick.
          if (f == null)
            continue;
          for (FileFilter filter : chooser.getChoosableFileFilters())
            if (filter.getDescription().toLowerCase().contains(f.getName().replaceAll(".*\\.", "")))
              chooser.setFileFilter(filter);
          chooser.setSelectedFile(f);
          chooser.approveSelection();
        }
      }
    });
    timer_.start();
  }

  public void stop()
  {
    timer_.stop();
  }

  /** Reads a private field of the panel under test, e.g. a text field. */
  @SuppressWarnings("unchecked")
  public static <T> T field(Object o, String name) throws Exception
  {
    // getDeclaredField looks only in the object's own class, not in its superclasses.
    java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return (T) f.get(o);
  }
}
