/*
 * Binds a ResetPasswordFragment to its layout: the two password fields are stored in the fragment,
 * and the submit button gets a debounced listener that calls resetPassword. unbind clears those
 * fields and the listener, and throws if the bindings were already cleared.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  /**
   * Retained only so unbind can remove the submit button's listener.
   */
  private View view2131821072;

  @UiThread
  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etCnfPwd = Utils.findRequiredViewAsType(source, R.id.et_cnf_pwd, "field 'etCnfPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'resetPassword'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131821072 = view;
    // Rapid repeat taps are dropped by the debouncing listener, so a quick double tap does not
    // call resetPassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etCnfPwd = null;
    target.btSubmit = null;

    view2131821072.setOnClickListener(null);
    view2131821072 = null;
  }
}
