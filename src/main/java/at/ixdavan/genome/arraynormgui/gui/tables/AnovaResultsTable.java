/*
 * Displays per-gene one-way ANOVA results (mean squares, F statistic, p-value and significance
 * flag) in a read-only Swing table built on an ExpAnalyzeResults object. The constructor stores
 * the ANOVA result array and the gene count, and the inner model reads every cell straight from
 * these and from the results object's id and name arrays. Releasing the right mouse button shows a
 * popup whose single item starts a low-priority thread that writes the table to a tab-separated
 * text file. An inner renderer class defines alternating row colours, grey grid lines and centred
 * value columns.
 */
package at.ixdavan.genome.arraynormgui.gui.tables;

import at.ixdavan.genome.arraynormcore.microarrayobjects.ExpAnalyzeResults;
import at.ixdavan.genome.arraynormgui.ProgramProperties;
import at.ixdavan.genome.math.stattests.AnovaOutcomeData;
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
 * Description: Table to display ANOVA results data
 *
 */
public class AnovaResultsTable extends JTable implements ActionListener

{
    /**
     * Model set on the table in the constructor; the renderer reads its row and column counts to
     * place borders.
     */
    private AnovaTableModel anovtab_model_;
    private ExpAnalyzeResults exp_analysis_results_;
    /**
     * ANOVA result array, fetched once at construction; the model indexes it by row for columns 2
     * to 6.
     */
    private AnovaOutcomeData[] anova_outcome_;

    /**
     * Shared by every instance and filled lazily by getColumnClass when it needs the Object
     * fallback.
     */
    static Class objectClass;
    /**
     * Row count, taken from getData_length_() rather than from the length of any array, so row
     * indices are not checked against the arrays here.
     */
    private int num_anovas_;
    private Border standardBorder;
    private JPopupMenu popup_menu_;
    private DefaultTableCellRenderer myCellRenderer;


    public AnovaResultsTable(ExpAnalyzeResults expresdata)
    {
        super();
        exp_analysis_results_=expresdata;
        anova_outcome_=exp_analysis_results_.getAnova_complete_results_();
        num_anovas_=exp_analysis_results_.getData_length_();
        anovtab_model_=new AnovaTableModel();
        setModel(anovtab_model_);
        setRowHeight(16);
        setPreferredScrollableViewportSize(new Dimension(500, 200));
        doLayout();
        setFont(new Font("Dialog",Font.BOLD,12));
        // One listener is registered for both button and motion events, but only mouseReleased
        // does anything.
        AnovTabMouseListener anovatab_listener = new AnovTabMouseListener();
        addMouseListener(anovatab_listener);
        addMouseMotionListener(anovatab_listener);
        // Must run before the table is clicked, since the listener shows popup_menu_ without
        // checking it.
        createPopup();

    }


    /**
     * The check matches the label set in createPopup; both use the same string literal, so the two
     * texts must be changed together.
     */
    public void actionPerformed(ActionEvent e) {
           AbstractButton source = (AbstractButton)e.getSource();
           if (source.getText() == "Save table information..."){
	           Thread thread = new Thread()
	           {
	              public void run()
	              {
	                  // Saving runs off the calling thread at minimum priority, so the handler
	                  // returns at once.
	                  saveTable();
	              }
	           };
	           thread.setPriority(Thread.MIN_PRIORITY);
	           thread.start();
           }
      }


    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
     */
    static Class loadClass(String className) {
		try {return Class.forName(className);}
		catch (ClassNotFoundException ex) {throw new NoClassDefFoundError(ex.getMessage());}
	}


    class AnovTabMouseListener extends MouseInputAdapter {
      private void maybeShowPopup(MouseEvent e) {
           if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
               popup_menu_.show(e.getComponent(), e.getX(), e.getY());
           }
      }

