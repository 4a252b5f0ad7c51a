/*
 * Login screen: it checks that email and password are filled and sends them to the login endpoint.
 * On a true status it saves the session and the counts from the response, starts ActivityHome and
 * finishes the host activity. Two text buttons pick the language, stored as "1" or "2" under
 * "language" and restyled so the chosen one is highlighted; onViewCreated resets the language to
 * "1" each time the view is created. Other clicks open registration in loginContainer or the
 * forgot-password flow.
 */
package com.dalmevio.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.activities.ForgotPasswordFlowActivity;
import com.dalmevio.controller.ApiClient;
import com.dalmevio.utils.IntentAndFragmentService;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Method : LoginFragment create a login
 */
public class LoginFragment extends BaseFragment {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_forgt_pwd)
    TextView tvForgtPwd;
    @BindView(R.id.bt_log_in)
    Button btLogIn;
    @BindView(R.id.rl_nt_user)
    RelativeLayout rlNtUser;
    @BindView(R.id.tv_english)
    TextView tv_english;
    @BindView(R.id.tv_hindi)
    TextView tv_hindi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Language falls back to "1" whenever the view is created, even if "2" was picked before;
        // the buttons' look is not changed here.
        sp.setPrefData("language","1");
    }

    // Get layout
    @Override
    protected int getFragmentLayout() {
        return R.layout.login_frag;
    }



    // login method call
    @OnClick(R.id.bt_log_in)
    public void login() {
        // Both inputs are trimmed, so spaces alone count as empty. Email is checked before
        // password, so only one error shows at a time.
        String userName = etUserName.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            appController.focusErrorField(etUserName, "Please Enter Email-Id");
        } else if (TextUtils.isEmpty(pwd)) {
            appController.focusErrorField(etPwd, "Please Enter Password");
        } else {
            callLoginApi(userName, pwd);
        }
    }

    //Creating account
    @OnClick(R.id.rl_nt_user)
    public void notReg() {
        // RegisterFragment goes into loginContainer, not the home screen's container.
        appController.fragmentParent(getActivity(), R.id.loginContainer, new RegisterFragment(), null, true);
    }

    //Forget the password
    @OnClick(R.id.tv_forgt_pwd)
    public void forgotPass() {
        Bundle mBundle = new Bundle();
        // ForgotPasswordFlowActivity receives the caller as the simple name "LoginFragment" under
        // the key "ClassName".
        mBundle.putString("ClassName", LoginFragment.class.getSimpleName());
        start(ForgotPasswordFlowActivity.class, mBundle, false);
    }


    //English language call
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.tv_english)
    public void chooseEnglish() {
        // View.setBackground needs API 16 (JELLY_BEAN). English gets the highlighted drawable and
        // white text, Hindi gets the plain ones, and "1" is stored as the language.
        tv_english.setBackground(getContext().getResources().getDrawable(R.drawable.pink_round_curved_border_button));
        tv_english.setTextColor(getContext().getResources().getColor(R.color.white));
        tv_hindi.setBackground(getContext().getResources().getDrawable(R.drawable.border_round_curved_button));
        tv_hindi.setTextColor(getContext().getResources().getColor(R.color.black));
        sp.setPrefData("language","1");

    }

    //Hindi language call
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.tv_hindi)
    public void chooseHindi() {
        // Mirror of chooseEnglish: Hindi is highlighted and "2" stored, which HomeFragment sends
        // as the language with its shop request.
        tv_hindi.setBackground(getContext().getResources().getDrawable(R.drawable.pink_round_curved_border_button));
        tv_hindi.setTextColor(getContext().getResources().getColor(R.color.white));
        tv_english.setBackground(getContext().getResources().getDrawable(R.drawable.border_round_curved_button));
        tv_english.setTextColor(getContext().getResources().getColor(R.color.black));
        sp.setPrefData("language","2");
    }

    private void callLoginApi(String uName, String pwd) {
        appController.showProgress();
        ApiClient.getApiResponse(appController.loginRegInterface.login(uName, pwd), new ApiClient.ApiCallBack() {
            @Override
            public void Success(Response<ResponseBody> responseBodyResponse) throws IOException {
                if (responseBodyResponse.body() != null) {
                    // The body is read as text once; any parse error from here on goes to the
                    // JSONException catch.
                    String loginRes = responseBodyResponse.body().string();
                    try {
                        JSONObject jsonObject1 = new JSONObject(loginRes);
                        // Status true: data must hold address, the eight session strings and the
                        // two counts; any missing key throws JSONException.
                        if (jsonObject1.getBoolean("status")) {
                            JSONObject loginDataObject = jsonObject1.getJSONObject("data");
                            JSONArray objArray = loginDataObject.getJSONArray("address");
                            for (int i = 0; i < objArray.length(); i++) {
                                objArray.getJSONObject(i).getString("address");

                            }
                            // createSession takes id, name, email, mobile, image, auth key,
                            // refresh token and gender in this order.
                            sp.createSession(loginDataObject.getString("customer_id"), loginDataObject.getString("full_name"),
                                    loginDataObject.getString("email"), loginDataObject.getString("mobile"), loginDataObject.getString("customer_image"),
                                    loginDataObject.getString("auth_key"),loginDataObject.getString("refresh_token"), loginDataObject.getString("gender"));
                            //cart count
                            int cartCount = loginDataObject.getInt("cart_count");
                            // The counts are read after createSession, so if either key is missing
                            // the session is already saved when the server error shows.
                            sp.setPrefCount("cartCount", cartCount);

                            //notification Count
                            int notificationCount = loginDataObject.getInt("notification_count");
                            sp.setPrefCount("notificationCount", notificationCount);
                            appController.dismissProgress();
                            // Progress is closed before leaving, and finishing the host activity
                            // keeps Back from returning to this login screen.
                            start(ActivityHome.class, null, true);
                            getActivity().finish();
                        } else {
                            appController.dismissProgress();
                            appController.errorToast(jsonObject1.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        appController.dismissProgress();
                        appController.serverErrorDisplay(0);
                    }

                }

            }

            @Override
            public void Failure(Response<ResponseBody> response) throws IOException {
                // Non-2xx: the HTTP reason phrase is toasted and the form keeps its input.
                appController.dismissProgress();
                appController.errorToast(response.message());
            }

            @Override
            public void Error(Throwable t) {
                // Any transport error, not only a missing connection, replaces loginContainer with
                // NoInternet.
                appController.dismissProgress();
                IntentAndFragmentService.replaceFragment(getActivity(),R.id.loginContainer,new NoInternet(),null,true,null,true,null);
            }
        });

    }
}
