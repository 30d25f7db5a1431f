/*
 * Handles the turn-off button that PririDexNotification.createOngoingNotification adds: on
 * ACTION_POWER_SHARE_PENDING_EVENT it disables power sharing through PowerShareChecker, and it
 * ignores any other action.
 */
package com.samsung.android.sm.priridex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import txmode.PowerShareChecker;

public class PririDexNotificationReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (!"com.samsung.android.sm.ACTION_POWER_SHARE_PENDING_EVENT".equals(intent.getAction())) {
            return;
        }
        new PowerShareChecker(context).setEnabled(false);
    }
}
