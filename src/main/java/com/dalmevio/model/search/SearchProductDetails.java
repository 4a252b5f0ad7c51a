/*
 * Holds one product as the search results describe it, bound by LoganSquare: each field names the
 * JSON key it is read from and written to, and the getters and setters only copy values in and
 * out. The price is kept as text while discount_value is a number, so changing either field's Java
 * type means the JSON value must match that type.
 */
package com.dalmevio.model.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SearchProductDetails {

    @JsonField(name = "name")
    private String name;

    @JsonField(name = "price")
    private String price;

    /**
     * A primitive, so it reads 0.0 until set, while the String fields read null until set.
     */
    @JsonField(name = "discount_value")
    private double discount_value;

    @JsonField(name = "product_image")
    private String product_image;

    @JsonField(name = "product_id")
    private String product_id;

    @JsonField(name = "shop_id")
    private String shop_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getDiscount_value() {
        return discount_value;
    }

    public void setDiscount_value(double discount_value) {
        this.discount_value = discount_value;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
