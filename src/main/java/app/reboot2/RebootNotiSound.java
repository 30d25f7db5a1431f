/*
 * Saves and silences notification sound and vibration settings around a reboot, then puts them
 * back, through three RebootItem hooks that share state via the store returned by prefs().
 * beforeReboot records the vibration intensity, ringer mode and stream 5 volume under three keys,
 * sets a nonzero vibration intensity to 0 and, in ringer mode 2, sets the volume to 0. afterReboot
 * registers an exact one-shot broadcast alarm and then calls restoreNotiSound, which writes values
 * back only where they are still 0 and then marks them -1. When key_reboot_type reads 2, both
 * hooks only log.
 */
package app.reboot2;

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

import java.util.Calendar;

import app.compat.GlobalCompat;
import app.restart.RestartLogStore;
import app.scheduler.SettingsScheduler;
import app.util.SmUtils;
import app.util3.MiscUtils;
import reboot.history.WelvoLioDbHelper;

public final class RebootNotiSound implements RebootItem {

    private static final String TAG = "WelvoLioItemNotiSound";
    /**
     * A value of 2, which the log text calls kernel, makes both hooks skip their changes; it is
     * read with default 1 and never written here.
     */
    private static final String KEY_REBOOT_TYPE = "key_reboot_type";
    /**
     * Read by restoreNotiSound with default 2 and never reset there; only cleanup removes it.
     */
    private static final String KEY_AUTO_RESET_RINGER_MODE = "key_auto_reset_ringer_mode";
    /**
     * Holds the stream 5 volume, or -1 when ringer mode was not 2; restoreNotiSound resets it to
     * -1.
     */
    private static final String KEY_AUTO_RESET_NOTIFICATION_VOLUME = "key_auto_reset_noti_volume";
    /**
     * Holds the vibration intensity, or -1 when the setting is absent; it is reset to -1 after a
     * restore attempt.
     */
    private static final String KEY_AUTO_RESET_NOTIFICATION_VIBRATION = "key_auto_reset_noti_vibration";

    public final Context context;

    public RebootNotiSound(Context context) {
        this.context = context;
    }

