/*
 * Holds one product's data as plain strings, id, shop, product id, name, price, gender, shop
 * rating and two images, together with its list of named CompareSpec entries. It carries no JSON
 * annotations, and values are set through its setters. Being Serializable, with Serializable
 * CompareSpec items, it can be passed whole through Java serialization when the list
 * implementation is serializable too.
 */
package com.dalmevio.model.compare;

import java.io.Serializable;
import java.util.List;

public class CompareProducts implements Serializable {

    private String id;
    private String shop_id;
    private String product_id;
    private String name;
    /**
     * Price is kept as text, not a number.
     */
    private String price;
    private String gender;
    private String shop_rating;
    private String product_thumb_image;
    private String product_image;
    /**
     * Null until setCompareSpecList is called; the getter returns this same list, so changes made
     * through it show up here.
     */
    private List<CompareSpec> compareSpecList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getShop_rating() {
        return shop_rating;
    }

    public void setShop_rating(String shop_rating) {
        this.shop_rating = shop_rating;
    }

    public void setProduct_thumb_image(String product_thumb_image) {
        this.product_thumb_image = product_thumb_image;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public List<CompareSpec> getCompareSpecList() {
        return compareSpecList;
    }

    public void setCompareSpecList(List<CompareSpec> compareSpecList) {
        this.compareSpecList = compareSpecList;
    }
}
