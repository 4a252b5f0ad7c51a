/*
 * Plain holder for a cart's charge amounts (instant delivery, normal delivery, tax and
 * cancellation), each kept as the string the JSON supplied. Callers must parse any numbers
 * themselves. Each private field has a getter and setter, which the mapper uses.
 */
package com.dalmevio.model.cart;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CartPaymentDetails {

    @JsonField(name = "instant_delivery")
    private String instant_delivery;

    @JsonField(name = "normal_delivery")
    private String normal_delivery;

    @JsonField(name = "tax")
    private String tax;

    public String getInstant_delivery() {
        return instant_delivery;
    }

    public void setInstant_delivery(String instant_delivery) {
        this.instant_delivery = instant_delivery;
    }

    public String getNormal_delivery() {
        return normal_delivery;
    }

    public void setNormal_delivery(String normal_delivery) {
        this.normal_delivery = normal_delivery;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getCancellation_charge() {
        return cancellation_charge;
    }

    public void setCancellation_charge(String cancellation_charge) {
        this.cancellation_charge = cancellation_charge;
    }

    /**
     * Declared after its accessors. Field order here does not affect the JSON key order, which the
     * mapper fixes.
     */
    @JsonField(name = "cancellation_charge")
    private String cancellation_charge;


}
