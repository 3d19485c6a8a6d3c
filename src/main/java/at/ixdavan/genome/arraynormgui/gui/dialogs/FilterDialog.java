/*
 * Modal dialog that lets the user pick one filter plugin and a numeric filter factor, then records
 * whether the choice was confirmed. The constructor builds the combo box over an inner list model
 * filled from the plugin manager, sets up the spinner, writes the two caller messages into the
 * labels and then lays everything out in jbInit. Ok, Enter, Cancel and Escape all end in dismiss,
 * which stores the outcome and disposes the window. Because the dialog is modal, a caller's
 * setVisible(true) returns only after that, and the caller can then read isApproved,
 * getFilterChoice and getFilterFactor.
 */
package at.ixdavan.genome.arraynormgui.gui.dialogs;

import at.ixdavan.genome.arraynormcore.plugins.PluginManager;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;

public class FilterDialog extends JDialog
{
		private boolean approved=false;
	  private JLabel explanation1 = new JLabel("Bli");
		private JLabel explanation2 = new JLabel("Bla");
		
		/**
		 * Must stay declared above pluginSelectionModel, because field initializers run in source
		 * order and the model's constructor reads this field to load the filters.
		 */
		private PluginManager pluginManager = PluginManager.getManager(); 
		private JComboBox methodsBox;
		private JSpinner filterFactorBox;
		private SpinnerNumberModel filterFactorModel;
		private MyComboBoxModel pluginSelectionModel = new MyComboBoxModel();
		
	  public FilterDialog(JFrame parent, String msg1, String msg2) 
	  {
	    super(parent, "Filter", true);
		 
			methodsBox = new JComboBox(pluginSelectionModel);
			// The spinner starts at 1.0, steps by 1.0 and is bounded to 0.0 through 10.0, so
			// getFilterFactor returns a value in that range.
			filterFactorModel = new SpinnerNumberModel(1.0,0.0,10.0,1.0);
			filterFactorBox = new JSpinner(filterFactorModel);
		 
			explanation1.setText(msg1);
			explanation2.setText(msg2);
			
	    jbInit();
	  }
	
		/**
		 * Shared end point of Ok, Cancel and Escape; the flag is set before dispose, so it already
		 * holds the outcome when the modal call returns.
		 */
		private void dismiss(boolean approve) {
	    approved = approve;
	    dispose();
	  }
	
	  public PluginManager.Filter getFilterChoice() {
	    // Reads the model's current selection, which starts as the first filter, whether or not
	    // the dialog was approved.
	    return (PluginManager.Filter)pluginSelectionModel.getSelectedItem();
	  }

	  public float getFilterFactor() {
	    return filterFactorModel.getNumber().floatValue();
	  }


	  public boolean isApproved() {
	    return approved;
	  }

	  private void jbInit() 
		{
			getContentPane().setLayout(new VerticalFlowLayout());
	    getContentPane().add(explanation1);
	    getContentPane().add(explanation2);
	    JPanel panel1 = new JPanel();
	    FlowLayout fl1 = new FlowLayout();
	    fl1.setAlignment(FlowLayout.LEFT);
	    panel1.setLayout(fl1);
	    JLabel label1 = new JLabel("Select method:");
	    panel1.add(label1);
	    panel1.add(methodsBox);
	    getContentPane().add(panel1);
	    
	    JPanel panel3 = new JPanel();
	    FlowLayout fl3 = new FlowLayout();
	    fl3.setAlignment(FlowLayout.LEFT);
	    panel3.setLayout(fl3);
	    JLabel label2 = new JLabel("Filter Factor:");
	    panel3.add(label2);
	    panel3.add(filterFactorBox);
	    getContentPane().add(panel3);
	    
	    JPanel panel2 = new JPanel();
	    FlowLayout fl2 = new FlowLayout();
	     fl2.setAlignment(FlowLayout.RIGHT);
	     panel2.setLayout(fl2);
	     JButton buttonCancel = new JButton("Cancel");
	     buttonCancel.addActionListener(
	       new ActionListener() 
				{
	         public void actionPerformed(ActionEvent e) 
					{
				     dismiss(false);
		    	 }
		     }
	    );
	     
	    panel2.add(buttonCancel);
	     JButton buttonOk = new JButton("Ok");
	     buttonOk.addActionListener(
	       new ActionListener() 
				 {
		     	public void actionPerformed(ActionEvent e) {
		         dismiss(true);
		       }
		     }
	      );
	    panel2.add(buttonOk);
	    getContentPane().add(panel2);
	    
	    
	    // Enter activates Ok, while Escape is bound at root-pane level to the Dismiss action, so
	    // it cancels whichever child has focus.
	    getRootPane().setDefaultButton(buttonOk);
	    getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
	      put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "Dismiss");
	    getRootPane().getActionMap().put(
	      "Dismiss",  new AbstractAction() {
		 public void actionPerformed(ActionEvent e) {
		     dismiss(false);
		 }});
	    
	    
	    setResizable(false);
	    setSize(280, 170);
	    // Centres the dialog on its parent by offsetting it by half the size difference. For
	    // example, a parent at (100,50) sized 800x600 and a dialog of 280x170 give (100+260,
	    // 50+215) = (360,265). This must come after setSize, since getSize supplies the dialog's
	    // own size.
	    Point pt = getParent().getLocation();
	    Dimension my = getSize();
	    Dimension pa = getParent().getSize();
	    pt.translate((pa.width-my.width)/2, (pa.height-my.height)/2);
	    setLocation(pt);

	  }	
	  
		/**
		 * Combo box model over a copy of the plugin manager's filters taken once at construction,
		 * in iterator order; the selection is a single stored reference.
		 */
		private class MyComboBoxModel extends AbstractListModel implements ComboBoxModel
		{
			private ArrayList filters = new ArrayList();
			private Object selected = null;
			
			
			public MyComboBoxModel()
			{
				Iterator it = pluginManager.getFilters();
				while(it.hasNext())
				{
					filters.add(it.next());
				}
				// Preselects the first filter; if the manager yields no filters, get(0) throws
				// IndexOutOfBoundsException and the dialog cannot be built.
				selected = filters.get(0);
			}
			
			public Object getElementAt(int i)
			{
				return filters.get(i);
			}
			
			public Object getSelectedItem()
			{
				return selected;
			}
			
			public int getSize()
			{
				return filters.size();
			}
			
			public void setSelectedItem(Object o)
			{
				selected = o;
			}
		}	
	
}
