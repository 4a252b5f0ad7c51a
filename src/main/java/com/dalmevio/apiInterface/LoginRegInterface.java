/*
 * Declares the account calls: sign-up, login, requesting and verifying a one-time code, and
 * resetting the password. Each one posts a form body and gets back an unparsed response that the
 * caller must read. Nothing here links the calls, so any sequence, such as requesting a code
 * before verifying it, is left to the caller and the server.
 */
package com.dalmevio.apiInterface;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static com.dalmevio.constants.Apiurls.GET_OTP;
import static com.dalmevio.constants.Apiurls.LOGIN;
import static com.dalmevio.constants.Apiurls.REGISTER_USER;
import static com.dalmevio.constants.Apiurls.RESET_PWD;
import static com.dalmevio.constants.Apiurls.VERIFY_OTP;

public interface LoginRegInterface {

    /**
     * Sends both password and con_password; they are not compared on this side of the call.
     */
    @FormUrlEncoded
    @POST(REGISTER_USER)
    Call<ResponseBody> signUp(
            @Field("name") String name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("con_password") String con_password
    );

    @FormUrlEncoded
    @POST(LOGIN)
    Call<ResponseBody> login(
            @Field("username") String username,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST(GET_OTP)
    Call<ResponseBody> getOtp(
            @Field("mobile") String mobile
    );

    @FormUrlEncoded
    @POST(VERIFY_OTP)
    Call<ResponseBody> verifyOtp(
            @Field("mobile") String mobile,
            @Field("otp") String otp
    );

    @FormUrlEncoded
    @POST(RESET_PWD)
    Call<ResponseBody> resetPwd(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("con_password") String con_password
    );



}
