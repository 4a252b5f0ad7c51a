/*
 * Connects ProductsByShopFrag's annotated fields and click handlers to views under a given root
 * view, and releases them again. The constructor looks up each id as a required view of the
 * expected type and attaches click listeners that call filter, search and compare on the fragment.
 * unbind may run only once per instance: it nulls the fragment's view fields and removes the
 * listeners.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductsByShopFrag_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second call is detected.
   */
  private ProductsByShopFrag target;

  /**
   * The clickable views are kept so unbind can remove the listeners attached to them.
   */
  private View viewFilter;
  private View viewSearch;
  private View viewCompare;

  @UiThread
  public ProductsByShopFrag_ViewBinding(final ProductsByShopFrag target, View source) {
    this.target = target;

    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'tv_shop_name'", TextView.class);
    target.shop_rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'shop_rating'", RatingBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_all_products, "field 'recyclerView'", RecyclerView.class);
    target.iv_shop_img = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'iv_shop_img'", CircleImageView.class);
    target.tv_compare_products = Utils.findRequiredViewAsType(source, R.id.tv_compare_products, "field 'tv_compare_products'", TextView.class);
    // Clickable views are found as plain views first so the same reference can be cast into the
    // field and given a listener. The description names both the field and the handler method.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'iv_filter' and method 'filter'");
    target.iv_filter = Utils.castView(view, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    viewFilter = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap triggers a single filter()
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'search'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_compare, "field 'rl_compare' and method 'compare'");
    target.rl_compare = Utils.castView(view, R.id.rl_compare, "field 'rl_compare'", RelativeLayout.class);
    viewCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.compare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsByShopFrag target = this.target;
    // A second call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_name = null;
    target.shop_rating = null;
    target.recyclerView = null;
    target.iv_shop_img = null;
    target.tv_compare_products = null;
    target.iv_filter = null;
    target.iv_search = null;
    target.rl_compare = null;

    // Clearing the listeners stops the views from holding references back to the fragment.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCompare.setOnClickListener(null);
    viewCompare = null;
  }
}
