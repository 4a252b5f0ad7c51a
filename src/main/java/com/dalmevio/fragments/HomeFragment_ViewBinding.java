/*
 * Connects HomeFragment's annotated fields and click methods to the views in its layout, and
 * undoes this in unbind. The constructor looks up each id in source, casts the view to the field's
 * type and stores it. Four views also get click listeners that call filterGender, Search,
 * changeLocation and refresh, and those views are kept in the view fields so unbind can remove the
 * listeners. unbind may run only once per binding.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These four fields hold the clickable views only so unbind can detach their listeners; the last
   * one is the refresh icon, which the fragment has no field for.
   */
  private View view2131296458;

  private View view2131296332;

  private View view2131296349;

  private View view2131296515;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing from source or the view has another type.
    target.listShops = Utils.findRequiredViewAsType(source, R.id.list_shops, "field 'listShops'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_gender, "field 'filter_gender' and method 'filterGender'");
    target.filter_gender = Utils.castView(view, R.id.filter_gender, "field 'filter_gender'", RelativeLayout.class);
    view2131296458 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a double tap runs filterGender once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'Search'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Search();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_location, "field 'change_location' and method 'changeLocation'");
    target.change_location = Utils.castView(view, R.id.change_location, "field 'change_location'", TextView.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLocation();
      }
    });
    target.tv_filter_count = Utils.findRequiredViewAsType(source, R.id.tv_filter_count, "field 'tv_filter_count'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_Shops = Utils.findRequiredViewAsType(source, R.id.ll_no_Shops, "field 'll_no_Shops'", LinearLayout.class);
    // iv_refresh is looked up only for its click; the view itself is not given to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'refresh'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views after its view is gone.
    target.listShops = null;
    target.filter_gender = null;
    target.search = null;
    target.change_location = null;
    target.tv_filter_count = null;
    target.swipeRefreshLayout = null;
    target.ll_no_Shops = null;

    // The listeners capture target, so they are removed from the views as well as the view
    // references being dropped.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
