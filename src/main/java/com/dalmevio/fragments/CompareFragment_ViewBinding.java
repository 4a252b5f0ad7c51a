/*
 * Binds the compare screen's list and its compare-now layout to the fragment, sends debounced
 * clicks on the layout to compareNow, and undoes both in unbind, which throws if called twice.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class CompareFragment_ViewBinding implements Unbinder {
  private CompareFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's field has been
   * nulled.
   */
  private View rlCompareNowView;

  @UiThread
  public CompareFragment_ViewBinding(final CompareFragment target, View source) {
    this.target = target;

    View view;
    target.rv_compare_list = Utils.findRequiredViewAsType(source, R.id.compare_list, "field 'rv_compare_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_compare_now, "field 'rl_compare_now' and method 'compareNow'");
    target.rl_compare_now = Utils.castView(view, R.id.rl_compare_now, "field 'rl_compare_now'", RelativeLayout.class);
    rlCompareNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.compareNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_compare_list = null;
    target.rl_compare_now = null;

    rlCompareNowView.setOnClickListener(null);
    rlCompareNowView = null;
  }
}
