/*
 * Displays a vector of objects as a sortable table with one row per object. Its columns come from
 * the public methods of the first object's class whose signature text contains "get". MyTableModel
 * finds those methods by reflection and invokes one per cell. The sorter wraps the model so that
 * header clicks reorder rows, and GeneTableCellRenderer draws striped, bordered cells. The
 * constructor then sizes each column to its widest header or value text. The table keeps a
 * reference to the caller's vector, and the model reads rows through that field.
 */
package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.util.swing.TableSorter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table showing one row per object, with one column per getter of the objects.
 */
public class DatabaseTable extends JTable{


	private MyTableModel myTableModel;

	private DefaultTableCellRenderer myCellRenderer;

	private Vector rows;
	/**
	 * @param rows
	 */
	public DatabaseTable(Vector rows){
		this.rows = rows;
		// The model must be built after rows is set, since its constructor reflects on
		// rows.get(0); the vector therefore needs at least one element.
		myTableModel = new MyTableModel(this);
		// The sorter wraps the model and is what the JTable sees, so after sorting the view row
		// indexes can differ from the model's.
		TableSorter mySorter = new TableSorter(myTableModel);
        mySorter.addMouseListenerToHeaderInTable(this);
        setModel(mySorter);
		showHorizontalLines=false;
        showVerticalLines=false;
        setIntercellSpacing(new Dimension(0,0));
        setBackground(Color.white);
        // With auto-resize off, the preferred widths set below are kept instead of being stretched
        // or squeezed to the available width.
        setAutoResizeMode(AUTO_RESIZE_OFF);


        // Adjust Column Width
        TableColumn column = null;
        int columnCount = getColumnModel().getColumnCount();

        myCellRenderer = new GeneTableCellRenderer( this );
        this.setDefaultRenderer( Object.class, myCellRenderer );

        setRowHeight(17);
        // Metrics of the table font, used to measure text widths in pixels for the column sizing
        // below.
        FontMetrics metrics = getFontMetrics( getFont(  ) );

        // Make header rendering better
        JLabel headerRenderer = (JLabel)getTableHeader().getDefaultRenderer();
        headerRenderer.setPreferredSize( new Dimension(0,20) );

        // Each column is sized from its header and from every row's value; null values are
        // skipped, and each getter is invoked once per row during this pass.
        for (int i=0;i<columnCount;i++){

        	int maxWidth = 0;
        	String data = myTableModel.getColumnName(i);
        	maxWidth = metrics.stringWidth(data);
        	for (int j=0;j<myTableModel.getRowCount();j++){
	        	if (myTableModel.getValueAt(j,i)==null){
	        		continue;

	        	}
	        	else{
		        	data = myTableModel.getValueAt(j,i).toString();
		        	int width = metrics.stringWidth(data);
		        	if (width>maxWidth){
		        		maxWidth = width;
		        	}
	        	}
        	}

        	// Set new size to column
            ((JComponent) getCellRenderer(0,i)).getInsets();
	        // The width is the longest text plus 20 pixels: a header 40 wide with values 55 and 30
	        // wide gives 75.
	        getColumnModel().getColumn(i).setPreferredWidth(maxWidth+20);

        }

	}


	/**
	 * Table model exposing the getter values of the row objects via reflection
	 */
	private static class MyTableModel extends AbstractTableModel {

		/**
		 * Column headers are the method's signature text between "get" and the closing "()"; they
		 * are index-aligned with methods.
		 */
		private String[] columnNames;
		private Method[] methods;
		final DatabaseTable owner;

