package app.battery2;

import app.worker.WorkSchedule;

import java.util.concurrent.TimeUnit;

/**
 * Work schedules picked by kind. Kind 29 is the battery deterioration check in test mode: the same
 * work tag as the production schedule, repeated every 15 minutes (the shortest period work allows)
 * and started at once.
 */
public final class RequestConfigurer implements WorkSchedule {
    public final int kind;

    public RequestConfigurer(int kind) {
        this.kind = kind;
    }

    @Override
    public String getTag() {
        return "worker.battery_deterioration";
    }

    @Override
    public long getInterval() {
        return 15L;
    }

    @Override
    public TimeUnit getIntervalUnit() {
        return TimeUnit.MINUTES;
    }

    @Override
    public int getRetryCount() {
        return 2;
    }
}
