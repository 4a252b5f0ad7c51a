/*
 * Shows one shop's products in a two-column grid, with the shop's name, rating, image and a count
 * of products in the compare list, and lets the user add or remove products from that list.
 * onViewCreated reads the shop id and name from the arguments, starts the product request and
 * builds the callback object that each adapter later uses for row actions. When the product
 * request succeeds, the shared list is refilled and a new adapter is built with that callback.
 * total_compare_products is seeded from the server's count, then moved by one on each successful
 * add or remove, and compare() opens the compare screen only at two or more.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.shop.ProductsByShopAdapter;
import com.dalmevio.apiInterface.HomePageApi;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.constants.ConstantVar;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.model.productsByShop.ProductsByShop;
import com.dalmevio.model.productsByShop.ProductsByShopProducts;
import com.dalmevio.model.wishlist.RemoveWishlist;
import com.dalmevio.utils.IntentAndFragmentService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsByShopFrag extends BaseFragment {

    @BindView(R.id.shopName)
    TextView tv_shop_name;
    @BindView(R.id.rating)
    RatingBar shop_rating;
    @BindView(R.id.view_all_products)
    RecyclerView recyclerView;
    @BindView(R.id.iv_shop_img)
    CircleImageView iv_shop_img;
    @BindView(R.id.tv_compare_products)
    TextView tv_compare_products;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.rl_compare)
    RelativeLayout rl_compare;

    int width;

    /**
     * Count of products in the compare list. It is seeded from the product response, raised or
     * lowered by one after each successful add or remove, and always shown with two digits.
     */
    int total_compare_products;
    /**
     * Backing list shared with the adapter. Row positions index into it, so it is cleared and
     * refilled in place rather than replaced.
     */
    List<ProductsByShopProducts> productsByShopsModelList = new ArrayList<>();
    ProductsByShopAdapter adapter;
    /**
     * Row-action callback handed to every adapter built in callGetProductsByShop. It maps a
     * clicked position to a product id in productsByShopsModelList.
     */
    ProductsByShopAdapter.ComapreProducts comapreProducts;
    String s_ShopId, s_shopName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.view_all_products;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        width = appController.getScreenWidth() / 2;
        // Without arguments, s_ShopId and s_shopName stay null and are passed on as they are.
        if (getArguments() != null) {
            s_ShopId = getArguments().getString("shopid", null);
            s_shopName = getArguments().getString("shopName", null);
        }

        ((ActivityHome) getActivity()).setToolBarName(true, s_shopName, false, true, false);
        // The request is asynchronous: the grid layout and the callback below are set up while it
        // is still pending.
        callGetProductsByShop(s_ShopId);
        // Two columns per row.
        setLayoutGridView(recyclerView, 2);
        comapreProducts = new ProductsByShopAdapter.ComapreProducts() {
            @Override
            public void addToCompare(int position) {
                // The position indexes productsByShopsModelList, the list the adapter was built
                // over.
                callAddtoComapre(productsByShopsModelList.get(position).getProduct_id(), s_ShopId);
            }

            @Override
            public void removeFromCompare(int position) {
                // Removal sends one RemoveWishlist body carrying the product and shop ids, while
                // adding passes the two ids as separate parameters.
                RemoveWishlist removeWishlist = new RemoveWishlist();
                removeWishlist.setProductid(productsByShopsModelList.get(position).getProduct_id());
                removeWishlist.setShopid(s_ShopId);
                callRemoveFromComapre(removeWishlist);
            }

            @Override
            public void onProductClick(int position) {
                // Opens the product page inside R.id.container, passing this row's product id and
                // the current shop id in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("productId", productsByShopsModelList.get(position).getProduct_id());
                bundle.putString("shopId", s_ShopId);
                appController.fragmentParent(getActivity(), R.id.container, new ViewProductFragment(), bundle, true);
            }
        };
    }

    @OnClick(R.id.iv_search)
    public void search() {
        // Sets the shared ConstantVar.search value before the search screen is opened.
        ConstantVar.search = "search";
        appController.fragmentParent(getActivity(), R.id.container, new SearchFragment(), null, true);
    }

    @OnClick(R.id.iv_filter)
    public void filter() {
        appController.fragmentParent(getActivity(), R.id.container, new FilterFragment(), null, true);

    }

    @OnClick(R.id.rl_compare)
    public void compare() {
        // Comparing needs at least two products. With a count of 0 or 1, only a toast is shown.
        if (total_compare_products < 2) {
            appController.toast("Add Products to compare");
        } else {
            appController.fragmentParent(getActivity(), R.id.container, new CompareFragment(), null, true);
        }

    }

    /**
     * Loads the shop header and its products, showing a progress indicator while waiting. When
     * offline, it replaces this screen with NoInternet and sends nothing. Any exception thrown
     * while building or sending the request is printed and otherwise ignored.
     */
    private void callGetProductsByShop(final String shopID) {
        try {
            if (appController.isInternet()) {
                appController.showProgress();
                String s_auth = sp.getPrefData("authKey");
                ApiClient.getApiClientWithAuth(s_auth).create(HomePageApi.class).getProductByShops(shopID, sp.getPrefData("language")).enqueue(new Callback<ProductsByShop>() {
                    @Override
                    public void onResponse(Call<ProductsByShop> call, Response<ProductsByShop> response) {
                        // Dismissed first so the indicator closes on every answer. Answers that
                        // are not successful do nothing beyond this.
                        appController.dismissProgress();
                        // The user may have left the screen before the answer arrived.
                        if (getActivity() == null) return;
                        if (response.isSuccessful()) {
                            // A status of false carries an error code, which is displayed instead
                            // of the data.
                            if (response.body().isStatus()) {
                                ((ActivityHome) getActivity()).setToolBarName(true, response.body().getProductsByShopData().getPub_id(), false, true, false);
                                // The count arrives as a string. For example, "3" gives 3, which
                                // is shown as "03".
                                total_compare_products = Integer.parseInt(response.body().getProductsByShopData().getCompare_product());
                                tv_compare_products.setText(String.format("%02d", total_compare_products));
                                tv_shop_name.setText(response.body().getProductsByShopData().getPub_id());
                                // The rating also arrives as a string and is parsed as a float,
                                // e.g. "4.5" gives 4.5 stars.
                                shop_rating.setRating(Float.parseFloat(response.body().getProductsByShopData().getRating()));
                                Picasso.with(getContext()).load(response.body().getProductsByShopData().getShop_img()).error(R.drawable.logo_01).into(iv_shop_img);
                                // The list is cleared and filled in place so the same list object
                                // stays the one that comapreProducts looks positions up in.
                                productsByShopsModelList.clear();
                                productsByShopsModelList.addAll(response.body().getProductsByShopData().getProductsByShopProductsList());
                                // A new adapter is built on every successful load, using the
                                // callback created in onViewCreated.
                                adapter = new ProductsByShopAdapter(getContext(), productsByShopsModelList, comapreProducts);
                                recyclerView.setAdapter(adapter);
                            } else {
                                appController.serverErrorDisplay(response.body().getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductsByShop> call, Throwable t) {
                        appController.dismissProgress();
                        // Network failures are reported with error code 0.
                        appController.serverErrorDisplay(0);
                    }
                });
            } else {
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a product of this shop to the compare list and reads the body as raw JSON. With status
     * true, the counter goes up by one. With status false, the message is shown only when error is
     * 0.
     */
    public void callAddtoComapre(String s_product, String Shop_id) {

        appController.showProgress();
        String authKey = sp.getPrefData("authKey");
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(authKey).create(ProfileApi.class).addToComapre(s_product,
                Shop_id), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException, JSONException {
                appController.dismissProgress();


                // With no body, only the progress dismissal above happens.
                if (response.body() != null) {
                    String responseString = response.body().string();
                    Log.i("addtocomparelist", responseString.toString());
                    JSONObject object = new JSONObject(responseString);
                    if (object.getBoolean("status")) {
                        appController.dismissProgress();
                        // The count is updated locally rather than reloaded. For example, with 1
                        // stored, the label becomes "02".
                        total_compare_products += 1;
                        tv_compare_products.setText(String.format("%02d", total_compare_products));
                        appController.toast("Added product to Compare List");

                    } else if (object.getInt("error") == 0) {
                        appController.dismissProgress();
                        appController.errorToast(object.getString("message"));
                    }

                }

            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                // Shows the HTTP reason phrase of the failed response.
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable error) {
                appController.dismissProgress();
                // Any transport error is treated as lost connectivity and swaps in the NoInternet
                // screen.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(),
                        null, true, null, true, null);
            }
        });
    }

    /**
     * Removes a product from the compare list by sending a RemoveWishlist body. With status true,
     * the counter drops by one. Otherwise the server's message is shown.
     */
    public void callRemoveFromComapre(RemoveWishlist data) {
        appController.showProgress();
        String authKey = sp.getPrefData("authKey");
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(authKey).create(ProfileApi.class).removeFromCompare(data),
                new ApiClient.ApiCallBack() {
                    @Override
                    public void Success(Response<ResponseBody> response) throws IOException {
                        if (response.body() != null) {
                            String responseString = response.body().string();
                            Log.i("removeFromCompare", responseString.toString());


                            // JSONException is caught here because this Success declares only
                            // IOException.
                            try {
                                JSONObject object = new JSONObject(responseString);
                                if (object.getBoolean("status")) {
                                    appController.dismissProgress();
                                    // For example, 2 becomes 1, which is shown as "01".
                                    total_compare_products = total_compare_products - 1;
                                    tv_compare_products.setText(String.format("%02d", total_compare_products));
                                    appController.toast("Product is removed from Compare");


                                } else {
                                    appController.dismissProgress();
                                    appController.errorToast(object.getString("message"));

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
                    public void Error(Throwable error) {
                        appController.dismissProgress();
                        // String.valueOf turns a null message into the text "null" for the log.
                        Log.i("error", String.valueOf(error.getMessage()));
                        IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
                    }
                });
    }

}
