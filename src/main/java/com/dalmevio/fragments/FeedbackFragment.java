/*
 * Reads the feedback text on this screen, refuses it when blank, and otherwise posts it with the
 * email and name held in preferences through ProfileApi.sendFeedback. ApiClient.getApiResponse
 * splits the outcome three ways: a parsed body carrying a "status" flag, a non-successful HTTP
 * response, or a thrown error. Each of the three paths first dismisses the progress indicator
 * shown before the call.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Sends a feedback text with the stored name and email and shows the server's answer.
 */
public class FeedbackFragment extends BaseFragment {

    /**
     * Bound in onViewCreated; send reads its text on every tap.
     */
    EditText et_feedback;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fdb_feedback;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Feedback", false, false, false);
        et_feedback = view.findViewById(R.id.et_feedback);
        // The lambda reads the text only at the moment of the tap, not when the view is created.
        view.findViewById(R.id.bt_send).setOnClickListener(v -> send());
    }

    private void send() {
        String feedback = et_feedback.getText().toString().trim();
        // The check runs after trimming, so input of only spaces, such as "   ", counts as empty
        // and is rejected.
        if (TextUtils.isEmpty(feedback)) {
            appController.focusErrorField(et_feedback, "Please Enter Feedback");
        } else {
            callSendFeedback(feedback);
        }
    }

    private void callSendFeedback(String feedback) {
        appController.showProgress();
        // The client carries the stored auth key; sendFeedback takes the feedback text, then
        // email, then name, all as strings.
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class)
                .sendFeedback(feedback, sp.getPrefData("email"), sp.getPrefData("name")), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException, JSONException {
                appController.dismissProgress();
                // A null body ends the callback with no message, although the progress indicator
                // is already gone.
                if (response.body() != null) {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getBoolean("status")) {
                        appController.toast(object.getString("message"));
                        // On a true status the screen closes itself by popping the back stack,
                        // returning to the fragment beneath it.
                        getFragmentManager().popBackStack();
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
                // Only a thrown error, not an HTTP failure, replaces the container's content with
                // the NoInternet screen.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.container, new NoInternet(), null, true, null, true, null);
            }
        });
    }
}
