// Stand-in for the phone platform battery service's wireless power sharing (TX) switch. The switch lives in
// memory, off at start; each change is announced as the platform does, with the broadcast
// com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_ENABLED and its boolean "enabled".
package com.samsung.android.hardware;

import android.content.Context;
import android.content.Intent;

public final class SemWirelessPowerSharing {
    public static final String ACTION_ENABLED = "com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_ENABLED";

    private static volatile boolean txEnabled;

    private SemWirelessPowerSharing() {}

    public static boolean isTxEnabled(Context context) {
        return txEnabled;
    }

    public static void setTxEnabled(Context context, boolean enabled) {
        if (txEnabled == enabled) return;
        txEnabled = enabled;
        Intent intent = new Intent(ACTION_ENABLED);
        intent.putExtra("enabled", enabled);
        context.sendBroadcast(intent);
    }
}
