package com.dalmevio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dalmevio.activities.ActivityHome;
import com.dalmevio.activities.LoginActivity;
import com.dalmevio.activities.SplashActivity;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.fragments.HomeFragment;
import com.dalmevio.fragments.LoginFragment;
import com.dalmevio.model.address.AddressData;
import com.dalmevio.model.address.RemoveAddress;
import com.dalmevio.service.LocationService;
import com.dalmevio.utils.SpInstance;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/**
 * Plays the host's part for the tests and the start example: the server, the device (permissions,
 * a location fix, the geocoder's answer), the launcher and the main looper.
 */
public final class AppHost {

    public static final double LAT = 28.6139, LNG = 77.2090;

    private AppHost() {
    }

    /** Starts the stand-in server on a free port and points the app at it through the setting. */
    public static ShopServer startServer() {
        ShopServer server = ShopServer.start(0);
        System.setProperty("dalmevio.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    public static void playDevice(double latitude, double longitude, String addressLine) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        answerGeocoder(latitude, longitude, addressLine);
        // Android creates a bound service on BIND_AUTO_CREATE; Robolectric hands on what it is given.
        Intent service = new Intent(app, LocationService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.setupService(LocationService.class).onBind(service));
    }

    /** What the device's geocoder answers from now on. */
    public static void answerGeocoder(double latitude, double longitude, String addressLine) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, addressLine);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        PlayedGeocoder.answer = Collections.singletonList(address);
    }

    /** Creates the launcher activity as Android does and follows the activities it starts. */
    public static Activity launch() {
        // A new process: ButterKnife's click debouncing starts enabled, whatever a test left queued.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** The activity that this one started, created in its place; itself when it started none. */
    public static Activity follow(Activity activity) {
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return activity;
    }

    /** Starts the app without a session at the seeded position; the login screen shows. */
    public static LoginActivity launchToLogin() {
        playDevice(LAT, LNG, "Connaught Place, New Delhi");
        LoginActivity login = (LoginActivity) launch();
        shown(login, R.id.loginContainer, LoginFragment.class);
        return login;
    }

    /** Starts the app and logs in with the seeded account through the login screen; home shows. */
    public static ActivityHome launchSignedIn() {
        LoginActivity login = launchToLogin();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("demo1234");
        login.findViewById(R.id.bt_log_in).performClick();
        waitFor("home", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityHome home = (ActivityHome) follow(login);
        shown(home, R.id.container, HomeFragment.class);
        return home;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; the server answers on other threads. The
     * device's clock moves on with the time waited, so delayed work (Picasso's batches) is done.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The fragment shown in the container, once it is of the given class. */
    public static <T extends Fragment> T shown(FragmentActivity activity, int containerId, Class<T> cls) {
        waitFor(cls.getSimpleName(), () -> cls.isInstance(activity.getSupportFragmentManager().findFragmentById(containerId)));
        return cls.cast(activity.getSupportFragmentManager().findFragmentById(containerId));
    }

    /** The signed-in account's API, made as the app's screens make it. */
    public static <T> T api(Class<T> service) {
        return ApiClient.getApiClientWithAuth(SpInstance.getInstance(RuntimeEnvironment.getApplication()).getPrefData("authKey")).create(service);
    }

    /** Removes every saved address of the signed-in account on the server. */
    public static void removeAddresses() throws IOException {
        ProfileApi api = api(ProfileApi.class);
        for (AddressData a : api.getAddressList().execute().body().getAddressData()) {
            RemoveAddress remove = new RemoveAddress();
            remove.setAddress_id(a.getId());
            api.removeAddress(remove).execute();
        }
    }

    /** The home screen's shop list, once it holds shops. */
    public static RecyclerView shops(ActivityHome home) {
        RecyclerView shops = shown(home, R.id.container, HomeFragment.class).getView().findViewById(R.id.list_shops);
        waitFor("shops", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 0);
        return shops;
    }

    /** The drawer's item of exactly this label. */
    public static View drawerItem(ActivityHome home, String label) {
        ArrayList<View> found = new ArrayList<>();
        home.findViewById(R.id.drawer_view).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (label.equals(((TextView) v).getText().toString())) return v;
        throw new AssertionError("no drawer item " + label);
    }

    /** The list's item view at the position, laid out tall enough that every row of the lists here is bound. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View at(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    public static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Waits for the alert with this message and taps its positive button. */
    public static void confirm(String message) {
        waitFor(message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        idle();
    }
}