		/**
		 * Constructor, which initializes the columns and row-data
		 */
		public MyTableModel(DatabaseTable table){
			owner = table;
			columnNames = null;
			methods = null;
			// Columns come only from the first row's runtime class, so every other row must answer
			// the same methods or its cells show the invoke failure text.
			Method[] allMethods =  table.rows.get(0).getClass().getMethods();
			columnNames = new String[allMethods.length];

			Vector columnNamesVector = new Vector();
			Vector methodsVector = new Vector();
			String dummy;

			for(int i=0;i<allMethods.length;i++){
				dummy = allMethods[i].toString();
				// Any method whose signature text contains "get" anywhere counts. The cut keeps
				// what follows the first "get" and drops the last two characters: "public
				// java.lang.String a.Foo.getName()" becomes Name.
				if(dummy.indexOf("get")>=0){
					dummy = dummy.substring(dummy.indexOf("get")+3,dummy.length()-2);
					// FIXME: get rid of class-hack
					if(dummy.indexOf("Class")<0){
						columnNamesVector.add(dummy);
						methodsVector.add(allMethods[i]);
					}
					columnNames[i]=dummy;
				}
			}
			// The arrays are rebuilt from the vectors so their length is the number of kept
			// methods, not of all public methods.
			columnNames = new String[columnNamesVector.size()];
			methods = new Method[columnNamesVector.size()];

			for(int i=0;i<columnNames.length;i++){
				columnNames[i] = (String)columnNamesVector.get(i);
				methods[i] = (Method)methodsVector.get(i);
			}

		}

		/**
		 * @return int
		 */
		public int getColumnCount(){
			if (columnNames==null){
				return 0;
			}
			return columnNames.length;
		}

		/**
		 * @return int
		 */
		public int getRowCount(){
			return owner.rows.size();
		}

		/**
		 * @param col int
		 * @return String
		 */
		public String getColumnName(int col){
			return columnNames[col];
		}

		/**
		 * @param row int
		 * @param col int
		 * @return Object
		 */
		public Object getValueAt(int row,int col){
			Object returnObject = null;


			try {
				// The getter is called with no arguments on the row object; any failure becomes
				// the exception's text in the cell instead of propagating.
				returnObject = methods[col].invoke(owner.rows.get(row));
			} catch (Exception ex) {
				returnObject = ""+ex;
			}


			return returnObject;
		}

	}

	/**
	 * TableCellRenderer to provide formatting of the different
	 * table cells
	 */
	private static class GeneTableCellRenderer extends DefaultTableCellRenderer {

		final DatabaseTable owner;

		/**
		 * Constructor, determining the used colouring
		 * @param table
		 */
		public GeneTableCellRenderer( DatabaseTable table ) {

			this.setBackground( Color.white );
			owner = table;
		}

		/**
		 *
		 * @param table
		 * @param value
		 * @param isSelected
		 * @param hasFocus
		 * @param row
		 * @param column
		 * @return Component
		 */
		public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column
			) {

			JLabel cell = (JLabel)super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

			cell.setOpaque(true);
			cell.setHorizontalAlignment(SwingConstants.CENTER);
			cell.setFont(new Font("Dialog",Font.BOLD,10));

			// Set Background with alternating Colors;
			if (row%2==1){
				cell.setBackground(new Color(237,243,254));
			} else{
				cell.setBackground(Color.white);
			}

			// Draw borders for the last row and last column
			int rightborder=0;
			int bottomborder=0;
			// Only the last row gets a bottom line, and every column except the last gets a right
			// line, so each inner grid line comes from one cell.
			if (row+1 == owner.myTableModel.getRowCount()){
				bottomborder=1;
			}
			if (column+1 != owner.myTableModel.getColumnCount()){
				rightborder=1;
			}
			Border cellBorder = BorderFactory.createMatteBorder( 0, 0, bottomborder, rightborder, new Color( 217, 217, 217 ) );

			// Justify Contents appropriately
			if(column > 0){
				cell.setHorizontalAlignment(SwingConstants.LEFT);
				cell.setBorder( BorderFactory.createCompoundBorder( cellBorder, BorderFactory.createEmptyBorder( 0, 5, 0, 5 ) ) );
			}
			else{
				cell.setHorizontalAlignment(SwingConstants.CENTER);
				cell.setBorder( cellBorder );
			}

			// Show selected Cells special
           if (isSelected){
            	cell.setBackground(new Color(49,106,197));
            	cell.setForeground(Color.white);
            }else{
            	cell.setForeground(Color.black);
            }



			return cell;
		}

		public void paint( Graphics g ) {
		    Graphics2D g2 = (Graphics2D)g;
		    // Text antialiasing is switched on before the label paints its text.
		    g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );

		    super.paint( g );
		}
	}

}
