package app.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.e_2;

import java.util.Map;

import app.welnetix.DeepLinkHelper;
import na.DeepLinkResponseCallback;

/** What a welnetix action handler needs from its caller: its params, starting a screen, and the reply. */
final class WidgetContext {
    private WidgetContext() {
    }

    /** The param under key as text, or "" when it is absent. */
    static String getParam(Map params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString();
    }

    static void startActivity(Context context, Intent intent) {
        DeepLinkBridge.startIntent(context, intent);
    }

    /** Sends the result entity back to the caller as the reply JSON. */
    static void sendResult(DeepLinkResponseCallback callback, e_2 result) {
        DeepLinkHelper.sendResponse(callback, result);
    }
}
