package com.samsung.android.sm.common;

import android.content.ContentResolver;

import app.battery.BatteryDBUtils;

/** The app's own settings (the key and value rows of its settings table). */
public final class SettingsUtil {
    private SettingsUtil() {
    }

    /** The stored value of key, or defaultValue when none is stored. */
    public static String getString(ContentResolver resolver, String key, String defaultValue) {
        return BatteryDBUtils.getValue(resolver, key, defaultValue);
    }
}
