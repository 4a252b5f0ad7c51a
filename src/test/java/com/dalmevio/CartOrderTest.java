/*
 * Drives the shopping app through its screens under Robolectric to check the cart, checkout, the
 * order list, order details, reviews and cancelling. Each test signs in through AppHost, adds
 * products by searching and tapping the product page, and then reads labels, badges and toasts.
 * The private helpers wrap the usual waits, because the server answers on other threads and a
 * screen is ready only once its data has arrived. Most tests use the shared seeded server. Some
 * swap it for a scripted HttpServer through withAnswers, which always restores the shared address
 * afterwards. The @After step empties the cart through the API so that cart contents do not carry
 * from one test to the next.
 */
package com.dalmevio;

import static com.dalmevio.AppHost.at;
import static com.dalmevio.AppHost.row;
import static com.dalmevio.AppHost.text;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalmevio.activities.ActivityHome;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.fragments.CheckOutFragment;
import com.dalmevio.fragments.GetCartFragment;
import com.dalmevio.fragments.HomeFragment;
import com.dalmevio.fragments.MyOrdersFragment;
import com.dalmevio.fragments.OrderDetailsFragment;
import com.dalmevio.fragments.OrderSuccessFullFragment;
import com.dalmevio.fragments.RateNReview;
import com.dalmevio.fragments.SearchFragment;
import com.dalmevio.fragments.ViewProductFragment;
import com.dalmevio.location.EditMapLoc;
import com.dalmevio.model.cart.CartDetailsProduct;
import com.dalmevio.model.cart.GetCart;
import com.dalmevio.model.cart.RemoveFromCart;
import com.google.android.gms.maps.SupportMapFragment;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayDeque;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CartOrderTest extends WithServer {

    /** Empties the seeded account's cart for the next test. */
    @After
    public void emptyCart() throws IOException {
        // Uses the same authorised client that the screens build, so it empties the cart of the
        // account that the test signed in with.
        ProfileApi api = AppHost.api(ProfileApi.class);
        GetCart cart = api.getCartList().execute().body();
        // isStatus is checked before the data on every pass, so an answer with status false, such
        // as an empty cart, never has its cart details read. Each cart-details entry is one shop,
        // and each product inside it is removed by its own cart_id.
        for (int i = 0; cart.isStatus() && i < cart.getGetCartData().getCartDetails().size(); i++) {
            for (CartDetailsProduct p : cart.getGetCartData().getCartDetails().get(i).getProducts()) {
                RemoveFromCart remove = new RemoveFromCart();
                remove.setCart_id(p.getCart_id());
                api.deleteFromCart(remove).execute();
            }
        }
    }

    @Test
    public void cartListsShopsChangesQuantitiesAndOpensCheckout() {
        ActivityHome home = AppHost.launchSignedIn();
        addToCart(home, "Oxford Shirt", "M");
        addToCart(home, "Anarkali Dress", "S");
        assertEquals("2", badge(home));
        View cart = openCart(home);
        RecyclerView shops = cart.findViewById(R.id.view_cart_list);
        assertEquals("Shop ID : Urban Threads", text(at(shops, 0, R.id.txtShopId)));
        assertEquals("Shop ID : Loom House", text(at(shops, 1, R.id.txtShopId)));
        // (899 - 50) + (2199 - 200) = 2848: free delivery above 999, 5% tax; two shops: no instant delivery
        assertEquals("2848.0 0.0 142.0 2990.0", charges(cart));
        assertEquals(View.GONE, cart.findViewById(R.id.cb_instant_delivery).getVisibility());

        // item(cart, 0) is the first shop's inner product list. A plus on its first row makes two
        // shirts at 849 each, and with the dress at 1999 that gives 3697. 5% of 3697 is 184.85,
        // which shows as 185, so the total is 3882.
        tap(at(item(cart, 0), 0, R.id.plus));
        AppHost.waitFor("update", () -> charges(cart).equals("3697.0 0.0 185.0 3882.0"));
        // Minus on a quantity of one opens a dialog instead of changing the count. tv_ok confirms
        // the removal and tv_cancel keeps the item, as quantityStaysWithinStock shows.
        tap(at(item(cart, 1), 0, R.id.minus));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // Loom House had only the dress, so removing it drops the whole shop row and one shop
        // remains.
        AppHost.waitFor("removed", () -> shops.getAdapter().getItemCount() == 1);
        assertEquals("1", badge(home));

        tap(cart.findViewById(R.id.buynow));
        AppHost.shown(home, R.id.container, CheckOutFragment.class);
        assertEquals("Checkout", text(home.findViewById(R.id.toolbar_title)));
        // Going back returns to the cart, so openedCart waits for it to load again before the
        // try-and-buy button is tapped.
        home.onBackPressed();
        tap(openedCart(home).findViewById(R.id.trynbuy));
        AppHost.shown(home, R.id.container, CheckOutFragment.class);
        assertEquals("Checkout TRY n BUY", text(home.findViewById(R.id.toolbar_title)));
        home.onBackPressed();

        View last = openedCart(home);
        tap(at(item(last, 0), 0, R.id.minus));
        // One shirt at 849 is under 999, so the 30 delivery charge comes back. 5% of 849 is 42.45,
        // which shows as 42, and 849 + 30 + 42 = 921.
        AppHost.waitFor("update", () -> charges(last).equals("849.0 30.0 42.0 921.0"));
        tap(at(item(last, 0), 0, R.id.minus));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // When the last product goes, the list gives way to the ll_noitems view and badge() reads
        // the hidden counter as an empty string.
        AppHost.waitFor("empty cart", () -> last.findViewById(R.id.ll_noitems).getVisibility() == View.VISIBLE);
        assertEquals("", badge(home));
    }

    @Test
    public void checkoutPlacesTheOrderWithACouponAndTellsWhenItArrives() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        saveAddressNearby(home);
        addToCart(home, "Linen Kurta", "M");
        View cart = openCart(home);
        // Ticking instant delivery before buying is what makes checkout show Instant Delivery and
        // add the 60 charge.
        tap(cart.findViewById(R.id.cb_instant_delivery));
        tap(cart.findViewById(R.id.buynow));
        View checkout = openedCheckout(home);
        assertEquals("Home Janpath Lane 4, New Delhi Demo User Instant Delivery",
                texts(checkout, R.id.tv_address_label, R.id.tv_address, R.id.et_contact_name, R.id.tv_delivery_type));
        type(checkout, R.id.et_contact_name, "Asha Rao");
        type(checkout, R.id.et_additional_comments, "Ring the bell");
        TextView total = checkout.findViewById(R.id.tv_totalprice);
        applyCoupon(checkout, "NOPE10");
        // A refused code leaves the total untouched at 1424.
        assertEquals("Invalid coupon code", ShadowToast.getTextOfLatestToast());
        // 1299 + 60 instant + 65 tax
        assertEquals("₹1424.0", text(total));
        applyCoupon(checkout, "WELCOME10");
        assertEquals("- Rs. 100", text(checkout.findViewById(R.id.tv_coupon_discount)));
        // The total is 1424 less the 100 shown as the coupon discount.
        assertEquals("Rs.1324.0", text(total));

        View done;
        TimeZone zone = TimeZone.getDefault();
        // placed at 22:00 here, the instant order comes three to four hours later
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", Math.floorMod(34 - OffsetDateTime.now(ZoneOffset.UTC).getHour(), 24) - 12)));
        try {
            tap(checkout.findViewById(R.id.tv_continue));
            done = screen(home, OrderSuccessFullFragment.class);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("Items : 1 Total Price : ₹1324", texts(done, R.id.tv_num_items, R.id.tv_total_price));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_delivery_date).getVisibility());
        // Normal delivery hides this line, as checkoutChargesFollowDeliveryAndCoupon asserts. It
        // shows only for the instant order placed here.
        assertEquals("Expected delivery: 1:00 to 2:00 tomorrow", text(done.findViewById(R.id.tv_delivery_date)));
        assertEquals("", badge(home));
        tap(done.findViewById(R.id.tv_goto_my_orders));
        assertEquals("Linen Kurta, straight cut", text(at(openedOrders(home), 0, R.id.product_name)));
        home.onBackPressed();
        // the map stays the screen's own child, one however often its view is made
        OrderSuccessFullFragment again = AppHost.shown(home, R.id.container, OrderSuccessFullFragment.class);
        assertEquals(1, again.getChildFragmentManager().getFragments().size());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().noneMatch(SupportMapFragment.class::isInstance));
        tap(screen(home, OrderSuccessFullFragment.class).findViewById(R.id.tv_continue_shopping));
        AppHost.shown(home, R.id.container, HomeFragment.class);
        assertEquals(View.VISIBLE, openCart(home).findViewById(R.id.ll_noitems).getVisibility());
    }

    @Test
    public void myOrdersShowDetailsTakeAReviewAndCancel() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        // The arguments are name and size pairs, so this orders a Free-size scarf and an M shirt
        // in one checkout, with the contact name and comment that the details screen is checked
        // for.
        placeOrder(home, "Printed Scarf", "Free", "Oxford Shirt", "M");
        RecyclerView orders = openMyOrders(home);
        assertEquals("Printed Scarf, square", text(at(orders, 0, R.id.product_name)));
        tap(at(orders, 0, R.id.ll_my_orders));

        View details = openedDetails(home);
        assertEquals("Asha Rao Ring the bell", texts(details, R.id.person_name, R.id.additional_info));
        // (399 - 20) + (899 - 50) = 1228: free delivery, 61 tax
        assertEquals("Price ( 2 Items) ₹ 1228 Free ₹61 ₹ 1289",
                texts(details, R.id.tv_price_items, R.id.tv_price, R.id.tv_delivery, R.id.tv_tax, R.id.tv_total_price));
        RecyclerView products = details.findViewById(R.id.order_details_recycler_view);
        assertEquals(1, products.getAdapter().getItemCount());
        // A product that has not been reviewed shows an average of 0.0 rated by nobody. After the
        // four-star review below it reads 4.0 (1).
        assertEquals("0.0 (0)", texts(row(products, 0), R.id.product_rate, R.id.ratedpeople));

        tap(at(products, 0, R.id.tv_rate_review));
        View rate = screen(home, RateNReview.class);
        // Submitting with no stars is refused with a toast and stays on the screen, so the rating
        // is set afterwards and submitted again.
        tap(rate.findViewById(R.id.bt_ratenreview));
        assertEquals("Please give atleast 1 star Rating", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rate.findViewById(R.id.rating)).setRating(4);
        type(rate, R.id.et_review, "Soft and bright");
        tap(rate.findViewById(R.id.bt_ratenreview));
        AppHost.confirm("Thank You for your Review!!!");
        RecyclerView rated = openedDetails(home).findViewById(R.id.order_details_recycler_view);
        assertEquals("4.0 (1)", texts(row(rated, 0), R.id.product_rate, R.id.ratedpeople));

        tap(home.findViewById(R.id.cancel_order));
        AppHost.confirm("Your Order is Cancelled!!!");
        RecyclerView after = screen(home, MyOrdersFragment.class).findViewById(R.id.myorders_recyclerview);
        // The list is reloaded after the cancel, so the wait polls the first row until its status
        // turns Cancelled. The second row stays Placed.
        AppHost.waitFor("reloaded", () -> text(at(after, 0, R.id.order_status)).equals("Cancelled"));
        assertEquals("Placed", text(at(after, 1, R.id.order_status)));
        tap(at(after, 0, R.id.ll_my_orders));
        // A cancelled order no longer opens its details and only gives this toast.
        assertEquals("Order is cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quantityStaysWithinStock() {
        ActivityHome home = AppHost.launchSignedIn();
        addToCart(home, "Oxford Shirt", "L");
        View cart = openCart(home);
        // 949 - 50 = 899 under 999: 30 delivery, 45 tax
        assertEquals("899.0 30.0 45.0 974.0", charges(cart));
        tap(at(item(cart, 0), 0, R.id.plus));
        AppHost.waitFor("charges of 2", () -> charges(cart).equals("1798.0 0.0 90.0 1888.0"));
        tap(at(item(cart, 0), 0, R.id.plus));
        // The third plus is refused with the not_in_stock toast and the quantity stays at 2. No
        // wait is needed because nothing is sent to the server.
        assertEquals(home.getString(R.string.not_in_stock), ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(at(item(cart, 0), 0, R.id.quantity)));
        tap(at(item(cart, 0), 0, R.id.minus));
        AppHost.waitFor("charges of 1", () -> charges(cart).equals("899.0 30.0 45.0 974.0"));
        tap(at(item(cart, 0), 0, R.id.minus));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // Cancelling the removal dialog keeps both the row quantity and the badge at one.
        assertEquals("1 1", text(at(item(cart, 0), 0, R.id.quantity)) + " " + badge(home));
    }

    @Test
    public void checkoutChargesFollowDeliveryAndCoupon() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        saveAddressNearby(home);
        addToCart(home, "Oxford Shirt", "M");
        View cart = openCart(home);
        // 849 + 30 delivery + 42 tax; instant (60) takes the normal charge's place and gives it back
        assertEquals("849.0 30.0 42.0 921.0", charges(cart));
        tap(cart.findViewById(R.id.cb_instant_delivery));
        // With instant delivery, the 60 takes the 30's place, so 849 + 60 + 42 = 951.
        assertEquals("951.0", text(cart.findViewById(R.id.tv_totalprice)));
        tap(cart.findViewById(R.id.cb_instant_delivery));
        assertEquals("921.0", text(cart.findViewById(R.id.tv_totalprice)));
        tap(cart.findViewById(R.id.buynow));

        View checkout = openedCheckout(home);
        assertEquals("₹849.0 Delivery Charges ₹30.0 ₹42.0 ₹921.0",
                texts(checkout, R.id.tv_price, R.id.tv_delivery_type, R.id.tv_delivery_charge, R.id.tv_tax, R.id.tv_totalprice));
        // 10% of 849, once however often it is applied
        applyCoupon(checkout, "WELCOME10");
        applyCoupon(checkout, "WELCOME10");
        // A single 10% discount of 84 takes 921 to 837, so the second apply did not take another
        // 84 off.
        assertEquals("Rs.837.0", text(checkout.findViewById(R.id.tv_totalprice)));
        tap(checkout.findViewById(R.id.tv_continue));
        View done = screen(home, OrderSuccessFullFragment.class);
        assertEquals("Total Price : ₹837", text(done.findViewById(R.id.tv_total_price)));
        // Normal delivery leaves the expected-delivery line hidden on the success screen.
        assertEquals(View.GONE, done.findViewById(R.id.tv_delivery_date).getVisibility());
    }

    @Test
    public void orderDetailsTrackTheLastProductsStatus() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        // The three details answers are served in turn, one for each opening of the order. The
        // my_orders path always gets ORDERS, so the order list never uses up this queue.
        ArrayDeque<String> answers = new ArrayDeque<>(List.of(details("4", "2"), details("3"), details("5")));
        withAnswers(path -> path.endsWith("my_orders") ? ORDERS : answers.remove(), () -> {
            tap(at(openMyOrders(home), 0, R.id.ll_my_orders));
            View details = openedDetails(home);
            // The expected tracks follow the status of the last product in each answer. The
            // two-product answer shows no progress and offers cancel, "3" marks shipped and still
            // offers cancel, and "5" marks both steps with no cancel.
            assertEquals("- - cancel", track(details));
            // Every answer from details() has instant delivery at 60, no tax and empty comments,
            // so those parts of the screen show or hide accordingly.
            assertEquals("Instant Delivery ₹60", texts(details, R.id.tv_delivery_type, R.id.tv_delivery));
            assertEquals(View.GONE, details.findViewById(R.id.ll_tax).getVisibility());
            assertEquals(View.GONE, details.findViewById(R.id.ll_additional_comments).getVisibility());
            home.onBackPressed();
            tap(at(openedOrders(home), 0, R.id.ll_my_orders));
            assertEquals("shipped - cancel", track(openedDetails(home)));
            home.onBackPressed();
            tap(at(openedOrders(home), 0, R.id.ll_my_orders));
            assertEquals("shipped delivered", track(openedDetails(home)));
        });
    }

    /**
     * A single placed order, so the list has one row at position 0 to tap.
     */
    private static final String ORDERS = "{\"status\":true,\"data\":[{\"order_status\":\"Placed\","
            + "\"order_type\":\"Buy Now\",\"order_id\":\"1\",\"suborder_id\":\"2\"}]}";

    /**
     * Runs the steps with the app pointed at a server of this test's own, which answers each request
     * with the answer for its path; an empty answer is an HTTP 401.
     */
    private static void withAnswers(Function<String, String> answer, Runnable steps) throws IOException {
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // server address.
        HttpServer shop = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        shop.createContext("/", ex -> {
            byte[] body = answer.apply(ex.getRequestURI().getPath()).getBytes(UTF_8);
            // An empty answer is sent as 401 with a length of -1, which means no body. The empty
            // array written afterwards therefore adds nothing, and the app sees an HTTP error with
            // the message shown as "Unauthorized".
            ex.sendResponseHeaders(body.length == 0 ? 401 : 200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        // No executor is set, so the handler runs on the server's own dispatcher thread. While a
        // test holds a request on its semaphore, every later request waits behind it.
        shop.start();
        System.setProperty("dalmevio.server", "http://127.0.0.1:" + shop.getAddress().getPort());
        try {
            steps.run();
        } finally {
            // Points the app back at the shared seeded server even when the steps fail, so later
            // tests and the @After cleanup reach it.
            System.setProperty("dalmevio.server", "http://127.0.0.1:" + server.port());
            shop.stop(0);
        }
    }

    /** An order_details answer: instant delivery, no tax, no comments, products of these statuses. */
    private static String details(String... statuses) {
        StringBuilder products = new StringBuilder();
        // Each product gets a leading comma and substring(1) drops the first one. details("4",
        // "2") therefore yields two product objects, and at least one status is needed because
        // substring(1) of an empty builder throws.
        for (String status : statuses) products.append(",{\"avg_rating\":\"0\",\"status\":\"").append(status).append("\"}");
        return "{\"status\":true,\"data\":{\"information\":\"\",\"instant_delivery\":1,\"delivery_charge\":60,\"products\":["
                + products.substring(1) + "]}}";
    }

    private static String track(View details) {
        int blue = details.getResources().getColor(R.color.blue);
        // A step reads as reached when its view's background colour equals R.color.blue. The
        // result takes forms such as "shipped - cancel", and " cancel" is added only while the
        // cancel button is visible.
        return (((ColorDrawable) details.findViewById(R.id.v_shipped).getBackground()).getColor() == blue ? "shipped" : "-")
                + (((ColorDrawable) details.findViewById(R.id.v_delivered).getBackground()).getColor() == blue ? " delivered" : " -")
                + (details.findViewById(R.id.cancel_order).getVisibility() == View.VISIBLE ? " cancel" : "");
    }

    /** Search, the product's page, a size, add to cart, back home. */
    private static void addToCart(ActivityHome home, String name, String size) {
        tap(home.findViewById(R.id.search));
        RecyclerView results = screen(home, SearchFragment.class).findViewById(R.id.rvQueryResult);
        AppHost.waitFor("results", () -> results.getAdapter().getItemCount() > 0);
        // Matches rows by prefix, because a label may carry more than the name, as with "Linen
        // Kurta, straight cut".
        click(results, name, R.id.productLabel, R.id.llayout);
        View page = screen(home, ViewProductFragment.class);
        RecyclerView sizes = page.findViewById(R.id.size_recycler_view);
        AppHost.waitFor("sizes", () -> sizes.getAdapter() != null && sizes.getAdapter().getItemCount() > 0);
        click(sizes, size, R.id.size_product, R.id.size_product);
        String before = badge(home);
        tap(page.findViewById(R.id.add_to_cart));
        // The badge change is the only sign that the add-to-cart answer arrived. Without this wait
        // the two back presses could leave before it.
        AppHost.waitFor("added", () -> !badge(home).equals(before));
        // The first back leaves the product page and the second leaves search, which brings the
        // home screen back.
        home.onBackPressed();
        home.onBackPressed();
        AppHost.idle();
    }

    /** Orders the products (name, size pairs) through cart and checkout, then goes home. */
    private static void placeOrder(ActivityHome home, String... namesAndSizes) throws IOException {
        saveAddressNearby(home);
        // Steps through the arguments in pairs, so the array must have an even length.
        for (int i = 0; i < namesAndSizes.length; i += 2) addToCart(home, namesAndSizes[i], namesAndSizes[i + 1]);
        tap(openCart(home).findViewById(R.id.buynow));
        View checkout = openedCheckout(home);
        type(checkout, R.id.et_contact_name, "Asha Rao");
        type(checkout, R.id.et_additional_comments, "Ring the bell");
        tap(checkout.findViewById(R.id.tv_continue));
        tap(screen(home, OrderSuccessFullFragment.class).findViewById(R.id.tv_continue_shopping));
        AppHost.shown(home, R.id.container, HomeFragment.class);
    }

    private static void saveAddressNearby(ActivityHome home) throws IOException {
        // Adds the Janpath address only when the account's address list reports status false. It
        // lies close to AppHost's seeded position, unlike the Mumbai address for which checkout
        // shows its no-address view.
        if (!AppHost.api(ProfileApi.class).getAddressList().execute().body().isStatus()) {
            AppHost.api(ProfileApi.class).addAddress("Janpath Lane 4, New Delhi", "Flat 2", "1", "28.6150", "77.2100", "Janpath").execute();
        }
    }

    private static void applyCoupon(View checkout, String code) {
        // Clears earlier toasts so that the wait below ends only on this code's answer.
        ShadowToast.reset();
        type(checkout, R.id.et_coupon, code);
        tap(checkout.findViewById(R.id.tv_coupon_apply));
        AppHost.waitFor("coupon answer", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static View screen(ActivityHome home, Class<? extends Fragment> cls) {
        return AppHost.shown(home, R.id.container, cls).getView();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static View openCart(ActivityHome home) {
        tap(home.findViewById(R.id.rl_cart));
        return openedCart(home);
    }

    private static View openedCart(ActivityHome home) {
        View cart = screen(home, GetCartFragment.class);
        RecyclerView shops = cart.findViewById(R.id.view_cart_list);
        // An empty cart shows ll_noitems and may never set an adapter, so either sign ends the
        // wait.
        AppHost.waitFor("cart", () -> shops.getAdapter() != null || cart.findViewById(R.id.ll_noitems).getVisibility() == View.VISIBLE);
        return cart;
    }

    private static RecyclerView item(View cart, int shop) {
        // Each shop row holds its own inner RecyclerView of products, and this returns the one for
        // the given shop position.
        return (RecyclerView) at(cart.findViewById(R.id.view_cart_list), shop, R.id.rv_cart_list);
    }

    /**
     * The four cart figures are joined by spaces, such as "849.0 30.0 42.0 921.0" for price,
     * delivery, tax and total.
     */
    private static String charges(View cart) {
        return texts(cart, R.id.tv_price, R.id.tv_delivery, R.id.tv_tax, R.id.tv_totalprice);
    }

    private static View openedCheckout(ActivityHome home) {
        View checkout = screen(home, CheckOutFragment.class);
        // The address text is filled only once the address list has answered, so the screen is
        // ready when it is non-empty.
        AppHost.waitFor("address", () -> ((TextView) checkout.findViewById(R.id.tv_address)).getText().length() > 0);
        return checkout;
    }

    private static RecyclerView openMyOrders(ActivityHome home) {
        // My Orders is reached only through the drawer, which ivMenu opens first.
        tap(home.findViewById(R.id.ivMenu));
        tap(AppHost.drawerItem(home, "My Orders"));
        return openedOrders(home);
    }

    private static RecyclerView openedOrders(ActivityHome home) {
        RecyclerView orders = screen(home, MyOrdersFragment.class).findViewById(R.id.myorders_recyclerview);
        AppHost.waitFor("orders", () -> orders.getAdapter().getItemCount() > 0);
        return orders;
    }

    private static View openedDetails(ActivityHome home) {
        View details = screen(home, OrderDetailsFragment.class);
        RecyclerView products = details.findViewById(R.id.order_details_recycler_view);
        AppHost.waitFor("details", () -> products.getAdapter() != null);
        return details;
    }

    private static void click(RecyclerView list, String label, int labelId, int clickId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(at(list, i, labelId)).startsWith(label)) {
                tap(at(list, i, clickId));
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** ButterKnife ignores a tap until the main looper has run after the last one. */
    private static void tap(View view) {
        // performClick returns false when no click listener ran, so a view that is not wired fails
        // the test here instead of silently doing nothing.
        assertTrue(view.performClick());
        AppHost.idle();
    }

    private static String badge(ActivityHome home) {
        View badge = home.findViewById(R.id.cartcount);
        // A hidden badge reads as an empty string, which is what the tests compare against once
        // the cart is empty.
        return badge.getVisibility() == View.VISIBLE ? text(badge) : "";
    }

    private static String texts(View root, int... ids) {
        StringBuilder out = new StringBuilder();
        // Joins the labels with one space and no leading space, so the expected strings can be
        // written on one line.
        for (int id : ids) out.append(out.length() == 0 ? "" : " ").append(text(root.findViewById(id)));
        return out.toString();
    }

    @Test
    public void instantDeliveryStaysInTheTotalWhenTheCartReloads() {
        ActivityHome home = AppHost.launchSignedIn();
        addToCart(home, "Oxford Shirt", "M");
        addToCart(home, "Printed Scarf", "Free");
        View cart = openCart(home);
        tap(cart.findViewById(R.id.cb_instant_delivery));
        // 849 + 379 = 1228: free delivery, 61 tax, 60 instant
        assertEquals("1349.0", text(cart.findViewById(R.id.tv_totalprice)));
        // Position 1 of the first shop's list is the scarf. Removing it reloads the cart.
        tap(at(item(cart, 0), 1, R.id.minus));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        AppHost.waitFor("removed", () -> item(cart, 0).getAdapter().getItemCount() == 1);
        // After the reload the delivery label shows the normal 30 again, while the total of 951
        // still counts the instant 60 in its place: 849 + 60 + 42.
        assertEquals("849.0 30.0 42.0 951.0", charges(cart));
    }

    @Test
    public void checkoutNeedsAnAddressAndAnEditStartsDeliveryAndCouponAfresh() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        AppHost.removeAddresses();
        ProfileApi api = AppHost.api(ProfileApi.class);
        api.addAddress("Marine Drive 7, Mumbai", "Flat 9", "1", "18.9430", "72.8230", "Marine Drive").execute();
        addToCart(home, "Oxford Shirt", "M");
        tap(openCart(home).findViewById(R.id.buynow));
        View none = screen(home, CheckOutFragment.class);
        // Only the Mumbai address exists at this point. Checkout shows its no-address view and
        // refuses to continue with the toast below.
        AppHost.waitFor("no address", () -> none.findViewById(R.id.ll_no_address_found).getVisibility() == View.VISIBLE);
        tap(none.findViewById(R.id.tv_continue));
        assertEquals("Please Select Address", ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        api.addAddress("Janpath Lane 4, New Delhi", "Flat 2", "1", "28.6150", "77.2100", "Janpath").execute();
        // Going back lands on the cart, which reloads. The Janpath address added just before is
        // then found by the next checkout.
        View cart = openedCart(home);
        tap(cart.findViewById(R.id.cb_instant_delivery));
        tap(cart.findViewById(R.id.buynow));
        View checkout = openedCheckout(home);
        assertEquals("₹951.0", text(checkout.findViewById(R.id.tv_totalprice)));
        applyCoupon(checkout, "WELCOME10");
        tap(checkout.findViewById(R.id.tv_edit_address));
        // Editing the address first asks for confirmation, and the map editor opens only after the
        // positive button is tapped.
        AppHost.confirm("Instant Delivery might not be available if you edit the address");
        AppHost.shown(home, R.id.container, EditMapLoc.class);
        home.onBackPressed();
        View edited = openedCheckout(home);
        // 849 + 30 + 42, then the coupon applied again takes 84 off once
        assertEquals("Delivery Charges ₹30.0 ₹921.0", texts(edited, R.id.tv_delivery_type, R.id.tv_delivery_charge, R.id.tv_totalprice));
        applyCoupon(edited, "WELCOME10");
        assertEquals("Rs.837.0", text(edited.findViewById(R.id.tv_totalprice)));
    }

    @Test
    public void orderDetailsShowAnHttpErrorAndOutliveALateAnswer() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        Semaphore held = new Semaphore(0);
        int[] calls = {0};
        withAnswers(path -> {
            if (path.endsWith("my_orders")) return ORDERS;
            // The first details request gets the empty answer and so a 401. The second is held on
            // the semaphore until release. Later requests get a shipped product.
            if (++calls[0] == 2) held.acquireUninterruptibly();
            return calls[0] == 1 ? "" : details("3");
        }, () -> {
            tap(at(openMyOrders(home), 0, R.id.ll_my_orders));
            AppHost.waitFor("HTTP error", () -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
            // The error leaves the details screen empty, so the test goes back to the list by
            // hand.
            home.onBackPressed();
            // left before the details come
            tap(at(openedOrders(home), 0, R.id.ll_my_orders));
            home.onBackPressed();
            // The held answer now reaches a details screen that has already been left, and the
            // next opening must still show its own answer.
            held.release();
            tap(at(openedOrders(home), 0, R.id.ll_my_orders));
            assertEquals("shipped - cancel", track(openedDetails(home)));
        });
    }

    @Test
    public void cartAndCheckoutShowServerFailures() throws IOException {
        ActivityHome home = AppHost.launchSignedIn();
        addToCart(home, "Oxford Shirt", "M");
        Semaphore held = new Semaphore(0);
        String empty = "{\"status\":false,\"message\":\"Your cart is empty\"}";
        // The first get_cart answer is a one-product cart for the first load. The second, the
        // empty-cart answer, is held until release, and the third is an HTTP error.
        ArrayDeque<String> carts = new ArrayDeque<>(List.of("{\"status\":true,\"data\":{\"cart_details\":[{\"pub_id\":\"Urban Threads\","
                + "\"products\":[{\"cart_id\":\"1\",\"price\":\"899\",\"discount_value\":50,\"quantity\":\"1\",\"product_available\":\"5\"}]}],"
                + "\"cart_payment_details\":{\"normal_delivery\":\"30\",\"instant_delivery\":\"60\",\"tax\":\"42\",\"cancellation_charge\":\"0\"}}}",
                empty, ""));
        ArrayDeque<String> removals = new ArrayDeque<>(List.of("{\"status\":false,\"message\":\"Cart is busy\"}", ""));
        withAnswers(path -> {
            // remove_from_cart first answers status false with a message and then an HTTP error.
            // Each of these is shown as a toast.
            if (path.endsWith("remove_from_cart")) return removals.remove();
            String answer = path.endsWith("get_cart") ? carts.remove() : "";
            if (answer.equals(empty)) held.acquireUninterruptibly();
            return answer;
        }, () -> {
            View cart = openCart(home);
            for (String message : List.of("Cart is busy", "Unauthorized")) {
                tap(at(item(cart, 0), 0, R.id.minus));
                tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
                AppHost.waitFor(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
                // Neither failed removal changes the cart, so the item count and the badge both
                // stay at one.
                assertEquals("Items : 1 1", text(cart.findViewById(R.id.tv_num_items)) + " " + badge(home));
            }
            ShadowToast.reset();
            tap(cart.findViewById(R.id.buynow));
            AppHost.waitFor("address list error", () -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
            // a cart left before its answer comes
            tap(home.findViewById(R.id.rl_cart));
            home.onBackPressed();
            ShadowToast.reset();
            // Releasing lets the late cart answer through, along with the address-list request
            // that was queued behind it. That request fails again with Unauthorized.
            held.release();
            AppHost.waitFor("address list error again", () -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            home.onBackPressed();
            // The last back returns to the cart, whose reload takes the final get_cart answer, an
            // HTTP error.
            AppHost.waitFor("cart error", () -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}
