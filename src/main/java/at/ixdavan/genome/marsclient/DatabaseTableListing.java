/*
 * Shows one object as a sortable three-column table: an icon, a property name and its value. Each
 * row stands for a public method whose signature text contains "get", apart from a few excluded
 * names. MyTableModel finds those methods by reflection, orders them with MethodComparator, and
 * invokes the matching one whenever a value cell is requested. renderReturnObjects turns each
 * value into text, flattening arrays and showing one chosen field of the known transfer types.
 * GeneTableCellRenderer draws striped, bordered cells and shows the key icon on the id row.
 */
package at.ixdavan.genome.marsclient;

import at.ixdavan.genome.marsclientaxis.generated.ExperimentClassDTO;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentClassRawbioassayDTO;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentDTO;
import at.ixdavan.genome.marsclientaxis.generated.ExperimentannotationDTO;
import at.ixdavan.genome.marsclientaxis.generated.FileUploadDTO;
import at.ixdavan.genome.marsclientaxis.generated.FileUploadTypeVO;
import at.ixdavan.genome.marsclientaxis.generated.LabeledextractDTO;
import at.ixdavan.genome.marsclientaxis.generated.RawbioassayDTO;
import at.ixdavan.genome.marsclientaxis.generated.SubexperimentDTO;
import at.ixdavan.genome.marsclientaxis.generated.SubmitterDTO;
import at.ixdavan.genome.marsclientaxis.generated.TRawbioassayDTO;
import at.ixdavan.genome.util.swing.TableSorter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table listing the getter names and values of a single object, one row per getter.
 */
public class DatabaseTableListing extends JTable{


	private MyTableModel myTableModel;

	private DefaultTableCellRenderer myCellRenderer;

	/**
	 * Object whose getters are listed; the model reads it through this field on each value
	 * request.
	 */
	private Object object;

	/**
	 * @param object
	 */
	public DatabaseTableListing(Object object){
		this.object = object;
		// The model is built after object is set, because its constructor reflects on that
		// object's class.
		myTableModel = new MyTableModel(this);
		TableSorter mySorter = new TableSorter(myTableModel);
        mySorter.addMouseListenerToHeaderInTable(this);
        setModel(mySorter);
		showHorizontalLines=false;
        showVerticalLines=false;
        setIntercellSpacing(new Dimension(0,0));
        setBackground(Color.white);

        TableColumn column = null;
        int columnCount = getColumnModel().getColumnCount();

        myCellRenderer = new GeneTableCellRenderer( this );
        setDefaultRenderer( Object.class, myCellRenderer );

        setRowHeight(17);

        // Make header rendering better
        JLabel headerRenderer = (JLabel)getTableHeader().getDefaultRenderer();
        headerRenderer.setPreferredSize( new Dimension(0,20) );

        // Narrow column for the key icon
        getColumnModel().getColumn(0).setMaxWidth(20);

	}


	/**
	 * Table model listing the getters of the object and their values via reflection
	 */
	private static class MyTableModel extends AbstractTableModel {

		/**
		 * Property names, index-aligned with methods: row i shows rowNames[i] and the result of
		 * invoking methods[i].
		 */
		private String[] rowNames;
		private String[] columnNames;
		private Method[] methods;
		private ImageIcon keyIcon;

		final DatabaseTableListing owner;

		/**
		 * Constructor, which initializes the columns and row-data
		 */
		public MyTableModel(DatabaseTableListing listing){
			owner = listing;
			rowNames = null;
			// The first header is empty because that column only carries the key icon.
			columnNames = new String[]{"","Identifyer","Value"};
			methods = null;
			keyIcon = new ImageIcon(Explorer.class.getResource("/at/ixdavan/genome/marsclient/images/Key.gif"));

			Method[] allMethods =  listing.object.getClass().getMethods();
			// Sorting by the text after "get" puts rows in alphabetical order of property name;
			// the comparator is an inner class, hence listing.new.
			Arrays.sort(allMethods,listing.new MethodComparator());
			rowNames = new String[allMethods.length];

			Vector rowNamesVector = new Vector();
			Vector methodsVector = new Vector();
			String dummy;

			for(int i=0;i<allMethods.length;i++){
				dummy = allMethods[i].toString();
				if(dummy.indexOf("get")>=0){
					// The exclusions match by substring, so any method whose signature text
					// contains one of these four names is dropped, not only those exact methods.
					if(dummy.indexOf("getClass")<0 && dummy.indexOf("getTypeDesc")<0 && dummy.indexOf("getDeserializer") <0 && dummy.indexOf("getSerializer") <0){
						dummy = dummy.substring(dummy.indexOf("get")+3,dummy.length()-2);
						rowNamesVector.add(dummy);
						methodsVector.add(allMethods[i]);
					}
					rowNames[i]=dummy;
				}
			}
			// The arrays are rebuilt at the kept count, so the row count equals the number of
			// listed getters.
			rowNames = new String[rowNamesVector.size()];
			methods = new Method[rowNamesVector.size()];

			for(int i=0;i<rowNames.length;i++){
				rowNames[i] = (String)rowNamesVector.get(i);
				methods[i] = (Method)methodsVector.get(i);
			}

		}

		/**
		 * @return int
		 */
		public int getColumnCount(){

			// Always three columns: icon, name and value.
			return 3;
		}

