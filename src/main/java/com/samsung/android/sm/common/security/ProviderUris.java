package com.samsung.android.sm.common.security;

import android.net.Uri;

import app.devicesecurity.SecurityUris;

/**
 * Content URIs of the security provider and its bridge, under the names the security screens use:
 * settings (preferences), threat and risk apps, scanned apps, service status, uninstall and app
 * verification requests.
 */
public class ProviderUris {
    public static final Uri SECURITY_BRIDGE_URI = SecurityUris.bridgeUri;
    public static final Uri SETTINGS_URI = SecurityUris.preferenceUri;
    public static final Uri THREAT_APPS_URI = SecurityUris.threatUri;
    public static final Uri RISK_APPS_URI = SecurityUris.aasaUri;
    public static final Uri SCANNED_APPS_URI = SecurityUris.historyUri;
    public static final Uri SERVICE_STATUS_URI = SecurityUris.serviceUri;
    public static final Uri UNINSTALL_URI =
            Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/uninstall");
    public static final Uri VERIFICATION_URI =
            Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/verification");

    protected ProviderUris() {
    }
}
