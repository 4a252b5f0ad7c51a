/*
 * Connects the NoInternet fragment to its layout. The constructor looks up the required tv_ok
 * view, stores it in the fragment's field and routes its clicks to Ok(); unbind undoes both.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class NoInternet_ViewBinding implements Unbinder {
  private NoInternet target;

  private View view2131820758;

  @UiThread
  public NoInternet_ViewBinding(final NoInternet target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'Ok'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view2131820758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoInternet target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;

    // The view is kept in its own field so its click listener can still be removed after the
    // fragment's reference is gone.
    view2131820758.setOnClickListener(null);
    view2131820758 = null;
  }
}
