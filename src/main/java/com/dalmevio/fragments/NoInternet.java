/*
 * Shown in place of a screen that found no network connection. It binds LocationService as soon as
 * its view exists. Its OK button binds again and starts SplashActivity if a connection is now
 * present, and otherwise shows a short toast. The binding state lives in locBound and locService;
 * the ServiceConnection callbacks set it and onDestroy clears it.
 */
package com.dalmevio.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevio.R;
import com.dalmevio.activities.SplashActivity;
import com.dalmevio.service.LocationService;

public class NoInternet extends BaseFragment {

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        connectLoct();
    }

    @OnClick(R.id.tv_ok)
    public void Ok() {
        // Connectivity is checked again on each tap, so the user can retry after turning on mobile
        // data or Wi-Fi.
        if (appController.isInternet()) {
            connectLoct();
            start(SplashActivity.class, null, true);
        } else {
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.no_internet_layout;
    }


    private void connectLoct() {
        try {
            Intent locservice = new Intent(getContext(), LocationService.class);
            // bindService returns whether the connection was registered, and BIND_AUTO_CREATE
            // creates the service if it is not already running.
            locBound = getContext().bindService(locservice, mLocConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the binder to the service's LocalBinder once the connection completes and keeps the
     * LocationService it returns. onServiceDisconnected resets only the flag and leaves locService
     * as it was.
     */
    private ServiceConnection mLocConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LocationService.LocalBinder binder = (LocationService.LocalBinder) service;
            locService = binder.getService();
            locBound = true;
            Log.e("LOC_SERVICE_BOUNDED", "true");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            locBound = false;
            Log.e("LOC_SERVICE_BOUNDED", "false");
        }
    };

    /**
     * Whether bindService registered the connection; null if it threw. Boolean.TRUE.equals below
     * tolerates that null, where unboxing would throw NullPointerException.
     */
    Boolean locBound;
    LocationService locService;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds whenever bindService registered the connection, connected yet or not.
        if (Boolean.TRUE.equals(locBound)) {
            getContext().unbindService(mLocConnection);
            locBound = false;
            Log.e("LOC_SERVICE", "UNBINDED");
        }
    }
}
