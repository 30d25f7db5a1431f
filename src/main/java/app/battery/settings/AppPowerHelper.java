package app.battery.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.battery.BatteryDBUtils;

/**
 * The app power settings kept in the app's own settings table: the app power switch
 * ("spcm_switch": "0" off, "1" on, "3" on under the local policy) and the local (China) policy
 * ("appsleep_in_other_country": "1" on).
 */
public final class AppPowerHelper {
    private static final String TAG = "AppPowerHelper";

    private AppPowerHelper() {
    }

    public static boolean isPolicyInChina(Context context) {
        return "1".equals(BatteryDBUtils.getValue(context.getContentResolver(), "appsleep_in_other_country", "0"));
    }

    /** The local policy can be chosen on models that are not built for China alone. */
    public static boolean isChinaPolicyAvailable(Context context) {
        return !"1".equals(System.getProperty("chn.autorun"));
    }

    /** Turns putting unused apps to sleep on or off; on keeps the local policy's value "3". */
    public static void setPutUnusedAppsToSleep(Context context, boolean on) {
        String value = on ? (isPolicyInChina(context) ? "3" : "1") : "0";
        Log.i(TAG, "setPutUnusedAppsToSleep:" + value);
        BatteryDBUtils.putValue(context.getContentResolver(), "spcm_switch", value);
        if ("1".equals(value)) {
            BatteryDBUtils.updateNotificationTime(context, "deepsleep", "0");
        }
    }

    /** Before the local policy is applied: the weekly reminder to choose a policy is cancelled. */
    public static void prepareLocalPolicy(Context context) {
        Intent intent = new Intent("com.samsung.android.sm.battery.appsleepinchina.REMIND_ALARM");
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 4103, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
            pendingIntent.cancel();
        }
    }

    /** Leaves the local policy: the policy is off and the app power switch is back to "1". */
    public static void adjustChinaPolicyBackToManual(Context context) {
        Log.i(TAG, "adjustChinaPolicyBackToManual()");
        BatteryDBUtils.putValue(context.getContentResolver(), "appsleep_in_other_country", "0");
        BatteryDBUtils.putValue(context.getContentResolver(), "spcm_switch", "1");
    }

    /**
     * Records the state of the policy prompt ("china_policy_broadcast_state"): 0 once the user
     * has chosen, so SIM changes no longer bring the prompt back.
     */
    public static void updatePolicyMode(Context context, int mode) {
        BatteryDBUtils.putValue(context.getContentResolver(), "china_policy_broadcast_state", String.valueOf(mode));
    }
}
