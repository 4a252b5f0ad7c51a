/*
 * Tests the product page and search from a signed-in start, and holds the helpers that
 * ProductListsTest also imports. openFromHome scans each shop's product list on home for a label,
 * taps the match and waits for the product page to show that name. openList opens a drawer entry
 * and waits for its list to fill. find looks up a row by the text in one of its views, and tap
 * clicks a view and waits for a given toast. Tests chain these helpers, going back with
 * onBackPressed between pages, and check texts, visibility, counts, toasts and started intents.
 */
package com.dalmevio;

import static com.dalmevio.AppHost.row;
import static com.dalmevio.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalmevio.activities.ActivityHome;
import com.dalmevio.fragments.CompareFragment;
import com.dalmevio.fragments.CompareResultFragment;
import com.dalmevio.fragments.GetCartFragment;
import com.dalmevio.fragments.HomeFragment;
import com.dalmevio.fragments.SearchFragment;
import com.dalmevio.fragments.ViewProductFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


/** The product page and search, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest extends WithServer {

    @Test
    public void productPageShowsWhatTheServerHas() {
        ActivityHome home = AppHost.launchSignedIn();
        View page = openFromHome(home, "Oxford Shirt");
        assertEquals("Oxford Shirt, slim fit", text(page, R.id.product_name));
        assertEquals("Stock (7)", text(page, R.id.stock));
        assertEquals("4", text(page, R.id.tv_avg_rating));
        assertEquals(4f, ((RatingBar) page.findViewById(R.id.rating)).getRating(), 0);
        // Before any colour is picked, the image pager holds a single image for this product.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getCount());
        RecyclerView sizes = page.findViewById(R.id.size_recycler_view);
        assertEquals("L", text(row(sizes, 1), R.id.size_product));
        RecyclerView specs = page.findViewById(R.id.specificationRecyclerView);
        assertEquals(3, specs.getAdapter().getItemCount());
        assertEquals("Slim", text(row(specs, 1), R.id.specification_value));
        assertEquals("Good fit", text(row(page.findViewById(R.id.reviews_recycler_view), 0), R.id.tv_comment));

        // Picking a size makes the colour row visible and fills the spinner with three entries.
        row(sizes, 0).findViewById(R.id.size_product).performClick();
        Spinner colours = page.findViewById(R.id.color_spinner);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_color).getVisibility());
        assertEquals(3, colours.getAdapter().getCount());
        // Selecting the third colour opens a dialog with its own image pager. The wait ends once
        // that dialog holds one image, and the dialog is closed before the test goes on.
        colours.setSelection(2);
        AppHost.waitFor("colour images", () -> ShadowDialog.getLatestDialog() != null
                && ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.viewPager)).getAdapter().getCount() == 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        row(sizes, 1).findViewById(R.id.size_product).performClick();
        tap(page.findViewById(R.id.add_to_cart), "Added to Cart");
    }

    @Test
    public void wishlistAddAndRemoveOnProductPage() {
        View page = openFromHome(AppHost.launchSignedIn(), "Printed Scarf");
        row(page.findViewById(R.id.size_recycler_view), 0).findViewById(R.id.size_product).performClick();
        // Adding hides the outline heart and shows the filled one; tapping the filled heart
        // removes the product and swaps them back.
        tap(page.findViewById(R.id.iv_wishlist), "Added product to wishlist");
        tap(page.findViewById(R.id.iv_wishlist_added), "Product is removed from wishlist");
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_wishlist).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_wishlist_added).getVisibility());
    }

    @Test
    public void addToCartCountsTheBadgeUpAndBuyNowOpensTheCart() {
        ActivityHome home = AppHost.launchSignedIn();
        View page = openFromHome(home, "Linen Kurta");
        // The badge is read first, so only the change is checked. Each add raises it by one, and
        // buy now with a second size adds again before opening the cart, giving before + 2.
        int before = badge(home);
        RecyclerView sizes = page.findViewById(R.id.size_recycler_view);
        row(sizes, 0).findViewById(R.id.size_product).performClick();
        tap(page.findViewById(R.id.add_to_cart), "Added to Cart");
        assertEquals(before + 1, badge(home));
        row(sizes, 1).findViewById(R.id.size_product).performClick();
        page.findViewById(R.id.buy_now).performClick();
        AppHost.shown(home, R.id.container, GetCartFragment.class);
        assertEquals(before + 2, badge(home));
    }

    @Test
    public void compareAddAndRemoveOnProductPage() {
        View page = openFromHome(AppHost.launchSignedIn(), "Oxford Shirt");
        tap(page.findViewById(R.id.add_to_compare), "Added product to Compare List");
        assertEquals(View.VISIBLE, page.findViewById(R.id.remove_from_compare).getVisibility());
        tap(page.findViewById(R.id.remove_from_compare), "Product is removed from Compare");
        assertEquals(View.VISIBLE, page.findViewById(R.id.add_to_compare).getVisibility());
    }

    @Test
    public void shareSendsTheProductTextAndPicture() {
        ActivityHome home = AppHost.launchSignedIn();
        View page = openFromHome(home, "Oxford Shirt");
        // Share is tapped only after the picture has a drawable, because the sent intent carries
        // that picture as a file that must not be empty.
        AppHost.waitFor("picture", () -> ((ImageView) page.findViewById(R.id.iv_img)).getDrawable() != null);
        page.findViewById(R.id.iv_share).performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent. Its text holds the product name
        // and a link with productId=101&shopId=1, and its stream Uri points at a file with
        // content.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Oxford Shirt, slim fit"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("productId=101&shopId=1"));
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(picture.getPath()).length() > 0);
    }

    @Test
    public void searchNarrowsByNameAndOpensAProduct() {
        ActivityHome home = AppHost.launchSignedIn();
        home.findViewById(R.id.search).performClick();
        View search = AppHost.shown(home, R.id.container, SearchFragment.class).getView();
        RecyclerView results = search.findViewById(R.id.rvQueryResult);
        // Before any query the results list six products. Typing then filters the list in place,
        // without a tap.
        AppHost.waitFor("products near", () -> results.getAdapter().getItemCount() == 6);
        EditText query = search.findViewById(R.id.et_search);
        // Upper-case SHIRT still matches two names, so the filter ignores case.
        query.setText("SHIRT");
        assertEquals(2, results.getAdapter().getItemCount());
        query.setText("velvet");
        assertEquals(0, results.getAdapter().getItemCount());
        // When no row matches, the search button gives the No data found toast and the list stays
        // empty.
        tap(search.findViewById(R.id.tv_search), "No data found");
        assertEquals(0, results.getAdapter().getItemCount());
        query.setText("kurta");
        // With kurta typed, the search button fills the list after a wait with one row, which
        // opens the Linen Kurta page.
        search.findViewById(R.id.tv_search).performClick();
        AppHost.waitFor("kurta", () -> results.getAdapter().getItemCount() == 1);
        row(results, 0).performClick();
        View page = AppHost.shown(home, R.id.container, ViewProductFragment.class).getView();
        AppHost.waitFor("product", () -> text(page, R.id.product_name).equals("Linen Kurta, straight cut"));
    }

    @Test
    public void priceIsTakenOffByTheDiscountOnPageAndInSearch() {
        ActivityHome home = AppHost.launchSignedIn();
        String rs = home.getString(R.string.rupees);
        View page = openFromHome(home, "Oxford Shirt");
        // With a discount, the page shows the reduced price in decimal form, 849.0, over the
        // original 899. Picking the second size moves both, to 899.0 and 949, so the prices follow
        // the selected size.
        assertEquals(rs + "849.0", text(page, R.id.product_price));
        assertEquals(rs + "899", text(page, R.id.original_price));
        row(page.findViewById(R.id.size_recycler_view), 1).findViewById(R.id.size_product).performClick();
        assertEquals(rs + "899.0", text(page, R.id.product_price));
        assertEquals(rs + "949", text(page, R.id.original_price));
        home.onBackPressed();
        page = openFromHome(home, "Linen Kurta");
        // Without a discount, the price keeps its whole-number form, 1299, and the original price
        // text is empty.
        assertEquals(rs + "1299", text(page, R.id.product_price));
        assertEquals("", text(page, R.id.original_price));

        home.onBackPressed();
        AppHost.shown(home, R.id.container, HomeFragment.class).getView().findViewById(R.id.search).performClick();
        RecyclerView results = AppHost.shown(home, R.id.container, SearchFragment.class).getView().findViewById(R.id.rvQueryResult);
        AppHost.waitFor("products near", () -> results.getAdapter().getItemCount() > 0);
        View shirt = find(results, R.id.productLabel, "Oxford Shirt"), kurta = find(results, R.id.productLabel, "Linen Kurta");
        // Search rows follow the same rule but in a different form: the undiscounted price has a
        // space after the symbol, and its original price view is hidden rather than emptied.
        assertEquals(rs + "849.0", text(shirt, R.id.productPrice));
        assertEquals(rs + "899", text(shirt, R.id.originalPrice));
        assertEquals(rs + " 1299", text(kurta, R.id.productPrice));
        assertEquals(View.GONE, kurta.findViewById(R.id.originalPrice).getVisibility());
    }

    @Test
    public void wishlistStateOnProductPageNeedsASizeAndComesFromTheServer() {
        ActivityHome home = AppHost.launchSignedIn();
        View page = openFromHome(home, "Polo T-Shirt");
        // Without a size, wishlisting is refused with a toast and the filled heart stays hidden.
        tap(page.findViewById(R.id.iv_wishlist), "Please Select Size");
        assertEquals(View.GONE, page.findViewById(R.id.iv_wishlist_added).getVisibility());
        row(page.findViewById(R.id.size_recycler_view), 0).findViewById(R.id.size_product).performClick();
        tap(page.findViewById(R.id.iv_wishlist), "Added product to wishlist");
        home.onBackPressed();
        // Home is awaited before reopening, so the page loads again and its filled heart reflects
        // what the server now holds.
        AppHost.shown(home, R.id.container, HomeFragment.class);
        page = openFromHome(home, "Polo T-Shirt");
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_wishlist_added).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_wishlist).getVisibility());
    }

    @Test
    public void compareOpensOnlyWithExactlyTwoPicked() {
        ActivityHome home = AppHost.launchSignedIn();
        for (String label : new String[]{"Linen Kurta", "Printed Scarf", "Polo T-Shirt"}) {
            tap(openFromHome(home, label).findViewById(R.id.add_to_compare), "Added product to Compare List");
            home.onBackPressed();
        }
        RecyclerView list = openList(home, "Compare Products", CompareFragment.class, R.id.compare_list);
        View now = home.findViewById(R.id.rl_compare_now);
        // Compare now is refused with zero, one and three picks. Unchecking the scarf leaves two,
        // the kurta and the polo, and only then does the result screen open.
        tap(now, "Please select two products to compare");
        find(list, R.id.product_name, "Linen Kurta").findViewById(R.id.cb_compare).performClick();
        tap(now, "Please select two products to compare");
        find(list, R.id.product_name, "Printed Scarf").findViewById(R.id.cb_compare).performClick();
        find(list, R.id.product_name, "Polo T-Shirt").findViewById(R.id.cb_compare).performClick();
        tap(now, "Please select two products to compare");
        find(list, R.id.product_name, "Printed Scarf").findViewById(R.id.cb_compare).performClick();
        now.performClick();
        View result = AppHost.shown(home, R.id.container, CompareResultFragment.class).getView();
        assertEquals("Linen Kurta, straight cut", text(result, R.id.tv_name1));
        assertEquals("Polo T-Shirt, pique", text(result, R.id.tv_name2));
    }

    /**
     * Taps the named drawer entry, takes the given fragment from the container and waits until its
     * list has an adapter with at least one row; the wait's condition is never met for an empty
     * list.
     */
    static RecyclerView openList(ActivityHome home, String drawerItem, Class<? extends Fragment> screen, int listId) {
        AppHost.drawerItem(home, drawerItem).performClick();
        RecyclerView list = AppHost.shown(home, R.id.container, screen).getView().findViewById(listId);
        AppHost.waitFor(drawerItem, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Scans rows by index and returns the first row whose view with the given id shows exactly the
     * text. If no row matches, it throws an AssertionError naming the text.
     */
    static View find(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(list, i), id))) return row(list, i);
        }
        throw new AssertionError(text + " is not listed");
    }

    /**
     * Earlier toasts are cleared first, so a toast with the same text left by an earlier tap
     * cannot end this wait. The latest toast must then match exactly.
     */
    static void tap(View view, String toast) {
        ShadowToast.reset();
        view.performClick();
        AppHost.waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A hidden badge counts as zero; a visible one must hold a plain integer or parseInt throws.
     */
    private static int badge(ActivityHome home) {
        TextView count = home.findViewById(R.id.cartcount);
        return count.getVisibility() == View.VISIBLE ? Integer.parseInt(count.getText().toString()) : 0;
    }

    /**
     * Searches every shop row, and every product row inside it, for an exact label match and taps
     * the first one found. It then waits until the product page's name starts with the label,
     * since page names extend labels: Oxford Shirt becomes Oxford Shirt, slim fit. A label found
     * in no shop ends in an AssertionError.
     */
    static View openFromHome(ActivityHome home, String label) {
        RecyclerView shops = AppHost.shops(home);
        for (int i = 0; i < shops.getAdapter().getItemCount(); i++) {
            RecyclerView products = row(shops, i).findViewById(R.id.productsRecyclerView);
            for (int j = 0; j < products.getAdapter().getItemCount(); j++) {
                View item = row(products, j);
                if (label.equals(text(item, R.id.productLabel))) {
                    item.performClick();
                    View page = AppHost.shown(home, R.id.container, ViewProductFragment.class).getView();
                    AppHost.waitFor("product", () -> text(page, R.id.product_name).startsWith(label));
                    return page;
                }
            }
        }
        throw new AssertionError(label + " is not on home");
    }

    @Test
    public void leavingAShopOrAProductBeforeItsAnswerArrives() {
        // Opens a shop and then a product, leaving each at once. The test passes as long as
        // nothing throws while the late answers arrive.
        ActivityHome home = AppHost.launchSignedIn();
        RecyclerView shops = AppHost.shops(home);
        leaveAtOnce(home, row(shops, 0).findViewById(R.id.ll_shop));
        // After going back, the shop list is looked up again instead of reusing the earlier
        // reference.
        leaveAtOnce(home, row(row(AppHost.shops(home), 0).findViewById(R.id.productsRecyclerView), 0));
    }

    /** Taps the view and goes back before the opened screen's answer arrives, then lets it arrive. */
    private static void leaveAtOnce(ActivityHome home, View view) {
        view.performClick();
        // Running pending transactions attaches the opened screen at once, so the back press
        // leaves that screen rather than racing its opening.
        home.getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed();
        // Waits one second of wall-clock time so the answer for the screen just left can arrive
        // while it is gone.
        long until = System.currentTimeMillis() + 1000;
        AppHost.waitFor("the answer", () -> System.currentTimeMillis() > until);
    }
}
