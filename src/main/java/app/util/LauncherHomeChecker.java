/*
 * Answers two questions about the launcher for the app's icon handling. updateAppIconStatus flips
 * the app icon state and may refresh shortcuts. isHomeOnlyMode checks whether the default home app
 * is the launcher package named in the code and, if so, asks that launcher's settings provider for
 * its home mode.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;

import com.samsung.android.util.SemLog;

public final class LauncherHomeChecker {
    public static final Uri launcherSettingsUri = Uri.parse("content://com.sec.android.app.launcher.settings");
    public final Context context;

    public LauncherHomeChecker(Context context) {
        // The application context is kept, so holding this object does not retain an activity or
        // other short-lived context.
        this.context = context.getApplicationContext();
    }

    public final void updateAppIconStatus() {
        Context context = this.context;
        boolean enabled = PkgUtils.isAppIconEnabled(context);
        // The value passed on is the negation of what isAppIconEnabled returned, so each call
        // toggles the state. Shortcuts are refreshed only when isAppIconEnabled returned false.
        boolean shouldBeVisible = !enabled;
        try {
            SemLog.d("Dc.Score.Icon", "updateAppIconStatus to " + shouldBeVisible);
            PkgUtils.updateAppIcons(context, shouldBeVisible);
            if (!enabled) {
                new ShortcutHelper().updateShortcuts(context);
            }
        } catch (SecurityException e) {
            SemLog.w("Dc.Score.Icon", "err", e);
        }
    }

    public final boolean isHomeOnlyMode() {
        Context context = this.context;
        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        ResolveInfo aInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String launcherPackage = null;
        if (aInfo != null && aInfo.activityInfo != null) {
            launcherPackage = aInfo.activityInfo.packageName;
        }

        // equalsIgnoreCase returns false for a null argument, so an unresolved home activity also
        // ends here with false.
        if (!"com.sec.android.app.launcher".equalsIgnoreCase(launcherPackage)) {
            return false;
        }

        String homeMode = null;
        try {
            BaseBundle response = context.getContentResolver()
                    .call(launcherSettingsUri, "get_home_mode", "homeMode", null);
            if (response != null) {
                homeMode = response.getString("homeMode");
            }
        } catch (IllegalArgumentException e) {
            Log.w("Dc.Score.Icon", "check launcher version. ", e);
        }
        return "home_only_mode".equalsIgnoreCase(homeMode);
    }

}
