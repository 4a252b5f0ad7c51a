/*
 * Runs the main screen, which has a toolbar, a navigation drawer and one fragment container.
 * onCreate binds to LocationService, sends the stored push registration id to the server, and puts
 * either HomeFragment or ViewProductFragment into R.id.container. Drawer handlers and a few click
 * listeners swap other fragments into that container through appController.fragmentParent. Other
 * code calls the public setters (setToolBarName, setCartCount, setNotificationCount,
 * updateProfile, locationChanged) to update the toolbar and the drawer header. Location text,
 * profile data and badge counts are read from the preference store sp. The service binding made in
 * onCreate is released in onDestroy, guarded by locBound.
 */
package com.dalmevio.activities;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Address;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.fragments.AboutUs;
import com.dalmevio.fragments.CompareFragment;
import com.dalmevio.fragments.ContactUs;
import com.dalmevio.fragments.FeedbackFragment;
import com.dalmevio.fragments.GetAddressFragment;
import com.dalmevio.fragments.GetCartFragment;
import com.dalmevio.fragments.HomeFragment;
import com.dalmevio.fragments.MyOrdersFragment;
import com.dalmevio.fragments.NoInternet;
import com.dalmevio.fragments.PrivacyPolicy;
import com.dalmevio.fragments.ProfileFragment;
import com.dalmevio.fragments.ReturnPolicy;
import com.dalmevio.fragments.ShippingnDelivery;
import com.dalmevio.fragments.TermsOfUse;
import com.dalmevio.fragments.ViewProductFragment;
import com.dalmevio.fragments.WishListFragment;
import com.dalmevio.location.AutocompleteLocationFragment;
import com.dalmevio.service.LocationService;
import com.dalmevio.utils.GPSTracker;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityHome extends BaseActivity implements DrawerLayout.DrawerListener,View.OnClickListener  {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.ivMenu)
    ImageView ivMenu;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.cartcount)
    TextView tv_cartcount;

    @BindView(R.id.tv_notification_count)
    TextView tv_notification_count;

    @BindView(R.id.drawer_view)
    ConstraintLayout drawer_view;

    @BindView(R.id.profile_name)
    TextView profilename;

    @BindView(R.id.profile_mobile)
    TextView profilemobile;

    @BindView(R.id.profile_image)
    ImageView profileimg;

    @BindView(R.id.rl_cart)
    RelativeLayout rl_cart;

    @BindView(R.id.rl_notification)
    RelativeLayout rl_notification;

    @BindView(R.id.iv_notification)
    ImageView iv_notification;


    /**
     * onActivityResult compares against this code to recognise a place-autocomplete result; it is
     * public, static and not final.
     */
    public static int PLACE_AUTOCOMPLETE_REQUEST_CODE = 100;
    GPSTracker gps;
    /**
     * Push registration id read in onCreate from the notification_firebase preferences; it is null
     * when none was stored and is sent to the server as it is.
     */
    String regId;

    /**
     * Set only when the LocationService connection arrives, so it stays null until then.
     */
    LocationService locService;

    // Flag to check this activity is bound to Service or not
    Boolean locBound;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_home;
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because BaseActivity inflates the layout, binds the views and assigns
        // appController and sp, all of which are used below.
        super.onCreate(savedInstanceState);
        connectLoct();
        regId = getApplicationContext().getSharedPreferences("notification_firebase",Context.MODE_PRIVATE).getString("regId",null);
        // Device type 1 is sent with the id, and the progress indicator is shown until the
        // request's callback runs.
        callUpdateDeviceId(regId,1);
        Bundle bundle = getIntent().getExtras();
        // Any extras at all route to ViewProductFragment with the whole bundle as its arguments.
        // Both base screens pass the false flag, as home() does, while drawer screens pass true.
        if(bundle==null){
            appController.fragmentParent(ActivityHome.this, R.id.container, new HomeFragment(),null,false);
        }else {
            appController.fragmentParent(ActivityHome.this, R.id.container, new ViewProductFragment(),bundle,false);
        }
        drawerLayout.setDrawerListener(this);

        ivMenu.setOnClickListener(this);
        // If getPrefData returns null, concatenating with an empty string shows the text "null"
        // instead of throwing.
        profilename.setText(""+sp.getPrefData("name"));
        profilemobile.setText(""+sp.getPrefData("mobNo"));
        Picasso.with(getApplicationContext()).load(sp.getPrefData("profileImg")).into(profileimg);
        // A stored count of 0 hides the cart badge; see setCartCount.
        setCartCount(sp.getPrefCount("cartCount"));
        setNotificationCount(sp.getPrefCount("notificationCount"));
        // The address is looked up only when the stored location equals the literal "location".
        // Any other value is an address already found; NoInternet shows only without a connection.
        if(sp.getPrefData("location").equalsIgnoreCase("location")){
            try {
                // A coordinate that fails to parse, or an empty address list (where get(0)
                // throws), lands in the catch below.
                List<Address> addresses = appController.getLocation(Double.parseDouble(sp.getPrefData("latitude")), Double.parseDouble(sp.getPrefData("longitude")));
                Address address = addresses.get(0);
                String address_str = address.getAddressLine(0);
                // Saves the first address line with the same coordinates. tv_location and the
                // title are then read back from sp, not set from address_str.
                sp.createLocationSession(address_str, sp.getPrefData("latitude"), sp.getPrefData("longitude"), "Now");
                tv_location.setText(""+sp.getPrefData("location"));
                toolbar_title.setText(""+sp.getPrefData("locationTitle"));
            }catch (Exception e){
                appController.toast("Location is not detected. Please try again later");
                // Binds to LocationService again with the same mLocConnection and overwrites
                // locBound with the new result.
                connectLoct();
                Log.e("sadd","exception: "+e);
            }
        }

        else if (!appController.isInternet()) {
            // NoInternet is placed on top of the fragment already added above, with the true flag.
            appController.fragmentParent(ActivityHome.this, R.id.container, new NoInternet(), null, true);
        }
        // Runs on every path, so the view shows whatever location is stored even when the lookup
        // above failed.
        tv_location.setText(""+sp.getPrefData("location"));
        // Opens the cart the same way the drawer's cart() handler does, but leaves the drawer as
        // it is.
        rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appController.fragmentParent(ActivityHome.this, R.id.container, new GetCartFragment(),null,true);
            }
        });

    }

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The notification count is re-read each time the activity comes to the foreground; the
        // cart count is read only in onCreate and when setCartCount is called.
        setNotificationCount(sp.getPrefCount("notificationCount"));
    }

    /**
     * Sets the toolbar's visibility and title, and chooses menu-plus-location or back arrow
     * depending on isHome. The cart and bell visibility are applied even when the toolbar is
     * hidden. Example: (true, "Cart", false, false, false) shows the back arrow, hides the menu,
     * location, cart and bell, and sets the title to "Cart".
     */
    public void setToolBarName(boolean visibility,String toolbartitle,boolean isHome,boolean iscart,boolean isnoti){
        if(visibility){
            toolbar.setVisibility(View.VISIBLE);
            toolbar_title.setText(toolbartitle);
            if(isHome) {
                ivMenu.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                tv_location.setVisibility(View.VISIBLE);
            }
            else {
                ivMenu.setVisibility(View.GONE);
                tv_location.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
            }
        }else {
            toolbar.setVisibility(View.GONE);
        }
        if(iscart)
            rl_cart.setVisibility(View.VISIBLE);
        else rl_cart.setVisibility(View.GONE);

        if(isnoti)
            rl_notification.setVisibility(View.VISIBLE);
        else rl_notification.setVisibility(View.GONE);

    }

    /**
     * Refreshes only the drawer header views; nothing is written to sp here.
     */
    public void updateProfile(String name,String mobile,String image){
        profilename.setText(""+name);
        profilemobile.setText(""+mobile);
        Picasso.with(getApplicationContext()).load(image).into(profileimg);
    }

    /**
     * Makes the badge visible first, then hides it or sets its text. Example: 0 or -3 hide it, 5
     * shows "5", 12 shows "9+".
     */
    public void setCartCount(int count){
        tv_cartcount.setVisibility(View.VISIBLE);
        if(count<=0){
            tv_cartcount.setVisibility(View.GONE);
        }else if(count>9){
            tv_cartcount.setText("9+");
        }else tv_cartcount.setText(""+count);
    }

    /**
     * Same rules as setCartCount: at most nine is shown as a number, and above that "9+".
     */
    public void setNotificationCount(int count){
        tv_notification_count.setVisibility(View.VISIBLE);
        if(count<=0){
            tv_notification_count.setVisibility(View.GONE);
        }else if(count>9){
            tv_notification_count.setText("9+");
        }else tv_notification_count.setText(""+count);
    }

    /**
     * Sends the id with the authKey preference as auth. Each callback dismisses the progress shown
     * here. A reply whose status is false shows the server's message. A transport error replaces
     * the container with NoInternet.
     */
    private void callUpdateDeviceId(String deviceId,int deviceType){
        appController.showProgress();
        Call<ResponseBody>  call = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).updateDeviceId(deviceId,deviceType);
        ApiClient.getApiResponse(call, new ApiClient.ApiCallBack(){

            @Override
            public void Success(Response<ResponseBody> response) throws IOException, JSONException {
                appController.dismissProgress();
                // With no body, only the progress is dismissed and nothing is shown.
                if(response.body()!=null) {
                    // string() consumes the body, so it is read once into res and parsed from
                    // there.
                    String res = response.body().string();
                    Log.i("Update Device ID", res.toString());
                    JSONObject jsonObject = new JSONObject(res);
                    if (!jsonObject.getBoolean("status")) {
                        appController.dismissProgress();
                        appController.errorToast(jsonObject.getString("message"));
                    }
                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
                IntentAndFragmentService.replaceFragment(ActivityHome.this, R.id.container,  new NoInternet(), null, true, null,true,null);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only ivMenu is registered with this listener; a click opens the drawer when it is closed
        // and closes it when it is open.
        if(view.getId() == R.id.ivMenu) {
            if (drawerLayout.isDrawerOpen(drawer_view)) {
                drawerLayout.closeDrawers();
            }
            else {
                drawerLayout.openDrawer(drawer_view);
            }
        }
    }

    @OnClick(R.id.tv_location)
    public void changeLocation(){
        appController.fragmentParent(ActivityHome.this, R.id.container, new AutocompleteLocationFragment(),null,true);
    }

    @OnClick(R.id.iv_notification)
    public void notifications(){
        start(NotificationActivity.class,null,false);
    }

    /**
     * The four drawer callbacks are required by DrawerListener and do nothing here.
     */
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Each drawer handler below closes the drawer if it is open, then shows its screen. home uses
     * the false flag, as onCreate does, and the others pass true.
     */
    public void home(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new HomeFragment(),null,false);
    }

    public void profile(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new ProfileFragment(),null,true);
    }

    public void getAddress(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new GetAddressFragment(),null,true);
    }

    public void cart(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new GetCartFragment(),null,true);
    }

    public void wishlist(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new WishListFragment(),null,true);
    }

    public void compare(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new CompareFragment(),null,true);
    }

    public void orders(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new MyOrdersFragment(),null,true);
    }

    public void returnpolicy(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new ReturnPolicy(),null,true);
    }

    public void termsofuse(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new TermsOfUse(),null,true);
    }

    public void privacypolicy(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new PrivacyPolicy(),null,true);
    }

    public void aboutUs(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new AboutUs(),null,true);
    }

    public void contactUs(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new ContactUs(),null,true);
    }

    public void shipNDeliver(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new ShippingnDelivery(),null,true);
    }

    public void feedback(View view){
        if(drawerLayout.isDrawerOpen(drawer_view))
            drawerLayout.closeDrawers();
        appController.fragmentParent(ActivityHome.this,R.id.container,new FeedbackFragment(),null,true);
    }

    public void logout(View view){
        // Logout is delegated entirely to sp; this activity is not finished here.
        sp.logout();
    }

    public void backpressed(View view){
        onBackPressed();
    }

    public void locationChanged(){
        // Re-reads both the title and the location text from sp, for callers that have just
        // changed them.
        toolbar_title.setText(""+sp.getPrefData("locationTitle"));
        tv_location.setText(""+sp.getPrefData("location"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // getPlace decodes the selected place from the result intent; this branch runs
                // only on RESULT_OK.
                Place place = PlaceAutocomplete.getPlace(this, data);
                LatLng latLng=place.getLatLng();
                // Stores the place's name, not an address line, as the location, with its
                // coordinates as strings. Only tv_location is refreshed below, so toolbar_title
                // keeps its old text until locationChanged runs.
                sp.createLocationSession(String.valueOf(place.getName()),
                        String.valueOf(latLng.latitude),
                        String.valueOf(latLng.longitude),
                        "Now");
                tv_location.setText(""+sp.getPrefData("location"));
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                PlaceAutocomplete.getStatus(this, data);
            }
        }
    }

    /**
     * A failed bind is only logged. locBound records whether bindService registered the
     * connection, before any connection arrives.
     */
    private void connectLoct() {
        try {
            Intent intent = new Intent(this, LocationService.class);
            locBound = this.bindService(intent, mLocConnection, Context.BIND_AUTO_CREATE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The cast requires LocationService to hand back a LocalBinder; any other binder type throws
     * ClassCastException here.
     */
    private ServiceConnection mLocConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LocationService.LocalBinder binder = (LocationService.LocalBinder) service;
            locService = binder.getService();
            locBound = true;
            Log.e("LOC_SERVICE_BOUNDED","true");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // locService keeps its last reference; only the flag is cleared.
            locBound = false;
            Log.e("LOC_SERVICE_BOUNDED","false");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locBound is a Boolean that is null if bindService threw. Unbinding only when it is true
        // avoids IllegalArgumentException for a connection that is not registered.
        if(locBound != null && locBound) {
            unbindService(mLocConnection);
            // Reset so that a later check of locBound does not try to unbind again.
            locBound = false;
            Log.e("LOC_SERVICE", "UNBINDED");
        }
    }
}
