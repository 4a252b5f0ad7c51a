/*
 * Holds one product line of an order as mapped from JSON; each @JsonField name is the key the
 * mapper reads and writes. Every value is kept as text except discount_value. That field is a
 * double, so it defaults to 0.0 rather than null when the key is absent.
 */
package com.dalmevio.model.orderDetails;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class OrderDetailsProduct {

    @JsonField(name = "status")
    private String status;

    @JsonField(name = "image")
    private String image;

    @JsonField(name = "product_name")
    private String product_name;

    @JsonField(name = "order_status")
    private String order_status;

    /**
     * Kept as text, so any arithmetic on this count must parse it first.
     */
    @JsonField(name = "rated_peoples")
    private String rated_peoples;

    /**
     * Quantity is stored as text; a JSON number such as 3 arrives as "3".
     */
    @JsonField(name = "quantity")
    private String quantity;

    @JsonField(name = "avg_rating")
    private String avg_rating;

    /**
     * Price is held exactly as received, with no numeric parsing or rounding.
     */
    @JsonField(name = "price")
    private String price;

    /**
     * The only numeric field; a missing or unreadable value leaves 0.0.
     */
    @JsonField(name = "discount_value")
    private double discount_value;

    @JsonField(name = "product_id")
    private String product_id;

    @JsonField(name = "order_id")
    private String order_id;

    @JsonField(name = "shop_id")
    private String shop_id;

    /**
     * The accessors below read and write fields directly, with no checks. The mapper calls these
     * setters and getters by name, so renaming one means changing it there too.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getRated_peoples() {
        return rated_peoples;
    }

    public void setRated_peoples(String rated_peoples) {
        this.rated_peoples = rated_peoples;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAvg_rating() {
        return avg_rating;
    }

    public void setAvg_rating(String avg_rating) {
        this.avg_rating = avg_rating;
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

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
