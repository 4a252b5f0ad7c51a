/*
 * Binds a RegisterFragment to its layout. Five input fields are looked up as EditTexts, and the
 * sign-up button and already-user row are stored in the fragment and given debounced listeners
 * that call signUp and alreadyUser. The two clickable views are also kept here so unbind can
 * detach their listeners. unbind clears all fields and throws if called a second time.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Kept only for unbind; view2131821070 plays the same role for the already-user row.
   */
  private View view2131821069;

  private View view2131821070;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no view with this id or it is not an
    // EditText.
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'etFullName'", EditText.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.et_email_id, "field 'etEmailId'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'etMobileNo'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etCnfPwd = Utils.findRequiredViewAsType(source, R.id.et_cnf_pwd, "field 'etCnfPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sign_up, "field 'btSignUp' and method 'signUp'");
    target.btSignUp = Utils.castView(view, R.id.bt_sign_up, "field 'btSignUp'", Button.class);
    view2131821069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alredy_user, "field 'rlAlredyUser' and method 'alreadyUser'");
    // The row is cast to RelativeLayout, so the layout must use that type for rl_alredy_user.
    target.rlAlredyUser = Utils.castView(view, R.id.rl_alredy_user, "field 'rlAlredyUser'", RelativeLayout.class);
    view2131821070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alreadyUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFullName = null;
    target.etEmailId = null;
    target.etMobileNo = null;
    target.etPwd = null;
    target.etCnfPwd = null;
    target.btSignUp = null;
    target.rlAlredyUser = null;

    // Detaching the listeners drops the anonymous classes' reference to the fragment.
    view2131821069.setOnClickListener(null);
    view2131821069 = null;
    view2131821070.setOnClickListener(null);
    view2131821070 = null;
  }
}
