/*
 * Binds the compare counter text and the compare row of the wishlist fragment with ButterKnife,
 * and sends taps on the row to compare(); unbind clears both fields and detaches the listener, and
 * may be called only once.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class WishListFragment_ViewBinding implements Unbinder {
  private WishListFragment target;

  private View clickableRlCompare;

  /**
   * Both ids are required; a missing view or a wrong type throws with the quoted field
   * description.
   */
  @UiThread
  public WishListFragment_ViewBinding(WishListFragment target, View source) {
    this.target = target;

    View view;
    target.tv_compare_products = Utils.findRequiredViewAsType(source, R.id.tv_compare_products, "field 'tv_compare_products'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_compare, "field 'rl_compare' and method 'compare'");
    target.rl_compare = Utils.castView(view, R.id.rl_compare, "field 'rl_compare'", RelativeLayout.class);
    clickableRlCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.compare( );
      }
    });
  }

  /**
   * The stored row is kept so that its listener, which holds the fragment, can be removed here.
   */
  @Override
  @CallSuper
  public void unbind() {
    WishListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_compare_products = null;
    target.rl_compare = null;

    clickableRlCompare.setOnClickListener(null);
    clickableRlCompare = null;
  }
}
