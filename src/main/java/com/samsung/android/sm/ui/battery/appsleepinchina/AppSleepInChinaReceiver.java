/*
 * Receives boot, SIM-state, setup-wizard, SIM hot-swap and reminder broadcasts. When the app-sleep
 * feature property is on, it starts the app-sleep service action and passes the original action as
 * the "action" extra. Other actions, and SIM states outside the ready list, start nothing.
 */
package com.samsung.android.sm.ui.battery.appsleepinchina;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import hqm.HqmPackageProvider;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.util.SemLog;

public class AppSleepInChinaReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        String action;
        if (intent != null) {
            SemLog.secD("AppSleepInChinaReceiver", "AppSleepInChinaReceiver, action : " + intent.getAction());
            if (!SmApplication.isPropertyEnabled("battery.app.powersavingInChina")) {
                Log.i("AppSleepInChinaReceiver", "AppSleepReceiver, MARs version is low");
            } else if (intent.getAction() == null) {
                // Checked before the switch because switching on a null String throws
                // NullPointerException.
                SemLog.secE("AppSleepInChinaReceiver", "AppSleepInChinaReceiver : action is null, this caused NullPointerException in switch(action)");
            } else {
                boolean startService = false;
                action = intent.getAction();
                switch (action) {
                    case "android.intent.action.BOOT_COMPLETED":
                        startService = true;
                        break;
                    case "android.intent.action.SIM_STATE_CHANGED":
                        // The "ss" extra carries the SIM state string, and only the listed states
                        // start the service.
                        if (isSimStateReady(intent.getStringExtra("ss"))) {
                            startService = true;
                        }
                        break;
                    case "com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE":
                    case "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE":
                    case "com.samsung.android.sm.ui.battery.appsleepinchina.REMIND_ALARM":
                    case "com.samsung.intent.action.QCOMHOTSWAP":
                    case "com.samsung.intent.action.SIMHOTSWAP":
                        startService = true;
                        break;
                }
                if (startService) {
                    Intent startIntent = new Intent();
                    // Setting the package makes the service intent explicit, which startService
                    // requires on current Android versions.
                    startIntent.setPackage(HqmPackageProvider.getPackageName());
                    startIntent.putExtra("action", action);
                    startIntent.setAction("com.samsung.android.sm.ACTION_APP_SLEEP_IN_CHINA_INTENTSERVICE");
                    context.startService(startIntent);
                }
            }
        }
    }

    /**
     * Locked states count as ready too, so a SIM waiting for a PIN still triggers a check. A null
     * or any other state returns false.
     */
    private boolean isSimStateReady(String simState) {
        boolean isReady = false;
        if (simState != null) {
            SemLog.secD("AppSleepInChinaReceiver", "Sim state : " + simState);
            switch (simState) {
                case "LOADED":
                case "NETWORK_LOCKED":
                case "PIN_REQUIRED":
                case "PUK_REQUIRED":
                case "READY":
                    return true;
            }
        }
        return isReady;
    }
}
