/*
 * Holds one product listing: product id, name, price, discount, gender, image and distance, plus
 * the owning shop's name, id, image and rating. Everything is a string except discount_value, a
 * primitive double that defaults to 0.0, so a zero discount cannot be told apart from a missing
 * one. Fields and accessors are mixed in no particular order, and the JSON key order is set by the
 * mapper, not by this class.
 */
package com.dalmevio.model.dashboard;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ProductsData {

    @JsonField(name = "product_id")
    private String product_id;

    @JsonField(name = "shop_id")
    private String shop_id;

    /**
     * Primitive, so the mapper always writes it, and a missing key leaves 0.0.
     */
    @JsonField(name = "discount_value")
    private double discount_value;

    /**
     * Kept as the received text, so any arithmetic needs a parse first, and a non-numeric value is
     * held unchanged.
     */
    @JsonField(name = "price")
    private String price;

    @JsonField(name = "name")
    private String name;

    public String getShop_img() {
        return shop_img;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    /**
     * Declared after its accessors, which has no effect on mapping.
     */
    @JsonField(name = "shop_img")
    private String shop_img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    @JsonField(name = "shop")
    private String shop;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getShop_rating() {
        return shop_rating;
    }

    public void setShop_rating(String shop_rating) {
        this.shop_rating = shop_rating;
    }

    @JsonField(name = "gender")
    private String gender;

    /**
     * Kept as text, unlike the numeric discount, so a rating of 4 arrives as "4".
     */
    @JsonField(name = "shop_rating")
    private String shop_rating;

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    @JsonField(name = "product_image")
    private String product_image;

    /**
     * Kept as a string exactly as received, and no unit is implied by this class.
     */
    @JsonField(name = "distance")
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