      /**
       * Only right-button releases open the popup, placed at the pointer position in the clicked
       * component.
       */
      public void mouseReleased(MouseEvent e) {
      	if (SwingUtilities.isRightMouseButton(e)) maybeShowPopup(e);
      }


    }

    /**
     * The table itself handles the item's action, through actionPerformed.
     */
    public void createPopup(){    	
        popup_menu_=new JPopupMenu("Save table information...");
        JMenuItem saveMenuItem = new JMenuItem("Save table information...");
        saveMenuItem.addActionListener(this);
        popup_menu_.add(saveMenuItem);
    }

    public void saveTable(){
	    File file=null;
	    // The chooser opens in the folder held in the shared program properties.
	    JFileChooser  fc=new JFileChooser(ProgramProperties.GetInstance().FileOpeningPath);
	    String  ff_describtion="resultfile";
	    String[]  ff_extension={".txt"};
	    GenericFileFilter  resultfiles_filter=new GenericFileFilter(ff_describtion,ff_extension);
	    fc.addChoosableFileFilter(resultfiles_filter);
	    fc.setMultiSelectionEnabled(false);
	    fc.setFileFilter(resultfiles_filter);
	    int returnVal = fc.showSaveDialog(null);
	    fc.setVisible(true);
	    if (returnVal == JFileChooser.APPROVE_OPTION)
	    {
	        file=fc.getSelectedFile();
	        // Adds ".txt" when it is missing, so "anova" becomes "anova.txt", while "ANOVA.TXT" is
	        // left as it is.
	        if (!file.getName().toLowerCase().endsWith(".txt"))
	            file=new File(file.getAbsolutePath()+".txt");
	    }
	    // dialog was cancelled
	    if (file==null) return;
	    // Any exception during writing is printed and shown to the user in a message dialog naming
	    // the target file.
	    try{
	    	BufferedWriter out=new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
	    	String dummy="";
	    	// Header line: trimmed column names separated by tabs, with no tab after the last one.
	    	for (int j=0; j<this.getColumnCount(); j++){
        		dummy=dummy+this.getColumnName(j).trim();
        		if (j<this.getColumnCount()-1)
        			dummy=dummy+"\t";
        	}
        	out.write(dummy,0,dummy.length());
        	out.newLine();
        	// Each row is written through getValueAt. A cell that failed in the model becomes
        	// "null", and a NaN statistic becomes "NaN".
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
			// Flushes the buffered writer so the final line is written before the file is closed.
			out.flush();
			out.close();
	    }catch(Exception ex){ex.printStackTrace();JOptionPane.showMessageDialog(this, "Could not save the table to " + file);}
    	
    }



    /****************************************
    * ANOVA results Table model
    ****************************************/
    private class AnovaTableModel extends AbstractTableModel
    {
        public AnovaTableModel()
        {
            super();
        }

        /**
         * Uses the class of the value in row 0. If there are no rows or row 0 fails, getValueAt
         * catches the exception and returns null, so the column falls back to Object.
         */
        public Class getColumnClass(int c) {
			return getValueAt(0, c) != null ? getValueAt(0, c).getClass() :
			(objectClass == null ?
			objectClass = loadClass("java.lang.Object") : objectClass);
		}

        public int getColumnCount()
        {
            // Must agree with the seven names in getColumnName and the branches in getValueAt.
            return 7;
        }

        /**
         * Columns 2 to 5 are the mean squares between groups and within groups, the F statistic
         * and its p-value, as read from the matching getters in getValueAt.
         */
        public String getColumnName(int col)
        {
            if (col==0) return "Gene ID";
            if (col==1) return "Gene Name";
            if (col==2) return "MSA";
            if (col==3) return "MSE";
            if (col==4) return "F-stat";
            if (col==5) return "p-val";
            if (col==6) return "signif";

            // Returned for any index outside 0 to 6.
            return null;
        }

        public int getRowCount()
        {
            return num_anovas_;
        }

        
        /**
         * Each column index matches at most one of the separate if blocks. Statistics are boxed as
         * Double, so NaN stays a Double and the column type does not change.
         */
        public Object getValueAt(int row, int col)
        {
            Object returnObject=null;
            double dummy;

            // Any exception, for example a row beyond an array's length or a null entry, is
            // printed and turned into an empty cell instead of breaking painting.
            try{
                if (col==0) returnObject=exp_analysis_results_.getGene_ids_()[row];
                if (col==1) returnObject=exp_analysis_results_.getGene_names_()[row];
                if (col==2){
                    dummy=anova_outcome_[row].getMsa_();
                    returnObject=new Double(dummy);
                }
                if (col==3){
                    dummy=anova_outcome_[row].getMse_();
                    returnObject=new Double(dummy);
                }
                if (col==4){
                    dummy=anova_outcome_[row].getF_stat_();
                    returnObject=new Double(dummy);
                }
                if (col==5){
                    dummy=anova_outcome_[row].getP_value_();
                    returnObject=new Double(dummy);
                }
                if (col==6) returnObject=new Boolean(anova_outcome_[row].isSignificant_());
            }catch(Exception ex){
                ex.printStackTrace();
                returnObject=null;
            }
            return returnObject;
        }
        
        public Object getValueAtDepricated(int row, int col)
        {
            Object returnObject=null;
            double dummy;

            if (col==0) returnObject=exp_analysis_results_.getGene_ids_()[row];
            if (col==1) returnObject=exp_analysis_results_.getGene_names_()[row];
            if (col==2){
                dummy=anova_outcome_[row].getMsa_();
                if (!Double.isNaN(dummy)) returnObject=new Double(dummy);
                else returnObject=new String("NaN");
            }            
            if (col==3){
                dummy=anova_outcome_[row].getMse_();
                if (!Double.isNaN(dummy)) returnObject=new Double(dummy);
                else returnObject=new String("NaN");
            }
            if (col==4){
                dummy=anova_outcome_[row].getF_stat_();
                if (!Double.isNaN(dummy)) returnObject=new Double(dummy);
                else returnObject=new String("NaN");
            }
            if (col==5){
                dummy=anova_outcome_[row].getP_value_();
                if (!Double.isNaN(dummy)) returnObject=new Double(dummy);
                else returnObject=new String("NaN");
            }
            if (col==6) returnObject=new Boolean(anova_outcome_[row].isSignificant_());

            return "hallo";
        }

        /**
         * No cell can be edited, so the table never writes back into the results.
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
         * Restyles the single shared label on every call, so each property set below must be set
         * for all cases.
         */
        public Component getTableCellRendererComponent(JTable table, Object
            value,boolean isSelected, boolean hasFocus, int row, int column)
        {

            JLabel cell=(JLabel) super.getTableCellRendererComponent(table, value,
            isSelected, hasFocus, row, column);


            // Must be opaque, otherwise the stripe and selection backgrounds are not drawn.
            cell.setOpaque(true);
            cell.setFont(new Font("Dialog",Font.BOLD,12));
            // Border widths stay 0 unless a grid line is needed. Odd rows are tinted light blue
            // and even rows are white, so rows 0, 2, 4 are white and rows 1, 3, 5 are blue.
            int rightborder=0;
            int bottomborder=0;
            //set background color
            if (row%2==1)cell.setBackground(new Color(237,243,254));
            else cell.setBackground(Color.white);


            // The bottom line is drawn only on the final row, for example row 99 of 100.
            if (row+1==anovtab_model_.getRowCount())bottomborder=1;
            // The right line is drawn on columns 0 to 5 but not on column 6, the last one.
            if  (column+1!=anovtab_model_.getColumnCount())rightborder=1;

            // The outer grey matte border draws the grid lines; the inner empty border adds 5
            // pixels of horizontal padding.
            Border cellBorder=BorderFactory.createMatteBorder(0,0,bottomborder,rightborder,new Color(217,217,217));
             //set border & space
            cell.setBorder(BorderFactory.createCompoundBorder(cellBorder,BorderFactory.createEmptyBorder(0,5,0,5)));

            // Only the two gene columns are left-aligned; all statistic columns are centred.
            if (column>1)cell.setHorizontalAlignment(SwingConstants.CENTER);
            else cell.setHorizontalAlignment(SwingConstants.LEFT);
      
            
            //selection
            if (isSelected)
            {
                // Selection colours replace the stripe, and the foreground is always reset because
                // the label is reused for the next cell.
                cell.setBackground(new Color(60,128,222));
                cell.setForeground(Color.white);
            }
            else cell.setForeground(Color.black);

            return cell;

      }
      /**
       * Turns on text antialiasing before delegating to the label's normal painting.
       */
      public void paint(Graphics g) {

        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        super.paint(g);
        
      }

    }//end private class




}
