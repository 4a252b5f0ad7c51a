/*
 * Reads a mobile number, rejects it if it has fewer than 10 characters after trimming, and
 * otherwise requests an OTP from the server. When the JSON reply has a true "status", it opens
 * VerifyOtpFragment in frgPassContainer. The arguments it passes carry the number and this class's
 * simple name, which the OTP screen uses to choose where to go after verification. A false status
 * shows the server's "message". An HTTP failure shows the response message, and a thrown error
 * swaps the NoInternet screen into the activity's main container.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevio.R;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Asks for the mobile number and requests an OTP for resetting the password.
 */
public class VerifyMobileNoFragment extends BaseFragment {

    /**
     * Header view that belongs to the host activity's layout, not to this fragment's view, so it
     * is looked up through getActivity() rather than bound.
     */
    TextView tv_header;
    @BindView(R.id.et_mobile_no)
    public EditText etMobileNo;
    @BindView(R.id.bt_next)
    public Button btNext;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must already contain tv_header; otherwise findViewById returns null
        // and setText throws.
        tv_header = getActivity().findViewById(R.id.tv_header);
        tv_header.setText("Forgot Password");
    }

    @OnClick(R.id.bt_next)
    public void next() {
        String mobileNo = etMobileNo.getText().toString().trim();

        // Only the length is checked, after surrounding spaces are removed: " 123456789 " trims to
        // 9 characters and is rejected, while non-digit characters are not filtered here.
        if (mobileNo.length() < 10) {
            appController.errorToast("Invalid Mobile No");
            return;
        }
        callGetOptApi(mobileNo);
    }

    private void callGetOptApi(final String mobileNo) {
        appController.showProgress();
        // getOtp builds the request, and ApiClient reports back through exactly one of the three
        // callbacks below.
        ApiClient.getApiResponse(appController.loginRegInterface.getOtp(mobileNo),
                new ApiClient.ApiCallBack() {
                    @Override
                    public void Success(Response<ResponseBody> mResponse) throws IOException {
                        appController.dismissProgress();
                        if (mResponse.body() != null) {
                            // The body stream can be read only once, so the text is kept in a
                            // local variable for parsing.
                            String response = mResponse.body().string();
                            // The response carries the OTP, so its body is not logged
                            Log.i("otp", "OTP response received");

                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // If "status" is missing or is not a boolean, getBoolean throws
                                // JSONException, and the catch block shows the server error
                                // display instead of navigating.
                                Boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("MobileNo", mobileNo);
                                    // The OTP screen compares this name to pick its success path;
                                    // this value leads it to ResetPasswordFragment.
                                    bundle.putString("ClassName", VerifyMobileNoFragment.class.getSimpleName());
                                    appController.fragmentParent(getActivity(), R.id.frgPassContainer, new VerifyOtpFragment(), bundle,
                                            false);
                                } else {
                                    appController.dismissProgress();
                                    appController.errorToast(jsonObject.getString("message"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                appController.serverErrorDisplay(0);
                            }
                        }
                    }

                    @Override
                    public void Failure(Response<ResponseBody> mResponse) throws IOException {
                        appController.dismissProgress();
                        appController.errorToast(mResponse.message());
                    }

                    @Override
                    public void Error(Throwable t) {
                        appController.dismissProgress();
                        // Transport errors replace R.id.container, not frgPassContainer, so the
                        // NoInternet screen covers the activity's main container.
                        IntentAndFragmentService.replaceFragment(getActivity(), R.id.container,
                                new NoInternet(), null, true, null, true, null);
                    }
                });
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.verify_mobile_screen;
    }

}
