/*
 * Builds a two-column property/value table: the caller's extra rows come first, then heap figures
 * in megabytes, JVM, OS and user system properties, the locale, library info from PackageInfo, the
 * processor count and the local host address and name. When this_componentShown runs, a
 * SwingWorker is started whose construct calls doWork. doWork re-reads total and free heap every
 * second and writes them into the allocated and used rows. this_componentHidden interrupts that
 * worker. originalBeginning_ links fillSystemInfoTable and doWork, because the refresh writes by
 * row index. Clicking a cell longer than 50 characters shows its full text in a wrapping popup.
 */
package at.ixdavan.genome.utils;

import java.awt.BorderLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * <p>Title: AboutDialogSystemInformationPanel</p>
 * <p>Description: panel with system and user specific properties<P>
 */

public class AboutDialogSystemInformationPanel extends JPanel
{
  /**
   * Every row label and the placeholder text come from this one fixed bundle. A missing key makes
   * getString throw, and the constructor catches and prints that exception.
   */
  static ResourceBundle res = ResourceBundle.getBundle("at.ixdavan.genome.utils.AboutDialogRes_en_US");
  BorderLayout borderLayout1_ = new BorderLayout();
  TitledBorder titledBorder1;
  JPanel infoPanel_ = new JPanel();
  BorderLayout borderLayout2_ = new BorderLayout();
  JScrollPane tableScrollPane_ = new JScrollPane();
  JTable systemInfoTable_ = null;
  InfoTableModel systemInfoTableModel_ = null;
  int defaultNrOfColumns_ = 2;
  String notDefinedProperty_ = null;

  /**
   * Heap values are snapshots taken at construction. doWork later refreshes the allocated and free
   * values, but the maximum is never re-read.
   */
  private long allocatedMemory_ = Runtime.getRuntime().totalMemory();
  private long freeMemory_ = Runtime.getRuntime().freeMemory();
  private long maxMemory_ = Runtime.getRuntime().maxMemory();
  private SwingWorker worker_ = null;
  /**
   * Uses the default locale's grouping and decimal symbols. jbInit limits it to two fraction
   * digits before any value is formatted.
   */
  private NumberFormat numberFormat_ = NumberFormat.getNumberInstance();

  /**
   * Each entry is read as {label, value} at indexes 0 and 1, so an entry with fewer than two
   * elements throws while the table is filled.
   */
  private String [][] additionalProperties_ = null;
  // row index of the first heap row, which follows the additional properties
  int originalBeginning_ = 0;

