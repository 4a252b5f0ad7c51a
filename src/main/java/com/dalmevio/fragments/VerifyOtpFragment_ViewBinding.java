/*
 * Connects VerifyOtpFragment to its layout. It finds the four digit fields and three clickable
 * views in the given root view and routes taps on resend, change-number and submit to resendOTP,
 * changeMobilenumber and verifyOtp. unbind() nulls every bound field and removes every listener,
 * and it throws if the bindings were already cleared.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class VerifyOtpFragment_ViewBinding implements Unbinder {
  private VerifyOtpFragment target;

  /**
   * Each of the three clickable views is kept here so that unbind can remove its listener.
   */
  private View view2131821093;

  private View view2131821094;

  private View view2131821072;

  @UiThread
  public VerifyOtpFragment_ViewBinding(final VerifyOtpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // an EditText.
    target.etOne = Utils.findRequiredViewAsType(source, R.id.et_one, "field 'etOne'", EditText.class);
    target.etTwo = Utils.findRequiredViewAsType(source, R.id.et_two, "field 'etTwo'", EditText.class);
    target.etThree = Utils.findRequiredViewAsType(source, R.id.et_three, "field 'etThree'", EditText.class);
    target.etFour = Utils.findRequiredViewAsType(source, R.id.et_four, "field 'etFour'", EditText.class);
    // The view is fetched once, then used both as the typed field and as the target of the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'resendOTP'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
    view2131821093 = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps sends one resend
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chng_mobile_no, "field 'tvChngMobileNo' and method 'changeMobilenumber'");
    target.tvChngMobileNo = Utils.castView(view, R.id.tv_chng_mobile_no, "field 'tvChngMobileNo'", TextView.class);
    view2131821094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMobilenumber();
      }
    });
    // A submit tap runs verifyOtp, which checks the length before any network call.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'verifyOtp'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131821072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOtp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyOtpFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so they no longer point at views from this binding.
    target.etOne = null;
    target.etTwo = null;
    target.etThree = null;
    target.etFour = null;
    target.tvResend = null;
    target.tvChngMobileNo = null;
    target.btSubmit = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // handlers.
    view2131821093.setOnClickListener(null);
    view2131821093 = null;
    view2131821094.setOnClickListener(null);
    view2131821094 = null;
    view2131821072.setOnClickListener(null);
    view2131821072 = null;
  }
}
