/*
 * Broadcast receiver that hands each received intent to the security bridge provider. It skips
 * intents with no action and devices with the anti-malware disable feature. The action is passed
 * as the call method and the whole intent is wrapped in a Bundle under "fwdedIntent".
 */
package com.samsung.android.sm.opt.security.model.trigger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import shared.lib.app.core.device.SemDeviceUtil;
import com.samsung.android.sm.common.constants.ProviderUris;

public class SecurityBridgeReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        Log.i("SB_Receiver", "action : " + ((intent == null || intent.getAction() == null) ? "" : intent.getAction()));
        if (intent == null || intent.getAction() == null) {
            Log.w("SB_Receiver", "intent or action is null");
        } else if (SemDeviceUtil.hasFeature("security.antimalware.disable")) {
            Log.i("SB_Receiver", "dis");
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("fwdedIntent", intent);
            context.getContentResolver().call(ProviderUris.SECURITY_BRIDGE_URI, intent.getAction(), (String) null, bundle);
        }
    }
}
