/*
 * Shows a vector of TRawbioassayDTO objects as a four-column Swing table whose first column is a
 * checkbox marking the rows to load, and getSelectedTransformedRawbioassays returns the marked
 * elements. The table and its nested model share state: the model reads the owner's vector and the
 * parallel loadArray directly, matching them by row index, and flips a loadArray flag when a
 * checkbox cell is edited. The class each column reports for row 0 picks the renderer. Boolean
 * cells go to CheckBoxRenderer and all other values to ObjectCellRenderer, and both paint
 * alternating row tints and light grey grid lines.
 */
package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TransformedRawbioassayTable
    extends JTable
{
    /**
     * Created during field initialisation, before the constructor body runs; it holds no data of
     * its own and reads everything through this owner.
     */
    private MyTableModel myTableModel = new MyTableModel(this);
    private DefaultTableCellRenderer objectCellRenderer;
    private Vector transformedRawbioassays;
    /**
     * One load flag per element, index-aligned with transformedRawbioassays; it is sized once in
     * the constructor, so it covers only the elements present at that time.
     */
    private boolean[] loadArray;


    public TransformedRawbioassayTable(Vector transformedRawbioassays)
    {
        this.transformedRawbioassays = transformedRawbioassays;
        this.loadArray = new boolean[transformedRawbioassays.size()];

        // The vector and loadArray must be assigned before this call, because installing the model
        // makes the table query the model, which reads both through the owner.
        this.setModel(this.myTableModel);

        this.showHorizontalLines = false;
        this.showVerticalLines = false;
        this.setIntercellSpacing(new Dimension(0, 0));
        this.setBackground(Color.white);

        TableColumn column = null;
        int totalColumns = getColumnModel().getColumnCount();

        //replace the default renderers for Objects and Booleans
        objectCellRenderer = new ObjectCellRenderer(this);
        CheckBoxRenderer booleanCellRenderer = new CheckBoxRenderer(this);

        // Renderers are looked up by the class getColumnClass reports: column 0 yields Boolean
        // when row 0 exists, while String columns fall back to the Object renderer.
        setDefaultRenderer(Object.class, objectCellRenderer);
        setDefaultRenderer(Boolean.class, booleanCellRenderer);

        setRowHeight(17);

        // With auto-resize off, the widths set below are kept as given instead of being squeezed
        // to fit the viewport width.
        this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // The header's default renderer is cast to JLabel; a preferred size of width 0 and height
        // 20 is meant to set the header height.
        JLabel headerLabel = (JLabel) getTableHeader().getDefaultRenderer();
        headerLabel.setPreferredSize(new Dimension(0, 20));

        // Relies on the model's four columns; column 0 holds only the checkbox, so it is capped at
        // 40 pixels.
        getColumnModel().getColumn(0).setMaxWidth(40);
        getColumnModel().getColumn(1).setPreferredWidth(400);
        getColumnModel().getColumn(2).setPreferredWidth(150);
        getColumnModel().getColumn(3).setPreferredWidth(200);
    }

    /**
     * Walks loadArray and copies the element at each flagged index, keeping the vector's order,
     * and returns an empty vector when nothing is flagged. Example: flags {true, false, true}
     * return elements 0 and 2.
     */
    public Vector getSelectedTransformedRawbioassays()
    {
    	Vector result = new Vector();
    	
    	for (int i=0; i<loadArray.length; i++)
    	{
    		if (loadArray[i])
    		{
    			result.add(transformedRawbioassays.get(i));
    		}
    	}
    				
        return result;
    }

    /**
     * This class holds information about the transformed raw data
     * The columns of the table are the following:
     * a checkbox value, marking the entries to be loaded
     * Name - name of the derived raw data
     * Description
     * Method log
     */
    private static class MyTableModel
        extends AbstractTableModel
    {
        TransformedRawbioassayTable owner;
        private String[] rowNames;
        private Method[] methods;
        private ImageIcon keyIcon;

        public MyTableModel(TransformedRawbioassayTable owner)
        {
            super();

            this.owner = owner;
            rowNames = null;
            methods = null;
        }

        public int getColumnCount()
        {
            return 4;
        }


        public int getRowCount()
        {
            return owner.transformedRawbioassays.size();
        }


        public String getColumnName(int col)
        {
            if (col == 0) { return ""; }
            else if (col == 1) { return "Name"; }
            else if (col == 2) { return "Description"; }
            else
            { return "Method Log"; }
        }


        /**
         * Column 0 wraps the row's load flag; columns 1 to 3 cast the row's element to
         * TRawbioassayDTO and read its name, description or method log. Any exception, such as an
         * out-of-range row or an element of another type, is caught, and its text becomes the cell
         * value.
         */
        public Object getValueAt(int row, int col)
        {
            Object returnObject = null;

            try
            {
                if (col == 0)
                {
                    returnObject = new Boolean(owner.loadArray[row]);
                }
                else if (col == 1)
                { returnObject = ( (TRawbioassayDTO) owner.transformedRawbioassays.get(row)).
                        getName(); }
                	      else if (col == 2)
                { returnObject = ( (TRawbioassayDTO) owner.transformedRawbioassays.get(row)).
                        getDescription(); }
            else
                { returnObject = ( (TRawbioassayDTO) owner.transformedRawbioassays.get(row)).
                        getMethodlog(); }
             }
            catch (Exception ex)
            {
                returnObject = "" + ex;
            }

            return returnObject;
        }


        /**
         * The incoming value is ignored: column 0 flips the stored flag, so each committed
         * checkbox edit toggles it once. Column 1 returns without firing an event, and the other
         * columns only repaint the row.
         */
        public void setValueAt(Object value, int row, int column)
        {
            if (column == 1) { return; }

            if (column == 0)
            {
                owner.loadArray[row] = !owner.loadArray[row];
            }

            fireTableRowsUpdated(row, row);
        }


        /**
         * Only the checkbox column is editable; because it reports Boolean, JTable edits it with
         * its default checkbox editor.
         */
        public boolean isCellEditable(int row, int col)
        {
            if (col == 0) { return true; }

            return false;
        }


        /**
         * Uses the class of the row 0 value. For an empty table, the row 0 lookup fails inside
         * getValueAt and the caught exception text is returned, so every column then reports
         * String and column 0 is drawn by ObjectCellRenderer.
         */
        public Class getColumnClass(int columnIndex)
        {
            if (getValueAt(0, columnIndex) != null)
            { return (getValueAt(0, columnIndex).getClass()); }

            return Object.class;
        }
    }

    /**
     * Renders the Boolean load column as a checkbox.
     */
	static class CheckBoxRenderer
	    extends JCheckBox
	    implements TableCellRenderer
	{
	    /**
	     * Used only to read the model's column and row counts for the grid lines.
	     */
	    TransformedRawbioassayTable owner;
	    public CheckBoxRenderer(TransformedRawbioassayTable owner)
	    {
	        this.owner = owner;
	        setHorizontalAlignment(JLabel.CENTER);
	        setBorder(BorderFactory.createCompoundBorder(
	            BorderFactory.createLineBorder(Color.blue),
	            BorderFactory.createEmptyBorder(10, 10, 10, 10))); //set space
	    }


	    /**
	     * Both checkbox icons are loaded from the classpath on every call, and all styling is
	     * reapplied because this one component paints every Boolean cell.
	     */
	    public Component getTableCellRendererComponent(JTable table, Object value,
	                                                   boolean isSelected,
	                                                   boolean hasFocus, int row,
	                                                   int column)
	    {
	        this.setBorderPainted(true);
	        this.setOpaque(true);

	        this.setFont(new Font("Dialog", Font.BOLD, 10));
	        this.setIcon(new ImageIcon(TransformedRawbioassayTable.class.
	                                   getResource(
	            "/at/ixdavan/genome/marsclient/images/GenesisCheckBox.gif")));
	        this.setSelectedIcon(new ImageIcon(TransformedRawbioassayTable.class.
	                                           getResource(
	            "/at/ixdavan/genome/marsclient/images/GenesisCheckBox-Selected.gif")));

	        // Odd rows (1, 3, 5 and so on) get a light blue tint and even rows stay white, the
	        // same pattern ObjectCellRenderer uses.
	        if (row % 2 == 1)
	        { this.setBackground(new Color(237, 243, 254)); }
	        else
	        { this.setBackground(Color.white); }

	        // rightborder is 1 in both branches, so the checkbox cell always draws a right grid
	        // line; the bottom line appears only on the last row, for example row 9 of 10.
	        int rightborder = 1;
	        int bottomborder = 0;
	        if ( (column + 1) != owner.myTableModel.getColumnCount())
	        {
	            rightborder = 1;
	            this.setHorizontalAlignment(JLabel.CENTER);
	        }
	        else { this.setHorizontalAlignment(JLabel.LEFT); }
	        if ( (row + 1) == owner.myTableModel.getRowCount())
	        { bottomborder = 1; }

	        Border cellBorder = BorderFactory.createMatteBorder(0, 0, bottomborder, rightborder,
	            new Color(217, 217, 217));
	        this.setBorder(BorderFactory.createCompoundBorder(cellBorder,
	            BorderFactory.createEmptyBorder(0, 10, 0, 10))); //set space

	        // Selection replaces the row tint set above.
	        if (isSelected)
	        {
	            this.setBackground(new Color(49, 106, 197));
	            this.setForeground(Color.white);
	        }
	        else
	        { this.setForeground(Color.black); }

	        //set the initial state
	        setSelected( (value != null) && ( (Boolean) value).booleanValue());

	        return this;
	    }
	}
    /**
     * Writes the value to each cell with alternating row backgrounds
     * and grid borders; the last column is left justified, the others centered
     */
    private static class ObjectCellRenderer
        extends DefaultTableCellRenderer
    {
        TransformedRawbioassayTable owner;
        public ObjectCellRenderer(TransformedRawbioassayTable owner)
        {
            this.owner = owner;
            this.setBackground(Color.white);
        }


        /**
         * Starts from DefaultTableCellRenderer's label, then resets font, background, border and
         * alignment on every call, because the same label paints every cell.
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus, int row,
                                                       int column)
        {
            JLabel cell = ( (JLabel) super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column));
            cell.setOpaque(true);

            cell.setFont(new Font("Dialog", Font.BOLD, 10));
            // Column 0 never shows text; it can show a colour swatch instead.
            if (column == 0)
            {
                cell.setText("");
            }

            // The test is true when Color.white is an instance of the value's class, as it is for
            // a Color value; that colour then fills the cell instead of the row tint.
            if ( (column == 0) && value.getClass().isInstance(Color.white))
            {
                cell.setBackground( (Color) value);
            }
            else if (row % 2 == 1)
            { cell.setBackground(new Color(237, 243, 254)); }
            else
            { cell.setBackground(Color.white); }

            // A right line is drawn on every column but the last, and a bottom line only under the
            // last row. With four columns, columns 0 to 2 are centred with a right line, and
            // column 3 is left-aligned without one.
            int rightborder = 0;
            int bottomborder = 0;
            if ( (column + 1) != owner.myTableModel.getColumnCount())
            {
                rightborder = 1;
                cell.setHorizontalAlignment(JLabel.CENTER);
            }
            else { cell.setHorizontalAlignment(JLabel.LEFT); }
            if ( (row + 1) == owner.myTableModel.getRowCount())
            { bottomborder = 1; }

            Border cellBorder = BorderFactory.createMatteBorder(0, 0, bottomborder, rightborder,
                new Color(217, 217, 217));
            cell.setBorder(BorderFactory.createCompoundBorder(cellBorder,
                BorderFactory.createEmptyBorder(0, 10, 0, 10))); //set space

            // A selected row turns blue with white text, except that a colour swatch in column 0
            // keeps its own colour.
            if (isSelected)
            {
                if (column > 0)
                {
                    cell.setBackground(new Color(49, 106, 197));
                }
                else if (! (value.getClass().isInstance(Color.white)))
                {
                    cell.setBackground(new Color(49, 106, 197));
                }
                cell.setForeground(Color.white);
            }
            else
            { cell.setForeground(Color.black); }

            return cell;
        }

        public void paint(Graphics g)
          {
            // Text antialiasing is switched on before the label paints its text.
            Graphics2D g2 = (Graphics2D)g;
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            super.paint(g);
          }



        /**
         * One renderer instance serves every cell, so the icon is cleared for non-icon values;
         * otherwise an icon from an earlier cell would remain.
         */
        public void setValue(Object value)
        {
            // if Object is an Icon, we'd like to set the Icon, not the Text

            if (value instanceof ImageIcon)
            {
                ImageIcon icon = (ImageIcon) value;

                setIcon(icon);
                setText(null);
            }
            else
            {
                setIcon(null);
                super.setValue(value);
            }
        }

    }

}
