/*
 * Shows the shops near the saved location as a vertical list, and lets the user search, filter by
 * gender, change location or open a shop. Location, gender, language and auth key come from the
 * preference store sp. onViewCreated reads them, sets the toolbar title and makes the first
 * request. Pull-to-refresh and the refresh icon repeat the same request. A response with status
 * true clears and refills shopData and attaches a new AllShopsAdapter over it, and a "No data
 * found" response swaps the list for the empty-state layout. checkVendorStatus asks the server
 * whether a shop is open before its product list is opened.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.shop.AllShopsAdapter;
import com.dalmevio.apiInterface.HomePageApi;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.constants.ConstantVar;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.location.AutocompleteLocationFragment;
import com.dalmevio.model.dashboard.NearByShops;
import com.dalmevio.model.dashboard.NearByShopsData;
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

/**
 * Method : HomePage list of vendor from this Home Page
 */

public class HomeFragment extends BaseFragment {

    @BindView(R.id.list_shops)
    RecyclerView listShops;
    @BindView(R.id.filter_gender)
    RelativeLayout filter_gender;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.change_location)
    TextView change_location;
    @BindView(R.id.tv_filter_count)
    TextView tv_filter_count;
    /**
     * Has no binding annotation; onViewCreated looks it up in the host activity's layout, so the
     * binding's unbind never clears it.
     */
    TextView tv_location;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The one list handed to every new adapter; responses clear and refill it in place rather than
     * replacing the reference.
     */
    List<NearByShopsData> shopData = new ArrayList<>();
    AllShopsAdapter adapter;
    @BindView(R.id.ll_no_Shops)
    LinearLayout ll_no_Shops;

    /**
     * Gender filter sent with every shop request. It is filled from the preference only in
     * onViewCreated and reused by both refresh paths, so a later change to the preference is seen
     * only when the view is created again.
     */
    String gender="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.home_screen_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The stored title may be a code: 1, 2 or 3 (case ignored) is rewritten as Home, Work or
        // Other, and any other value is kept. The rewrite runs before the toolbar reads the title,
        // so a stored "2" shows as Work.
        if(sp.getPrefData("locationTitle").equalsIgnoreCase("1")){
            sp.setPrefData("locationTitle","Home");
        }else if(sp.getPrefData("locationTitle").equalsIgnoreCase("2")){
            sp.setPrefData("locationTitle","Work");
        }else if(sp.getPrefData("locationTitle").equalsIgnoreCase("3")){
            sp.setPrefData("locationTitle","Other");
        }

        ((ActivityHome)getActivity()).setToolBarName(true,sp.getPrefData("locationTitle"),true,true,true);
        tv_location = getActivity().findViewById(R.id.tv_location);
        setLayoutVertically(listShops);
        // A missing gender preference becomes an empty string, so the request never carries null
        // here.
        if (sp.getPrefData("gender") != null) {
            gender = sp.getPrefData("gender");
        } else {
            gender = "";
        }
        // Any progress indicator still open is closed before the request below opens its own.
        appController.dismissProgress();
        // First load; latitude and longitude are read as stored strings and passed on unchanged.
        callNearByShopsAPI(sp.getPrefData("latitude"), sp.getPrefData("longitude"),gender);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });
    }

    /**
     * Called by pull-to-refresh. The request is asynchronous, so the spinner is stopped as soon as
     * the call is queued, while the progress shown by callNearByShopsAPI covers the wait.
     */
    void refreshItems() {
        callNearByShopsAPI(sp.getPrefData("latitude"), sp.getPrefData("longitude"),gender);
        onItemsLoadComplete();
    }

    void onItemsLoadComplete() {
        // Stop refresh animation
        swipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.search)
    public void Search() {
        // Sets the shared static ConstantVar.search before the search screen is created.
        ConstantVar.search="search";
        appController.fragmentParent(getActivity(), R.id.container,new SearchFragment(),null,true);
    }

    @OnClick(R.id.change_location)
    public void changeLocation() {
        // Opening the location picker needs a connection; without one only a toast appears and the
        // screen stays as it is.
        if(appController.isInternet()){
            appController.fragmentParent(getActivity(), R.id.container, new AutocompleteLocationFragment()
                    , null,true);
        }else {
            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.filter_gender)
    public void filterGender() {
        appController.fragmentParent(getActivity(), R.id.container,new FilterFragment(),null,true);
    }

    @OnClick(R.id.iv_refresh)
    public void refresh(){
       // Repeats the shop request with the stored coordinates and the gender held in the field.
       callNearByShopsAPI(sp.getPrefData("latitude"), sp.getPrefData("longitude"),gender);
    }


    //Call api
    private void callNearByShopsAPI(String latitude, String longitude,String gender) {
        // The try block covers only building and queueing the request; exceptions inside the
        // callbacks happen later and are not caught here.
        try {
            // check Internet Connectivity
            if (appController.isInternet()) {
                appController.showProgress();
                // Auth key and language are read from preferences at call time, so a new login or
                // language choice is used by the next request. Retrofit on Android delivers these
                // callbacks on the main thread, which lets them touch the views directly.
                ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(HomePageApi.class).getNearByShopsParams(latitude, longitude,gender,sp.getPrefData("language")).enqueue(new Callback<NearByShops>() {

                    @Override
                    public void onResponse(Call<NearByShops> call, Response<NearByShops> response) {
                        appController.dismissProgress();
                        // A response outside the 2xx range takes the else branch and logs the user
                        // out; the body is read only inside this branch.
                        if (response.isSuccessful()) {
                            // Status true: the list is cleared, refilled with the server's shops
                            // and shown, and the empty-state layout is hidden.
                            if (response.body().isStatus()) {
                                shopData.clear();
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                ll_no_Shops.setVisibility(View.GONE);
                                shopData.addAll(response.body().getNearByShopsDataList());
                                // A new adapter over the same list is attached each time rather
                                // than the old one being notified.
                                adapter = new AllShopsAdapter(shopData, getContext(), HomeFragment.this);
                                listShops.setAdapter(adapter);
                            } else if (response.body().getMessage().equalsIgnoreCase("No data found")) {
                                appController.dismissProgress();
                                shopData.clear();
                                adapter = new AllShopsAdapter(shopData, getContext(), HomeFragment.this);
                                listShops.setAdapter(adapter);
                                swipeRefreshLayout.setVisibility(View.GONE);
                                ll_no_Shops.setVisibility(View.VISIBLE);
                            } else {
                                appController.dismissProgress();
                                appController.errorToast(response.body().getMessage());
                            }

                        } else {
                            sp.logout();
                        }
                    }

                    @Override
                    public void onFailure(Call<NearByShops> call, Throwable throwable) {
                        appController.dismissProgress();
                        // Reached when no response arrived at all; the generic server error with
                        // code 0 is shown and the list is left as it was.
                        appController.serverErrorDisplay(0);

                    }
                });
            } else {
                // Without a connection the whole container is replaced by NoInternet instead of
                // showing a toast.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true,null,true,null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Checks whether shop_id is open before showing its products. On status true with
     * on_off_status "1", it opens ProductsByShopFrag with the id under "shopid" and the name under
     * "shopName"; any other on_off_status shows an unavailable toast. Status false toasts the
     * server message.
     */
    public void checkVendorStatus(final String shop_id,final String shop) {
        appController.showProgress();
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class).getVendorStatus(shop_id), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> responseBodyResponse) throws IOException {
                if (responseBodyResponse.body() != null) {
                    // string() consumes the body, so it is read once and kept as text for parsing
                    // and logging.
                    String checkVendorStatus = responseBodyResponse.body().string();
                    Log.i("Vendor status", checkVendorStatus);
                    try {
                        JSONObject vendorStatus = new JSONObject(checkVendorStatus);
                        // getBoolean and getJSONObject throw when a key is missing. The catch then
                        // dismisses the progress and shows the server error.
                        if (vendorStatus.getBoolean("status")) {
                            appController.dismissProgress();
                            JSONObject dataObject = vendorStatus.getJSONObject("data");
                            // getString also returns a numeric value as text, so both 1 and "1"
                            // pass the check below.
                            String on_off_status = dataObject.getString("on_off_status");
                            if (on_off_status.equalsIgnoreCase("1")) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("shopid", shop_id);
                                mBundle.putString("shopName", shop);

                                appController.fragmentParent(getActivity(),R.id.container,new ProductsByShopFrag(),mBundle,true);

                            } else {
                                appController.errorToast("Selected shop is not available in this time.");
                            }
                        } else {
                            appController.dismissProgress();
                            appController.toast(vendorStatus.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        appController.dismissProgress();
                        appController.serverErrorDisplay(0);
                    }
                }
            }
            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                // Non-2xx response: message() is the HTTP reason phrase, not a field of the JSON
                // body.
                appController.dismissProgress();
                appController.errorToast(response.message());
            }
            @Override
            public void Error(Throwable t) {
                // Network or conversion error: the exception message is toasted and logged;
                // String.valueOf turns a null message into the text "null" for Log.i.
                appController.dismissProgress();
               appController.errorToast(t.getMessage());
               Log.i("error", String.valueOf(t.getMessage()));
            }
        });
    }
}
