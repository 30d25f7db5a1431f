package intents;

import android.content.Context;
import android.content.Intent;

/**
 * Shared step of the receivers that start one of the app's own services by action.
 */
public final class DebugInfoFormatter {
    private DebugInfoFormatter() {
    }

    /**
     * Makes both intents explicit to this package (services reject implicit intents), then
     * starts the service of the second; callers pass the same intent twice.
     */
    public static void startServiceIntent(Context context, Intent intent, Intent serviceIntent) {
        intent.setPackage(context.getPackageName());
        serviceIntent.setPackage(context.getPackageName());
        context.startService(serviceIntent);
    }
}
