/*
 * Model for the detail view of one order, filled by OrderDetailsData$$JsonObjectMapper from the
 * keys named in each @JsonField. It mixes string fields for ids, dates, contact details, item text
 * and amounts, int fields for the charges, tax and instant_delivery, and a list of
 * OrderDetailsProduct for products. No values are converted or checked here; every field holds
 * what the mapper set.
 */
package com.dalmevio.model.orderDetails;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class OrderDetailsData {

    /**
     * String fields stay null until set, and the mapper omits null ones when writing JSON.
     */
    @JsonField(name = "public_id")
    private String public_id;

    @JsonField(name = "type")
    private String type;

    @JsonField(name = "contact_person")
    private String contact_person;

    @JsonField(name = "contact_number")
    private String contact_number;

    @JsonField(name = "information")
    private String information;

    /**
     * The three dates are plain strings in whatever format the JSON carried; nothing here parses
     * or orders them.
     */
    @JsonField(name = "order_date")
    private String order_date;

    @JsonField(name = "shipping_date")
    private String shipping_date;

    @JsonField(name = "delivered_date")
    private String delivered_date;

    /**
     * items is held as a string, so a JSON number is stored as its text, for example 3 becomes
     * "3".
     */
    @JsonField(name = "items")
    private String items;

    /**
     * amount and payble_amount are strings while the charges below are ints. Combining them
     * requires parsing these first.
     */
    @JsonField(name = "amount")
    private String amount;

    /**
     * Stored as an int; a JSON boolean arrives here as 1 or 0 through getValueAsInt.
     */
    @JsonField(name = "instant_delivery")
    private int instant_delivery;

    /**
     * The int fields default to 0 when their key is missing and are always serialised, so after
     * parsing, absence cannot be told apart from a real zero. Fractional JSON values are
     * truncated, for example 12.9 becomes 12.
     */
    @JsonField(name = "delivery_charge")
    private int delivery_charge;

    @JsonField(name = "coupon_amount")
    private int coupon_amount;

    @JsonField(name = "tax")
    private int tax;

    @JsonField(name = "cancellation_charge")
    private int cancellation_charge;

    /**
     * payble_amount is the JSON key spelled as written; the mapper matches exactly this spelling.
     */
    @JsonField(name = "payble_amount")
    private String payble_amount;

    /**
     * Filled from the JSON key products. It is null when the key is missing or not an array, and
     * may contain null entries for non-object elements.
     */
    @JsonField(name = "products")
    private List<OrderDetailsProduct> orderDetailsProductList;

    public String getPublic_id() {
        return public_id;
    }

    public void setPublic_id(String public_id) {
        this.public_id = public_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getShipping_date() {
        return shipping_date;
    }

    public void setShipping_date(String shipping_date) {
        this.shipping_date = shipping_date;
    }

    public String getDelivered_date() {
        return delivered_date;
    }

    public void setDelivered_date(String delivered_date) {
        this.delivered_date = delivered_date;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getInstant_delivery() {
        return instant_delivery;
    }

    public void setInstant_delivery(int instant_delivery) {
        this.instant_delivery = instant_delivery;
    }

    public int getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(int delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(int coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public int getTax() {
        return tax;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public int getCancellation_charge() {
        return cancellation_charge;
    }

    public void setCancellation_charge(int cancellation_charge) {
        this.cancellation_charge = cancellation_charge;
    }

    public String getPayble_amount() {
        return payble_amount;
    }

    public void setPayble_amount(String payble_amount) {
        this.payble_amount = payble_amount;
    }

    public List<OrderDetailsProduct> getOrderDetailsProductList() {
        return orderDetailsProductList;
    }

    /**
     * Stores the given list reference as is. The mapper passes either the list it has just built
     * or null.
     */
    public void setOrderDetailsProductList(List<OrderDetailsProduct> orderDetailsProductList) {
        this.orderDetailsProductList = orderDetailsProductList;
    }
}
