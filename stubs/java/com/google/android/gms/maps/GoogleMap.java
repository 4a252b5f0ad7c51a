// Stands in for Google Play services' GoogleMap: keeps its markers and drag listener, draws nothing; dragMarker plays a user's drag.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerDragListener onMarkerDragListener;

    GoogleMap() {
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Both camera calls do nothing here; a real map moves or animates its view.
     */
    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * This adapter and the click listener are dropped, so info windows are never built or clicked,
     * unlike on a real map.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public Marker dragMarker(LatLng to) {
        for (Marker marker : markers) {
            if (marker.isDraggable()) {
                if (onMarkerDragListener != null) onMarkerDragListener.onMarkerDragStart(marker);
                marker.setPosition(to);
                if (onMarkerDragListener != null) {
                    onMarkerDragListener.onMarkerDrag(marker);
                    onMarkerDragListener.onMarkerDragEnd(marker);
                }
                return marker;
            }
        }
        return null;
    }
}
