/*
 * Shares one StoreData and builds a new one whenever the caller's application context differs from
 * the cached one's.
 */
package com.dalmevio.utils;

import android.content.Context;

public class SpInstance {

    private static StoreData storeData;

    public static StoreData getInstance(Context context) {
        if (storeData == null || storeData.context != context.getApplicationContext()) {
            storeData = new StoreData(context.getApplicationContext());
        }
        return storeData;
    }
}
