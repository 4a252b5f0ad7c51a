/*
 * Shows the order-confirmation screen. It reads the order type, item count, total price and a
 * latitude/longitude pair from the fragment arguments, writes them into the bound text views, and
 * shows a delivery-time window only when ConstantVar.delivery_type is 1. A map child fragment is
 * created or reused and given a marker at the passed coordinates once the map is ready. Two text
 * views lead on to MyOrdersFragment or HomeFragment through IntentAndFragmentService. The
 * @BindView fields are read in onViewCreated, so they must be bound by then.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.constants.ConstantVar;
import com.dalmevio.utils.IntentAndFragmentService;

import java.util.Calendar;

public class OrderSuccessFullFragment extends BaseFragment {


    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_num_items)
    TextView tv_num_items;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_delivery_date)
    TextView tv_delivery_date;
    @BindView(R.id.tv_goto_my_orders)
    TextView tv_goto_my_orders;
    @BindView(R.id.tv_continue_shopping)
    TextView tv_continue_shopping;

    /**
     * Filled from the arguments in onViewCreated; they stay null when no arguments bundle is set.
     */
    String order_type,num_items,total_price;
    /**
     * Default to 0 when the keys or the bundle are missing, which puts the map marker at 0,0.
     */
    double latitude, longitude;
    private GoogleMap googleMap;
    private SupportMapFragment mSupportMapFragment;

    @Override
    protected int getFragmentLayout() {
        return R.layout.order_confirmation;
    }


    @Override
    public void onCreate( @Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }



    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome)getActivity()).setToolBarName(true,"Confirmation",false,false,false);

        // Hides any progress indicator that appController is still showing when this screen opens.
        appController.dismissProgress();

        Bundle bundle=getArguments();
        if (bundle != null) {
            order_type = bundle.getString("order_type", null);
            num_items = bundle.getString("num_items", null);
            total_price = bundle.getString("total_price", null);
            latitude = bundle.getDouble("latitude", 0);
            longitude = bundle.getDouble("longitude", 0);

        }
        Log.i("latit",latitude + "longitu" +longitude);



        // Hour of the current local time on a 24-hour clock, the start point for the delivery
        // window below.
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);


        // String concatenation turns a missing count into the text "Items : null".
        tv_num_items.setText("Items : "+num_items);
        tv_total_price.setText("Total Price : "+getContext().getResources().getString(R.string.rupees)+total_price);

        // Only the "Try N Buy" type, matched case-insensitively, writes into tv_order_type; any
        // other type leaves the layout's text unchanged.
        if(order_type.equalsIgnoreCase("Try N Buy")){
            tv_order_type.setText(""+order_type);

        }

        // String.valueOf lets delivery_type be compared with "1" as text.
        if(String.valueOf(ConstantVar.delivery_type).equalsIgnoreCase("1")){
            tv_delivery_date.setVisibility(View.VISIBLE);
            // The window opens 3 to 4 hours from now, wrapped with % 24 and not zero-padded. At
            // hour 14 it reads "17:00 to 18:00 today". At hour 22 it reads "1:00 to 2:00
            // tomorrow". At hour 20, hour+3 is 23, so it reads "23:00 to 0:00 today".
            tv_delivery_date.setText(getActivity().getResources().getString(R.string.delivery_time)+" "+(hour+3)%24+":00"+" to "+(hour+4)%24+":00"+(hour+3 < 24 ? " today" : " tomorrow"));

        }else {
            tv_delivery_date.setVisibility(View.GONE);
        }



        // Reuses a map fragment already attached under R.id.mapwhere, so a recreated view does not
        // add a second map.
        mSupportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapwhere);
        if (mSupportMapFragment == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager()
                    .beginTransaction();
            mSupportMapFragment = SupportMapFragment.newInstance();
            // commit() schedules the replace rather than running it immediately.
            fragmentTransaction.replace(R.id.mapwhere, mSupportMapFragment).commit();
        }
        if (mSupportMapFragment != null) {
            // The callback runs once the map is ready and reads the latitude and longitude fields
            // at that time.
            mSupportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap mMap) {
                    if (mMap != null) {
                        mMap.getUiSettings().setAllGesturesEnabled(true);
                        LatLng sydney = new LatLng(latitude,longitude);
                        mMap.addMarker(new MarkerOptions().position(sydney).title("Delivery LocationFragment")).showInfoWindow();
                        // Centers the camera on the marker at zoom 15.
                        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(sydney).zoom(15).build()));
                    }
                }
            });
        }


        tv_goto_my_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both listeners swap a fragment into R.id.container. They differ only in the
                // fragment created and in the seventh argument, false here and true for
                // HomeFragment.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new MyOrdersFragment(), null, true, null,false, null);
            }
        });

        tv_continue_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new HomeFragment(), null, true, null,true, null);
            }
        });

    }


}
