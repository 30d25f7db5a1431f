package com.samsung.android.sm.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

import java.util.Calendar;

/**
 * Alarms of the battery deterioration notice: the notice is shown in the daytime, at the next 10:00, by a
 * broadcast to the app's own receiver.
 */
public final class AlarmScheduler {
    private static final String TAG = "AlarmScheduler";
    private static final int NOTICE_HOUR = 10;

    private AlarmScheduler() {
    }

    /** The next 10:00 after now. */
    public static Calendar getCalendar(Context context) {
        return nextTimeOfDay(NOTICE_HOUR, 0);
    }

    /** The next hour:minute after now: today while it is still ahead, else tomorrow. */
    public static Calendar nextTimeOfDay(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        Calendar calendar = (Calendar) now.clone();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (!calendar.after(now)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar;
    }

    /** Sends intent to the app's own receivers at the calendar's time; requestCode keeps the alarms apart. */
    public static void setAlarm(Context context, Calendar calendar, Intent intent, int requestCode) {
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        SemLog.i(TAG, "alarm " + requestCode + " at " + calendar.getTime());
    }

    /** The alarm of action at the next notice time. */
    public static void schedule(Context context, String action, int requestCode) {
        setAlarm(context, getCalendar(context), new Intent(action), requestCode);
    }
}
