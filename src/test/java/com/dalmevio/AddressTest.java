/*
 * Tests saved addresses and changes of location on the signed-in home screen under Robolectric.
 * Setup goes through ProfileApi with send(); the UI is driven by clicks, by map drags whose
 * geocoder answer is set beforehand, and by place-picker results fed back to the home activity.
 * Results are checked in the toolbar's title and location, in the shops near the new place, and in
 * the server's address list read through addresses() and saved(). Rows are found by their address
 * text through row(), or by another label through rowWith(), both returning -1 until the row
 * appears.
 */
package com.dalmevio;

import static com.dalmevio.AppHost.at;
import static com.dalmevio.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.location.Address;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalmevio.activities.ActivityHome;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.fragments.AddressFragment;
import com.dalmevio.fragments.CheckOutFragment;
import com.dalmevio.fragments.GetAddressFragment;
import com.dalmevio.fragments.GetCartFragment;
import com.dalmevio.fragments.HomeFragment;
import com.dalmevio.location.AutocompleteLocationFragment;
import com.dalmevio.location.EditMapLoc;
import com.dalmevio.location.MapLoc;
import com.dalmevio.location.MapPickerFragment;
import com.dalmevio.model.address.AddressData;
import com.dalmevio.utils.SpInstance;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends WithServer {

    @Test
    public void drawerListsRemovesAndEditsAddresses() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        // Two addresses with different texts, so each row can be found by its address; their type
        // codes are "1" and "2".
        send(AppHost.api(ProfileApi.class).addAddress("Drawer Keep Rd", "Gate 1", "1", "28.7", "77.1", "Drawer Keep Rd"));
        send(AppHost.api(ProfileApi.class).addAddress("Drawer Gone Rd", "Gate 9", "2", "28.7", "77.1", "Drawer Gone Rd"));
        RecyclerView list = drawerAddresses(home);
        AppHost.waitFor("list", () -> row(list, "Drawer Gone Rd") >= 0 && row(list, "Drawer Keep Rd") >= 0);

        at(list, row(list, "Drawer Gone Rd"), R.id.delete_address).performClick();
        // Confirms the removal in the dialog that opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppHost.waitFor("removed", () -> "Address is removed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, row(list, "Drawer Gone Rd"));
        // Gone from the server as well as from the list.
        assertNull(saved("Drawer Gone Rd"));

        at(list, row(list, "Drawer Keep Rd"), R.id.edit_address).performClick();
        EditMapLoc edit = AppHost.shown(home, R.id.container, EditMapLoc.class);
        // The edit screen opens filled with the stored landmark.
        EditText landmark = edit.getView().findViewById(R.id.et_landmark);
        assertEquals("Gate 1", landmark.getText().toString());
        // The dragged point sets both the new coordinates and the address line.
        drag(edit, 28.71, 77.11, "Drawer Moved Rd");
        assertEquals("Drawer Moved Rd", text(edit.getView().findViewById(R.id.tv_address)));
        landmark.setText("");
        edit.getView().findViewById(R.id.bt_save_address).performClick();
        // An empty landmark is refused with a field error and the screen stays.
        assertEquals("Enter Landmark", landmark.getError());
        landmark.setText("Gate 2");
        edit.getView().findViewById(R.id.bt_save_address).performClick();
        // Saving goes back to the address list.
        RecyclerView after = AppHost.shown(home, R.id.container, GetAddressFragment.class).getView().findViewById(R.id.rv_get_address);
        AppHost.waitFor("edited", () -> row(after, "Drawer Moved Rd") >= 0);
        assertEquals("Landmark : Gate 2", text(at(after, row(after, "Drawer Moved Rd"), R.id.tv_landmark)));
        AddressData moved = saved("Drawer Moved Rd");
        // The server holds the dragged coordinates and the new landmark.
        assertEquals("28.71/77.11/Gate 2", moved.getLatitude() + "/" + moved.getLongitude() + "/" + moved.getLandmark());
    }

    @Test
    public void checkoutAddsAnAddressAtTheDraggedMarker() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        // The only address left lies far from Connaught Place, where the map opens below, so
        // checkout shows its no-address panel.
        AppHost.removeAddresses();
        send(AppHost.api(ProfileApi.class).addAddress("Far Rd", "Gate 1", "1", "19.0", "72.8", "Far Rd"));
        FeatureInfo glEs2 = new FeatureInfo();
        // FeatureInfo keeps the major version in the upper 16 bits, so this is OpenGL ES 2.0.
        glEs2.reqGlEsVersion = 0x20000;
        shadowOf(home.getPackageManager()).addSystemAvailableFeature(glEs2);
        View checkout = openCheckout(home);
        AppHost.waitFor("no address near", () -> checkout.findViewById(R.id.ll_no_address_found).getVisibility() == View.VISIBLE);
        checkout.findViewById(R.id.ll_no_address_found).performClick();
        MapLoc map = AppHost.shown(home, R.id.container, MapLoc.class);
        assertEquals("Connaught Place, New Delhi", text(map.getView().findViewById(R.id.tv_address)));
        drag(map, 28.62, 77.22, "Janpath Lane");
        assertEquals("Janpath Lane", text(map.getView().findViewById(R.id.tv_address)));

        // Leaves "Flat 4" in the landmark field for the save below.
        saveRefusals(map.getView());
        // Office is saved with type "2" and shown with the title "Work".
        map.getView().findViewById(R.id.rb_office).performClick();
        map.getView().findViewById(R.id.bt_save_address).performClick();
        AppHost.confirm("Address Saved Successfully");
        View back = AppHost.shown(home, R.id.container, CheckOutFragment.class).getView();
        AddressData added = saved("Janpath Lane");
        // Landmark, type, latitude and longitude joined with "/": "Flat 4/2/28.62/77.22".
        assertEquals("Flat 4/2/28.62/77.22", added.getLandmark() + "/" + added.getType() + "/" + added.getLatitude() + "/" + added.getLongitude());
        // Checkout shows the new address as the chosen one.
        AppHost.waitFor("chosen", () -> "Janpath Lane".equals(text(back.findViewById(R.id.tv_address))));
        home.onBackPressed();
        // Two backs return home, where the new address has become the location.
        home.onBackPressed();
        assertToolbar(home, "Work", "Janpath Lane");
    }

    @Test
    public void locationChangeAddsAnAddressAtThePickedPlace() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        // Feeds the picker's answer back as if the user chose this place.
        pickPlace(home, "Jaipur Bazaar", 26.91, 75.79);
        AutocompleteLocationFragment change = AppHost.shown(home, R.id.container, AutocompleteLocationFragment.class);
        change.getView().findViewById(R.id.tv_add_address).performClick();
        MapPickerFragment picker = AppHost.shown(home, R.id.container, MapPickerFragment.class);
        // The map picker opens on the picked place.
        assertEquals("Jaipur Bazaar", text(picker.getView().findViewById(R.id.tv_address)));
        picker.getView().findViewById(R.id.bt_save_address).performClick();
        View details = AppHost.shown(home, R.id.container, AddressFragment.class).getView();
        assertEquals("Jaipur Bazaar", text(details.findViewById(R.id.tv_address)));

        saveRefusals(details);
        // Home is saved with type "1" and shown with the title "Home".
        details.findViewById(R.id.rb_home).performClick();
        details.findViewById(R.id.bt_save_address).performClick();
        AppHost.confirm("Address Saved Successfully");
        AddressData added = saved("Jaipur Bazaar");
        assertEquals("Flat 4/1/26.91/75.79", added.getLandmark() + "/" + added.getType() + "/" + added.getLatitude() + "/" + added.getLongitude());
        while (!(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment)) home.onBackPressed();
        assertToolbar(home, "Home", "Jaipur Bazaar");
    }

    @Test
    public void changeLocationToTheCurrentPosition() {
        ActivityHome home = AppHost.launchSignedIn();
        home.findViewById(R.id.change_location).performClick();
        AutocompleteLocationFragment change = AppHost.shown(home, R.id.container, AutocompleteLocationFragment.class);
        // Sets the device position and the geocoder's line for it before the tap reads them.
        AppHost.playDevice(19.07, 72.87, "Marine Drive, Mumbai");
        change.getView().findViewById(R.id.tv_current_location).performClick();
        // A current position is titled "Now".
        assertToolbar(home, "Now", "Marine Drive, Mumbai");
        // Only one shop lies near this point in Mumbai, so exactly that shop must be listed.
        assertShops(home, "Harbour Wear");
    }

    @Test
    public void changeLocationToASavedAddress() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        // Type "2", hence the title "Work" below; the point is the one the previous test used, so
        // the same single shop is expected.
        send(AppHost.api(ProfileApi.class).addAddress("Saved Mumbai Flat", "Tower B", "2", "19.07", "72.87", "Saved Mumbai Flat"));
        home.findViewById(R.id.tv_location).performClick();
        RecyclerView list = AppHost.shown(home, R.id.container, AutocompleteLocationFragment.class).getView().findViewById(R.id.rv_saved_address);
        AppHost.waitFor("saved", () -> row(list, "Saved Mumbai Flat") >= 0);
        at(list, row(list, "Saved Mumbai Flat"), R.id.ll_address).performClick();
        assertToolbar(home, "Work", "Saved Mumbai Flat");
        assertShops(home, "Harbour Wear");
    }

    @Test
    public void changeLocationToASearchedPlace() {
        ActivityHome home = AppHost.launchSignedIn();
        pickPlace(home, "Bandra Bazaar", 19.05, 72.84);
        // One back leaves the change-location screen, and a searched place is also titled "Now".
        home.onBackPressed();
        assertToolbar(home, "Now", "Bandra Bazaar");
        assertShops(home, "Harbour Wear");
    }

    @Test
    public void addressTypeCodesAndTitles() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        View checkout = openCheckout(home);
        int[] radios = {R.id.rb_home, R.id.rb_office, R.id.rb_other};
        String[] titles = {"Home", "Work", "Other"};
        // Pass i clicks radios[i] and expects code i + 1 and title titles[i]; for i = 1 that is
        // office, "2" and "Work".
        for (int i = 0; i < 3; i++) {
            // Each pass starts from checkout; saving returns there for the next pass.
            checkout.findViewById(R.id.tv_add_address).performClick();
            View details = AppHost.shown(home, R.id.container, AddressFragment.class).getView();
            assertEquals("Connaught Place, New Delhi", text(details.findViewById(R.id.tv_address)));
            ((EditText) details.findViewById(R.id.et_landmark)).setText("Codes " + i);
            details.findViewById(radios[i]).performClick();
            details.findViewById(R.id.bt_save_address).performClick();
            AppHost.confirm("Address Saved Successfully");
            checkout = AppHost.shown(home, R.id.container, CheckOutFragment.class).getView();
        }
        List<String> codes = new ArrayList<>();
        // Only landmarks starting with "Codes " are kept, so addresses from other steps are
        // ignored.
        for (AddressData a : addresses()) if (a.getLandmark().startsWith("Codes ")) codes.add(a.getLandmark() + "=" + a.getType());
        assertEquals("[Codes 0=1, Codes 1=2, Codes 2=3]", codes.toString());
        home.onBackPressed();
        home.onBackPressed();
        // The last address saved, of type other, is the current location.
        assertToolbar(home, "Other", "Connaught Place, New Delhi");
        RecyclerView list = drawerAddresses(home);
        AppHost.waitFor("list", () -> list.getAdapter() != null);
        for (int i = 0; i < 3; i++) {
            // All three share the same address text, so the rows are told apart by landmark label
            // rather than through row().
            assertEquals(titles[i], text(at(list, rowWith(list, R.id.tv_landmark, "Landmark : Codes " + i), R.id.tv_type)));
        }
    }

    /**
     * Checks two refusals in order: an empty landmark first, then a missing address type. It
     * leaves "Flat 4" in the landmark field for the caller.
     */
    private static void saveRefusals(View screen) {
        EditText landmark = screen.findViewById(R.id.et_landmark);
        screen.findViewById(R.id.bt_save_address).performClick();
        // Lets queued work run before the error is read.
        AppHost.idle();
        assertEquals("Enter Landmark", landmark.getError());
        landmark.setText("Flat 4");
        screen.findViewById(R.id.bt_save_address).performClick();
        AppHost.idle();
        assertEquals("Please select Address Type", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the change of location from home and plays the place picker answering with the place. */
    private static void pickPlace(ActivityHome home, String name, double lat, double lng) {
        home.findViewById(R.id.tv_location).performClick();
        AppHost.shown(home, R.id.container, AutocompleteLocationFragment.class).getView().findViewById(R.id.tv_search_place).performClick();
        // Takes the request the screen started and feeds it RESULT_OK with the place's name and
        // coordinates as extras.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("name", name).putExtra("latitude", lat).putExtra("longitude", lng));
        AppHost.idle();
    }

    /** Plays the geocoder's answer for the new point, then the user's drag of the map's marker there. */
    private static void drag(Fragment screen, double lat, double lng, String line) {
        // The answer is set before the drag, so the address shown afterwards is this line.
        AppHost.answerGeocoder(lat, lng, line);
        // A one-element array lets the callback hand the map out; it must already have run, or
        // map[0] is null when the next line reads it.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertNotNull(map[0].dragMarker(new LatLng(lat, lng)));
    }

    private static void assertToolbar(ActivityHome home, String title, String location) {
        AppHost.shown(home, R.id.container, HomeFragment.class);
        assertEquals(title, text(home.findViewById(R.id.toolbar_title)));
        assertEquals(location, text(home.findViewById(R.id.tv_location)));
    }

    private static void assertShops(ActivityHome home, String only) {
        RecyclerView shops = AppHost.shops(home);
        // Exactly one shop, and it must bear this name.
        AppHost.waitFor("shops near", () -> shops.getAdapter().getItemCount() == 1 && only.equals(text(at(shops, 0, R.id.shopName))));
    }

    private static List<AddressData> addresses() throws IOException {
        com.dalmevio.model.address.GetAddress body = AppHost.api(ProfileApi.class).getAddressList().execute().body();
        // A false status gives an empty list, so saved() then returns null as for a missing
        // address.
        return body.isStatus() ? body.getAddressData() : new ArrayList<AddressData>();
    }

    private static AddressData saved(String address) throws IOException {
        // The first address whose text matches exactly; null when none, which is how the removal
        // is proved.
        for (AddressData a : addresses()) if (a.getAddress().equals(address)) return a;
        return null;
    }

    /** Opens checkout with something in the cart. */
    private static View openCheckout(ActivityHome home) throws IOException {
        // Checkout is reached through the cart's buy button, so the cart needs an item.
        send(AppHost.api(ProfileApi.class).addToCart("103", "1", "5", "", "1", ""));
        home.findViewById(R.id.rl_cart).performClick();
        GetCartFragment cart = AppHost.shown(home, R.id.container, GetCartFragment.class);
        RecyclerView items = cart.getView().findViewById(R.id.view_cart_list);
        AppHost.waitFor("cart", () -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        cart.getView().findViewById(R.id.buynow).performClick();
        return AppHost.shown(home, R.id.container, CheckOutFragment.class).getView();
    }

    private static void send(Call<ResponseBody> call) throws IOException {
        // The answer is not read; closing the body releases the connection.
        call.execute().body().close();
    }

    /** Taps the drawer's "My Addresses". */
    private static RecyclerView drawerAddresses(ActivityHome home) {
        AppHost.drawerItem(home, "My Addresses").performClick();
        return AppHost.shown(home, R.id.container, GetAddressFragment.class).getView().findViewById(R.id.rv_get_address);
    }

    private static int row(RecyclerView list, String address) {
        return rowWith(list, R.id.tv_address, address);
    }

    private static int rowWith(RecyclerView list, int id, String label) {
        // The list's adapter may not be set yet; that also gives -1, so waitFor can poll before
        // the list loads.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (text(at(list, i, id)).equals(label)) return i;
        }
        return -1;
    }

    @Test
    public void addressesListWithoutAStoredDevicePosition() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        send(AppHost.api(ProfileApi.class).addAddress("No Fix Rd", "Gate 3", "1", "28.7", "77.1", "No Fix Rd"));
        // "" is StoreData's value for a missing text, so no device position is stored while the
        // list loads.
        SpInstance.getInstance(home).setPrefData("latitude", "");
        SpInstance.getInstance(home).setPrefData("longitude", "");
        RecyclerView list = drawerAddresses(home);
        AppHost.waitFor("list", () -> row(list, "No Fix Rd") >= 0);
    }
}
