/*
 * Defines the provider content URIs for device security, built once in the static initializer. The
 * class is abstract and has only static members.
 */
package app.devicesecurity;

import android.net.Uri;

public abstract class SecurityUris {
  public static final Uri bridgeUri;
  public static final Uri threatUri;
  public static final Uri aasaUri;
  public static final Uri serviceUri;
  public static final Uri historyUri;
  public static final Uri preferenceUri;
  public static final Uri scanningProgressUri;
  public static final Uri updateProgressUri;
  public static final Uri backgroundAutoScanAgreedUri;
  public static final Uri installAutoScanAgreedUri;
  public static final Uri usageUri;

  static {
    bridgeUri = Uri.parse("content://com.samsung.android.sm.security.bridge");
    threatUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/threat");
    aasaUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/aasa");
    serviceUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/service");
    historyUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/history");
    preferenceUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/preference");
    scanningProgressUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/scanning_progress");
    updateProgressUri = Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/update_progress");
    // The three permission URIs are derived from preferenceUri, so it must be assigned earlier in
    // this block. Read too early, this qualified access would see null and produce
    // "null/update/...". The correct form is ".../preference/update/permission_function_usage".
    backgroundAutoScanAgreedUri = Uri.parse(SecurityUris.preferenceUri + "/update/permission_function_background_auto_scan_agreed");
    installAutoScanAgreedUri = Uri.parse(SecurityUris.preferenceUri + "/update/permission_function_install_auto_scan_agreed");
    usageUri = Uri.parse(SecurityUris.preferenceUri + "/update/permission_function_usage");
  }
}
