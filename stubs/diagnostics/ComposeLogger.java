// Stand-in for Compose runtime's error reporting (as diagnostics.ComposeLogger): reports a misuse through the log.
package diagnostics;

import android.util.Log;

public final class ComposeLogger {
    public static void reportError(String message) {
        Log.e("ComposeInternal", message);
    }
}
