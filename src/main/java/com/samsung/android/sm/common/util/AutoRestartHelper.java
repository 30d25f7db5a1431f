package com.samsung.android.sm.common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.PowerManager;
import android.provider.Settings;

import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.NotificationUtil;
import com.samsung.android.util.SemLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import reboot.history.WelvoLioDbHelper;
import welvolio.FilePermissionUtil;

/**
 * Auto restart and the other silent resets: their alarms, whether a reset may run now, and what
 * is kept across the silent reboot (the marker file the platform reads, the notification sound
 * and the mobile data question, restored after boot). The auto restart settings are rows of the
 * auto restart data provider. An instance is the auto restart schedule of autoreset's helper.
 */
public class AutoRestartHelper extends autoreset.AutoRestartHelper {
    private static final String TAG = "AutoRestartHelper";
    private static final String ACTION_AUTO_RESET = "com.samsung.android.sm.ACTION_AUTO_RESET";
    private static final int CODE_AUTO_RESET = 2345;
    private static final String ACTION_AUTO_OPT = "com.samsung.android.sm.service.ACTION_AUTO_OPT_SERVICE";
    private static final int CODE_AUTO_OPT = 2352;
    private static final String ACTION_BURN_IN = "com.samsung.android.sm.ACTION_ABC_SOLUTION";
    private static final int CODE_BURN_IN = 2355;
    private static final String ACTION_DETERIORATION = "com.samsung.android.sm.ACTION_BATTERY_DETERIORATION_NOTI";
    private static final int CODE_DETERIORATION = 2357;
    private static final int CODE_RESET_RETRY = 2358;
    private static final int NOTI_ABNORMAL_RESET = 18;
    private static final String SILENT_DIR = "/efs/sec_efs/auto_reboot/";
    private static final String SILENT_FILE = "silence_LCDoff.txt";

    /** The application context of the last caller: the silent-reset steps that take none use it. */
    private static Context appContext;
    private static String lastResetReason;

    public AutoRestartHelper(Context context) {
        super(context);
    }

    private static Context remember(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext;
    }

    private static ContentResolver resolver(Context context) {
        return context.getContentResolver();
    }

    // ---- settings ----

    public static boolean isAutoResetEnabled(Context context) {
        remember(context);
        return WelvoLioDbHelper.getBoolean(resolver(context), "key_auto_reset_enabled", false)
                && WelvoLioDbHelper.getInt(resolver(context), "key_auto_reset_multi_day", 0) != 0;
    }

    public static boolean isAutoRestartEnabled(Context context) {
        return isAutoResetEnabled(context);
    }

    /** The repeat days (one hex digit a weekday, AutoRebootAlarmScheduler.DAY_BITS) as text. */
    public static String getAutoRestartDays(Context context) {
        return String.valueOf(WelvoLioDbHelper.getInt(resolver(context), "key_auto_reset_multi_day", 0));
    }

    // ---- alarms ----

