/*
 * Holds a product details response: a status flag, an optional message and one ProductDetailsData
 * object read from the data key.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ProductDetails {

    @JsonField(name = "status")
    private boolean status;

    /**
     * Null when data is absent or is not an object.
     */
    @JsonField(name = "data")
    private ProductDetailsData productDetailsdata;

    @JsonField(name = "message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ProductDetailsData getProductDetailsdata() {
        return productDetailsdata;
    }

    public void setProductDetailsdata(ProductDetailsData productDetailsdata) {
        this.productDetailsdata = productDetailsdata;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
