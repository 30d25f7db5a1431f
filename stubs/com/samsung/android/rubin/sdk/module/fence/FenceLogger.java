// Stand-in for the context-service SDK's error logging helper.
package com.samsung.android.rubin.sdk.module.fence;

import android.util.Log;

public final class FenceLogger {
    private FenceLogger() {}

    /** Logs the message with the exception appended, at error level. */
    public static void logError(Throwable e, StringBuilder message, String tag) {
        message.append(e);
        Log.e(tag, message.toString());
    }
}
