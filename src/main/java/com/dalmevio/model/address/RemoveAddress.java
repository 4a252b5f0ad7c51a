/*
 * Holds the address_id string carried in JSON under the same key; it stays null until set or read.
 */
package com.dalmevio.model.address;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RemoveAddress {

    @JsonField(name = "address_id")
    private String address_id;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
