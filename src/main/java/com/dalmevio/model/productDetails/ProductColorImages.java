/*
 * Holds a status flag and a list of color image entries read from the JSON keys status and data.
 * The list is null when data is missing or is not an array.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ProductColorImages {

    @JsonField(name = "status")
    private boolean status;

    /**
     * The mapper matches the key data, not this field's name.
     */
    @JsonField(name = "data")
    private List<ProductColorImagesData> productDetailsdata;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<ProductColorImagesData> getProductDetailsdata() {
        return productDetailsdata;
    }

    public void setProductDetailsdata(List<ProductColorImagesData> productDetailsdata) {
        this.productDetailsdata = productDetailsdata;
    }
}
