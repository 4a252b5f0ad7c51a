/*
 * Plain model for one filter-result entry, filled by FilterResultData$$JsonObjectMapper from the
 * JSON keys named in each @JsonField. Every value except discount is kept as a string, so price
 * and the ids are carried as text and never converted here.
 */
package com.dalmevio.model.filterResult;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FilterResultData {

    /**
     * The annotation name is the JSON key. The mapper repeats it as a literal, so a rename has to
     * change both.
     */
    @JsonField(name = "product_id")
    private String product_id;

    @JsonField(name = "shop_id")
    private String shop_id;

    @JsonField(name = "compare")
    private String compare;

    @JsonField(name = "name")
    private String name;

    @JsonField(name = "price")
    private String price;

    /**
     * The only numeric field. As a primitive double it defaults to 0.0 and is always serialised,
     * unlike the string fields, which are left out when null.
     */
    @JsonField(name = "discount")
    private double discount;

    @JsonField(name = "product_image")
    private String product_image;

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

    public String getCompare() {
        return compare;
    }

    public void setCompare(String compare) {
        this.compare = compare;
    }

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

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }
}
