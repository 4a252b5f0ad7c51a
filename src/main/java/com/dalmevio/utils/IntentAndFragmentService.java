package com.dalmevio.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class IntentAndFragmentService {

    /**
     * Replaces the whole container with the fragment, handing it the bundle as its arguments.
     * Nothing happens when the activity is gone or holds no such container.
     */
    public static void replaceFragment(FragmentActivity activity, int containerId, Fragment fragment, Bundle bundle,
                                       boolean addToBackStack, String tag, boolean animate, String backStackName) {
        if (activity == null || activity.isFinishing() || activity.findViewById(containerId) == null) return;
        if (bundle != null) fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) transaction.addToBackStack(backStackName);
        transaction.commitAllowingStateLoss();
    }
}
