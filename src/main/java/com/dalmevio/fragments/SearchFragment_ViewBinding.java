/*
 * Butter Knife binding for SearchFragment. The constructor finds the search field, the search
 * label and the results RecyclerView in the inflated view and assigns them to the fragment's
 * fields. unbind sets those fields back to null.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmevio.R;

// Generated code from Butter Knife. Do not modify!
public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view found has
    // another type, so the layout must contain all three views.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_Search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_Search'", TextView.class);
    target.rvQueryResult = Utils.findRequiredViewAsType(source, R.id.rvQueryResult, "field 'rvQueryResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_Search = null;
    target.rvQueryResult = null;
  }
}
