/*
 * Collects a four-digit OTP over four one-character fields and sends it, with the mobile number
 * from the arguments, to the verify endpoint. The arguments must hold "MobileNo" and "ClassName".
 * ClassName hides the change-number link for RegisterFragment and decides where a successful
 * verification leads. For RegisterFragment it stores a session from the reply's "data" object and
 * opens SelectGenderFragment; for VerifyMobileNoFragment it opens ResetPasswordFragment. Resend
 * repeats the OTP request without leaving the screen, change-number returns to
 * VerifyMobileNoFragment, and text watchers move focus as digits are typed or erased.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevio.R;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Verifies the four-digit OTP sent to the user's mobile number.
 */
public class VerifyOtpFragment extends BaseFragment {

    /**
     * Header view from the host activity's layout, looked up in onViewCreated.
     */
    TextView tv_header;
    @BindView(R.id.et_one)
    EditText etOne;
    @BindView(R.id.et_two)
    EditText etTwo;
    @BindView(R.id.et_three)
    EditText etThree;
    @BindView(R.id.et_four)
    EditText etFour;
    @BindView(R.id.tv_resend)
    TextView tvResend;

    @BindView(R.id.tv_chng_mobile_no)
    TextView tvChngMobileNo;

    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Holds the digits joined by the most recent verifyOtp call.
     */
    String otp = "";
    /**
     * Set from the arguments in init, then read by verifyOtp, resendOTP and the verify success
     * callback.
     */
    Bundle bundle = null;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here because it touches the field views and attaches listeners to them, which
        // needs the view to exist.
        tv_header = getActivity().findViewById(R.id.tv_header);
        tv_header.setText("Verify OTP");
        init();

    }

    private void init() {
        // getArguments returns null when no arguments were set, and then the next line throws; the
        // same happens if "ClassName" is missing, because equalsIgnoreCase is called on null.
        bundle = getArguments();

        // The literal matches RegisterFragment.class.getSimpleName(), which the success callback
        // uses for the same test.
        if (bundle.getString("ClassName").equalsIgnoreCase("RegisterFragment")) {
            tvChngMobileNo.setVisibility(View.GONE);
        }
        // Focus moves forward when a digit is entered and back when a digit is cleared
        etOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The first field only moves forward, because no field comes before it.
                if (etOne.getText().toString().length() == 1) {
                    etTwo.requestFocus();
                }
            }


        });

        etTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting the digit in field two leaves length 0, so focus returns to field one;
                // the check sits in onTextChanged, which runs before afterTextChanged.
                if (etTwo.getText().toString().length() == 0) {
                    etOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etTwo.getText().toString().length() == 1) {
                    etThree.requestFocus();
                }
            }

        });
        etThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etThree.getText().toString().length() == 0) {
                    etTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etThree.getText().toString().length() == 1) {
                    etFour.requestFocus();
                }
            }
        });
        // The last field only moves backward, so focus stays on it once it is filled.
        etFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etFour.getText().toString().length() == 0) {
                    etThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }


    @OnClick(R.id.bt_submit)
    public void verifyOtp() {

       // The test is on the joined length: with fields "1", "2", "3" and an empty fourth, otp is
       // "123" (length 3), which shows the toast and sends nothing.
       otp = etOne.getText().toString() + etTwo.getText().toString() + etThree.getText().toString() + etFour
                .getText().toString();
        if (otp.length() == 4) {
            // The number comes from the arguments, not from an input on this screen.
            String mobileNo = bundle.getString("MobileNo");
            callVerifyOtp(otp, mobileNo);
        } else {
            appController.errorToast("Enter 4 digits OTP");
        }


    }

    @OnClick(R.id.tv_chng_mobile_no)
    public void changeMobilenumber() {
        // The new instance gets no arguments, so the number must be entered again.
        appController.fragmentParent(getActivity(), R.id.frgPassContainer, new VerifyMobileNoFragment(), null, false);

    }


    @OnClick(R.id.tv_resend)
    public void resendOTP() {
        // Resend uses the same number that the first request used.
        callGetOptApi(bundle.getString("MobileNo"));
    }


    private void callVerifyOtp(String otp, String mobileNo) {
        appController.showProgress();
        ApiClient.getApiResponse(appController.loginRegInterface.verifyOtp(mobileNo, otp),
                new ApiClient.ApiCallBack() {
                    @Override
                    public void Success(Response<ResponseBody> mResponse) throws IOException {
                        appController.dismissProgress();
                        if (mResponse.body() != null) {
                            // The body stream is read once into a string before parsing.
                            String response = mResponse.body().string();


                            try {
                                JSONObject jsonObject = new JSONObject(response);



                                // A missing or non-boolean "status" throws JSONException and ends
                                // in the server error display.
                                Boolean status = jsonObject.getBoolean("status");


                                if (status) {
                                    // From here on, jsonObject refers to the inner "data" object,
                                    // and every key read below must be present in it.
                                    jsonObject = jsonObject.getJSONObject("data");
                                    if (bundle != null) {
                                        if (bundle.getString("ClassName").equalsIgnoreCase(RegisterFragment
                                                .class.getSimpleName())) {
                                            appController.toast("Registered Successfully");
                                            // All eight values are read as arguments before
                                            // createSession runs, so a missing key throws
                                            // JSONException first and no session is created.
                                            sp.createSession(jsonObject.getString("customer_id"), jsonObject.getString("full_name"), jsonObject.getString("email"),
                                                    jsonObject.getString("mobile"), jsonObject.getString("customer_image"), jsonObject.getString
                                                            ("auth_key"), jsonObject.getString("refresh_token"),jsonObject.getString("gender"));

                                            // The same bundle is passed on, so "MobileNo" and
                                            // "ClassName" reach the next screen.
                                            appController.fragmentParent(getActivity(), R.id.frgPassContainer, new SelectGenderFragment(), bundle,
                                                    false);
                                        }
                                        else if (bundle.getString("ClassName").equalsIgnoreCase((VerifyMobileNoFragment
                                                .class.getSimpleName()))) {
                                            // The reset screen receives the bundle, including the
                                            // verified "MobileNo".
                                            appController.fragmentParent(getActivity(), R.id.frgPassContainer, new ResetPasswordFragment(), bundle, true);
                                        }
                                    }


                                } else {
                                    appController.dismissProgress();
                                    // Unlike the OTP request, this shows a fixed text rather than
                                    // the server's "message".
                                    appController.errorToast("error");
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
                        // message() is the HTTP reason phrase of the non-successful response.
                        appController.errorToast(mResponse.message());
                    }

                    @Override
                    public void Error(Throwable t) {
                        appController.dismissProgress();
                        // Replaces the activity's main container, not frgPassContainer, with the
                        // NoInternet screen.
                        IntentAndFragmentService.replaceFragment(getActivity(), R.id.container,
                                new NoInternet(), null, true, null, true, null);
                    }
                });

    }


    private void callGetOptApi(final String mobileNo) {
        appController.showProgress();
        ApiClient.getApiResponse(appController.loginRegInterface.getOtp(mobileNo),
                new ApiClient.ApiCallBack() {
                    @Override
                    public void Success(Response<ResponseBody> mResponse) throws IOException {
                        appController.dismissProgress();
                        if (mResponse.body() != null) {
                            String response = mResponse.body().string();
                            // The response carries the OTP, so its body is not logged
                            Log.i("otp", "OTP response received");

                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                Boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    // A successful resend only shows a toast; the screen and the
                                    // digits already typed stay as they are.
                                    appController.toast("OTP sent ");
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
                        IntentAndFragmentService.replaceFragment(getActivity(), R.id.container,
                                new NoInternet(), null, true, null, true, null);
                    }
                });
    }

    /**
     * Returns the last four-digit number found in the message, or an empty string.
     */
    private String parseCode(String message) {
        // Word boundaries allow exactly four digits: in "Use 1234 in 10 min" only "1234" matches,
        // and "12345" gives no match at all.
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        // Each find replaces code, so the last match wins: "1111 or 2222" returns "2222".
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getFragmentLayout() {
        // Supplies the layout resource for this screen to BaseFragment.
        return R.layout.verify_otp_screen;
    }
}
