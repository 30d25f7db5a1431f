package com.samsung.android.sm.battery.ui.fastwirelesscharging;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.battery.BatterySettingUtils;

import java.util.Calendar;

/**
 * Fast wireless charging and its night schedule: whether the charging is on (the system setting),
 * whether the schedule holds it off now, and the daily alarms that start and end the schedule
 * (FastWirelessAlarmStartReceiver and FastWirelessAlarmEndReceiver).
 */
public class FastWirelessManager {
    private static final String TAG = "FastWirelessManager";
    private static final String KEY_SCHEDULE_ENABLED = "schedule_enabled";
    private static final String KEY_SCHEDULED_OFF = "scheduled_off";

    private final Context context;
    private final SharedPreferences prefs;

    public FastWirelessManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(FastWirelessSchedule.PREFS, Context.MODE_PRIVATE);
    }

    public boolean isFastWirelessEnabled() {
        return BatterySettingUtils.isWirelessFastChargingEnabled(context);
    }

    /** Holds fast wireless charging off (true) or lets it run again (false), telling the charging driver as the routines do. */
    public void setScheduledOff(boolean off) {
        prefs.edit().putBoolean(KEY_SCHEDULED_OFF, off).apply();
        Intent intent = new Intent("com.samsung.android.sm.ACTION_FAST_WIRELESS_CHARGING_CONTROL");
        intent.putExtra("write", off);
        context.sendBroadcast(intent);
        Log.d(TAG, "setScheduledOff:" + off);
    }

    public void setStartAlarm(boolean enable, int hour, int minute) {
        setAlarm(FastWirelessAlarmStartReceiver.class, 0, enable, hour, minute);
    }

    public void setEndAlarm(boolean enable, int hour, int minute) {
        setAlarm(FastWirelessAlarmEndReceiver.class, 1, enable, hour, minute);
    }

    /** After a reboot, arms both alarms again while the schedule is on. */
    public void restoreAlarm() {
        boolean scheduled = prefs.getBoolean(KEY_SCHEDULE_ENABLED, false);
        Log.i(TAG, "restoreAlarm schedule:" + scheduled);
        if (!scheduled || !isFastWirelessEnabled()) {
            return;
        }
        FastWirelessSchedule schedule = new FastWirelessSchedule(context);
        Calendar start = schedule.getStartTime();
        Calendar end = schedule.getEndTime();
        setStartAlarm(true, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        setEndAlarm(true, end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE));
    }

    private void setAlarm(Class<?> receiver, int requestCode, boolean enable, int hour, int minute) {
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        Intent intent = new Intent(context, receiver);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(pendingIntent);
        if (!enable) {
            return;
        }
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), pendingIntent);
    }
}
