/*
 * Stand-in for the commercial JClass library's validators (com.klg.jclass.field.validate), which
 * no registry serves. A value is valid when it is not null (unless nulls are allowed), lies in
 * the pick list (if it must match it) and, for numbers, within min and max. Spinning steps
 * through the pick list if there is one, else by the increment within the range.
 */
package com.klg.jclass.field.validate;

import java.math.BigDecimal;
import java.util.Objects;

import javax.swing.ListModel;

public abstract class JCBaseValidator implements JCValidator {
    protected boolean allow_null_;
    protected boolean match_pick_list_;
    protected ListModel pick_list_;
    protected String[] display_list_;
    protected Double min_;
    protected Double max_;
    protected BigDecimal increment_ = BigDecimal.ONE;

    /** Returns the number as a value of this validator's class; throws if it is none. */
    protected abstract Object toValue(BigDecimal number);

    public void setAllowNull(boolean allow) {
        allow_null_ = allow;
    }

    public void setMatchPickList(boolean match) {
        match_pick_list_ = match;
    }

    /** The texts shown for the pick list's values, index by index. */
    public void setDisplayList(String[] list) {
        display_list_ = list;
    }

    public void setPickList(ListModel pl) {
        pick_list_ = pl;
    }

    public ListModel getPickList() {
        return pick_list_;
    }

    public int getPickListIndex(Object o) {
        for (int i = 0; pick_list_ != null && i < pick_list_.getSize(); i++) {
            if (pick_list_.getElementAt(i).equals(o)) {
                return i;
            }
        }
        return -1;
    }

    public Object parse(Class _class, String value) throws FieldParseException {
        try {
            return toValue(new BigDecimal(value.trim()));
        } catch (RuntimeException e) {
            throw new FieldParseException(value);
        }
    }

    public String format(Object value) {
        int i = getPickListIndex(value);
        if (display_list_ != null && i >= 0 && i < display_list_.length) {
            return display_list_[i];
        }
        return value == null ? "" : value.toString();
    }

    public String formatForEdit(Object value) {
        return format(value);
    }

    public boolean validate(Object value) {
        if (value == null) {
            return allow_null_;
        }
        if (match_pick_list_ && getPickListIndex(value) < 0) {
            return false;
        }
        if (!(value instanceof Number)) {
            return true;
        }
        double d = ((Number) value).doubleValue();
        return (min_ == null || d >= min_) && (max_ == null || d <= max_);
    }

    public Object spinUp(Object value) {
        return spin(value, 1);
    }

    public Object spinDown(Object value) {
        return spin(value, -1);
    }

    private Object spin(Object value, int direction) {
        if (pick_list_ != null && pick_list_.getSize() > 0) {
            int i = getPickListIndex(value) + direction;
            return pick_list_.getElementAt(Math.max(0, Math.min(pick_list_.getSize() - 1, i)));
        }
        if (!(value instanceof Number)) {
            return value;
        }
        // Decimal steps, so 0.05 + 0.01 gives 0.06 and not 0.060000002.
        Object next = toValue(new BigDecimal(value.toString())
            .add(increment_.multiply(BigDecimal.valueOf(direction))));
        return validate(next) ? next : value;
    }

    public int calculateSpinability(Object value) {
        return (Objects.equals(spinUp(value), value) ? 0 : UP)
            | (Objects.equals(spinDown(value), value) ? 0 : DOWN);
    }

    /** The first value of the pick list, else null. */
    public Object getDefaultValue() {
        return pick_list_ != null && pick_list_.getSize() > 0 ? pick_list_.getElementAt(0) : null;
    }

    public boolean compareValues(Object value1, Object value2) {
        return Objects.equals(value1, value2);
    }

    /** Values are immutable (Integer, Float, String), so they are shared. */
    public Object copyValue(Object source) {
        return source;
    }

    public boolean isClassSupported(Class c) {
        return c == toValue(BigDecimal.ZERO).getClass();
    }

    public boolean hasEditFormat() {
        return false;
    }

    // The stand-in's fields are plain Swing text fields: Swing moves the caret, and no popup
    // editor is offered.

    public void setCursor(TextCursorEvent e) {
    }

    public void inferSubField(int start, int end) {
    }

    public void changeText(TextEvent e) {
    }

    public int getFirstValidCursorPosition() {
        return 0;
    }

    public PopupFieldEditor createPopupComponent() {
        return null;
    }
}
