/*
 * Keeps one progress dialog for the whole app by following the activity lifecycle: it registers
 * itself for callbacks, makes each resumed activity the dialog's context, and dismisses the dialog
 * when that activity is destroyed. The other helpers (toasts, error texts, connectivity,
 * geocoding, distance, number formatting) use the application itself and need no live screen.
 * onCreate builds both API interfaces once, so they exist before any activity starts.
 */
package com.dalmevio.utils;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.dalmevio.apiInterface.LoginRegInterface;
import com.dalmevio.apiInterface.PageApi;
import com.dalmevio.controller.ApiClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The application object: shared progress indicator, toasts, fragment switching, connectivity and
 * geocoding helpers, and the API interfaces used before a session exists.
 */
public class DalmeVioAppController extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Both are built with a null auth key, for calls made before a session exists.
     */
    public LoginRegInterface loginRegInterface;
    public PageApi pageApi;

    /**
     * Whichever ran last, setContext or a resume, decides the window the next dialog opens in.
     */
    private Context context;
    /**
     * At most one dialog at a time; null whenever none is showing.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        loginRegInterface = ApiClient.getApiClientWithAuth(null).create(LoginRegInterface.class);
        pageApi = ApiClient.getApiClientWithAuth(null).create(PageApi.class);
        // From here on, the resume and destroy callbacks below run for every activity in the app.
        registerActivityLifecycleCallbacks(this);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void showProgress() {
        // A second call while a dialog shows does nothing, so repeated calls never stack dialogs.
        if (progressDialog != null && progressDialog.isShowing()) return;
        try {
            // Showing a dialog on a context with no live window throws; the catch then clears the
            // field so the next call tries again and dismissProgress has nothing to dismiss.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            // The back key cannot close it, so only dismissProgress or the destruction of its
            // activity removes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (RuntimeException e) {
            progressDialog = null;
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (RuntimeException ignored) {
            }
        }
        // Cleared even when dismissing failed, so the next showProgress builds a new dialog.
        progressDialog = null;
    }

    public void toast(String message) {
        // Uses the application as context, so toasts work with no activity in front.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void errorToast(String message) {
        // Null or empty text falls back to the generic message.
        toast(message == null || message.isEmpty() ? "Something went wrong" : message);
    }

    public void focusErrorField(EditText editText, String message) {
        editText.setError(message);
        editText.requestFocus();
    }

    public boolean isInternet() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no network the active info is null, which counts as no internet.
        return info != null && info.isConnected();
    }

    /**
     * 0: the server could not be reached or answered something unreadable; 1: nothing was found;
     * any other value is the server's own error code.
     */
    public void serverErrorDisplay(int code) {
        // Example: code 503 shows "Something went wrong (error 503)".
        if (code == 0) errorToast("Server is not responding. Please try again later");
        else if (code == 1) errorToast("No data found");
        else errorToast("Something went wrong (error " + code + ")");
    }

    /**
     * Replaces the container with the fragment. True adds the change to the back stack; false
     * makes the fragment the screen's root.
     */
    public void fragmentParent(FragmentActivity activity, int containerId, Fragment fragment, Bundle bundle, boolean addToBackStack) {
        // Passes no tag, animation on, and no back stack name.
        IntentAndFragmentService.replaceFragment(activity, containerId, fragment, bundle, addToBackStack, null, true, null);
    }

    /**
     * Reverse geocoding; an empty list when the geocoder finds nothing or fails.
     */
    public List<Address> getLocation(double latitude, double longitude) {
        try {
            // At most one result is asked for, so the list holds zero or one address; the geocoder
            // can throw when its service is unavailable, which the catch turns into the empty
            // list.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null) return addresses;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Distance in kilometres.
     */
    public double getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        // distanceBetween writes metres into results[0]; 1500 m gives 1.5.
        return results[0] / 1000.0;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static String retDecFmt(double value) {
        // Always one decimal: 3 becomes "3.0" and 12.345 becomes "12.3".
        return new DecimalFormat("0.0").format(value);
    }

    // Progress dialogs need a live window: the resumed activity becomes the context.
    @Override
    public void onActivityResumed(Activity activity) {
        // Overrides any context set through setContext.
        context = activity;
    }

    /**
     * The empty callbacks are required by ActivityLifecycleCallbacks and have no work here.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the dialog's own activity counts; destroying some other activity leaves the dialog
        // showing.
        if (context == activity) dismissProgress();
    }
}
