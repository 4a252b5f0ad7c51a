/*
 * Binds GetAddressFragment's single RecyclerView field to rv_get_address in the fragment's view,
 * and clears it again on unbind. findRequiredViewAsType fails when the layout lacks that id or the
 * view is not a RecyclerView. A second unbind throws IllegalStateException.
 */
package com.dalmevio.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmevio.R;

public class GetAddressFragment_ViewBinding implements Unbinder {
    private GetAddressFragment target;

    @UiThread
    public GetAddressFragment_ViewBinding(GetAddressFragment target, View source) {
        this.target = target;

        target.rv_get_address = Utils.findRequiredViewAsType(source, R.id.rv_get_address, "field 'rv_get_address'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetAddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_get_address = null;
    }
}
