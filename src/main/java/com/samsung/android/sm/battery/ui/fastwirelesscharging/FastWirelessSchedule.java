package com.samsung.android.sm.battery.ui.fastwirelesscharging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * The night schedule of fast wireless charging: the time it turns off (start) and the time it
 * turns back on (end), kept as minutes of the day in the "fast_wireless_charging" preferences.
 */
public class FastWirelessSchedule {
    static final String PREFS = "fast_wireless_charging";
    static final String KEY_START = "schedule_start_minutes";
    static final String KEY_END = "schedule_end_minutes";
    private static final int DEFAULT_START = 23 * 60;
    private static final int DEFAULT_END = 7 * 60;

    private final SharedPreferences prefs;

    public FastWirelessSchedule(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Calendar getStartTime() {
        return toCalendar(prefs.getInt(KEY_START, DEFAULT_START));
    }

    public Calendar getEndTime() {
        return toCalendar(prefs.getInt(KEY_END, DEFAULT_END));
    }

    private static Calendar toCalendar(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, minutes / 60);
        calendar.set(Calendar.MINUTE, minutes % 60);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
