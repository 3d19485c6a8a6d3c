/*
 * Forwards OK button action events to EmailSettingsDialog.okButton__actionPerformed; jbInit
 * attaches one to okButton_.
 */
package at.ixdavan.genome.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailSettingsDialog_okButton__actionAdapter implements ActionListener {
	EmailSettingsDialog adaptee;

	EmailSettingsDialog_okButton__actionAdapter(EmailSettingsDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.okButton__actionPerformed(e);
	}
}
