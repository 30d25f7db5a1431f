package autoreset;

import android.content.ContentResolver;
import android.content.Context;

import reboot.history.WelvoLioDbHelper;

/** The auto reboot settings, stored as key/value rows of the auto restart data provider. */
public final class AutoRebootPrefs {
    public final ContentResolver resolver;
    /** The store the settings are read from (the same resolver). */
    public final ContentResolver prefs;
    public final Context context;

    public AutoRebootPrefs(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
        this.prefs = this.resolver;
    }

    public void putInt(int value, String key) {
        WelvoLioDbHelper.setValue(resolver, key, value);
    }

    public void setTime(int hour, int minute) {
        setResetTime(hour, minute);
    }

    public void setResetTime(int hour, int minute) {
        putInt(hour, "key_auto_reset_time_hour");
        putInt(minute, "key_auto_reset_time_min");
    }

    /** The days of the week to restart on, one hex digit each (Sunday 0x1000000 to Saturday 0x1); 0 when unset. */
    public int getMultiDay() {
        return WelvoLioDbHelper.getInt(resolver, "key_auto_reset_multi_day", 0);
    }

    /** The days the scheduled restart repeats on: the same day bits as getMultiDay. */
    public int getRepeatDays() {
        return getMultiDay();
    }
}
