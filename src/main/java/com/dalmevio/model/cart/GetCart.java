/*
 * Holds a cart reply: a status flag and one GetCartData object, bound to the JSON keys status and
 * data; the data field stays null when the key is missing or not an object.
 */
package com.dalmevio.model.cart;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GetCart {

    @JsonField(name = "status")
    private boolean status;

    @JsonField(name = "data")
    private GetCartData getCartData;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public GetCartData getGetCartData() {
        return getCartData;
    }

    public void setGetCartData(GetCartData getCartData) {
        this.getCartData = getCartData;
    }
}