    /**
     * Both exits return true and save the message built so far through RestartLogStore.
     */
    @Override
    public boolean beforeReboot() {
        StringBuilder msg = new StringBuilder("NotiSoundBeforeReboot");
        SemLog.d(TAG, "getRebootType() " + WelvoLioDbHelper.getInt((ContentResolver) prefs().resolver, KEY_REBOOT_TYPE, 1));

        if (WelvoLioDbHelper.getInt((ContentResolver) prefs().resolver, KEY_REBOOT_TYPE, 1) == 2) {
            SemLog.d(TAG, "noti save skip");
            msg.append("reboot type : kernel. do not adjust volume / vibration");
            new RestartLogStore(context, 9).saveConfig(msg.toString());
            return true;
        }

        // When isVibrationSupported is true, the intensity is neither saved nor changed, and
        // restoreNotiSound takes the same skip branch.
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService("vibrator");
        if (SmUtils.isVibrationSupported(vibrator)) {
            msg.append(", DC motor model. so save vibration skip");
        } else {
            try {
                // Without a default, getInt throws SettingNotFoundException for an absent setting,
                // which leads to the -1 branch.
                int current = Settings.System.getInt(context.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY");
                msg.append("|Vib=").append(current);
                // A 0 is stored too, but restore needs a saved value above 0, so 0 is never
                // written back.
                WelvoLioDbHelper.setValue((ContentResolver) prefs().resolver, KEY_AUTO_RESET_NOTIFICATION_VIBRATION, Integer.valueOf(current));
                if (current > 0) {
                    try {
                        Settings.System.putInt(context.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY", 0);
                    } catch (Exception e) {
                        SemLog.e(TAG, "Failed to set SEM_VIBRATION_NOTIFICATION_INTENSITY", e);
                    }
                }
                GlobalCompat.vibrate(context);
            } catch (Settings.SettingNotFoundException e2) {
                WelvoLioDbHelper.setValue((ContentResolver) prefs().resolver, KEY_AUTO_RESET_NOTIFICATION_VIBRATION, -1);
                msg.append("|VibSettingNotFound");
            }
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();
        WelvoLioDbHelper.setValue((ContentResolver) prefs().resolver, KEY_AUTO_RESET_RINGER_MODE, ringerMode);
        msg.append(",RingerMode=").append(ringerMode);

        int vol = am.getStreamVolume(5);
        msg.append(",Vol=").append(vol);
        // Only ringer mode 2 saves and mutes the volume; for example, volume 7 stores 7 and sets
        // 0. Any other mode stores -1, which fails the restore test.
        if (ringerMode == 2) {
            WelvoLioDbHelper.setValue((ContentResolver) prefs().resolver, KEY_AUTO_RESET_NOTIFICATION_VOLUME, Integer.valueOf(vol));
            // The flags are the int found by name in AudioManager's FLAG_SKIP_RINGER_MODES field
            // through MiscUtils.
            int flagSkipRingerModes = ((Integer) MiscUtils.readFieldSafely(AudioManager.class, 0, MiscUtils.findDeclaredField(AudioManager.class, "FLAG_SKIP_RINGER_MODES"))).intValue();
            am.setStreamVolume(5, 0, flagSkipRingerModes);
            msg.append(",Muted");
        } else {
            WelvoLioDbHelper.setValue((ContentResolver) prefs().resolver, KEY_AUTO_RESET_NOTIFICATION_VOLUME, -1);
            msg.append(",DoNothing");
        }

        new RestartLogStore(context, 9).saveConfig(msg.toString());
        return true;
    }

    @Override
    public void afterReboot() {
        Log.i(TAG, "afterReboot");
        StringBuilder msg = new StringBuilder("NotiSoundAfterReboot");

        if (WelvoLioDbHelper.getInt((ContentResolver) prefs().resolver, KEY_REBOOT_TYPE, 1) == 2) {
            msg.append("reboot type : kernel. do not adjust volume / vibration");
            SemLog.d(TAG, "noti restore skip");
            new RestartLogStore(context, 9).saveConfig(msg.toString());
            return;
        }

        Context context = this.context;
        // setPackage limits the broadcast to receivers inside this app's own package.
        Intent i = new Intent("com.samsung.android.sm.ACTION_SILENT_NOTI_CONFIG");
        String pkg = context.getPackageName();
        i.setPackage(pkg);
        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent with request code 2353
        // before the new one is made.
        int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2353, i, flags);

        Calendar cal = Calendar.getInstance();
        long now = System.currentTimeMillis();
        cal.setTimeInMillis(now);
        cal.add(12, 1);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        long triggerAtMillis = cal.getTimeInMillis();
        alarmManager.setExact(0, triggerAtMillis, pendingIntent);

        SemLog.d(TAG, "Alarm Registered at " + cal.getTime());
        msg.append("|AlarmRegistered");
        new RestartLogStore(context, 9).saveConfig(msg.toString());
        // The restore runs at once after registration and does not wait for the alarm's broadcast.
        restoreNotiSound();
    }

    /**
     * Each key is removed and committed through its own fresh prefs() editor; key_reboot_type
     * stays.
     */
    @Override
    public void cleanup() {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs().editor;
        editor.remove(KEY_AUTO_RESET_RINGER_MODE);
        editor.commit();
        SharedPreferences.Editor editor2 = (SharedPreferences.Editor) prefs().editor;
        editor2.remove(KEY_AUTO_RESET_NOTIFICATION_VOLUME);
        editor2.commit();
        SharedPreferences.Editor editor3 = (SharedPreferences.Editor) prefs().editor;
        editor3.remove(KEY_AUTO_RESET_NOTIFICATION_VIBRATION);
        editor3.commit();
    }

    /**
     * A saved value is written back only while the live one is still 0, so changes made after
     * reboot are kept; the saved values are then set to -1, so a second call restores nothing.
     */
    public void restoreNotiSound() {
        StringBuilder msg = new StringBuilder("|RestoreNotiSound,Current=");
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int current = am.getStreamVolume(5);
        // A missing volume reads 0 and fails the saved > 0 test; a missing ringer mode reads 2.
        int saved = WelvoLioDbHelper.getInt((ContentResolver) prefs().resolver, KEY_AUTO_RESET_NOTIFICATION_VOLUME, 0);
        int ringerMode = WelvoLioDbHelper.getInt((ContentResolver) prefs().resolver, KEY_AUTO_RESET_RINGER_MODE, 2);
        msg.append(current).append(",Saved=").append(saved).append(",RingerMode = ").append(ringerMode);
        // Example: current 0, saved 7, mode 2 restores 7; current 3 or saved -1 leaves the volume
        // alone.
        if (current == 0 && saved > 0 && ringerMode == 2) {
            int flagSkipRingerModes = ((Integer) MiscUtils.readFieldSafely(AudioManager.class, 0, MiscUtils.findDeclaredField(AudioManager.class, "FLAG_SKIP_RINGER_MODES"))).intValue();
            am.setStreamVolume(5, saved, flagSkipRingerModes);
            msg.append(",Restored");
        } else {
            msg.append(",NotRestored");
        }
        // Cleared on every path, whether or not the volume was restored.
        WelvoLioDbHelper.setValue((ContentResolver) prefs().resolver, KEY_AUTO_RESET_NOTIFICATION_VOLUME, -1);

        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService("vibrator");
        if (SmUtils.isVibrationSupported(vibrator)) {
            msg.append(", DC motor model. so restore vibration skip");
        } else {
            // -1 stands for an absent setting and fails the current2 == 0 test.
            int current2 = -1;
            try {
                current2 = Settings.System.getInt(context.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY");
            } catch (Settings.SettingNotFoundException e) {
                Log.e(TAG, "snfe", e);
            }
            int saved2 = WelvoLioDbHelper.getInt((ContentResolver) prefs().resolver, KEY_AUTO_RESET_NOTIFICATION_VIBRATION, 0);
            msg.append("|RestoreNotiVib,current=").append(current2).append(",saved=").append(saved2);
            // Example: saved 2 with current 0 writes 2; a saved 0 or -1, or a current above 0,
            // leaves it alone.
            if (current2 == 0 && saved2 > 0) {
                try {
                    Settings.System.putInt(context.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY", saved2);
                    Log.i(TAG, "v restored" + saved2);
                    msg.append(",Restored");
                } catch (Exception e2) {
                    SemLog.e(TAG, "Failed to set SEM_VIBRATION_NOTIFICATION_INTENSITY", e2);
                }
            } else {
                msg.append(",NotRestored");
            }
            WelvoLioDbHelper.setValue((ContentResolver) prefs().resolver, KEY_AUTO_RESET_NOTIFICATION_VIBRATION, -1);
        }
        new RestartLogStore(context, 9).saveConfig(msg.toString());
    }

    /**
     * Every call builds a new SettingsScheduler; callers cast its resolver or editor field
     * straight away.
     */
    public SettingsScheduler prefs() {
        return new SettingsScheduler(context, 9);
    }
}
