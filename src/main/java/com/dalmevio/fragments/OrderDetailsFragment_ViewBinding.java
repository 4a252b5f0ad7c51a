/*
 * Looks up every view the order-details fragment uses inside the source view and stores each one
 * in the matching fragment field, using Butter Knife's Utils helpers. The cancel_order view also
 * gets a click listener that calls target.cancelOrder(), and that view is kept in a field so the
 * listener can be removed later. Construction binds everything at once, and unbind() reverses it:
 * it nulls each bound field and detaches the listener. Only one unbind() per instance is allowed,
 * because a second call throws IllegalStateException.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OrderDetailsFragment target;

  /**
   * Holds the cancel_order view so that unbind can remove the click listener attached in the
   * constructor.
   */
  private View view2131821005;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call throws if the id is absent from
   * source or the view is not of the given class, so binding stops at the first failing field and
   * the rest stay unset.
   */
  @UiThread
  public OrderDetailsFragment_ViewBinding(final OrderDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_items = Utils.findRequiredViewAsType(source, R.id.tv_price_items, "field 'tv_price_items'", TextView.class);
    // Field names and ids differ from here on: tv_order_date is read from
    // R.id.tv_order_placed_date, and the shipping and delivery dates, order id and similar fields
    // also use ids with other names.
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_date, "field 'tv_order_date'", TextView.class);
    target.tv_Shipping_date = Utils.findRequiredViewAsType(source, R.id.tv_ordershipped_date, "field 'tv_Shipping_date'", TextView.class);
    target.tv_delivery_date = Utils.findRequiredViewAsType(source, R.id.tv_order_delivery_date, "field 'tv_delivery_date'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'tv_order_type'", TextView.class);
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'tv_person_name'", TextView.class);
    target.tv_person_mobile = Utils.findRequiredViewAsType(source, R.id.person_mobile, "field 'tv_person_mobile'", TextView.class);
    target.tv_additional_info = Utils.findRequiredViewAsType(source, R.id.additional_info, "field 'tv_additional_info'", TextView.class);
    target.ll_additional_comments = Utils.findRequiredViewAsType(source, R.id.ll_additional_comments, "field 'll_additional_comments'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.iv_shipping = Utils.findRequiredViewAsType(source, R.id.shipped, "field 'iv_shipping'", ImageView.class);
    target.iv_delivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'iv_delivery'", ImageView.class);
    // v_shipping and v_delivery use findRequiredView without a class, so any view type under those
    // ids is accepted.
    target.v_shipping = Utils.findRequiredView(source, R.id.v_shipped, "field 'v_shipping'");
    target.v_delivery = Utils.findRequiredView(source, R.id.v_delivered, "field 'v_delivery'");
    // cancel_order is found once as a plain View and then cast, so the field and the click
    // listener share one instance. The description names both the field and the method so an error
    // message points at both uses.
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancel_order' and method 'cancelOrder'");
    target.cancel_order = Utils.castView(view, R.id.cancel_order, "field 'cancel_order'", LinearLayout.class);
    view2131821005 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // cancelOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the final constructor parameter rather than this.target, so this call does not
        // depend on the field that unbind clears. Removing the listener in unbind is what stops
        // further calls.
        target.cancelOrder();
      }
    });
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.v_coupon = Utils.findRequiredView(source, R.id.v_coupon, "field 'v_coupon'");
    target.ll_tax = Utils.findRequiredViewAsType(source, R.id.ll_tax, "field 'll_tax'", LinearLayout.class);
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
    target.v_tax = Utils.findRequiredView(source, R.id.v_tax, "field 'v_tax'");
    target.ll_cancellation = Utils.findRequiredViewAsType(source, R.id.ll_cancellation, "field 'll_cancellation'", LinearLayout.class);
    target.tv_cancellation = Utils.findRequiredViewAsType(source, R.id.tv_cancellation, "field 'tv_cancellation'", TextView.class);
    target.v_cancellation = Utils.findRequiredView(source, R.id.v_cancellation, "field 'v_cancellation'");
    target.ll_delivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'll_delivery'", LinearLayout.class);
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
    target.tv_delivery_type = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tv_delivery_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a call made while this one is running trips the
    // guard above.
    this.target = null;

    target.tv_price = null;
    target.tv_price_items = null;
    target.tv_order_date = null;
    target.tv_Shipping_date = null;
    target.tv_delivery_date = null;
    target.tv_order_id = null;
    target.tv_order_type = null;
    target.tv_person_name = null;
    target.tv_person_mobile = null;
    target.tv_additional_info = null;
    target.ll_additional_comments = null;
    target.tv_total_price = null;
    target.iv_shipping = null;
    target.iv_delivery = null;
    target.v_shipping = null;
    target.v_delivery = null;
    target.cancel_order = null;
    target.llCoupon = null;
    target.tv_coupon = null;
    target.v_coupon = null;
    target.ll_tax = null;
    target.tv_tax = null;
    target.v_tax = null;
    target.ll_cancellation = null;
    target.tv_cancellation = null;
    target.v_cancellation = null;
    target.ll_delivery = null;
    target.tv_delivery = null;
    target.tv_delivery_type = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    view2131821005.setOnClickListener(null);
    view2131821005 = null;
  }
}
