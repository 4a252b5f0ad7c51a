/*
 * Lets the user search products near the latitude and longitude stored in preferences and lists
 * the results in a RecyclerView. One result list is shared by the adapter, the server callback and
 * the local filter. callSearchAPI refills the list from the server, while typing filters it by
 * product name without a new request. An empty-key search runs as soon as the view is created.
 * Tapping the search label repeats the request with the typed text.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.SearchAdapter;
import com.dalmevio.apiInterface.HomePageApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.model.search.SearchProduct;
import com.dalmevio.model.search.SearchProductDetails;
import com.dalmevio.utils.IntentAndFragmentService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.tv_search)
    TextView tv_Search;

    @BindView(R.id.rvQueryResult)
    RecyclerView rvQueryResult;

    Toolbar toolbar;

    SearchAdapter adapter;
    /**
     * Holds the full result set of the last successful search. The adapter is built on this same
     * list, so clearing and refilling it and then calling notifyDataSetChanged updates the screen.
     */
    List<SearchProductDetails> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(false, "Search", false, true, false);

        //set layout vertically
        setLayoutVertically(rvQueryResult);

        adapter = new SearchAdapter(list, getContext());
        rvQueryResult.setAdapter(adapter);

        //call api
        callSearchAPI(sp.getPrefData("latitude"), sp.getPrefData("longitude"), "");

        tv_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //call api
                callSearchAPI(sp.getPrefData("latitude"), sp.getPrefData("longitude"), et_search.getText().toString());

                // The request above is asynchronous, so this new adapter is already in the field
                // when the response arrives. Because it wraps the same list, the response's refill
                // and notifyDataSetChanged reach it.
                adapter = new SearchAdapter(list, getContext());
                rvQueryResult.setAdapter(adapter);
            }
        });


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and filters the current results locally instead of asking
                // the server.
                filter(s.toString());
            }
        });
    }

    /**
     * Matches names as case-insensitive substrings. Typing "sh" keeps "Red Shoe" because "red
     * shoe" contains "sh". Empty text keeps every item, since any string contains "". Matches go
     * to adapter.updateList while list itself stays whole, so shortening the text brings earlier
     * items back.
     */
    void filter(String text){
        List<SearchProductDetails> temp = new ArrayList();
        for(SearchProductDetails d: list){
            //case-insensitive match on the product name
            if(d.getName().toLowerCase().contains(text.toLowerCase())){
                temp.add(d);
            }
        }
        //update recyclerview
        adapter.updateList(temp);
    }

    private void callSearchAPI(String latitude, String longitude, String searchedKey) {
        try {
            // With no connectivity, no request is made and the NoInternet fragment replaces this
            // screen.
            if (appController.isInternet()) {
                appController.showProgress();
                final Call<SearchProduct> api = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(HomePageApi.class)
                        .getSearchedProducts(latitude, longitude, "", searchedKey, sp.getPrefData("language"));
                api.enqueue(new Callback<SearchProduct>() {
                    @Override
                    public void onResponse(Call<SearchProduct> call, Response<SearchProduct> response) {
                        appController.dismissProgress();
                        // A non-success HTTP status only dismisses the progress indicator, and the
                        // previous results stay on screen.
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                list.clear();
                                // The body holds several data groups, and their detail lists are
                                // joined in order into one flat list.
                                for (int i = 0; i < response.body().getSearchProductData().size(); i++) {
                                    list.addAll(response.body().getSearchProductData().get(i).getSearchProductDetails());
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // A false status empties the shown results before the server
                                // message is displayed.
                                list.clear();
                                adapter.notifyDataSetChanged();
                                appController.dismissProgress();
                                appController.errorToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchProduct> call, Throwable t) {
                        appController.dismissProgress();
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


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_search;
    }

}
