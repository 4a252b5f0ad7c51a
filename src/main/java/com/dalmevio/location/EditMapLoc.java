/*
 * Edits one saved address, named by the "addressId" argument. The map opens on the given
 * coordinates with a draggable marker, and each drag end replaces the coordinates and, when the
 * geocoder finds a match, the address text. Saving requires a landmark and sends the id, current
 * address, coordinates and landmark through ProfileApi.editAddress; a true status shows a toast
 * and pops back. latitude, longitude and address are shared by the map callbacks and the save
 * call, so whatever the last drag left is what is sent.
 */
package com.dalmevio.location;

import android.location.Address;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.fragments.BaseFragment;
import com.dalmevio.fragments.NoInternet;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Edits a saved address: the marker is dragged to the new position, whose address is read back,
 * and the landmark is edited; saving goes back to the previous screen.
 */
public class EditMapLoc extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerDragListener {
    /**
     * addressId is sent back unchanged; address is replaced whenever a drag finds a geocoder
     * match.
     */
    String addressId, address;
    /**
     * Start from the arguments and default to 0.0 each, so missing coordinates put the map at
     * latitude 0, longitude 0.
     */
    double latitude, longitude;

    TextView tv_address;
    EditText et_landmark;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Edit Address", false, false, false);
        tv_address = view.findViewById(R.id.tv_address);
        et_landmark = view.findViewById(R.id.et_landmark);
        // The arguments bundle is read without a null check, so this fragment needs a bundle with
        // at least "addressId".
        Bundle bundle = getArguments();
        addressId = bundle.getString("addressId");
        address = bundle.getString("address", "");
        latitude = bundle.getDouble("latitude", 0.0);
        longitude = bundle.getDouble("longitude", 0.0);
        tv_address.setText(address);
        et_landmark.setText(bundle.getString("landmark", ""));
        view.findViewById(R.id.bt_save_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Uses the coordinates from the arguments, since no drag can have happened before the map
        // exists.
        LatLng latLng = new LatLng(latitude, longitude);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(15).build()));
        map.addMarker(new MarkerOptions().position(latLng).title(getString(R.string.your_location)).draggable(true));
        map.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
        // The drag listener is set after the marker is added, and only onMarkerDragEnd does any
        // work.
        map.setOnMarkerDragListener(this);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // The coordinates always follow the marker; the address text changes only on a geocoder
        // match and otherwise keeps its previous value.
        latitude = marker.getPosition().latitude;
        longitude = marker.getPosition().longitude;
        List<Address> list = appController.getLocation(latitude, longitude);
        if (list.size() > 0) {
            address = list.get(0).getAddressLine(0);
            tv_address.setText(address);
        }
    }

    public void saveAddress() {
        // The landmark is checked untrimmed, so only a fully empty field is rejected.
        if (TextUtils.isEmpty(et_landmark.getText().toString())) {
            appController.focusErrorField(et_landmark, "Enter Landmark");
        } else {
            callEditAddressApi(et_landmark.getText().toString());
        }
    }

    private void callEditAddressApi(String landmark) {
        appController.showProgress();
        // The address text goes both as the second and the last argument, and the coordinates go
        // as strings, so 12.5 is sent as "12.5".
        Call<ResponseBody> call = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class)
                .editAddress(addressId, address, String.valueOf(latitude), String.valueOf(longitude), landmark, address);
        ApiClient.getApiResponse(call, new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                if (response.body() != null) {
                    try {
                        JSONObject mainObj = new JSONObject(response.body().string());
                        if (mainObj.getBoolean("status")) {
                            appController.toast("Address Updated Successfully");
                            getFragmentManager().popBackStack();
                        } else {
                            appController.errorToast(mainObj.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only printed; the progress is already
                        // dismissed and the screen stays open.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable throwable) {
                appController.dismissProgress();
                // A thrown error replaces the screen with NoInternet and the edit is not saved.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.loc_edit_map;
    }
}
