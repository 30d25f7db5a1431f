/*
 * Answers whether the home launcher is in a home-only mode, and flips the app icon's enabled
 * state. isHomeOnlyMode resolves the default home activity and asks that launcher's settings
 * provider for its mode, but only when the home app is the launcher package. updateAppIconStatus
 * reads the current icon state from AppLabelProvider and writes the opposite. When the icon is
 * turned on, it also refreshes DesktopModeHelper. Both methods use the application context kept by
 * the constructor.
 */
package app.analytics.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.util.SemLog;

public final class AppIconManager {
    private static final String TAG = "Dc.Score.Icon";

    private static final String HOME_MODE_KEY = "homeMode";
    private static final String HOME_MODE_VALUE = "home_only_mode";
    private static final String METHOD_GET_HOME_MODE = "get_home_mode";
    private static final String PKG_LAUNCHER = "com.sec.android.app.launcher";
    public static final Uri LAUNCHER_SETTINGS_URI = Uri.parse("content://com.sec.android.app.launcher.settings");

    public final Context context;

     public AppIconManager(Context context) {
        // Keeps the application context rather than the caller's, so a long-held manager does not
        // keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    public final boolean isHomeOnlyMode() {
        Context context = this.context;
        PackageManager manager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Only the default home activity counts. A null result or a null activityInfo falls
        // through to false.
        ResolveInfo info = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo != null) {
                String pkg = activityInfo.packageName;
                // The provider is queried only when that home app is the launcher package,
                // compared ignoring case. Any other home app gives false.
                if (pkg != null && PKG_LAUNCHER.equalsIgnoreCase(pkg)) {
                    try {
                        ContentResolver resolver = context.getContentResolver();
                        Bundle extras = resolver.call(LAUNCHER_SETTINGS_URI, METHOD_GET_HOME_MODE, HOME_MODE_KEY, null);
                        String homeMode = null;
                        if (extras != null) {
                            homeMode = extras.getString(HOME_MODE_KEY);
                        }
                        // A null bundle leaves homeMode null, which equalsIgnoreCase rejects, so a
                        // missing answer reads as false.
                        if (HOME_MODE_VALUE.equalsIgnoreCase(homeMode)) {
                            return true;
                        }
                        return false;
                    } catch (IllegalArgumentException e) {
                        // A launcher that rejects the call with IllegalArgumentException is logged
                        // and treated as not home-only.
                        Log.w(TAG, "check launcher version. ", e);
                    }
                }
            }
        }
        return false;
    }

    public final void updateAppIconStatus() {
        Context appContext = this.context;
        boolean isEnabled = AppLabelProvider.isIconEnabled(appContext);
        // This is a toggle. Each call writes the inverse of what AppLabelProvider reports, so two
        // calls in a row restore the starting state.
        boolean targetState = !isEnabled;

        try {
            SemLog.d(TAG, "updateAppIconStatus to " + targetState);
            AppLabelProvider.setIconEnabled(appContext, targetState);
            // Runs only when the icon was disabled and is now being enabled.
            if (!isEnabled) {
                new DesktopModeHelper().refresh(appContext);
            }
        } catch (SecurityException e) {
            // A SecurityException from the update is logged and not rethrown.
            SemLog.w(TAG, "err", e);
        }
    }
}
