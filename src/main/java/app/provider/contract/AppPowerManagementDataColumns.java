package app.provider.contract;

import android.net.Uri;

/** The per-app power management records of the app's main provider. */
public final class AppPowerManagementDataColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/AppPowerManagementData");

    private AppPowerManagementDataColumns() {
    }
}
