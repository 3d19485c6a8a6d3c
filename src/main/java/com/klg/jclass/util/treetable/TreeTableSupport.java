/*
 * Presents a tree-shaped JCTreeTableModel to a JTable-like component as a flat, row-indexed
 * TableModel, and also acts as the RowMapper between tree paths and rows. In TREE view, rowMap
 * holds the TreePath of each visible row and expandedState holds a Boolean per path. Expanding or
 * collapsing splices rowMap and posts INSERT or DELETE TableModelEvents; any tree model event
 * rebuilds the whole map instead. In TABLE view, calls go to a flattened copy of the tree wrapped
 * in a row-sort model, whose events are re-posted with this object as their source.
 * setTreeTableModel must run before any row method, because it creates expandedState and the first
 * rowMap. Painting helpers draw hierarchy lines, expand boxes and node icons, using look-and-feel
 * values read in inferLookAndFeel.
 */
package com.klg.jclass.util.treetable;

import com.klg.jclass.swing.JCTreeTable;
import com.klg.jclass.util.JCDebug;
import com.klg.jclass.util.JCEnvironment;
import com.klg.jclass.util.JCListenerList;
import com.klg.jclass.util.swing.DefaultRowSortTableModel;
import com.klg.jclass.util.swing.JCAction;
import com.klg.jclass.util.swing.JCRowSortModel;
import com.klg.jclass.util.swing.JCRowSortTableModel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.RowMapper;
import javax.swing.tree.TreePath;

/**
 * One object serves as both the table's data model and its path-to-row mapper, so both roles read
 * the same rowMap and view state. It also listens to the TABLE-view model and forwards that
 * model's events as its own.
 */
