/*
 * Shows, for each gene, the p-values and significance flags of three tests side by side in a
 * read-only Swing table, fed by an ExpAnalyzeResults object passed to the constructor. The inner
 * model has no storage of its own: each cell request indexes the arrays returned by that object's
 * getters with the row number. Releasing the right mouse button opens a one-item popup, and
 * choosing the item starts a low-priority thread that asks for a file and writes all columns and
 * rows as tab-separated text. An inner renderer class defines striped rows, thin grey grid lines
 * and centred test columns.
 */
package at.ixdavan.genome.arraynormgui.gui.tables;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExpAnalyzeResults;
import at.ixdavan.genome.arraynormgui.ProgramProperties;
import at.ixdavan.genome.utils.GenericFileFilter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Description: Displays the results of different tests
 *
 */
public class AllTestsResultsTable extends JTable implements ActionListener
{
    /**
     * Model instance set on the table in the constructor; the renderer reads its row and column
     * counts to decide where borders go.
     */
    private TTestTableModel ttesttab_model_;
    private ExpAnalyzeResults exp_analysis_results_;
    /**
     * Shared by every instance and filled lazily by getColumnClass the first time it needs the
     * Object fallback.
     */
    static Class objectClass;
    /**
     * Row count, fixed at construction from the number of t-test p-values.
     */
    private int num_ttests_;
    private Border standardBorder;
    private JPopupMenu popup_menu_;
    private DefaultTableCellRenderer myCellRenderer;


    public AllTestsResultsTable(ExpAnalyzeResults expresdata)
    {
        super();
        exp_analysis_results_=expresdata;
        // All the other per-gene arrays (ids, names, ANOVA results, t-test flags, rank-test values
        // and flags) are indexed with rows up to this count, so each must be at least as long as
        // the t-test p-value array.
        num_ttests_=exp_analysis_results_.getPval_ttest_().length;
        ttesttab_model_=new TTestTableModel();
        setModel(ttesttab_model_);
        setRowHeight(16);
        setPreferredScrollableViewportSize(new Dimension(500, 200));
        doLayout();
        setFont(new Font("Dialog",Font.BOLD,12));
        // One listener instance is registered for both button and motion events, although only
        // mouseReleased is overridden.
        AnovTabMouseListener anovatab_listener = new AnovTabMouseListener();
        addMouseListener(anovatab_listener);
        addMouseMotionListener(anovatab_listener);
        // The popup must exist before the first right click, because the listener shows
        // popup_menu_ without checking it.
        createPopup();

    }


    /**
     * The check matches the label given to the menu item in createPopup; both are the same string
     * literal, so the two labels must be kept identical.
     */
    public void actionPerformed(ActionEvent e) {
           AbstractButton source = (AbstractButton)e.getSource();
           if (source.getText() == "Save table information..."){
	           // Saving runs on a separate thread at minimum priority, so the handler returns to
	           // the event thread at once.
	           Thread thread = new Thread()
	           {
	              public void run()
	              {
	                  saveTable();
	              }
	           };
	           thread.setPriority(Thread.MIN_PRIORITY);
	           thread.start();
           }
      }


    /**
     * Turns a missing class into NoClassDefFoundError, so callers need no checked-exception
     * handling.
     */
    static Class loadClass(String className) {
		try {return Class.forName(className);}
		catch (ClassNotFoundException ex) {throw new NoClassDefFoundError(ex.getMessage());}
	}


    /**
     * Listener that opens the save popup at the pointer position, relative to the component that
     * received the event.
     */
    class AnovTabMouseListener extends MouseInputAdapter {
      private void maybeShowPopup(MouseEvent e) {
           if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
               popup_menu_.show(e.getComponent(), e.getX(), e.getY());
           }
      }

