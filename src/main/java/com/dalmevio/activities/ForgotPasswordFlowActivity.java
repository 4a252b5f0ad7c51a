/*
 * Starts a password or verification flow whose first screen depends on the "ClassName" extra.
 * LoginFragment's simple name opens VerifyMobileNoFragment with no arguments, and
 * RegisterFragment's opens VerifyOtpFragment with the whole bundle. With no extras, or any other
 * value, nothing is placed in frgPassContainer. The back arrow pops the framework fragment back
 * stack, or finishes the activity when that stack is empty.
 */
package com.dalmevio.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dalmevio.R;
import com.dalmevio.fragments.LoginFragment;
import com.dalmevio.fragments.RegisterFragment;
import com.dalmevio.fragments.VerifyMobileNoFragment;
import com.dalmevio.fragments.VerifyOtpFragment;

public class ForgotPasswordFlowActivity extends BaseActivity {


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_forgot_password_flow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        Bundle b=getIntent().getExtras();
        if(b!=null){
            // Extras must contain ClassName: if it is missing, getString returns null and the
            // equalsIgnoreCase call throws.
            if(b.getString("ClassName").equalsIgnoreCase(LoginFragment.class.getSimpleName())){
                appController.fragmentParent(ForgotPasswordFlowActivity.this,R.id.frgPassContainer,new VerifyMobileNoFragment(),null,false);
                Log.i("bundle values",b.toString());
            }else
            if(b.getString("ClassName").equalsIgnoreCase(RegisterFragment.class.getSimpleName())){
                appController.fragmentParent(ForgotPasswordFlowActivity.this,R.id.frgPassContainer,new VerifyOtpFragment(),b,false);
                Log.i("bundle values",b.toString());
            }
        }
    }

    public void initToolbar() {
        ImageView toolbar_icon = (ImageView) this.findViewById(R.id.iv_back);
        toolbar_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the framework fragment manager; with zero entries the activity finishes
                // instead of popping.
                if (ForgotPasswordFlowActivity.this.getFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                } else {
                    ForgotPasswordFlowActivity.this.getFragmentManager().popBackStack();
                }
            }
        });
    }
}