    private static PendingIntent broadcast(Context context, String action, int code) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static PendingIntent service(Context context, String action, int code) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        return PendingIntent.getService(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Actions ending in _SERVICE start a service; the others are broadcasts to the app's receiver. */
    private static PendingIntent pending(Context context, String action, int code) {
        return action.endsWith("_SERVICE") ? service(context, action, code) : broadcast(context, action, code);
    }

    private static void setAlarm(Context context, long time, PendingIntent pi) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pi);
        SemLog.d(TAG, "alarm at " + time);
    }

    public static void registerAlarm(Context context, long time, Intent intent, int code) {
        setAlarm(context, time, PendingIntent.getBroadcast(context, code, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public static void cancelAlarm(Context context, String action, int code) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pending(context, action, code));
    }

    /** The next time at hour:minute, on one of the DAY_BITS days (all days when none is set). */
    private static long nextTime(int hour, int minute, int dayBits) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 8; i++) {
            boolean dayOk = dayBits == 0 || (dayBits & DAY_BITS[calendar.get(Calendar.DAY_OF_WEEK) - 1]) != 0;
            if (dayOk && calendar.getTimeInMillis() > now) {
                break;
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    public static void registerAutoResetAlarm(Context context) {
        ContentResolver cr = resolver(context);
        long time = nextTime(WelvoLioDbHelper.getInt(cr, "key_auto_reset_time_hour", 3),
                WelvoLioDbHelper.getInt(cr, "key_auto_reset_time_min", 0),
                WelvoLioDbHelper.getInt(cr, "key_auto_reset_multi_day", 0));
        setAlarm(context, time, broadcast(context, ACTION_AUTO_RESET, CODE_AUTO_RESET));
        new AutoRestartHelper(context).run();
    }

    public static void setAutoResetAlarm(Context context, String caller) {
        SemLog.d(caller, "set auto reset alarm");
        registerAutoResetAlarm(context);
    }

    public static void cancelAutoResetAlarm(Context context, String caller) {
        SemLog.d(caller, "cancel auto reset alarm");
        cancelAlarm(context, ACTION_AUTO_RESET, CODE_AUTO_RESET);
    }

    /** A skipped auto reset waits for its next day. */
    public static void rescheduleAutoReset(Context context) {
        cancelAlarm(context, ACTION_AUTO_RESET, CODE_AUTO_RESET);
        if (isAutoResetEnabled(context)) {
            registerAutoResetAlarm(context);
        }
    }

    /** Daily, at the auto optimization time (3:00 unless set). */
    public static void registerAutoOptimizeAlarm(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("sm_setting", Context.MODE_PRIVATE);
        long time = nextTime(prefs.getInt("auto_optimization_hour", 3), prefs.getInt("auto_optimization_min", 0), 0);
        setAlarm(context, time, service(context, ACTION_AUTO_OPT, CODE_AUTO_OPT));
    }

    /** A dropped optimization runs again at its next time. */
    public static void onAutoOptimizationDropped(Context context) {
        cancelAlarm(context, ACTION_AUTO_OPT, CODE_AUTO_OPT);
        registerAutoOptimizeAlarm(context);
    }

    /** The burn-in reset check comes back a day later. */
    public static void registerBurnInSolutionAlarm(Context context) {
        setAlarm(context, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, broadcast(context, ACTION_BURN_IN, CODE_BURN_IN));
    }

    public static void registerBatteryDeteriorationAlarm(Context context) {
        showNotification(context, ACTION_DETERIORATION, CODE_DETERIORATION);
    }

    /** The notice is raised by its broadcast at the next 10:00, in the day when it is seen. */
    public static void showNotification(Context context, String action, int code) {
        setAlarm(context, nextTime(10, 0, 0), broadcast(context, action, code));
    }

    // ---- may a reset run now ----

    public static boolean isScreenOff(Context context) {
        return !((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    private static boolean isInCall(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getMode() != AudioManager.MODE_NORMAL;
    }

    /** A silent reset waits while the device is in use: screen on or a call going on. */
    public static boolean isResetPostponed(Context context, String reason) {
        remember(context);
        lastResetReason = reason;
        boolean postponed = !isScreenOff(context) || isInCall(context);
        SemLog.d(reason, "reset postponed : " + postponed);
        return postponed;
    }

    public static boolean shouldSkipAutoReset(Context context, String caller) {
        remember(context);
        boolean skip = !isAutoResetEnabled(context) || !isScreenOff(context) || isInCall(context);
        SemLog.d(caller, "skip auto reset : " + skip);
        return skip;
    }

    /** The postponed reset is asked for again in an hour. */
    public static void notifyPendingReset(Context context) {
        String action = "BurnInSolutionResetService".equals(lastResetReason)
                ? "com.samsung.android.sm.ACTION_BURN_IN_SOLUTION_RESET" : "com.samsung.android.sm.ACTION_ABNORMAL_RESET";
        setAlarm(context, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, broadcast(context, action, CODE_RESET_RETRY));
    }

    /** A new abnormal reset notice replaces the one still shown. */
    public static void prepareAbnormalResetNotification(Context context) {
        NotificationUtil.cancel(NOTI_ABNORMAL_RESET, context);
    }

    public static void saveResetReason(Context context, String reason) {
        context.getSharedPreferences("sm_setting", Context.MODE_PRIVATE).edit().putString("last_reset_reason", reason).apply();
    }

    public static void logResetHistory(Context context, String reason) {
        WelvoLioDbHelper.insertValue(resolver(context), "key_auto_care_reset_last_time", String.valueOf(System.currentTimeMillis()));
        SemLog.i(reason, "silent reset at " + System.currentTimeMillis());
    }

    // ---- across the silent reboot ----

    /** Writes the marker that makes the platform reboot silently (screen stays off). */
    public static boolean createSilentResetFile() {
        File dir = new File(SILENT_DIR);
        if (!dir.exists() && !dir.mkdir()) {
            SemLog.e(TAG, "Directory is not created : " + SILENT_DIR);
            return false;
        }
        File file = new File(dir, SILENT_FILE);
        if (!file.exists()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[1]);
                out.flush();
                out.getFD().sync();
            } catch (IOException e) {
                SemLog.e(TAG, "efs writing fail", e);
                return false;
            }
        }
        FilePermissionUtil.setFilePermissions(dir, 504);
        FilePermissionUtil.setFilePermissions(file, 432);
        return file.exists();
    }

    /**
     * Before the silent reboot: the notification sound, vibration, ringer mode and the mobile data
     * question are kept; sound, vibration and the question are turned off so the reboot makes no
     * sound and asks nothing. The ringer mode is only kept for the restore's check.
     */
    public static void prepareSilentReset() {
        Context context = appContext;
        if (context == null) {
            return;
        }
        ContentResolver cr = resolver(context);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AppVersionPrefs.getInstance(context).setOriginalNotiVolume(am.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        WelvoLioDbHelper.setValue(cr, "key_auto_reset_ringer_mode", am.getRingerMode());
        int vibration = Settings.System.getInt(cr, "SEM_VIBRATION_NOTIFICATION_INTENSITY", 0);
        WelvoLioDbHelper.setValue(cr, "key_auto_reset_noti_vibration", vibration);
        am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
        if (vibration > 0) {
            Settings.System.putInt(cr, "SEM_VIBRATION_NOTIFICATION_INTENSITY", 0);
        }
        int question = Settings.Global.getInt(cr, "mobile_data_question", 1);
        WelvoLioDbHelper.setValue(cr, "key_auto_reset_mobile_data_question", question);
        Settings.Global.putInt(cr, "mobile_data_question", 0);
    }

    public static void prepareWelvoLio() {
        prepareSilentReset();
    }

    /** After the silent reboot: the marker goes and the shared-restart flag is cleared. */
    public static void clearSilentResetState() {
        File file = new File(SILENT_DIR, SILENT_FILE);
        if (file.exists() && !file.delete()) {
            SemLog.w(TAG, "silent reset file not removed");
        }
        if (appContext != null) {
            AppVersionPrefs.getInstance(appContext).setAutoRestartShared(false);
        }
    }

    /** The notification sound comes back a minute after boot. */
    public static long getSilentNotiRestoreTime() {
        return System.currentTimeMillis() + 60_000L;
    }
}
