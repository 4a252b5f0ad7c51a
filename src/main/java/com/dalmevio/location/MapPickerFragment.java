/*
 * Shows the location passed in the fragment arguments on a map with a marker, and lets the user
 * continue to AddressFragment with those same arguments. onViewCreated reads latitude, longitude,
 * address and area, shows the address, then finds or creates the child map fragment before it
 * requests the map. When the map arrives, the callback enables gestures, adds a marker with its
 * info window open, centres on the point at zoom 15, and sets a drag listener that only logs drag
 * starts.
 */
package com.dalmevio.location;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.fragments.AddressFragment;
import com.dalmevio.fragments.BaseFragment;
import com.dalmevio.utils.IntentAndFragmentService;

public class MapPickerFragment extends BaseFragment {
    String address, area;
    Bundle bundle;
    /**
     * Coordinates default to 0.0 when the arguments lack them, and the marker is then placed at
     * 0,0.
     */
    double latitude, longitude;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.bt_save_address)
    Button bt_add_more_details;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Location", false, false, false);
        bundle = getArguments();
        // This fragment needs arguments: the keys are read with no null check, and they match the
        // ones MapLoc reads.
        latitude = bundle.getDouble("latitude", 0.0);
        longitude = bundle.getDouble("longitude", 0.0);
        address = bundle.getString("address", "");
        area = bundle.getString("area", "");
        tv_address.setText(address);
        // Reuses the map fragment already in the layout or the child manager. Otherwise it creates
        // one and places it in the view with id map.
        mSupportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mSupportMapFragment == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            mSupportMapFragment = SupportMapFragment.newInstance();
            fragmentTransaction.replace(R.id.map, mSupportMapFragment).commit();
        }
        if (mSupportMapFragment != null) {
            // The map arrives asynchronously, and the callback reads latitude and longitude at
            // that later time.
            mSupportMapFragment.getMapAsync(new OnMapReadyCallback() {
                                                @Override
                                                public void onMapReady(GoogleMap googleMap) {
                                                    if (googleMap != null) {
                                                        googleMap.getUiSettings().setAllGesturesEnabled(true);
                                                        LatLng latLng = new LatLng(latitude, longitude);
                                                        // showInfoWindow opens the new marker's info window
                                                        // right away.
                                                        googleMap.addMarker(new MarkerOptions().position(latLng)).showInfoWindow();
                                                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                                                .target(latLng)      // Sets the center of the map to the location
                                                                .zoom(15).build();                   // Sets the zoom
                                                        // The camera jumps to the point first, so the
                                                        // animation that follows has no distance left to
                                                        // cover.
                                                        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                                                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                                                        googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                                                            @Override
                                                            public void onMarkerDragStart(Marker marker) {
                                                                LatLng pos = marker.getPosition();
                                                                Log.i(getClass().getSimpleName(), String.format("Dragging to %f:%f", pos.latitude, pos.longitude));
                                                            }

                                                            @Override
                                                            public void onMarkerDrag(Marker marker) {

                                                            }

                                                            @Override
                                                            public void onMarkerDragEnd(Marker marker) {

                                                            }
                                                        });
                                                    }
                                                }
                                            }

            );
        }
    }

    /**
     * Forwards the same arguments bundle, so AddressFragment receives the latitude, longitude,
     * address and area read here.
     */
    @OnClick(R.id.bt_save_address)
    public void addMoreDetails() {
        IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new AddressFragment(), bundle, true, null, true, null);
    }

    private GoogleMap googleMap;
    private SupportMapFragment mSupportMapFragment;

    /**
     * Uses the same layout as MapLoc, which provides tv_address, bt_save_address and the map
     * container.
     */
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_map_picker;
    }
}
