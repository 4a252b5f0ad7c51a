/*
 * Holds one saved address as the server sends it: id, address text, landmark, type, coordinates,
 * city, state and zipcode, each a String bound to the same-named JSON key by @JsonField.
 * AutocompleteLocationFragment copies address, coordinates and type into the location session when
 * an address is chosen.
 */
package com.dalmevio.model.address;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * All fields are strings, coordinates included, so they must be parsed before any numeric use.
 */
@JsonObject
public class AddressData {

    @JsonField(name = "id")
    private String id;

    @JsonField(name = "address")
    private String address;

    @JsonField(name = "landmark")
    private String landmark;

    /**
     * Used as the location label in the session when this address is chosen.
     */
    @JsonField(name = "type")
    private String type;

    /**
     * Kept as text, the form in which it is passed to createLocationSession.
     */
    @JsonField(name = "latitude")
    private String latitude;

    @JsonField(name = "longitude")
    private String longitude;

    @JsonField(name = "city")
    private String city;

    @JsonField(name = "state")
    private String state;

    @JsonField(name = "zipcode")
    private String zipcode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
