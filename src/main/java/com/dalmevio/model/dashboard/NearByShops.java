/*
 * Holds a nearby-shops reply: a status flag, a text message and a list of NearByShopsData, each
 * bound to the JSON key in its annotation.
 */
package com.dalmevio.model.dashboard;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class NearByShops {

    @JsonField(name = "status")
    private boolean status;

    /**
     * Null when the reply lacks data or gives it as something other than an array; an empty array
     * gives an empty list.
     */
    @JsonField(name = "data")
    private List<NearByShopsData> nearByShopsDataList;

    @JsonField(name = "message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<NearByShopsData> getNearByShopsDataList() {
        return nearByShopsDataList;
    }

    public void setNearByShopsDataList(List<NearByShopsData> nearByShopsDataList) {
        this.nearByShopsDataList = nearByShopsDataList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
