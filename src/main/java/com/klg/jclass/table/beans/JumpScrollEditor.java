/*
 * Offers the four jump-scroll constant names as a choice list, each paired by array position with
 * values 0 to 3.
 */
package com.klg.jclass.table.beans;

import com.klg.jclass.beans.EnumEditor;

public class JumpScrollEditor extends EnumEditor {
	static final String strings[] = {
	    "JUMP_NONE",
	    "JUMP_HORIZONTAL",
	    "JUMP_VERTICAL",
	    "JUMP_ALL"
	};
	static final int values[] = {
	    0,
	    1,
	    2,
	    3,
	};
	public JumpScrollEditor() {
		super(strings, values, "com.klg.jclass.table.JCTableEnum.");
	}
}
