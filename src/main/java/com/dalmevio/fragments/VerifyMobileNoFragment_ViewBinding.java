/*
 * Connects VerifyMobileNoFragment to its layout. It finds the mobile-number EditText and the next
 * button in the given root view and routes button taps to next(). unbind() clears the fields and
 * the listener, and it can be called only once.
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

public class VerifyMobileNoFragment_ViewBinding implements Unbinder {
  private VerifyMobileNoFragment target;

  /**
   * The button is kept so that unbind can remove its click listener.
   */
  private View view2131821079;

  @UiThread
  public VerifyMobileNoFragment_ViewBinding(final VerifyMobileNoFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent or the view is not an EditText.
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'etMobileNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'next'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    view2131821079 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not send two OTP
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyMobileNoFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobileNo = null;
    target.btNext = null;

    view2131821079.setOnClickListener(null);
    view2131821079 = null;
  }
}
