/*
 * Links LoginFragment's seven annotated fields and five click methods to its layout and releases
 * them in unbind. The two text inputs are only looked up. The forgot-password text, login button,
 * register row and both language buttons are also kept in the view fields, with listeners that
 * call forgotPass, login, notReg, chooseEnglish and chooseHindi. Each lookup throws
 * IllegalStateException if the id is missing or the view has another type.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * These five fields are held only so unbind can clear the listeners on the clickable views.
   */
  private View view2131296519;

  private View view2131296343;

  private View view2131296522;

  private View view2131296546;

  private View view2131296547;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgt_pwd, "field 'tvForgtPwd' and method 'forgotPass'");
    target.tvForgtPwd = Utils.castView(view, R.id.tv_forgt_pwd, "field 'tvForgtPwd'", TextView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_log_in, "field 'btLogIn' and method 'login'");
    target.btLogIn = Utils.castView(view, R.id.bt_log_in, "field 'btLogIn'", Button.class);
    view2131296343 = view;
    // Debounced: a second tap before the main thread re-enables clicks is dropped, so a double tap
    // on the button runs login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nt_user, "field 'rlNtUser' and method 'notReg'");
    target.rlNtUser = Utils.castView(view, R.id.rl_nt_user, "field 'rlNtUser'", RelativeLayout.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_english, "field 'tv_english' and method 'chooseEnglish'");
    target.tv_english = Utils.castView(view, R.id.tv_english, "field 'tv_english'", TextView.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseEnglish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hindi, "field 'tv_hindi' and method 'chooseHindi'");
    target.tv_hindi = Utils.castView(view, R.id.tv_hindi, "field 'tv_hindi'", TextView.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHindi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Unbinding twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references means the fragment keeps no views after they are released.
    target.etUserName = null;
    target.etPwd = null;
    target.tvForgtPwd = null;
    target.btLogIn = null;
    target.rlNtUser = null;
    target.tv_english = null;
    target.tv_hindi = null;

    // The listeners hold target, so each one is removed before its view reference is dropped.
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
  }
}
