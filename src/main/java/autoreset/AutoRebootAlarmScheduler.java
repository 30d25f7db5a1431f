package autoreset;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import com.samsung.android.util.SemLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import anomaly.display.BackgroundTask;
import reboot.history.WelvoLioDbHelper;

/**
 * Schedules the auto reboot: the days and time the user chose (kept in AutoRebootPrefs), the
 * distributed time (the chosen time plus a random offset of up to an hour, so devices do not all
 * restart at once) and the alarm that starts the auto reboot service at the next of them.
 */
public class AutoRebootAlarmScheduler {
    public static final String ACTION_AUTO_REBOOT = "com.samsung.android.sm.ACTION_AUTO_REBOOT";
    private static final String SERVICE = "com.samsung.android.sm.scheduled.reboot.autorestart.AutoRebootService";
    private static final int REQUEST_CODE = 2345;
    private static final String TAG = "AutoRebootAlarmScheduler";
    /** Day flags by Calendar day (Sunday first), one hex digit each. */
    public static final int[] DAY_BITS = {0x1000000, 0x100000, 0x10000, 0x1000, 0x100, 0x10, 0x1};

    public final Context context;
    public final AutoRebootPrefs prefs;
    /** Key of the flag telling whether the reboot alarm is set. */
    public final String alarmState = "key_auto_reboot_alarm_scheduled";

    /** Cancels the reboot alarm. */
    public final AlarmController alarmController = new AlarmController();

    public AutoRebootAlarmScheduler(Context context) {
        this.context = context;
        this.prefs = new AutoRebootPrefs(context);
    }

    public int getMultiDays() {
        return prefs.getMultiDay();
    }

    public int getHour() {
        return WelvoLioDbHelper.getInt(prefs.resolver, "key_auto_reset_time_hour", 3);
    }

    public int getMinute() {
        return WelvoLioDbHelper.getInt(prefs.resolver, "key_auto_reset_time_min", 0);
    }

    /** {hour, minute} of the chosen time (03:00 unless set). */
    public int[] getTimeValues() {
        return new int[]{getHour(), getMinute()};
    }

    /** Stores the time and its distributed time, and moves the alarm when auto reboot is on. */
    public void setTime(int hour, int minute) {
        prefs.setResetTime(hour, minute);
        new BackgroundTask(context, 10).randomizeTime(hour, minute);
        if (app.analytics.util.RebootUtils.isSilentAutoResetEnabled(context)) {
            updateAlarmSchedule(true);
        }
    }

    /** The chosen time in the device's time format. */
    public String getTimeText() {
        return DateFormat.getTimeFormat(context).format(timeToday().getTime());
    }

    public String getTimeLogValue() {
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(timeToday().getTime());
    }

    /** The chosen days, Sunday first, as seven digits (1 chosen, 0 not). */
    public String getDaysLogValue() {
        int days = getMultiDays();
        StringBuilder sb = new StringBuilder();
        for (int bit : DAY_BITS) {
            sb.append((days & bit) == bit ? '1' : '0');
        }
        return sb.toString();
    }

    /**
     * Chooses today as the only day and returns its column in the repeat buttons, which start at
     * the locale's first day of the week.
     */
    public int initDefaultDay() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        prefs.putInt(DAY_BITS[day], "key_auto_reset_multi_day");
        return (day - (calendar.getFirstDayOfWeek() - 1) + 7) % 7;
    }

    /** Back to the default days (today only). */
    public void reset() {
        initDefaultDay();
    }

    /** Turns auto reboot on or off and sets or cancels its alarm to match. */
    public void setEnabled(boolean enabled) {
        AutoRebootConfig.setAutoRebootEnabled(context, enabled);
        updateAlarmSchedule(enabled);
    }

    /** Sets the alarm at the next chosen day and time, or cancels it. */
    public void updateAlarmSchedule(boolean enabled) {
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, REQUEST_CODE,
                new Intent(ACTION_AUTO_REBOOT).setClassName(context, SERVICE),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        long next = enabled ? nextTime() : -1L;
        if (next > 0 && alarmManager != null) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, pendingIntent);
            SemLog.i(TAG, "alarm at " + next);
        } else {
            next = -1L;
            SemLog.i(TAG, "alarm cancelled");
        }
        WelvoLioDbHelper.setValue(prefs.resolver, alarmState, next > 0);
    }

    /** Writes the flag telling whether the reboot alarm is set. */
    public void setAlarmScheduled(boolean scheduled) {
        WelvoLioDbHelper.setValue(prefs.resolver, alarmState, scheduled);
    }

    /** Cancels the alarm that starts the auto reboot service. */
    public final class AlarmController {
        public void cancel() {
            AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
            if (alarmManager != null) {
                alarmManager.cancel(PendingIntent.getService(context, REQUEST_CODE,
                        new Intent(ACTION_AUTO_REBOOT).setClassName(context, SERVICE),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
        }
    }

    /** The distributed time as HH:mm, or "none" while it is unset. */
    public String getDistributedTime() {
        BackgroundTask task = new BackgroundTask(context, 10);
        int hour = task.getRandomHour();
        int minute = task.getRandomMinute();
        if (hour < 0 || minute < 0) {
            return "none";
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
    }

    private Calendar timeToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, getHour());
        calendar.set(Calendar.MINUTE, getMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The next chosen day at the distributed time (the chosen time while it is unset), after now;
     * -1 when no day is chosen.
     */
    private long nextTime() {
        int days = getMultiDays();
        long now = System.currentTimeMillis();
        Calendar calendar = timeToday();
        BackgroundTask task = new BackgroundTask(context, 10);
        if (task.getRandomHour() >= 0 && task.getRandomMinute() >= 0) {
            calendar.set(Calendar.HOUR_OF_DAY, task.getRandomHour());
            calendar.set(Calendar.MINUTE, task.getRandomMinute());
        }
        for (int i = 0; i < 8; i++) {
            int bit = DAY_BITS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            if ((days & bit) == bit && calendar.getTimeInMillis() > now) {
                return calendar.getTimeInMillis();
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return -1L;
    }

    /** Reports the auto restart switch, its days and its time to the status log. */
    public void sendStatusLog() {
        boolean enabled = app.analytics.util.RebootUtils.isSilentAutoResetEnabled(context);
        analytics.SALogger.sendSettingValue(context.getString(com.samsung.android.lool.R.string.statusID_AutoRestart_Switch), enabled ? "1" : "0");
        analytics.SALogger.sendSettingValue(context.getString(com.samsung.android.lool.R.string.statusID_AutoRestart_SetDays), getDaysLogValue());
        analytics.SALogger.sendSettingValue(context.getString(com.samsung.android.lool.R.string.statusID_AutoRestart_SetTime), getTimeLogValue());
    }
}
