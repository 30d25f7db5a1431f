package scheduler;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.util3.MiscUtils;
import app.work2.WorkerSpec;
import app.worker.WorkSchedule;

/**
 * Queues a periodic worker from its spec: the spec's work name, period, initial delay and retry
 * count become the schedule that the periodic work is queued with.
 */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    public static void enqueuePeriodicWork(Context context, Class<?> workerClass, final WorkerSpec spec) {
        MiscUtils.enqueuePeriodicWork(context, workerClass, new WorkSchedule() {
            @Override
            public String getTag() {
                return spec.getWorkName();
            }

            @Override
            public long getInterval() {
                return spec.getPeriod();
            }

            @Override
            public TimeUnit getIntervalUnit() {
                return spec.getPeriodUnit();
            }

            @Override
            public long getDelay() {
                return spec.getInitialDelay();
            }

            @Override
            public TimeUnit getDelayUnit() {
                return spec.getInitialDelayUnit();
            }

            @Override
            public int getRetryCount() {
                return spec.getRetryCount();
            }
        });
    }
}
