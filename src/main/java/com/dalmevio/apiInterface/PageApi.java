/*
 * Declares three parameterless GET calls that fetch the privacy policy, return policy and
 * terms-of-use pages as raw bodies for the caller to read.
 */
package com.dalmevio.apiInterface;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

import static com.dalmevio.constants.Apiurls.PRIVACY_POLICY;
import static com.dalmevio.constants.Apiurls.RETURN_POLICY;
import static com.dalmevio.constants.Apiurls.TERMS_OF_USE;

public interface PageApi {

    @GET(PRIVACY_POLICY)
    Call<ResponseBody> getPrivacyPolicy();

    @GET(RETURN_POLICY)
    Call<ResponseBody> getReturnPolicy();

    @GET(TERMS_OF_USE)
    Call<ResponseBody> getTermsOfUse();
}
