package com.dalmevio.controller;

import android.os.Handler;
import android.os.Looper;

import com.dalmevio.constants.Apiurls;

import org.json.JSONException;

import java.io.IOException;
import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.logansquare.LoganSquareConverterFactory;

public class ApiClient {

    /**
     * The setting (system property dalmevio.server, e.g. http://127.0.0.1:8080), when given,
     * replaces the scheme and host of a server address the code names; the path stays.
     */
    public static String onServer(String url) {
        String server = System.getProperty("dalmevio.server");
        if (server == null || server.isEmpty()) return url;
        URI uri = URI.create(url);
        return server.replaceAll("/+$", "") + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    /**
     * A client for Apiurls.BASE_URL that sends the auth key in the Authorization header (a null
     * key sends none) and answers on the main thread.
     */
    public static Retrofit getApiClientWithAuth(final String authKey) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (authKey != null) {
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", authKey).build()));
        }
        return new Retrofit.Builder()
                .baseUrl(onServer(Apiurls.BASE_URL))
                .client(client.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(LoganSquareConverterFactory.create())
                .build();
    }

    /**
     * Success for a 2xx answer, Failure for any other, Error when no answer came. What a callback
     * throws is caught here.
     */
    public static void getApiResponse(Call<ResponseBody> call, final ApiCallBack callBack) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) callBack.Success(response);
                    else callBack.Failure(response);
                } catch (IOException | JSONException | RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    callBack.Error(t);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface ApiCallBack {
        void Success(Response<ResponseBody> response) throws IOException, JSONException;

        void Failure(Response<ResponseBody> response) throws IOException;

        void Error(Throwable t);
    }
}
