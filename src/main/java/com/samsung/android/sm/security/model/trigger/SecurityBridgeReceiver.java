/*
 * Wraps each broadcast that has an action in the "fwdedIntent" extra of a new intent with action
 * ACTION_SECURITY_PROVIDER_CALL and starts SecurityBridgeService with it. Broadcasts with a null
 * intent or action are logged and dropped, and nothing is forwarded while the antimalware-disable
 * property is on.
 */
package com.samsung.android.sm.security.model.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.compat.DcFeatureConfig;

public class SecurityBridgeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("SB_Receiver", "action : " + ((intent == null || intent.getAction() == null) ? "" : intent.getAction()));
        if (intent == null || intent.getAction() == null) {
            Log.w("SB_Receiver", "intent or action is null");
            return;
        }
        if (DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
            Log.i("SB_Receiver", "dis");
            return;
        }
        // The received intent is nested whole, so its action and extras reach the service
        // unchanged, while the outer action stays the same for every broadcast.
        Intent forwardIntent = new Intent();
        forwardIntent.setClass(context, SecurityBridgeService.class);
        forwardIntent.setAction("com.samsung.android.sm.security.ACTION_SECURITY_PROVIDER_CALL");
        forwardIntent.putExtra("fwdedIntent", intent);
        context.startService(forwardIntent);
    }
}
