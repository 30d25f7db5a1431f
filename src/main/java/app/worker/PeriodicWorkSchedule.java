/*
 * Gives periodic work its tag, repeat interval, start delay and retry count for each type. Only
 * the tag and the interval differ between types. The units, the delay and the retry count are the
 * same for both.
 */
package app.worker;

import java.util.concurrent.TimeUnit;

// Type 0 is the daily schedule, any other type the weekly one.
public final class PeriodicWorkSchedule implements WorkSchedule {
    public final int type;

    public PeriodicWorkSchedule(int type) {
        this.type = type;
    }

    @Override
    public final String getTag() {
        switch (type) {
            case 0:
                return "worker.daily";
            default:
                return "worker.weekly";
        }
    }

    @Override
    public final long getInterval() {
        // Type 0 repeats every 1 and other types every 7, both counted in DAYS from
        // getIntervalUnit. For example, type 1 gives 7 days.
        switch (type) {
            case 0:
                return 1L;
            default:
                return 7L;
        }
    }

    @Override
    public final TimeUnit getIntervalUnit() {
        switch (type) {
            case 0:
                return TimeUnit.DAYS;
            default:
                return TimeUnit.DAYS;
        }
    }

    @Override
    public final long getDelay() {
        // Overrides the interface's zero default, so both types report a one-hour delay with HOURS
        // from getDelayUnit.
        switch (type) {
            case 0:
                return 1L;
            default:
                return 1L;
        }
    }

    @Override
    public final TimeUnit getDelayUnit() {
        switch (type) {
            case 0:
                return TimeUnit.HOURS;
            default:
                return TimeUnit.HOURS;
        }
    }

    @Override
    public final int getRetryCount() {
        // Both types allow two retries.
        switch (type) {
            case 0:
                return 2;
            default:
                return 2;
        }
    }
}
