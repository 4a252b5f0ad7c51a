/*
 * Fetches the return policy from the page API and shows its HTML content as styled text in one
 * TextView. onViewCreated sets the toolbar title and starts the request. The callback parses the
 * JSON body and shows data.content when status is true, or the server message when it is false.
 * When the call fails outright, the NoInternet fragment takes over. The progress indicator shown
 * before the call is dismissed first in each of the three callbacks.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ReturnPolicyFragment extends BaseFragment {

    /**
     * This field is assigned by ReturnPolicyFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_page)
    TextView tv_page;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Return Policy", false, true, false);
        callReturnPolicyApi();
    }

    private void callReturnPolicyApi() {
        appController.showProgress();
        ApiClient.getApiResponse(appController.pageApi.getReturnPolicy(), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                if (response.body() != null) {
                    // The body stream can be read only once, so its text is kept in responseStr
                    // for both logging and parsing.
                    String responseStr = response.body().string();
                    Log.i("termsOfUSe", responseStr);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseStr);
                        Boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // Html.fromHtml turns the server's HTML into styled text. A missing
                            // status, data or content key throws JSONException, which is only
                            // printed and leaves the TextView as it was.
                            tv_page.setText(Html.fromHtml(jsonObject1.getString("content")));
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
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                // The response's HTTP status message is shown as the error text.
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable t) {
                appController.dismissProgress();
                // Error gets a Throwable instead of a response and is treated as lost
                // connectivity. The NoInternet fragment replaces this one in R.id.container.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.pages_fragment;
    }


}
