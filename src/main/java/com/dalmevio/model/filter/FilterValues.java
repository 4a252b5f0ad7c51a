/*
 * Mutable holder pairing one attribute_values string with a checked flag. It has no annotations
 * and no logic; values pass only through its accessors.
 */
package com.dalmevio.model.filter;

public class FilterValues {

    private String attribute_values;
    private boolean checked;

    public String getAttribute_values() {
        return attribute_values;
    }

    public void setAttribute_values(String attribute_values) {
        this.attribute_values = attribute_values;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
