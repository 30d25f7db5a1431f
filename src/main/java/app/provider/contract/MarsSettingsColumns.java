package app.provider.contract;

import android.net.Uri;

/**
 * The key/value settings table of the app-restriction (MARs) provider.
 */
public final class MarsSettingsColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm.mars/MARs_Settings");

    private MarsSettingsColumns() {
    }
}
