/*
 * Wires a ProfileFragment to its inflated layout. The constructor looks up each required view in
 * the source hierarchy and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward taps on three text views to EditProfile, SaveProfile and
 * ChangeProfileImage, and keeps those three views here so unbind can detach their listeners.
 * unbind nulls every field it set, and calling it a second time throws.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which also uses it as the "already cleared"
   * marker.
   */
  private ProfileFragment target;

  /**
   * Held only so unbind can remove the edit-profile listener; the next two View fields do the same
   * for the save and change-image views.
   */
  private View view2131821062;

  private View view2131821063;

  private View view2131821055;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted string names the field in that message.
    target.iv_profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'iv_profile_image'", ImageView.class);
    target.et_profile_name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'et_profile_name'", EditText.class);
    target.et_profile_email = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'et_profile_email'", EditText.class);
    target.et_profile_mobile = Utils.findRequiredViewAsType(source, R.id.profile_mobile, "field 'et_profile_mobile'", EditText.class);
    // Gender is bound as a TextView, unlike the EditText inputs above, so the profile_gender view
    // only needs to be a TextView.
    target.et_profile_gender = Utils.findRequiredViewAsType(source, R.id.profile_gender, "field 'et_profile_gender'", TextView.class);
    // Fetched untyped first so the same reference can be cast into the field and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_edit_profile, "field 'tv_edit_profile' and method 'EditProfile'");
    target.tv_edit_profile = Utils.castView(view, R.id.tv_edit_profile, "field 'tv_edit_profile'", TextView.class);
    view2131821062 = view;
    // The debouncing listener drops rapid repeat taps; it captures target, which is why unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_profile, "field 'tv_save_profile' and method 'SaveProfile'");
    target.tv_save_profile = Utils.castView(view, R.id.tv_save_profile, "field 'tv_save_profile'", TextView.class);
    view2131821063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SaveProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_profile_image, "field 'tv_change_profile_image' and method 'ChangeProfileImage'");
    target.tv_change_profile_image = Utils.castView(view, R.id.tv_change_profile_image, "field 'tv_change_profile_image'", TextView.class);
    view2131821055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeProfileImage();
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_zipcode = Utils.findRequiredViewAsType(source, R.id.tv_zipcode, "field 'tv_zipcode'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.sp_gender = Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'sp_gender'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_profile_image = null;
    target.et_profile_name = null;
    target.et_profile_email = null;
    target.et_profile_mobile = null;
    target.et_profile_gender = null;
    target.tv_edit_profile = null;
    target.tv_save_profile = null;
    target.tv_change_profile_image = null;
    target.tv_address = null;
    target.tv_city = null;
    target.tv_state = null;
    target.tv_zipcode = null;
    target.ll_address = null;
    target.sp_gender = null;

    // Removing the listeners releases the anonymous classes that reference the fragment, so the
    // views no longer keep it reachable.
    view2131821062.setOnClickListener(null);
    view2131821062 = null;
    view2131821063.setOnClickListener(null);
    view2131821063 = null;
    view2131821055.setOnClickListener(null);
    view2131821055 = null;
  }
}
