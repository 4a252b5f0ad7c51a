// Stands in for Google Play services' CameraPosition.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    private CameraPosition() {
    }

    public static final class Builder {
        /**
         * Target and zoom are ignored here, unlike the real builder.
         */
        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition();
        }
    }
}
