/*
 * Builds two vertical lists, order notifications and coupons, over list objects that the activity
 * owns, then sends one request for each through the call helper. The call helper hands the parsed
 * body onward only when its "status" flag is true. The notification handler rebuilds its list and
 * stores the unread count under "notificationCount". Tapping an unread row sends a read request,
 * and its success flips that row's flag and lowers the stored count by one. A non-2xx answer or a
 * false status is reported through errorToast, and no answer at all puts NoInternet into the
 * container.
 */
package com.dalmevio.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dalmevio.R;
import com.dalmevio.adapters.notification.CouponAdapter;
import com.dalmevio.adapters.notification.OrderNotificationAdapter;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.fragments.NoInternet;
import com.dalmevio.model.notification.Coupon;
import com.dalmevio.model.notification.OrdersNotification;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The account's order notifications, where a tap marks one read, and the coupons on offer.
 */
public class NotificationActivity extends BaseActivity {

    RecyclerView rv_notification, rv_coupon;
    /**
     * These lists are cleared and refilled in place, never replaced, so the instance handed to
     * each adapter at creation stays the one that changes.
     */
    List<OrdersNotification> notifications = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    OrderNotificationAdapter notificationAdapter;
    CouponAdapter couponAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.ntf_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        rv_notification = findViewById(R.id.rv_notification);
        rv_coupon = findViewById(R.id.rv_coupon);
        setLayoutVertically(rv_notification);
        setLayoutVertically(rv_coupon);
        notificationAdapter = new OrderNotificationAdapter(notifications, this, new OrderNotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only unread rows, where message_read is 0, send a request, so tapping a row that
                // is already read does nothing; position indexes notifications directly.
                if (notifications.get(position).getMessage_read() == 0) callReadNotification(position);
            }
        });
        rv_notification.setAdapter(notificationAdapter);
        couponAdapter = new CouponAdapter(coupons, this);
        rv_coupon.setAdapter(couponAdapter);
        // The two requests are independent and may finish in either order, and each handler
        // touches only its own list and adapter.
        callNotifications();
        callCoupons();
    }

    /**
     * Builds a fresh client from the current stored auth key on every request, so a changed key
     * takes effect on the next call.
     */
    private ProfileApi api() {
        return ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class);
    }

    /**
     * Progress is dismissed first on every outcome. A 2xx answer with a null body does nothing
     * further, and a JSONException thrown here or by onData is caught and printed by
     * getApiResponse.
     */
    private void call(Call<ResponseBody> call, final OnData onData) {
        appController.showProgress();
        ApiClient.getApiResponse(call, new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException, JSONException {
                appController.dismissProgress();
                if (response.body() != null) {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getBoolean("status")) {
                        onData.onData(object);
                    } else {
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
                IntentAndFragmentService.replaceFragment(NotificationActivity.this, R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }

    /**
     * Receives the whole envelope only when its status is true. Throwing, for example when "data"
     * is missing, ends the handler at that point.
     */
    interface OnData {
        void onData(JSONObject object) throws JSONException;
    }

    private void callNotifications() {
        call(api().getNotification(), object -> {
            JSONArray data = object.getJSONArray("data");
            // If a row lacks a field, getString or getInt throws and the loop stops there, so the
            // count is not stored and the adapter is not notified.
            notifications.clear();
            int unread = 0;
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                OrdersNotification notification = new OrdersNotification();
                notification.setTitle(obj.getString("title"));
                notification.setAdded_on(obj.getString("added_on"));
                notification.setMessage_read(obj.getInt("message_read"));
                notification.setNotification_id(obj.getInt("notification_id"));
                notifications.add(notification);
                if (notification.getMessage_read() == 0) unread++;
            }
            // The stored count is the number of rows whose message_read is 0. For example, five
            // rows with two unread store 2.
            sp.setPrefCount("notificationCount", unread);
            notificationAdapter.notifyDataSetChanged();
        });
    }

    private void callReadNotification(final int position) {
        call(api().readNotification(notifications.get(position).getNotification_id()), object -> {
            notifications.get(position).setMessage_read(1);
            // Lowers the stored count by one for each confirmed read, for example from 2 to 1.
            // Only unread rows reach this point, so it stays in step with the count
            // callNotifications stored.
            sp.setPrefCount("notificationCount", sp.getPrefCount("notificationCount") - 1);
            // Redraws just the tapped row rather than the whole list.
            notificationAdapter.notifyItemChanged(position);
        });
    }

    private void callCoupons() {
        call(api().getCoupon(), object -> {
            JSONArray data = object.getJSONArray("data");
            // Every coupon field is kept as the string the server sent, with no parsing here.
            coupons.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                Coupon coupon = new Coupon();
                coupon.setName(obj.getString("name"));
                coupon.setCode(obj.getString("code"));
                coupon.setPurchase_amount(obj.getString("purchase_amount"));
                coupon.setMax_discount(obj.getString("max_discount"));
                coupon.setEnd_date(obj.getString("end_date"));
                coupons.add(coupon);
            }
            couponAdapter.notifyDataSetChanged();
        });
    }
}
