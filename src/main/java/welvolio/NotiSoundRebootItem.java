/*
 * Silences notification sound and vibration around a reboot and restores them afterwards.
 * beforeReboot saves the notification vibration intensity, the ringer mode and the notification
 * stream volume through WelvoLioDbHelper. It then sets a positive intensity to 0 and, in normal
 * ringer mode, the stream volume to 0. afterReboot schedules a one-off broadcast alarm and calls
 * restoreNotiSound, which puts saved values back only where the current value is still 0, then
 * marks them with -1. Both hooks skip this when key_reboot_type is 2, and clearState removes the
 * three saved keys.
 */
package welvolio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.util.SemLog;

import controls.ButtonStateUtils;

import anomaly.display.DisplayIssueRebootHandler;

import app.analytics.util.AppUtils;

import app.powermode.RebootEventLogger;

import java.util.Calendar;

import util.common.CommonUtils;

import reboot.history.WelvoLioDbHelper;

public final class NotiSoundRebootItem implements WelvoLioItem {
    /**
     * Used for system services, settings access and the event logger.
     */
    public final Context context;

    public NotiSoundRebootItem(Context context) {
        this.context = context;
    }

    /**
     * Builds a new handler on every call; the code here treats its second field as a
     * SharedPreferences.Editor and its third as a ContentResolver.
     */
    public final DisplayIssueRebootHandler settingsHolder() {
        return new DisplayIssueRebootHandler(context, 12);
    }

    @Override
    public void clearState() {
        // Each key gets its own editor from a fresh handler and its own commit.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) settingsHolder().second;
        editor.remove("key_auto_reset_ringer_mode");
        editor.commit();
        SharedPreferences.Editor editor1 = (SharedPreferences.Editor) settingsHolder().second;
        editor1.remove("key_auto_reset_noti_volume");
        editor1.commit();
        SharedPreferences.Editor editor2 = (SharedPreferences.Editor) settingsHolder().second;
        editor2.remove("key_auto_reset_noti_vibration");
        editor2.commit();
    }