      /**
       * Only right-button releases reach maybeShowPopup, so left clicks keep their normal
       * selection behaviour.
       */
      public void mouseReleased(MouseEvent e) {
      	if (SwingUtilities.isRightMouseButton(e)) maybeShowPopup(e);
      }


    }

    /**
     * Registers this table as the item's ActionListener, which routes the click to
     * actionPerformed.
     */
    public void createPopup(){    	
        popup_menu_=new JPopupMenu("Save table information...");
        JMenuItem saveMenuItem = new JMenuItem("Save table information...");
        saveMenuItem.addActionListener(this);
        popup_menu_.add(saveMenuItem);
    }

    public void saveTable(){
	    File file=null;
	    // The chooser starts in the folder stored in the shared program properties.
	    JFileChooser  fc=new JFileChooser(ProgramProperties.GetInstance().FileOpeningPath);
	    String  ff_describtion="resultfile";
	    String[]  ff_extension={".txt"};
	    GenericFileFilter  resultfiles_filter=new GenericFileFilter(ff_describtion,ff_extension);
	    fc.addChoosableFileFilter(resultfiles_filter);
	    fc.setMultiSelectionEnabled(false);
	    fc.setFileFilter(resultfiles_filter);
	    // The dialog has no parent component, so it is not centred on the table.
	    int returnVal = fc.showSaveDialog(null);
	    fc.setVisible(true);
	    if (returnVal == JFileChooser.APPROVE_OPTION)
	    {
	        file=fc.getSelectedFile();
	        // A missing extension is added, so "results" becomes "results.txt", while
	        // "Results.TXT" is kept because the test is case-insensitive.
	        if (!file.getName().toLowerCase().endsWith(".txt"))
	            file=new File(file.getAbsolutePath()+".txt");
	    }
	    // dialog was cancelled
	    if (file==null) return;
	    // Any failure while writing, including an I/O error, is printed and reported to the user
	    // in a message dialog, so the calling thread never sees an exception.
	    try{
	    	BufferedWriter out=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
	    	String dummy="";
	    	// Header line: trimmed column names joined by tabs, with no tab after the last column.
	    	for (int j=0; j<this.getColumnCount(); j++){
        		dummy=dummy+this.getColumnName(j).trim();
        		if (j<this.getColumnCount()-1)
        			dummy=dummy+"\t";
        	}
        	out.write(dummy,0,dummy.length());
        	out.newLine();
        	// One line per row, built from the table's getValueAt; a null cell becomes the text
        	// "null", and a Double NaN is written as "NaN".
        	for (int i=0; i<this.getRowCount(); i++){
        		dummy="";
        		for (int j=0; j<this.getColumnCount(); j++){
        			dummy=dummy+String.valueOf(this.getValueAt(i, j));
        			if (j<this.getColumnCount()-1)
            			dummy=dummy+"\t";
        		}
        		out.write(dummy,0,dummy.length());
        		out.newLine();
        	}
			// Flushing before closing makes sure the last buffered line reaches the file.
			out.flush();
			out.close();
	    }catch(Exception ex){ex.printStackTrace();JOptionPane.showMessageDialog(this, "Could not save the table to " + file);}
    	
    }



    /****************************************
    * Table model for the results of all tests
    ****************************************/
    private class TTestTableModel extends AbstractTableModel
    {
        public TTestTableModel()
        {
            super();
        }

        /**
         * The column type is taken from the value in row 0 and drives how JTable renders and sorts
         * the column (Boolean columns show as check boxes, for example). If that value is null,
         * the method falls back to Object.
         */
        public Class getColumnClass(int c) {
			return getValueAt(0, c) != null ? getValueAt(0, c).getClass() :
			(objectClass == null ?
			objectClass = loadClass("java.lang.Object") : objectClass);
		}

        public int getColumnCount()
        {
            // Must match the number of names in getColumnName and the branches in getValueAt.
            return 8;
        }

        /**
         * The three test blocks each have a p-value column followed by a "sign?" flag column.
         */
        public String getColumnName(int col)
        {
            if (col==0) return "Gene ID";
            if (col==1) return "Gene Name";
            if (col==2) return "ANOVA::pValue";
            if (col==3) return "sign?";
            if (col==4) return "TTEST::pValue";
            if (col==5) return "sign?";
            if (col==6) return "MANUTEST::pValue";
            if (col==7) return "sign?";

            // Returned for any index outside 0 to 7.
            return null;
        }

        public int getRowCount()
        {
            return num_ttests_;
        }

        /**
         * Row index i maps directly to position i of every result array, so all arrays must share
         * the same gene order.
         */
        public Object getValueAt(int row, int col)
        {
            Object returnObject=null;
            // The chain of else-if branches picks exactly one source per column, and numbers are
            // boxed so that getColumnClass reports Double or Boolean.
            if (col==0) returnObject=exp_analysis_results_.getGene_ids_()[row];
            else if (col==1) returnObject=exp_analysis_results_.getGene_names_()[row];
            else if (col==2) returnObject=new Double(exp_analysis_results_.getAnova_complete_results_()[row].getP_value_());
            else if (col==3) returnObject=new Boolean(exp_analysis_results_.getAnova_complete_results_()[row].isSignificant_());
            else if (col==4) returnObject=new Double(exp_analysis_results_.getPval_ttest_()[row]);
            else if (col==5) {
            	// The significance arrays hold numeric codes; only the value 1 counts as
            	// significant, and 0 or any other value gives false.
            	if (exp_analysis_results_.getTtest_signific_()[row]==1) returnObject=new Boolean (true);
            	else returnObject=new Boolean(false);
            }else if (col==6) returnObject=new Double(exp_analysis_results_.getPval_mwutest_()[row]);
            else if (col==7) {
            	if (exp_analysis_results_.getManutest_signific_()[row]==1) returnObject=new Boolean (true);
            	else returnObject=new Boolean(false);          	
            }
            
            // Stays null for columns outside 0 to 7.
            return returnObject;
        }

        /**
         * Every cell is read-only, so edits can never write back into the result arrays.
         */
        public boolean isCellEditable(int row, int col)
        {
            return false;
        }
    }

    /********************************************
    * Cell renderer with alternating row colors
    ********************************************/
    private class GeneTableCellRenderer extends DefaultTableCellRenderer
    {
        public GeneTableCellRenderer()
        {
            super();
            setBackground(Color.white);
        }

        /**
         * Reuses the label from DefaultTableCellRenderer and restyles it on every call, because
         * the same component is shared by all cells.
         */
        public Component getTableCellRendererComponent(JTable table, Object
            value,boolean isSelected, boolean hasFocus, int row, int column)
        {

            JLabel cell=(JLabel) super.getTableCellRendererComponent(table, value,
            isSelected, hasFocus, row, column);


            // Opaque is required, otherwise the background colours set below are not painted.
            cell.setOpaque(true);
            cell.setFont(new Font("Dialog",Font.BOLD,12));
            // Border widths start at zero and are raised to 1 pixel only where a grid line is
            // wanted. Odd rows get a light blue background and even rows white, so for example row
            // 0 is white and row 1 is light blue.
            int rightborder=0;
            int bottomborder=0;
            //set background color
            if (row%2==1)cell.setBackground(new Color(237,243,254));
            else cell.setBackground(Color.white);


            // Only the last row draws a bottom line; with 10 rows, that is row 9.
            if (row+1==ttesttab_model_.getRowCount())bottomborder=1;
            // Every column except the last draws a right line, so with 8 columns, columns 0 to 6
            // get one.
            if  (column+1!=ttesttab_model_.getColumnCount())rightborder=1;

            // The grey matte border forms the grid, and the inner empty border adds 5 pixels of
            // padding left and right.
            Border cellBorder=BorderFactory.createMatteBorder(0,0,bottomborder,rightborder,new Color(217,217,217));
             //set border & space
            cell.setBorder(BorderFactory.createCompoundBorder(cellBorder,BorderFactory.createEmptyBorder(0,5,0,5)));

            // Gene ID and name stay left-aligned; all test columns are centred.
            if (column>1)cell.setHorizontalAlignment(SwingConstants.CENTER);
            else cell.setHorizontalAlignment(SwingConstants.LEFT);
      
            
            //selection
            if (isSelected)
            {
                // Selection overrides the stripe colour, and the foreground is reset on every call
                // because the label is reused between cells.
                cell.setBackground(new Color(60,128,222));
                cell.setForeground(Color.white);
            }
            else cell.setForeground(Color.black);

            return cell;

      }
      /**
       * Text antialiasing is switched on before the label paints itself, so the bold font is drawn
       * smoothed.
       */
      public void paint(Graphics g) {

        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        super.paint(g);
        
      }

    }//end private class




}
