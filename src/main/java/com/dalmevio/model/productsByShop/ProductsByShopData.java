/*
 * Payload of the products-by-shop response: the strings pub_id, compare_product, rating and
 * shop_img, plus a list of ProductsByShopProducts. LoganSquare annotations name the JSON key for
 * each field.
 */
package com.dalmevio.model.productsByShop;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ProductsByShopData {

    @JsonField(name = "pub_id")
    private String pub_id;

    @JsonField(name = "compare_product")
    private String compare_product;

    @JsonField(name = "rating")
    private String rating;

    @JsonField(name = "shop_img")
    private String shop_img;

    /**
     * Bound to the products key despite the field name; it may be null, empty, or hold null
     * entries when the JSON array contains non-object values.
     */
    @JsonField(name = "products")
    private List<ProductsByShopProducts> productsByShopProductsList;

    public String getPub_id() {
        return pub_id;
    }

    public void setPub_id(String pub_id) {
        this.pub_id = pub_id;
    }

    public String getCompare_product() {
        return compare_product;
    }

    public void setCompare_product(String compare_product) {
        this.compare_product = compare_product;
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

    public List<ProductsByShopProducts> getProductsByShopProductsList() {
        return productsByShopProductsList;
    }

    public void setProductsByShopProductsList(List<ProductsByShopProducts> productsByShopProductsList) {
        this.productsByShopProductsList = productsByShopProductsList;
    }
}
