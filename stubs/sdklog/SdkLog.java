// Stand-in for the diagnostics-reporting SDK's log helper: each level writes through android.util.Log.
package sdklog;

import android.util.Log;

public final class SdkLog {
    private static final String TAG = "DIAGMON_SDK";

    private SdkLog() {
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warning(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
