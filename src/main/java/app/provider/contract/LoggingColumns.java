package app.provider.contract;

import android.net.Uri;

/**
 * The key/value/time event log table of the app's main provider, read back by the dump.
 */
public final class LoggingColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/Logging");

    private LoggingColumns() {
    }
}
