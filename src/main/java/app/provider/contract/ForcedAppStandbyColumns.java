package app.provider.contract;

import android.net.Uri;

/**
 * The app power management table of the app's main provider: one row per restricted app
 * (package_name, uid, mode, level, reason).
 */
public final class ForcedAppStandbyColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/AppPowerManagementData");
    public static final Uri FORCED_APP_STANDBY_URI = CONTENT_URI;

    private ForcedAppStandbyColumns() {
    }
}
