package autoreset;

import android.content.Context;

import reboot.history.WelvoLioDbHelper;

/** Reads whether an alarm is set from the flag its scheduler keeps under the given key. */
public final class AlarmScheduleChecker {
    private AlarmScheduleChecker() {
    }

    public static boolean isAlarmScheduled(Context context, String key) {
        return WelvoLioDbHelper.getBoolean(context.getContentResolver(), key, false);
    }
}
