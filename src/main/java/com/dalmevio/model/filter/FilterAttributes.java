/*
 * Holds one attribute name with its list of FilterValues and an integer count; none of it is tied
 * to JSON, and values are set through the setters.
 */
package com.dalmevio.model.filter;

import java.util.List;

public class FilterAttributes {

    private String attribute_name;
    private List<FilterValues> filterValues;
    /**
     * Starts at 0 and changes only through setFilterCount.
     */
    private int filterCount;

    public String getAttribute_name() {
        return attribute_name;
    }

    public void setAttribute_name(String attribute_name) {
        this.attribute_name = attribute_name;
    }

    public List<FilterValues> getFilterValues() {
        return filterValues;
    }

    public void setFilterValues(List<FilterValues> filterValues) {
        this.filterValues = filterValues;
    }

    public int getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }
}
