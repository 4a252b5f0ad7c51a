/*
 * Shows the orders returned for the stored auth key in a vertical list that can be pulled to
 * refresh. On view creation it sets the toolbar, attaches an adapter and requests the orders. A
 * successful reply refills the shared list in place and installs a new adapter on it. Without a
 * connection it swaps in the NoInternet screen instead of calling the server.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.orders.MyOrdersAdap;
import com.dalmevio.apiInterface.OrderApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.model.order.MyOrders;
import com.dalmevio.model.order.MyOrdersData;
import com.dalmevio.utils.IntentAndFragmentService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView recyclerView;
    /**
     * Backing list shared with every adapter this fragment creates; each successful load clears it
     * and refills it in place.
     */
    List<MyOrdersData> myOrdersList = new ArrayList<>();
    MyOrdersAdap adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "My Orders", false, true, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.myorders_recyclerview);
        setLayoutVertically(recyclerView);
        // The request is asynchronous, so the adapter below is attached first and shows the list
        // as it stands, empty on the first view. Retrofit delivers the reply later on the main
        // thread.
        callMyOrders();

        adapter = new MyOrdersAdap(myOrdersList, getContext());
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshItems();
                    }
                }
        );
    }


    /**
     * Pull-to-refresh handler. Since enqueue returns at once, the swipe indicator stops right
     * after the request is sent. The progress shown by appController stays up until the reply or
     * the failure arrives.
     */
    void refreshItems() {
        callMyOrders();
        onItemsLoadComplete();
    }

    void onItemsLoadComplete() {
        // Stop refresh animation
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.my_orders;
    }

    private void callMyOrders() {
        try {
            // The catch below covers only building and enqueuing the request; exceptions inside
            // the callbacks are raised later, outside this try.
            if (appController.isInternet()) {
                appController.showProgress();
                OrderApi orderApi = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(OrderApi.class);
                Call<MyOrders> callApi = orderApi.getMyOrders();
                callApi.enqueue(new Callback<MyOrders>() {
                    @Override
                    public void onResponse(Call<MyOrders> call, Response<MyOrders> response) {
                        appController.dismissProgress();
                        // A non-2xx reply only dismisses the progress and shows nothing else. A
                        // 2xx reply whose status is false shows the server's message as an error
                        // toast.
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                myOrdersList.clear();
                                myOrdersList.addAll(response.body().getMyOrdersDataList());
                                adapter = new MyOrdersAdap(myOrdersList, getContext());
                                recyclerView.setAdapter(adapter);
                            } else {
                                appController.dismissProgress();
                                appController.errorToast(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyOrders> call, Throwable t) {
                        appController.dismissProgress();
                        appController.serverErrorDisplay(0);
                    }
                });
            } else {
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container,
                        new NoInternet(), null, true, null, true, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
