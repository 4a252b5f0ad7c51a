/*
 * Model for one entry in an orders list, filled by MyOrdersData$$JsonObjectMapper from the keys
 * named in each @JsonField. All fields except discount_value are strings, so amounts and
 * identifiers stay as the text received. Empty fields stay null until set.
 */
package com.dalmevio.model.order;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MyOrdersData {

    /**
     * Every String field is null until set, and the mapper leaves null ones out when writing JSON.
     */
    @JsonField(name = "image")
    private String image;

    @JsonField(name = "product_name")
    private String product_name;

    @JsonField(name = "public_id")
    private String public_id;

    @JsonField(name = "order_status")
    private String order_status;

    /**
     * price is a string while discount_value is a double. Any computation combining them has to
     * parse price first.
     */
    @JsonField(name = "price")
    private String price;

    /**
     * Primitive, so a missing key leaves 0.0; after parsing, absence cannot be told apart from a
     * zero value.
     */
    @JsonField(name = "discount_value")
    private double discount_value;

    @JsonField(name = "order_type")
    private String order_type;

    /**
     * order_id, suborder_id and public_id are separate keys stored independently. Nothing here
     * checks or relates their values.
     */
    @JsonField(name = "order_id")
    private String order_id;

    @JsonField(name = "suborder_id")
    private String suborder_id;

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

    public String getPublic_id() {
        return public_id;
    }

    public void setPublic_id(String public_id) {
        this.public_id = public_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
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

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSuborder_id() {
        return suborder_id;
    }

    public void setSuborder_id(String suborder_id) {
        this.suborder_id = suborder_id;
    }
}
