package compat;

import android.content.Context;
import android.content.Intent;

/**
 * Hands an event intent to the app's own service for its action (the battery event service of
 * power share): the target intent is bound to this app's package, then the intent is started.
 */
public final class DebugInfoFormatter {
    private DebugInfoFormatter() {
    }

    public static void sendBroadcast(Context context, Intent intent, Intent target) {
        target.setPackage(context.getPackageName());
        context.startService(target);
    }
}
