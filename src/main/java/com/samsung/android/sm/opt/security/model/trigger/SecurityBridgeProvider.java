/*
 * Content provider that stores no data: every query, insert, update, delete and getType call logs
 * and returns null or 0, so call is the only real entry point. A caller passes an action string as
 * the method and the original intent in the extras under "fwdedIntent". The caller is checked
 * first, then the anti-malware disable feature. For a listed action the intent is re-aimed at
 * SecurityBridgeService and started. SecurityBridgeReceiver is one such caller, wrapping the
 * broadcasts it receives.
 */
package com.samsung.android.sm.opt.security.model.trigger;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import shared.lib.app.core.device.AudioStateUtil;
import shared.lib.app.core.device.SemDeviceUtil;

public class SecurityBridgeProvider extends ContentProvider {
    private Intent getForwardedIntent(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // A missing key or a value that is not an Intent yields null, and forwardIntent then only
        // logs a warning.
        Parcelable parcelable = bundle.getParcelable("fwdedIntent");
        return parcelable instanceof Intent ? (Intent) parcelable : null;
    }

    private void forwardIntent(Bundle bundle) {
        Intent forwardedIntent = getForwardedIntent(bundle);
        Context context = getContext();
        if (context == null || forwardedIntent == null) {
            Log.w("SB_Provider", "fwded intent is not found");
        } else {
            // setClass replaces any component the intent already named, so it starts
            // SecurityBridgeService with its action and extras kept.
            forwardedIntent.setClass(context, SecurityBridgeService.class);
            context.startService(forwardedIntent);
        }
    }

    public Bundle call(String method, String arg, Bundle extras) {
        Log.v("SB_Provider", "method : " + method + ", arg : " + arg);
        String callingPackage = getCallingPackage();
        // Authorization runs before the feature check, so an unauthorized caller is rejected and
        // logged with its uid even where the disable feature is present.
        if (!isCallerAuthorized(callingPackage)) {
            Log.w("SB_Provider", "unauthorized access. denied : " + Binder.getCallingUid() + ", " + callingPackage);
            return null;
        } else if (SemDeviceUtil.hasFeature("security.antimalware.disable")) {
            Log.i("SB_Provider", "dis");
            return null;
        } else {
            // Only the listed action strings are forwarded; any other method only logs. Every path
            // returns null, so callers get no result back.
            switch (method) {
                case "com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_ADDED":
                case "com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_REMOVED":
                case "com.samsung.android.sm.security.service.ACTION_AASA_DETECTION_UPDATE":
                case "com.samsung.android.sm.security.service.ACTION_EULA_NOTIFICATION":
                case "com.samsung.android.sm.security.ACTION_EUALA_IGNORE_BUTTON":
                case "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_STARTED":
                case "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_ONGOING":
                case "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CANCELED":
                case "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITH_THREAT":
                case "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITHOUT_THREAT":
                case "com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED":
                case "com.samsung.android.sm.security.ACTION_WIDGET_UPDATE":
                case "samsung.intent.action.knox.TIMA_APPLICATION":
                    forwardIntent(extras);
                    break;
                default:
                    Log.w("SB_Provider", "undefined method");
                    break;
            }
            return null;
        }
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.w("SB_Provider", "Ignore delete " + uri);
        return 0;
    }

    public String getType(Uri uri) {
        Log.w("SB_Provider", "Ignore getType " + uri);
        return null;
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        Log.w("SB_Provider", "Ignore insert " + uri);
        return null;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Log.w("SB_Provider", "Ignore query " + uri);
        return null;
    }

    public boolean onCreate() {
        return true;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Log.w("SB_Provider", "Ignore update " + uri);
        return 0;
    }

    private boolean isCallerAuthorized(String str) {
        int apiLevel = AudioStateUtil.getApiLevel();
        // The rule depends on AudioStateUtil.getApiLevel. For values 10 through 17 the calling
        // package must be on the allow list. Any other value, for example 9 or 18, uses the uid
        // check instead.
        return (apiLevel > 9 && apiLevel < 18) ? isAllowedPackage(str) : isSystemCaller();
    }

    private boolean isAllowedPackage(String str) {
        return "com.samsung.android.sm.devicesecurity".equals(str) || "com.samsung.android.lool".equals(str);
    }

    private boolean isSystemCaller() {
        int callingUid = Binder.getCallingUid();
        // Only uid 5012 or 1000 passes; the package name is not consulted on this path.
        return callingUid == 5012 || callingUid == 1000;
    }
}
