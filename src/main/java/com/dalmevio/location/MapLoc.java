/*
 * Lets the user confirm a point on a map and save it as an address with a landmark and type.
 * onViewCreated takes the starting coordinates and address from the fragment arguments; when there
 * are no arguments, it uses the first address geocoded from the current GPS fix. It then checks
 * Play services and OpenGL ES support before it asks for the map asynchronously. onMapReady
 * centres the camera and drops a draggable marker. onMarkerDragEnd reverse-geocodes the drop
 * point, stores it in the preference session, and updates the label and the coordinates that are
 * later sent. saveAddress validates the input, and callAddAddressApi posts it and pops back when
 * the save succeeds.
 */
package com.dalmevio.location;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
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
import com.dalmevio.utils.GPSTracker;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MapLoc extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerDragListener {
    String address, area;
    /**
     * Address type code for the request, set by saveAddress: "1" for home, "2" for office and "3"
     * for other.
     */
    String type;
    GPSTracker gps;
    Bundle bundle;
    /**
     * Coordinates of the chosen point. They stay 0.0 when the arguments lack them or no GPS
     * address is found, and onMarkerDragEnd replaces them only when the dropped spot geocodes to
     * an address.
     */
    double latitude, longitude;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.bt_save_address)
    Button bt_save_address;
    @BindView(R.id.et_landmark)
    EditText et_landmark;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_office)
    RadioButton rb_office;
    @BindView(R.id.rb_other)
    RadioButton rb_other;
    @BindView(R.id.rg_address_type)
    RadioGroup rg_address_type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Location", false, false, false);
        gps = new GPSTracker(getActivity());
        bundle = getArguments();
        // Arguments take priority over GPS. Missing keys fall back to 0.0 and empty strings, and
        // the device location is not read at all.
        if (bundle != null) {
            latitude = bundle.getDouble("latitude", 0.0);
            longitude = bundle.getDouble("longitude", 0.0);
            address = bundle.getString("address", "");
            area = bundle.getString("area", "");
        } else {
            // Without arguments, the first geocoded address supplies both the text and the
            // coordinates, so the coordinates come from the Address rather than straight from GPS.
            // With no fix or no result, address stays null and the coordinates stay 0.0.
            if (gps.canGetLocation()) {
                List<Address> list = appController.getLocation(gps.getLatitude(), gps.getLongitude());
                if (list.size() > 0) {
                    address = list.get(0).getAddressLine(0);
                    latitude = list.get(0).getLatitude();
                    longitude = list.get(0).getLongitude();
                }
            }
        }
        tv_address.setText(address);
        // The map is loaded only when Play services and OpenGL ES 2 or later are present.
        // Otherwise readyToGo has already shown a toast, and the screen has no map.
        if (readyToGo()) {
            mapFrag = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            // Camera and marker setup happen only on a fresh creation. After recreation, needsInit
            // stays false, so onMapReady does not add a second marker.
            if (savedInstanceState == null) {
                needsInit = true;
            }
            mapFrag.setRetainInstance(true);
            // onMapReady runs later with the map, not during this call.
            mapFrag.getMapAsync(this);
        }
    }

    /**
     * Checks run in order. An empty landmark marks the field with an error and stops; if no type
     * is checked, a toast is shown and it stops. Otherwise the shown address, the landmark, the
     * type and the current coordinates are sent. For example, with home checked and latitude 12.5,
     * the request gets type "1" and latitude "12.5".
     */
    @OnClick(R.id.bt_save_address)
    public void saveAddress() {
        if (TextUtils.isEmpty(et_landmark.getText().toString())) {
            appController.dismissProgress();
            appController.focusErrorField(et_landmark, "Enter Landmark");
        } else {
            if (!rb_home.isChecked() && !rb_office.isChecked() && !rb_other.isChecked()) {
                appController.dismissProgress();
                appController.toast("Please select Address Type");
            } else {
                appController.dismissProgress();
                if (rb_home.isChecked()) {
                    type = "1";
                } else if (rb_office.isChecked()) {
                    type = "2";
                } else if (rb_other.isChecked()) {
                    type = "3";
                }
                callAddAddressApi(tv_address.getText().toString(), et_landmark.getText().toString(), type, String.valueOf(latitude), String.valueOf(longitude), tv_address.getText().toString());
            }
        }
    }

    private boolean needsInit = false;

    /**
     * On first creation it moves the camera to the chosen point at zoom 15, animates to the same
     * position, and adds a draggable marker titled with the your_location string. The adapter and
     * listeners are attached on every call, so drag handling also works after recreation.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        if (needsInit) {
            LatLng latLng = new LatLng(latitude, longitude);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(15).build();
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            addMarker(map, latitude, longitude, R.string.your_location);
        }
        map.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
        map.setOnInfoWindowClickListener(this);
        map.setOnMarkerDragListener(this);
    }

    /**
     * Tapping a marker's info window shows the marker's title as a long toast.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        Toast.makeText(getActivity(), marker.getTitle(), Toast.LENGTH_LONG).show();
    }

    /**
     * Drag start and drag progress are only logged, using %f with six decimals. Nothing changes
     * until the drop.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {
        LatLng pos = marker.getPosition();
        Log.d(getClass().getSimpleName(), String.format("Drag from %f:%f", pos.latitude, pos.longitude));
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        LatLng pos = marker.getPosition();
        Log.d(getClass().getSimpleName(), String.format("Dragging to %f:%f", pos.latitude, pos.longitude));
    }

    /**
     * On drop, the new position is reverse-geocoded. If an address is found, the first result's
     * line and coordinates go into the preference session with type "Now", latitude and longitude
     * are updated for saving, and the label is read back from the "location" preference. If
     * nothing is found, the marker stays where it was dropped, but the saved coordinates and label
     * keep their old values.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        LatLng pos1 = marker.getPosition();
        Log.d(getClass().getSimpleName(), String.format("Dragged to %f:%f", pos1.latitude, pos1.longitude));
        List<Address> list = appController.getLocation(pos1.latitude, pos1.longitude);
        // The geocoder may find no address for the dropped position
        if (list.size() > 0) {
            String addressLine = list.get(0).getAddressLine(0);
            area = list.get(0).getFeatureName();
            sp.createLocationSession(addressLine, String.valueOf(pos1.latitude), String.valueOf(pos1.longitude), "Now");
            latitude = pos1.latitude;
            longitude = pos1.longitude;
            tv_address.setText("" + sp.getPrefData("location"));
        }
    }

    private SupportMapFragment mapFrag;

    /**
     * Markers are draggable so that onMarkerDragEnd can move the saved point. title is a string
     * resource id that getString resolves.
     */
    private void addMarker(GoogleMap map, double lat, double lon, int title) {
        map.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lon))
                .title(getString(title))
                .draggable(true));
    }

    static final String TAG_ERROR_DIALOG_FRAGMENT = "errorDialog";

    /**
     * Returns true only when Play services reports SUCCESS and the OpenGL ES major version is at
     * least 2. Every other outcome shows a toast and returns false: "no map" for a low OpenGL
     * version or an unresolvable services status, and "error" when the user could resolve the
     * services problem.
     */
    protected boolean readyToGo() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int status = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (status == ConnectionResult.SUCCESS) {
            if (getVersionFromPackageManager(getActivity()) >= 2) {
                // Google Play services is available
                // and the version requirement is satisfied...
                return true;
            } else {
                // Google Play services is available
                // but the version code is insufficient.
                Toast.makeText(getActivity(), "no map", Toast.LENGTH_LONG).show();
                return false;
            }

        } else {
            if (apiAvailability.isUserResolvableError(status)) {
                // Google Play services was not available,
                // but the user can resolve the error.
                appController.toast("error");
            } else {
                Toast.makeText(getActivity(), "no map", Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Returns the major OpenGL ES version from the first unnamed system feature. An empty feature
     * list, no unnamed entry or an undefined version all count as version 1.
     */
    private static int getVersionFromPackageManager(Context context) {
        PackageManager packageManager = context.getPackageManager();
        FeatureInfo[] featureInfos = packageManager
                .getSystemAvailableFeatures();
        if (featureInfos != null && featureInfos.length > 0) {
            for (FeatureInfo featureInfo : featureInfos) {
                // Null feature name means this feature is the open gl es version feature.
                if (featureInfo.name == null) {
                    if (featureInfo.reqGlEsVersion != FeatureInfo.GL_ES_VERSION_UNDEFINED) {
                        return getMajorVersion(featureInfo.reqGlEsVersion);
                    } else {
                        return 1; // Lack of property means OpenGL ES version 1
                    }
                }
            }
        }
        return 1;
    }

    private static int getMajorVersion(int glEsVersion) {
        // The major version sits in the upper 16 bits, and masking then shifting keeps only that
        // part. For example, 0x00020000 gives 2 and 0x00030001 gives 3.
        return ((glEsVersion & 0xffff0000) >> 16);
    }

    /**
     * Shows the Play services error dialog for the code stored in its arguments, and finishes the
     * host activity when the dialog is dismissed.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        static final String ARG_ERROR_CODE = "errorCode";

        /**
         * The code is stored in the arguments so that it survives recreation of the fragment.
         */
        static AbstractMapActivity.ErrorDialogFragment newInstance(int errorCode) {
            final AbstractMapActivity.ErrorDialogFragment fragment = new AbstractMapActivity.ErrorDialogFragment();

            final Bundle args = new Bundle();
            args.putInt(ARG_ERROR_CODE, errorCode);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final int errorCode = getArguments().getInt(ARG_ERROR_CODE);

            return GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), errorCode, 0);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }


    /**
     * Shows progress, builds an authenticated ProfileApi client from the stored "authKey"
     * preference, and sends the add-address request. ApiClient.getApiResponse reports back through
     * Success, Failure or Error.
     */
    private void callAddAddressApi(String address, String landmark, String type, String latitude, String longitude, String location) {
        appController.showProgress();
        ProfileApi apiService = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
        Call<ResponseBody> call = apiService.addAddress(address, landmark, type, latitude, longitude, address);
        ApiClient.getApiResponse(call, new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                // The user may have left the screen before the answer arrived.
                if (getContext() == null) return;
                // A null body ends with progress dismissed and no message shown. A body that is
                // not JSON with a boolean "status" shows server error display 0.
                if (response.body() != null) {
                    String res = response.body().string();
                    JSONObject mainObj;
                    try {
                        mainObj = new JSONObject(res);
                        boolean status = mainObj.getBoolean("status");
                        // When status is true, a non-cancelable dialog confirms the save. Only its
                        // OK button stores the location session with the address type, tells
                        // ActivityHome that the location changed, and pops this fragment off the
                        // back stack.
                        if (status) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                            // Setting Dialog Title
                            alertDialog.setTitle(Html.fromHtml("<font color='#635e5b'>Save Address</font>"));
                            // Setting Dialog Message
                            alertDialog.setMessage("Address Saved Successfully");
                            // On pressing OK button
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    sp.createLocationSession(address, String.valueOf(latitude), String.valueOf(longitude), type);
                                    ((ActivityHome) getActivity()).locationChanged();
                                    getFragmentManager().popBackStack();
                                }
                            });
                            // Showing Alert Message
                            AlertDialog savedDialog = alertDialog.create();
                            savedDialog.setCancelable(false);
                            savedDialog.show();
                        } else {
                            // When status is false, the server's "message" text is shown as an
                            // error toast.
                            appController.dismissProgress();
                            appController.errorToast(mainObj.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        appController.serverErrorDisplay(0);
                    }
                }
            }

            // A non-success HTTP response shows its status message.
            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            // A request that ends in a throwable replaces the container with the NoInternet
            // fragment.
            @Override
            public void Error(Throwable throwable) {
                appController.dismissProgress();
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }


    /**
     * This fragment shares fragment_map_picker with MapPickerFragment. The layout must therefore
     * also hold the landmark field and type buttons that only this fragment binds.
     */
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_map_picker;
    }
}
