/*
 * Supplies the map marker's info window: getInfoWindow returns null so the map keeps its default
 * frame, and getInfoContents fills it with a TextView showing the marker's title.
 */
package com.dalmevio.location;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.dalmevio.R;

/**
 * Info window of the map's marker: the marker's title inside the default window frame.
 */
public class PopupAdapter implements GoogleMap.InfoWindowAdapter {
    LayoutInflater inflater;

    public PopupAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The cast needs a layout whose root is a TextView; it is inflated with no parent view.
        TextView popup = (TextView) inflater.inflate(R.layout.loc_popup, null);
        popup.setText(marker.getTitle());
        return popup;
    }
}
