package app.work2;

import java.util.concurrent.TimeUnit;

public interface WorkerSpec {
    /**
     * Specs that do not override this start with zero delay.
     */
    default long getInitialDelay() {
        return 0;
    }

    default TimeUnit getInitialDelayUnit() {
        return TimeUnit.HOURS;
    }

    int getRetryCount();

    long getPeriod();

    String getWorkName();

    TimeUnit getPeriodUnit();
}
