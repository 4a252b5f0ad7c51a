/*
 * Binds GetCartFragment's annotated fields to views found under a given root and connects four
 * views' clicks to the fragment's handler methods. The constructor looks up each view by id and
 * casts it to its field's type. It keeps every clickable view in a field of its own, so unbind can
 * clear that view's listener after nulling the fragment's fields. Each binding can be unbound
 * once; a second call throws.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class GetCartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private GetCartFragment target;

  /**
   * Each of the four view fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131821106;

  private View view2131821104;

  private View view2131821103;

  private View view2131821101;

  @UiThread
  public GetCartFragment_ViewBinding(final GetCartFragment target, View source) {
    this.target = target;

    View view;
    target.ll_noitems = Utils.findRequiredViewAsType(source, R.id.ll_noitems, "field 'll_noitems'", LinearLayout.class);
    target.ll_cart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'll_cart'", RelativeLayout.class);
    // The view is looked up and then cast in two steps, because the same view also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_no_items, "field 'btn_no_items' and method 'setBtn_no_items'");
    target.btn_no_items = Utils.castView(view, R.id.btn_no_items, "field 'btn_no_items'", Button.class);
    view2131821106 = view;
    // ButterKnife's debouncing listener drops repeated clicks posted within the same frame, so a
    // double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn_no_items();
      }
    });
    view = Utils.findRequiredView(source, R.id.trynbuy, "field 'trynbuy' and method 'trynbuy'");
    target.trynbuy = Utils.castView(view, R.id.trynbuy, "field 'trynbuy'", TextView.class);
    view2131821103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trynbuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.buynow, "field 'buynow' and method 'buynow'");
    target.buynow = Utils.castView(view, R.id.buynow, "field 'buynow'", TextView.class);
    view2131821104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buynow();
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.ll_delivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'll_delivery'", LinearLayout.class);
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
    target.ll_instant_delivery = Utils.findRequiredViewAsType(source, R.id.ll_instant_delivery, "field 'll_instant_delivery'", LinearLayout.class);
    target.tv_instant_delivery = Utils.findRequiredViewAsType(source, R.id.tv_instant_delivery, "field 'tv_instant_delivery'", TextView.class);
    target.ll_cancellation = Utils.findRequiredViewAsType(source, R.id.ll_cancellation, "field 'll_cancellation'", LinearLayout.class);
    target.tv_cancellation = Utils.findRequiredViewAsType(source, R.id.tv_cancellation, "field 'tv_cancellation'", TextView.class);
    // Bound as a plain View, so no cast is needed.
    target.v_cancellation = Utils.findRequiredView(source, R.id.v_cancellation, "field 'v_cancellation'");
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
    target.tv_num_items = Utils.findRequiredViewAsType(source, R.id.tv_num_items, "field 'tv_num_items'", TextView.class);
    // CompoundButton toggles its checked state before calling the click listener, so
    // instantdelivery sees the new value.
    view = Utils.findRequiredView(source, R.id.cb_instant_delivery, "field 'cb_instant_delivery' and method 'instantdelivery'");
    target.cb_instant_delivery = Utils.castView(view, R.id.cb_instant_delivery, "field 'cb_instant_delivery'", CheckBox.class);
    view2131821101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instantdelivery();
      }
    });
    target.tv_instant_delivery_details = Utils.findRequiredViewAsType(source, R.id.tv_instant_delivery_details, "field 'tv_instant_delivery_details'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_cart_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCartFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_noitems = null;
    target.ll_cart = null;
    target.btn_no_items = null;
    target.trynbuy = null;
    target.buynow = null;
    target.tv_price = null;
    target.tv_totalprice = null;
    target.ll_delivery = null;
    target.tv_delivery = null;
    target.ll_instant_delivery = null;
    target.tv_instant_delivery = null;
    target.ll_cancellation = null;
    target.tv_cancellation = null;
    target.v_cancellation = null;
    target.tv_tax = null;
    target.tv_num_items = null;
    target.cb_instant_delivery = null;
    target.tv_instant_delivery_details = null;
    target.recyclerView = null;

    // Removing each listener drops the view's reference to the fragment, so the views can outlive
    // the binding without keeping it alive.
    view2131821106.setOnClickListener(null);
    view2131821106 = null;
    view2131821103.setOnClickListener(null);
    view2131821103 = null;
    view2131821104.setOnClickListener(null);
    view2131821104 = null;
    view2131821101.setOnClickListener(null);
    view2131821101 = null;
  }
}
