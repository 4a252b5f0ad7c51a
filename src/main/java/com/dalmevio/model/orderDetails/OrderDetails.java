/*
 * Top-level response model for an order-details request. It pairs a status flag and a message with
 * a single OrderDetailsData read from the JSON key data.
 */
package com.dalmevio.model.orderDetails;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class OrderDetails {

    @JsonField(name = "status")
    private boolean status;

    /**
     * Null when data is missing or is not a JSON object.
     */
    @JsonField(name = "data")
    private OrderDetailsData orderDetailsData;

    @JsonField(name = "message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public OrderDetailsData getOrderDetailsData() {
        return orderDetailsData;
    }

    public void setOrderDetailsData(OrderDetailsData orderDetailsData) {
        this.orderDetailsData = orderDetailsData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
