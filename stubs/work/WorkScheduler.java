// Stand-in for AndroidX WorkManager's Schedulers (as work.WorkScheduler): hands the enqueued work of
// the work database to the schedulers. The stand-in database keeps no work specs of its own, so there
// is no enqueued work to hand over.
package work;

import androidx.work.impl.WorkDatabase;

import java.util.List;

import shared.WorkCallback;

public final class WorkScheduler {
    private WorkScheduler() {
    }

    public static void schedule(WorkCallback configuration, WorkDatabase workDatabase, List schedulers) {
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        // No eligible work specs are held, so no scheduler is given any.
    }
}
