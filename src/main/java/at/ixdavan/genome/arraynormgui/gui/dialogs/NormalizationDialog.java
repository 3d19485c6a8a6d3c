/*
 * Modal dialog that offers the plugin manager's normalizers in a combo box and records whether the
 * user confirmed the choice. Field initializers load the list model and attach it to the combo
 * box, the constructor puts the two caller messages into labels, and jbInit stacks the labels, the
 * method row and the button row. Ok, Enter, Cancel and Escape all go through dismiss. Once the
 * modal dialog closes, the caller reads isApproved and getNormalizerChoice.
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
import javax.swing.KeyStroke;

public class NormalizationDialog extends JDialog
{
	private PluginManager pluginManager = PluginManager.getManager();
	private boolean approved=false;
  private JLabel explanation1 = new JLabel("Bli");
	private JLabel explanation2 = new JLabel("Bla");
	/**
	 * The order of these fields matters because initializers run top to bottom: pluginManager must
	 * be set before this model's constructor reads it, and the model must exist before the combo
	 * box is built on it.
	 */
	private MyComboBoxModel myModel = new MyComboBoxModel();
  private JComboBox methodsBox = new JComboBox(myModel);
  public NormalizationDialog(JFrame parent, String msg1, String msg2) {
    super(parent, "Normalization", true);
    explanation1.setText(msg1);
    explanation2.setText(msg2);
    jbInit();
  }
	private void dismiss(boolean approve) {
    approved = approve;
    dispose();
  }

  /**
   * Returns the model's current selection, which begins as the first normalizer, regardless of
   * whether Ok or Cancel closed the dialog.
   */
  public PluginManager.Normalizer getNormalizerChoice() {
    return (PluginManager.Normalizer)myModel.getSelectedItem();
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
    JLabel label = new JLabel("Select method:");
    panel1.add(label);
    panel1.add(methodsBox);
    getContentPane().add(panel1);
    JPanel panel2 = new JPanel();
    FlowLayout fl2 = new FlowLayout();
    fl2.setAlignment(FlowLayout.RIGHT);
    panel2.setLayout(fl2);
    JButton buttonCancel = new JButton("Cancel");
    buttonCancel.addActionListener(
      new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		dismiss(false);
	    }
	}
	);
    panel2.add(buttonCancel);
    JButton buttonOk = new JButton("Ok");
    buttonOk.addActionListener(
      new ActionListener() {
	public void actionPerformed(ActionEvent e) {
	    dismiss(true);
	}
      }
      );
    panel2.add(buttonOk);
    // Enter triggers Ok, and Escape, bound for the whole root pane, runs the same cancel path as
    // the Cancel button.
    getRootPane().setDefaultButton(buttonOk);
    getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
      put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "Dismiss");
    getRootPane().getActionMap().put(
      "Dismiss",  new AbstractAction() {
	 public void actionPerformed(ActionEvent e) {
	     dismiss(false);
	 }});
    getContentPane().add(panel2);
    setResizable(false);
    // The dialog is fixed at 280x230 and centred on the parent by shifting the parent's location
    // by half the size difference; for a 600x400 parent the shift is (160, 85).
    setSize(280, 230);
    Point pt = getParent().getLocation();
    Dimension my = getSize();
    Dimension pa = getParent().getSize();
    pt.translate((pa.width-my.width)/2, (pa.height-my.height)/2);
    setLocation(pt);

  }
	
	
	/**
	 * List model filled once from the manager's normalizers; index order follows the iterator.
	 */
	private class MyComboBoxModel extends AbstractListModel implements ComboBoxModel
	{
		private ArrayList normalizers = new ArrayList();
		private Object selected = null;
		
		
		public MyComboBoxModel()
		{
			Iterator it = pluginManager.getNormalizers();
			while(it.hasNext())
			{
				normalizers.add(it.next());
			}
			// Starts with the first normalizer selected; if the manager yields none, get(0) throws
			// IndexOutOfBoundsException and construction fails.
			selected = normalizers.get(0);
		}
		
		public Object getElementAt(int i)
		{
			return normalizers.get(i);
		}
		
		public Object getSelectedItem()
		{
			return selected;
		}
		
		public int getSize()
		{
			return normalizers.size();
		}
		
		public void setSelectedItem(Object o)
		{
			selected = o;
		}
	}
	
};
