/*
 * Gives minute-scale periodic worker settings per kind: retry count 1 for every kind, and the name
 * worker.daily for kind 0 and worker.weekly otherwise, the same names that LongIntervalWorkerSpec
 * uses.
 */
package app.work2;

import java.util.concurrent.TimeUnit;

public final class ShortIntervalWorkerSpec implements WorkerSpec {
    public final int kind;

    public ShortIntervalWorkerSpec(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getRetryCount() {
        switch (kind) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }

    /**
     * kind 0 gives 10 with MINUTES, and other kinds give 15 with MINUTES.
     */
    @Override
    public final long getPeriod() {
        switch (kind) {
            case 0:
                return 10;
            default:
                return 15;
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
        // Every kind gets MINUTES, so the values from getPeriod are minutes.
        return TimeUnit.MINUTES;
    }
}
