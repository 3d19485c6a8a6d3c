/*
 * Forwards Check Settings button action events to
 * EmailSettingsDialog.checkButton__actionPerformed; jbInit attaches one to checkButton_.
 */
package at.ixdavan.genome.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailSettingsDialog_checkButton__actionAdapter implements ActionListener {
	EmailSettingsDialog adaptee;

	EmailSettingsDialog_checkButton__actionAdapter(EmailSettingsDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.checkButton__actionPerformed(e);
	}
}
