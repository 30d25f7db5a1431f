package com.samsung.android.sm.config.notification;

/** Channel ids of the power share notifications (the power share channel of app.notification.NotificationChannels). */
public final class NotificationChannels {

    public static final String ERROR = "PWRSHARE_SEP12_V1";
    public static final String STATUS = "PWRSHARE_SEP12_V1";

    private NotificationChannels() {
    }
}
