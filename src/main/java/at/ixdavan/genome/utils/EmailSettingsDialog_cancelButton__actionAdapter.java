/*
 * Forwards Cancel button action events to EmailSettingsDialog.cancelButton__actionPerformed;
 * jbInit attaches one to cancelButton_.
 */
package at.ixdavan.genome.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailSettingsDialog_cancelButton__actionAdapter implements ActionListener {
	EmailSettingsDialog adaptee;

	EmailSettingsDialog_cancelButton__actionAdapter(EmailSettingsDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cancelButton__actionPerformed(e);
	}
}
