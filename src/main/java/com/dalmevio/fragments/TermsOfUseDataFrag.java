/*
 * Shows terms of use held in the terms_of_use_data layout, with no network request. onViewCreated
 * only sets the toolbar title on the host activity, which must be an ActivityHome for the cast to
 * work.
 */
package com.dalmevio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalmevio.R;
import com.dalmevio.activities.ActivityHome;

public class TermsOfUseDataFrag extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).setToolBarName(true, "Terms Of Use", false, false, false);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.terms_of_use_data;
    }
}
