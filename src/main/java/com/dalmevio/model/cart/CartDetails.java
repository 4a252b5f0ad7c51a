/*
 * Holds one shop's cart entry: shop id, pub id, name, rating and image as strings, plus the list
 * of products in it. The annotations give the JSON keys that the matching mapper reads and writes
 * through the getters and setters. It implements Serializable so it can also travel in Java
 * serialized form.
 */
package com.dalmevio.model.cart;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class CartDetails implements Serializable{

    @JsonField(name = "shop_id")
    private String shop_id;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Public, unlike the other fields, so it can be reached directly as well as through its
     * accessors. The mapper uses the accessors.
     */
    @JsonField(name = "pub_id")
    public String pub_id;

    @JsonField(name = "shop")
    private String shop;

    @JsonField(name = "rating")
    private String rating;

    @JsonField(name = "shop_img")
    private String shop_img;

    public String getPub_id() {
        return pub_id;
    }

    public void setPub_id(String pub_id) {
        this.pub_id = pub_id;
    }

    /**
     * Null when the JSON had no "products" key or a value that was not an array. The getter
     * returns this same list, so changes made through it affect this object.
     */
    @JsonField(name = "products")
    private List<CartDetailsProduct> products;

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getShop_img() {
        return shop_img;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    public List<CartDetailsProduct> getProducts() {
        return products;
    }

    public void setProducts(List<CartDetailsProduct> products) {
        this.products = products;
    }
}
