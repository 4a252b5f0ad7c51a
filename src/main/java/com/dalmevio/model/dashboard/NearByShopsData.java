/*
 * A shop's ids, name, rating and image stored as strings, together with the products it lists. The
 * mapper reads and writes these through the getters and setters under the keys named in the
 * annotations.
 */
package com.dalmevio.model.dashboard;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class NearByShopsData {

    @JsonField(name = "shop_id")
    private String shop_id;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Public field even though accessors exist. Both paths reach the same value.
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
     * Stored under the JSON key "products" although the Java name differs. Left null when that key
     * is missing or holds something other than an array.
     */
    @JsonField(name = "products")
    private List<ProductsData> productsDataList;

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

    public List<ProductsData> getProductsDataList() {
        return productsDataList;
    }

    public void setProductsDataList(List<ProductsData> productsDataList) {
        this.productsDataList = productsDataList;
    }
}
