// Stand-in for AndroidX WorkManager Schedulers as called under the name ExecutionHelper (package o6): hands the
// database's eligible work to the schedulers. The stand-in WorkManager runs work itself when it is enqueued and its
// database holds no work spec, so there is nothing to hand on.
package o6;

import androidx.work.impl.WorkDatabase;

import java.util.List;

import app.util2.WorkConfiguration;

public final class ExecutionHelper {
    private ExecutionHelper() {
    }

    public static void schedule(WorkConfiguration configuration, WorkDatabase database, List<Scheduler> schedulers) {
    }
}
