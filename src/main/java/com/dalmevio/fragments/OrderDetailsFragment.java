/*
 * Shows one order in detail: ids, contact, dates, price breakdown, the item list and a shipping
 * and delivery tracker, plus a button that cancels the sub-order. On view creation it reads
 * orderid and suborder_id from the fragment arguments and requests the details with the stored
 * auth key. The reply fills every bound view and installs a new adapter over the shared item list.
 * The cancel button sends suborder_id to the cancel endpoint and, on a true status, shows a dialog
 * whose OK pops this screen off the back stack. Without a connection at load time, NoInternet
 * replaces this screen.
 */
package com.dalmevio.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.adapters.orders.OrderDetailsAdap;
import com.dalmevio.apiInterface.OrderApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.model.orderDetails.OrderDetails;
import com.dalmevio.model.orderDetails.OrderDetailsProduct;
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

public class OrderDetailsFragment extends BaseFragment {


    @BindView(R.id.order_id)
    TextView tv_order_id;
    @BindView(R.id.order_type)
    TextView tv_order_type;

    @BindView(R.id.person_name)
    TextView tv_person_name;

    @BindView(R.id.person_mobile)
    TextView tv_person_mobile;

    @BindView(R.id.additional_info)
    TextView tv_additional_info;

    @BindView(R.id.tv_order_placed_date)
    TextView tv_order_date;
    @BindView(R.id.tv_ordershipped_date)
    TextView tv_Shipping_date;

    @BindView(R.id.tv_order_delivery_date)
    TextView tv_delivery_date;

