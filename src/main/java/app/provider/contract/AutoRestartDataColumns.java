package app.provider.contract;

import android.net.Uri;

/**
 * The key/value auto restart data table of the app's main provider.
 */
public final class AutoRestartDataColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/AutoRestartData");

    private AutoRestartDataColumns() {
    }
}