		/**
		 * @return int
		 */
		public int getRowCount(){
			return rowNames.length;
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
				switch (col) {

				case 0:
					// The key icon marks the row named id, compared without case, so getId and
					// getID both match; every other row leaves column 0 null.
					if(rowNames[row].equalsIgnoreCase("id")){
						returnObject = keyIcon;
					}
					break;
				case 1:
					returnObject = rowNames[row];
					break;
				case 2:
					// The getter runs each time the value cell is requested, so the cell reflects
					// the object's current state; a failing getter shows the exception text
					// instead.
					returnObject = methods[row].invoke(owner.object);
					returnObject = renderReturnObjects(returnObject, "");
					break;
				default:

				}


			} catch (Exception ex) {
				ex.printStackTrace();
				returnObject = ""+ex;
			}


			return returnObject;
		}

		 /**
		  * Appends the text of o to result and returns it; null leaves result unchanged. Arrays
		  * recurse element by element, so nested arrays flatten. For two ExperimentDTO named A and
		  * B, result is "A, " after the first, "A, B, " after the second, and the trailing ", " is
		  * cut to give "A, B".
		  */
		 private String renderReturnObjects(Object o, String result){
		        if (o!=null){
		        	if (o instanceof Object[]){
			        	for (int i=0;i<((Object[])o).length;i++){
			        		result = renderReturnObjects(((Object[])o)[i],result)+", ";
			        	}
			        	// The last separator is cut only when a comma exists past index 0, so an
			        	// empty array returns the incoming result untouched.
			        	if (result.lastIndexOf(",")>0){

			        		result = result.substring(0,result.length()-2);
			        	}
			        }
		        	else if (o instanceof ExperimentannotationDTO){
		        		result += ((ExperimentannotationDTO)o).getAnnotation();
		        	}
		        	else if (o instanceof ExperimentClassDTO){
		        		result += ((ExperimentClassDTO)o).getName();
		        	}
		        	else if (o instanceof ExperimentClassRawbioassayDTO){
		        		// When getRawbioassayDTO returns null, the object's own getId is shown
		        		// instead of the nested one.
		        		if((((ExperimentClassRawbioassayDTO)o).getRawbioassayDTO()==null)){
		        			result += ((ExperimentClassRawbioassayDTO)o).getId();
		        		}else{
		        			result += ((ExperimentClassRawbioassayDTO)o).getRawbioassayDTO().getId();
		        		}
		        	}
		        	else if (o instanceof ExperimentDTO){
		        		result += ((ExperimentDTO)o).getName();
		        	}
		        	else if (o instanceof FileUploadDTO){
		        		result += ((FileUploadDTO)o).getCategory();
		        	}
		        	else if (o instanceof FileUploadTypeVO){
		        		result += ((FileUploadTypeVO)o).getDisplayname();
		        	}
		        	else if (o instanceof LabeledextractDTO){
		        		result += ((LabeledextractDTO)o).getLabel();
		        	}
		        	else if (o instanceof RawbioassayDTO){
		        		result += ((RawbioassayDTO)o).getName();
		        	}
		        	else if (o instanceof SubexperimentDTO){
		        		result += ((SubexperimentDTO)o).getName();
		        	}
		        	else if (o instanceof SubmitterDTO){
		        		result += ((SubmitterDTO)o).getUsername();
		        	}
		        	else if (o instanceof TRawbioassayDTO){
		        		result += ((TRawbioassayDTO)o).getName();
		        	}
		        	else {
			        	result += o.toString();
			        }

		        }
	        return result;
	    }

	}

	/**
	 * TableCellRenderer to provide formatting of the different
	 * table cells
	 */
	private static class GeneTableCellRenderer extends DefaultTableCellRenderer {

		final DatabaseTableListing owner;

		/**
		 * Constructor, determining the used colouring
		 * @param listing
		 */
		public GeneTableCellRenderer( DatabaseTableListing listing ) {

			this.setBackground( Color.white );
			owner = listing;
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
			// Only the last row gets a bottom line and every column except the last a right line,
			// so each inner grid line comes from one cell.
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
		    g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );

		    super.paint( g );
		}

		/**
		 * The renderer component is reused for every cell: an ImageIcon is shown as the icon with
		 * no text, and any other value first clears an icon left from an earlier cell.
		 */
		public void setValue(Object value) {

			if (value instanceof ImageIcon) {
				ImageIcon icon = (ImageIcon) value;
				setIcon(icon);
				setText(null);
			} else {
				setIcon(null);
				super.setValue(value);

			}
		}
	}
	/**
	 * Orders Method objects by their signature text after the first "get", minus the last two
	 * characters: "a.Foo.getId()" and "a.Foo.getName()" compare Id with Name. Text without "get"
	 * is compared from index 2, since indexOf gives -1.
	 */
	public class MethodComparator implements Comparator{

		public MethodComparator(){
		}

		public int compare(Object o1, Object o2){
			String dummy1 = o1.toString();
			String dummy2 = o2.toString();
			return dummy1.substring(dummy1.indexOf("get")+3,dummy1.length()-2).compareTo(dummy2.substring(dummy2.indexOf("get")+3,dummy2.length()-2));
		}

		/**
		 * Two comparators count as equal when their toString texts match.
		 */
		public boolean equals(Object obj){
			return obj.toString().equals(this.toString());
		}
	}
}
