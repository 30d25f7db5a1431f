/*
 * Copies the last auto reset time into the backup key once, when started with the
 * ACTION_BACKUP_REBOOT_HISTORY action. The copy is gated by "key_sync_last_reboot_time", which
 * reads as true when missing and is set false at the end of the pass. After that, later starts do
 * nothing.
 */
package com.samsung.android.sm.external.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import reboot.history.RebootHistorySharedPref;
import reboot.history.WelvoLioDbHelper;

public class BootDataRestoreService extends IntentService {

    public BootDataRestoreService() {
        super("BootDataRestoreService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (!"com.samsung.android.sm.external.service.action.ACTION_BACKUP_REBOOT_HISTORY".equals(action)) {
            return;
        }

        Log.i("BootDataRestoreService", "handleRebootHistory");
        Context context = getApplicationContext();
        RebootHistorySharedPref rebootHistoryPref = new RebootHistorySharedPref(context);
        // Every read and write in this block goes through the content resolver held by
        // RebootHistorySharedPref, via WelvoLioDbHelper.
        boolean syncRebootHistory = WelvoLioDbHelper.getBoolean(rebootHistoryPref.resolver, "key_sync_last_reboot_time", true);
        if (syncRebootHistory) {
            String backupResetTime = null;
            Object backupResetTimeObj = WelvoLioDbHelper.getValue(rebootHistoryPref.resolver, "key_auto_care_reset_last_time", null);
            if (backupResetTimeObj != null) {
                backupResetTime = backupResetTimeObj.toString();
            }

            // The backup key is filled only if it is empty; an existing value is never
            // overwritten. The value is stored as the source value's toString.
            if (backupResetTime == null) {
                Object resetTimeObj = WelvoLioDbHelper.getValue(rebootHistoryPref.resolver, "key_auto_reset_last_time", null);
                if (resetTimeObj != null) {
                    backupResetTime = resetTimeObj.toString();
                }

                if (backupResetTime != null) {
                    WelvoLioDbHelper.setValue(rebootHistoryPref.resolver, "key_auto_care_reset_last_time", backupResetTime);
                }
            }
            // The flag is cleared even when neither key had a value, so the copy is attempted only
            // once.
            WelvoLioDbHelper.setValue(rebootHistoryPref.resolver, "key_sync_last_reboot_time", Boolean.FALSE);
        }
    }
}
