/*
 * Holds the cart, product and shop ids, as strings, bound to the JSON keys cart_id, product_id and
 * shop_id; each stays null until set or read from JSON, and null ones are left out when written.
 */
package com.dalmevio.model.cart;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RemoveFromCart {

    @JsonField(name = "cart_id")
    private String cart_id;

    @JsonField(name = "product_id")
    private String product_id;

    @JsonField(name = "shop_id")
    private String shop_id;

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
}
