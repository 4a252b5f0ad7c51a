/*
 * Attaches the swipe refresh view found in a source view to a MyOrdersFragment's field, and later
 * detaches it. unbind clears the field once; a second call throws IllegalStateException.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class MyOrdersFragment_ViewBinding implements Unbinder {
  private MyOrdersFragment target;

  @UiThread
  public MyOrdersFragment_ViewBinding(MyOrdersFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target is what marks the bindings as cleared for the check above.
    this.target = null;

    target.swipeRefreshLayout = null;
  }
}
