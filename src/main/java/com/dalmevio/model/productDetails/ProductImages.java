/*
 * Holds one image entry whose text comes from the JSON key product_images and is stored in
 * productImages.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ProductImages {

    @JsonField(name = "product_images")
    private String productImages;

    public String getProductImages() {
        return productImages;
    }

    public void setProductImages(String productImages) {
        this.productImages = productImages;
    }
}
