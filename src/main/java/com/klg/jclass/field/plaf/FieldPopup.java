package com.klg.jclass.field.plaf;

import com.klg.jclass.field.JCPopupField;
import com.klg.jclass.field.validate.JCPopupEvent;
import com.klg.jclass.field.validate.JCPopupListener;
import com.klg.jclass.field.validate.PopupFieldEditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Pop up used by JCPopupField as an implementation detail.
 */
public class FieldPopup extends BasicComboPopup
           implements Serializable {
    /**
     * The component that this FieldPopup is a popup of.
     */
    JCPopupField pf;


    //
    //  Internal state variables.
    //

    PopupFieldEditor popup = null;
    PopupListener popupListener = null;


    //
    // Constructor.
    //

    /**
     * Set the editor as its child.
     */
    public FieldPopup(JComboBox cb, PopupFieldEditor p) {
        // BasicComboPopup's constructor calls configurePopup, so the BoxLayout and border below
        // are set before any editor component is added.
        super(cb);
        // The combo box passed in must be a JCPopupField; any other JComboBox fails here with a
        // ClassCastException.
        pf = (JCPopupField)cb;
        setPopupFieldEditor(p);
    }


    //
    // BasicComboPopup overrides.
    //

    /**
     * @see javax.swing.plaf.basic.BasicComboPopup
     */
    protected void configurePopup() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorderPainted(true);
        setBorder(BorderFactory.createLineBorder(Color.black));
        setOpaque(false);
        setDoubleBuffered(true);
        setRequestFocusEnabled(false);
    }


    /**
     * Hides the popup.
     */
    public void hide() {
        super.hide();
    }

    //
    // Access methods.
    //

    /**
     * Set the PopupEditor to use when editing with the popup.
     *
     * @param p     The PopupEditor to use when editing with a popup.
     */
    public void setPopupFieldEditor(PopupFieldEditor p) {
        // A null editor is ignored, so the current editor component and listener stay in place.
        if (p == null) {
            return;
        }

        // Only one editor component is kept as a child; the previous one is removed before the new
        // one is added.
        if (popup != null) {
            remove(popup.getEditorComponent());
        }

        add(p.getEditorComponent());
        popup = p;

        // The listener is removed from the new editor before a fresh one is added, so calling this
        // twice with the same editor leaves it with a single listener that hides this popup.
        popup.removePopupListener(popupListener);
        popupListener = new PopupListener();
        popup.addPopupListener(popupListener);
        // Focus requests are switched off on the whole editor tree so clicks in the popup leave
        // focus in the field.
        setRequestFocusEnabledOnTree(popup.getEditorComponent(), false);
    }


    //
    // Utility methods.
    //

    /**
     * setRequestFocusEnabled(false) on the given component tree.
     * This is being done so that, as much as possible, the popup
     * will not steal focus from the field.
     *
     * @param c     The head of the tree to work on.
     * @param b     The boolean value to request focus with.
     */
    protected void setRequestFocusEnabledOnTree(Component c, boolean b) {
        if (c == null) {
            return;
        }

        if (c instanceof JComponent) {
            ((JComponent)c).setRequestFocusEnabled(b);
        }

        // Recurses through every nested container, so the setting reaches all descendants and not
        // only direct children.
        if (c instanceof Container) {
            Component comps[] = ((Container)c).getComponents();

            for (int i = 0; i < comps.length; i++) {
                setRequestFocusEnabledOnTree(comps[i], b);
            }
        }
    }


    /**
     * Shows the popup below the field, after passing the field's
     * current value to the editor.
     */
    public void show() {
        // Don't try to show the menu if it shouldn't.
        if ((popup == null) || (popup.getEditorComponent() == null)) {
            return;
        }

        // A null field value is not passed on, so the editor keeps whatever value it last showed.
        Object o = pf.getValue();
        if (o != null) {
            popup.setValue(o);
        }

        Dimension size = comboBox.getSize();
        size.setSize(size.width, 200);

        // The popup is placed just below the field and sized from the editor component's current
        // width and height.
        Rectangle rect = computePopupBounds(0, comboBox.getBounds().height,
                                            popup.getEditorComponent().getWidth(),
                                            popup.getEditorComponent().getHeight());
        // The light-weight setting is copied from the combo box each time the popup is shown, so
        // later changes to it take effect.
        setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());
        show(comboBox, rect.x, rect.y);
    }


    //
    // Inner classes.
    //

    class PopupListener implements JCPopupListener, Serializable {
        /**
         * Any commit from the editor closes the popup.
         */
        public void commit(JCPopupEvent e) {
            hide();
        }
    } // endclass PopupListener

}
