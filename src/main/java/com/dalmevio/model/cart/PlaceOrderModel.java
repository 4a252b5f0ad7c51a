/*
 * Holds the product, size, shop, variant, quantity and cart ids for one order line, all as strings
 * fixed at construction; it has no setters and no JSON annotations.
 */
package com.dalmevio.model.cart;

public class PlaceOrderModel {

    private String product_id;
    private String size_id;
    private String shop_id;
    private String variant;
    private String quantity;
    private String cart_id;

    public PlaceOrderModel(String product_id, String size_id, String shop_id, String variant, String quantity, String cart_id) {
        this.product_id = product_id;
        this.size_id = size_id;
        this.shop_id = shop_id;
        this.variant = variant;
        this.quantity = quantity;
        this.cart_id = cart_id;
    }
}
