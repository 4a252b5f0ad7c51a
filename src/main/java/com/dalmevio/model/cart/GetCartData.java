/*
 * Holds the body of a cart reply: the list of CartDetails under cart_details and one
 * CartPaymentDetails under cart_payment_details.
 */
package com.dalmevio.model.cart;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class GetCartData {

    /**
     * Null when the key is absent or not an array; an empty JSON array gives an empty list
     * instead.
     */
    @JsonField(name = "cart_details")
    private List<CartDetails> cartDetails;

    @JsonField(name = "cart_payment_details")
    private CartPaymentDetails cartPaymentDetails;

    public List<CartDetails> getCartDetails() {
        return cartDetails;
    }

    public void setCartDetails(List<CartDetails> cartDetails) {
        this.cartDetails = cartDetails;
    }

    public CartPaymentDetails getCartPaymentDetails() {
        return cartPaymentDetails;
    }

    public void setCartPaymentDetails(CartPaymentDetails cartPaymentDetails) {
        this.cartPaymentDetails = cartPaymentDetails;
    }
}
