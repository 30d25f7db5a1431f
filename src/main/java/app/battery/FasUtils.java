/*
 * Resolves a package's uid for a given user through a hidden API wrapper. Any exception from the
 * lookup, or a null ApplicationInfo, is logged and reported as -1, so callers must check for -1
 * before using the result as a uid.
 */
package app.battery;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.compat.HiddenApiCompat;

public abstract class FasUtils {
    private static final String TAG = "FasUtils";

    public static int getPackageUid(Context context, String packageName, int userId) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = HiddenApiCompat.getApplicationInfoAsUser(context.getPackageManager(), packageName, userId);
        } catch (Exception e) {
            SemLog.w(TAG, "Application Info cannot Found", e);
            applicationInfo = null;
        }
        if (applicationInfo != null) {
            return applicationInfo.uid;
        }
        Log.e(TAG, "pkg=" + packageName + " userId=" + userId + " has no information");
        return -1;
    }
}
