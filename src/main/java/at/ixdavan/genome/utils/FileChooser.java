/*
 * Offers a file chooser with JFileChooser-style methods and constants, but its dialog is a native
 * one reached through JUProxy. Setters keep options such as dialog type, filters, selection mode
 * and title in plain fields. showDialog turns these into a flat description/pattern string list, a
 * type code and a flags word, then runs the native call on a DisplayThread. While that thread is
 * alive, the calling thread pumps AWT events itself, then parses the returned strings back into
 * the selection, current directory and chosen filter. Most setters call the property change
 * methods, which report nothing, and main builds a small menu frame for trying the dialogs.
 */
package at.ixdavan.genome.utils;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.filechooser.FileFilter;

/**
 * Keeps no Swing component of its own, so one instance can be reused across dialogs: showDialog
 * resets returnValue and reads the current options on every call.
 */
public class FileChooser
 {
    /**
     * Native bridge, used by showDialog for the foreground window handle and by DisplayThread.run,
     * which reaches it through its owner reference.
     */
    JUProxy juprox_;

    private String dialogTitle = null;
    private String approveButtonText = null;
    private String approveButtonToolTipText = null;
    private String toolTipText = null;
    private int approveButtonMnemonic = 0;
    private ActionListener actionListener = null;
    protected EventListenerList listenerList = new EventListenerList();
    /**
     * FileFilter objects offered in the dialog, in insertion order; addChoosableFileFilter keeps
     * null and duplicates out. Inside showDialog this name is later shadowed by a local String
     * array.
     */
    private Vector filters = new Vector (5);

    // 0 = open, 1 = save, 2 = custom
    private int dialogType = 0;
    /**
     * Outcome of the last showDialog: -1 before and during a call, 1 when the native call gives
     * null, 0 when a selection came back; paramString names these ERROR_OPTION, CANCEL_OPTION and
     * APPROVE_OPTION.
     */
    private int returnValue = -1;
    private boolean controlsShown = true;
    private boolean useFileHiding = true;
    private boolean resizable = true;
    // 0 = files only, 1 = directories only
    private int fileSelectionMode = 0;
    private boolean multiSelectionEnabled = false;
    private boolean overwritePromptEnabled = false;
    private boolean useAcceptAllFileFilter = true;
    private FileFilter fileFilter = null;
    /**
     * Starts at the user's home directory, and setCurrentDirectory never sets it to null, which
     * showDialog relies on when it takes the absolute path.
     */
    private File currentDirectory = new File (System.getProperty ("user.home"));
    private File selectedFile = null;
    private File[] selectedFiles;

    /**
     * Lazily filled cache of the ActionListener class, set by the ternaries in the listener
     * methods on first use.
     */
    static Class actionListenerClass;

    public FileChooser () {
        juprox_ = new JUProxy();
    }
    public FileChooser(File currentDirectory) {
        juprox_ = new JUProxy();
        setCurrentDirectory(currentDirectory);
    }
    public FileChooser(String currentDirectoryPath) {
        this(new File(currentDirectoryPath));
        juprox_ = new JUProxy();
    }

    public File getSelectedFile() {
        return selectedFile;
    }
    /**
     * Besides storing the file, moves currentDirectory to its parent, e.g. /data/in/a.txt makes
     * /data/in current if it exists; a null file leaves the directory as it is.
     */
    public void setSelectedFile(File file) {
        File oldValue = selectedFile;

        selectedFile = file;
        if (selectedFile != null) {
            setCurrentDirectory(selectedFile.getParentFile());
        }

        firePropertyChange("SelectedFileChangedProperty",
            oldValue,
            selectedFile);
    }

    public File[] getSelectedFiles() {
        // Never returns null: no selection gives an empty array, and a stored selection is
        // returned as a clone so callers cannot change the internal array.
        if(selectedFiles == null) {
            return new File[0];
            } else {
            return (File[])selectedFiles.clone();
        }
    }

    public void setSelectedFiles(File[] selectedFiles) {
        File[] oldValue = this.selectedFiles;
        // An empty array is stored as null, so selectedFiles is either null or has a first
        // element, and that element becomes selectedFile, which in turn sets the directory.
        if (selectedFiles != null && selectedFiles.length == 0) {
            selectedFiles = null;
        }
        this.selectedFiles = selectedFiles;
        setSelectedFile(selectedFiles!= null ? selectedFiles[0]:null);
        firePropertyChange("SelectedFilesChangedProperty",
            oldValue,
            this.selectedFiles);
    }

    public File getCurrentDirectory() {
        return currentDirectory;
    }

    /**
     * Keeps a usable directory in every case: a path that does not exist keeps the current one,
     * null falls back to user.home, and an unchanged value returns early without an event.
     */
    public void setCurrentDirectory(File dir) {
        File oldValue = currentDirectory;

        if(dir != null && !dir.exists()) {
            dir = currentDirectory;
        }
        if (dir == null) {
            dir = new File (System.getProperty ("user.home"));
        }
        if(currentDirectory != null && currentDirectory.equals(dir)) {
            return;
        }
        currentDirectory = dir;

        firePropertyChange("directoryChanged",
            oldValue,
            currentDirectory);

        return;
    }

    public int showOpenDialog(Component parent) {
        setDialogType(0);
        return showDialog(parent, null);
    }
    public int showSaveDialog(Component parent) {
        setDialogType(1);
        return showDialog(parent, null);
    }
    /**
     * Returns 0 when the native call gave back a selection and 1 when it gave null. A non-null
     * approveButtonText switches to the custom type, which is handled like open below.
     */
    public int showDialog(Component parent, String approveButtonText) {
        if (approveButtonText != null) {
            setApproveButtonText(approveButtonText);
            setDialogType(2);
        }
        // Reset first, so a call that throws before finishing leaves -1 for paramString to report.
        returnValue = -1;

        int type = 1;
        // The flags word starts with the hide-read-only bit, and more bits are ORed in below
        // depending on type, multi-selection, overwrite prompt and resizability.
        int flags = 4; // OFN_HIDEREADONLY
        int num_filters = filters.size();
        if (isAcceptAllFileFilterUsed()) {
            num_filters++;
        }
        FileFilter file_filter = null;
        int filter_index = 0;
        Enumeration enumeration = filters.elements();

        // description/pattern pairs for the native dialog
        Vector fList = new Vector();
        // Each filter adds a description and a pattern, so fList.size()/2 right after an add is
        // that filter's 1-based position; e.g. with filters A and B and B current, the index
        // becomes 4/2 = 2.
        while (enumeration.hasMoreElements()) {
            file_filter = (FileFilter)enumeration.nextElement();
            addToFilterList(fList, file_filter);
            if (file_filter == getFileFilter()) {
                filter_index = fList.size() / 2;
            }
        }
        // A current filter that is not in the list is appended at the end and selected; with no
        // current filter the index stays 0.
        if (filter_index == 0 && getFileFilter() != null) {
            addToFilterList(fList, getFileFilter());
            filter_index = fList.size() / 2;
        }

        // The accept-all pair goes last, after the current filter's index is fixed, so it never
        // shifts that index.
        if (isAcceptAllFileFilterUsed()) {
            fList.add("All Files");
            fList.add("*.*");
        }
        // From here on, filters names this flat description/pattern array, not the FileFilter
        // vector field; e.g. two filters plus accept-all give six strings.
        String[] filters = (String[])fList.toArray(new String[fList.size()]);

        String default_filename = (selectedFile == null) ? null : selectedFile.getName();
        String current_directory = currentDirectory.getAbsolutePath();

        // Type codes handed to the native call: 1 for open or custom file selection, 3 for
        // directory selection, 2 for save.
        switch (dialogType) {
            case 0:
            case 2:
                // For folder selection, the previously selected name is folded into the starting
                // path, e.g. /data plus sub gives /data/sub, and no initial file name is passed.
                if (isDirectorySelectionEnabled()) {
                    type = 3;
                    if (default_filename != null) {
                        current_directory = current_directory + System.getProperty("file.separator") + default_filename;
                        default_filename = null;
                    }
                } else {
                    // Multi-select is requested only for file selection in open or custom dialogs;
                    // save dialogs never get it.
                    if (isMultiSelectionEnabled()) {
                        flags |= 0x200; // OFN_ALLOWMULTISELECT
                    }
                }
                break;
            case 1:
                type = 2;
                if (isOverwritePromptEnabled()) {
                    flags |= 2; // OFN_OVERWRITEPROMPT
                }
                break;
        }
        if (isResizable()) {
            flags |= 0x00800000; // OFN_ENABLESIZING
        }

            JUProxy juprox_ = this.juprox_;
            // The native call blocks, so it runs on its own thread. The window handle comes from
            // JUProxy at this moment; parent is not passed and is used only by the paint check
            // below.
            DisplayThread t = new DisplayThread(this,
                type,
                juprox_.getForegroundWindow(),
                filters,
                filter_index,
                default_filename,
                current_directory,
                dialogTitle,
                flags
                );
            try {
                t.start();

                // keep dispatching AWT events while the native dialog is open
                java.awt.EventQueue queue = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue();
                java.awt.AWTEvent event = null;
                Object src = null;
                // Until the dialog thread ends, this thread drains the system event queue itself.
                // When the queue is empty it sleeps 25 ms and flushes pending events; otherwise it
                // takes one event and dispatches it according to its kind.
                while(t.isAlive()) {
                    if(queue.peekEvent() == null) {
                        Thread.sleep(25);
                        sun.awt.SunToolkit.flushPendingEvents();
                        continue;
                    }
                    event = queue.getNextEvent();
                    src = event.getSource();
                    // Active events, such as those posted by invokeLater, run their own dispatch,
                    // so queued work still runs while the dialog is open.
                    if(event instanceof java.awt.ActiveEvent) {
                        ((java.awt.ActiveEvent)event).dispatch();
                        continue;
                    }
                    if(src instanceof java.awt.Component) {
                        boolean dispatch = true;
                        java.awt.Component src_comp = (java.awt.Component)src;
                        //Filter out paint requests
                        if(src_comp == parent) {
                            // Paint events on parent whose update area is exactly 8 pixels
                            // narrower than parent are dropped; every other event from a component
                            // is sent to that component.
                            if(event.getID() == java.awt.event.PaintEvent.PAINT) {
                                java.awt.event.PaintEvent paint = (java.awt.event.PaintEvent)event;
                                if(parent.getWidth() - 8 == paint.getUpdateRect().getWidth()) {
                                    dispatch = false;
                                }
                            }
                        }
                        if(dispatch) {
                            src_comp.dispatchEvent(event);
                        }
                        continue;
                    }
                    if(src instanceof java.awt.MenuComponent) {
                        ((java.awt.MenuComponent)src).dispatchEvent(event);
                        continue;
                    }
                    // Events whose source is neither a component nor a menu component are printed
                    // to stderr and discarded.
                    System.err.println("Unable to dispatch event: " + event);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Once isAlive has returned false, the dialog thread's write to its result is visible
            // here; a null array is the cancel case.
            String[] filenames = t.getFilenames();

            if (filenames == null) {
                //User canceled selection
                returnValue = 1;
            } else {
                // the last entry holds the index of the chosen filter
                if (isMultiSelectionEnabled()) {
                    // In multi-selection mode, selectedFile is set to an empty path rather than to
                    // one of the chosen files.
                    selectedFile = new File("");
                    String file_seperator = System.getProperty("file.separator");
                    // The code reads entry 0 as the directory, the following entries as names, and
                    // the last entry as the filter index. E.g. [/data, a.txt, b.txt, 2] gives
                    // num_files 3, then 2, producing /data/a.txt and /data/b.txt, sorted. When the
                    // count comes out as 1, entry 0 is taken as the whole path.
                    int num_files = filenames.length - 1;
                    if (num_files > 1) num_files--;
                    selectedFiles = new File[num_files];
                    if (num_files != 1) {
                        for(int i = 0; i < num_files; i++) {
                            selectedFiles[i] = new File(filenames[0] + file_seperator + filenames[i + 1]);
                        }
                        Arrays.sort(selectedFiles);
                    } else {
                        selectedFiles[0] = new File(filenames[0]);
                    }

                    // The directory follows the first file, which after sorting is the lowest
                    // path.
                    setCurrentDirectory(selectedFiles[0].getParentFile());
                } else {
                    // For a single selection, selectedFiles becomes empty and entry 0 is taken as
                    // the full path.
                    selectedFiles = new File[0];
                    selectedFile = new File(filenames[0]);

                    setCurrentDirectory(selectedFile.getParentFile());
                }
                // The returned filter position is 1-based like filter_index above; e.g. 2 points
                // at filters[2], the second description, which searchFilter maps back to a
                // FileFilter. The All Files pair maps to null unless some filter has that
                // description.
                filter_index = Integer.parseInt(filenames[filenames.length - 1]);
                if (filter_index < filters.length) {
                    fileFilter = searchFilter(filters[(filter_index - 1) * 2]);
                }
                returnValue = 0;
            }

        return returnValue;
    }

    /**
     * Prefers the current filter when its description matches; otherwise returns the first
     * FileFilter in the vector with an equal description, or null when none matches.
     */
    private FileFilter searchFilter(String description) {
        FileFilter used_filter = getFileFilter();
        if (used_filter == null && isAcceptAllFileFilterUsed()) {
        }
        if (used_filter == null || !description.equals(used_filter.getDescription())) {
            used_filter = null;
            Enumeration enumeration = filters.elements();
            while (enumeration.hasMoreElements()) {
                FileFilter candidate = (FileFilter)enumeration.nextElement();
                if (description.equals(candidate.getDescription())) {
                    used_filter = candidate;
                    break;
                }
            }
        }

        return used_filter;
    }

    private void addToFilterList(Vector fList, FileFilter file_filter) {
        // Each call appends exactly two strings, description then pattern, which the size()/2
        // arithmetic in showDialog depends on.
        String description = file_filter.getDescription();
        fList.add(description);

        String extensions = "*.*"; //accept-all
        extensions = "*.*";
        // The pattern runs from the first "(*" up to the next ")". For example, "Text files
        // (*.txt;*.log)" gives "*.txt;*.log". A description without "(*", or starting with it,
        // keeps "*.*". When "(*" is found, a ")" must follow it, or substring throws.
        int ext_start = description.indexOf("(*");
        if (ext_start > 0) {
            extensions = description.substring(ext_start + 1, description.indexOf(")", ext_start));
        }
        fList.add(extensions);

        return;
    }

    public boolean getControlButtonsAreShown() {
        return controlsShown;
    }

    public void setControlButtonsAreShown(boolean b) {
        if(controlsShown == b) {
            return;
        }

        boolean oldValue = controlsShown;
        controlsShown = b;
        firePropertyChange("ControlButtonsAreShownChangedProperty",
            oldValue,
            controlsShown);
    }
    public int getDialogType() {
        return dialogType;
    }
    /**
     * An unchanged type returns before validation. Codes 0 (open), 1 (save) and 2 (custom) are
     * accepted and anything else throws. Switching to open or save clears the approve button text,
     * so a custom label from showDialog does not carry into later open or save dialogs.
     */
    public void setDialogType(int dialogType) {
        if (this.dialogType == dialogType) {
            return;
        }

        if(dialogType != 0 && dialogType != 1
            && dialogType != 2) {
            throw new IllegalArgumentException("Incorrect Dialog Type: " + dialogType);
        }

        int oldValue = this.dialogType;
        this.dialogType = dialogType;
        if (dialogType == 0 || dialogType == 1) {
            setApproveButtonText(null);
        }
        firePropertyChange("DialogTypeChangedProperty", oldValue, dialogType);
    }


    public void setDialogTitle(String dialogTitle) {
        String oldValue = this.dialogTitle;
        this.dialogTitle = dialogTitle;
        firePropertyChange("DialogTitleChangedProperty", oldValue, dialogTitle);
    }



    public String getDialogTitle() {
        return dialogTitle;
    }

    public int getApproveButtonMnemonic() {
        return approveButtonMnemonic;
    }

    public void setApproveButtonMnemonic(int mnemonic) {
        if(approveButtonMnemonic == mnemonic) {
            return;
        }
        int oldValue = approveButtonMnemonic;
        approveButtonMnemonic = mnemonic;
        firePropertyChange("ApproveButtonMnemonicChangedProperty",
            oldValue, approveButtonMnemonic);
    }

    /**
     * Letters a to z are shifted to upper case, e.g. 'o' (111) becomes 79, the AWT key code for O;
     * other characters pass through unchanged.
     */
    public void setApproveButtonMnemonic(char mnemonic) {
        int vk = (int) mnemonic;
        if(vk >= 'a' && vk <= 'z') {
            vk -= ('a' - 'A');
        }
        setApproveButtonMnemonic(vk);
    }

    public void setApproveButtonText(String approveButtonText) {
        // Compares references, not contents, so an equal but distinct String still counts as a
        // change.
        if(this.approveButtonText != approveButtonText) {
            String oldValue = this.approveButtonText;
            this.approveButtonText = approveButtonText;
            firePropertyChange("ApproveButtonTextChangedProperty",
                oldValue, approveButtonText);
        }
    }

    public String getApproveButtonText() {
        return approveButtonText;
    }
    public FileFilter[] getChoosableFileFilters() {
        FileFilter[] filterArray = new FileFilter[filters.size()];
        filters.copyInto(filterArray);
        return filterArray;
    }
    /**
     * A new, non-null filter is appended. Whether or not it was added, the argument becomes the
     * current filter, so passing null clears the current filter.
     */
    public void addChoosableFileFilter(FileFilter filter) {
        if (filter != null && !filters.contains(filter)) {
            FileFilter[] oldValue = getChoosableFileFilters();
            filters.addElement(filter);
            firePropertyChange("ChoosableFileFilterChangedProperty",
                oldValue, getChoosableFileFilters());
        }
        setFileFilter(filter);
    }
    public boolean removeChoosableFileFilter(FileFilter f) {
        if (filters.contains(f)) {
            // The current filter is cleared first when it is the one being removed, so removing a
            // filter does not leave it current.
            if (getFileFilter() == f) {
                setFileFilter(null);
            }

            FileFilter[] oldValue = getChoosableFileFilters();
            filters.removeElement(f);
            firePropertyChange("ChoosableFileFilterChangedProperty",
                oldValue, getChoosableFileFilters());
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Clears the current filter and the list. getAcceptAllFileFilter returns null here, so the
     * re-add step adds nothing and only sets the current filter to null again; the list ends
     * empty.
     */
    public void resetChoosableFileFilters() {
        FileFilter[] oldValue = getChoosableFileFilters();
        setFileFilter(null);
        filters.removeAllElements();
        if (isAcceptAllFileFilterUsed()) {
            addChoosableFileFilter(getAcceptAllFileFilter());
        }
        firePropertyChange("ChoosableFileFilterChangedProperty",
            oldValue, getChoosableFileFilters());
    }
    public FileFilter getAcceptAllFileFilter() {
        FileFilter filter = null;
        return filter;
    }

    public boolean isAcceptAllFileFilterUsed() {
        return useAcceptAllFileFilter;
    }

    /**
     * The flag is what showDialog reads to append the All Files pair. The remove calls pass null,
     * which is never in the list; enabling also calls add with null, which clears the current
     * filter.
     */
    public void setAcceptAllFileFilterUsed(boolean b) {
        boolean oldValue = useAcceptAllFileFilter;
        useAcceptAllFileFilter = b;
        if (!b) {
            removeChoosableFileFilter(getAcceptAllFileFilter());
        } else {
            removeChoosableFileFilter(getAcceptAllFileFilter());
            addChoosableFileFilter(getAcceptAllFileFilter());
        }
        firePropertyChange("acceptAllFileFilterUsedChanged", oldValue, useAcceptAllFileFilter);
    }
    /**
     * Accepts only 0 and 1; an unchanged mode returns before validation.
     */
    public void setFileSelectionMode(int mode) {
        if (fileSelectionMode != mode) {
            if ((mode != 0) &&
                (mode != 1)) {
                throw new IllegalArgumentException("Incorrect Mode for Dialog: " +
                    mode);
            }
            int oldValue = fileSelectionMode;
            fileSelectionMode = mode;
            firePropertyChange("fileSelectionChanged",
                oldValue, fileSelectionMode);
        }
    }

    public int getFileSelectionMode() {
        return fileSelectionMode;
    }

    public boolean isFileSelectionEnabled() {
        return fileSelectionMode == 0 || fileSelectionMode == 2;
    }

    public boolean isDirectorySelectionEnabled() {
        return fileSelectionMode == 1 || fileSelectionMode == 2;
    }

    public void setMultiSelectionEnabled(boolean b) {
        if (multiSelectionEnabled != b) {
            boolean oldValue = multiSelectionEnabled;
            multiSelectionEnabled = b;
            firePropertyChange("MultiSelectionEnabledChangedProperty",
                oldValue, multiSelectionEnabled);
        }
    }
    public boolean isMultiSelectionEnabled() {
        return multiSelectionEnabled;
    }

    public boolean isFileHidingEnabled() {
        return useFileHiding;
    }

    public void setFileHidingEnabled(boolean b) {
        boolean oldValue = useFileHiding;
        useFileHiding = b;
        firePropertyChange("FileHidingChanged", oldValue, useFileHiding) ;
    }

    public boolean isResizable() {
        return resizable;
    }

    /**
     * Fires no event; only showDialog reads this, to set the resizing flag.
     */
    public void setResizable(boolean b) {
        resizable = b;
    }

    public void setOverwritePromptEnabled(boolean b) {
        if(overwritePromptEnabled != b) {
            boolean oldValue = multiSelectionEnabled;
            overwritePromptEnabled = b;
            firePropertyChange("MultiSelectionEnabledChangedProperty",
                oldValue, multiSelectionEnabled);
        }
    }
    public boolean isOverwritePromptEnabled() {
        return overwritePromptEnabled;
    }

    public void setToolTipText(String text) {
        toolTipText = text;
    }

    public String getToolTipText() {
        return toolTipText;
    }

    /**
     * Applies the new filter to the selection. With multi-selection and a non-empty list, rejected
     * files are dropped; e.g. a.txt and b.png under a text filter leave a.txt, which also becomes
     * selectedFile and sets the directory. If every file is rejected, the selection becomes null.
     * Otherwise a rejected single selectedFile is cleared, and a null filter changes no selection.
     */
    public void setFileFilter(FileFilter filter) {
        FileFilter oldValue = fileFilter;
        fileFilter = filter;
        if (filter != null) {
            if(isMultiSelectionEnabled() && selectedFiles != null
                && selectedFiles.length > 0) {
                Vector fList = new Vector();
                boolean failed = false;
                for(int i = 0; i < selectedFiles.length; i++) {
                    if(filter.accept(selectedFiles[i])) {
                        fList.add(selectedFiles[i]);
                    } else {
                        failed = true;
                    }
                }
                if(failed) {
                    setSelectedFiles((fList.size() == 0)? null : (File[])fList.toArray(new File[fList.size()]));
                }
                firePropertyChange("fileFilterChanged", oldValue, fileFilter);
                return;
            }
            if (selectedFile != null && !filter.accept(selectedFile)) {
                setSelectedFile(null);
            }
        }
        firePropertyChange("fileFilterChanged", oldValue, fileFilter);
    }

    public FileFilter getFileFilter() {
        return fileFilter;
    }

    /**
     * A null file, or no current filter, counts as accepted; otherwise the current filter decides.
     */
    public boolean accept(File f) {
        boolean shown = true;
        if(f != null && fileFilter != null) {
            shown = fileFilter.accept(f);
        }
        return shown;
    }

    public void approveSelection() {
        throw new UnsupportedOperationException();
    }

    public void cancelSelection() {
        throw new UnsupportedOperationException();
    }

    /**
     * The ternary loads and caches the ActionListener class on first use, so the listener list is
     * always keyed by that class object.
     */
    public void addActionListener(ActionListener l) {
        listenerList.add(actionListenerClass == null ?
            (actionListenerClass = classForName("java.awt.event.ActionListener")) :
            actionListenerClass, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(actionListenerClass == null ?
            (actionListenerClass = classForName("java.awt.event.ActionListener")) :
            actionListenerClass, l);
    }

    public ActionListener[] getActionListeners() {
        return (ActionListener[]) listenerList.getListeners(
            actionListenerClass == null ?
            (actionListenerClass = classForName("java.awt.event.ActionListener")) :
            actionListenerClass);
    }

    /**
     * The list stores class/listener pairs, so the loop walks backwards from the last pair two at
     * a time and notifies later-added listeners first. One ActionEvent is built lazily and shared
     * by all of them, with the time of the latest AWT event and the modifiers of the current input
     * or action event, else 0.
     */
    protected void fireActionPerformed(String command) {
        Object[] listeners = listenerList.getListenerList();
        ActionEvent e = null;
        long mostRecentEventTime = EventQueue.getMostRecentEventTime();
        int modifiers = 0;
        AWTEvent currentEvent = EventQueue.getCurrentEvent();
        if (currentEvent instanceof InputEvent) {
            modifiers = ((InputEvent)currentEvent).getModifiers();
        } else if (currentEvent instanceof ActionEvent) {
            modifiers = ((ActionEvent)currentEvent).getModifiers();
        }
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == (actionListenerClass == null ?
                (actionListenerClass = classForName("java.awt.event.ActionListener")) :
                actionListenerClass)) {
                if (e == null) {
                    e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command, mostRecentEventTime, modifiers);
                }
                ((ActionListener)listeners[i+1]).actionPerformed(e);
            }
        }
        return;
    }

    /**
     * Property changes are not reported to anyone; this is a no-op.
     */
    protected void firePropertyChange(String propertyName,
                Object oldValue, Object newValue) {
        return;
    }

    /**
     * Boxes the primitives and forwards to the Object overload.
     */
    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
        firePropertyChange(propertyName, Integer.valueOf(oldValue),
            Integer.valueOf(newValue));
    }

    public void firePropertyChange(String propertyName,
        boolean oldValue, boolean newValue) {
        firePropertyChange(propertyName, oldValue ? Boolean.TRUE : Boolean.FALSE,
            newValue ? Boolean.TRUE : Boolean.FALSE);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        //not implemented yet....
        return;
    }

    /**
     * Turns the int codes back into constant names. An unknown code becomes an empty string, and
     * null text, directory or file fields are shown as empty.
     */
    protected String paramString() {
        String approveButtonTextString = (approveButtonText != null ?
            approveButtonText : "");
        String dialogTitleString = (dialogTitle != null ?
            dialogTitle : "");
        String dialogTypeString;
        if (dialogType == 0) {
            dialogTypeString = "OPEN_DIALOG";
        } else if (dialogType == 1) {
            dialogTypeString = "SAVE_DIALOG";
        } else if (dialogType == 2) {
            dialogTypeString = "CUSTOM_DIALOG";
        } else
        dialogTypeString = "";
        String returnValueString;
        if (returnValue == 1) {
            returnValueString = "CANCEL_OPTION";
        } else if (returnValue == 0) {
            returnValueString = "APPROVE_OPTION";
        } else if (returnValue == -1) {
            returnValueString = "ERROR_OPTION";
        } else
        returnValueString = "";
        String useFileHidingString = (useFileHiding ?
            "true" : "false");
        String fileSelectionModeString;
        if (fileSelectionMode == 0) {
            fileSelectionModeString = "FILES_ONLY";
        } else if (fileSelectionMode == 1) {
            fileSelectionModeString = "DIRECTORIES_ONLY";
        } else if (fileSelectionMode == 2) {
            fileSelectionModeString = "FILES_AND_DIRECTORIES";
        } else
        fileSelectionModeString = "";
        String currentDirectoryString = (currentDirectory != null ?
            currentDirectory.toString() : "");
        String selectedFileString = (selectedFile != null ?
            selectedFile.toString() : "");

        return "approveButtonText=" + approveButtonTextString + "," +
            "currentDirectory=" + currentDirectoryString + "," +
            "dialogTitle=" + dialogTitleString + "," +
            "dialogType=" + dialogTypeString + "," +
            "fileSelectionMode=" + fileSelectionModeString + "," +
            "returnValue=" + returnValueString + "," +
            "selectedFile=" + selectedFileString + "," +
            "useFileHiding=" + useFileHidingString;
    }

    /**
     * Test entry point: sets the system look and feel and opens an 800 by 600 frame. The frame
     * gets a File menu of six items labelled for native and Java open, save and folder choosers,
     * all sharing one MenuAL built with the window; any exception is printed.
     */
    public static void main(String[] argv)
    {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

            JFrame window = new MyFrame("Native FileChooser Test");
            window.setSize(800, 600);

            JMenuBar menu_bar = new JMenuBar();
            JMenu menu = new JMenu();
            MenuAL al = new MenuAL(window);
            menu.setText("File");

            JMenuItem jmenu_native_open = new JMenuItem();
            jmenu_native_open.setText("1- Open native Open FC...");
            jmenu_native_open.addActionListener(al);

            JMenuItem jmenu_native_save = new JMenuItem();
            jmenu_native_save.setText("2- Open native Save FC...");
            jmenu_native_save.addActionListener(al);

            JMenuItem jmenu_native_folder = new JMenuItem();
            jmenu_native_folder.setText("3- Open native Folder FC...");
            jmenu_native_folder.addActionListener(al);

            JMenuItem jmenu_java_open = new JMenuItem();
            jmenu_java_open.setText("4- Open Java Open FC...");
            jmenu_java_open.addActionListener(al);

            JMenuItem jmenu_java_save = new JMenuItem();
            jmenu_java_save.setText("5- Open Java Save FC...");
            jmenu_java_save.addActionListener(al);

            JMenuItem jmenu_java_folder = new JMenuItem();
            jmenu_java_folder.setText("6- Open Java Folder FC...");
            jmenu_java_folder.addActionListener(al);

            menu.addSeparator();
            menu.add(jmenu_native_open);
            menu.add(jmenu_native_save);
            menu.add(jmenu_native_folder);
            menu.addSeparator();
            menu.add(jmenu_java_open);
            menu.add(jmenu_java_save);
            menu.add(jmenu_java_folder);

            menu_bar.add(menu);
            window.setJMenuBar(menu_bar);
            window.setVisible(true);

        } catch (Exception except) {
            except.printStackTrace();
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
     * listener ternaries can call it inline without a try.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Shows the native dialog on its own thread so the caller can keep pumping AWT events.
    private static class DisplayThread extends Thread {
        final private FileChooser owner;

        /**
         * Written by run on this thread and read by showDialog after the thread ends; null means
         * the native call returned nothing.
         */
        private String[] filenames;
        private int dialog_type_;
        private int hwnd_;
        private String[] filter_list_;
        private int filter_index_;
        private String initial_file_;
        private String initial_directory_;
        private String title_;
        private int flags_;
        /**
         * Takes all dialog inputs up front, so run reads no FileChooser state except the proxy.
         */
        DisplayThread(FileChooser owner, int dialog_type, int hwnd, String[] filter_list, int filter_index, String initial_file, String initial_directory, String title, int flags) {
            this.owner = owner;
            dialog_type_ = dialog_type;
            hwnd_ = hwnd;
            filter_list_ = filter_list;
            filter_index_ = filter_index;
            initial_file_ = initial_file;
            initial_directory_ = initial_directory;
            title_ = title;
            flags_ = flags;
        }
        public String[] getFilenames() {
            return filenames;
        }
        public void run() {
            JUProxy juprox_ = this.owner.juprox_;
            filenames = juprox_.getOpenSaveFileName(dialog_type_, hwnd_, filter_list_, filter_index_, initial_file_, initial_directory_, title_, flags_);
        }
    }

}
