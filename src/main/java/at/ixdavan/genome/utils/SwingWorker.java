package at.ixdavan.genome.utils;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on its own thread once start() is called, then finished() on the event thread.
 * interrupt() interrupts the working thread.
 */
public abstract class SwingWorker
{
  private Thread thread_ = null;

  public SwingWorker()
  {
    // The thread is built once and only start() runs it; a second start() throws
    // IllegalThreadStateException.
    thread_ = new Thread(new Runnable()
    {
      public void run()
      {
        // The return value is dropped; if construct throws, finished is never posted.
        construct();
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            finished();
          }
        });
      }
    });
  }

  public abstract Object construct();

  public void finished()
  {
  }

  public void interrupt()
  {
    // This only sets the interrupt flag; construct stops only if it checks the flag or blocks
    // interruptibly.
    thread_.interrupt();
  }

  public void start()
  {
    thread_.start();
  }
}
