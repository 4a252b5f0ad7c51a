package com.dalmevio;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The device's geocoder for the tests: every lookup answers with the address the host played. */
@Implements(Geocoder.class)
public class PlayedGeocoder {

    static List<Address> answer = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return answer;
    }
}
