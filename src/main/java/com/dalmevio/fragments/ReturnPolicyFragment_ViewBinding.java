/*
 * Butter Knife binding that finds the tv_page TextView in the inflated layout and assigns it to
 * ReturnPolicyFragment.tv_page. unbind clears that field again.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmevio.R;

// Generated code from Butter Knife. Do not modify!
public class ReturnPolicyFragment_ViewBinding implements Unbinder {
  private ReturnPolicyFragment target;

  @UiThread
  public ReturnPolicyFragment_ViewBinding(ReturnPolicyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks tv_page or the view found is not a
    // TextView.
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnPolicyFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_page = null;
  }
}
