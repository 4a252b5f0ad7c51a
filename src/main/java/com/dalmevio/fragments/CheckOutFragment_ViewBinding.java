/*
 * Looks up every view the checkout screen needs in an inflated layout, stores each on the
 * fragment's fields, and wires six clickable views to the fragment's handlers. The constructor
 * does all lookups in one pass, and Utils throws if an id is missing or the view has the wrong
 * type, so the layout must contain every listed id. The six clickable views are also kept here so
 * that unbind can detach their listeners after it clears the fragment's fields. unbind may run
 * only once, because a second call throws.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class CheckOutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  private CheckOutFragment target;

  /**
   * This and the next five View fields each hold the same object as the matching fragment field.
   * unbind can therefore still reach the view to remove its listener after the fragment's
   * reference is nulled.
   */
  private View tvContinueView;

  private View tvCouponApplyView;

  private View tvAddAddressView;

  private View rbOnlinePaymentView;

  private View llNoAddressFoundView;

  private View tvEditAddressView;

  @UiThread
  public CheckOutFragment_ViewBinding(final CheckOutFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message if the id is absent. castView
    // then checks that the view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tv_continue' and method 'placeOrder'");
    target.tv_continue = Utils.castView(view, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    tvContinueView = view;
    // The anonymous listener captures the final target parameter. The debouncing base class
    // ignores further clicks until its posted re-enable runs, so a quick double tap reaches
    // placeOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.placeOrder();
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.ll_cancellation = Utils.findRequiredViewAsType(source, R.id.ll_cancellation, "field 'll_cancellation'", LinearLayout.class);
    target.tv_cancellation_charges = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_charges, "field 'tv_cancellation_charges'", TextView.class);
    // v_cancellation and v_coupon are bound as plain View, with no type check, unlike the typed
    // lookups around them.
    target.v_cancellation = Utils.findRequiredView(source, R.id.v_cancellation, "field 'v_cancellation'");
    target.et_coupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'et_coupon'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_apply, "field 'tv_coupon_apply' and method 'applyCoupon'");
    target.tv_coupon_apply = Utils.castView(view, R.id.tv_coupon_apply, "field 'tv_coupon_apply'", TextView.class);
    tvCouponApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address' and method 'addAddress'");
    target.tv_add_address = Utils.castView(view, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    // The field name et_addition_comments differs from the layout id et_additional_comments. The
    // message names the field, so a missing id is reported under the field's name.
    target.et_addition_comments = Utils.findRequiredViewAsType(source, R.id.et_additional_comments, "field 'et_addition_comments'", EditText.class);
    target.et_mobile_no = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'et_mobile_no'", EditText.class);
    // recyclerView is found under the id checkoutRecyclerview, not under its own name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.checkoutRecyclerview, "field 'recyclerView'", RecyclerView.class);
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
    // rb_cod gets no listener. Of the two radio buttons, only rb_online_payment calls back into
    // the fragment when clicked.
    target.rb_cod = Utils.findRequiredViewAsType(source, R.id.rb_cod, "field 'rb_cod'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rb_online_payment, "field 'rb_online_payment' and method 'onlinePayment'");
    target.rb_online_payment = Utils.castView(view, R.id.rb_online_payment, "field 'rb_online_payment'", RadioButton.class);
    rbOnlinePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlinePayment();
      }
    });
    target.ll_coupon_discount = Utils.findRequiredViewAsType(source, R.id.ll_coupon_discount, "field 'll_coupon_discount'", LinearLayout.class);
    target.tv_coupon_discount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount, "field 'tv_coupon_discount'", TextView.class);
    target.v_coupon = Utils.findRequiredView(source, R.id.v_coupon, "field 'v_coupon'");
    target.tv_address_label = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tv_address_label'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The click target is a whole LinearLayout, so tapping anywhere in the no-address block calls
    // addNewAddress.
    view = Utils.findRequiredView(source, R.id.ll_no_address_found, "field 'll_no_address_found' and method 'addNewAddress'");
    target.ll_no_address_found = Utils.castView(view, R.id.ll_no_address_found, "field 'll_no_address_found'", LinearLayout.class);
    llNoAddressFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewAddress();
      }
    });
    target.ll_address_found = Utils.findRequiredViewAsType(source, R.id.ll_address_found, "field 'll_address_found'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_address, "field 'tv_edit_address' and method 'editAddress'");
    target.tv_edit_address = Utils.castView(view, R.id.tv_edit_address, "field 'tv_edit_address'", TextView.class);
    tvEditAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAddress();
      }
    });
    target.tv_landamark = Utils.findRequiredViewAsType(source, R.id.tv_landamark, "field 'tv_landamark'", TextView.class);
    target.tv_delivery_type = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tv_delivery_type'", TextView.class);
    target.tv_delivery_charge = Utils.findRequiredViewAsType(source, R.id.tv_delivery_charge, "field 'tv_delivery_charge'", TextView.class);
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutFragment target = this.target;
    // target is read into a local first, so the fields below can still be cleared after
    // this.target is nulled. A second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference lets the view hierarchy be collected while the fragment object
    // itself stays alive.
    target.tv_continue = null;
    target.tv_price = null;
    target.tv_totalprice = null;
    target.ll_cancellation = null;
    target.tv_cancellation_charges = null;
    target.v_cancellation = null;
    target.et_coupon = null;
    target.tv_coupon_apply = null;
    target.tv_add_address = null;
    target.et_contact_name = null;
    target.et_addition_comments = null;
    target.et_mobile_no = null;
    target.recyclerView = null;
    target.rv_address = null;
    target.rb_cod = null;
    target.rb_online_payment = null;
    target.ll_coupon_discount = null;
    target.tv_coupon_discount = null;
    target.v_coupon = null;
    target.tv_address_label = null;
    target.tv_address = null;
    target.ll_no_address_found = null;
    target.ll_address_found = null;
    target.tv_edit_address = null;
    target.tv_landamark = null;
    target.tv_delivery_type = null;
    target.tv_delivery_charge = null;
    target.tv_tax = null;

    // Each listener captured the fragment. Removing it before the kept view is dropped means a
    // view that outlives the binding no longer points back at the fragment.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvCouponApplyView.setOnClickListener(null);
    tvCouponApplyView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
    rbOnlinePaymentView.setOnClickListener(null);
    rbOnlinePaymentView = null;
    llNoAddressFoundView.setOnClickListener(null);
    llNoAddressFoundView = null;
    tvEditAddressView.setOnClickListener(null);
    tvEditAddressView = null;
  }
}
