package com.samsung.android.sm.common;

import android.content.ContentResolver;

import app.battery.BatteryDBUtils;

/** The app's own key/value settings (the main provider's settings table). */
public final class SettingsUtil {
    private SettingsUtil() {
    }

    /** The value stored under key, or defaultValue when there is none. */
    public static String getString(ContentResolver resolver, String key, String defaultValue) {
        return BatteryDBUtils.getValue(resolver, key, defaultValue);
    }
}
