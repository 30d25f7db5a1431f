package dayindex;

import java.util.Calendar;

/**
 * Turns a time into the day index of the seven-day battery graph: 0 is six days ago, 6 is today.
 */
public final class TimeToIndexConverter {

    private TimeToIndexConverter() {
    }

    /** The day index of {@code timeMillis}, counted back from today; days outside the week are kept at its ends. */
    public static int toDayIndex(long timeMillis) {
        long todayStart = startOfDay(System.currentTimeMillis());
        long dayStart = startOfDay(timeMillis);
        int daysAgo = (int) Math.round((todayStart - dayStart) / 86400000.0);
        return Math.max(0, Math.min(6, 6 - daysAgo));
    }

    private static long startOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
