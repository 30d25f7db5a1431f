/*
 * Holds the content URIs for the security provider's tables, so every caller reaches the same
 * paths.
 */
package app.devicesecurity;

import android.net.Uri;

public abstract class DeviceSecurityUris {
    /**
     * Unlike the others, this URI uses its own authority and has no path.
     */
    public static final Uri bridgeUri = Uri.parse("content://com.samsung.android.sm.security.bridge");
    public static final Uri threatUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/threat");
    public static final Uri aasaUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/aasa");
    public static final Uri serviceUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/service");
    public static final Uri historyUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/history");
    public static final Uri preferenceUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/preference");
    public static final Uri scanningProgressUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/scanning_progress");
    public static final Uri updateProgressUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/update_progress");
    /**
     * These three are built from preferenceUri by string concatenation, and static fields
     * initialize in declaration order, so they must stay below preferenceUri or they would read it
     * as null.
     */
    public static final Uri backgroundAutoScanAgreedUri = Uri.parse(preferenceUri + "/update/permission_function_background_auto_scan_agreed");
    public static final Uri installAutoScanAgreedUri = Uri.parse(preferenceUri + "/update/permission_function_install_auto_scan_agreed");
    public static final Uri usageUri = Uri.parse(preferenceUri + "/update/permission_function_usage");
}
