package com.samsung.android.sm.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

import app.notification.NotificationChannels;

/**
 * Registered by the application for locale changes: the notification channels are created again so
 * that their names follow the new locale.
 */
class LocaleChangeReceiver extends BroadcastReceiver {
    private final Context appContext;

    LocaleChangeReceiver(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            return;
        }
        SemLog.i("SmApplication", "locale changed");
        NotificationChannels.createAllChannels(appContext);
    }
}
