/*
 * Keeps a most-recent-first list of file paths capped at a given size, stores it in Properties
 * under keys prefixed by an optional type, and builds numbered menu items from it. Each menu item
 * reports clicks back to this object, which passes the event on to its own listeners with the full
 * path as the action command. The field used mirrors how many entries the vector holds, and save,
 * load and buildMenu all loop up to it.
 */
package at.ixdavan.genome.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.EventListenerList;

public class RecentFileList implements ActionListener
{
	private Vector files;
	private String type;
	private int size;
	private int used;

	private EventListenerList listenerList = new EventListenerList();

	public RecentFileList()
	{
		this(null);
	}

	public RecentFileList(int size)
	{
		this(null, size);
	}

	public RecentFileList(String type)
	{
		this(type, 4);
	}

	public RecentFileList(String type, int size)
	{
		files = new Vector(size);
		this.size = size;
		this.type = type;
		used = 0;
	}

	public void addActionListener(ActionListener l)
	{
		// The ActionListener class is looked up once and cached in the static field.
		listenerList.add(
		(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass), l);
	}

	public void removeActionListener(ActionListener l)
	{
		listenerList.remove(
		(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass), l);
	}

	protected void fireActionPerformed(ActionEvent e)
	{
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList stores class and listener pairs in one array, so the loop steps by two
		// from the end and calls the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == (actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass))
			{
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		fireActionPerformed(e);
	}

	public void save(Properties props)
	{
		// With type null the keys are RecentFile_0, RecentFile_1 and RecentFile_Used; with type x
		// they become RecentFile_x_0 and so on.
		String key = "RecentFile_" + (type != null ? type + "_" : "");
		for (int i = 0; i < used; i++)
			props.put(key + i, files.elementAt(i).toString());
		props.put(key + "Used", String.valueOf(used));
	}

	public void load(Properties props)
	{
		String key = "RecentFile_" + (type != null ? type + "_" : "");
		String value;
		files.removeAllElements();
		// A missing count loads an empty list, and a non-numeric one throws NumberFormatException.
		used = Integer.parseInt(props.getProperty(key + "Used", "0"));
		for (int i = 0; i < used; i++)
		{
			value = props.getProperty(key + i);
			// A gap in the numbered keys cuts the list at that index and lowers used to match.
			if (value == null)
			{
				used = i;
				break;
			}
			files.addElement(value);
		}
	}

	public void add(File f)
	{
		try
		{
			// Canonical paths make different spellings of one file map to the same entry; the
			// absolute path is the fallback when resolving fails.
			add(f.getCanonicalPath());
		}
		catch (IOException x)
		{
			add(f.getAbsolutePath());
		}
	}

	public void remove(File f)
	{
		try
		{
			remove(f.getCanonicalPath());
		}
		catch (IOException x)
		{
			remove(f.getAbsolutePath());
		}
	}

	public void add(String name)
	{
		int pos = files.indexOf(name);
		// An existing entry moves to the top. A new one is inserted at the top, evicting the last
		// entry when full: size 4 with [a,b,c,d], adding e gives [e,a,b,c].
		if (pos > 0)
		{
			files.removeElementAt(pos);
			files.insertElementAt(name, 0);
		}
		else if (pos == 0)
		{
			// already at top
		}
		else
		{
			if (used == size)
				files.removeElementAt(size - 1);
			else
				used++;
			files.insertElementAt(name, 0);
		}
	}

	public void remove(String name)
	{
		// used drops only when the path was actually present.
		if (files.removeElement(name))
			used--;
	}

	public void buildMenu(JMenu menu)
	{
		if (used > 0)
		{
			for (int i = 0; i < used; i++)
			{
				JMenuItem item = new JMenuItem((i + 1) + " " + files.elementAt(i));
				// The label adds a number prefix, so listeners read the path from the action
				// command.
				item.setActionCommand(files.elementAt(i).toString());
				// Digit mnemonics 1 up to used are set only when size is below 9.
				if (size < 9)
					item.setMnemonic(Character.forDigit(i + 1, 10));
				item.addActionListener(this);
				menu.add(item);
			} //for
		}
	}

  static Class actionListenerClass;
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      // A missing class turns into an Error instead of a checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
