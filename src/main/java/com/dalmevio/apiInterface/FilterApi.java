/*
 * Declares the Retrofit endpoints for the product filter screen: four overloads of filterResult
 * post form-encoded fields to one filter-search path and decode the reply into FilterResults,
 * while getFilterList fetches the available filter options as a raw body. The overloads differ
 * only in which optional fields they send (filter_value, gender) and in the type of max_price, so
 * the caller picks the field set through the number and types of its arguments.
 */
package com.dalmevio.apiInterface;

import com.dalmevio.model.filterResult.FilterResults;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import static com.dalmevio.constants.Apiurls.FILTER_LIST;
import static com.dalmevio.constants.Apiurls.FILTER_RESULT;

public interface FilterApi {

    /**
     * Takes max_price as an int, which Retrofit sends as decimal text; a five-argument call with
     * an int in the fourth slot, such as filterResult("1", "3", "0", 500, "en"), resolves here
     * rather than to the five-String gender overload.
     */
    @FormUrlEncoded
    @POST(FILTER_RESULT)
    Call<FilterResults> filterResult(
            @Field("sort_type") String sort_type,
            @Field("filter_value") String filter_value,
            @Field("min_price") String min_price,
            @Field("max_price") int max_price,
            @Field("language") String language
    );

    /**
     * Smallest field set: neither filter_value nor gender appears in the form body.
     */
    @FormUrlEncoded
    @POST(FILTER_RESULT)
    Call<FilterResults> filterResult(
            @Field("sort_type") String sort_type,
            @Field("min_price") String min_price,
            @Field("max_price") String max_price,
            @Field("language") String language
    );


    @FormUrlEncoded
    @POST(FILTER_RESULT)
    Call<FilterResults> filterResult(
            @Field("sort_type") String sort_type,
            @Field("min_price") String min_price,
            @Field("max_price") String max_price,
            @Field("gender") String gender,
            @Field("language") String language
    );



    /**
     * Sends every field; with Retrofit a null argument leaves that field out of the form body.
     */
    @FormUrlEncoded
    @POST(FILTER_RESULT)
    Call<FilterResults> filterResult(
            @Field("sort_type") String sort_type,
            @Field("filter_value") String filter_value,
            @Field("min_price") String min_price,
            @Field("max_price") String max_price,
            @Field("gender") String gender,
            @Field("language") String language
    );

    /**
     * Returns the unparsed body, so the caller must decode the filter list itself.
     */
    @GET(FILTER_LIST)
    Call<ResponseBody>  getFilterList(
            @Query("language") String language
    );

}
