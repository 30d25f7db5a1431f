package app.scheduler;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Random;

import alarm.RandomTimeAlarm;
import app.cylevia.SecurityPrefs;

/**
 * The stored time of one scheduled job, and the alarm that starts it; the kind fixes which job and which
 * preferences file:
 * 7 auto optimization ("pref_sm_security", auto_opt_* keys; extra is its SecurityPrefs, getSize and getTotal pick
 * a random hour and minute),
 * 8 the reboot for a display issue ("display_reboot"; removeRange spreads the reboot over the hour after a time),
 * 9 the auto reset settings ("pref_sm_security"; state, editor and resolver, getIntPref reads a stored value).
 */
public final class SettingsScheduler implements RandomTimeAlarm {
    private static final String TAG = "SettingsScheduler";

    public final int kind;
    public final Context context;
    /** The preferences file of the kind. */
    public final Object state;
    /** One editor over state, shared by the callers. */
    public final Object editor;
    /** Kind 7: the security preferences the auto optimization times are kept in. */
    public final Object extra;
    public final Object resolver;
    private final Random hourRandom = new Random();
    private final Random minuteRandom = new Random();

    public SettingsScheduler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        SharedPreferences prefs = context.getSharedPreferences(kind == 8 ? "display_reboot" : "pref_sm_security", Context.MODE_PRIVATE);
        this.state = prefs;
        this.editor = prefs.edit();
        this.extra = kind == 7 ? new SecurityPrefs(context) : null;
        this.resolver = context.getContentResolver();
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) this.state;
    }

    /** The stored int under key, or def when none (or another type) is stored. */
    public int getIntPref(int def, String key) {
        try {
            return prefs().getInt(key, def);
        } catch (ClassCastException e) {
            Log.w(TAG, "not an int: " + key, e);
            return def;
        }
    }

    /** A random hour of the auto optimization, 1 to 4. */
    public int getSize() {
        return this.hourRandom.nextInt(4) + 1;
    }

    /** A random minute of the auto optimization, 0 to 59. */
    public int getTotal() {
        return this.minuteRandom.nextInt(60);
    }

    /**
     * Kind 8: the display issue reboot runs at a random moment of the hour after hour:minute, so that devices do
     * not all restart at once; the moment is stored as its hour, minute and second.
     */
    public void removeRange(int hour, int minute) {
        int total = minute + this.minuteRandom.nextInt(60);
        prefs().edit()
                .putInt("key_display_issue_reset_random_time_hour", (hour + total / 60) % 24)
                .putInt("key_display_issue_reset_random_time_min", total % 60)
                .putInt("key_display_issue_reset_random_time_second", this.hourRandom.nextInt(60))
                .commit();
    }

    @Override
    public int getHour() {
        if (this.kind == 8) {
            return getIntPref(3, "key_display_issue_reset_random_time_hour");
        }
        return getIntPref(3, this.kind == 7 ? "auto_opt_time_hour" : "key_auto_reset_time_hour");
    }

    @Override
    public int getMinute() {
        if (this.kind == 8) {
            return getIntPref(30, "key_display_issue_reset_random_time_min");
        }
        return getIntPref(0, this.kind == 7 ? "auto_opt_time_min" : "key_auto_reset_time_min");
    }

    @Override
    public int getDayOfWeek() {
        return -1;
    }

    @Override
    public int getDayOfMonth() {
        return -1;
    }

    @Override
    public void setTime(int hour, int minute) {
        if (this.kind == 8) {
            removeRange(hour, minute);
            return;
        }
        String prefix = this.kind == 7 ? "auto_opt_time_" : "key_auto_reset_time_";
        prefs().edit().putInt(prefix + "hour", hour).putInt(prefix + "min", minute).commit();
    }

    /** Picks the random time again: for kind 8 within the hour after hour:minute, else a random hour and minute. */
    @Override
    public void updateTime(int hour, int minute) {
        if (this.kind == 8) {
            removeRange(hour, minute);
            return;
        }
        String prefix = this.kind == 7 ? "auto_opt_random_time_" : "key_auto_reset_random_time_";
        prefs().edit().putInt(prefix + "hour", getSize()).putInt(prefix + "min", getTotal()).commit();
    }

    @Override
    public void resetTime() {
        updateTime(3, 0);
    }

    /** True while no random time has been stored. */
    @Override
    public boolean isEmpty() {
        if (this.kind == 8) {
            return getIntPref(-1, "key_display_issue_reset_random_time_hour") == -1;
        }
        String prefix = this.kind == 7 ? "auto_opt_random_time_" : "key_auto_reset_random_time_";
        return getIntPref(-1, prefix + "hour") == -1 || getIntPref(-1, prefix + "min") == -1;
    }

    /**
     * Kind 8 fires the display issue reboot broadcast (request code 2355, the one the display issue manager looks
     * up), kind 9 the auto reset broadcast (2345), and kind 7 starts the auto optimization service (2352).
     */
    @Override
    public PendingIntent getPendingIntent() {
        if (this.kind == 7) {
            Intent intent = new Intent("com.samsung.android.sm.ACTION_AUTO_OPT_SERVICE");
            intent.setPackage(this.context.getPackageName());
            return PendingIntent.getService(this.context, getAlarmId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        Intent intent = new Intent(this.kind == 8
                ? "com.samsung.android.sm.ACTION_REBOOT_FOR_DISPLAY_ISSUE" : "com.samsung.android.sm.ACTION_AUTO_RESET");
        intent.setPackage(this.context.getPackageName());
        return PendingIntent.getBroadcast(this.context, getAlarmId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public int getAlarmId() {
        return this.kind == 8 ? 2355 : this.kind == 7 ? 2352 : 2345;
    }
}
