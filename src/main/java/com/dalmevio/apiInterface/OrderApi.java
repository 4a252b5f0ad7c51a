/*
 * Declares the order calls: listing the user's orders, fetching one order's details, cancelling a
 * sub-order and placing an order. The listing and detail calls decode into model types, while
 * cancel and place return raw bodies.
 */
package com.dalmevio.apiInterface;

import com.dalmevio.model.order.MyOrders;
import com.dalmevio.model.orderDetails.OrderDetails;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import static com.dalmevio.constants.Apiurls.CANCEL_ORDER;
import static com.dalmevio.constants.Apiurls.MY_ORDERS;
import static com.dalmevio.constants.Apiurls.ORDER_DETAILS;
import static com.dalmevio.constants.Apiurls.PLACE_ORDER;

public interface OrderApi {

    @GET(MY_ORDERS)
    Call<MyOrders> getMyOrders();

    /**
     * Cancellation is a GET that puts the sub-order id in the query string rather than in a form
     * post.
     */
    @GET(CANCEL_ORDER)
    Call<ResponseBody> cancelOrder(
            @Query("suborder_id") String suborder_id
    );

    @GET(ORDER_DETAILS)
    Call<OrderDetails> getOrderDetails(
            @Query("order_id") String order_id,
            @Query("suborder_id") String suborder_id
    );



    /**
     * products is a single text field, so any list of items must already be flattened into one
     * string by the caller; the three amount fields are ints sent as decimal text, while
     * coupon_amount stays a String.
     */
    @FormUrlEncoded
    @POST(PLACE_ORDER)
    Call<ResponseBody> placeOrder(
            @Field("products") String products,
            @Field("address") String address,
            @Field("contact_person") String contact_person,
            @Field("mobile_number") String mobile_number,
            @Field("order_type") String order_type,
            @Field("comments") String comments,
            @Field("instant_delivery") String instant_delivery,
            @Field("payment_type") String payment_type,
            @Field("coupon_id") String coupon_id,
            @Field("coupon_amount") String coupon_amount,
            @Field("total_amount") int total_amount,
            @Field("payble_amount") int payble_amount,
            @Field("cancellation_charge") int cancellation_charge
    );
}
