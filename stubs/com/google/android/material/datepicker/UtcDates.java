// Stand-in for Material UtcDates: calendars and date formats in UTC.
package com.google.android.material.datepicker;

import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;

import java.util.Calendar;
import java.util.Locale;

public class UtcDates {
    private UtcDates() {
    }

    public static java.util.TimeZone getTimeZone() {
        return java.util.TimeZone.getTimeZone("UTC");
    }

    /** A UTC calendar at the given calendar's time, or now; null gives now. */
    public static Calendar getUtcCalendarOf(Calendar other) {
        Calendar c = Calendar.getInstance(getTimeZone());
        if (other != null) {
            c.setTimeInMillis(other.getTimeInMillis());
        } else {
            c.clear();
            c.setTimeInMillis(System.currentTimeMillis());
        }
        return c;
    }

    /** Today at midnight, UTC. */
    public static Calendar getTodayCalendar() {
        Calendar now = Calendar.getInstance();
        Calendar today = getUtcCalendarOf(null);
        today.clear();
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return today;
    }

    /** A UTC format for a skeleton such as "yMMMd", in the locale's best order. */
    public static DateFormat getAndroidFormat(String skeleton, Locale locale) {
        DateFormat format = DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static SimpleDateFormat getSimpleFormat(String pattern, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
