/*
 * Connects MapLoc's annotated view fields to the views in its inflated layout and routes
 * save-button clicks to saveAddress. The constructor looks up each required view and fails if one
 * is missing or has the wrong type. unbind clears every field and the click listener, so it may
 * run only once.
 */
package com.dalmevio.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class MapLoc_ViewBinding implements Unbinder {
  private MapLoc target;

  /**
   * Kept so that unbind can detach the click listener from the save button.
   */
  private View view2131820873;

  @UiThread
  public MapLoc_ViewBinding(final MapLoc target, View source) {
    this.target = target;

    View view;
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_save_address, "field 'bt_save_address' and method 'saveAddress'");
    target.bt_save_address = Utils.castView(view, R.id.bt_save_address, "field 'bt_save_address'", Button.class);
    view2131820873 = view;
    // Debounced listener, so a quick double tap does not call saveAddress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
    target.et_landmark = Utils.findRequiredViewAsType(source, R.id.et_landmark, "field 'et_landmark'", EditText.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    target.rb_office = Utils.findRequiredViewAsType(source, R.id.rb_office, "field 'rb_office'", RadioButton.class);
    target.rb_other = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rb_other'", RadioButton.class);
    target.rg_address_type = Utils.findRequiredViewAsType(source, R.id.rg_address_type, "field 'rg_address_type'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLoc target = this.target;
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.bt_save_address = null;
    target.et_landmark = null;
    target.rb_home = null;
    target.rb_office = null;
    target.rb_other = null;
    target.rg_address_type = null;

    view2131820873.setOnClickListener(null);
    view2131820873 = null;
  }
}
