package provider;

import android.net.Uri;

import app.provider.contract.ForcedAppStandbyColumns;

/**
 * The app power management table (package_name, uid, mode, level, reason) that the test menus
 * read their candidate apps from.
 */
public final class ProviderContracts {
    public static final ProviderContracts INSTANCE = new ProviderContracts();
    public static final ProviderContracts ANOMALY = INSTANCE;
    public static final ProviderContracts TABLE = INSTANCE;

    private ProviderContracts() {
    }

    public Uri getContentUri() {
        return ForcedAppStandbyColumns.CONTENT_URI;
    }

    public Uri getUri() {
        return ForcedAppStandbyColumns.CONTENT_URI;
    }

    public Uri getAppModeUri() {
        return ForcedAppStandbyColumns.CONTENT_URI;
    }

    public Uri getAppsUri() {
        return ForcedAppStandbyColumns.CONTENT_URI;
    }
}
