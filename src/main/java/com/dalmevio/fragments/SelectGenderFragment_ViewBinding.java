/*
 * Butter Knife binding for SelectGenderFragment. It assigns the two check images, the two gender
 * labels and the Next button. It also attaches click listeners that call selectMale, selectFemale
 * and next. The three clicked views are kept in fields so that unbind can remove their listeners
 * as well as clear the fragment's fields.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

// Generated code from Butter Knife. Do not modify!
public class SelectGenderFragment_ViewBinding implements Unbinder {
  private SelectGenderFragment target;

  /**
   * Kept only so that unbind can remove the listener set on this view; femaleView and nextView
   * serve the same purpose.
   */
  private View maleView;

  private View femaleView;

  private View nextView;

  @UiThread
  public SelectGenderFragment_ViewBinding(final SelectGenderFragment target, View source) {
    this.target = target;

    View view;
    target.iv_male = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'iv_male'", ImageView.class);
    target.iv_female = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'iv_female'", ImageView.class);
    // The view is fetched once as a plain View and then cast for the field. The click listener is
    // set on that same object, so the field and the listener refer to one widget.
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tv_male' and method 'selectMale'");
    target.tv_male = Utils.castView(view, R.id.tv_male, "field 'tv_male'", TextView.class);
    maleView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls the fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tv_female' and method 'selectFemale'");
    target.tv_female = Utils.castView(view, R.id.tv_female, "field 'tv_female'", TextView.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'next'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_male = null;
    target.iv_female = null;
    target.tv_male = null;
    target.tv_female = null;
    target.bt_next = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the unbound fragment.
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
