/*
 * Drives the wishlist and compare screens end to end, opening each from the drawer after products
 * were added from their own pages on the home screen. Each test launches the app signed in and
 * relies on ProductTest's helpers: open a product by its label, tap a control and wait for its
 * toast, and find a row by its text. After each product is added, onBackPressed returns to home so
 * the next label can be found there. The tests check row counts, the compare counter, checkbox
 * state and the side-by-side result.
 */
package com.dalmevio;

import static com.dalmevio.AppHost.row;
import static com.dalmevio.AppHost.text;
import static com.dalmevio.ProductTest.find;
import static com.dalmevio.ProductTest.openFromHome;
import static com.dalmevio.ProductTest.openList;
import static com.dalmevio.ProductTest.tap;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalmevio.activities.ActivityHome;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.fragments.CompareFragment;
import com.dalmevio.fragments.CompareResultFragment;
import com.dalmevio.fragments.ViewProductFragment;
import com.dalmevio.fragments.WishListFragment;
import com.dalmevio.model.wishlist.RemoveWishlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Wishlist and compare from the drawer, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProductListsTest extends WithServer {

    @Test
    public void wishlistFromTheDrawerListsRemovesComparesAndOpens() {
        ActivityHome home = AppHost.launchSignedIn();
        for (String label : new String[]{"Printed Scarf", "Polo T-Shirt"}) {
            View page = openFromHome(home, label);
            // A size is picked first because the product page refuses to wishlist without one.
            row(page.findViewById(R.id.size_recycler_view), 0).findViewById(R.id.size_product).performClick();
            tap(page.findViewById(R.id.iv_wishlist), "Added product to wishlist");
            home.onBackPressed();
        }
        RecyclerView list = openList(home, "My Wishlist", WishListFragment.class, R.id.wishlistRecyclerview);
        // Two rows are expected, one per product added in the loop, so any earlier wishlist
        // content would change this count.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView compared = home.findViewById(R.id.tv_compare_products);
        // The compare counter is read as a number before the change, so the test holds whatever
        // the compare list held before. Adding must take it to before + 1, and removing must bring
        // it back to before.
        int before = Integer.parseInt(compared.getText().toString());
        tap(find(list, R.id.name, "Printed Scarf, square").findViewById(R.id.add_to_compare), "Added product to Compare List");
        assertEquals(before + 1, Integer.parseInt(compared.getText().toString()));
        tap(find(list, R.id.name, "Printed Scarf, square").findViewById(R.id.remove_from_compare), "Product is removed from Compare");
        assertEquals(before, Integer.parseInt(compared.getText().toString()));
        // The filled heart on a wishlist row removes that product, leaving the scarf as the only
        // row.
        tap(find(list, R.id.name, "Polo T-Shirt, pique").findViewById(R.id.fav), "Product is removed from wishlist");
        assertEquals(1, list.getAdapter().getItemCount());

        find(list, R.id.name, "Printed Scarf, square").performClick();
        View page = AppHost.shown(home, R.id.container, ViewProductFragment.class).getView();
        AppHost.waitFor("product", () -> text(page, R.id.product_name).equals("Printed Scarf, square"));
        // The product page opened from the wishlist shows the item as already wishlisted.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_wishlist_added).getVisibility());
    }

    @Test
    public void compareFromTheDrawerShowsTwoSideBySideAndRemoves() {
        ActivityHome home = AppHost.launchSignedIn();
        for (String label : new String[]{"Oxford Shirt", "Linen Kurta"}) {
            // No size is picked here, because adding to compare succeeds without one.
            tap(openFromHome(home, label).findViewById(R.id.add_to_compare), "Added product to Compare List");
            home.onBackPressed();
        }
        RecyclerView list = openList(home, "Compare Products", CompareFragment.class, R.id.compare_list);
        find(list, R.id.product_name, "Oxford Shirt").findViewById(R.id.cb_compare).performClick();
        find(list, R.id.product_name, "Linen Kurta").findViewById(R.id.cb_compare).performClick();
        home.findViewById(R.id.rl_compare_now).performClick();
        View result = AppHost.shown(home, R.id.container, CompareResultFragment.class).getView();
        assertEquals("Oxford Shirt, slim fit", text(result, R.id.tv_name1));
        assertEquals("Linen Kurta, straight cut", text(result, R.id.tv_name2));
        // The first specification row pairs both products' fabric: Cotton for the shirt and Linen
        // for the kurta.
        View fabric = row(result.findViewById(R.id.rv_Specification), 0);
        assertEquals("Fabric", text(fabric, R.id.tv_specification_name));
        assertEquals("Cotton", text(fabric, R.id.tv_specification_value1));
        assertEquals("Linen", text(fabric, R.id.tv_specification_value2));

        home.onBackPressed();
        // After going back, the list is looked up afresh from the compare screen, and the test
        // waits for it to reload before counting.
        RecyclerView again = AppHost.shown(home, R.id.container, CompareFragment.class).getView().findViewById(R.id.compare_list);
        AppHost.waitFor("compare list", () -> again.getAdapter() != null && again.getAdapter().getItemCount() >= 2);
        // The count is read rather than fixed, since the compare list may hold more than these two
        // products. Removing the shirt must lower it by exactly one, and the kurta must still be
        // listed.
        int before = again.getAdapter().getItemCount();
        tap(find(again, R.id.product_name, "Oxford Shirt").findViewById(R.id.iv_remove_from_compare), "Product is removed from Compare");
        assertEquals(before - 1, again.getAdapter().getItemCount());
        find(again, R.id.product_name, "Linen Kurta");
    }

    @Test
    public void compareRowsAndPicksFollowEachRemoval() throws Exception {
        ActivityHome home = AppHost.launchSignedIn();
        for (String label : new String[]{"Oxford Shirt", "Polo T-Shirt", "Printed Scarf"}) {
            tap(openFromHome(home, label).findViewById(R.id.add_to_compare), "Added product to Compare List");
            home.onBackPressed();
        }
        RecyclerView list = openList(home, "Compare Products", CompareFragment.class, R.id.compare_list);
        find(list, R.id.product_name, "Oxford Shirt").findViewById(R.id.cb_compare).performClick();
        find(list, R.id.product_name, "Polo T-Shirt").findViewById(R.id.cb_compare).performClick();
        // Removing a picked row must drop its pick, so afterwards only the Polo T-Shirt row stays
        // checked, as the loop checks row by row. With one pick left, compare now is refused.
        tap(find(list, R.id.product_name, "Oxford Shirt").findViewById(R.id.iv_remove_from_compare), "Product is removed from Compare");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertEquals(text(row(list, i), R.id.product_name).equals("Polo T-Shirt"), ((CheckBox) row(list, i).findViewById(R.id.cb_compare)).isChecked());
        }
        tap(home.findViewById(R.id.rl_compare_now), "Please select two products to compare");

        // The server no longer holds the product when its row's remove is tapped: it refuses.
        RemoveWishlist scarf = new RemoveWishlist();
        scarf.setShopid("1");
        scarf.setProductid("103");
        // The call is executed and answered before the tap below, so the product is gone on the
        // server while the app still lists it.
        AppHost.api(ProfileApi.class).removeFromCompare(scarf).execute();
        int rows = list.getAdapter().getItemCount();
        tap(find(list, R.id.product_name, "Printed Scarf").findViewById(R.id.iv_remove_from_compare), "Product is not in your compare list");
        AppHost.idle();
        // Although the server refuses, the row leaves the list: after AppHost.idle, the list shows
        // one child fewer than the rows counted before the tap.
        assertEquals(rows - 1, list.getChildCount());
    }
}
