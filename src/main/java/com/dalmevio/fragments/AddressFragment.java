/*
 * The Save button validates the landmark and then the address type, maps the chosen radio to a
 * type code and posts the address through addAddress. On a true status it shows a non-cancelable
 * dialog. Its OK stores the location session, calls ActivityHome.locationChanged and pops back. A
 * non-2xx answer or a false status is reported through errorToast, and no answer shows NoInternet.
 */
package com.dalmevio.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Details of a new address: landmark and type for the position in the arguments, or the stored
 * location without arguments, saved through the profile API as MapLoc does.
 */
public class AddressFragment extends BaseFragment {
    String address, type;
    double latitude, longitude;

    TextView tv_address;
    EditText et_landmark;
    RadioButton rb_home, rb_office, rb_other;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Address Details", false, false, false);
        tv_address = view.findViewById(R.id.tv_address);
        et_landmark = view.findViewById(R.id.et_landmark);
        rb_home = view.findViewById(R.id.rb_home);
        rb_office = view.findViewById(R.id.rb_office);
        rb_other = view.findViewById(R.id.rb_other);
        // With arguments, a missing latitude or longitude becomes 0.0 and a missing address
        // becomes "". Without arguments, the stored latitude and longitude must be numeric
        // strings, or parseDouble throws.
        Bundle bundle = getArguments();
        if (bundle != null) {
            latitude = bundle.getDouble("latitude", 0.0);
            longitude = bundle.getDouble("longitude", 0.0);
            address = bundle.getString("address", "");
        } else {
            latitude = Double.parseDouble(sp.getPrefData("latitude"));
            longitude = Double.parseDouble(sp.getPrefData("longitude"));
            address = sp.getPrefData("location");
        }
        tv_address.setText(address);
        view.findViewById(R.id.bt_save_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    public void saveAddress() {
        // Checks run in order, landmark first, so an empty landmark is reported even when no type
        // is chosen.
        if (TextUtils.isEmpty(et_landmark.getText().toString())) {
            appController.focusErrorField(et_landmark, "Enter Landmark");
        } else if (!rb_home.isChecked() && !rb_office.isChecked() && !rb_other.isChecked()) {
            appController.toast("Please select Address Type");
        } else {
            // Maps the checked radio to a code: home is "1", office is "2" and other is "3". For
            // example, office checked sends "2".
            if (rb_home.isChecked()) {
                type = "1";
            } else if (rb_office.isChecked()) {
                type = "2";
            } else {
                type = "3";
            }
            callAddAddressApi(address, et_landmark.getText().toString(), type, String.valueOf(latitude), String.valueOf(longitude));
        }
    }

    private void callAddAddressApi(final String address, String landmark, final String type, final String latitude, final String longitude) {
        appController.showProgress();
        ProfileApi apiService = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
        // The address is passed as both the first and the last argument of addAddress.
        Call<ResponseBody> call = apiService.addAddress(address, landmark, type, latitude, longitude, address);
        ApiClient.getApiResponse(call, new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                if (response.body() != null) {
                    try {
                        // A body that is not valid JSON, or that lacks status or message, is
                        // caught below and only printed, with progress already dismissed.
                        JSONObject mainObj = new JSONObject(response.body().string());
                        if (mainObj.getBoolean("status")) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                            alertDialog.setTitle(Html.fromHtml("<font color='#635e5b'>Save Address</font>"));
                            alertDialog.setMessage("Address Saved Successfully");
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // The session is stored only when the user taps OK, not when
                                    // the response arrives, and the type code goes into the fourth
                                    // argument.
                                    sp.createLocationSession(address, latitude, longitude, type);
                                    ((ActivityHome) getActivity()).locationChanged();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            AlertDialog savedDialog = alertDialog.create();
                            // With the dialog non-cancelable, OK is its only exit, so a successful
                            // save always reaches the session update and the pop.
                            savedDialog.setCancelable(false);
                            savedDialog.show();
                        } else {
                            appController.errorToast(mainObj.getString("message"));
                        }
                    } catch (JSONException e) {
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
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.loc_address;
    }
}
