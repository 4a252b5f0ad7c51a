/*
 * Lets the user rate and review an ordered product. onViewCreated reads the product, order and
 * shop ids from the fragment arguments and hooks the submit button. The button checks that at
 * least one star is set, then sends everything to the rate-review endpoint with the stored auth
 * key. The server's JSON status chooses between a thank-you dialog that pops the back stack and an
 * error toast, and call errors swap in the NoInternet screen.
 */
package com.dalmevio.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.apiInterface.HomePageApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class RateNReview extends BaseFragment {

    EditText et_review;
    RatingBar rating;
    Button bt_ratenreview;
    /**
     * The ids are filled from arguments in onViewCreated, and review from the text box on each
     * click; review stays null until the first click.
     */
    String product_id, order_id, shop_id,review;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ActivityHome) getActivity()).setToolBarName(true, "Rate and Review", false, true, false);

        et_review = (EditText) view.findViewById(R.id.et_review);
        rating = (RatingBar) view.findViewById(R.id.rating);
        bt_ratenreview = (Button) view.findViewById(R.id.bt_ratenreview);

        Bundle bundle = getArguments();
        // Without arguments the three ids stay null and are still passed unchanged to the API
        // call.
        if (bundle != null) {
            product_id = bundle.getString("productId", null);
            order_id = bundle.getString("orderId", null);
            shop_id = bundle.getString("shopId", null);
        }

        bt_ratenreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both branches store the typed text, so an empty box sends an empty review rather
                // than being rejected.
                if (et_review.getText().toString().isEmpty()) {
                    review = "";
                } else {
                    review = et_review.getText().toString();
                }
                Log.i("rating", String.valueOf(rating.getRating()));
                // String.valueOf(0.0f) is "0.0", so only a zero-star rating is rejected; 3.5 stars
                // becomes "3.5" and is sent as the rating string.
                if ((String.valueOf(rating.getRating())).equalsIgnoreCase("0.0")) {
                    appController.toast("Please give atleast 1 star Rating");
                } else {
                    callRateNREviewApi(product_id, shop_id, order_id, review, String.valueOf(rating.getRating()));
                }
            }
        });
    }


    private void callRateNREviewApi(String product_id, String shop_id, String order_id, String review, String rating) {
        appController.showProgress();
        // The client is built with the saved authKey preference, so the request carries the
        // logged-in user's key.
        HomePageApi homePageApi = ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(HomePageApi.class);

        ApiClient.getApiResponse(homePageApi.rateReview(product_id, shop_id, order_id, review, rating), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                // With an empty body the progress is hidden but nothing else happens.
                if (response.body() != null) {
                    String result = response.body().string();
                    Log.i("review", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        if (jsonObject.getBoolean("status")) {

                            AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(getContext());
                            // The dialog cannot be cancelled, so the user must press OK, which
                            // both closes it and pops this fragment off the back stack.
                            alertdialogbuilder.setTitle(Html.fromHtml("<font color='#635e5b'>Rate and Review</font>"))
                                    .setMessage("Thank You for your Review!!!")
                                    // Disable BACK Button
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            getFragmentManager().popBackStack();
                                        }
                                    }).show();
                        } else {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        // A malformed JSON body is only logged, and the user sees no message.
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                // HTTP-level failure shows the status message text from the response.
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable e) {
                appController.dismissProgress();
                // Network or other call errors replace the container contents with the NoInternet
                // fragment.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(),
                        null, true, null, true, null);
            }
        });

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.rate_review;
    }
}
