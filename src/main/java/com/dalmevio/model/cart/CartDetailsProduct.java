/*
 * Holds one product line of a cart as read from JSON: ids for cart, product, shop, size and
 * availability, plus quantity, price, name, image, variant and a discount. Each annotated field
 * binds to the JSON key in its annotation, and LoganSquare reads and writes them through the
 * accessors. It implements Serializable, and every field is a String, double or boolean, so
 * instances can be written with Java serialization.
 */
package com.dalmevio.model.cart;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class CartDetailsProduct implements Serializable {

    @JsonField(name = "cart_id")
    private String cart_id;

    @JsonField(name = "product_id")
    private String product_id;

    @JsonField(name = "shop_id")
    private String shop_id;

    /**
     * Stored as text; a JSON number arrives here in its string form, such as "2".
     */
    @JsonField(name = "quantity")
    private String quantity;

    @JsonField(name = "product_available_id")
    private String product_available_id;

    @JsonField(name = "product_available")
    private String product_available;

    /**
     * Also text, in whatever form the JSON gave it.
     */
    @JsonField(name = "price")
    private String price;

    /**
     * The only numeric field; it is 0.0 when the JSON has no discount_value key or a value that
     * cannot be read as a number.
     */
    @JsonField(name = "discount_value")
    private double discount_value;

    @JsonField(name = "product_name")
    private String product_name;

    @JsonField(name = "product_image")
    private String product_image;

    @JsonField(name = "size_id")
    private String size_id;

    @JsonField(name = "variant")
    private String variant;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProduct_available_id() {
        return product_available_id;
    }

    public void setProduct_available_id(String product_available_id) {
        this.product_available_id = product_available_id;
    }

    public String getProduct_available() {
        return product_available;
    }

    public void setProduct_available(String product_available) {
        this.product_available = product_available;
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

    public String getSize_id() {
        return size_id;
    }

    public void setSize_id(String size_id) {
        this.size_id = size_id;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    /**
     * Carries no JsonField annotation, so the JSON mapper neither reads nor writes it; its value
     * lives only in memory and, since it is not transient, in Java serialization.
     */
    private boolean countChanges;

    public void setCountChanges(boolean countChanges) {
        this.countChanges = countChanges;
    }
}
