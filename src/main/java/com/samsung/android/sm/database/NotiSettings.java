package com.samsung.android.sm.database;

import android.content.Context;

import app.battery.BatteryDBUtils;

/**
 * Which of the app's notifications the user lets through, one switch a notification key
 * ("noti_crash_app", "noti_battery_drain", ...), kept in the settings table. A switch never set is
 * on.
 */
public final class NotiSettings {
    private NotiSettings() {
    }

    public static boolean isNotiEnabled(Context context, String key) {
        return !"0".equals(BatteryDBUtils.getValue(context.getContentResolver(), key, "1"));
    }

    public static boolean isNotificationEnabled(Context context, String key) {
        return isNotiEnabled(context, key);
    }

    public static void setNotiEnabled(Context context, String key, boolean enabled) {
        BatteryDBUtils.putValue(context.getContentResolver(), key, enabled ? "1" : "0");
    }

    public static void setNotificationEnabled(Context context, String key, boolean enabled) {
        setNotiEnabled(context, key, enabled);
    }

    public static void putBoolean(Context context, String key, boolean enabled) {
        setNotiEnabled(context, key, enabled);
    }
}
