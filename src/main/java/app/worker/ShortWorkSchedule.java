/*
 * Gives a minute-scale schedule for each type, using the same tags as PeriodicWorkSchedule. It
 * keeps the interface's default zero delay and KEEP policy.
 */
package app.worker;

import java.util.concurrent.TimeUnit;

// Type 0 uses the daily tag, any other type the weekly tag.
public final class ShortWorkSchedule implements WorkSchedule {
    public final int type;

    public ShortWorkSchedule(int type) {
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

    /**
     * Type 0 repeats every 10 minutes and any other type every 15.
     */
    @Override
    public final long getInterval() {
        switch (type) {
            case 0:
                return 10L;
            default:
                return 15L;
        }
    }

    @Override
    public final TimeUnit getIntervalUnit() {
        return TimeUnit.MINUTES;
    }

    @Override
    public final int getRetryCount() {
        // Both types allow one retry.
        switch (type) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }
}
