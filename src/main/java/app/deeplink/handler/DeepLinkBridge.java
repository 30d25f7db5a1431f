package app.deeplink.handler;

import android.content.Context;
import android.content.Intent;

/** Starts the screen a deep link leads to. */
public final class DeepLinkBridge {
    private DeepLinkBridge() {
    }

    public static void startIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
