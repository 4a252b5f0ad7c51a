/*
 * Holds one coupon's name, code, purchase amount, maximum discount and end date, all as
 * unconverted strings. It carries no JSON annotations and no logic; values enter only through the
 * setters.
 */
package com.dalmevio.model.notification;

public class Coupon {

    private String name;
    private String code;
    /**
     * The amounts and end_date are strings, so any arithmetic or date comparison has to parse them
     * first and deal with null or malformed text.
     */
    private String purchase_amount;
    private String max_discount;
    private String end_date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPurchase_amount() {
        return purchase_amount;
    }

    public void setPurchase_amount(String purchase_amount) {
        this.purchase_amount = purchase_amount;
    }

    public String getMax_discount() {
        return max_discount;
    }

    public void setMax_discount(String max_discount) {
        this.max_discount = max_discount;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
