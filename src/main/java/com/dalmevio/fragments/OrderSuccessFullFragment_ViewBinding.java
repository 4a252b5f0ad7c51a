/*
 * Binds the six text views of the order-confirmation fragment from the source view into its
 * fields, and unbind() clears them again. The constructor does all the lookups at once, and
 * unbind() may run only once per instance.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class OrderSuccessFullFragment_ViewBinding implements Unbinder {
  private OrderSuccessFullFragment target;

  /**
   * Runs on the UI thread. Each lookup throws if its id is missing from source or the view is not
   * a TextView, so later fields stay unset after a failure.
   */
  @UiThread
  public OrderSuccessFullFragment_ViewBinding(OrderSuccessFullFragment target, View source) {
    this.target = target;

    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_num_items = Utils.findRequiredViewAsType(source, R.id.tv_num_items, "field 'tv_num_items'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_delivery_date = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'tv_delivery_date'", TextView.class);
    target.tv_goto_my_orders = Utils.findRequiredViewAsType(source, R.id.tv_goto_my_orders, "field 'tv_goto_my_orders'", TextView.class);
    target.tv_continue_shopping = Utils.findRequiredViewAsType(source, R.id.tv_continue_shopping, "field 'tv_continue_shopping'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSuccessFullFragment target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_type = null;
    target.tv_num_items = null;
    target.tv_total_price = null;
    target.tv_delivery_date = null;
    target.tv_goto_my_orders = null;
    target.tv_continue_shopping = null;
  }
}
