/*
 * Looks up the nine views of the compare result screen and stores them on the fragment: two
 * images, two names, two prices, two rating bars and the specification list. None of them is
 * clickable, so apart from the target nothing else is kept here. Each lookup throws if its id is
 * missing or the view has the wrong type. unbind clears every field once and throws if it is
 * called again.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class CompareResultFragment_ViewBinding implements Unbinder {
  private CompareResultFragment target;

  @UiThread
  public CompareResultFragment_ViewBinding(CompareResultFragment target, View source) {
    this.target = target;

    target.iv_product1 = Utils.findRequiredViewAsType(source, R.id.iv_product1, "field 'iv_product1'", ImageView.class);
    target.iv_product2 = Utils.findRequiredViewAsType(source, R.id.iv_product2, "field 'iv_product2'", ImageView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.rating1 = Utils.findRequiredViewAsType(source, R.id.rating1, "field 'rating1'", RatingBar.class);
    target.rating2 = Utils.findRequiredViewAsType(source, R.id.rating2, "field 'rating2'", RatingBar.class);
    target.rv_Specification = Utils.findRequiredViewAsType(source, R.id.rv_Specification, "field 'rv_Specification'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareResultFragment target = this.target;
    // target was read into a local first, so after the field is nulled to mark the binding as
    // spent, the view fields below can still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product1 = null;
    target.iv_product2 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.rating1 = null;
    target.rating2 = null;
    target.rv_Specification = null;
  }
}
