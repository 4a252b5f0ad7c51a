/*
 * Holds one product's details as mapped from JSON: identifiers, name, image, stock and rating
 * values as text, and a discount as a double. It also holds four lists of nested records:
 * specifications, reviews, images and stock details. Each @JsonField name is the key the mapper
 * uses, which can differ from the Java field name.
 */
package com.dalmevio.model.productDetails;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ProductDetailsData {

    @JsonField(name = "product_id")
    private String product_id;

    @JsonField(name = "shop_id")
    private String shop_id;

    @JsonField(name = "product_name")
    private String product_name;

    @JsonField(name = "product_image")
    private String product_image;

    /**
     * Stored as text; a numeric stock arrives as its string form, e.g. 12 becomes "12".
     */
    @JsonField(name = "stock")
    private String stock;

    @JsonField(name = "details")
    private String details;

    @JsonField(name = "rated_peoples")
    private String rated_peoples;

    @JsonField(name = "avg_rating")
    private String avg_rating;

    /**
     * Kept as the text received; nothing here turns it into a boolean.
     */
    @JsonField(name = "wishlist")
    private String wishlist;

    @JsonField(name = "compare")
    private String compare;

    /**
     * Each list is null when its key is missing or is not an array, and empty for []. Entries can
     * be null where an array element was not an object.
     */
    @JsonField(name = "specifications")
    private List<ProductSpecifications> specifications;

    @JsonField(name = "review")
    private List<ProductReview> review;

    @JsonField(name = "images")
    private List<ProductImages> images;

    /**
     * Filled from the key stock_details.
     */
    @JsonField(name = "stock_details")
    private List<StockDetails> stockDetailsList;

    /**
     * Defaults to 0.0 when the key is absent.
     */
    @JsonField(name = "discount_value")
    private double discount_value;

    /**
     * The accessors store and return values as they are. A list getter returns the stored list
     * itself, so changes made through it change this object.
     */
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

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getRated_peoples() {
        return rated_peoples;
    }

    public void setRated_peoples(String rated_peoples) {
        this.rated_peoples = rated_peoples;
    }

    public String getAvg_rating() {
        return avg_rating;
    }

    public void setAvg_rating(String avg_rating) {
        this.avg_rating = avg_rating;
    }

    public String getWishlist() {
        return wishlist;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    public String getCompare() {
        return compare;
    }

    public void setCompare(String compare) {
        this.compare = compare;
    }

    public List<ProductSpecifications> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<ProductSpecifications> specifications) {
        this.specifications = specifications;
    }

    public List<ProductReview> getReview() {
        return review;
    }

    public void setReview(List<ProductReview> review) {
        this.review = review;
    }

    public List<ProductImages> getImages() {
        return images;
    }

    public void setImages(List<ProductImages> images) {
        this.images = images;
    }

    public List<StockDetails> getStockDetailsList() {
        return stockDetailsList;
    }

    public void setStockDetailsList(List<StockDetails> stockDetailsList) {
        this.stockDetailsList = stockDetailsList;
    }

    public double getDiscount_value() {
        return discount_value;
    }

    public void setDiscount_value(double discount_value) {
        this.discount_value = discount_value;
    }
}
