/*
 * Loads the user's saved addresses into a vertical list and lets the user delete one.
 * onViewCreated starts callGetAddressList and then sets up the OnRemoveAddress listener, which the
 * adapter built on each successful load receives. A delete removes the row locally first, then
 * sends callRemoveAddress. Each successful load also computes and logs the distance from the
 * stored device coordinates to each address whose coordinates parse.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.GetAllAddress;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.model.address.AddressData;
import com.dalmevio.model.address.EditAddress;
import com.dalmevio.model.address.GetAddress;
import com.dalmevio.model.address.RemoveAddress;
import com.dalmevio.utils.IntentAndFragmentService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAddressFragment extends BaseFragment {
    /**
     * Shared by the adapter and the delete listener. Positions from the adapter index into it, so
     * both must see the same list.
     */
    List<AddressData> addressList1 = new ArrayList<>();
    @BindView(R.id.rv_get_address)
    RecyclerView rv_get_address;
    GetAllAddress addressAdapter;
    /**
     * Assigned after callGetAddressList is enqueued. The adapter is created only in onResponse,
     * which runs later, so it receives this listener.
     */
    GetAllAddress.OnRemoveAddress onRemoveAddress;
    /**
     * Holds the distance to the last address whose coordinates parsed, and is overwritten on each
     * pass of the loop.
     */
    double distance=0;
    public GetAddressFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Address", false, true, false);
        setLayoutVertically(rv_get_address);
        callGetAddressList();

        onRemoveAddress = new GetAllAddress.OnRemoveAddress() {
            @Override
            public void onAddressSelected(int pos) {

            }

            @Override
            public void onDeleteAddress(int pos) {
                RemoveAddress removeAddress = new RemoveAddress();
                // The id is read before the removal, because pos no longer points at this address
                // afterwards.
                removeAddress.setAddress_id(addressList1.get(pos).getId());
                // The address leaves the list and the screen before the server answers. A failed
                // request shows the error and reloads the list from the server.
                addressList1.remove(pos);
                addressAdapter.notifyDataSetChanged();
                callRemoveAddress(removeAddress);

            }
        };
    }

    private void callGetAddressList() {
        try {
            if (appController.isInternet()) {
                appController.showProgress();
                Call<GetAddress> getAddressCall = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).getAddressList();

                getAddressCall.enqueue(new Callback<GetAddress>() {
                    @Override
                    public void onResponse(Call<GetAddress> call, Response<GetAddress> response) {
                        appController.dismissProgress();

                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                // The list is cleared and refilled in place, so the positions the
                                // listener receives match the new adapter.
                                addressList1.clear();
                                addressList1.addAll(response.body().getAddressData());
                                addressAdapter = new GetAllAddress(addressList1, getContext(), onRemoveAddress);
                                rv_get_address.setAdapter(addressAdapter);
                                Log.i("addressList", "" + addressList1.size());

                                // Goes over every loaded address. The computed distance goes only
                                // to the log and to the distance field.
                                for(int i=0;i<addressList1.size();i++){

                                   // Compares the stored device latitude and longitude with each
                                   // address. An address is skipped when the stored values or its
                                   // coordinates are missing or do not parse as doubles.
                                   try {
                                       distance= appController.getDistance(Double.parseDouble(sp.getPrefData("latitude")),Double.parseDouble(sp.getPrefData("longitude")),
                                               Double.parseDouble(addressList1.get(i).getLatitude()),Double.parseDouble(addressList1.get(i).getLongitude()));
                                   } catch (NumberFormatException | NullPointerException e) {
                                       continue;
                                   }

                                   Log.i("distance","abc"+distance);
                                }

                            } else {
                                // A false status with an empty address list is reported with code
                                // 1. Otherwise, the body's error value is passed to
                                // serverErrorDisplay.
                                if (response.body().getAddressData().size() == 0) {
                                    appController.serverErrorDisplay(1);
                                } else {
                                    appController.serverErrorDisplay(response.body().getError());

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAddress> call, Throwable t) {
                        appController.dismissProgress();
                        appController.serverErrorDisplay(0);
                    }
                });
            } else {
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);

            }
        } catch (Exception e) {
            // Exceptions while building or sending the call are printed, and no message is shown.
            e.printStackTrace();
        }
    }

    /**
     * Sends the delete for an address that has already left the list, which is why success only
     * shows a toast.
     */
    private void callRemoveAddress(RemoveAddress removeAddress) {
        try {
            if (appController.isInternet()) {
                appController.showProgress();
                Call<EditAddress> addressCall = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).removeAddress(removeAddress);

                addressCall.enqueue(new Callback<EditAddress>() {
                    @Override
                    public void onResponse(Call<EditAddress> call, Response<EditAddress> response) {
                        appController.dismissProgress();

                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                appController.dismissProgress();
                                appController.toast("Address is removed");

                            } else {
                                // A refused delete shows the server error without reloading the
                                // list.
                                appController.serverErrorDisplay(response.body().getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EditAddress> call, Throwable t) {
                        appController.dismissProgress();
                        appController.serverErrorDisplay(0);
                        callGetAddressList();
                    }
                });


            } else {
                // Offline, the row stays removed locally and NoInternet replaces the screen.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.get_address;
    }
}
