/*
 * Turns minute counts, millisecond durations and hours of the day into display and spoken strings
 * from the app's resources. The duration methods split a value into days, hours and minutes with
 * extractDays and extractHours. Most of their output then goes through formatDurationParts, which
 * drops the smallest unit once a larger one is present. The hour and date helpers follow the
 * device's 12/24-hour setting and the default locale.
 */
package app.analytics.util;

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
    public static String formatDuration(Context context, long minutesOfDuration) {
        // Zero and negative durations both show as 0 minutes.
        if (minutesOfDuration < 1) {
            return context.getString(R.string.minutes, 0);
        }
        // Example: 1500 minutes is 25 hours, which gives 1 day, 1 hour and 0 minutes.
        int days = extractDays(minutesOfDuration);
        int hours = extractHours(minutesOfDuration);
        int minutes = (int) (minutesOfDuration % 60);
        return formatDurationParts(context, days, hours, minutes);
    }

    public static String formatDurationParts(Context context, int days, int hours, int minutes) {
        // Once there is a day, minutes are dropped. 1 day 1 hour 30 minutes uses the day-hour
        // string, and 1 day 0 hours 45 minutes uses the plural days string alone.
        if (days >= 1) {
            if (hours >= 1) {
                return context.getResources().getString(R.string.day_hour_abb, days, hours);
            }
            return context.getResources().getQuantityString(R.plurals.days, days, days);
        }
        // Under a day, 90 minutes (1 hour, 30 minutes) uses hour_min_abb, while 120 minutes uses
        // hours alone.
        if (hours >= 1) {
            if (minutes >= 1) {
                return context.getResources().getString(R.string.hour_min_abb, hours, minutes);
            }
            return context.getResources().getString(R.string.hours, hours);
        }
        int remainedMinutes = minutes;
        // Negative minutes are shown as 0.
        if (minutes < 1) {
            remainedMinutes = 0;
        }
        return context.getResources().getString(R.string.minutes, remainedMinutes);
    }

    public static String formatElapsedTime(Context context, long millis) {
        if (millis < 1) {
            return context.getString(R.string.minutes, 0);
        }

        // Explicit formatting for less than one minute
        if (millis < TimeUnit.MINUTES.toMillis(1)) {
            return context.getString(R.string.battery_graph_less_than_1m);
        }

        // Truncates toward zero, so 90,000 ms becomes 1 minute and the 30 seconds are lost.
        long minutesOfDuration = TimeUnit.MILLISECONDS.toMinutes(millis);
        int days = extractDays(minutesOfDuration);
        int hours = extractHours(minutesOfDuration);
        int minutes = (int) (minutesOfDuration % 60);
        return formatDurationParts(context, days, hours, minutes);
    }

    /** Whole hours in a number of minutes: 125 minutes gives 2. */
    public static int toHours(long minutes) {
        return (int) (minutes / 60);
    }

    public static int extractHours(long minutesOfDuration) {
        // Gives the hour within the day: 1500 minutes is 25 total hours and returns 1.
        int hours = (int) (minutesOfDuration / 60);
        if (hours >= 24) {
            return hours % 24;
        }
        return hours;
    }

    public static int extractDays(long minutesOfDuration) {
        // Despite its name, days first holds total hours. For example, 3000 minutes is 50 hours
        // and returns 2, and anything under 24 hours returns 0.
        int days = (int) (minutesOfDuration / 60);
        if (days >= 24) {
            return days / 24;
        }
        return 0;
    }

    public static String formatHourOfDay(Context context, int hour) {
        // 24-hour format or not
        boolean is24Hour = android.text.format.DateFormat.is24HourFormat(context);
        if (!is24Hour) {
            String content_timeFormatId = Settings.System.getString(context.getContentResolver(), "time_12_24");
            // Only the exact setting "24" keeps 24-hour format here. A null setting means 12-hour.
            boolean is12Hour = (content_timeFormatId == null) || !Long.toString(24).equals(content_timeFormatId);
            if (is12Hour) {
                // Based on 12 hour.
                if (hour < 12) {
                    // Hour 0 becomes 12 AM, and hours 1 to 11 stay AM.
                    if (hour == 0) {
                        hour = 12;
                    }
                    return context.getString(R.string.battery_graph_am, hour);
                } else {
                    // Hour 12 stays 12 PM, and hours 13 to 23 become 1 to 11 PM.
                    if (hour > 12) {
                        hour -= 12;
                    }
                    return context.getString(R.string.battery_graph_pm, hour);
                }
            }
        }

        // Fallback format 24-hour.
        Calendar calendar = Calendar.getInstance();
        // Uses today's date with the given hour and minute 0, formatted by the system time format.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        return DateFormat.getTimeFormat(context).format(calendar.getTime());
    }

    public static String formatMonthDay(long millis) {
        Locale locale = Locale.getDefault();
        // Picks the locale's own order and separators for an abbreviated month and a two-digit
        // day, so the skeleton's slash need not appear in the result.
        String ptn = DateFormat.getBestDateTimePattern(locale, "LLL/dd");
        SimpleDateFormat format = new SimpleDateFormat(ptn, locale);
        // Formatted in the default time zone.
        return format.format(new Date(millis));
    }

    public static String formatHourRange(Context context, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        long startMillis = calendar.getTimeInMillis();

        // Ranges starting at 22:00 or later are moved back one day before the two hours are added
        if (calendar.get(Calendar.HOUR_OF_DAY) >= 22) {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        // Example: hour 14 gives 14:00 to 16:00 today. Hour 22 first moves to yesterday 22:00, so
        // the end becomes 00:00 of today, the start's own date.
        calendar.add(Calendar.HOUR_OF_DAY, 2);

        long endMillis = calendar.getTimeInMillis();

        String hourTimeString = DateUtils.formatDateRange(context, startMillis, endMillis, DateUtils.FORMAT_SHOW_TIME);
        // Uppercased with the default locale, so any letters in the formatted range, such as
        // day-period markers, come out in capitals.
        return hourTimeString.toUpperCase(Locale.getDefault());
    }

    public static String formatTtsDuration(Context context, long minutesOfDuration) {
        String timeString;
        // Zero or negative durations give the unavailable text instead of a time.
        if (minutesOfDuration > 0) {
            int days = extractDays(minutesOfDuration);
            int hours = extractHours(minutesOfDuration);
            int minutes = (int) (minutesOfDuration % 60);

            // Japanese locales use the abbreviated duration format
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            if (locale != null && Locale.JAPANESE.getLanguage().equals(locale.getLanguage())) {
                timeString = formatDurationParts(context, days, hours, minutes);
            } else {
                StringBuilder timeBuilder = new StringBuilder("");
                // Example: 1530 minutes gives 1 day, 1 hour and 30 minutes. The day and hour
                // pieces are added and the minutes are dropped, since minutes count only when days
                // is 0.
                if (days >= 1) {
                    if (days == 1) {
                        timeBuilder.append(context.getString(R.string.one_day)).append(" ");
                    } else {
                        timeBuilder.append(context.getString(R.string.more_days, days)).append(" ");
                    }
                }

                if (hours >= 1) {
                    if (hours == 1) {
                        timeBuilder.append(context.getString(R.string.one_hour_no_minute)).append(" ");
                    } else {
                        timeBuilder.append(context.getString(R.string.more_hours_no_minute, hours)).append(" ");
                    }
                }

                if (days < 1 && minutes >= 1) {
                    if (minutes == 1) {
                        // This leading space follows the space already added after the hour piece,
                        // so 90 minutes reads hour, two spaces, minutes. Text with no minutes ends
                        // in a space.
                        timeBuilder.append(" ").append(context.getString(R.string.no_hour_one_minute));
                    } else {
                        timeBuilder.append(" ").append(context.getString(R.string.no_hour_more_minutes, minutes));
                    }
                }

                timeString = timeBuilder.toString();
            }
        } else {
            timeString = context.getString(R.string.unavailable_text);
        }

        SemLog.v("TimeUtils", "getTtsTimeString. time = " + minutesOfDuration + " timeString " + timeString);
        return timeString;
    }
}
