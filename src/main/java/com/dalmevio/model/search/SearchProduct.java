/*
 * Top-level search response: a status flag, a message and a list of SearchProductData bound to the
 * data key, with LoganSquare annotations naming each JSON key.
 */
package com.dalmevio.model.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class SearchProduct {

    @JsonField(name = "status")
    private boolean status;

    /**
     * Null when data was missing or not an array; the getter hands out this same list.
     */
    @JsonField(name = "data")
    private List<SearchProductData> searchProductData;

    @JsonField(name = "message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<SearchProductData> getSearchProductData() {
        return searchProductData;
    }

    public void setSearchProductData(List<SearchProductData> searchProductData) {
        this.searchProductData = searchProductData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
