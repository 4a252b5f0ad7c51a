/*
 * Describes one stock entry of a product: a price, a size id and name, an availability id and a
 * list of variant strings. Every value is kept as text, and the @JsonField annotations give the
 * JSON key each field maps to.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class StockDetails {

    @JsonField(name = "price")
    private String price;

    @JsonField(name = "size_id")
    private String size_id;

    @JsonField(name = "product_available_id")
    private String product_available_id;

    /**
     * Null when the JSON key is missing or not an array; the getter hands out this stored list
     * itself, so changes made through it alter this object.
     */
    @JsonField(name = "product_variants")
    private List<String> productVariants;

    @JsonField(name = "size_name")
    private String size_name;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize_id() {
        return size_id;
    }

    public void setSize_id(String size_id) {
        this.size_id = size_id;
    }

    public String getProduct_available_id() {
        return product_available_id;
    }

    public void setProduct_available_id(String product_available_id) {
        this.product_available_id = product_available_id;
    }

    public List<String> getProductVariants() {
        return productVariants;
    }

    public void setProductVariants(List<String> productVariants) {
        this.productVariants = productVariants;
    }

    public String getSize_name() {
        return size_name;
    }

    public void setSize_name(String size_name) {
        this.size_name = size_name;
    }
}
