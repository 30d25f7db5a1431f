/*
 * A ContentProvider whose only working entry point is call. call checks the caller, stops if the
 * antimalware-disable property is on, maps the method string to an index, and forwards the Intent
 * found under "fwdedIntent" to one of two services. Scan-progress and unbind methods go to
 * SecurityBridgeServiceInFg, and the remaining known methods go to SecurityBridgeServiceInBg. call
 * returns null on every path, and the query, insert, update, delete and getType methods only log.
 */
package com.samsung.android.sm.security.model.trigger;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.util.Log;

import app.compat.DcFeatureConfig;
import app.compat.GlobalCompat;

public class SecurityBridgeProvider extends ContentProvider {
    @Override
    public final Bundle call(String method, String arg, Bundle bundle) {
        Intent intent;
        Log.v("SB_Provider", "method : " + method + ", arg : " + arg);
        // A null calling package fails both equals checks, so such a caller is denied for users 10
        // to 17.
        String callingPackage = getCallingPackage();
        int userId = GlobalCompat.getMyUserId();
        int methodIndex = 0;
        // Users 10..17 are checked by package, all others by calling uid
        if (userId <= 9 || userId >= 18
                ? Binder.getCallingUid() != 5012 && Binder.getCallingUid() != 1000
                : !"com.samsung.android.sm.devicesecurity".equals(callingPackage) && !"com.samsung.android.lool".equals(callingPackage)) {
            // Denial returns null, the same as every other outcome, so the return value never
            // shows whether the call was accepted.
            Log.w("SB_Provider", "unauthorized access. denied : " + Binder.getCallingUid() + ", " + callingPackage);
            return null;
        }
        Context context = getContext();
        // The feature switch is checked only after the caller passes, and it stops forwarding for
        // every method.
        if (DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
            Log.i("SB_Provider", "dis");
            return null;
        }
        // A null method throws NullPointerException here, before the switch.
        method.getClass();
        // The index only selects a target service: for example ACTION_SCAN_PROGRESS_STARTED gives
        // 5 and goes to the foreground service, ACTION_WIDGET_UPDATE gives 4 and goes to the
        // background one, and unknown strings give -1 and are logged.
        switch (method) {
            case "com.samsung.android.sm.security.service.ACTION_AASA_DETECTION_UPDATE":
                methodIndex = 3;
                break;
            case "com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_REMOVED":
                methodIndex = 11;
                break;
            case "samsung.intent.action.knox.TIMA_APPLICATION":
                methodIndex = 13;
                break;
            case "com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED":
                methodIndex = 10;
                break;
            case "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE":
                methodIndex = 8;
                break;
            case "com.samsung.android.sm.security.ACTION_EUALA_IGNORE_BUTTON":
                methodIndex = 0;
                break;
            case "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_STARTED":
                methodIndex = 5;
                break;
            case "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_ONGOING":
                methodIndex = 7;
                break;
            case "com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_ADDED":
                methodIndex = 6;
                break;
            case "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITHOUT_THREAT":
                methodIndex = 2;
                break;
            case "com.samsung.android.sm.security.service.ACTION_EULA_NOTIFICATION":
                methodIndex = 12;
                break;
            case "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITH_THREAT":
                methodIndex = 1;
                break;
            case "com.samsung.android.sm.security.ACTION_UNBIND_DEVICE_SECURITY_SVC":
                methodIndex = 9;
                break;
            case "com.samsung.android.sm.security.ACTION_WIDGET_UPDATE":
                methodIndex = 4;
                break;
            default:
                methodIndex = -1;
                break;
        }
        switch (methodIndex) {
            case 0:
            case 3:
            case 4:
            case 6:
            case 10:
            case 11:
            case 12:
            case 13:
                // A missing bundle, a missing extra or a Parcelable that is not an Intent all
                // count as no intent.
                if (bundle == null || !(bundle.getParcelable("fwdedIntent") instanceof Intent)) {
                    intent = null;
                } else {
                    intent = (Intent) bundle.getParcelable("fwdedIntent");
                }
                if (context == null || intent == null) {
                    Log.w("SB_Provider", "fwded intent is not found");
                    return null;
                }
                // setClass keeps the forwarded action and extras but makes the intent explicit for
                // this service, which handles intents one at a time on its worker thread.
                intent.setClass(context, SecurityBridgeServiceInBg.class);
                context.startService(intent);
                return null;
            case 1:
            case 2:
            case 5:
            case 7:
            case 8:
            case 9:
                if (bundle == null || !(bundle.getParcelable("fwdedIntent") instanceof Intent)) {
                    intent = null;
                } else {
                    intent = (Intent) bundle.getParcelable("fwdedIntent");
                }
                if (context == null || intent == null) {
                    Log.w("SB_Provider", "fwded intent is not found");
                    return null;
                }
                // This service passes the intent to its own handler thread as message 1001.
                intent.setClass(context, SecurityBridgeServiceInFg.class);
                context.startService(intent);
                return null;
            default:
                Log.w("SB_Provider", "undefined method");
                return null;
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Data operations are not supported; each only logs the URI and returns 0 or null.
        Log.w("SB_Provider", "Ignore delete " + uri);
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        Log.w("SB_Provider", "Ignore getType " + uri);
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        Log.w("SB_Provider", "Ignore insert " + uri);
        return null;
    }

    @Override
    public final boolean onCreate() {
        // Nothing needs setting up, since call builds what it needs on each request.
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Log.w("SB_Provider", "Ignore query " + uri);
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Log.w("SB_Provider", "Ignore update " + uri);
        return 0;
    }
}
