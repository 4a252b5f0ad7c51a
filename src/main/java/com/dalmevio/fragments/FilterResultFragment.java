/*
 * Shows products matching the chosen sort, facets, price range and optional gender in a two-column
 * grid, and lets each product be added to or removed from a compare list. onViewCreated reads the
 * arguments and the stored filter count, then sends a filter request through callFilterResult. The
 * response refills the shared list and installs a new FilterResultAdapter. The CompareProducts
 * listener maps an adapter position to the product and shop ids in that same list, then calls
 * callAddtoComapre or callRemoveFromComapre, which post to the profile API and report the outcome
 * with a toast. Tapping the search icon or the filter bar opens SearchFragment or FilterFragment
 * in the container.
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
import com.dalmevio.adapters.filter.FilterResultAdapter;
import com.dalmevio.apiInterface.FilterApi;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.constants.ConstantVar;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.interfaces.CompareProducts;
import com.dalmevio.model.filterResult.FilterResultData;
import com.dalmevio.model.filterResult.FilterResults;
import com.dalmevio.model.wishlist.RemoveWishlist;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterResultFragment extends BaseFragment {
    /**
     * Backs the grid. The compare listener indexes into it by adapter position, so it must hold
     * the same rows the adapter shows.
     */
    List<FilterResultData> list = new ArrayList<>();
    FilterResultAdapter adapter;
    @BindView(R.id.tv_filter_count)
    TextView tv_filter_count;
    @BindView(R.id.rl_filter)
    RelativeLayout rl_filter;
    @BindView(R.id.rv_filter_result)
    RecyclerView rv_filter_result;
    /**
     * Filter inputs, read from the arguments in onViewCreated. gender defaults to an empty string,
     * which selects the requests that send no gender.
     */
    String sortId, filterValues, minPrice, maxPrice, gender;
    /**
     * Assigned in onViewCreated after the request is enqueued. The adapter built in onResponse
     * runs later and takes the listener from this field.
     */
    CompareProducts compareProducts;

    public FilterResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Filter Results", false, true, false);
        setLayoutGridView(rv_filter_result, 2);
        adapter = new FilterResultAdapter(getContext(), list,compareProducts);
        rv_filter_result.setAdapter(adapter);

        // The arguments must be present. "values" must also be non-null: a missing one makes the
        // facet check below throw, which is caught and shown as an error, and no request is sent.
        Bundle b = this.getArguments();

        sortId = b.getString("sortId");
        filterValues = b.getString("values");
        minPrice = b.getString("minPrice");
        maxPrice = b.getString("maxPrice");
        gender=b.getString("gender","");

        // A stored filterCount of "0" hides the badge. Any other value is shown as its text.
        if (sp.getPrefData("filterCount").equalsIgnoreCase("0")) {
            tv_filter_count.setVisibility(View.GONE);
        } else {
            tv_filter_count.setText("" + sp.getPrefData("filterCount"));
        }
        Log.i("gender",gender);

        // Clears any progress indicator still showing before callFilterResult shows its own.
        appController.dismissProgress();
        // Replaces the list held by the first adapter. The response handler fills this new list
        // and installs a fresh adapter for it, rather than notifying the old one.
        list = new ArrayList<>();
        callFilterResult(sortId, filterValues, minPrice, maxPrice,gender);

        compareProducts=new CompareProducts() {
            @Override
            public void addToCompare(int pos) {
                // pos must be a valid index into list. The product and shop ids are both taken
                // from that one row.
                callAddtoComapre(list.get(pos).getProduct_id(),list.get(pos).getShop_id());
            }

            @Override
            public void removeFromCompare(int pos) {
                // Wraps the row's shop and product ids in a RemoveWishlist, the body the
                // compare-removal call takes.
                RemoveWishlist removeWishlist=new RemoveWishlist();
                removeWishlist.setShopid(list.get(pos).getShop_id());
                removeWishlist.setProductid(list.get(pos).getProduct_id());
                callRemoveFromComapre(removeWishlist);
            }
        };
    }


    @OnClick(R.id.iv_search)
    public void search() {
        // Sets the shared ConstantVar.search flag before SearchFragment is opened in the
        // container.
        ConstantVar.search="search";
        appController.fragmentParent(getActivity(), R.id.container, new SearchFragment(), null, true);
    }

    @OnClick(R.id.rl_filter)
    public void filter() {
        appController.fragmentParent(getActivity(), R.id.container, new FilterFragment(), null, true);
    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.filter_result;
    }

    /**
     * Picks one of four FilterApi.filterResult overloads from two tests: whether gender is empty,
     * and whether facets is the literal "{}" (compared ignoring case). For example, gender "" with
     * facets "{}" sends only sort, price range and language, while a non-empty gender with other
     * facets sends all six values. Without a connection it opens NoInternet instead and sends
     * nothing.
     */
    private void callFilterResult(String sortid, String facets, String startPrice, String endPrice,String gender) {
        try {
            if (appController.isInternet()) {
                appController.showProgress();
                Call<FilterResults> filterResultsCall;
                if(gender.isEmpty()) {
                    if (facets.equalsIgnoreCase("{}")) {
                        filterResultsCall = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(FilterApi.class).filterResult(sortid, startPrice, endPrice, sp.getPrefData("language"));

                    } else {
                        // Only this overload takes the end price as an int. A maxPrice that is not
                        // an int throws NumberFormatException here, the catch below shows it, and
                        // no request is sent.
                        int endPriceInt = Integer.parseInt(endPrice);
                        filterResultsCall = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(FilterApi.class).filterResult(sortid, facets, startPrice, endPriceInt, sp.getPrefData("language"));

                    }
                }else{
                    if(facets.equalsIgnoreCase("{}")){
                        filterResultsCall= ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(FilterApi.class).filterResult(sortid,startPrice,endPrice,gender,sp.getPrefData("language"));

                    }else{
                        filterResultsCall = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(FilterApi.class).filterResult(sortid,facets,startPrice,endPrice,gender,sp.getPrefData("language"));

                    }
                }
                // Retrofit delivers these callbacks on the Android main thread, so the list and
                // RecyclerView are updated directly here.
                filterResultsCall.enqueue(new Callback<FilterResults>() {
                    @Override
                    public void onResponse(Call<FilterResults> call, Response<FilterResults> response) {
                        appController.dismissProgress();

                        // A non-2xx response is not reported. Only the progress indicator has been
                        // dismissed.
                        if(response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                // The list is cleared and refilled in place, so the compare
                                // listener, which reads list, sees the same rows as the new
                                // adapter.
                                list.clear();
                                list.addAll(response.body().getFilterResultData());

                                adapter = new FilterResultAdapter(getContext(), list,compareProducts);
                                rv_filter_result.setAdapter(adapter);
                            } else {
                                appController.dismissProgress();

                                appController.errorToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FilterResults> call, Throwable t) {
                        appController.dismissProgress();
                        appController.serverErrorDisplay(0);
                    }
                });

            } else {
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            appController.dismissProgress();
            appController.errorToast(null);
        }
    }

    /**
     * Posts the product and shop ids to the profile API's add-to-compare call.
     * ApiClient.getApiResponse routes the outcome to Success, Failure or Error.
     */
    public void callAddtoComapre(String product_id, String shop_id){
        appController.showProgress();
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).addToComapre(product_id,shop_id), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException, JSONException {
                appController.dismissProgress();
                // With a null body, the only visible effect is that progress is dismissed.
                if (response.body() != null) {
                    // The body stream is read once into a string, then parsed as a JSON object
                    // that carries a boolean status and, when false, a message.
                    String responseData = response.body().string();

                    Log.i("addtocomparelist", responseData.toString());

                    // A body that is not JSON or has no status throws JSONException out of
                    // Success, which its signature allows.
                    JSONObject object = new JSONObject(responseData);
                    if (object.getBoolean("status")) {

                        appController.dismissProgress();
                        appController.toast("Added product to Compare List");

                    } else {
                        appController.dismissProgress();
                        appController.errorToast(object.getString("message"));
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
                // Any thrown error from the call is handled as lost connectivity, and the screen
                // is replaced with NoInternet.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });

    }

    /**
     * Follows the same flow as callAddtoComapre, but sends a RemoveWishlist body and catches JSON
     * errors inside Success instead of throwing them.
     */
    public void callRemoveFromComapre(RemoveWishlist removeWishlist){
        appController.showProgress();
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).removeFromCompare(removeWishlist), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                if (response.body() != null) {
                    String responseData = response.body().string();

                    Log.i("removeFromComapre", responseData.toString());

                    try {
                        JSONObject object = new JSONObject(responseData);
                        if (object.getBoolean("status")) {

                            appController.dismissProgress();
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
            public void Error(Throwable t) {
                appController.dismissProgress();
                Log.i("error",String.valueOf(t.getMessage()));
                    IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);

            }
        });

    }
}
