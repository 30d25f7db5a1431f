/*
 * Broadcast receiver that forwards backup and restore requests to SwBnrService and tracks restore
 * progress in a preference flag. It also reapplies restored app-icon visibility. For backup and
 * restore, the original broadcast is attached to the service intent as the INTENT_SMART_SWITCH
 * extra, which the service reads back. Restore start and completion toggle key_bnr_restore_status.
 * The icon-enable action walks an activity list in the extras. Other actions are ignored.
 */
package com.samsung.android.sm.external.bnr.smartswitch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import app.util.ShortcutHelper;
import app.util.PkgUtils;
import app.performance.PrefsHelper;

public class SwBnrReceiver extends BroadcastReceiver {
    /**
     * Reassigned on every onReceive and used by the branches below, so it always holds the context
     * of the latest broadcast.
     */
    public Context context;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        // Broadcasts without an action are ignored entirely.
        if (action != null) {
            // Only the last segment is logged, e.g. ".REQUEST_BACKUP_ALRETO".
            Log.i("SwBnrReceiver", "onReceive() : action = " + action.substring(action.lastIndexOf('.')));
            if ("com.samsung.android.intent.action.REQUEST_BACKUP_ALRETO".equals(action)) {
                Intent backupIntent = new Intent(this.context, (Class<?>) SwBnrService.class);
                backupIntent.setAction("com.samsung.android.sm.ACTION_START_SW_BACKUP_SRV");
                // The whole incoming intent is passed along so the service can read the session
                // key, source and other extras itself.
                backupIntent.putExtra("INTENT_SMART_SWITCH", intent);
                context.startService(backupIntent);
                return;
            }
            if ("com.samsung.android.intent.action.REQUEST_RESTORE_ALRETO".equals(action)) {
                Intent restoreIntent = new Intent(this.context, (Class<?>) SwBnrService.class);
                restoreIntent.setAction("com.samsung.android.sm.ACTION_START_SW_RESTORE_SRV");
                restoreIntent.putExtra("INTENT_SMART_SWITCH", intent);
                context.startService(restoreIntent);
                return;
            }
            // Only the icon-enable action gets past this block to the activity-list loop; every
            // other action is either handled or dropped inside it.
            if (!"com.samsung.android.intent.action.RESTORE_ENABLE_APPICON".equals(action)) {
                if ("com.samsung.android.intent.action.SMART_SWITCH_RESTORE_START".equals(action)) {
                    PrefsHelper instance = PrefsHelper.getInstance(this.context);
                    // false marks a restore in progress; the completed action sets it back to
                    // true.
                    instance.editor.putBoolean("key_bnr_restore_status", false);
                    instance.editor.apply();
                    return;
                } else {
                    if ("com.samsung.android.intent.action.SMART_SWITCH_RESTORE_COMPLETED".equals(action)) {
                        PrefsHelper instance2 = PrefsHelper.getInstance(this.context);
                        instance2.editor.putBoolean("key_bnr_restore_status", true);
                        instance2.editor.apply();
                        return;
                    }
                    // Any unrecognized action ends here without effect.
                    return;
                }
            }
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            List<String> activityList = extras.getStringArrayList("ActivityList");
            if (activityList == null) {
                return;
            }
            for (String activityName : activityList) {
                // Each activity name is also a key in the same bundle, and a missing key reads as
                // 0. A value of 1 gives enabled true; 0, 2 or anything else gives false.
                int value = extras.getInt(activityName, 0);
                boolean enabled = value == 1;
                Log.i("SwBnrReceiver", "restore shortcut activity [" + activityName + "] value [" + value + "] -> tobe : " + enabled);
                // Only this activity's entry changes anything; other names are logged and skipped.
                if ("com.samsung.android.sm.ui.DefaultActivity".equals(activityName)) {
                    Context appContext = this.context;
                    Log.i("BnrModuleAppIcon", "restore data:" + enabled);
                    PkgUtils.updateAppIcons(appContext, enabled);
                    // Shortcuts are refreshed after the icon state changes so they match it.
                    new ShortcutHelper().refreshShortcuts(appContext);
                }
            }
        }
    }
}
