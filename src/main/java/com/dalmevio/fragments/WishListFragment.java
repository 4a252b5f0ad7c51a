/*
 * Shows the signed-in user's wishlist as a two-column grid loaded from the server, and lets the
 * user remove items, add items to or remove them from a compare list, and open the comparison once
 * enough are chosen. onViewCreated starts the wishlist request and builds two callbacks that the
 * adapter receives. Both callbacks turn an adapter position into an item of the shared wishlist
 * list and then call one of the request methods. Every request method shows a progress indicator,
 * authenticates with the stored "authKey" preference, and on a network error replaces the screen
 * with NoInternet. total_compare_products comes from the load response and then moves up or down
 * by one after each successful compare change.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.viewproduct.WishListAdapter;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.interfaces.CompareProducts;
import com.dalmevio.model.wishlist.RemoveWishlist;
import com.dalmevio.model.wishlist.WishlistItem;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class WishListFragment extends BaseFragment {

    /**
     * Looked up by id in onViewCreated rather than bound by ButterKnife; it gets its adapter only
     * when the wishlist response arrives.
     */
    RecyclerView recyclerView;
    int width;
    WishListAdapter adapter;
    @BindView(R.id.tv_compare_products)
    TextView tv_compare_products;
    CompareProducts compareProducts;

    @BindView(R.id.rl_compare)
    RelativeLayout rl_compare;

    WishListAdapter.RemoveWishList removeWishList;

    /**
     * Zero until the wishlist response sets it; compare() reads it to decide whether the
     * comparison can open.
     */
    int total_compare_products;

    /**
     * Shared by the adapter and both callbacks; the positions they receive index into this list,
     * so it must match what the adapter shows.
     */
    List<WishlistItem> wishlist = new ArrayList<>();

    @Override
    protected int getFragmentLayout() {
        return R.layout.my_wishlist;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ActivityHome) getActivity()).setToolBarName(true, "My Wishlist", false, true, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.wishlistRecyclerview);

        width = appController.getScreenWidth() / 2;

        // The request starts before the callbacks below are assigned; the adapter is built from
        // those fields inside the response handler, so it receives whatever they hold when the
        // response is processed.
        callGetWishlist();

        setLayoutGridView(recyclerView, 2);

        // Builds the request from the item at the tapped position, then drops that item from the
        // local list before the request goes out, whatever the server later answers.
        removeWishList = new WishListAdapter.RemoveWishList() {
            @Override
            public void removeFromWishList(int position) {
                RemoveWishlist removeWishlist = new RemoveWishlist();
                removeWishlist.setShopid(wishlist.get(position).getShopId());
                removeWishlist.setProductid(wishlist.get(position).getProductId());
                wishlist.remove(position);

                callRemoveFromWishlist(removeWishlist);

            }
        };

        compareProducts = new CompareProducts() {
            @Override
            public void addToCompare(int pos) {

                // The item stays in the wishlist; only the server's compare list and the local
                // count change.
                callAddtoComapre(wishlist.get(pos).getProductId(), wishlist.get(pos).getShopId());
            }

            @Override
            public void removeFromCompare(int pos) {

                RemoveWishlist removeWishlist = new RemoveWishlist();
                removeWishlist.setShopid(wishlist.get(pos).getShopId());
                removeWishlist.setProductid(wishlist.get(pos).getProductId());
                callRemoveFromComapre(removeWishlist);
            }
        };
    }

    /**
     * Needs at least two products: with a count of 1 it only shows a toast, and with 2 or more it
     * opens CompareFragment in R.id.container.
     */
    @OnClick(R.id.rl_compare)
    public void compare() {
        if (total_compare_products < 2) {
            appController.toast("Add Products to compare");
        } else {
            appController.fragmentParent(getActivity(), R.id.container, new CompareFragment(), null, true);
        }
    }


    private void callGetWishlist() {

        appController.showProgress();
        ProfileApi api = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);

        ApiClient.getApiResponse(api.getWishlist(), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {

                // A response body can be read only once, so it is turned into a string here and
                // parsed from that string; with no body nothing further happens.
                if (response.body() != null) {

                    String r = response.body().string();
                    // Progress is dismissed before parsing, so a malformed reply still clears it
                    // even though the catch below only logs.
                    appController.dismissProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(r);
                        // Read before status is checked, so the compare count updates even when
                        // the server reports failure; a missing key throws JSONException and skips
                        // the rest.
                        total_compare_products = jsonObject.getInt("compare_product");

                        // The count is padded to two digits, so 3 shows as "03".
                        tv_compare_products.setText(String.format("%02d", total_compare_products));

                        if (jsonObject.getBoolean("status") == true) {

                            appController.dismissProgress();
                            JSONArray jarr = jsonObject.getJSONArray("data");
                            // Cleared first so a reload replaces the list instead of appending to
                            // it.
                            wishlist.clear();
                            for (int i = 0; i < jarr.length(); i++) {
                                WishlistItem item = new WishlistItem();
                                JSONObject obj = jarr.getJSONObject(i);
                                // Each field is read with getString, so an entry missing any of
                                // the six keys throws and ends the loop, leaving the entries
                                // parsed so far in the list.
                                item.setShopId(obj.getString("shop_id"));
                                item.setProductId(obj.getString("product_id"));
                                item.setName(obj.getString("name"));
                                item.setImage(obj.getString("product_image"));
                                item.setPrice(obj.getString("price"));
                                item.setCompare(obj.getString("compare"));
                                wishlist.add(item);
                                // The adapter is rebuilt on every pass, so after the loop it holds
                                // the whole list; with an empty data array no adapter is set.
                                adapter = new WishListAdapter(wishlist, getContext(), removeWishList, compareProducts);
                                recyclerView.setAdapter(adapter);
                            }
                        } else {
                            appController.dismissProgress();
                            appController.toast(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable t) {
                // Treated as lost connectivity: the current fragment is replaced by NoInternet in
                // R.id.container.
                appController.dismissProgress();
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }

    /**
     * Sends the shop and product ids built by removeFromWishList; the caller has already dropped
     * the item locally, so this only reports the server's answer.
     */
    public void callRemoveFromWishlist(RemoveWishlist removeWishlist) {
        appController.showProgress();
        ProfileApi profileApi = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);

        ApiClient.getApiResponse(profileApi.remove(removeWishlist), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                if (response.body() != null) {
                    String r = response.body().string();
                    Log.i("removeWishlist", r.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(r);
                        // Progress is dismissed in each status branch; the failure text comes from
                        // the server's "message" key.
                        if (jsonObject.getBoolean("status") == true) {
                            appController.dismissProgress();
                            appController.toast("Product is removed from wishlist");
                        } else {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
                Log.i("error", String.valueOf(t.getMessage()));
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }

    /**
     * Unlike the other handlers, this Success declares JSONException and does not catch it, so a
     * parse error propagates out of this callback instead of being logged here.
     */
    public void callAddtoComapre(String productId, String shopId) {
        appController.showProgress();
        ProfileApi profileApi = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
        ApiClient.getApiResponse(profileApi.addToComapre(productId, shopId), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException, JSONException {
                appController.dismissProgress();
                if (response.body() != null) {

                    String r = response.body().string();
                    Log.i("addtocomparelist", r.toString());
                    JSONObject jsonObject = new JSONObject(r);
                    if (jsonObject.getBoolean("status") == true) {
                        appController.dismissProgress();
                        // Incremented locally instead of reloading the list; for example a count
                        // of 2 becomes 3 and shows as "03".
                        total_compare_products = total_compare_products + 1;
                        tv_compare_products.setText(String.format("%02d", total_compare_products));

                        appController.toast("Added product to Compare List");
                    } else {
                        appController.dismissProgress();
                        appController.errorToast(jsonObject.getString("message"));
                    }
                }

            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                appController.errorToast(response.message());

            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }

    /**
     * Sends the same shop and product id pair as the wishlist removal, built from the tapped
     * position, but leaves the local wishlist untouched.
     */
    public void callRemoveFromComapre(RemoveWishlist removeWishlist) {
        appController.showProgress();
        ProfileApi api = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
        ApiClient.getApiResponse(api.removeFromCompare(removeWishlist), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                if (response.body() != null) {
                    String r = response.body().string();
                    Log.i("removeFromComapre", r.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(r);
                        if (jsonObject.getBoolean("status") == true) {
                            appController.dismissProgress();
                            // Decremented locally on success; a count of 3 becomes 2 and shows as
                            // "02", and a further removal drops it below the two that compare()
                            // needs.
                            total_compare_products = total_compare_products - 1;

                            tv_compare_products.setText(String.format("%02d", total_compare_products));

                            appController.toast("Product is removed from Compare");
                        } else {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                appController.errorToast(response.message());

            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
                Log.i("error", String.valueOf(t.getMessage()));
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }
}
