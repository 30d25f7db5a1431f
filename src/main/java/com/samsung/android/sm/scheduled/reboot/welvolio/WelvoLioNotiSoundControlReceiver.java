/*
 * Restores the notification sound through NotiSoundRebootItem when the silent notification config
 * broadcast arrives; every received action is logged, and any other action does nothing more.
 */
package com.samsung.android.sm.scheduled.reboot.welvolio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import welvolio.NotiSoundRebootItem;

public class WelvoLioNotiSoundControlReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Context applicationContext = context.getApplicationContext();
        String action = intent.getAction();
        Log.i("WelvoLioNotiSoundControlReceiver", "action : " + action);
        if ("com.samsung.android.sm.ACTION_SILENT_NOTI_CONFIG".equals(action)) {
            new NotiSoundRebootItem(applicationContext).restoreNotiSound();
        }
    }
}
