/*
 * Robolectric tests cover the signed-in home screen: its location, toolbar badges, device
 * registration, nearby shops and the drawer. They also cover pull-to-refresh, the empty state,
 * shop opening, compare counts, logout, a server outage and recreation of the activity. Some tests
 * write preferences or move the location and then start a fresh activity, so the new screen reads
 * the changed values at launch. Robolectric does not run frames by itself, so settle draws the
 * window while advancing the main looper. pull and toggle rely on it to finish refresh and drawer
 * animations. serverAccount reads the server's account store through reflection to see what the
 * app sent.
 */
package com.dalmevio;

import static com.dalmevio.AppHost.row;
import static com.dalmevio.AppHost.shops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dalmevio.activities.ActivityHome;
import com.dalmevio.activities.LoginActivity;
import com.dalmevio.adapters.shop.SubProductsAdapter;
import com.dalmevio.fragments.AboutUs;
import com.dalmevio.fragments.CompareFragment;
import com.dalmevio.fragments.ContactUs;
import com.dalmevio.fragments.FeedbackFragment;
import com.dalmevio.fragments.GetAddressFragment;
import com.dalmevio.fragments.GetCartFragment;
import com.dalmevio.fragments.HomeFragment;
import com.dalmevio.fragments.LoginFragment;
import com.dalmevio.fragments.MyOrdersFragment;
import com.dalmevio.fragments.NoInternet;
import com.dalmevio.fragments.PrivacyPolicy;
import com.dalmevio.fragments.ProductsByShopFrag;
import com.dalmevio.fragments.ProfileFragment;
import com.dalmevio.fragments.ReturnPolicy;
import com.dalmevio.fragments.ShippingnDelivery;
import com.dalmevio.fragments.TermsOfUse;
import com.dalmevio.fragments.WishListFragment;
import com.dalmevio.model.dashboard.ProductsData;
import com.dalmevio.utils.SpInstance;
import com.dalmevio.utils.StoreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends WithServer {

    @Test
    public void homeShowsLocationBadgesDeviceIdAndShopsNear() {
        Activity first = AppHost.launchSignedIn();
        StoreData sp = SpInstance.getInstance(first);
        // The counts and token are written through the first activity and only read by the
        // activity that relaunch starts.
        sp.setPrefCount("cartCount", 3);
        sp.setPrefCount("notificationCount", 12);
        // A per-run token, so a device id left from another test cannot match.
        String token = "token-" + System.nanoTime();
        // commit writes synchronously, so the value is stored before the relaunch reads it.
        first.getSharedPreferences("notification_firebase", Context.MODE_PRIVATE).edit().putString("regId", token).commit();
        ActivityHome home = relaunch();
        assertEquals("Connaught Place, New Delhi", text(home, R.id.tv_location));
        assertEquals("Now", text(home, R.id.toolbar_title));
        assertEquals("3", badge(home.findViewById(R.id.cartcount)));
        // 12 notifications are above nine, so the badge is capped at 9+.
        assertEquals("9+", badge(home.findViewById(R.id.tv_notification_count)));
        // The app sends the token to the server after launch, so the test polls the server's copy
        // of the account.
        AppHost.waitFor("device id", () -> token.equals(serverAccount("deviceId")));
        assertEquals("1", serverAccount("deviceType"));
        RecyclerView shops = shops(home);
        assertEquals(2, shops.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            int products = ((RecyclerView) row(shops, i).findViewById(R.id.productsRecyclerView)).getAdapter().getItemCount();
            // Each shop's product strip holds at least one product and at most the five that
            // SubProductsAdapter allows.
            assertTrue(products >= 1 && products <= 5);
        }
    }

    @Test
    public void pullToRefreshReloadsShops() {
        ActivityHome home = AppHost.launchSignedIn();
        RecyclerView shops = shops(home);
        // Refreshing installs a new adapter, so a changed adapter instance shows that a reload
        // happened and not just a redraw.
        RecyclerView.Adapter<?> before = shops.getAdapter();
        pull(home);
        AppHost.waitFor("reload", () -> shops.getAdapter() != before && shops.getAdapter().getItemCount() == 2);
        // The spinner must stop once the reload finishes.
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void noShopNearShowsEmptyState() {
        AppHost.launchSignedIn();
        AppHost.playDevice(19.4326, -99.1332, "Far away");
        // A fresh activity is needed after playDevice so the home screen loads again for the new
        // place.
        ActivityHome home = relaunch();
        AppHost.waitFor("empty state", () -> home.findViewById(R.id.ll_no_Shops).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void emptyShopListReplacesShopsAndRefreshBringsThemBack() {
        ActivityHome home = AppHost.launchSignedIn();
        RecyclerView shops = shops(home);
        StoreData sp = SpInstance.getInstance(home);
        // The real coordinates are kept so the test can restore them before the refresh that
        // brings the shops back.
        String lat = sp.getPrefData("latitude"), lng = sp.getPrefData("longitude");
        // The far location goes straight into the session without a relaunch, so only the pull
        // picks it up.
        sp.createLocationSession("Far away", "19.4326", "-99.1332", "Now");
        pull(home);
        AppHost.waitFor("empty state", () -> home.findViewById(R.id.ll_no_Shops).getVisibility() == View.VISIBLE);
        assertEquals(0, shops.getAdapter().getItemCount());
        sp.createLocationSession("Connaught Place, New Delhi", lat, lng, "Now");
        // The refresh button of the empty state retries the shop search.
        home.findViewById(R.id.iv_refresh).performClick();
        AppHost.waitFor("shops again", () -> shops.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.swipeRefreshLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_Shops).getVisibility());
    }

    @Test
    public void viewAllOpensAnOpenShopAndTellsAClosedOne() {
        ActivityHome home = AppHost.launchSignedIn();
        RecyclerView shops = shops(home);
        // The shop is found by name because the list order is not fixed; Thread Corner is expected
        // to be closed.
        row(shops, position(shops, "Thread Corner")).findViewById(R.id.cv_view_all).performClick();
        AppHost.waitFor("closed message", () -> "Selected shop is not available in this time.".equals(ShadowToast.getTextOfLatestToast()));
        // A closed shop only shows a message, and the container keeps the home fragment.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        openShop(home, "Urban Threads");
        assertEquals("Urban Threads", text(home, R.id.shopName));
    }

    @Test
    public void compareAddAndRemoveChangeTheCount() {
        ActivityHome home = AppHost.launchSignedIn();
        RecyclerView products = openShop(home, "Urban Threads");
        // The compare counter is read first, so the checks below are relative to whatever it
        // starts at.
        int before = Integer.parseInt(text(home, R.id.tv_compare_products));
        View item = row(products, 0);
        item.findViewById(R.id.add_to_compare).performClick();
        AppHost.waitFor("added", () -> Integer.parseInt(text(home, R.id.tv_compare_products)) == before + 1);
        // Adding swaps the buttons: the remove button becomes visible on the same row, and
        // removing swaps them back.
        assertEquals(View.VISIBLE, item.findViewById(R.id.remove_from_compare).getVisibility());
        item.findViewById(R.id.remove_from_compare).performClick();
        AppHost.waitFor("removed", () -> Integer.parseInt(text(home, R.id.tv_compare_products)) == before);
        assertEquals(View.VISIBLE, item.findViewById(R.id.add_to_compare).getVisibility());
    }

    @Test
    public void drawerOpensClosesAndEachItemOpensItsScreen() {
        ActivityHome home = AppHost.launchSignedIn();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        View drawerView = home.findViewById(R.id.drawer_view);
        toggle(home);
        assertTrue(drawer.isDrawerOpen(drawerView));
        toggle(home);
        assertFalse(drawer.isDrawerOpen(drawerView));
        // Pairs of drawer label and the fragment it should show; Home comes last so the loop ends
        // back on the home screen.
        Object[] items = {"My Profile", ProfileFragment.class, "My Addresses", GetAddressFragment.class, "My Cart", GetCartFragment.class,
                "My Wishlist", WishListFragment.class, "Compare Products", CompareFragment.class, "My Orders", MyOrdersFragment.class,
                "Return Policy", ReturnPolicy.class, "Terms of Use", TermsOfUse.class, "Privacy Policy", PrivacyPolicy.class,
                "About Us", AboutUs.class, "Contact Us", ContactUs.class, "Shipping and Delivery", ShippingnDelivery.class,
                "Feedback", FeedbackFragment.class, "Home", HomeFragment.class};
        for (int i = 0; i < items.length; i += 2) {
            // The drawer is opened before each item and settled, so the item is clickable and its
            // close animation can finish.
            toggle(home);
            AppHost.drawerItem(home, (String) items[i]).performClick();
            settle(home);
            // The cast is unchecked, since the array holds labels and classes together.
            AppHost.shown(home, R.id.container, (Class<? extends Fragment>) items[i + 1]);
            assertFalse((String) items[i], drawer.isDrawerOpen(drawerView));
        }
    }

    @Test
    public void logoutClearsTheSessionAndShowsLogin() {
        ActivityHome home = AppHost.launchSignedIn();
        toggle(home);
        AppHost.drawerItem(home, "Logout").performClick();
        // follow returns the activity that the logout click started.
        Activity next = AppHost.follow(home);
        assertTrue(next instanceof LoginActivity);
        AppHost.shown((LoginActivity) next, R.id.loginContainer, LoginFragment.class);
        // An empty auth key means the stored session was cleared.
        assertEquals("", SpInstance.getInstance(next).getPrefData("authKey"));
    }

    @Test
    public void serverDownShowsNoInternetAndOkRetriesFromTheStart() {
        AppHost.launchSignedIn();
        // The server is stopped before the relaunch, so the first call fails and the NoInternet
        // screen is shown.
        ShopServer down = server;
        down.stop();
        ActivityHome home = relaunchTo(NoInternet.class);
        // The server restarts on the same port so that the app's later calls reach it again.
        server = ShopServer.start(down.port());
        home.findViewById(R.id.tv_ok).performClick();
        // OK closes the current activity and starts a new one, which follow then returns.
        assertTrue(home.isFinishing());
        ActivityHome again = (ActivityHome) AppHost.follow(home);
        AppHost.shown(again, R.id.container, HomeFragment.class);
        assertEquals(2, shops(again).getAdapter().getItemCount());
    }

    @Test
    public void badgesHideAtZeroAndCapAtNinePlus() {
        ActivityHome home = AppHost.launchSignedIn();
        TextView cart = home.findViewById(R.id.cartcount), notes = home.findViewById(R.id.tv_notification_count);
        // Read in pairs with shown: -1 and 0 hide the badge, 1 to 9 show the number, 10 and 25
        // show 9+, and the 0 after 10 checks that the badge hides again.
        int[] counts = {-1, 0, 1, 9, 10, 0, 25};
        String[] shown = {"hidden", "hidden", "1", "9", "9+", "hidden", "9+"};
        for (int i = 0; i < counts.length; i++) {
            home.setCartCount(counts[i]);
            home.setNotificationCount(counts[i]);
            assertEquals(shown[i], badge(cart));
            assertEquals(shown[i], badge(notes));
        }
    }

    @Test
    public void shopStripShowsAtMostFiveProducts() {
        List<ProductsData> products = new ArrayList<>();
        // The adapter is built on the empty list and the products are added afterwards, so its
        // count follows later changes to the same list: 7 items give 5, and clearing indices 4 to
        // 6 leaves 4.
        SubProductsAdapter strip = new SubProductsAdapter(products, RuntimeEnvironment.getApplication());
        for (int i = 0; i < 7; i++) products.add(new ProductsData());
        assertEquals(5, strip.getItemCount());
        products.subList(4, 7).clear();
        assertEquals(4, strip.getItemCount());
    }

    @Test
    public void turningTheDeviceKeepsHomeAtTheFoundAddress() {
        AppHost.launchSignedIn();
        // setup then recreate rebuilds the activity as a configuration change would, and idle runs
        // the work queued by the new instance.
        ActivityHome turned = Robolectric.buildActivity(ActivityHome.class).setup().recreate().get();
        AppHost.idle();
        assertTrue(turned.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals("Connaught Place, New Delhi", text(turned, R.id.tv_location));
    }

    private static ActivityHome relaunch() {
        return relaunchTo(HomeFragment.class);
    }

    private static ActivityHome relaunchTo(Class<? extends Fragment> screen) {
        // A new activity is started from scratch and the test waits until the expected fragment
        // fills the container.
        ActivityHome home = (ActivityHome) AppHost.launch();
        AppHost.shown(home, R.id.container, screen);
        return home;
    }

    private static RecyclerView openShop(ActivityHome home, String name) {
        RecyclerView shops = shops(home);
        row(shops, position(shops, name)).findViewById(R.id.cv_view_all).performClick();
        AppHost.shown(home, R.id.container, ProductsByShopFrag.class);
        RecyclerView products = home.findViewById(R.id.view_all_products);
        // The shop's products arrive after the fragment is shown, so the test waits for an adapter
        // with rows.
        AppHost.waitFor("products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        return products;
    }

    private static int position(RecyclerView shops, String name) {
        for (int i = 0; i < shops.getAdapter().getItemCount(); i++) {
            if (name.equals(((TextView) row(shops, i).findViewById(R.id.shopName)).getText().toString())) return i;
        }
        // Fails the test with the missing shop name instead of returning an index.
        throw new AssertionError("no shop " + name);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String badge(TextView badge) {
        // A badge that is not visible is reported as hidden, so one string comparison covers both
        // its visibility and its text.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "hidden";
    }

    private static void toggle(ActivityHome home) {
        // The menu icon toggles the drawer, and settle runs the slide to its end.
        home.findViewById(R.id.ivMenu).performClick();
        settle(home);
    }

    /** Runs the screen's frames: Robolectric neither draws nor ends view animations by itself. */
    private static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the window size, so each draw goes through the whole view tree and
        // animations advance with the looper.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty frames 50 ms apart run about one second of animation.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    /** The person's pull down on the list; Robolectric draws at time 0, so the spinner's animation is dated back for the frames to end it. */
    private static void pull(ActivityHome home) {
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp; the finger goes down at y 10, moves in 20-pixel steps
        // from 30 to 790, and lifts at 800.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 800; y += 20) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        // A release this far down must have started the refresh before its animation is handled.
        assertTrue(swipe.isRefreshing());
        // Only children with an animation attached are changed, which here means the spinner.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            Animation spinner = swipe.getChildAt(i).getAnimation();
            if (spinner != null) spinner.setStartTime(-10000);
        }
        settle(home);
    }

    /** A field of the seeded account as the stand-in server holds it. */
    private static Object serverAccount(String name) {
        try {
            // The store and its accounts list are private fields of the server, so they are
            // reached by name.
            Object store = field(server, "store");
            for (Object account : (List<?>) field(store, "accounts")) {
                if ("demo@example.com".equals(field(account, "email"))) return field(account, name);
            }
            // Returns null when no account matches, which keeps a waitFor caller polling.
            return null;
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors, so a renamed field fails the test
            // plainly.
            throw new AssertionError(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, not its superclasses, so each
        // field must be declared directly there.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
