package app.zalbemex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms of the auto care jobs, one per request id. The trigger time (in seconds) is kept in the
 * "alarm_util" preferences so the test menu can read it back.
 */
public final class AlarmUtil {
    public static final String PREFS = "alarm_util";
    /** Action prefix of the alarms; the request id follows it. */
    public static final String ACTION_PREFIX = "com.samsung.android.sm.ALARM_";

    private AlarmUtil() {
    }

    private static PendingIntent pendingIntent(Context context, int requestId, int flags) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ACTION_PREFIX + requestId);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, requestId, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Sets the alarm of requestId at triggerSeconds (epoch seconds). */
    public static void setAlarm(Context context, int requestId, long triggerSeconds) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.set(AlarmManager.RTC_WAKEUP, triggerSeconds * Const.MILLISECOND,
                    pendingIntent(context, requestId, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        recordAlarm(context, requestId, triggerSeconds);
    }

    /** Records triggerSeconds for requestId without setting an alarm. */
    public static void recordAlarm(Context context, int requestId, long triggerSeconds) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("alarm_" + requestId, triggerSeconds).apply();
    }

    public static void cancelAlarm(Context context, int requestId) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = pendingIntent(context, requestId, PendingIntent.FLAG_NO_CREATE);
        if (am != null && pi != null) {
            am.cancel(pi);
            pi.cancel();
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .remove("alarm_" + requestId).apply();
    }

    /** The stored trigger time of requestId in epoch seconds, 0 when none is set. */
    public static long readAlarm(Context context, int requestId) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("alarm_" + requestId, 0L);
    }
}
