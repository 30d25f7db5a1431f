package com.samsung.android.sm.base;

import android.content.Context;

import com.samsung.android.sm.common.AppVersionPrefs;

/**
 * The app's stored states under the name the battery and update-check code uses: the same store
 * and members as AppVersionPrefs.
 */
public class BatteryPrefs extends AppVersionPrefs {
    private static BatteryPrefs instance;

    private BatteryPrefs(Context context) {
        super(context);
    }

    public static synchronized BatteryPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new BatteryPrefs(context);
        }
        return instance;
    }
}
