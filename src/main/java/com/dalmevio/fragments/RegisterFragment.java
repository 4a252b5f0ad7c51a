/*
 * Runs sign-up. Its fields are filled by RegisterFragment_ViewBinding, and a tap on the sign-up
 * button validates the five inputs in order and posts them to the sign-up endpoint. On a
 * successful status it immediately requests an OTP for the same mobile number. When that succeeds,
 * ForgotPasswordFlowActivity is started with the number and this class's simple name. Tapping the
 * already-user row swaps LoginFragment into the login container instead, and each network call
 * shows the progress indicator first and hides it in every callback.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.dalmevio.R;
import com.dalmevio.activities.ForgotPasswordFlowActivity;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.model.common.LoginRegRes;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.et_full_name)
    EditText etFullName;
    @BindView(R.id.et_email_id)
    EditText etEmailId;
    @BindView(R.id.et_mobile_no)
    EditText etMobileNo;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_cnf_pwd)
    EditText etCnfPwd;
    @BindView(R.id.bt_sign_up)
    Button btSignUp;
    @BindView(R.id.rl_alredy_user)
    RelativeLayout rlAlredyUser;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * Bound by RegisterFragment_ViewBinding to clicks on the rl_alredy_user row.
     */
    @OnClick(R.id.rl_alredy_user)
    public void alreadyUser() {

        appController.fragmentParent(getActivity(), R.id.loginContainer, new LoginFragment(), null, false);

    }

    @OnClick(R.id.bt_sign_up)
    public void signUp() {
        callSignUpApi();
    }



    /**
     * Validation stops at the first problem: empty name, email, mobile, password and confirmation
     * are checked in that order, each focusing its own field with an error string, and only then
     * is the password pair compared. Inputs are trimmed first, so a whitespace-only field counts
     * as empty and "abc " matches "abc".
     */
    private void callSignUpApi() {

        String full_name=etFullName.getText().toString().trim();
        String email=etEmailId.getText().toString().trim();
        String mobile_no=etMobileNo.getText().toString().trim();
        String pwd=etPwd.getText().toString().trim();
        String cnf_pwd=etCnfPwd.getText().toString().trim();
        if(TextUtils.isEmpty(full_name)){
            appController.focusErrorField(etFullName,getString(R.string.nameReq));
            return;
        }else if(TextUtils.isEmpty(email)){
            appController.focusErrorField(etEmailId,getString(R.string.emailReq));
            return;
        }else if(TextUtils.isEmpty(mobile_no)){
            appController.focusErrorField(etMobileNo,getString(R.string.mobReq));
            return;
        }
        else if(TextUtils.isEmpty(pwd)){
            appController.focusErrorField(etPwd,getString(R.string.pwdReq));
            return;
        }else if(TextUtils.isEmpty(cnf_pwd)){
            appController.focusErrorField(etCnfPwd,getString(R.string.cnfPwdReq));
            return;
        }else if(!pwd.equals(cnf_pwd)){
            appController.errorToast(getString(R.string.pwdMismatch));
            return ;
        }
        appController.showProgress();

        // Both password and confirmation are sent to the server even though they are already known
        // to match here.
        ApiClient.getApiResponse((appController.loginRegInterface.signUp(full_name,email,mobile_no,pwd,cnf_pwd)), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                if (response.body() != null) {
                    String responseString = response.body().string();
                    Log.i("registration", responseString);

                        // LoganSquare.parse throws IOException on malformed JSON, which leaves
                        // Success through its throws clause rather than being caught here.
                        LoginRegRes loginRegRes = LoganSquare.parse(responseString, LoginRegRes.class);

                        if (loginRegRes.getStatus()) {
                            // Progress was just dismissed; callGetOptApi shows it again for the
                            // second request.
                            callGetOptApi(mobile_no);

                        } else {
                            appController.errorToast(loginRegRes.getMessage());
                        }
                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable e) {

                appController.dismissProgress();
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.loginContainer, new NoInternet(),
                        null, true, null, true, null);
            }
        });
    }

    /**
     * Second step after a successful sign-up; mobile_no is final because the anonymous callback
     * reads it.
     */
    private void callGetOptApi(final String mobile_no) {
        appController.showProgress();
        ApiClient.getApiResponse((appController.loginRegInterface.getOtp(mobile_no)), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                if (response.body() != null) {
                    String responseString = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.getBoolean("status")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("MobileNo", mobile_no);
                            // Carries the simple name "RegisterFragment" alongside the number for
                            // the started activity to read.
                            bundle.putString("ClassName", RegisterFragment.class.getSimpleName());
                            start(ForgotPasswordFlowActivity.class, bundle,false);
                        } else {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject.getString("message"));

                        }
                    } catch (JSONException e) {
                        // A malformed body is logged and reported through serverErrorDisplay(0).
                        e.printStackTrace();
                        appController.serverErrorDisplay(0);
                    }
                }
            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                appController.errorToast(response.message());

            }

            @Override
            public void Error(Throwable e) {

                appController.dismissProgress();
                // Uses loginContainer, the same container alreadyUser swaps fragments into.
                IntentAndFragmentService.replaceFragment(getActivity(), R.id.loginContainer, new NoInternet(),
                        null, true, null, true, null);
            }
        });
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.reg_frag;
    }


}
