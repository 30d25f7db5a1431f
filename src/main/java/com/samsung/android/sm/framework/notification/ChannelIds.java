package com.samsung.android.sm.framework.notification;

/** Notification channel ids (the channels of app.notification.NotificationChannels). */
public final class ChannelIds {

    public static final String BATTERY = "BATTERY";

    private ChannelIds() {
    }
}
