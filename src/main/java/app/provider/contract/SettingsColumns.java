package app.provider.contract;

import android.net.Uri;

/**
 * The key/value settings table of the app's main provider.
 */
public final class SettingsColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/settings");

    private SettingsColumns() {
    }
}
