/*
 * Filters SIM, hot-swap, setup-wizard and reminder-alarm broadcasts and forwards the accepted ones
 * to PolicyInChinaService, with the original action in the "action" extra. Nothing is forwarded
 * when the action is null or when a SIM state change carries a state outside the accepted set.
 */
package com.samsung.android.sm.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.sm.battery.service.PolicyInChinaService;
import com.samsung.android.util.SemLog;

import app.compat.DcFeatureConfig;

public class PolicyInChinaReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            SemLog.d("PolicyInChinaReceiver", "PolicyInChinaReceiver, action : " + intent.getAction());

            // When DcFeatureConfig.isChinaRegion() returns true, no broadcast is forwarded at all.
            if (DcFeatureConfig.isChinaRegion()) {
                SemLog.i("PolicyInChinaReceiver", "PolicyInChinaReceiver, China region");
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                SemLog.e("PolicyInChinaReceiver",
                        "PolicyInChinaReceiver : action is null, this caused NullPointerException in switch(action)");
                return;
            }

            // Listed actions break out of the switch and reach the service launch below; the
            // default case returns, so any unlisted action is dropped without logging.
            switch (action) {
                case "com.samsung.intent.action.SIMHOTSWAP":
                case "com.samsung.intent.action.QCOMHOTSWAP":
                case "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE":
                case "com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE":
                case "com.samsung.android.sm.battery.appsleepinchina.REMIND_ALARM":
                    break;
                case "android.intent.action.SIM_STATE_CHANGED":
                    String simState = intent.getStringExtra("ss");
                    // A SIM change without the "ss" extra is dropped. Otherwise only the five
                    // listed states lead to forwarding, and every other state returns early.
                    if (simState == null) {
                        return;
                    }
                    SemLog.d("PolicyInChinaReceiver", "Sim state : " + simState);
                    switch (simState) {
                        case "PUK_REQUIRED":
                        case "LOADED":
                        case "NETWORK_LOCKED":
                        case "PIN_REQUIRED":
                        case "READY":
                            break;
                        default:
                            return;
                    }
                    break;
                default:
                    return;
            }

            Intent appSleepIntent = new Intent();
            appSleepIntent.setClass(context, PolicyInChinaService.class);
            appSleepIntent.setAction("com.samsung.android.sm.ACTION_START_POLICY_IN_CHINA_SERVICE");
            // Only the action string is passed on, not the SIM state. The service therefore sees
            // SIM_STATE_CHANGED without knowing which accepted state triggered it.
            appSleepIntent.putExtra("action", action);
            context.startService(appSleepIntent);
        }
    }
}
