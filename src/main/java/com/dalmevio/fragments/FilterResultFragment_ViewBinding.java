/*
 * Connects FilterResultFragment to its layout in the ButterKnife way. The constructor looks up the
 * count text, the filter bar and the result grid by id, stores them in the fragment's fields, and
 * attaches debounced click listeners that call filter() and search(). unbind() reverses this by
 * clearing the fields and listeners, and may run once per binding.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class FilterResultFragment_ViewBinding implements Unbinder {
    private FilterResultFragment target;

    private View view2131820867;

    private View view2131820866;

    @UiThread
    public FilterResultFragment_ViewBinding(final FilterResultFragment target, View source) {
        this.target = target;

        View view;
        target.tv_filter_count = Utils.findRequiredViewAsType(source, R.id.tv_filter_count, "field 'tv_filter_count'", TextView.class);
        // rl_filter is both a bound field and a click source, so a single lookup serves both.
        // findRequiredView throws when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.rl_filter, "field 'rl_filter' and method 'filter'");
        target.rl_filter = Utils.castView(view, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
        view2131820867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filter();
            }
        });
        target.rv_filter_result = Utils.findRequiredViewAsType(source, R.id.rv_filter_result, "field 'rv_filter_result'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        view2131820866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterResultFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_filter_count = null;
        target.rl_filter = null;
        target.rv_filter_result = null;

        // The listeners are removed so the views no longer reach the fragment through the
        // anonymous click classes.
        view2131820867.setOnClickListener(null);
        view2131820867 = null;
        view2131820866.setOnClickListener(null);
        view2131820866 = null;
    }
}
