/*
 * Binds the views of a product-detail fragment's layout into its fields and sends taps on nine of
 * them to the fragment's handler methods, using ButterKnife. The constructor runs on the UI thread
 * after the layout is inflated. It looks each view up in the source view, casts it and stores it
 * on the target, and for each clickable view also keeps the view in a private field. unbind undoes
 * all of this once: it nulls every field it set on the target and detaches each stored listener,
 * so the fragment and its views stop referring to each other.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

import me.relex.circleindicator.CircleIndicator;

public class ViewProductFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ViewProductFragment target;

  /**
   * Each clickable view is kept so unbind can remove its click listener; the listeners capture the
   * fragment, so leaving them attached would keep it reachable through the view.
   */
  private View clickableHeaderDetails;

  private View clickableHeaderSpec;

  private View clickableAddToCart;

  private View clickableIvWishlist;

  private View clickableIvWishlistAdded;

  private View clickableAddToCompare;

  private View clickableRemoveFromCompare;

  private View clickableBuyNow;

  private View clickableIvShare;

  /**
   * Every lookup is required: if an id is absent from the layout or the view has another type,
   * ButterKnife throws with the quoted description naming the field and method that could not be
   * bound. Lookups run in this order, so the first missing view stops binding and the later fields
   * stay unset.
   */
  @UiThread
  public ViewProductFragment_ViewBinding(ViewProductFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw view is looked up once, then cast for the field and
    // given the listener, so the field and the listener sit on the same instance.
    View view;
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'tv_product_stock'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'tv_product_price'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'tv_original_price'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_details, "field 'header_details' and method 'llDetails'");
    target.header_details = Utils.castView(view, R.id.header_details, "field 'header_details'", LinearLayout.class);
    clickableHeaderDetails = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap on any debounced
    // view has not yet been released by the main thread, so a quick double tap calls llDetails
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llDetails( );
      }
    });
    view = Utils.findRequiredView(source, R.id.header_spec, "field 'header_spec' and method 'llSpecification'");
    target.header_spec = Utils.castView(view, R.id.header_spec, "field 'header_spec'", LinearLayout.class);
    clickableHeaderSpec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llSpecification( );
      }
    });
    target.detailContainer = Utils.findRequiredViewAsType(source, R.id.detailcontainer, "field 'detailContainer'", FrameLayout.class);
    target.ll_details = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'll_details'", LinearLayout.class);
    target.ll_specification = Utils.findRequiredViewAsType(source, R.id.llspecification, "field 'll_specification'", LinearLayout.class);
    // view_details and view_spec are bound as plain View, so no cast or type check is done for
    // them.
    target.view_details = Utils.findRequiredView(source, R.id.view_details, "field 'view_details'");
    target.view_spec = Utils.findRequiredView(source, R.id.view_spec, "field 'view_spec'");
    target.tv_details_head = Utils.findRequiredViewAsType(source, R.id.tv_details_head, "field 'tv_details_head'", TextView.class);
    target.tv_spec_head = Utils.findRequiredViewAsType(source, R.id.tv_spec_head, "field 'tv_spec_head'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_to_cart, "field 'add_to_cart' and method 'addToCart'");
    target.add_to_cart = Utils.castView(view, R.id.add_to_cart, "field 'add_to_cart'", TextView.class);
    clickableAddToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCart( );
      }
    });
    target.sizeRecyclerView = Utils.findRequiredViewAsType(source, R.id.size_recycler_view, "field 'sizeRecyclerView'", RecyclerView.class);
    target.color_spinner = Utils.findRequiredViewAsType(source, R.id.color_spinner, "field 'color_spinner'", Spinner.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pager'", ViewPager.class);
    target.specRecyclerView = Utils.findRequiredViewAsType(source, R.id.specificationRecyclerView, "field 'specRecyclerView'", RecyclerView.class);
    target.reviews_recycler_view = Utils.findRequiredViewAsType(source, R.id.reviews_recycler_view, "field 'reviews_recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_wishlist, "field 'iv_wishlist' and method 'ivWishlist'");
    target.iv_wishlist = Utils.castView(view, R.id.iv_wishlist, "field 'iv_wishlist'", ImageView.class);
    clickableIvWishlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivWishlist( );
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wishlist_added, "field 'iv_wishlist_added' and method 'ivWishlistAdded'");
    target.iv_wishlist_added = Utils.castView(view, R.id.iv_wishlist_added, "field 'iv_wishlist_added'", ImageView.class);
    clickableIvWishlistAdded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivWishlistAdded( );
      }
    });
    // The handler addToComapre is called by that exact name, and the description string names it
    // too, so renaming the fragment method means changing both.
    view = Utils.findRequiredView(source, R.id.add_to_compare, "field 'add_to_compare' and method 'addToComapre'");
    target.add_to_compare = Utils.castView(view, R.id.add_to_compare, "field 'add_to_compare'", ImageView.class);
    clickableAddToCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToComapre( );
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_from_compare, "field 'remove_from_compare' and method 'removeFromCompare'");
    target.remove_from_compare = Utils.castView(view, R.id.remove_from_compare, "field 'remove_from_compare'", ImageView.class);
    clickableRemoveFromCompare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeFromCompare( );
      }
    });
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
    // The field and its handler share the name buy_now; the field is cast to TextView and the
    // method of the same name is called on the target.
    view = Utils.findRequiredView(source, R.id.buy_now, "field 'buy_now' and method 'buy_now'");
    target.buy_now = Utils.castView(view, R.id.buy_now, "field 'buy_now'", TextView.class);
    clickableBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy_now( );
      }
    });
    target.tv_avg_rating = Utils.findRequiredViewAsType(source, R.id.tv_avg_rating, "field 'tv_avg_rating'", TextView.class);
    target.tv_rated_people = Utils.findRequiredViewAsType(source, R.id.tv_rated_people, "field 'tv_rated_people'", TextView.class);
    target.tv_reviews = Utils.findRequiredViewAsType(source, R.id.tv_reviews, "field 'tv_reviews'", TextView.class);
    target.tv_rating_btm = Utils.findRequiredViewAsType(source, R.id.tv_rating_btm, "field 'tv_rating_btm'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    target.ratingBtm = Utils.findRequiredViewAsType(source, R.id.ratingBtm, "field 'ratingBtm'", RatingBar.class);
    // CircleIndicator comes from the circleindicator library and is type-checked like the platform
    // widgets.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'shareProduct'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    clickableIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareProduct( );
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call, because the first call nulls target. It clears
   * the fragment's fields and then removes the listeners; both steps are needed, since the
   * listeners also reference the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    ViewProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_name = null;
    target.tv_product_stock = null;
    target.tv_product_price = null;
    target.tv_original_price = null;
    target.tv_details = null;
    target.header_details = null;
    target.header_spec = null;
    target.detailContainer = null;
    target.ll_details = null;
    target.ll_specification = null;
    target.view_details = null;
    target.view_spec = null;
    target.tv_details_head = null;
    target.tv_spec_head = null;
    target.add_to_cart = null;
    target.sizeRecyclerView = null;
    target.color_spinner = null;
    target.pager = null;
    target.specRecyclerView = null;
    target.reviews_recycler_view = null;
    target.iv_wishlist = null;
    target.iv_wishlist_added = null;
    target.add_to_compare = null;
    target.remove_from_compare = null;
    target.ll_color = null;
    target.buy_now = null;
    target.tv_avg_rating = null;
    target.tv_rated_people = null;
    target.tv_reviews = null;
    target.tv_rating_btm = null;
    target.rating = null;
    target.ratingBtm = null;
    target.indicator = null;
    target.iv_share = null;
    target.iv_img = null;

    // Setting the listener to null detaches the anonymous listener that holds the fragment; the
    // stored view reference is then dropped as well.
    clickableHeaderDetails.setOnClickListener(null);
    clickableHeaderDetails = null;
    clickableHeaderSpec.setOnClickListener(null);
    clickableHeaderSpec = null;
    clickableAddToCart.setOnClickListener(null);
    clickableAddToCart = null;
    clickableIvWishlist.setOnClickListener(null);
    clickableIvWishlist = null;
    clickableIvWishlistAdded.setOnClickListener(null);
    clickableIvWishlistAdded = null;
    clickableAddToCompare.setOnClickListener(null);
    clickableAddToCompare = null;
    clickableRemoveFromCompare.setOnClickListener(null);
    clickableRemoveFromCompare = null;
    clickableBuyNow.setOnClickListener(null);
    clickableBuyNow = null;
    clickableIvShare.setOnClickListener(null);
    clickableIvShare = null;
  }
}
