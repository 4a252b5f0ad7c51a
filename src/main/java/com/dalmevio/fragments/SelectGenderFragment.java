/*
 * Lets the user pick a gender and saves it on the server before entering the home screen. The
 * choice is held in the gender field, which starts as "M". Tapping either label switches it and
 * updates the check images and label colours. The Next button sends the choice through ProfileApi
 * with the stored auth key. When status is true, the gender is also stored in preferences, the
 * home activity is started and the host activity is finished.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;
import com.dalmevio.apiInterface.ProfileApi;
import com.dalmevio.controller.ApiClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SelectGenderFragment extends BaseFragment {

    @BindView(R.id.iv_male)
    ImageView iv_male;

    @BindView(R.id.iv_female)
    ImageView iv_female;

    @BindView(R.id.tv_male)
    TextView tv_male;

    @BindView(R.id.tv_female)
    TextView tv_female;

    @BindView(R.id.bt_next)
    Button bt_next;

    /**
     * These two views are looked up in the host activity's own views, not in the fragment layout,
     * so they are not part of the Butter Knife binding.
     */
    ImageView iv_back;
    TextView tv_header;

    Bundle bundle=null;
    
    /**
     * This is the value sent if Next is tapped without touching either label.
     */
    String gender = "M";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tv_header = (TextView) getActivity().findViewById(R.id.tv_header);
        iv_back = (ImageView) getActivity().findViewById(R.id.iv_back);
        tv_header.setText(getContext().getResources().getString(R.string.select_gender));
        bundle = getArguments();
    }

    /**
     * Shows only the male check image, darkens its label and greys the other. selectFemale mirrors
     * this, so after any tap one option looks selected.
     */
    @OnClick(R.id.tv_male)
    public void selectMale(){
        gender = "M";
        iv_male.setVisibility(View.VISIBLE);
        iv_female.setVisibility(View.GONE);
        tv_male.setTextColor(getContext().getResources().getColor(R.color.black));
        tv_female.setTextColor(getContext().getResources().getColor(R.color.gender_light_gray));
    }

    @OnClick(R.id.tv_female)
    public void selectFemale(){
        gender = "F";
        iv_male.setVisibility(View.GONE);
        iv_female.setVisibility(View.VISIBLE);
        tv_female.setTextColor(getContext().getResources().getColor(R.color.black));
        tv_male.setTextColor(getContext().getResources().getColor(R.color.gender_light_gray));
    }

    @OnClick(R.id.bt_next)
    public void next(){
        //call api
        callUpdateGender(gender);
    }

    /**
     * The parameter shadows the field, and the callback captures the parameter. So the preference
     * saved is the value that was sent, even if the field changes before the reply arrives.
     */
    public void callUpdateGender(String gender) {
        appController.showProgress();
        ApiClient.getApiResponse(ApiClient.getApiClientWithAuth(sp.getPrefData("authKey")).create(ProfileApi.class)
                        .updateGender(gender),
                new ApiClient.ApiCallBack() {
                    @Override
                    public void Success(Response<ResponseBody> response) throws IOException {
                        if (response.body() != null) {
                            String responseStr = response.body().string();
                            Log.i("update gender", responseStr);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(responseStr);
                                Boolean status = jsonObject.getBoolean("status");
                                if (status) {
                                    appController.dismissProgress();
                                    sp.setPrefData("gender", gender);
                                    // Once the home activity is started, the host activity is
                                    // finished so it leaves the back stack.
                                    start(ActivityHome.class, null, true);
                                    getActivity().finish();
                                } else {
                                    appController.dismissProgress();
                                    appController.toast(jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                // Unparseable JSON or a missing status key is reported through the
                                // generic server error display.
                                e.printStackTrace();
                                appController.dismissProgress();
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
                    public void Error(Throwable t) {
                        appController.dismissProgress();
                        appController.errorToast(t.getMessage());
                        // String.valueOf turns a null message into the text "null" before it is
                        // passed to the log call.
                        Log.i("error", String.valueOf(t.getMessage()));
                    }
                });
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.select_gender_screen;
    }

}
