/*
 * Binds MapPickerFragment's address label and button from its layout and sends debounced button
 * clicks to addMoreDetails. The field bt_add_more_details is bound to the view with id
 * bt_save_address. unbind clears both fields and the listener, and throws if it is called again.
 */
package com.dalmevio.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class MapPickerFragment_ViewBinding implements Unbinder {
  private MapPickerFragment target;

  /**
   * Held so that unbind can remove the click listener from the button.
   */
  private View view2131820873;

  @UiThread
  public MapPickerFragment_ViewBinding(final MapPickerFragment target, View source) {
    this.target = target;

    View view;
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_save_address, "field 'bt_add_more_details' and method 'addMoreDetails'");
    target.bt_add_more_details = Utils.castView(view, R.id.bt_save_address, "field 'bt_add_more_details'", Button.class);
    view2131820873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMoreDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.bt_add_more_details = null;

    view2131820873.setOnClickListener(null);
    view2131820873 = null;
  }
}
