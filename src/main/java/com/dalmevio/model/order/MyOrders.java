/*
 * Top-level response model for an orders request. It pairs a status flag and a message with the
 * list of MyOrdersData entries read from the JSON key data.
 */
package com.dalmevio.model.order;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class MyOrders {

    @JsonField(name = "status")
    private boolean status;

    /**
     * Null when data is absent or not an array. It may contain null entries when the array held
     * non-object elements.
     */
    @JsonField(name = "data")
    private List<MyOrdersData> myOrdersDataList;

    @JsonField(name = "message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<MyOrdersData> getMyOrdersDataList() {
        return myOrdersDataList;
    }

    public void setMyOrdersDataList(List<MyOrdersData> myOrdersDataList) {
        this.myOrdersDataList = myOrdersDataList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
