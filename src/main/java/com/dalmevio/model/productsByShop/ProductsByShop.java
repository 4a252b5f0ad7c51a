/*
 * Top-level shape of the products-by-shop response: a status flag, an error code and a
 * ProductsByShopData payload, each bound to its JSON key by LoganSquare annotations.
 */
package com.dalmevio.model.productsByShop;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ProductsByShop {

    @JsonField(name = "status")
    private boolean status;

    @JsonField(name = "data")
    private ProductsByShopData productsByShopData;

    /**
     * A primitive, so it stays 0 until set and cannot tell an absent key from an explicit 0.
     */
    @JsonField(name = "error")
    private int error;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ProductsByShopData getProductsByShopData() {
        return productsByShopData;
    }

    public void setProductsByShopData(ProductsByShopData productsByShopData) {
        this.productsByShopData = productsByShopData;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
