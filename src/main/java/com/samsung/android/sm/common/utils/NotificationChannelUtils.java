package com.samsung.android.sm.common.utils;

/** The app's common helpers (the notification icons) under the name these callers use; the members are those of CommonUtils. */
public class NotificationChannelUtils extends com.samsung.android.sm.common.CommonUtils {
    private NotificationChannelUtils() {
    }
}
