package com.klg.jclass.field.validate;

import javax.swing.ListModel;

/**
 * The methods defined in this interface are used internally
 * by many of the Field classes.  In order to support non-traditional
 * data formats and data types, you can write your own validators
 * to be used with the Field classes.
 */
public interface JCValidator {

    // Constants used by calculateSpinability().

    /**
     * Constant indicating that spin up is requested.
     */
    public static final int UP = 1;
    /**
     * Constant indicating that spin down is requested.
     */
    public static final int DOWN = 2;


    /**
     * Utility method: Determine if two values are the same.
     */
    public boolean compareValues(Object value1, Object value2);


    /**
     * Utility method: Return a copy of the given value.
     */
    public Object copyValue(Object source);


    /**
     * Utility method: Return a formatted String for display.
     */
    public String format(Object value);


    /**
     * Utility method: Return a formatted String for editing.
     */
    public String formatForEdit(Object value);


    /**
     * Returns true if the specified class is supported by this validator.
     *
     * @param c     The class to check.
     */
    public boolean isClassSupported(Class c);


    /**
     * Return true if this validator is using an edit format.
     */
    public boolean hasEditFormat();


    /**
     * Return a parsed Object of the specified class type from the given
     * String.
     *
     * @param _class        The desired class of the parsed value.
     * @param value         The String to parse from.
     * @throws FieldParseException  Thrown whenever the given String
     *                              cannot be parsed.
     */
    public Object parse(Class _class, String value)
                   throws FieldParseException;


    /**
     * Return the value obtained by spinning the given value up.
     */
    public Object spinUp(Object value);


    /**
     * Return the value obtained by spinning the given value down.
     */
    public Object spinDown(Object value);


    /**
     * Calculate the spinnability of the value.
     *
     * @param value  The Object to calculate a spinnability value for.
     * @return The spinnability value for the given Object.
     */
    public int calculateSpinability(Object value);


    /**
     * Set the cursor or selection start and end points based on
     * movement of the current cursor position.
     *
     * @param e     The necessary TextCursorEvent for returned information.
     */
    public void setCursor(TextCursorEvent e);


    /**
     * Set the cursor or selection start and end points based on
     * the current cursor position within the given bounds.
     *
     * @param start  The beginning of the bounds.
     * @param end    The end of the bounds.
     */
    public void inferSubField(int start, int end);


    /**
     * Returns true if the given information is enough to
     * support the current text's validity.
     */
    public boolean validate(Object value);


    /**
     * Set the pick list for use with this validator.
     *
     * @param pl    The pick list data model to use.
     */
    public void setPickList(ListModel pl);


    /**
     * Return the ListModel for use with this validator's pick list
     * or null if no pick list is in use.
     */
    public ListModel getPickList();


    /**
     * Return the index for the value in the pick list model.
     */
    public int getPickListIndex(Object o);


    /**
     * Create and return an instance of a subclass of PopupFieldEditor
     * that is capable of supporting the current class of this text field.
     * Return null if there is no such class.
     */
    public PopupFieldEditor createPopupComponent();


    /**
     * Called when text in the field changes.
     */
     public void changeText(TextEvent e);


    /**
     * Return the first valid cursor position.
     */
    public int getFirstValidCursorPosition();


    /**
     * Return the default value of this validator.
     */
    public Object getDefaultValue();

}
