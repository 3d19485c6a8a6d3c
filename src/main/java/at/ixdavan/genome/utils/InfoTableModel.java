/*
 * Table model whose cells all refuse editing; everything else is DefaultTableModel behaviour.
 */
package at.ixdavan.genome.utils;

import javax.swing.table.DefaultTableModel;

class InfoTableModel extends DefaultTableModel
{
public boolean isCellEditable(int row, int col)
	{return false;}
}
