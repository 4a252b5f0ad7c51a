/*
 * Lets the user set a new password for the mobile number passed in the fragment arguments under
 * "MobileNo". The submit button's click checks both password fields, then sends the number,
 * password and confirmation to the reset endpoint. A successful status shows the server message
 * and finishes the host activity; otherwise the message is shown and the user can retry.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.dalmevio.R;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.model.common.LoginRegRes;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ResetPasswordFragment extends BaseFragment {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_cnf_pwd)
    EditText etCnfPwd;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.reset_pwd_screen;
    }

    /**
     * Checks empty password, then empty confirmation, then mismatch, stopping at the first
     * failure; values are trimmed before they are compared.
     */
    @OnClick(R.id.bt_submit)
    public void resetPassword() {
        String pwd = etPwd.getText().toString().trim();
        String cnf_pwd = etCnfPwd.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            appController.focusErrorField(etPwd, getString(R.string.pwdReq));
            return;
        } else if (TextUtils.isEmpty((cnf_pwd))) {
            appController.focusErrorField(etCnfPwd, getString(R.string.cnfPwdReq));
            return;
        } else if (!pwd.equals(cnf_pwd)) {
            appController.errorToast(getString(R.string.pwdMismatch));
            return;
        }

        // Requires arguments holding "MobileNo"; with no arguments getArguments() returns null and
        // this throws, and a missing key yields null, which is then sent.
        String mobNo = getArguments().getString("MobileNo");
        callResetPwdApi(mobNo, pwd, cnf_pwd);
    }

    private void callResetPwdApi(String mobileNo, String pwd, String cnf_pwd) {
        appController.showProgress();
        ApiClient.getApiResponse(appController.loginRegInterface.resetPwd(mobileNo, pwd, cnf_pwd), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> response) throws IOException {
                appController.dismissProgress();
                if (response.body() != null) {
                    String responseString = response.body().string();
                    // Parse errors throw IOException out of Success rather than being caught here.
                    LoginRegRes loginRegRes = LoganSquare.parse(responseString, LoginRegRes.class);
                    if (loginRegRes.getStatus()) {
                        // The success message is also shown through errorToast, so both outcomes
                        // use the same toast.
                        appController.errorToast(loginRegRes.getMessage());
                        // Finishing the activity ends the whole flow it hosts, not just this
                        // fragment.
                        getActivity().finish();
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
}
