/*
 * Control runs from onCreate to the permission request, then to onPermissionsGranted, and ends in
 * proceed. proceed is reached either at once from GPSTracker or later from the first GPS fix in
 * onLocationChanged.
 */
package com.dalmevio.activities;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dalmevio.R;
import com.dalmevio.utils.GPSTracker;

/**
 * Launcher. Waits for the device's position, stores it as the location session ("location" makes
 * the home screen look its address up), then opens home with a session, else login.
 */
public class SplashActivity extends BaseActivity implements LocationListener {

    /**
     * Passed through to onPermissionsGranted, which ignores the code because this screen makes
     * only one request.
     */
    private static final int LOCATION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen();
        requestAppPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.splash_screen;
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        GPSTracker gps = new GPSTracker(this);
        // Uses the tracker's position straight away when it has one, and otherwise listens for GPS
        // fixes with no minimum time or distance, so the first fix triggers onLocationChanged.
        if (gps.canGetLocation()) {
            proceed(gps.getLatitude(), gps.getLongitude());
            return;
        }
        try {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        } catch (SecurityException | IllegalArgumentException e) {
            // Reached when the provider is absent or permission was withdrawn. No retry follows,
            // so the screen stays where it is.
            appController.toast("Location is not detected. Please try again later");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        // Updates are removed before proceeding so that later fixes cannot store the location or
        // start the next screen again.
        proceed(location.getLatitude(), location.getLongitude());
    }

    private void proceed(double latitude, double longitude) {
        // The coordinates are stored as strings, for example 12.5 as "12.5". The last argument
        // takes the place of the address type that AddressFragment stores.
        sp.createLocationSession("location", String.valueOf(latitude), String.valueOf(longitude), "Now");
        // An empty stored auth key sends the user to login, and any other key opens home.
        start(sp.getPrefData("authKey").isEmpty() ? LoginActivity.class : ActivityHome.class, null, true);
    }

    /**
     * These empty methods exist only because LocationListener requires them.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
