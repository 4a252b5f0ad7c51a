/*
 * Declares the account calls for profile, wishlist, cart, addresses, vendor status, notifications,
 * feedback, coupons, product comparison, gender, device id and profile update. Most writes post
 * form-encoded fields. Every removal uses a DELETE request with a serialized object body, and
 * updateProfile sends a multipart request so that an image can travel with the text fields. Only
 * getCartList, getAddressList and removeAddress decode into model types; the rest return raw
 * bodies for the caller to parse.
 */
package com.dalmevio.apiInterface;

import com.dalmevio.model.address.EditAddress;
import com.dalmevio.model.address.GetAddress;
import com.dalmevio.model.address.RemoveAddress;
import com.dalmevio.model.cart.GetCart;
import com.dalmevio.model.cart.RemoveFromCart;
import com.dalmevio.model.wishlist.RemoveWishlist;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import static com.dalmevio.constants.Apiurls.ADD_ADDRESS;
import static com.dalmevio.constants.Apiurls.ADD_TO_CART;
import static com.dalmevio.constants.Apiurls.ADD_TO_COMPARE;
import static com.dalmevio.constants.Apiurls.ADD_TO_WISHLIST;
import static com.dalmevio.constants.Apiurls.APPLY_COUPON;
import static com.dalmevio.constants.Apiurls.COMPARE_PRODUCTS_LIST;
import static com.dalmevio.constants.Apiurls.DELETE_CART;
import static com.dalmevio.constants.Apiurls.DELETE_FROM_WISHLIST;
import static com.dalmevio.constants.Apiurls.EDIT_ADDRESS;
import static com.dalmevio.constants.Apiurls.FEEDBACK;
import static com.dalmevio.constants.Apiurls.GET_ADDRESS;
import static com.dalmevio.constants.Apiurls.GET_ADDRESS_BY_AREA;
import static com.dalmevio.constants.Apiurls.GET_CART;
import static com.dalmevio.constants.Apiurls.GET_COUPON;
import static com.dalmevio.constants.Apiurls.GET_NOTIFICATION;
import static com.dalmevio.constants.Apiurls.GET_VENDOR_STATUS;
import static com.dalmevio.constants.Apiurls.GET_WISHLIST;
import static com.dalmevio.constants.Apiurls.PROFILE;
import static com.dalmevio.constants.Apiurls.READ_NOTIFICATION;
import static com.dalmevio.constants.Apiurls.REMOVE_ADDRESS;
import static com.dalmevio.constants.Apiurls.REMOVE_FROM_COMPARE;
import static com.dalmevio.constants.Apiurls.UPDATE_CART;
import static com.dalmevio.constants.Apiurls.UPDATE_DEVICE_ID;
import static com.dalmevio.constants.Apiurls.UPDATE_GENDER;
import static com.dalmevio.constants.Apiurls.UPDATE_PROFILE;

public interface ProfileApi {

    @GET(PROFILE)
    Call<ResponseBody> profile();

    @GET(GET_WISHLIST)
    Call<ResponseBody> getWishlist();

    @FormUrlEncoded
    @POST(ADD_TO_WISHLIST)
    Call<ResponseBody> addToWishlist(
            @Field("product_id") String product_id,
            @Field("shop_id") String shop_id,
            @Field("size_id") String size_id,
            @Field("variant") String variant
    );

    @GET(GET_CART)
    Call<GetCart> getCartList();

    @FormUrlEncoded
    @POST(ADD_TO_CART)
    Call<ResponseBody> addToCart(
            @Field("product_id") String product_id,
            @Field("shop_id") String shop_id,
            @Field("size_id") String size_id,
            @Field("variant") String variant,
            @Field("quantity") String quantity,
            @Field("product_available_id") String product_available_id
    );

    @HTTP(method = "DELETE",path = DELETE_CART, hasBody = true)
    Call<ResponseBody> deleteFromCart(@Body RemoveFromCart data);

    @FormUrlEncoded
    @POST(UPDATE_CART)
    Call<ResponseBody> updateCart(
            @Field("cart_id") String cart_id,
            @Field("quantity") String quantity,
            @Field("product_available_id") String product_available_id
    );


