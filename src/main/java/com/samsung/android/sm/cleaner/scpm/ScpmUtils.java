/*
 * Reports whether SDK(C) is available, after first clearing old detection entries from a private
 * preferences file; a test-mode flag in that same file can replace the real check with a stored
 * server version.
 */
package com.samsung.android.sm.cleaner.scpm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ScpmUtils {
    private static final String TAG = "ScpmUtils";

    public static boolean isSdkCAvailable(Context context) {
        SharedPreferences pref = context.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE);

        // Runs on every call, before any check: six stored detection lists and counts are removed
        // and written asynchronously with apply, so the result never depends on them.
        pref.edit()
                .remove("suspicious_notification_detection_list")
                .remove("suspicious_daily_detection_list")
                .remove("suspicious_members_detection_list")
                .remove("suspicious_members_detection_list_v1")
                .remove("suspicious_daily_detection_list_v1")
                .remove("suspicious_apps_count")
                .apply();

        // In test mode the package manager is not consulted; a missing test_server_version
        // defaults to 2 and so counts as available.
        if (pref.getBoolean("suspicious_test_mode", false)) {
            return pref.getInt("test_server_version", 2) == 2;
        } else {
            try {
                boolean isSdkCAvailable = context.getPackageManager()
                        .resolveContentProvider("com.samsung.android.scpm.policy", 0) != null;
                Log.i(TAG, "isSdkCAvailable : " + isSdkCAvailable);
                return isSdkCAvailable;
            } catch (Exception e) {
                Log.e(TAG, "Failed to check SDK(C) availability", e);
                return false;
            }
        }
    }
}