    @Override
    public boolean beforeReboot() {
        // Collects one line of details, which is written through RebootEventLogger when the method
        // ends.
        StringBuilder logBuilder = new StringBuilder("NotiSoundBeforeReboot");
        SemLog.d("WelvoLioItemNotiSound", "getRebootType() " +
                WelvoLioDbHelper.getInt((ContentResolver) settingsHolder().third, "key_reboot_type", 1));
        // A missing type defaults to 1; type 2, which the log text calls a kernel reboot, returns
        // true without saving or muting anything.
        int rebootType = WelvoLioDbHelper.getInt((ContentResolver) settingsHolder().third,
                "key_reboot_type", 1);
        Context ctx = context;
        if (rebootType == 2) {
            SemLog.d("WelvoLioItemNotiSound", "noti save skip");
            logBuilder.append("reboot type : kernel. do not adjust volume / vibration");
            new RebootEventLogger(ctx, 8).logEvent(logBuilder.toString());
            return true;
        }
        Vibrator vibrator = (Vibrator) ctx.getApplicationContext().getSystemService("vibrator");
        // When AppUtils.hasVibrationType is true, vibration is neither saved nor changed.
        if (AppUtils.hasVibrationType(vibrator)) {
            logBuilder.append(", DC motor model. so save vibration skip");
        } else {
            try {
                // getInt without a default throws SettingNotFoundException when the setting is
                // missing; the catch below then stores -1.
                int vibIntensity = Settings.System.getInt(ctx.getContentResolver(),
                        "SEM_VIBRATION_NOTIFICATION_INTENSITY");
                logBuilder.append("|Vib=").append(vibIntensity);
                // The original intensity is stored before it is zeroed so restoreNotiSound can put
                // it back; an intensity already at 0 is left alone.
                WelvoLioDbHelper.setValue((ContentResolver) settingsHolder().third,
                        "key_auto_reset_noti_vibration", Integer.valueOf(vibIntensity));
                if (vibIntensity > 0) {
                    try {
                        // A failed write is only logged; restore then finds a nonzero current
                        // intensity and skips.
                        Settings.System.putInt(ctx.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY", 0);
                    } catch (Exception e) {
                        SemLog.e("WelvoLioItemNotiSound", "Failed to set SEM_VIBRATION_NOTIFICATION_INTENSITY", e);
                    }
                }
                ButtonStateUtils.refresh(ctx);
            } catch (Settings.SettingNotFoundException e) {
                // -1 fails restoreNotiSound's savedVib > 0 test, so nothing is restored.
                WelvoLioDbHelper.setValue((ContentResolver) settingsHolder().third,
                        "key_auto_reset_noti_vibration", -1);
                logBuilder.append("|VibSettingNotFound");
            }
        }
        AudioManager audioManager = (AudioManager) ctx.getSystemService("audio");
        int ringerMode = audioManager.getRingerMode();
        // The ringer mode is saved in every case, and restoreNotiSound reads it back as a restore
        // condition.
        WelvoLioDbHelper.setValue((ContentResolver) settingsHolder().third,
                "key_auto_reset_ringer_mode", Integer.valueOf(ringerMode));
        logBuilder.append(",RingerMode=").append(ringerMode);
        int streamVol = audioManager.getStreamVolume(5);
        logBuilder.append(",Vol=").append(streamVol);
        // Only RINGER_MODE_NORMAL (2) saves and mutes stream 5, AudioManager.STREAM_NOTIFICATION:
        // volume 7 is stored as 7 and the stream is set to 0. Other modes store -1, so no volume
        // is restored later.
        if (ringerMode == 2) {
            WelvoLioDbHelper.setValue((ContentResolver) settingsHolder().third,
                    "key_auto_reset_noti_volume", Integer.valueOf(streamVol));
            // The flags are the value CommonUtils looks up for the FLAG_SKIP_RINGER_MODES field,
            // with 0 given as the default.
            audioManager.setStreamVolume(5, 0, (Integer) CommonUtils.getFieldValueOrDefault(
                    AudioManager.class, 0,
                    CommonUtils.getDeclaredFieldSafely(AudioManager.class, "FLAG_SKIP_RINGER_MODES")));
            logBuilder.append(",Muted");
        } else {
            WelvoLioDbHelper.setValue((ContentResolver) settingsHolder().third,
                    "key_auto_reset_noti_volume", -1);
            logBuilder.append(",DoNothing");
        }
        new RebootEventLogger(ctx, 8).logEvent(logBuilder.toString());
        return true;
    }

    @Override
    public void afterReboot() {
        Log.i("WelvoLioItemNotiSound", "afterReboot");
        StringBuilder logBuilder = new StringBuilder("NotiSoundAfterReboot");
        // Same type check as beforeReboot: type 2 only logs and returns, so neither the alarm nor
        // the restore runs.
        int rebootType = WelvoLioDbHelper.getInt((ContentResolver) settingsHolder().third,
                "key_reboot_type", 1);
        Context ctx = context;
        if (rebootType == 2) {
            logBuilder.append("reboot type : kernel. do not adjust volume / vibration");
            SemLog.d("WelvoLioItemNotiSound", "noti restore skip");
            new RebootEventLogger(ctx, 8).logEvent(logBuilder.toString());
            return;
        }
        Intent intent = new Intent("com.samsung.android.sm.ACTION_SILENT_NOTI_CONFIG");
        intent.setPackage(ctx.getPackageName());
        // FLAG_CANCEL_CURRENT replaces an earlier pending broadcast with the same request code and
        // intent, and setPackage keeps the broadcast inside this app.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 2353, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Adds one minute to the current wall-clock time. The exact RTC alarm below fires once at
        // that time.
        calendar.add(Calendar.MINUTE, 1);
        ((AlarmManager) ctx.getSystemService("alarm")).setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        SemLog.d("WelvoLioItemNotiSound", "Alarm Registered at " + calendar.getTime());
        logBuilder.append("|AlarmRegistered");
        new RebootEventLogger(ctx, 8).logEvent(logBuilder.toString());
        // Restoring happens right away, not when the alarm fires.
        restoreNotiSound();
    }

    public final void restoreNotiSound() {
        // Stays -1 when the setting is missing, which fails the currentVib == 0 test below.
        int currentVib = -1;
        StringBuilder logBuilder = new StringBuilder("|RestoreNotiSound,Current=");
        Context ctx = context;
        AudioManager audioManager = (AudioManager) ctx.getSystemService("audio");
        int currentVol = audioManager.getStreamVolume(5);
        // An absent volume reads as 0 and an absent ringer mode as 2, so missing data alone never
        // triggers a restore.
        int savedVol = WelvoLioDbHelper.getInt((ContentResolver) settingsHolder().third,
                "key_auto_reset_noti_volume", 0);
        int ringerMode = WelvoLioDbHelper.getInt((ContentResolver) settingsHolder().third,
                "key_auto_reset_ringer_mode", 2);
        logBuilder.append(currentVol).append(",Saved=").append(savedVol).append(",RingerMode = ").append(ringerMode);
        // Restores only if the stream is still muted: saved 7 with current 0 sets it to 7, but a
        // volume already raised to 3 is kept.
        if (currentVol == 0 && savedVol > 0 && ringerMode == 2) {
            audioManager.setStreamVolume(5, savedVol, (Integer) CommonUtils.getFieldValueOrDefault(
                    AudioManager.class, 0,
                    CommonUtils.getDeclaredFieldSafely(AudioManager.class, "FLAG_SKIP_RINGER_MODES")));
            logBuilder.append(",Restored");
        } else {
            logBuilder.append(",NotRestored");
        }
        // Reset to -1 whether or not a restore happened, so a second call restores nothing.
        WelvoLioDbHelper.setValue((ContentResolver) settingsHolder().third,
                "key_auto_reset_noti_volume", -1);
        Vibrator vibrator = (Vibrator) ctx.getApplicationContext().getSystemService("vibrator");
        if (AppUtils.hasVibrationType(vibrator)) {
            logBuilder.append(", DC motor model. so restore vibration skip");
        } else {
            try {
                currentVib = Settings.System.getInt(ctx.getContentResolver(),
                        "SEM_VIBRATION_NOTIFICATION_INTENSITY");
            } catch (Settings.SettingNotFoundException e) {
                Log.e("WelvoLioItemNotiSound", "snfe", e);
            }
            int savedVib = WelvoLioDbHelper.getInt((ContentResolver) settingsHolder().third,
                    "key_auto_reset_noti_vibration", 0);
            logBuilder.append("|RestoreNotiVib,current=").append(currentVib).append(",saved=").append(savedVib);
            // Vibration follows the same rule: only a current 0 with a saved positive value is
            // restored.
            if (currentVib == 0 && savedVib > 0) {
                try {
                    Settings.System.putInt(ctx.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY", savedVib);
                    Log.i("WelvoLioItemNotiSound", "v restored" + savedVib);
                    logBuilder.append(",Restored");
                } catch (Exception e) {
                    SemLog.e("WelvoLioItemNotiSound", "Failed to set SEM_VIBRATION_NOTIFICATION_INTENSITY", e);
                }
            } else {
                logBuilder.append(",NotRestored");
            }
            // Cleared only on the path that handles vibration; when hasVibrationType is true, the
            // key is left as it is.
            WelvoLioDbHelper.setValue((ContentResolver) settingsHolder().third,
                    "key_auto_reset_noti_vibration", -1);
        }
        new RebootEventLogger(ctx, 8).logEvent(logBuilder.toString());
    }
}
