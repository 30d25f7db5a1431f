package servicecompat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.battery.usage.HashUtils;

/**
 * Starts a service by action inside this app (the intent gets this app's package).
 */
public final class DebugInfoFormatter {
    private DebugInfoFormatter() {
    }

    public static ComponentName startService(Context context, Intent intent, Intent serviceIntent) {
        return HashUtils.startServiceWithPackage(context, intent, serviceIntent);
    }
}
