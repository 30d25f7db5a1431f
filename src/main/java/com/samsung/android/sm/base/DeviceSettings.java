package com.samsung.android.sm.base;

import android.content.Context;

import com.samsung.android.sm.common.AppVersionPrefs;

/** The app's stored device states (the same store as AppVersionPrefs), under the name the update service uses. */
public class DeviceSettings extends AppVersionPrefs {
    private static DeviceSettings instance;

    private DeviceSettings(Context context) {
        super(context);
    }

    public static synchronized DeviceSettings getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceSettings(context);
        }
        return instance;
    }
}
