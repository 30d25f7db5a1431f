/*
 * Talks to a policy content provider through the ContentResolver. register sends the package name
 * through callProvider, stores the returned token in private shared preferences and turns the
 * reply into an ScpmResult. callProvider adds the token from CommonUtils.getStoredToken, when
 * there is one, and the app id to every call. openSuspiciousAppsSettings opens a read-only file
 * whose path contains that token. Errors are logged and turned into an empty Bundle, a null
 * descriptor or an error ScpmResult instead of being thrown.
 */
package scpm;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import device.scpm.ScpmResult;

import util.common.CommonUtils;

public final class ScpmPolicyClient {
    public final Context context;
    public final String logTag;

    public ScpmPolicyClient(Context context) {
        this.context = context;
        this.logTag = "[SCPMSDK][1.0.0803][Configuration]";
    }

    /**
     * Returns the provider's reply Bundle, which the resolver call may return as null; any
     * Throwable gives an empty Bundle instead. The extras Bundle passed in is changed in place.
     */
    public final Bundle callProvider(String method, String extra, Bundle extras) {
        Context context = this.context;
        String tag = this.logTag;
        try {
            Log.i(tag, "call : Method = " + method + ", arg = " + extra);
            String readToken = CommonUtils.getStoredToken(context);
            Log.d(tag, "call appId : YOUR_APP_ID, token set : " + (readToken != null));
            // With no stored token, no token key is added to the extras.
            if (readToken != null) {
                extras.putString("token", readToken);
            }
            extras.putString("appId", "YOUR_APP_ID");
            return context.getContentResolver().call(Uri.parse("content://com.samsung.android.scpm.policy/"), method, extra, extras);
        } catch (Throwable th) {
            Log.e(tag, "Unknown exception");
            th.printStackTrace();
            return new Bundle();
        }
    }

    public final ParcelFileDescriptor openSuspiciousAppsSettings() {
        Context context = this.context;
        String tag = this.logTag;
        Log.i(tag, "openFile : parameter = DC_SUSPICIOUS_APPS_SETTINGS");
        try {
            Uri uri = Uri.parse("content://com.samsung.android.scpm.policy/" + CommonUtils.getStoredToken(context) + "/DC_SUSPICIOUS_APPS_SETTINGS");
            ContentResolver contentResolver = context.getContentResolver();
            // Mode r opens the file read-only; the caller receives the descriptor and has to close
            // it.
            return contentResolver.openFileDescriptor(uri, "r");
        } catch (Throwable th) {
            Log.e(tag, "Unknown exception : " + th.getMessage());
            return null;
        }
    }

    public final ScpmResult register() {
        Context context = this.context;
        String tag = this.logTag;
        Log.i(tag, "register : YOUR_APP_ID");
        try {
            Bundle bundle = new Bundle();
            bundle.putString("packageName", context.getPackageName());
            new Bundle();
            Bundle callInternal = callProvider("register", "", bundle);
            // If callProvider returned null, this throws and the catch below builds the error
            // result; so does the empty Bundle that callProvider returns on its own errors.
            if (callInternal != null && callInternal.isEmpty()) throw new IllegalStateException("provider call failed");
            String token = callInternal.getString("token");
            Log.d(tag, "register token set : " + (token != null));
            // apply writes asynchronously, so the token may reach disk after register has already
            // returned.
            context.getSharedPreferences("scpm.token.store", Context.MODE_PRIVATE).edit().putString("YOUR_APP_ID_token", token).apply();
            return ScpmResult.fromBundle(callInternal);
        } catch (Exception e) {
            Log.e(this.logTag, "cannot register package : " + e.getMessage());
            // Uses the same result and code as FilterResult.fromException, so callers see one
            // error shape.
            return new ScpmResult(2, 90000000, "There is an exception, please check  { " + e.getMessage() + "}");
        }
    }
}
