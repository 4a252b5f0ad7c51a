/*
 * Top-level response model for a filter request. It pairs a status flag and a message with the
 * list of FilterResultData entries read from the JSON key data.
 */
package com.dalmevio.model.filterResult;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class FilterResults {

    @JsonField(name = "status")
    private boolean status;

    /**
     * Null when the response has no data key or data is not an array. An empty JSON array gives an
     * empty list.
     */
    @JsonField(name = "data")
    private List<FilterResultData> filterResultData;

    @JsonField(name = "message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<FilterResultData> getFilterResultData() {
        return filterResultData;
    }

    public void setFilterResultData(List<FilterResultData> filterResultData) {
        this.filterResultData = filterResultData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
