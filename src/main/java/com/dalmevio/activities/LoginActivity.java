/*
 * Shows the login screen: after BaseActivity inflates reg_login, it places LoginFragment in
 * loginContainer with the false flag.
 */
package com.dalmevio.activities;

import android.os.Bundle;

import com.dalmevio.R;
import com.dalmevio.fragments.LoginFragment;

public class LoginActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appController.fragmentParent(LoginActivity.this,R.id.loginContainer,new LoginFragment(),null,false);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.reg_login;
    }
}
