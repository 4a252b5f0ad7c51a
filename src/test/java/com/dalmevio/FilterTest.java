/*
 * Robolectric tests drive the filter screen of a signed-in home activity and check which products
 * come back, and in what order. Each test opens the FilterFragment, either from the home screen or
 * from a results page. It then picks attribute values, prices, a sort and a gender, and applies
 * them to reach FilterResultFragment. The private helpers share one order of calls: open, wait for
 * the three attribute rows, check values, apply, wait for results, then read names. State carries
 * across a round trip, because values checked before going back to the filter are still checked
 * when it reopens.
 */
package com.dalmevio;

import static com.dalmevio.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevio.activities.ActivityHome;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.fragments.FilterFragment;
import com.dalmevio.fragments.FilterResultFragment;
import com.dalmevio.fragments.ViewProductFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class FilterTest extends WithServer {

    /**
     * Positions of the attribute rows in rv_filter_attributes; openedFilter waits for exactly
     * three rows, so only 0, 1 and 2 are valid.
     */
    private static final int FABRIC = 0, FIT = 1, OCCASION = 2;
    @Test
    public void valuesPriceSortAndGenderGiveTheMatchingProductsInOrder() {
        ActivityHome home = AppHost.launchSignedIn();
        View filter = openFilter(home);
        // Ticks the first two occasion values, which is why the count badge on the results later
        // reads 2.
        check(filter, OCCASION, 0, 1);
        ((EditText) filter.findViewById(R.id.et_max_price)).setText("1200");
        filter.findViewById(R.id.rb_price_high).performClick();
        filter.findViewById(R.id.rb_men).performClick();
        View results = apply(home);
        assertEquals(Arrays.asList("Polo T-Shirt, pique", "Printed Scarf, square"), names(results));
        // The results badge counts the checked values across attributes: 2 here, 1 in
        // filterAgainFromTheResultsKeepsTheCheckedValues, and hidden when none are checked.
        assertEquals("2", ((TextView) results.findViewById(R.id.tv_filter_count)).getText().toString());
        // The header is found through the parent of the search icon; children 0, 1 and the first
        // child of 2 are the parts checked below.
        ViewGroup header = (ViewGroup) results.findViewById(R.id.iv_search).getParent();
        List<View> parts = Arrays.asList(header.getChildAt(0), header.getChildAt(1), ((ViewGroup) header.getChildAt(2)).getChildAt(0),
                results.findViewById(R.id.tv_filter_count));
        // A global visible rect as wide as the view, with a width above zero, means the header
        // part is drawn whole and not clipped or squeezed out.
        for (View part : parts) {
            Rect shown = new Rect();
            assertTrue(part.getGlobalVisibleRect(shown) && shown.width() == part.getWidth() && part.getWidth() > 0);
        }
        assertEquals("Results", ((TextView) parts.get(0)).getText().toString());
    }

    @Test
    public void priceAndSortAloneFilterWithoutValues() {
        ActivityHome home = AppHost.launchSignedIn();
        View filter = openFilter(home);
        ((EditText) filter.findViewById(R.id.et_min_price)).setText("500");
        ((EditText) filter.findViewById(R.id.et_max_price)).setText("1300");
        View results = apply(home);
        assertEquals(Arrays.asList("Polo T-Shirt, pique", "Oxford Shirt, slim fit", "Denim Jeans, straight", "Linen Kurta, straight cut"), names(results));
        // No values were checked, so the count badge is gone rather than showing 0.
        assertEquals(View.GONE, results.findViewById(R.id.tv_filter_count).getVisibility());
    }

    @Test
    public void valuesWithoutGenderAndGenderWithoutValuesEachFilter() {
        ActivityHome home = AppHost.launchSignedIn();
        View filter = openFilter(home);
        check(filter, FABRIC, 0);
        filter.findViewById(R.id.rb_price_high).performClick();
        View results = apply(home);
        assertEquals(Arrays.asList("Oxford Shirt, slim fit", "Polo T-Shirt, pique"), names(results));
        results.findViewById(R.id.rl_filter).performClick();
        filter = openedFilter(home);
        // The filter keeps its checks across the round trip, so clicking the same fabric value
        // again unchecks it, and this search runs on the gender alone.
        check(filter, FABRIC, 0);
        filter.findViewById(R.id.rb_women).performClick();
        results = apply(home);
        assertEquals(Arrays.asList("Printed Scarf, square", "Denim Jeans, straight", "Anarkali Dress, flared"), names(results));
        ((EditText) openFilterFrom(home, results).findViewById(R.id.et_min_price)).setText("5000");
        home.findViewById(R.id.bt_apply).performClick();
        AppHost.waitFor("no match", () -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void filterAgainFromTheResultsKeepsTheCheckedValues() {
        ActivityHome home = AppHost.launchSignedIn();
        check(openFilter(home), FIT, 2);
        View filter = openFilterFrom(home, apply(home));
        // The values list shows only the attribute last clicked, so the fit attribute must be
        // selected before its value row 2 can be read.
        row(filter.findViewById(R.id.rv_filter_attributes), FIT).findViewById(R.id.tv_filter_attribute).performClick();
        assertTrue(((CheckBox) row(filter.findViewById(R.id.rv_filter_values), 2)).isChecked());
        assertEquals("1", ((TextView) row(filter.findViewById(R.id.rv_filter_attributes), FIT).findViewById(R.id.tv_filter_count)).getText().toString());
        View results = apply(home);
        assertEquals(Arrays.asList("Polo T-Shirt, pique", "Denim Jeans, straight", "Linen Kurta, straight cut"), names(results));
        assertEquals("1", ((TextView) results.findViewById(R.id.tv_filter_count)).getText().toString());
    }

    @Test
    public void compareAddAndRemoveOnAResult() throws Exception {
        ActivityHome home = AppHost.launchSignedIn();
        check(openFilter(home), FIT, 0);
        View item = row(apply(home).findViewById(R.id.rv_filter_result), 0);
        ProfileApi api = AppHost.api(ProfileApi.class);
        item.findViewById(R.id.add_to_compare).performClick();
        AppHost.waitFor("added", () -> "Added product to Compare List".equals(ShadowToast.getTextOfLatestToast()));
        // The compare list is read straight from the server as raw JSON text; 201 is the product
        // id expected for the first fit result.
        assertTrue(api.getCompareList().execute().body().string().contains("\"product_id\":\"201\""));
        item.findViewById(R.id.remove_from_compare).performClick();
        AppHost.waitFor("removed", () -> "Product is removed from Compare".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(api.getCompareList().execute().body().string().contains("\"product_id\":\"201\""));
    }

    @Test
    public void aResultOpensItsProduct() {
        ActivityHome home = AppHost.launchSignedIn();
        // The sort alone is enough to apply a filter; the first row of its results is the product
        // expected to open.
        openFilter(home).findViewById(R.id.rb_price_high).performClick();
        row(apply(home).findViewById(R.id.rv_filter_result), 0).performClick();
        ViewProductFragment product = AppHost.shown(home, R.id.container, ViewProductFragment.class);
        TextView name = product.getView().findViewById(R.id.product_name);
        // The product name loads after the fragment is shown, so the test polls for it instead of
        // reading it once.
        AppHost.waitFor("product", () -> "Anarkali Dress, flared".contentEquals(name.getText()));
    }

    private static View openFilter(ActivityHome home) {
        home.findViewById(R.id.filter_gender).performClick();
        return openedFilter(home);
    }

    private static View openFilterFrom(ActivityHome home, View results) {
        results.findViewById(R.id.rl_filter).performClick();
        return openedFilter(home);
    }

    private static View openedFilter(ActivityHome home) {
        View view = AppHost.shown(home, R.id.container, FilterFragment.class).getView();
        RecyclerView attributes = view.findViewById(R.id.rv_filter_attributes);
        // The attribute adapter is filled by a server call, so check() and the tests can only find
        // rows after the count reaches three.
        AppHost.waitFor("filter list", () -> attributes.getAdapter() != null && attributes.getAdapter().getItemCount() == 3);
        return view;
    }

    /**
     * Clicks the attribute first so the values list shows its values, then clicks each value row;
     * clicking a checked row unchecks it.
     */
    private static void check(View filter, int attribute, int... values) {
        row(filter.findViewById(R.id.rv_filter_attributes), attribute).findViewById(R.id.tv_filter_attribute).performClick();
        for (int value : values) row(filter.findViewById(R.id.rv_filter_values), value).performClick();
    }

    /**
     * Only for searches that find something: the wait needs the result list to have at least one
     * row.
     */
    private static View apply(ActivityHome home) {
        home.findViewById(R.id.bt_apply).performClick();
        View view = AppHost.shown(home, R.id.container, FilterResultFragment.class).getView();
        RecyclerView list = view.findViewById(R.id.rv_filter_result);
        AppHost.waitFor("results", () -> list.getAdapter().getItemCount() > 0);
        return view;
    }

    private static List<String> names(View results) {
        RecyclerView list = results.findViewById(R.id.rv_filter_result);
        List<String> names = new ArrayList<>();
        // Collects names in adapter order, so the assertions check both which products match and
        // how they are sorted.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void checksAndBadgesFollowTheValuesWhenRowsAreRebound() {
        ActivityHome home = AppHost.launchSignedIn();
        View filter = openFilter(home);
        RecyclerView attributes = filter.findViewById(R.id.rv_filter_attributes);
        check(filter, FIT, 2);
        // A checked value shows the badge on its attribute row; unchecking the only value hides it
        // again.
        assertEquals(View.VISIBLE, row(attributes, FIT).findViewById(R.id.tv_filter_count).getVisibility());
        row(filter.findViewById(R.id.rv_filter_values), 2).performClick();
        assertEquals(View.GONE, row(attributes, FIT).findViewById(R.id.tv_filter_count).getVisibility());

        check(filter, FABRIC, 0);
        RecyclerView values = filter.findViewById(R.id.rv_filter_values);
        // The values list is measured and laid out exactly two rows tall and 1080 pixels wide, so
        // rows scrolled off are recycled and rebound to other positions.
        int height = row(values, 0).getHeight();
        values.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2 * height, View.MeasureSpec.EXACTLY));
        values.layout(0, 0, 1080, 2 * height);
        // Four scrolls of one row height each; after every scroll, only the view bound to position
        // 0 may show a check, so a recycled view must not keep a stale tick.
        for (int step = 0; step < 4; step++) {
            values.scrollBy(0, height);
            for (int i = 0; i < values.getChildCount(); i++) {
                View value = values.getChildAt(i);
                assertEquals(values.getChildAdapterPosition(value) == 0, ((CheckBox) value).isChecked());
            }
        }
    }

    @Test
    public void aMaximumPriceTooLargeForTheValuesSearchEndsInAMessage() {
        ActivityHome home = AppHost.launchSignedIn();
        View filter = openFilter(home);
        check(filter, FABRIC, 0);
        ((EditText) filter.findViewById(R.id.et_max_price)).setText("99999999999");
        // Clearing old toasts keeps a message from an earlier step from satisfying the wait below.
        ShadowToast.reset();
        home.findViewById(R.id.bt_apply).performClick();
        AppHost.shown(home, R.id.container, FilterResultFragment.class);
        AppHost.waitFor("message", () -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed search, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