  public AboutDialogSystemInformationPanel(String [][] additionalProperties)
  {
    additionalProperties_ = additionalProperties;
    // With null, no extra rows are added, and the heap rows start at index 0.
    if (additionalProperties_ != null)
      originalBeginning_ = additionalProperties.length;

    try
    {
      // Any exception from building the table or the layout is printed and swallowed, so the panel
      // can be left partly built.
      jbInit();
    }

    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the table with no extra rows, since additionalProperties_ stays null.
   */
  private AboutDialogSystemInformationPanel()
  {
    try
    {
      jbInit();
    }

    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception
  {
    // Must precede fillSystemInfoTable, which formats the heap figures with this formatter.
    numberFormat_.setMaximumFractionDigits(2);
    notDefinedProperty_ = res.getString("notdefinedproperty");
    // Creates systemInfoTable_, which must exist before it is added to the scroll pane's viewport
    // below.
    fillSystemInfoTable();
    this.addComponentListener(new AboutDialogSystemInformationPanel_this_componentAdapter(this));
    titledBorder1 = new TitledBorder(res.getString("System_and_Environment_Information"));
    this.setLayout(borderLayout1_);
    infoPanel_.setLayout(borderLayout2_);
    this.add(infoPanel_, BorderLayout.CENTER);
    infoPanel_.add(tableScrollPane_,  BorderLayout.CENTER);
    tableScrollPane_.getViewport().add(systemInfoTable_, null);
  }

  private void fillSystemInfoTable()
  {
    systemInfoTableModel_ = new InfoTableModel();
    systemInfoTableModel_.setColumnCount(defaultNrOfColumns_);

    systemInfoTableModel_.setColumnIdentifiers(new Object[] { res.getString("propertyIdentifier"), res.getString("valueIdentifier") });
    String property = null;
    String value = null;

    if (additionalProperties_ != null)
    {
      for (int i = 0; i < additionalProperties_.length; i++)
      {
        property = additionalProperties_[i][0];
        value = additionalProperties_[i][1];
        // Values are stored as given; the click handler later casts each clicked cell to String.
        systemInfoTableModel_.addRow(new Object[] { property, value });
      }
    }

    // The allocated and used rows must stay directly after the extra rows and in this order,
    // because doWork overwrites rows originalBeginning_ and originalBeginning_ + 1. With three
    // extra rows, for example, allocated is row 3 and used is row 4.
    property = res.getString("java.heap.allocated");
    value = getAllocatedMemory();
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.heap.used");
    value = getUsedMemory();
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.maxmem.available");
    value = getMaxMemory();
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.vm.info");
    // If the property is absent, the default argument puts the bundle's "not defined" text in the
    // cell.
    value = System.getProperty("java.vm.info", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.vm.name");
    value = System.getProperty("java.vm.name", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.vm.vendor");
    value = System.getProperty("java.vm.vendor", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.vm.version");
    value = System.getProperty("java.vm.version", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.version");
    value = System.getProperty("java.version", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.vendor");
    value = System.getProperty("java.vendor", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.vendor.url");
    value = System.getProperty("java.vendor.url", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.home");
    value = System.getProperty("java.home", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.class.version");
    value = System.getProperty("java.class.version", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("java.class.path");
    value = System.getProperty("java.class.path", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("Locale");
    value =  Locale.getDefault().toString();
    systemInfoTableModel_.addRow(new Object[] { property, value });

    PackageInfo pi = new PackageInfo();
    // Each library info array is read at indexes 0, 1 and 2 for its title, vendor and version
    // rows.
    String [] java3Dinfo = pi.getJava3DInfo();
    property = res.getString("java3DTitle");
    value = java3Dinfo[0];
    systemInfoTableModel_.addRow(new Object[] { property, value });
    property = res.getString("java3DVendor");
    value = java3Dinfo[1];
    systemInfoTableModel_.addRow(new Object[] { property, value });
    property = res.getString("java3DVersion");
    value = java3Dinfo[2];
    systemInfoTableModel_.addRow(new Object[] { property, value });

    String [] javaJDOMinfo = pi.getJavaJDOMInfo();
    property = res.getString("javaJDOMTitle");
    value = javaJDOMinfo[0];
    systemInfoTableModel_.addRow(new Object[] { property, value });
    property = res.getString("javaJDOMVendor");
    value = javaJDOMinfo[1];
    systemInfoTableModel_.addRow(new Object[] { property, value });
    property = res.getString("javaJDOMVersion");
    value = javaJDOMinfo[2];
    systemInfoTableModel_.addRow(new Object[] { property, value });

    String [] javaJAIinfo = pi.getJavaJAIInfo();
    property = res.getString("javaJAITitle");
    value = javaJAIinfo[0];
    systemInfoTableModel_.addRow(new Object[] { property, value });
    property = res.getString("javaJAIVendor");
    value = javaJAIinfo[1];
    systemInfoTableModel_.addRow(new Object[] { property, value });
    property = res.getString("javaJAIVersion");
    value = javaJAIinfo[2];
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("os.name");
    value = System.getProperty("os.name", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("os.arch");
    value = System.getProperty("os.arch", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("os.version");
    value = System.getProperty("os.version", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("file.separator");
    value = System.getProperty("file.separator", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("path.separator");
    value = System.getProperty("path.separator", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("User_account_name");
    value = System.getProperty("user.name", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("user.home");
    value = System.getProperty("user.home", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("user.dir");
    value = System.getProperty("user.dir", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("user.language");
    value = System.getProperty("user.language", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("user.region");
    value = System.getProperty("user.region", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("user.timezone");
    value = System.getProperty("user.timezone", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("sun.cpu.endian");
    value = System.getProperty("sun.cpu.endian", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("sun.cpu.isalist");
    value = System.getProperty("sun.cpu.isalist", notDefinedProperty_);
    systemInfoTableModel_.addRow(new Object[] { property, value });

    property = res.getString("Number_of_Processors");
    value = String.valueOf(Runtime.getRuntime().availableProcessors());
    systemInfoTableModel_.addRow(new Object[] { property, value });

    try
    {
      // If the local host cannot be resolved, the exception is swallowed and the row is skipped.
      // Each lookup has its own try, so the address row can appear without the name row or the
      // reverse.
      property = res.getString("IP_address");
      value = InetAddress.getLocalHost().getHostAddress();
      systemInfoTableModel_.addRow(new Object[] { property, value });
    }
    catch (Exception ex) {}

    try
    {
      property = res.getString("Computer_name");
      value = InetAddress.getLocalHost().getHostName();
      systemInfoTableModel_.addRow(new Object[] { property, value });
    }
    catch (Exception ex) {}

    // The table is created only after every row is added, so its columns come from the model's two
    // identifiers.
    systemInfoTable_ = new JTable(systemInfoTableModel_);
    // The label column starts at 180 pixels and can be resized only between 100 and 300.
    systemInfoTable_.getColumnModel().getColumn(0).setPreferredWidth(180);
    systemInfoTable_.getColumnModel().getColumn(0).setWidth(180);
    systemInfoTable_.getColumnModel().getColumn(0).setMinWidth(100);
    systemInfoTable_.getColumnModel().getColumn(0).setMaxWidth(300);

    systemInfoTable_.setColumnSelectionAllowed(false);

    // shows long cell values in a popup text area
    systemInfoTable_.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent mEvt)
      {
        int col = systemInfoTable_.columnAtPoint(mEvt.getPoint());
        int row = systemInfoTable_.rowAtPoint(mEvt.getPoint());
        // Reads from the model at the view's row and column, so this assumes the view is neither
        // sorted nor reordered.
        Object value = systemInfoTableModel_.getValueAt(row, col);
        String valueStr = (String)value;

        if (valueStr.length() > 50)
        {
          JPopupMenu popup = new JPopupMenu();
          // About 60 characters are assumed per line of the 62-column area, and the height is
          // capped at 7 rows, with the scroll pane holding the rest. For example, 130 characters
          // gives 2 rows, and 1000 characters gives 16, capped to 7.
          int nrOfRows = valueStr.length() / 60;
          if (nrOfRows > 7)
            nrOfRows = 7;
          JTextArea textArea = new JTextArea(nrOfRows, 62);
          textArea.setLineWrap(true);
          textArea.setText((String)value);

          JScrollPane scrollPane = new JScrollPane(textArea);
          popup.add(scrollPane);
          popup.show(systemInfoTable_, mEvt.getX(), mEvt.getY());
        }
      }
    });
  }

  // refreshes the heap rows once a second until interrupted
  final Object doWork()
  {
    // The loop only exits when sleep is interrupted. The returned text then becomes the worker's
    // result.
    while (true)
    {
      try
      {
        allocatedMemory_ = Runtime.getRuntime().totalMemory();
        freeMemory_ = Runtime.getRuntime().freeMemory();

        // Only column 1 (the value) of the two heap rows changes. The label cells and the
        // maximum-memory row keep their first values.
        systemInfoTable_.getModel().setValueAt(getAllocatedMemory(), originalBeginning_, 1);
        systemInfoTable_.getModel().setValueAt(getUsedMemory(), originalBeginning_ + 1, 1);
        Thread.sleep(1000);
      }

      catch (InterruptedException e)
      {
        return "Work interrupted";
      }

    }
  }

  private String getAllocatedMemory()
  {
    // Converts bytes to mebibytes. For example, 268435456 bytes is 256.0, shown as "256", and
    // 1572864 bytes shows as "1.5".
    return numberFormat_.format( (double) allocatedMemory_ / 1024.0 / 1024.0);
  }

  private String getUsedMemory()
  {
    // Used heap is allocated minus free. For example, 64 MiB allocated and 24 MiB free shows "40".
    return numberFormat_.format( (double) (allocatedMemory_ - freeMemory_) / 1024.0 / 1024.0);
  }

  private String getMaxMemory()
  {
    // Runtime.maxMemory returns Long.MAX_VALUE when there is no limit, which then shows as a very
    // large number.
    return numberFormat_.format( (double) maxMemory_ / 1024.0 / 1024.0);
  }

  void this_componentShown(ComponentEvent e)
  {
    // A new worker is created on each call. construct runs doWork until that worker is
    // interrupted.
    worker_ = new SwingWorker()
    {
      public Object construct()
      {
        return doWork();
      }

      public void finished()
      {
        super.finished();
      }

      public void interrupt()
      {
        super.interrupt();
      }
    };

    worker_.start();
  }

  void this_componentHidden(ComponentEvent e)
  {
    // Guards against a hide event that comes before any show, when no worker exists yet.
    if (worker_ != null)
      worker_.interrupt();
  }

}
