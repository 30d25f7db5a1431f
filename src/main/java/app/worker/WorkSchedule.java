package app.worker;

import java.util.concurrent.TimeUnit;

public interface WorkSchedule {
    String getTag();

    long getInterval();

    TimeUnit getIntervalUnit();

    /**
     * Schedules that do not override this start with no delay.
     */
    default long getDelay() {
        return 0L;
    }

    default TimeUnit getDelayUnit() {
        return TimeUnit.HOURS;
    }

    int getRetryCount();

    /**
     * What enqueueing does to unfinished work of the same name, as an ExistingPeriodicWorkPolicy ordinal; 1 (KEEP)
     * keeps it.
     */
    default int getExistingPolicy() {
        return 1;
    }
}
