/*
 * Holds one address-list reply: a status flag, an integer error code and a list of AddressData,
 * each read from the JSON key named in its annotation.
 */
package com.dalmevio.model.address;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class GetAddress {

    @JsonField(name = "status")
    private boolean status;

    /**
     * Stays null when the reply has no data key or its value is not an array; the getter hands
     * back this same list.
     */
    @JsonField(name = "data")
    private List<AddressData> addressData;

    @JsonField(name = "error")
    private int error;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<AddressData> getAddressData() {
        return addressData;
    }

    public void setAddressData(List<AddressData> addressData) {
        this.addressData = addressData;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
