/*
 * Turns times and durations into display and spoken strings. Most helpers take durations in whole
 * minutes and split them with getDays, getHoursOfDay and a modulo for minutes. formatDurationParts
 * then picks the resource string for the largest nonzero units. formatBatteryTime takes
 * milliseconds and converts them to minutes first. The clock-time helpers follow the device locale
 * and the 12/24-hour setting.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class TimeFormatUtils {

    public static String formatDate(long date) {
        Locale loc = Locale.getDefault();
        // The locale's best pattern for abbreviated month and day decides the field order and
        // separators.
        String bestpattern = DateFormat.getBestDateTimePattern(loc, "LLL/dd");
        SimpleDateFormat sdf = new SimpleDateFormat(bestpattern, loc);
        return sdf.format(new Date(date));
    }

    /**
     * time is in minutes. Whole days count only from 24 hours up: 1500 minutes is 25 hours, so 1
     * day. Negative input yields 0.
     */
    public static int getDays(long time) {
        int days = (int) (time / 60);
        if (days >= 24) {
            days = days / 24;
        } else {
            days = 0;
        }
        return days;
    }

    /**
     * Returns the hours left after whole days; below 24 hours the full hour count is returned.
     * 1500 minutes is 25 hours, so 1.
     */
    public static int getHoursOfDay(long time) {
        int hours = (int) (time / 60);
        if (hours >= 24) {
            hours = hours % 24;
        }
        return hours;
    }

    /**
     * Formats a two-hour slot that starts at hour today, in upper case. For hours 22 and 23 the
     * day is first stepped back, so adding two hours lands on the start's calendar date; hour 23
     * gives 23:00 to 01:00 of that date.
     */
    public static String formatHourRange(Context context, int hour) {
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        final long startTimeMs = cal.getTimeInMillis();

        if (cal.get(Calendar.HOUR_OF_DAY) >= 22) {
            cal.add(Calendar.DAY_OF_YEAR, -1);
        }
        cal.add(Calendar.HOUR_OF_DAY, 2);
        final long endTimeMs = cal.getTimeInMillis();

        return DateUtils.formatDateRange(context, startTimeMs, endTimeMs,
                DateUtils.FORMAT_SHOW_TIME).toUpperCase(Locale.getDefault());
    }

    public static String formatDuration(Context context, long mDuration) {
        final String durationString;
        // mDuration is in minutes, and anything below 1 shows as 0 minutes.
        if (mDuration < 1) {
            durationString = context.getString(R.string.minutes, 0);
        } else {
            durationString = formatDurationParts(context,
                    getDays(mDuration),
                    getHoursOfDay(mDuration),
                    (int) (mDuration % 60));
        }
        return durationString;
    }

    /**
     * Picks one resource string covering at most the two largest units. Days come with hours, or
     * the plural of days alone when hours is 0, with minutes dropped. Next are hours with minutes,
     * then hours alone, then minutes. Example: 1 day, 0 hours, 30 minutes shows only 1 day.
     */
    public static String formatDurationParts(Context context, int days, int hours, int minutes) {
        if (days >= 1) {
            if (hours >= 1) {
                return context.getResources().getString(R.string.day_hour_abb, days, hours);
            } else {
                return context.getResources().getQuantityString(R.plurals.days, days, days);
            }
        } else if (hours >= 1) {
            if (minutes >= 1) {
                return context.getResources().getString(R.string.hour_min_abb, hours, minutes);
            } else {
                return context.getResources().getString(R.string.hours, hours);
            }
        } else {
            return context.getResources().getString(R.string.minutes, (minutes < 1) ? 0 : minutes);
        }
    }

    /**
     * Format an hour of a day in 24/12 hour format.
     */
    public static String formatHourOfDay(Context context, int hour) {
        boolean is24hour = DateFormat.is24HourFormat(context);

        // When the platform reports 12-hour format, the TIME_12_24 system setting is also checked.
        // Only the string "24" switches to 24-hour, and null keeps 12-hour.
        if (!is24hour) {
            String _24hours = "24";
            String str = Settings.System
                    .getString(context.getContentResolver(),
                            Settings.System.TIME_12_24);

            if (str == null) {
                is24hour = false; // Time_12_24 field value null
            } else {
                is24hour = _24hours.equals(str);
            }
        }

        if (!is24hour) {
            // 12-hour mapping: hour 0 shows as 12 AM, 12 as 12 PM and 13 as 1 PM.
            if (hour < 12) {
                return context.getString(R.string.battery_graph_am,
                        hour == 0 ? 12 : hour);
            } else {
                return context.getString(R.string.battery_graph_pm,
                        hour <= 12 ? hour : hour - 12);
            }
        } else {
            // The 24-hour branch uses the locale's best hour-and-minute pattern, with minutes set
            // to 0.
            final Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, 0);
            return DateFormat.format(
                    DateFormat.getBestDateTimePattern(Locale.getDefault(), "Hm"), cal).toString();
        }
    }


    /**
     * totalTime is in minutes, and 0 or less reads as unavailable. Outside Japanese locales it
     * joins separate day, hour and minute phrases, and minutes are spoken only when there is no
     * whole day. Example: 1500 gives one day and one hour.
     */
    public static String getTtsTimeString(Context context, long totalTime) {
        String timeString = "";

        if (totalTime > 0) {
            int days = getDays(totalTime);
            int hours = getHoursOfDay(totalTime);
            int minutes = (int) (totalTime % 60);
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);

            // Any Japanese locale gets the compact form.
            if (locale != null && Locale.JAPANESE.getLanguage().equals(locale.getLanguage())) {
                timeString = formatDurationParts(context, days, hours, minutes);
            } else {
                StringBuilder stringBuilder = new StringBuilder("");
                if (days >= 1) {
                    if (days == 1) {
                        stringBuilder.append(context.getString(R.string.one_day)).append(" ");
                    } else {
                        stringBuilder.append(context.getString(R.string.more_days, days))
                                .append(" ");
                    }
                }
                if (hours >= 1) {
                    if (hours == 1) {
                        stringBuilder.append(context.getString(R.string.one_hour_no_minute)).
                                append(" ");
                    } else {
                        stringBuilder.append(context.getString(R.string.more_hours_no_minute, hours))
                                .append(" ");
                    }
                }
                if (days < 1 && minutes >= 1) {
                    if (minutes == 1) {
                        stringBuilder.append(" ").append(context.getString(R.string.no_hour_one_minute));
                    } else {
                        stringBuilder.append(" ").append(context.getString(R.string.no_hour_more_minutes, minutes));
                    }
                }
                timeString = stringBuilder.toString();
            }
        } else {
            timeString = context.getString(R.string.unavailable_text);
        }

        SemLog.v("TimeUtils", "getTtsTimeString. time = " + totalTime + " timeString " + timeString);
        return timeString;
    }

    /**
     * mTime is in milliseconds. Below 1 it shows 0 minutes, and below 60000 it shows the
     * less-than-one-minute text. Otherwise it is cut down to whole minutes: 5400000 ms is 90
     * minutes, shown with the hour-and-minute string as 1 and 30.
     */
    public static String formatBatteryTime(Context context, long mTime) {
        if (mTime < 1) {
            return context.getString(R.string.minutes, 0);
        }
        if (mTime < TimeUnit.MINUTES.toMillis(1)) {
            return context.getString(R.string.battery_graph_less_than_1m);
        }

        final long minutesRemaining = TimeUnit.MILLISECONDS.toMinutes(mTime);
        return formatDurationParts(context,
                getDays(minutesRemaining),
                getHoursOfDay(minutesRemaining),
                (int) (minutesRemaining % 60L));
    }
}