    @BindView(R.id.tv_price_items)
    TextView tv_price_items;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_delivery_type)
    TextView tv_delivery_type;

    @BindView(R.id.tv_delivery)
    TextView tv_delivery;

    @BindView(R.id.tv_coupon)
    TextView tv_coupon;

    @BindView(R.id.tv_tax)
    TextView tv_tax;

    @BindView(R.id.tv_cancellation)
    TextView tv_cancellation;

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.ll_cancellation)
    LinearLayout ll_cancellation;

    @BindView(R.id.ll_delivery)
    LinearLayout ll_delivery;

    @BindView(R.id.ll_tax)
    LinearLayout ll_tax;

    @BindView(R.id.ll_additional_comments)
    LinearLayout ll_additional_comments;

    @BindView(R.id.shipped)
    ImageView iv_shipping;

    @BindView(R.id.delivery)
    ImageView iv_delivery;

    @BindView(R.id.cancel_order)
    LinearLayout cancel_order;

    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;

    @BindView(R.id.v_shipped)
    View v_shipping;

    @BindView(R.id.v_delivered)
    View v_delivery;

    @BindView(R.id.v_cancellation)
    View v_cancellation;

    @BindView(R.id.v_coupon)
    View v_coupon;

    @BindView(R.id.v_tax)
    View v_tax;

    /**
     * Filled from the reply's product list; the same list object is reused across loads and handed
     * to each new adapter.
     */
    RecyclerView orderDetailsReyclerView;
    List<OrderDetailsProduct> orderDetailsList = new ArrayList<>();
    String orderid, suborder_id;
    OrderDetailsAdap adapter;
    String currentDate;
    double price;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The toolbar title is set each time the view is created. The cast throws ClassCastException
     * if the host is any activity other than ActivityHome.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Order Details", false, true, false);
        orderDetailsReyclerView = (RecyclerView) view.findViewById(R.id.order_details_recycler_view);
        setLayoutVertically(orderDetailsReyclerView);
        // With no arguments, both ids stay null and are sent to the endpoint as they are; a bundle
        // that lacks a key also yields null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderid = bundle.getString("orderid", null);
            suborder_id = bundle.getString("suborder_id", null);
        }

        callGetOrderDetails(orderid, suborder_id);

    }

    @OnClick(R.id.cancel_order)
    public void cancelOrder() {
        // Passes only suborder_id; orderid is not sent to the cancel endpoint.
        callCancelOrderAPi(suborder_id);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.order_details;
    }


    /**
     * The parameters shadow the fields of the same names, and the caller passes those fields.
     */
    private void callGetOrderDetails(String orderid, String suborder_id) {
        try {
            if (appController.isInternet()) {
                appController.showProgress();
                OrderApi orderApi = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(OrderApi.class);
                // getOrderDetails takes both ids. The auth key is read from preferences on each
                // call, so a changed key applies to the next request.
                Call<OrderDetails> callApi = orderApi.getOrderDetails(orderid, suborder_id);
                callApi.enqueue(new Callback<OrderDetails>() {
                    @Override
                    public void onResponse(Call<OrderDetails> call, Response<OrderDetails> response) {
                        appController.dismissProgress();
                        // A screen already left has no views to fill.
                        if (!isAdded()) return;
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                // Each value is read anew from getOrderDetailsData(). The id and
                                // type get label prefixes, while name, mobile and dates are shown
                                // as sent.
                                tv_order_id.setText("Order ID : " + response.body().getOrderDetailsData().getPublic_id());
                                tv_order_type.setText("Type : " + response.body().getOrderDetailsData().getType());
                                tv_person_name.setText(response.body().getOrderDetailsData().getContact_person());
                                tv_person_mobile.setText(response.body().getOrderDetailsData().getContact_number());
                                // An empty information string hides both the comments row and its
                                // text view. The text is still set below, so a non-empty value
                                // shows as usual.
                                if (response.body().getOrderDetailsData().getInformation().isEmpty()) {
                                    ll_additional_comments.setVisibility(View.GONE);
                                    tv_additional_info.setVisibility(View.GONE);
                                }
                                tv_additional_info.setText(response.body().getOrderDetailsData().getInformation());
                                tv_order_date.setText(response.body().getOrderDetailsData().getOrder_date());
                                tv_Shipping_date.setText(response.body().getOrderDetailsData().getShipping_date());
                                tv_delivery_date.setText(response.body().getOrderDetailsData().getDelivered_date());

                                // For example, 3 items with an amount of 250 read "Price ( 3
                                // Items)" and then the rupee symbol, a space and 250.
                                tv_price_items.setText("Price ( " + response.body().getOrderDetailsData().getItems() + " Items)");
                                tv_price.setText(getResources().getString(R.string.rupees) + " " + response.body().getOrderDetailsData().getAmount());

                                // An instant_delivery of 0 selects the standard delivery label,
                                // where a zero charge reads Free. Any other value selects the
                                // instant delivery label and always shows the charge, even when it
                                // is zero. The symbol and charge are joined with no space, so a
                                // charge of 40 reads as the symbol followed by 40.
                                if (response.body().getOrderDetailsData().getInstant_delivery() == 0) {
                                    tv_delivery_type.setText(getResources().getString(R.string.delivery));
                                    if (response.body().getOrderDetailsData().getDelivery_charge() == 0) {
                                        tv_delivery.setText("Free");
                                    } else {
                                        tv_delivery.setText(getResources().getString(R.string.rupees) + response.body().getOrderDetailsData().getDelivery_charge());
                                    }

                                } else {
                                    tv_delivery_type.setText(getResources().getString(R.string.instant_delivery));
                                    tv_delivery.setText(getResources().getString(R.string.rupees) + response.body().getOrderDetailsData().getDelivery_charge());
                                }

                                // The coupon, tax and cancellation rows share one rule: a zero
                                // amount hides the row and its divider, and otherwise the amount
                                // is shown, the coupon with a leading minus. This method never
                                // makes a hidden row visible again.
                                if (response.body().getOrderDetailsData().getCoupon_amount() == 0) {
                                    llCoupon.setVisibility(View.GONE);
                                    v_coupon.setVisibility(View.GONE);
                                } else {
                                    tv_coupon.setText("- " + getResources().getString(R.string.rupees) + response.body().getOrderDetailsData().getCoupon_amount());

                                }

                                if (response.body().getOrderDetailsData().getTax() == 0) {
                                    ll_tax.setVisibility(View.GONE);
                                    v_tax.setVisibility(View.GONE);
                                } else {
                                    tv_tax.setText(getResources().getString(R.string.rupees) + response.body().getOrderDetailsData().getTax());
                                }

                                if (response.body().getOrderDetailsData().getCancellation_charge() == 0) {
                                    ll_cancellation.setVisibility(View.GONE);
                                    v_cancellation.setVisibility(View.GONE);
                                } else {
                                    tv_cancellation.setText(getResources().getString(R.string.rupees) + response.body().getOrderDetailsData().getCancellation_charge());
                                }

                                // The total is the server's payable amount; it is not summed from
                                // the rows above.
                                tv_total_price.setText(getResources().getString(R.string.rupees) + " " + response.body().getOrderDetailsData().getPayble_amount());

                                orderDetailsList.clear();
                                orderDetailsList.addAll(response.body().getOrderDetailsData().getOrderDetailsProductList());
                                // Each successful load builds a fresh adapter instead of notifying
                                // the old one.
                                adapter = new OrderDetailsAdap(orderDetailsList, getContext());
                                orderDetailsReyclerView.setAdapter(adapter);

                                // Every product rewrites the same tracker and cancel button, so
                                // the last product's status decides what shows. Status "3" marks
                                // shipped only; "4" or "5" marks both shipped and delivered; any
                                // other value greys both. For statuses "3" then "4", the tracker
                                // ends fully blue. With no products, the tracker and the button
                                // keep the state they had in the layout.
                                for (int i = 0; i < orderDetailsList.size(); i++) {
                                    if (orderDetailsList.get(i).getStatus().equalsIgnoreCase("3")) {
                                        iv_shipping.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_ship_blue));
                                        v_shipping.setBackgroundColor(getResources().getColor(R.color.blue));

                                        iv_delivery.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_ship_gray));
                                        v_delivery.setBackgroundColor(getResources().getColor(R.color.light_gray));
                                    } else if (orderDetailsList.get(i).getStatus().equalsIgnoreCase("4") || orderDetailsList.get(i).getStatus().equalsIgnoreCase("5")) {
                                        iv_shipping.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_ship_blue));
                                        v_shipping.setBackgroundColor(getResources().getColor(R.color.blue));
                                        iv_delivery.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_ship_blue));
                                        v_delivery.setBackgroundColor(getResources().getColor(R.color.blue));
                                    } else {
                                        iv_shipping.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_ship_gray));
                                        v_shipping.setBackgroundColor(getResources().getColor(R.color.light_gray));
                                        iv_delivery.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_ship_gray));
                                        v_delivery.setBackgroundColor(getResources().getColor(R.color.light_gray));
                                    }

                                    // This check is separate from the tracker above but uses the
                                    // same "4" or "5" test, so cancel is hidden exactly when
                                    // delivered is shown blue.
                                    if (orderDetailsList.get(i).getStatus().equalsIgnoreCase("4") || orderDetailsList.get(i).getStatus().equalsIgnoreCase("5")) {
                                        cancel_order.setVisibility(View.GONE);
                                    } else {
                                        cancel_order.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // The progress was already dismissed at the top of onResponse;
                                // this repeats it before showing the server's message.
                                appController.dismissProgress();
                                appController.errorToast(response.body().getMessage());
                            }
                        } else
                            appController.errorToast(response.message());
                    }

                    @Override
                    public void onFailure(Call<OrderDetails> call, Throwable t) {
                        appController.dismissProgress();
                        // Retrofit calls this for transport failures or for a reply it could not
                        // convert; none of the views are refilled.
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


    /**
     * Unlike the load, this call does not check connectivity first. The ApiClient helper reports
     * the outcome through the Success, Failure or Error callbacks.
     */
    private void callCancelOrderAPi(String subOrderId) {
        appController.showProgress();
        OrderApi myOrdersApi = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(OrderApi.class);

        Call<ResponseBody> callback = myOrdersApi.cancelOrder(subOrderId);

        ApiClient.getApiResponse(callback, new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> responseBodyResponse) throws IOException {
                appController.dismissProgress();
                if (responseBodyResponse.body() != null) {
                    // The body is read as a string once, since an OkHttp response body can be
                    // consumed only one time. The text is then parsed as JSON.
                    String s = responseBodyResponse.body().string();
                    Log.i("cancel Order", s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // A missing status or message key throws JSONException, which is only
                        // printed, so the user sees neither a dialog nor a toast.
                        if (jsonObject.getBoolean("status")) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle(Html.fromHtml("<font color='#635e5b'>Cancel Order</font>"))
                                    .setMessage("Your Order is Cancelled!!!")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            // popBackStack returns to the screen that came before
                                            // this one on the fragment back stack.
                                            getFragmentManager().popBackStack();
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            // The dialog is not cancelable, so it stays up until OK is tapped, and
                            // OK then leaves this screen.
                            alertDialog.setCancelable(false);
                            alertDialog.show();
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
            public void Failure(Response<ResponseBody> responseBodyResponse) throws IOException {
                appController.dismissProgress();
                // Failure shows the HTTP reason phrase of the reply, not a message from its body.
                appController.errorToast(responseBodyResponse.message());
            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
                // An Error outcome opens the NoInternet screen in place of this one, as the load
                // does when offline.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container,
                        new NoInternet(), null, true, null, true, null);
            }
        });
    }
}
