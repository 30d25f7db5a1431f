package scheduler;

import android.content.Context;

import app.util3.MiscUtils;
import app.worker.WorkSchedule;

/** Queues a periodic worker with a given schedule. */
public final class WorkScheduler {
    private WorkScheduler() {
    }

    public static void schedule(Context context, Class<?> workerClass, WorkSchedule schedule) {
        MiscUtils.enqueuePeriodicWork(context, workerClass, schedule);
    }
}
