package base.sm.app.core.battery.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Log;

import app.battery.rut.RutUtils;

import com.samsung.android.sm.battery.service.BatteryLifeOptimizeNotificationService;
import com.samsung.android.sm.common.AppVersionPrefs;

/**
 * Battery life optimize: the device state that decides whether the suggestion is due (usage time a
 * full charge gives, and the three settings the optimization lowers: manual brightness above 180,
 * screen timeout above 30 s, media volume above 7), and the alarms that bring the notification
 * service (a day later, or a minute in test mode).
 */
public final class BatteryStateUtil {
    private static final String TAG = "BatteryStateUtil";

    private BatteryStateUtil() {
    }

    /** Whole hours a full charge gives at the current use; 0 when unknown. */
    public static Long getRunTimeHours(Context context) {
        long minutes = RutUtils.getDefaultRemainingTime(context);
        return minutes > 0 ? minutes / 60L : 0L;
    }

    /** At least one of the settings the optimization lowers is above its optimized value. */
    public static boolean isValidSettingCondition(Context context) {
        boolean brightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode", 0) != 1
                && Settings.System.getInt(context.getContentResolver(), "screen_brightness", 0) > 180;
        boolean timeout = Settings.System.getInt(context.getContentResolver(), "screen_off_timeout", 0) > 30000;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean volume = audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 7;
        Log.i(TAG, "isValidSettingCondition brightness=" + brightness + " timeout=" + timeout + " volume=" + volume);
        return brightness || timeout || volume;
    }

    /** The user's settings still leave something to optimize. */
    public static boolean isUserSettingEnabled(Context context) {
        return isValidSettingCondition(context);
    }

    /** The notification is pending and its alarm set. */
    public static void registerNotification(Context context) {
        AppVersionPrefs.getInstance(context).setNotificationPending(true);
        registerBatteryLifeOptimizeAlarm(context);
    }

    /** Test mode: the check runs again in a minute. */
    public static void rescheduleCheck(Context context) {
        setAlarm(context, false, 60L * 1000L);
    }

    /** Test mode: the notification is posted in a minute. */
    public static void scheduleNotificationAlarm(Context context) {
        setAlarm(context, true, 60L * 1000L);
    }

    public static void registerBatteryLifeOptimizeAlarm(Context context) {
        setAlarm(context, false, AlarmManager.INTERVAL_DAY);
        AppVersionPrefs.getInstance(context).putBoolean("battery_life_optimize_alarm_registered", true);
    }

    /** Test mode: the check alarm in a minute. */
    public static void registerBatteryLifeOptimizeTestAlarm(Context context) {
        setAlarm(context, false, 60L * 1000L);
        AppVersionPrefs.getInstance(context).putBoolean("battery_life_optimize_alarm_registered", true);
    }

    /** Run time a full charge gives at the current use, in whole hours (0 when unknown). */
    public static Long getRutValue(Context context) {
        return getRunTimeHours(context);
    }

    public static boolean isAutoBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode", 0) == 1;
    }

    public static int getBrightnessLevel(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "screen_brightness", 0);
    }

    /** The settings optimization ran. */
    public static void markOptimized(Context context) {
        AppVersionPrefs.getInstance(context).putBoolean("battery_optimize_settings_done", true);
    }

    /** The daily alarm that starts the settings optimization service. */
    public static void registerBatteryOptimizeSettingsAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                    AlarmManager.INTERVAL_DAY, optimizeSettingsIntent(context));
        }
        Log.i(TAG, "registerBatteryOptimizeSettingsAlarm");
    }

    public static void resetBatteryOptimizeSettingsAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(optimizeSettingsIntent(context));
        }
    }

    private static PendingIntent optimizeSettingsIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.samsung.android.sm.battery.service.BatteryOptimizeService");
        intent.setAction("com.samsung.android.sm.ACTION_START_BATTERY_OPTIMIZE_SERVICE");
        return PendingIntent.getService(context, 4002, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void setAlarm(Context context, boolean forNotification, long delay) {
        Intent intent = new Intent(context, BatteryLifeOptimizeNotificationService.class);
        intent.putExtra("forBLONotification", forNotification);
        PendingIntent pendingIntent = PendingIntent.getService(context, forNotification ? 4001 : 4000, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
        }
        Log.i(TAG, "alarm in " + delay + " ms, forBLONotification=" + forNotification);
    }
}
