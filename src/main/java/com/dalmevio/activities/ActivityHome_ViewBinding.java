/*
 * Wires ActivityHome to its layout. The constructor looks up each bound field of ActivityHome by
 * id in a root view and assigns it, and attaches debounced click listeners to tv_location and
 * iv_notification that call changeLocation and notifications. unbind reverses this by nulling
 * every field and removing both listeners. The one-argument constructor uses the window's decor
 * view as the root, which is what ButterKnife.bind(this) in BaseActivity relies on after
 * setContentView.
 */
package com.dalmevio.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class ActivityHome_ViewBinding implements Unbinder {
  private ActivityHome target;

  /**
   * The two clickable views are kept separately, so unbind can still remove their listeners after
   * the target's fields are nulled.
   */
  private View tvLocationView;
  private View ivNotificationView;

  @UiThread
  public ActivityHome_ViewBinding(ActivityHome target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHome_ViewBinding(final ActivityHome target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the root or has another type; the quoted description is used
    // in that error message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // This view serves both a field and a click method, so it is found once as a plain View and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'changeLocation'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been allowed through again, so fast double taps open the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLocation();
      }
    });
    target.profilename = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profilename'", TextView.class);
    target.profilemobile = Utils.findRequiredViewAsType(source, R.id.profile_mobile, "field 'profilemobile'", TextView.class);
    target.profileimg = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileimg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_cartcount = Utils.findRequiredViewAsType(source, R.id.cartcount, "field 'tv_cartcount'", TextView.class);
    target.tv_notification_count = Utils.findRequiredViewAsType(source, R.id.tv_notification_count, "field 'tv_notification_count'", TextView.class);
    target.drawer_view = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'drawer_view'", ConstraintLayout.class);
    target.rl_cart = Utils.findRequiredViewAsType(source, R.id.rl_cart, "field 'rl_cart'", RelativeLayout.class);
    target.rl_notification = Utils.findRequiredViewAsType(source, R.id.rl_notification, "field 'rl_notification'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_notification, "field 'iv_notification' and method 'notifications'");
    target.iv_notification = Utils.castView(view, R.id.iv_notification, "field 'iv_notification'", ImageView.class);
    ivNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifications();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHome target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.ivMenu = null;
    target.ivBack = null;
    target.toolbar_title = null;
    target.tv_location = null;
    target.profilename = null;
    target.profilemobile = null;
    target.profileimg = null;
    target.toolbar = null;
    target.tv_cartcount = null;
    target.tv_notification_count = null;
    target.drawer_view = null;
    target.rl_cart = null;
    target.rl_notification = null;
    target.iv_notification = null;

    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivNotificationView.setOnClickListener(null);
    ivNotificationView = null;
  }
}
