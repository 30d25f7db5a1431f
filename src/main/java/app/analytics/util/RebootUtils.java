/*
 * Helpers around automatic restart: rescheduling, detecting pending staged installs, restoring
 * notification vibration, and reading or writing the silent auto-reset setting. The enabled flag
 * lives in Settings.Secure as 1 or 0 and is mirrored into WelvoLioDbHelper. A provider call then
 * asks for the restart menu data to be refreshed.
 */
package app.analytics.util;

import android.content.Context;
import android.content.pm.PackageInstaller;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.util.SemLog;
import contract.ProviderContract;
import debug.test.TestPreferenceHandler;
import reboot.history.WelvoLioDbHelper;

public abstract class RebootUtils {
    /** Rebuilds the automatic restart schedule (a skipped restart waits for its next day). */
    public static void reschedule(Context context) {
        com.samsung.android.sm.common.util.AutoRestartHelper.rescheduleAutoReset(context);
    }

    /**
     * Staged sessions are installs applied at the next reboot. Sessions without an app package
     * name do not count.
     */
    public static boolean hasStagedSessions(Context context) {
        return context.getPackageManager().getPackageInstaller().getActiveStagedSessions()
                .stream()
                .anyMatch(session -> session.getAppPackageName() != null);
    }

    /**
     * Models where AppUtils.hasVibrationType is false only log and return. Otherwise an intensity
     * of 0 is raised to 5. An unreadable setting is logged and also treated as 0.
     */
    public static void recoverVibrationIntensity(Context context) {
        TestPreferenceHandler testPreferenceHandler = new TestPreferenceHandler(context);
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService("vibrator");
        if (!AppUtils.hasVibrationType(vibrator)) {
            testPreferenceHandler.saveDump("RebootUtils", "This is not DC motor model", System.currentTimeMillis());
            return;
        }
        int intNotiVib = 0;
        try {
            intNotiVib = Settings.System.getInt(context.getContentResolver(),
                    "SEM_VIBRATION_NOTIFICATION_INTENSITY");
        } catch (Settings.SettingNotFoundException e) {
            Log.e("RebootUtils",  "Exception = ", e);
        }
        testPreferenceHandler.saveDump("RebootUtils", "NotiVib = " + intNotiVib, System.currentTimeMillis());

        if (intNotiVib == 0) {
            testPreferenceHandler.saveDump("RebootUtils", "Recover default vibration at dc motor model successfully!!", System.currentTimeMillis());

            try {
                Settings.System.putInt(context.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY", 5);
            } catch (Exception e) {
                SemLog.e("RebootUtils", "Failed to set SEM_VIBRATION_NOTIFICATION_INTENSITY", e);
            }
        }
    }

    public static boolean isSilentAutoResetEnabled(Context context) {
        // A missing setting reads as 0, meaning disabled.
        int s = Settings.Secure.getInt(context.getContentResolver(), "sec_silent_auto_reset", 0);
        return s != 0;
    }

    /**
     * enabled is unboxed at once, so it must not be null.
     */
    public static void setAutoResetEnabled(Context context, Boolean enabled) {
        int value = enabled ? 1 : 0;
        Settings.Secure.putInt(context.getContentResolver(), "sec_silent_auto_reset", value);
        WelvoLioDbHelper.setValue(context.getContentResolver(), "key_auto_reset_enabled", enabled);

        try {
            // The settings are already written at this point. An IllegalArgumentException from the
            // provider is only logged, so the menu data may stay stale.
            context.getContentResolver().call(ProviderContract.CONTENT_URI, "updateAutoRestartMenuData", null, null);
        } catch (IllegalArgumentException e) {
            Log.e("RebootUtils", "err", e);
        }
    }
}
