/*
 * Declares the Retrofit calls for browsing: nearby shops, a shop's products, product details and
 * color images, rating a product, and product search. The read calls pass their inputs as URL
 * query parameters, while rateReview posts a form body. Most calls carry a language parameter, but
 * getProductColorImages does not.
 */
package com.dalmevio.apiInterface;

import com.dalmevio.model.dashboard.NearByShops;
import com.dalmevio.model.productDetails.ProductColorImages;
import com.dalmevio.model.productDetails.ProductDetails;
import com.dalmevio.model.productsByShop.ProductsByShop;
import com.dalmevio.model.search.SearchProduct;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import static com.dalmevio.constants.Apiurls.NEAR_BY_SHOPS;
import static com.dalmevio.constants.Apiurls.PRODUCTS_BY_SHOPS;
import static com.dalmevio.constants.Apiurls.PRODUCT_COLOR_IMAGE;
import static com.dalmevio.constants.Apiurls.PRODUCT_DETAILS;
import static com.dalmevio.constants.Apiurls.RATE_REVIEW;
import static com.dalmevio.constants.Apiurls.SEARCH_PRODUCTS;

public interface HomePageApi {

    /**
     * Uses the same relative path as SEARCH_PRODUCTS, so this is the search endpoint called
     * without a search parameter.
     */
    @GET(NEAR_BY_SHOPS)
    Call<NearByShops> getNearByShopsParams(
           @Query("latitude") String lat,
           @Query("longitude") String longi,
           @Query("gender") String gender,
           @Query("language") String language
    );

    @GET(PRODUCTS_BY_SHOPS)
    Call<ProductsByShop> getProductByShops(
            @Query("shop_id") String shop_id,
            @Query("language") String language
    );

    @GET(PRODUCT_DETAILS)
    Call<ProductDetails> getProductDetails(
            @Query("product_id") String product_id,
            @Query("shop_id") String shop_id,
            @Query("language") String language
    );

    @GET(PRODUCT_COLOR_IMAGE)
    Call<ProductColorImages> getProductColorImages(
            @Query("product_id") String product_id,
            @Query("color") String color
    );

    /**
     * Every field, rating included, is sent as text, and the reply is left as an unparsed body.
     */
    @FormUrlEncoded
    @POST(RATE_REVIEW)
    Call<ResponseBody> rateReview(
            @Field("product_id") String product_id,
            @Field("shop_id") String shop_id,
            @Field("order_id") String order_id,
            @Field("review") String review,
            @Field("rating") String rating
    );

    @GET(SEARCH_PRODUCTS)
    Call<SearchProduct> getSearchedProducts(
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("gender") String gender,
            @Query("search") String search,
            @Query("language") String language
    );


    /**
     * Hits the same path with the same query parameters as getSearchedProducts and differs only in
     * returning the raw body instead of a decoded SearchProduct, which leaves parsing to the
     * caller.
     */
    @GET(SEARCH_PRODUCTS)
    Call<ResponseBody> getSearchedProducts1(
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("gender") String gender,
            @Query("search") String search,
            @Query("language") String language
    );
}
