/*
 * Drives the profile, notification, feedback and web-page screens of a signed-in ActivityHome
 * under Robolectric, against the ShopServer that WithServer starts for the class. Each test
 * launches through AppHost and reaches a screen from a drawer item. It then alternates clicks with
 * AppHost.idle or AppHost.waitFor, so that server answers have landed before it asserts. Server
 * state is changed or read through Retrofit interfaces from AppHost.api, or, for feedback, by
 * reflection into the server. The private helpers open the profile, answer the picture chooser,
 * fill the edit form and poll the drawer, relying on the latest dialog and on ShadowToast counts.
 */
package com.dalmevio;

import static com.dalmevio.AppHost.row;
import static com.dalmevio.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalmevio.activities.ActivityHome;
import com.dalmevio.activities.NotificationActivity;
import com.dalmevio.apiInterface.OrderApi;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.fragments.FeedbackFragment;
import com.dalmevio.fragments.ProfileFragment;
import com.dalmevio.utils.SpInstance;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

import stubserver.ShopServer;

/**
 * One ShopServer lives for every test here, so addresses, orders and account changes made by one
 * test are still there for the tests that run after it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends WithServer {

    @Test
    public void profileFromTheDrawerShowsTheAccount() {
        ActivityHome home = AppHost.launchSignedIn();
        View profile = openProfile(home);
        // These are the signed-in account's values; the gallery test puts them back, so this holds
        // whatever order the tests run in.
        assertEquals("Demo User", text(profile, R.id.profile_name));
        assertEquals("demo@example.com", text(profile, R.id.profile_email));
        assertEquals("9876543210", text(profile, R.id.profile_mobile));
        assertEquals("Male", text(profile, R.id.profile_gender));
    }

    @Test
    public void profileShowsTheFirstSavedAddressOrSaysThereIsNone() throws Exception {
        ActivityHome home = AppHost.launchSignedIn();
        // Addresses left by other tests (placeOrder adds one per order) are removed first, so the
        // no-address branch is really reached.
        AppHost.removeAddresses();
        ProfileApi api = AppHost.api(ProfileApi.class);
        View profile = openProfile(home);
        // With no address the fragment shows this toast and leaves tv_address empty; openProfile's
        // wait accepts the new toast in place of an address.
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(profile, R.id.tv_address));
        String line = "Janpath Rd, Connaught Place, New Delhi, Delhi 110001, India";
        // The answers are closed unread, which frees each response; the first address added
        // carries a full line with city, state and postcode.
        api.addAddress(line, "Gate 3", "1", "28.6150", "77.2100", line).execute().body().close();
        api.addAddress("1 Test Street", "", "2", "28.6139", "77.2090", "1 Test Street").execute().body().close();
        profile = openProfile(home);
        // The first saved address is expected over the second, shown in parts: "Janpath Rd,
        // Connaught Place, New Delhi, Delhi 110001, India" gives city New Delhi, state Delhi and
        // zip 110001, while tv_address keeps the whole line.
        assertEquals(line + "/New Delhi/Delhi/110001", text(profile, R.id.tv_address) + "/" + text(profile, R.id.tv_city) + "/"
                + text(profile, R.id.tv_state) + "/" + text(profile, R.id.tv_zipcode));
    }

    @Test
    public void editWithAGalleryPictureUpdatesTheAccountAndTheDrawer() throws Exception {
        ActivityHome home = AppHost.launchSignedIn();
        // A 37 by 23 PNG, so a drawer picture 37 pixels wide can only be this one (the camera
        // tests use 29).
        File file = new File(home.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(37, 23, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked URI is served two ways: its bytes through the shadow resolver, and a DATA
        // column naming the same file through the Media provider under the media authority.
        // Whichever route the app takes, it gets this picture.
        shadowOf(home.getContentResolver()).registerInputStream(picked, new FileInputStream(file));
        ShadowContentResolver.registerProviderInternal("media", new Media(file));
        View profile = openProfile(home);
        click(profile, R.id.tv_edit_profile);
        // Chooser item 1 is expected to start ACTION_PICK; the answer carries the picked URI as
        // its data.
        pick(home, profile, 1, Intent.ACTION_PICK, new Intent().setData(picked));
        // Spinner index 1 is saved as gender F, as the prefs check below shows; index 0 goes with
        // the demo account.
        fill(profile, "Gallery User", "gallery@example.com", "9123456780", 1);
        click(profile, R.id.tv_save_profile);
        // Width 37 shows the gallery picture, not an earlier one, reached the drawer.
        drawerShows(home, "Gallery User", 37);
        assertEquals("F", SpInstance.getInstance(home).getPrefData("gender"));
        profile = openProfile(home);
        assertEquals("gallery@example.com", text(profile, R.id.profile_email));
        assertEquals("9123456780", text(profile, R.id.profile_mobile));
        // The server outlives this test, so the demo account is put back; the picture stays 37
        // wide because none is picked.
        click(profile, R.id.tv_edit_profile);
        fill(profile, "Demo User", "demo@example.com", "9876543210", 0);
        click(profile, R.id.tv_save_profile);
        drawerShows(home, "Demo User", 37);
    }

    @Test
    public void editWithACameraPictureUploadsIt() {
        ActivityHome home = AppHost.launchSignedIn();
        View profile = openProfile(home);
        click(profile, R.id.tv_edit_profile);
        Bitmap photo = Bitmap.createBitmap(29, 17, Bitmap.Config.ARGB_8888);
        // Chooser item 0 is expected to start the camera; its answer carries a 29 by 17 bitmap in
        // the data extra.
        pick(home, profile, 0, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", photo));
        click(profile, R.id.tv_save_profile);
        // Only the picture changed, so the name stays and width 29 shows the camera bitmap
        // arrived.
        drawerShows(home, "Demo User", 29);
    }

    @Test
    public void badEmailAndMobileOfWrongLengthAreRefused() {
        ActivityHome home = AppHost.launchSignedIn();
        View profile = openProfile(home);
        click(profile, R.id.tv_edit_profile);
        EditText email = profile.findViewById(R.id.profile_email), mobile = profile.findViewById(R.id.profile_mobile);
        // An email whose domain has no dotted suffix is expected to be refused.
        email.setText("demo@example");
        click(profile, R.id.tv_save_profile);
        assertEquals("Please enter Valid Email-ID", String.valueOf(email.getError()));
        email.setText("demo@example.com");
        // Nine and eleven digits are both refused, while the ten-digit numbers used in the other
        // tests are saved.
        for (String wrong : new String[]{"987654321", "98765432100"}) {
            // Cleared first so that each assertion proves this save attempt set the error again.
            mobile.setError(null);
            mobile.setText(wrong);
            click(profile, R.id.tv_save_profile);
            assertEquals("Please enter Valid Mobile Number", String.valueOf(mobile.getError()));
        }
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_save_profile).getVisibility());
    }

    @Test
    public void savingWithNothingChangedLeavesEditModeQuietly() {
        ActivityHome home = AppHost.launchSignedIn();
        View profile = openProfile(home);
        click(profile, R.id.tv_edit_profile);
        // Counted before saving, so an equal count at the end proves no toast was shown.
        int toasts = ShadowToast.shownToastCount();
        click(profile, R.id.tv_save_profile);
        // Edit mode has ended once the edit button is visible again.
        AppHost.waitFor("edit mode left", () -> profile.findViewById(R.id.tv_edit_profile).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.findViewById(R.id.tv_save_profile).getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void bellListsNotificationsAndCouponsAndOpeningOneMarksItRead() throws Exception {
        ActivityHome home = AppHost.launchSignedIn();
        ProfileApi api = AppHost.api(ProfileApi.class);
        // Each order first adds an address and a cart line; two orders leave at least two
        // notifications for the list check.
        placeOrder(api);
        placeOrder(api);
        int unread = unread(api);
        home.findViewById(R.id.iv_notification).performClick();
        // follow gives the activity the bell click started.
        NotificationActivity bell = (NotificationActivity) AppHost.follow(home);
        RecyclerView list = bell.findViewById(R.id.rv_notification), coupons = bell.findViewById(R.id.rv_coupon);
        // Notifications from earlier tests may be listed too, hence at least two, while exactly
        // two coupons are expected.
        AppHost.waitFor("lists", () -> list.getAdapter().getItemCount() >= 2 && coupons.getAdapter().getItemCount() == 2);
        assertEquals("Order placed", text(row(list, 0), R.id.tv_msg));
        assertEquals("WELCOME10", text(row(coupons, 0), R.id.tv_code));
        // Opening a row is expected to hide its unread mark and lower the server's unread count by
        // one.
        row(list, 0).performClick();
        AppHost.waitFor("marked read", () -> row(list, 0).findViewById(R.id.iv_notification_read).getVisibility() == View.GONE);
        assertEquals(unread - 1, unread(api));
        bell.finish();
        // The bell is closed and home is resumed by hand so that it reloads its badge, which must
        // now show the lowered count.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals("" + (unread - 1), text(home.findViewById(R.id.rl_notification), R.id.tv_notification_count));
    }

    @Test
    public void feedbackIsSentAndKeptAndAnEmptyTextIsRefused() throws Exception {
        ActivityHome home = AppHost.launchSignedIn();
        AppHost.drawerItem(home, "Feedback").performClick();
        View view = AppHost.shown(home, R.id.container, FeedbackFragment.class).getView();
        EditText text = view.findViewById(R.id.et_feedback);
        // Sending with empty text only sets an error on the field.
        click(view, R.id.bt_send);
        assertEquals("Please Enter Feedback", String.valueOf(text.getError()));
        text.setText("Quick delivery, thanks");
        click(view, R.id.bt_send);
        AppHost.waitFor("answer", () -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        // The kept feedback is read by reflection: ShopServer's private store, then that object's
        // feedback field, whose text must hold the signed-in account's name and email with the
        // message.
        Field store = ShopServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Field kept = store.getType().getDeclaredField("feedback");
        kept.setAccessible(true);
        assertTrue(kept.get(store.get(server)).toString().contains("fullname=Demo User, email=demo@example.com, feedback=Quick delivery, thanks"));
    }

    @Test
    public void eachPageLoadsFromTheServerOfTheSetting() throws Exception {
        ActivityHome home = AppHost.launchSignedIn();
        // Each row holds the drawer title, the server path the page lives under, and the page
        // name.
        String[][] pages = {{"Privacy Policy", "vastro", "privacy_policy"}, {"Return Policy", "shop", "return_policy"},
                {"Shipping and Delivery", "shop", "shipping"}, {"Terms of Use", "shop", "terms_of_use"},
                {"About Us", "vastro", "about_us"}, {"Contact Us", "vastro", "contact_us"}};
        for (String[] page : pages) {
            AppHost.drawerItem(home, page[0]).performClick();
            AppHost.idle();
            // For example, the Privacy Policy row expects the path
            // vastro/index.php/rest/page/privacy_policy on the local server's port.
            String url = "http://127.0.0.1:" + server.port() + "/" + page[1] + "/index.php/rest/page/" + page[2];
            assertEquals(url, shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl());
            // The same URL is fetched outside the app, to check that the server answers it with a
            // page titled by the page name.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes()).contains("<title>" + page[2] + "</title>"));
            }
        }
    }

    @Test
    public void aCameraPictureThatCannotBeStoredIsNotSent() {
        ActivityHome home = AppHost.launchSignedIn();
        // External storage points at a folder that does not exist, so the camera bitmap cannot be
        // stored; the app then toasts, and saving only leaves edit mode.
        ShadowEnvironment.setExternalStorageDirectory(new File(home.getCacheDir(), "unmounted").toPath());
        View profile = openProfile(home);
        click(profile, R.id.tv_edit_profile);
        pick(home, profile, 0, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", Bitmap.createBitmap(29, 17, Bitmap.Config.ARGB_8888)));
        assertEquals("No Image is selected", ShadowToast.getTextOfLatestToast());
        click(profile, R.id.tv_save_profile);
        AppHost.waitFor("edit mode left", () -> profile.findViewById(R.id.tv_edit_profile).getVisibility() == View.VISIBLE);
    }

    /**
     * Answers any query with a one-row cursor whose DATA column is the picked file's path; every
     * other operation does nothing and reports no rows.
     */
    private static final class Media extends ContentProvider {
        private final File file;

        Media(File file) {
            this.file = file;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Opens the picture chooser, clicks item option in the latest AlertDialog and checks the
     * action of the activity started for a result. It then hands answer back to home as RESULT_OK,
     * so the profile screen gets it.
     */
    private static void pick(ActivityHome home, View profile, int option, String action, Intent answer) {
        click(profile, R.id.tv_change_profile_image);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
        Intent started = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(action, started.getAction());
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, answer);
    }

    /**
     * The final idle lets posted work, such as the spinner's selection callback, run before the
     * caller saves.
     */
    private static void fill(View profile, String name, String email, String mobile, int gender) {
        ((EditText) profile.findViewById(R.id.profile_name)).setText(name);
        ((EditText) profile.findViewById(R.id.profile_email)).setText(email);
        ((EditText) profile.findViewById(R.id.profile_mobile)).setText(mobile);
        ((Spinner) profile.findViewById(R.id.gender_spinner)).setSelection(gender);
        AppHost.idle();
    }

    /**
     * Polls until the drawer shows name and a BitmapDrawable of the given width; the width tells
     * apart the pictures the tests supply.
     */
    private static void drawerShows(ActivityHome home, String name, int pictureWidth) {
        View drawer = home.findViewById(R.id.drawer_view);
        ImageView picture = drawer.findViewById(R.id.profile_image);
        AppHost.waitFor("drawer", () -> name.equals(text(drawer, R.id.profile_name)) && picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == pictureWidth);
    }

    /**
     * The toast count is taken before opening, so a later toast (as when no address is saved) ends
     * the wait as a filled address would. A filled email shows the account has loaded.
     */
    private static View openProfile(ActivityHome home) {
        int toasts = ShadowToast.shownToastCount();
        AppHost.drawerItem(home, "My Profile").performClick();
        View view = AppHost.shown(home, R.id.container, ProfileFragment.class).getView();
        AppHost.waitFor("profile and address", () -> !text(view, R.id.profile_email).isEmpty()
                && (!text(view, R.id.tv_address).isEmpty() || ShadowToast.shownToastCount() > toasts));
        return view;
    }

    /**
     * The order goes to the address whose id comes from data.id in addAddress's JSON answer, after
     * product 103 is put in the cart.
     */
    private static void placeOrder(ProfileApi api) throws Exception {
        JSONObject address = new JSONObject(api.addAddress("1 Test Street", "", "1", "28.6139", "77.2090", "Connaught Place").execute().body().string());
        api.addToCart("103", "1", "5", "", "1", "").execute().body().close();
        AppHost.api(OrderApi.class).placeOrder("", address.getJSONObject("data").getString("id"), "", "", "1", "", "0", "1", "", "", 0, 0, 0)
                .execute().body().close();
    }

    private static int unread(ProfileApi api) throws IOException {
        // Counts occurrences of "message_read":0 in the raw JSON: split with limit -1 keeps
        // trailing empty parts, so n matches give n+1 parts. For example, a body with two unread
        // and one read entry splits into 3 parts, giving 2.
        return api.getNotification().execute().body().string().split("\"message_read\":0", -1).length - 1;
    }

    /**
     * Idling after each click lets posted work run before the caller looks at the views.
     */
    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        AppHost.idle();
    }
}
