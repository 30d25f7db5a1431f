// Stand-in for the phone platform's KeyguardManager.semSetPendingIntentAfterUnlock: the intent is sent
// once the device is unlocked (at once when it already is; otherwise on the next ACTION_USER_PRESENT).
package com.samsung.android.compat;

import android.app.ActivityThread;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

public final class SemKeyguardManager {
    private static final String TAG = "SemKeyguardManager";

    private SemKeyguardManager() {}

    public static void semSetPendingIntentAfterUnlock(KeyguardManager km, PendingIntent pi, Intent fillIn) {
        if (pi == null) return;
        if (!km.isKeyguardLocked()) {
            send(pi);
            return;
        }
        Application app = ActivityThread.currentApplication();
        if (app == null) return;
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.unregisterReceiver(this);
                send(pi);
            }
        }, new IntentFilter(Intent.ACTION_USER_PRESENT), Context.RECEIVER_EXPORTED);
    }

    public static void semSetPendingIntentAfterUnlock(KeyguardManager km, PendingIntent pi, Bundle options) {
        semSetPendingIntentAfterUnlock(km, pi, (Intent) null);
    }

    private static void send(PendingIntent pi) {
        try {
            pi.send();
        } catch (PendingIntent.CanceledException e) {
            Log.w(TAG, "pending intent canceled", e);
        }
    }
}