public class TreeTableSupport implements TableModel, JCRowSortTableModel,
        TableModelListener, RowMapper, Serializable {

    // use for switching between two views
    public static final int TREE = 1;
    public static final int TABLE = 2;

    /**
     * NODE_LINES_SHOW forces drawLines on and NODE_LINES_HIDE forces it off; NODE_LINES_USE_PLAF
     * lets inferLookAndFeel choose from the look-and-feel class name.
     */
    public static final int NODE_LINES_SHOW = 1;
    public static final int NODE_LINES_HIDE = 2;
    public static final int NODE_LINES_USE_PLAF = 3;

    protected boolean sortable = true;
    /**
     * Stays -1 until setSortColumn is called with another index; repeated calls with the same
     * index are ignored.
     */
    protected int sortColumn = -1;
    /**
     * Either 1 or -1 in normal use; toggleSortOrder turns 1 into -1 and any other value into 1.
     */
    protected int sortOrder = 1;

    /**
     * Indexed by column and created lazily by setKeyColumns, sized to the model's column count.
     * getKeyColumns reads it without a null check, so setKeyColumns must run first.
     */
    protected int keyColumnsArray[][];

    /**
     * getAutoSort forces this to false whenever sortable is false, so turning sorting off also
     * turns auto-sort off on the next read.
     */
    protected boolean autoSort = true;
    protected int showNodeLines = NODE_LINES_USE_PLAF;

    /**
     * Source of the TreeExpansionEvents, target of the property-change events, and, when it is a
     * JTable, the component whose selection and viewport are adjusted after an expansion.
     */
    protected JComponent visualComponent;

    protected int view = TREE;

    /**
     * May be the caller's model wrapped in TreeWithSortableChildren, so it is not always the
     * object that was passed to setTreeTableModel.
     */
    protected JCTreeTableModel treetable = null;
    /**
     * Built by initTableViewModels only when the view becomes TABLE; in TREE view it may be null
     * or out of date.
     */
    protected TableModel table;

    /**
     * Registered on each model given to setTreeTableModel.
     */
    protected TreeModelListener treeListener;

    /**
     * Null until the first listener is added; JCListenerList.add and remove return the list to
     * store back.
     */
    protected JCListenerList tableListeners = null;

    /**
     * In TREE view, cells in this column hold TreePath values rather than model values, and the
     * hierarchy is drawn in this column.
     */
    protected int treeColumn = 0;

    protected JCListenerList treeExpansionListeners;
    protected JCListenerList treeSelectionListeners;
    protected JCListenerList treeWillExpandListeners;

    /**
     * When false, the root gets no row and is marked expanded by mapTreeTable, so its children
     * form the top level.
     */
    protected boolean rootVisible = true;

    /**
     * Changes only indentation and hit testing, never the rows, so setShowsRootHandles does not
     * rebuild rowMap.
     */
    protected boolean showsRootHandles = false;

    // renders the node icons in the tree column
    protected JCTreeIconRenderer iconRenderer = new DefaultTreeIconRenderer();

    /**
     * Seeded from the look and feel, then overridable through setScrollsOnExpand.
     */
    protected boolean scrollsOnExpand;

    protected Icon expandedIcon;
    protected Icon collapsedIcon;
    protected int leftLevelSpacing;
    protected int rightLevelSpacing;
    /**
     * Horizontal width of one tree level, the sum of the look-and-feel left and right child
     * indents; every indent and line position is a multiple or half of it.
     */
    protected int levelIndent;
    protected Icon openIcon;
    protected Icon closedIcon;
    protected Icon leafIcon;
    protected Color lineColor;
    protected int lineThickness;
    /**
     * Null under the Metal look and feel, where no lines are drawn, so renderHierarchy leaves the
     * graphics stroke unchanged in that case.
     */
    protected Stroke lineStroke;
    protected boolean drawLines;
    protected Color tableBackground;

    /**
     * Set once the Motif look and feel is detected, to enable the leaf-icon shift in
     * renderHierarchy.
     */
    private boolean isMotif = false;

    /**
     * Tallest of the open, closed and leaf icons, reported by getMaxIconHeight.
     */
    protected int cellHeight;

    // maps visible row indexes to tree paths
    protected RemovableVector rowMap = null;
    // stores expanded state of all paths
    protected Hashtable expandedState = null;

    /**
     * Only reads look-and-feel values; rowMap and expandedState stay null until a model is
     * installed.
     */
    public TreeTableSupport(JComponent vComp) {
        this.treeListener = new TreeListener();
        this.visualComponent = vComp;
        inferLookAndFeel();
    }

    /**
     * Installs the model right away, which builds the first row map without posting an event.
     */
    public TreeTableSupport(JComponent vComp, JCTreeTableModel model) {
        this(vComp);
        this.setTreeTableModel(model);
    }

    /**
     * Every tree model event causes a full rebuild of rowMap and a whole-table change event.
     * expandedState is kept, so nodes that were open stay open after the rebuild.
     */
    class TreeListener implements TreeModelListener, Serializable {
        public void treeNodesChanged(TreeModelEvent e) {
            mapTreeTable(true);
        }
        public void treeNodesInserted(TreeModelEvent e) {
            mapTreeTable(true);
        }
        public void treeNodesRemoved(TreeModelEvent e) {
            mapTreeTable(true);
        }
        public void treeStructureChanged(TreeModelEvent e) {
            mapTreeTable(true);
        }
    }

    /**
     * Makes Vector's protected removeRange callable as remove(start, end); end is exclusive.
     */
    static class RemovableVector extends Vector {
        public void remove(int startRow, int endRow) {
            removeRange(startRow, endRow);
        }
    }

    /**
     * Appends the paths of node's children to rows in depth-first pre-order, recursing only into
     * expanded children. For example, a node with children A and B, where A is expanded and has
     * A1, yields A, A1, B.
     */
    protected void addKids(Object node, TreePath pathToNode, Vector rows) {
        int count = treetable.getChildCount(node);         // number of children
        for (int i = 0; i < count; i++) {
            Object kid = null;
            kid = treetable.getChild(node, i);
            TreePath path = pathToNode.pathByAddingChild(kid);

            rows.add(path);
            if (isExpanded(path)) {
                addKids(kid, path, rows);
            }
        }
    }

    /**
     * Listeners added here receive every event from postTableModelChanged and tableChanged.
     */
    public void addTableModelListener(TableModelListener l) {
        tableListeners = JCListenerList.add(tableListeners, l);
    }

    /**
     * Adds a listener for <code>TreeExpansion</code> events.
     *
     * @param tel  the <code>TreeExpansionListener</code> that will be notified
     *               when a tree node is expanded or collapsed (a "negative
     *               expansion")
     */
    public void addTreeExpansionListener(TreeExpansionListener tel) {
        treeExpansionListeners = JCListenerList.add(treeExpansionListeners, tel);
    }

    /**
     * Adds a listener for <code>TreeWillExpand</code> events.
     *
     * @param tel  the <code>TreeWillExpandListener</code> that will be notified
     *               before a tree node is expanded or collapsed; it may veto
     *               the change
     */
    public void addTreeWillExpandListener(TreeWillExpandListener tel) {
        treeWillExpandListeners = JCListenerList.add(treeWillExpandListeners, tel);
    }

    /**
    * Returns a class object, appropriately converting from ClassNotFoundException to
    * NoClassDefFoundError, if necessary.
    */
    static Class classForName(String className) {
       try {
            return Class.forName(className);
       } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
       }
    }

    /**
     * Ensures that the node identified by the specified path is collapsed
     * and viewable.
     *
     * @param path the TreePath identifying a node
     */
    public void collapsePath(TreePath path) {
        collapsePathRow(path, getRowForPath(path));
    }

    /**
     * Steps run in a fixed order: a veto check, counting rows while the path still reads as
     * expanded, flipping the flag, removing rows, then notification. Example: a node at row 3 with
     * two children, one of them expanded with four children, gives cnt 6; rows 4 to 9 are removed
     * and the DELETE event covers 4 to 9.
     */
    public void collapsePathRow(TreePath path, int row) {

        // An already collapsed path posts no events and asks no listeners.
        if (!isExpanded(path)) {
            return;
        }

        TreeExpansionEvent event = new TreeExpansionEvent(visualComponent, path);

        // Notify the listeners that the tree will collapse.
        Enumeration listeners
            = com.klg.jclass.util.JCListenerList.elements(treeWillExpandListeners);
        while (listeners.hasMoreElements()) {
            TreeWillExpandListener tel = (TreeWillExpandListener)
                listeners.nextElement();
            try {
                tel.treeWillCollapse(event);
            } catch (ExpandVetoException ex) {
                return;
            }
        }

        // Must run before expandedState is set to FALSE, because countKidsToRemove relies on
        // isExpanded for this path's descendants.
        int cnt = countKidsToRemove(getNode(row), path);

        // Descendants keep their own flags, so expanding this path again brings back its
        // previously open subtrees, since isExpanded also checks ancestors.
        expandedState.put(path, Boolean.FALSE);
        // The end index is exclusive, so exactly cnt rows after the node are removed.
        rowMap.remove(row+1, row+1+cnt);

        TableModelEvent tableEvent =
             new TableModelEvent(
                this,
                row+1,
                row+cnt,
                TableModelEvent.ALL_COLUMNS,
                TableModelEvent.DELETE);
        postTableModelChanged(tableEvent);


        // Notify the listeners that the tree has collapsed.
        Enumeration listeners2
            = com.klg.jclass.util.JCListenerList.elements(treeExpansionListeners);
        while (listeners2.hasMoreElements()) {
            TreeExpansionListener tel = (TreeExpansionListener)
                listeners2.nextElement();
            tel.treeCollapsed(event);
        }
    }

    public void collapseRow(int row) {
        collapsePathRow(getPathForRow(row), row);
    }

    /**
     * Counts every visible descendant of parent: all direct children, plus the visible descendants
     * of each expanded child. This equals the number of rows that follow the node in rowMap.
     */
    protected int countKidsToRemove(Object parent, TreePath path) {
        int count = treetable.getChildCount(parent);         // number of children
        int ret_count = count;

        for (int i = 0; i < count; i++) {
            Object kid = null;
            kid = treetable.getChild(parent, i);
            TreePath subpath = path.pathByAddingChild(kid);

            if (isExpanded(subpath)) {
                ret_count += countKidsToRemove(kid, subpath);
            }
        }
        return(ret_count);
    }

    /**
     * Ensures that the node identified by the specified path is expanded
     * and viewable.
     *
     * @param path the TreePath identifying a node
     */
    public void expandPath(TreePath path) {
        boolean res = isExpanded(path);
        expandPathRow(path, getRowForPath(path));
    }

    /**
     * row may be -1 when the path has no visible row; ancestors are then expanded first, so the
     * node gets a row before its children are inserted after it.
     */
    protected void expandPathRow(TreePath pair, int row) {

        if (isExpanded(pair)) {
            return;
        }
        // If 'pair' has no row, its parents are not all expanded.  Expand
        // each parent first, then compute the row of 'pair'.

        if (row == -1) {
            // Walk from the root down towards 'pair', expanding each parent.
            Object lastPath = null;
            TreePath currPath = null;
            int currRow = -1;
            // Walks the ancestors from the root down to the parent. When the root is hidden it
            // starts at index 1, so the first path built is the root plus its child. Example: for
            // [R, A, B, C] with the root visible, [R], [R, A] and [R, A, B] are expanded in that
            // order.
            for (int i=rootVisible ? 0 : 1; i < pair.getPathCount()-1; i++) {
                lastPath = pair.getPathComponent(i);
                if (currPath == null) {
                    currPath = new TreePath(pair.getPathComponent(0));
                    if (i!= 0) {
                        currPath = currPath.pathByAddingChild(lastPath);
                    }
                    currRow = getRowForPath(currPath);
                } else {
                    currPath = currPath.pathByAddingChild(pair.getPathComponent(i));
                    currRow = getRowForPath(currPath);
                }
                if (!isExpanded(currPath)) {       // expand each unexpanded parent
                    // Each recursive expansion inserts rows and fires events of its own, so an
                    // expansion that starts hidden can post several INSERT events.
                    expandPathRow(currPath, currRow);
                }
            }

            // Ok, set 'row' to the current row, if there is one
            if (pair.getPathCount() > 1) {
                // Once its parents are expanded the node has a row of its own in rowMap, so the
                // row is looked up there. Earlier siblings may be expanded and take several rows.
                row = getRowForPath(pair);
            }
        }

        TreeExpansionEvent event = new TreeExpansionEvent(visualComponent, pair);

        // Notify the listeners that the tree will-expand.
        Enumeration listeners
            = com.klg.jclass.util.JCListenerList.elements(treeWillExpandListeners);
        while (listeners.hasMoreElements()) {
            TreeWillExpandListener tel = (TreeWillExpandListener)
                listeners.nextElement();
            try {
                tel.treeWillExpand(event);
            } catch (ExpandVetoException ex) {
                return;
            }
        }

        Object node = getNode(pair);
        int cnt = 0;

        // The flag is set before the check below. If an ancestor expansion was vetoed, isExpanded
        // stays false through that ancestor, the flag is kept, and no rows are inserted.
        expandedState.put(pair, Boolean.TRUE);

        if (!isExpanded(pair)) {
            return;
        }

        // restore any previous selection during the update

        TreePath idx = null;
        boolean singleMode = false, otherMode = false;

	// The row just below the node moves down when children are inserted. If it is selected, its
	// path is saved so it can be selected again by path once the rows have shifted.
	if (visualComponent instanceof JTable) {
            if (((JTable)visualComponent).getSelectionModel().isSelectedIndex(row+1)) {
                idx = getPathForRow(row+1);
                if (((JTable)visualComponent).getSelectionModel().getSelectionMode() ==
			 ListSelectionModel.SINGLE_SELECTION)
                	singleMode = true;
                else
                	otherMode = true;
	    }
	}

	Vector rows = new Vector();
	addKids(node, pair, rows);

        // Children go right after the node. Example: a node at row 2 with three visible
        // descendants fills rows 3 to 5, and the INSERT event reports 3 to 5.
        rowMap.addAll(row+1, rows);

        TableModelEvent event2 =
             new TableModelEvent(
                this,
                row+1,
                row+rows.size(),
                TableModelEvent.ALL_COLUMNS,
                TableModelEvent.INSERT);
        postTableModelChanged(event2);

        // Notify the listeners that the tree has expanded.
        Enumeration listeners2
            = com.klg.jclass.util.JCListenerList.elements(treeExpansionListeners);
        while (listeners2.hasMoreElements()) {
            TreeExpansionListener tel = (TreeExpansionListener)
                listeners2.nextElement();
            tel.treeExpanded(event);
        }

        // restore the selection
        if (singleMode)
	    ((JTable)visualComponent).setRowSelectionInterval(getRowForPath(idx),
		getRowForPath(idx));
	else if (otherMode) {
	    ((JTable)visualComponent).getSelectionModel().removeIndexInterval(row+1,
		getRowForPath(idx));
	    ((JTable)visualComponent).addRowSelectionInterval(getRowForPath(idx),
		getRowForPath(idx));
	}

        // Scrolling happens only when the component sits in a JViewport inside a JScrollPane;
        // otherwise the method returns here after the events have been posted.
        if (getScrollsOnExpand() && visualComponent instanceof JTable) {
            if (!(visualComponent.getParent() instanceof JViewport))
               return;
            JViewport jv = (JViewport)visualComponent.getParent();
            if (!(jv.getParent() instanceof JScrollPane))
                return;
	    JTable tree = (JTable) visualComponent;
            Point p = jv.getViewPosition();
            Dimension d = jv.getExtentSize();
            // Bounds of the last inserted row, used to test whether the new rows extend below the
            // visible extent.
            Rectangle r = tree.getCellRect(row+rows.size(), 0, true);

            // Last expanded row is below the visible area?
            if ((r.y + r.height) > (p.y + d.height)) {
                // if the expanded children can all fit, then scroll them
                // up to be fully visible, else scroll up to show their root
                Rectangle r2 = tree.getCellRect(row, 0, true);
                Rectangle r3 = new Rectangle(r);
                r3.height = d.height;
		// If the node and all its new rows fit in the extent, the bottom of the last row is
		// aligned with the viewport bottom; otherwise the node goes to the top. Example: view at y
		// 0, extent 100, node at y 40, last row at y 100 with height 20: the block is 80 high,
		// which fits, so r3.y = 120 - 100 - 0 = 20.
		if (r.y - r2.y + r.height <= d.height) {
                    r3.y = r.y + r.height - d.height - p.y;
		} else {
                    r3.y = r2.y - p.y;
		}

                ((JViewport)visualComponent.getParent()).scrollRectToVisible(r3);
            }
        }
    }

    public void expandRow(int row) {
        expandPathRow(getPathForRow(row), row);
    }

    public boolean getAutoSort() {
        if (!sortable) {
            autoSort = false;
        }
        return autoSort;
    }

    /**
     * In TREE view the tree column reports TreePath, matching the TreePath values that getValueAt
     * returns there. The Class object is cached in the static treePathClass.
     */
    public Class getColumnClass(int column) {
        Class cl = null;
        if (view == TREE && column == getTreeColumn()) {
            cl = (treePathClass != null) ? treePathClass :
                (treePathClass = classForName("javax.swing.tree.TreePath"));
        } else {
            cl = treetable.getColumnClass(column);
        }
        return cl;
    }

    public int getColumnCount() {
        return treetable.getColumnCount();
    }

    public String getColumnName(int column) {
        return treetable.getColumnName(column);
    }

    /**
     * Returns null for a path that is not expanded. Otherwise it returns every visible descendant
     * in pre-order, including children that are themselves collapsed.
     */
    public Enumeration getExpandedDescendants(TreePath nodePath) {
        if (!isExpanded(nodePath)) {
            return null;
        }
        Vector res = new Vector();
        getExpandedKids(nodePath, res);
        return res.elements();
    }

    /**
     * Adds every child of an expanded node and recurses into non-leaf children; the recursion
     * stops at once for a child that is not expanded.
     */
    protected void getExpandedKids(TreePath nodePath, Vector res) {
        if (!isExpanded(nodePath)) {
            return;
        }
        Object node = nodePath.getLastPathComponent();
        int cnt = treetable.getChildCount(node);

        for (int i = 0; i < cnt; i++) {
            TreePath newPath = nodePath.pathByAddingChild(
                    treetable.getChild(node, i));
            res.add(newPath);
            if (!treetable.isLeaf(treetable.getChild(node, i))) {
                getExpandedKids(newPath, res);
            }
        }
    }

    public int[] getKeyColumns(int column) {
        return keyColumnsArray[column];
    }

    /**
     * Counts path components, so a root row is level 1; isPointInControlBox converts this to a
     * zero-based level.
     */
    protected int getLevel(int row) {
        return getPathForRow(row).getPathCount();
    }

    public int getLevelIndent() {
        return levelIndent;
    }

    public int getMaxIconHeight() {
        return cellHeight;
    }

    /**
     * Meaningful only in TREE view, since it indexes rowMap directly.
     */
    protected Object getNode(int row) {
        TreePath node = (TreePath)rowMap.elementAt(row);
        if (node == null) {
            return null;
        }
        return node.getLastPathComponent();
    }

    protected static Object getNode(TreePath path) {
        return path.getLastPathComponent();
    }


    /**
     * Counts path components, then subtracts one when the root is hidden and one when root handles
     * are off. Example: a path of length 3 with the root visible and no handles gives 2 *
     * levelIndent.
     */
    public int getNodeIndent(TreePath nodePath) {
        int curr = nodePath.getPath().length;     // start at 1
        if (!rootVisible) {
            curr--;
        }
        if (!showsRootHandles) {
            curr--;
        }
        return curr * getLevelIndent();
    }

    /**
     * Returns null for a root-only path, which isLastChild treats as a last child.
     */
    protected static Object getParent(TreePath path)
    {
        if (path.getPathCount() == 1) {
            return null;
        }

        return path.getPathComponent(path.getPathCount()-2);
    }

    /**
     * In TABLE view the displayed row is turned into the unsorted row of the flattened table, and
     * that row into a path. If the table is not a DefaultRowSortTableModel over a
     * TableFromTreeTable, null is returned.
     */
    public TreePath getPathForRow(int row) {
        TreePath path = null;
        if (view == TREE) {
            path = (TreePath)rowMap.elementAt(row);
        } else {
            int realrow = row;
            if (table instanceof DefaultRowSortTableModel) {
                 if (((DefaultRowSortTableModel)table).getModel() instanceof TableFromTreeTable) {
			realrow = ((DefaultRowSortTableModel)table).getUnsortedRow(row);
			path = ((TableFromTreeTable)((DefaultRowSortTableModel)table).getModel()).rowToTreePath(realrow);
		 }
	    }
        }
        return path;
    }

    /**
     * Adds the open icon's width only when an icon renderer is set, matching the space
     * renderHierarchy uses for the node icon.
     */
    public int getRendererIndent(TreePath nodePath) {
        int curr = getNodeIndent(nodePath);
        if (iconRenderer != null) {
            curr += openIcon.getIconWidth();
        }
        return curr;
    }

    public int getRowCount() {
        JCDebug.println("tts", "num rows = "+rowMap.size());
        if (view == TREE) {
            return rowMap.size();
        } else if (table != null) {
            return table.getRowCount();
        }
        return 0;
    }

    /**
     * A linear scan comparing paths with equals, so each lookup costs one pass over the visible
     * rows; -1 means the path has no visible row.
     */
    public int getRowForPath(TreePath path) {

        for (int i=0; i < rowMap.size(); i++) {
            if (((TreePath)rowMap.elementAt(i)).equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the model that receives sorting calls for the current view, or null when sorting is
     * off or the tree model does not sort.
     */
    protected JCRowSortModel getRowSortModel() {
        if (sortable && view == TREE && treetable instanceof JCRowSortModel) {
            return (JCRowSortModel)treetable;
        } else if (sortable && view == TABLE && table != null) {
            return (JCRowSortModel)table;
        } else {
            return null;
        }
    }

    /**
     * Paths without a visible row are skipped, and the result is trimmed while keeping the input
     * order. Example: three paths with the second hidden give an array of two rows.
     */
    public int[] getRowsForPaths(TreePath[] paths) {
	int pathLen = paths.length;
	int[] res = new int[pathLen];
	int res_idx = 0;
	int i;
   	for (i=0; i<pathLen; i++) {
	    int row = getRowForPath(paths[i]);
	    if (row >= 0)
                res[res_idx++] = row;
	}
	if (i != res_idx) {
	    int[] res_trimmed = new int[res_idx];
	    for (int j=0; j<res_idx; j++)
	        res_trimmed[j] = res[j];
	    return res_trimmed;
	} else
	    return res;
    }

    public boolean getScrollsOnExpand() {
        return scrollsOnExpand;
    }

    public int getShowNodeLines() {
        return showNodeLines;
    }

    public boolean getShowsRootHandles() {
        return showsRootHandles;
    }



    public int getSortColumn() {
        return sortColumn;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getTreeColumn() {
        return treeColumn;
    }

    /**
     * Returns the model's declared class for the tree column, unlike getColumnClass, which reports
     * TreePath in TREE view.
     */
    public Class getTreeColumnClass() {
        return treetable.getColumnClass(getTreeColumn());
    }

    /**
     * Gives renderers the model value that the tree column would otherwise hide behind its
     * TreePath.
     */
    public Object getTreeColumnValue(Object node) {
        return treetable.getValueAt(node, getTreeColumn());
    }

    public JCTreeIconRenderer getTreeIconRenderer() {
        return this.iconRenderer;
    }

    public JCTreeTableModel getTreeTableModel() {
        return treetable;
    }

    public int getUnsortedRow(int row) {
        throw new IllegalArgumentException("Not Implemeted");
    }

    /**
     * In TREE view the tree column returns the row's TreePath itself; other columns ask the model
     * for the node at that row.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (view == TREE) {
            if (columnIndex == getTreeColumn()) { // for tree column, return the path
                return rowMap.elementAt(rowIndex);
            } else {
                return treetable.getValueAt(getNode(rowIndex), columnIndex);
            }
        } else if (table != null) {
            return table.getValueAt(rowIndex, columnIndex);
        }
        return null;
    }

    public int getView() {
        return view;
    }

    /**
     * True for any path ever expanded or collapsed, since collapsing leaves a FALSE entry rather
     * than removing the key.
     */
    public boolean hasBeenExpanded(TreePath path) {
        return (path != null && expandedState.get(path) != null);
    }

    /**
     * Integer and Boolean values are unboxed directly, so the look and feel must supply
     * Tree.leftChildIndent, Tree.rightChildIndent and Tree.scrollsOnExpand. The three node icons
     * must also be present for the cellHeight computation.
     */
    public void inferLookAndFeel() {
        expandedIcon = (Icon)UIManager.get("Tree.expandedIcon");
        if (expandedIcon == null) {
            expandedIcon = new DefaultIcon(false);
        }

        collapsedIcon = (Icon)UIManager.get("Tree.collapsedIcon");
        if (collapsedIcon == null) {
            collapsedIcon = new DefaultIcon(true);
        }

        leftLevelSpacing = ((Integer)UIManager.get("Tree.leftChildIndent")).intValue();
        rightLevelSpacing = ((Integer)UIManager.get("Tree.rightChildIndent")).intValue();
        openIcon = (Icon)UIManager.get("Tree.openIcon");
        closedIcon = (Icon)UIManager.get("Tree.closedIcon");
        leafIcon = (Icon)UIManager.get("Tree.leafIcon");
        lineColor = (Color)UIManager.get("Tree.hash");
        scrollsOnExpand = ((Boolean)UIManager.get("Tree.scrollsOnExpand")).booleanValue();
        levelIndent = leftLevelSpacing + rightLevelSpacing;
        tableBackground = (Color)UIManager.get("Table.background");

        cellHeight = Math.max(openIcon.getIconHeight(), closedIcon.getIconHeight());
        cellHeight = Math.max(cellHeight, leafIcon.getIconHeight());

        // Line style is picked by a substring of the look-and-feel class name: Metal draws no
        // lines, Motif uses a solid 2-pixel stroke, and any other uses a 1-pixel stroke dashed 1
        // on, 1 off.
        String laf = UIManager.getLookAndFeel().getClass().getName();

        if ((laf.indexOf("metal.MetalLookAndFeel")) != -1) {
            drawLines = false;
        } else if ((laf.indexOf("MotifLookAndFeel")) != -1) {
            drawLines = true;
            lineThickness = 2;
            isMotif = true;
            lineStroke = new BasicStroke(lineThickness,  // width
				         BasicStroke.CAP_BUTT,  // cap
					 BasicStroke.JOIN_BEVEL,  // join
				         5.0f,           // miter limit
				         null,		 // dash
				         0);
        } else {
            drawLines = true;
            lineThickness = 1;
            float dash[] = {(float) lineThickness, (float) lineThickness};
            lineStroke = new BasicStroke(   lineThickness,                 // line width
				                BasicStroke.CAP_BUTT,  // cap
					            BasicStroke.JOIN_BEVEL,  // join
				                5.0f,                    // miter limit
				                dash,                    // dash
				                0);
	}

        // An explicit SHOW or HIDE setting overrides the look-and-feel choice made above.
        if (showNodeLines != NODE_LINES_USE_PLAF) {
            if (showNodeLines == NODE_LINES_SHOW) {
                drawLines = true;
            } else {
                drawLines = false;
            }
        }
    }

    /**
     * Builds a fresh flattened copy of the tree on each call and wraps it in a row-sort model when
     * needed. This object registers as its listener so that tableChanged can re-post its events.
     */
    protected void initTableViewModels() {
        table = new TableFromTreeTable(treetable);
        if (!(table instanceof JCRowSortTableModel)) {
            table = new DefaultRowSortTableModel(table);
        }
        table.addTableModelListener(this);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        if (view == TREE) {
            return treetable.isCellEditable(getNode(rowIndex), columnIndex);
        }
        else if (table != null) {
            return table.isCellEditable(rowIndex, columnIndex);
        }
        return false;
    }

    public boolean isDataSorted() {
        JCRowSortModel rsm = getRowSortModel();
        if (rsm != null) {
            return rsm.isDataSorted();
        } else {
            return false;
        }
    }

    /**
     * Recurses up through parent paths, so a path counts as expanded only if it and every ancestor
     * hold TRUE. Example: [R, A, B] with B TRUE but A FALSE reads as collapsed.
     */
    public boolean isExpanded(TreePath path) {
        if (path == null) {
            return false;
        }

        Object obj = expandedState.get(path);
        if (obj == null) {
            return false;
        }
        if (!(((Boolean)obj).booleanValue())) {
            return false;
        }

        // a path only counts as expanded if all its parents are too
        TreePath parentPath = path.getParentPath();
        if (parentPath != null) {
            return(isExpanded(parentPath));
        }

        return true;
    }

    /**
     * Compares the node's index with the parent's last child index; a root path counts as last.
     */
    protected static boolean isLastChild(
            JCTreeTableModel treetable, TreePath path)
    {
        Object parent = getParent(path);
        if (parent == null) {
            return true;
        }

        int index = treetable.getIndexOfChild(parent, getNode(path));
        if (index == treetable.getChildCount(parent)-1) {
            return true;
        }
        return false;
    }

    /**
     * Turns the one-based level into a zero-based box position, subtracting again for hidden
     * handles and a hidden root. Example: level 3 with both flags on gives level 2, so x =
     * levelIndent/2 + 2*levelIndent minus half the icon width.
     */
    protected boolean isPointInControlBox(Point p, int column, int rowHeight, int level) {

        level--;       // start at 0
        if (!showsRootHandles) {
            level--;
        }
        if (!rootVisible) {
            level--;
        }

        int y = rowHeight/2-expandedIcon.getIconHeight()/2;
        int x = levelIndent/2 + (level * levelIndent)-expandedIcon.getIconWidth()/2;

        JCDebug.println("tts", " p = "+p+"; x = "+x+"; y = "+y);

        // For a JCTreeTable, a click outside its tree column never hits. On runtimes whose parsed
        // java.version is below 1.3, the box is tested against x plus the widths and spacing of
        // the preceding columns; otherwise any point in the tree column counts as a hit.
        if (visualComponent instanceof JCTreeTable) {
            if (column != ((JCTreeTable)visualComponent).getTreeColumn()) {
                 return false;
            }
		    
            String j2Version = System.getProperty("java.version");
            j2Version.trim();
            // Keeps the first three characters when the last dot is past index 2, so "1.2.2"
            // becomes "1.2". A string that does not parse leaves 0, which takes the older path.
            if (j2Version.lastIndexOf(".") > 2) {
                j2Version = j2Version.substring(0, 3);
            }
	        double j2VersionVal = 0;
	        try {
	            j2VersionVal = Double.valueOf(j2Version.trim()).doubleValue();
	        } catch (NumberFormatException e) {
            }
	        if (j2VersionVal < 1.3) {
                TableColumnModel cm = ((JTable)visualComponent).getColumnModel();
                int startLoc = x+((JCTreeTable)visualComponent).getIntercellSpacing().width/2;
                for (int i=0; i<column; i++) {
                    startLoc += cm.getColumn(i).getWidth()+((JCTreeTable)visualComponent).getIntercellSpacing().width;
	            }
                return (p.x >= startLoc && p.x < startLoc+expandedIcon.getIconWidth() &&
		            p.y >= y && p.y < y + expandedIcon.getIconHeight());
	        }

         	return true;        	
	    }
	    // Components that are not a JCTreeTable accept any point.
	    return true; 
    }

    public boolean isRootVisible() {
        return rootVisible;
    }

    public boolean isSortable() {
        return sortable;
    }

    /**
     * Rebuilds rowMap from the root: the root row first if visible, then the visible descendants.
     * A hidden, non-leaf root is marked expanded so that its children appear; a hidden leaf root
     * yields no rows.
     */
    protected void mapTreeTable(boolean postEvent) {

        // Cycle down through all visible children nodes and map them
	// to rows in a row-indexed array.
   	// First, put the root on the top.

        Object root = treetable.getRoot();
        rowMap = new RemovableVector();
        TreePath path = new TreePath(root);
        if (rootVisible) {
            rowMap.add(path);
        } else {
              // expand the root by default
              if (!treetable.isLeaf(root)) {
    	          expandedState.put(path, Boolean.TRUE);
              }
            }

            // Now add kids

            Vector rows = new Vector();
            getExpandedKids(path, rows);
            rowMap.addAll(rows);

            // setTreeTableModel passes false, because listeners are not yet attached to the new
            // data; tree events and setRootVisible pass true to post a whole-table change.
            if (postEvent) {
                TableModelEvent event =
                     new TableModelEvent(this);

                postTableModelChanged(event);
            }
    }

    /**
     * Null events are ignored; each listener gets the same event object.
     */
    protected void postTableModelChanged(TableModelEvent event) {
        if (event == null)
            return;

        Enumeration listeners =
            com.klg.jclass.util.JCListenerList.elements(tableListeners);
        while (listeners.hasMoreElements()) {
            TableModelListener tml =
                (TableModelListener) listeners.nextElement();
            JCDebug.println("tts", "Posting table changed event to a listener");
            tml.tableChanged(event);
        }
    }

    /**
     * Fills the whole cell with the look-and-feel table background before anything is drawn on it.
     */
    public void prepareCellForRender(Graphics gC, int width, int height)
    {
        gC.setColor(tableBackground);
        gC.fillRect(0,0,width,height);
    }

    // Returns true to indicate the click was processed.
    public boolean processClickInTreeColumn(MouseEvent me, int index, int column, Point offset, int RowHeight)
    {
        if (index < 0 || column < 0) { // make sure click is in view
            return false;
        }

        if (view != TREE) {
            return false;
        }

        // only in left button events
        if (!SwingUtilities.isLeftMouseButton(me)) {
            return false;
        }

        // the row is a leaf, don't bother
        if (treetable.isLeaf(getNode(index))) {
            return false;
        }

        if (isPointInControlBox(offset, column, RowHeight, getLevel(index))) {
            toggleState(index);
            me.consume();
        } else if (me.getClickCount() == 2) {
                toggleState(index);
                me.consume();
        } else {
            return false;
        }

        return true;
    }

    public void removeTableModelListener(TableModelListener l) {
        tableListeners = JCListenerList.remove(tableListeners, l);
    }

    public void removeTreeExpansionListener(TreeExpansionListener tel) {
        treeExpansionListeners = JCListenerList.remove(treeExpansionListeners, tel);
    }

    public void removeTreeWillExpandListener(TreeWillExpandListener tel) {
        treeWillExpandListeners = JCListenerList.remove(treeWillExpandListeners, tel);
    }

    /**
     * Draws, in order: vertical lines for ancestors that have later siblings, the connector for
     * this node, the expand or collapse box for non-leaves, and finally the node icon chosen by
     * the icon renderer.
     */
    public void renderHierarchy(Graphics g, Rectangle cellbox, TreePath cellpair, Object obj, Class objClass)
    {
        Graphics2D g2 = null;
        g.setColor(lineColor);

        Stroke previous = null;
        if (lineStroke != null && g instanceof Graphics2D) {
            g2 = (Graphics2D)g;
            previous = g2.getStroke();
            g2.setStroke(lineStroke);
        }

        int level = cellpair.getPathCount()-1;
        boolean isExpanded = isExpanded(cellpair);
        boolean isLeaf = treetable.isLeaf(getNode(cellpair));
        // Makes the loop skip one level when the root is hidden and has no handles, so no line
        // column is drawn for the invisible root.
        int levelVisOffset = 0;        // virtual offset for invisible nodes

        if (rootVisible) {
            levelVisOffset = 0;
        } else if (!showsRootHandles) {
            levelVisOffset = 1;
        }

        int xPos, yPos;
        yPos = cellbox.y;
        int midHeight = yPos + cellbox.height/2;
        int bottomHeight = yPos + cellbox.height;
        int row = -1;

	    /*
	       Draw tree lines giving hierarchical order when neccessary for leaf.
	    */
        TreePath nodepath = cellpair;

        Icon icon;
        int indent = getNodeIndent(cellpair);
        // Walks up one ancestor per step. An ancestor that is the last child of its parent has no
        // later sibling to connect to, so no line is drawn in its column.
        for (int i=1; i<level-levelVisOffset; i++) {
            nodepath = nodepath.getParentPath();
            if (isLastChild(treetable, nodepath)) {
                continue;
            }

            // Each step moves one levelIndent to the left of the node indent and sits at
            // mid-column. Example: indent 60, levelIndent 20 and i = 1 give x = 30.
            xPos = indent - ((i * levelIndent) + (levelIndent/2));
            JCDebug.assert_(xPos > 0);

            if (drawLines) {
                g.drawLine(xPos, yPos, xPos, bottomHeight);
            }
        }

        // A root row without handles, or a top-level row under a hidden root without handles, gets
        // no connector and no box.
        if ((level == 0 && !showsRootHandles) ||
                    (level == 1 && !rootVisible && !showsRootHandles)) {
            // do nothing for rendering...
        } else {
            // line from center top to center, and center to right
            xPos = indent - (levelIndent/2);

            if (drawLines) {
                // A last child's line stops at mid-height, giving an L shape; other children
                // continue to the bottom so the line meets the next sibling.
                if (isLastChild(treetable, cellpair)) {
                    g.drawLine(xPos, yPos, xPos, midHeight);
                } else {
                    g.drawLine(xPos, yPos, xPos, bottomHeight);
                }
                g.drawLine(xPos, midHeight, xPos+levelIndent/2, midHeight);
            }

            // restore previous stroke
            if (lineStroke != null && g instanceof Graphics2D) {
                g2.setStroke(previous);
            }

            if (!isLeaf) {
                if (isExpanded) {
                    icon = expandedIcon;
                    icon.paintIcon(visualComponent,
                                   g,
                                   xPos - (icon.getIconWidth()/2),
                                   midHeight - (icon.getIconHeight()/2));
                } else {
                    icon = collapsedIcon;
                    icon.paintIcon(visualComponent,
                                   g,
                                   xPos - (expandedIcon.getIconWidth()/2),         // expand icon controls width
                                   midHeight - (icon.getIconHeight()/2));
                }
            }
        }


        if (iconRenderer == null) {
            return;
        }

        // now need to get an open and close icon based on if tree is expanded or not
        Icon iconToUse = null;

        if (isLeaf) {
            iconToUse = leafIcon;
        } else {
            // either expanded or collapsed
            if (isExpanded) {
                iconToUse = openIcon;
            } else {
                iconToUse = closedIcon;
            }
        }

         // The renderer receives the default icon for the node's state and may return it, another
         // icon, or null to draw none.
         icon = iconRenderer.getNodeIcon(treetable, getNode(cellpair), obj, objClass, isLeaf, isExpanded, iconToUse);

         if (icon != null) {
             boolean didOffset = false;
             // Under Motif, a leaf icon is drawn after a translate by the node indent, so it lands
             // at twice the indent; the translate is undone afterwards.
             if (isMotif && isLeaf && JCEnvironment.isWorking("MotifTreeLeafIcon") == 2) {
                 g.translate(getNodeIndent(cellpair),0);
                 didOffset = true;
             }
	     icon.paintIcon(visualComponent, g, getNodeIndent(cellpair), cellbox.y);
             if (didOffset) {
                 g.translate(-getNodeIndent(cellpair), 0);
             }
         }
    }

    public void scrollPathToVisible(TreePath path) {
    }

    /**
     * Ignored if unchanged; otherwise the new value is also passed to the current sort model, if
     * any.
     */
    public void setAutoSort(boolean b) {
        if (autoSort == b) {
            return;
        }
        autoSort = b;
        JCRowSortModel rsm = getRowSortModel();
        if (rsm != null) {
            rsm.setAutoSort(b);
        }
    }

    public void setDataSorted(boolean b) {
        JCRowSortModel rsm = getRowSortModel();
        if (rsm != null) {
            rsm.setDataSorted(b);
        }
    }

    /**
     * The array is sized from the model's column count on first use, so column must be below that
     * count.
     */
    public void setKeyColumns(int column, int[] b) {
        if (keyColumnsArray == null)
            keyColumnsArray = new int[treetable.getColumnCount()][];
        keyColumnsArray[column] = b;
        JCRowSortModel rsm = getRowSortModel();
        if (rsm != null) {
            rsm.setKeyColumns(column, b);
        }
    }

    /**
     * Rebuilds the row map and posts a whole-table change when a model is installed, because
     * showing or hiding the root adds or removes a row.
     */
    public void setRootVisible(boolean rootVisible) {
        boolean oldValue = this.rootVisible;
        this.rootVisible = rootVisible;
        visualComponent.firePropertyChange("rootVisible", oldValue, rootVisible);
        if (treetable != null) {
            mapTreeTable(true);
        }
    }

    public void setScrollsOnExpand(boolean newValue) {
        boolean oldValue = scrollsOnExpand;
        scrollsOnExpand = newValue;
        visualComponent.firePropertyChange("scrollsOnExpand", oldValue, newValue);
    }

    /**
     * Rejects values other than the three NODE_LINES_ constants, after first ignoring a repeat of
     * the current value.
     */
    public void setShowNodeLines(int snl){
        if (showNodeLines == snl) {
            return;
        }
        if (snl != NODE_LINES_SHOW && snl != NODE_LINES_HIDE && snl != NODE_LINES_USE_PLAF) {
            throw new IllegalArgumentException("invalid value for showNodeLines");
        }
        showNodeLines = snl;

        if (showNodeLines == NODE_LINES_USE_PLAF) {
            inferLookAndFeel();
        }
        if (showNodeLines == NODE_LINES_SHOW) {
            drawLines = true;
        } else {
            drawLines = false;
        }
    }

    /**
     * Repaints through invalidate without rebuilding rows, since handles change only indentation.
     */
    public void setShowsRootHandles(boolean b) {
        if (b == showsRootHandles) {
            return;
        }
        boolean oldValue = this.showsRootHandles;
        showsRootHandles = b;
        visualComponent.firePropertyChange("showsRootHandles", oldValue, showsRootHandles);
        visualComponent.invalidate();
    }

    /**
     * The sort model is fetched before sortColumn changes; getRowSortModel does not depend on
     * sortColumn, so the order has no effect on which model is chosen.
     */
    public void setSortColumn(int columnIndex) {
        if (!sortable) {
            return;
        }
        if (sortColumn == columnIndex) {
            return;
        }
        JCRowSortModel rsm = getRowSortModel();
        sortColumn = columnIndex;
        if (rsm != null) {
            rsm.setSortColumn(columnIndex);
        }
    }

    public void setSortOrder(int b) {
        if (sortOrder == b) {
           return;
        }
        JCRowSortModel rsm = getRowSortModel();
        if (rsm != null) {
            rsm.setSortOrder(b);
        }
        sortOrder = b;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
        System.out.println(sortable);
    }

    /**
     * Sets the <code>TreeIconRenderer</code> for the <code>Tree</code>.
     * This renders the icons in the tree column.
     */
     public void setTreeIconRenderer(JCTreeIconRenderer tir) {
         iconRenderer = tir;
     }


     /**
        * Specifies the <code>TreeTableModel</code> that provides data
        * for this <code>JTreeTable</code>.
        */
     public void setTreeTableModel(JCTreeTableModel ttm) {
         if (ttm == null) {
             ttm = new EmptyTreeTableModel(EmptyTreeTableModel.makeDefaultTree());
         }

        // wrap the model so that its children can be sorted
         if (sortable && view == TREE && !(ttm instanceof JCRowSortModel)) {
             ttm = new TreeWithSortableChildren(ttm);
         }

         if (this.treetable == ttm) {
             return;
         }
         this.treetable = ttm;
         treetable.addTreeModelListener(treeListener);

         if (view == TABLE) {
             // need to clone the tree to make a table data source
             initTableViewModels();
         }

         Object rootobj = treetable.getRoot();
         TreePath rootPath = new TreePath(rootobj);

         // reset expanded state for tree
         expandedState = new Hashtable();

         mapTreeTable(false);
     }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (view == TREE) {
            treetable.setValueAt(aValue, getNode(rowIndex), columnIndex);
        } else if (table != null) {
            table.setValueAt(aValue, rowIndex, columnIndex);
        }
    }

    /**
     * Switching to TABLE rebuilds the flattened table each time; either switch then posts a
     * whole-table change, because row count and meaning both change.
     */
    public void setView(int v) {
        if (view == v) {
            return;
        }
        if (v != TABLE && v != TREE) {
            throw new IllegalArgumentException("view must be one of TREE or TABLE");
        }
        view = v;

        if (v == TABLE) {
            // need to clone the tree to make a table data source
            initTableViewModels();
        }
        TableModelEvent event = new TableModelEvent(this);
        postTableModelChanged(event);
    }


    /**
     * TableModelListener Interface
     */
    public void tableChanged(TableModelEvent e) {
        TableModelEvent tME =
            new TableModelEvent(this,
                            e.getFirstRow(), e.getLastRow(),
                            e.getColumn(), e.getType());

        Enumeration listeners =
            com.klg.jclass.util.JCListenerList.elements(tableListeners);
        while (listeners.hasMoreElements()) {
            TableModelListener tml =
                (TableModelListener) listeners.nextElement();
            tml.tableChanged(tME);
        }
    }

    public void toggleSortOrder() {
        sortOrder = (sortOrder == 1) ? -1 : 1;
        JCRowSortModel rsm = getRowSortModel();
        if (rsm != null) {
            rsm.setSortOrder(sortOrder);
        }
    }

    /**
     * Collapses an expanded row and expands any other. expandRow passes the row index, so no
     * ancestor walk is needed.
     */
    protected void toggleState(int row) {
        if (isExpanded(getPathForRow(row))) {
            JCDebug.println("tts", "collapsing");
            collapseRow(row);
        } else {
            JCDebug.println("tts", "expanding");
            expandRow(row);
        }
    }

    /**
     * A square box, 9 pixels on each side, with a horizontal bar, plus a vertical bar when
     * collapsed. x is the box's centre: for x = 20 the box spans 16 to 24, as the painting calls
     * in renderHierarchy expect.
     */
    class DefaultIcon implements Icon {
        protected final int size = 9;
        protected final int halfsize = 4;
        protected boolean collapsed;

        public DefaultIcon(boolean x) {
            collapsed = x;
        }

        public int getIconHeight() {
            return size;
        }

        public int getIconWidth() {
            return size;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.clearRect(x-halfsize, y, size - 1, size - 1);
            g.drawRect(x-halfsize, y, size - 1, size - 1);
            g.drawLine(x-halfsize + 2, y + halfsize, x+halfsize - 2, y + halfsize);
            if (collapsed) {
                g.drawLine(x, y + 2, x, y + size - 3);
            }
        }
    }

    /**
     * Flips the supported object between TABLE and TREE views; any view other than TABLE switches
     * to TABLE.
     */
    static class ToggleViewAction extends JCAction {
        private final TreeTableSupport support;
        public ToggleViewAction(TreeTableSupport support) {
            super("");
            this.support = support;
        }

        public void actionPerformed(ActionEvent e) {
            if (support.view == TABLE) {
                support.setView(TREE);
            } else {
                support.setView(TABLE);
            }
        }
    }

    /**
     * Filled on first use by getColumnClass.
     */
    static Class treePathClass;

}
