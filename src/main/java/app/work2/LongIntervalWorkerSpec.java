/*
 * Describes a periodic worker whose settings depend on kind: kind 0 is named worker.daily and
 * repeats every 1 day, and any other kind is named worker.weekly and repeats every 7 days. Every
 * kind starts after a 1-hour initial delay and has a retry count of 2.
 */
package app.work2;

import java.util.concurrent.TimeUnit;

public final class LongIntervalWorkerSpec implements WorkerSpec {
    public final int kind;

    public LongIntervalWorkerSpec(int kind) {
        this.kind = kind;
    }

    @Override
    public final long getInitialDelay() {
        switch (kind) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public final TimeUnit getInitialDelayUnit() {
        switch (kind) {
            case 0:
                return TimeUnit.HOURS;
            default:
                return TimeUnit.HOURS;
        }
    }

    @Override
    public final int getRetryCount() {
        switch (kind) {
            case 0:
                return 2;
            default:
                return 2;
        }
    }

    @Override
    public final long getPeriod() {
        // The period is read with getPeriodUnit, which is DAYS for every kind, so 7 means one
        // week.
        switch (kind) {
            case 0:
                return 1;
            default:
                return 7;
        }
    }

    @Override
    public final String getWorkName() {
        switch (kind) {
            case 0:
                return "worker.daily";
            default:
                return "worker.weekly";
        }
    }

    @Override
    public final TimeUnit getPeriodUnit() {
        switch (kind) {
            case 0:
                return TimeUnit.DAYS;
            default:
                return TimeUnit.DAYS;
        }
    }
}
