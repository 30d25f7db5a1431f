/*
 * Translates two broadcast actions into starts of the mars settings service. The clear-data action
 * starts the clear intent with a "dc.delayed.time" extra of 60 * 1000 = 60000. The policy update
 * action whose suffix is "dc-mars-settings-eaa7" starts the update intent. A null action is logged
 * and dropped, and any other action does nothing.
 */
package com.samsung.android.sm.external.scpm.mars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import servicecompat.DebugInfoFormatter;

public class ScpmMarsSettingsReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            if (action == null) {
                Log.i("ScpmMarsSettingsReceiver", "action : null");
                return;
            }
            Log.i("ScpmMarsSettingsReceiver", "action : " + action);

            if (action.equals("com.samsung.android.scpm.policy.CLEAR_DATA")) {
                Intent serviceIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_MARS_SETTINGS_CLEAR_SERVICE");
                serviceIntent.putExtra("dc.delayed.time", 60 * 1000L);
                DebugInfoFormatter.startService(context, serviceIntent, serviceIntent);
            } else if (action.equals("com.samsung.android.scpm.policy.UPDATE.dc-mars-settings-eaa7")) {
                Intent serviceIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_MARS_SETTINGS_UPDATE_SERVICE");
                DebugInfoFormatter.startService(context, serviceIntent, serviceIntent);
            }
        }
    }
}