    /**
     * Uses the same DELETE-with-body pattern as deleteFromCart, carrying a RemoveWishlist object.
     */
    @HTTP(method = "DELETE",path = DELETE_FROM_WISHLIST, hasBody = true)
    Call<ResponseBody> remove(@Body RemoveWishlist data);

    @GET(GET_ADDRESS)
    Call<GetAddress> getAddressList();

    @FormUrlEncoded
    @POST(GET_ADDRESS_BY_AREA)
    Call<ResponseBody> getAddressByArea(
            @Field("area") String area
    );

    @FormUrlEncoded
    @POST(ADD_ADDRESS)
    Call<ResponseBody> addAddress(
            @Field("address") String address,
            @Field("landmark") String landmark,
            @Field("type") String type,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("area") String area
    );

    /**
     * Identifies the record by address_id and sends the same location fields as addAddress, except
     * type, in a different order; arguments must follow this signature, not addAddress's order.
     */
    @FormUrlEncoded
    @POST(EDIT_ADDRESS)
    Call<ResponseBody> editAddress(
            @Field("address_id") String address_id,
            @Field("address") String address,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("landmark") String landmark,
            @Field("area") String area
    );

    /**
     * Unlike the other removals, this one decodes the reply into EditAddress instead of returning
     * it raw.
     */
    @HTTP(method = "DELETE",path = REMOVE_ADDRESS, hasBody = true)
    Call<EditAddress> removeAddress(@Body RemoveAddress data);

    @FormUrlEncoded
    @POST(GET_VENDOR_STATUS)
    Call<ResponseBody> getVendorStatus(
            @Field("shop_id") String shop_id
    );

    @GET(GET_NOTIFICATION)
    Call<ResponseBody> getNotification();

    /**
     * Takes notification_id as an int and sends it as decimal text in the form body.
     */
    @FormUrlEncoded
    @POST(READ_NOTIFICATION)
    Call<ResponseBody> readNotification(
            @Field("notification_id") int notification_id
    );

    @FormUrlEncoded
    @POST(FEEDBACK)
    Call<ResponseBody> sendFeedback(
            @Field("feedback") String feedback,
            @Field("email") String email,
            @Field("fullname") String fullname
    );

    @GET(GET_COUPON)
    Call<ResponseBody> getCoupon();

    /**
     * total_amount is an int, so the caller must round or truncate a fractional total before this
     * call.
     */
    @FormUrlEncoded
    @POST(APPLY_COUPON)
    Call<ResponseBody> applyCoupon(
            @Field("coupon_code") String coupon_code,
            @Field("total_amount") int total_amount
    );

    @GET(COMPARE_PRODUCTS_LIST)
    Call<ResponseBody> getCompareList();

    /**
     * Adding to the comparison list is a GET with both ids in the query string, whereas
     * removeFromCompare is a DELETE with a body.
     */
    @GET(ADD_TO_COMPARE)
    Call<ResponseBody> addToComapre(
            @Query("product_id") String product_id,
            @Query("shop_id") String shop_id
    );

    /**
     * Reuses the RemoveWishlist body type for the comparison list.
     */
    @HTTP(method = "DELETE",path = REMOVE_FROM_COMPARE, hasBody = true)
    Call<ResponseBody> removeFromCompare(@Body RemoveWishlist data);

    @FormUrlEncoded
    @POST(UPDATE_GENDER)
    Call<ResponseBody> updateGender(
            @Field("gender") String gender
    );

    /**
     * Sends device_type as an int, in decimal text, alongside the device id string.
     */
    @FormUrlEncoded
    @POST(UPDATE_DEVICE_ID)
    Call<ResponseBody> updateDeviceId(
            @Field("device_id") String device_id,
            @Field("device_type") int device_type
    );

    @Multipart
    @POST(UPDATE_PROFILE)
    Call<ResponseBody> updateProfile(
            @Part("email") RequestBody email,
            @Part("mobile") RequestBody mobile,
            @Part("name") RequestBody name,
            @Part("gender") RequestBody gender,
            @Part MultipartBody.Part user_image
    );

}
