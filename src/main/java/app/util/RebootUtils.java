/*
 * Helpers used around restarts: they check for staged package installs, read and write the silent
 * auto-reset switch, and restore notification vibration. The auto-reset flag is stored in two
 * places, the sec_silent_auto_reset secure setting and the WelvoLioDbHelper key_auto_reset_enabled
 * value, and isSilentAutoResetEnabled reads only the setting. restoreDefaultVibration records each
 * decision through PowerModeHandler.insertDumpRecord.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInstaller;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.List;

import app.powermode3.PowerModeHandler;
import app.provider.contract.SettingDynamicMenuProvider;
import reboot.history.WelvoLioDbHelper;

public abstract class RebootUtils {
    public static boolean hasActiveStagedSession(final Context context){
        final PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        final List<PackageInstaller.SessionInfo> sessionInfoList = packageInstaller.getActiveStagedSessions();
        // Returns true at the first active staged session that names a package; sessions with a
        // null package name are skipped, and an empty list gives false.
        for (PackageInstaller.SessionInfo sessionInfo : sessionInfoList) {
            final String packageName = sessionInfo.getAppPackageName();
            if (packageName != null) {
                return true;
            }

        }
        return false;
    }

    public static boolean isSilentAutoResetEnabled(final Context context) {
        // A missing setting reads as 0, so auto-reset counts as off by default.
        final int isSilentAutoResetEnabledValue = Settings.Secure.getInt(context.getContentResolver(), "sec_silent_auto_reset", 0);
        return isSilentAutoResetEnabledValue != 0;
    }

    /**
     * Writes the secure setting and the WelvoLioDbHelper value before notifying the provider.
     * If the provider call fails with IllegalArgumentException, it is only logged and both stored
     * values stay written.
     */
    public static void setAutoResetEnabled(final Context context, Boolean enabled) {
        // enabled is unboxed here, so passing null throws NullPointerException before anything is
        // written.
        Settings.Secure.putInt(context.getContentResolver(), "sec_silent_auto_reset", enabled ? 1 : 0);
        WelvoLioDbHelper.setValue(context.getContentResolver(), "key_auto_reset_enabled", enabled);
        try {
            context.getContentResolver().call(SettingDynamicMenuProvider.CONTENT_URI, "updateAutoRestartMenuData", null, null);
        } catch (IllegalArgumentException e) {
            Log.e("RebootUtils", "err", e);
        }
    }

    public static void restoreDefaultVibration(Context context) {
        PowerModeHandler pomeHandler = new PowerModeHandler(context);
        final Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // A model without vibration support only gets a dump record, and its settings are left as
        // they are.
        if (!SmUtils.isVibrationSupported(vibrator)) {
            pomeHandler.insertDumpRecord("RebootUtils", "This is not DC motor model", System.currentTimeMillis());
            return;
        }
        int notiVib = 0;
        try {
            // If the setting doesn't exist, notiVib stays 0 and is handled like a zero intensity,
            // so the default is then written.
            notiVib = Settings.System.getInt(context.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY");
        } catch (Settings.SettingNotFoundException e) {
            Log.e("RebootUtils", "Exception = ", e);
        }
        pomeHandler.insertDumpRecord("RebootUtils", "NotiVib = " + notiVib, System.currentTimeMillis());
        // Only a zero intensity is replaced, with 5; any nonzero value the user chose is kept.
        if(notiVib == 0) {
            pomeHandler.insertDumpRecord("RebootUtils", "Recover default vibration at dc motor model successfully!!", System.currentTimeMillis());
            try {
                Settings.System.putInt(context.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY", 5);
            } catch (Exception e) {
                SemLog.e("RebootUtils", "Failed to set SEM_VIBRATION_NOTIFICATION_INTENSITY", e);
            }
        }
    }
}
