/*
 * Sets the stored location session in one of three ways: the GPS position geocoded to an address,
 * a tap on a saved address loaded from ProfileApi, or a full-screen Places search. The first two
 * write the session with sp.createLocationSession, call ActivityHome.locationChanged and pop back.
 * The search result goes to the activity, not to this fragment. The add-address button passes the
 * stored latitude, longitude and location text to MapPickerFragment.
 */
package com.dalmevio.location;

import android.location.Address;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.GetLocationAddress;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.fragments.BaseFragment;
import com.dalmevio.model.address.AddressData;
import com.dalmevio.model.address.GetAddress;
import com.dalmevio.utils.GPSTracker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the stored location to the current position, to a saved address or to a searched place
 * (stored by ActivityHome.onActivityResult). The stored location can then be added as an address
 * through MapPickerFragment.
 */
public class AutocompleteLocationFragment extends BaseFragment implements GetLocationAddress.LocationAddress {
    /**
     * Filled from the server; positions reported by the GetLocationAddress adapter index into it,
     * so it must stay the same list the adapter shows.
     */
    List<AddressData> addressList = new ArrayList<>();
    RecyclerView rv_saved_address;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Change Location", false, false, false);
        rv_saved_address = view.findViewById(R.id.rv_saved_address);
        setLayoutVertically(rv_saved_address);
        view.findViewById(R.id.tv_current_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentLocation();
            }
        });
        view.findViewById(R.id.tv_search_place).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started on the activity, so the result arrives in the activity's
                // onActivityResult under this request code.
                getActivity().startActivityForResult(new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(getActivity()),
                        ActivityHome.PLACE_AUTOCOMPLETE_REQUEST_CODE);
            }
        });
        view.findViewById(R.id.tv_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The stored latitude and longitude must be numeric text, because parseDouble
                // throws on anything else.
                bundle.putDouble("latitude", Double.parseDouble(sp.getPrefData("latitude")));
                bundle.putDouble("longitude", Double.parseDouble(sp.getPrefData("longitude")));
                bundle.putString("address", sp.getPrefData("location"));
                appController.fragmentParent(getActivity(), R.id.container, new MapPickerFragment(), bundle, true);
            }
        });
        callGetAddressList();
    }

    /**
     * With no GPS fix the list stays empty and the toast shows; otherwise the first address line
     * of the first geocoder match becomes the location, labelled "Now".
     */
    private void currentLocation() {
        GPSTracker gps = new GPSTracker(getActivity());
        List<Address> list = gps.canGetLocation() ? appController.getLocation(gps.getLatitude(), gps.getLongitude()) : new ArrayList<Address>();
        if (list.size() > 0) {
            // The coordinates stored are the tracker's own, turned into strings, not those of the
            // geocoded address.
            sp.createLocationSession(list.get(0).getAddressLine(0), String.valueOf(gps.getLatitude()), String.valueOf(gps.getLongitude()), "Now");
            ((ActivityHome) getActivity()).locationChanged();
            getFragmentManager().popBackStack();
        } else {
            appController.toast("Location is not detected. Please try again later");
        }
    }

    /**
     * Copies the chosen address's text, coordinates and type into the session, so the address type
     * becomes the location label.
     */
    @Override
    public void SavedAddressOnClick(int position) {
        AddressData address = addressList.get(position);
        sp.createLocationSession(address.getAddress(), address.getLatitude(), address.getLongitude(), address.getType());
        ((ActivityHome) getActivity()).locationChanged();
        getFragmentManager().popBackStack();
    }

    private void callGetAddressList() {
        appController.showProgress();
        Call<GetAddress> call = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).getAddressList();
        call.enqueue(new Callback<GetAddress>() {
            @Override
            public void onResponse(Call<GetAddress> call, Response<GetAddress> response) {
                appController.dismissProgress();
                // Only a successful response with a true status replaces the list; any other
                // answer leaves the list and screen unchanged without a message.
                if (response.isSuccessful() && response.body().isStatus()) {
                    addressList.clear();
                    addressList.addAll(response.body().getAddressData());
                    // Passing this fragment as the listener routes taps on a saved address to
                    // SavedAddressOnClick.
                    rv_saved_address.setAdapter(new GetLocationAddress(addressList, getContext(), AutocompleteLocationFragment.this));
                }
            }

            @Override
            public void onFailure(Call<GetAddress> call, Throwable t) {
                appController.dismissProgress();
                // A failed request reports through serverErrorDisplay and leaves the saved list
                // empty.
                appController.serverErrorDisplay(0);
            }
        });
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.loc_autocomplete;
    }
}
