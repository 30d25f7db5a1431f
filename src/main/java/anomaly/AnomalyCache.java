package anomaly;

import java.util.Calendar;

/** The oldest detection time the battery history shows: the start of the day six days ago (seven days with today). */
public final class AnomalyCache {
    private AnomalyCache() {
    }

    public static long getCutoffTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        return calendar.getTimeInMillis();
    }
}
